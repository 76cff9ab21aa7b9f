/*
 * Fills a fixed-size array of short-video items from content.data, stores it with the biimpr
 * string and posts FloorEvent "1". If the first item has a video URL, it then starts an
 * asynchronous file download. When the download ends with a saved file, that item's videoFilePath
 * is set and FloorEvent "3" is posted. An error clears the path instead. Event "1" is posted
 * before the download starts, and the callbacks run after bindFloor has already returned.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.LiveShortVideoEntity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShortVideoItemEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.FileGuider;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 短视频楼层数据：content.data 的前五格和 content.biimpr，绑定后刷新楼层；第一格的视频下载到本地后通知楼层播放（事件 "3"）。
 */
public class LiveShortVideoEngine extends FloorBinder<LiveShortVideoEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, LiveShortVideoEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        JDJSONArray data = content == null ? null : content.getJSONArray("data");
        // The array length is ITEM_COUNT, whatever the data size. Slots past the data length stay
        // null; for example, 3 entries leave every later slot null.
        LiveShortVideoItemEntity[] items = new LiveShortVideoItemEntity[LiveShortVideoEntity.ITEM_COUNT];
        for (int i = 0; data != null && i < Math.min(data.size(), items.length); i++) {
            items[i] = new LiveShortVideoItemEntity(data.getJSONObject(i));
        }
        entity.setItems(items, content == null ? "" : content.optString("biimpr"));
        postFloorEvent(new FloorEvent("1"));
        // items[0] is null when data is missing or empty, so it is checked before its URL is read.
        if (items[0] != null && !TextUtils.isEmpty(items[0].videoUrl)) {
            downloadVideo(items[0]);
        }
    }

    /**
     * The file name comes from the URL's hash, so the same URL gives the same name on every bind.
     * The file is placed under the child directory "floor".
     */
    private void downloadVideo(final LiveShortVideoItemEntity item) {
        FileGuider savePath = new FileGuider();
        savePath.setSpace(2);
        savePath.setImmutable(true);
        savePath.setFileName("shortvideo_" + Math.abs(item.videoUrl.hashCode()));
        savePath.setChildDirName("floor");
        savePath.setMode(1);
        HttpSetting setting = new HttpSetting();
        setting.setUrl(item.videoUrl);
        setting.setType(HttpSetting.TYPE_FILE);
        setting.setSavePath(savePath);
        setting.setListener(new HttpGroup.CustomOnAllListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                // Only a response that has a save file counts as success. The path is written to
                // the item captured by this download, which is the array element from the bind
                // that started it.
                if (httpResponse != null && httpResponse.getSaveFile() != null) {
                    item.videoFilePath = httpResponse.getSaveFile().getPath();
                    postFloorEvent(new FloorEvent("3"));
                }
            }

            @Override
            public void onError(HttpError httpError) {
                // An error clears the path and posts no event, so event "3" only follows a saved
                // file.
                item.videoFilePath = null;
            }

            // Progress and start callbacks do nothing.
            @Override
            public void onProgress(int max, int progress) {
            }

            @Override
            public void onStart() {
            }
        });
        // The request is queued on the asynchronous pool for file-type requests, and add returns
        // without waiting for the download.
        HttpGroupUtils.getHttpGroupaAsynPool(HttpSetting.TYPE_FILE).add(setting);
    }
}
