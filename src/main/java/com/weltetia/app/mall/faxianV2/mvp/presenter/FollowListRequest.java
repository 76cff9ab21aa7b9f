/*
 * Loads the follow feed page by page and posts list events to the page's Observable. One instance
 * builds the request and also listens for its reply, so offset, lastVisitTime, output and refresh
 * carry from each loadData call into its reply and into the next call. Each reply therefore reads
 * the output and refresh set by the most recent loadData. parseFloors flattens the reply's
 * itemList into a header, author floors and their release floors, and each floor is wrapped as a
 * FollowFloorItem along with the reply's testID.
 */
package com.weltetia.app.mall.faxianV2.mvp.presenter;

import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.model.entity.follow.FollowAuthorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.follow.FollowListEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow.FollowFloorItem;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注流分页请求（discoveryFollowList，按 offSet 翻页），楼层与关注页（FollowListPageLoader）相同，结果按列表事件发出：
 * "showJDProgressBar"（Boolean，首次加载）、"refresh"、"loadMore"、"noMore"、"error"、"showTip"（更新条数提示）
 */
public class FollowListRequest implements HttpGroup.OnAllListener {

    /**
     * Server-issued paging cursor: 0 marks the first page, and each successful reply replaces it
     * with the reply's offSet.
     */
    int offset;
    /**
     * Sent to the server as lastVisiteTime on every request and replaced by the reply's
     * visiteTime.
     */
    long lastVisitTime;
    /**
     * Becomes true after the first successful reply; until then every load shows the progress bar,
     * which onError or onEnd hides again.
     */
    private boolean loaded;
    private Observable output;
    private boolean refresh;

    /**
     * @param bid     业务：0 关注流
     * @param refresh true 从头加载，false 下一页
     */
    public void loadData(IMyActivity activity, Observable observable, int bid, boolean refresh) {
        this.output = observable;
        this.refresh = refresh;
        // Only a refresh resets the cursor; a load-more reuses whatever offset the last reply
        // left.
        if (refresh) {
            offset = 0;
        }
        if (!loaded) {
            observable.postMainThread("showJDProgressBar", Boolean.TRUE);
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("discoveryFollowList");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("bid", String.valueOf(bid));
        httpSetting.putJsonParam("lastVisiteTime", lastVisitTime);
        httpSetting.putJsonParam("offSet", offset);
        httpSetting.setEffect(0);
        httpSetting.setListener(this);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onError(HttpError error) {
        output.postMainThread("showJDProgressBar", Boolean.FALSE);
        output.postMainThread("error", ListLoadState.NET_ERROR);
    }

    @Override
    public void onEnd(HttpResponse response) {
        output.postMainThread("showJDProgressBar", Boolean.FALSE);
        JSONObject json = response == null ? null : response.getJSONObject();
        // A reply counts only when code is the string 0 and itemList is an object. Anything else
        // is a data error and leaves offset and lastVisitTime unchanged.
        JSONObject itemList = json == null || !"0".equals(json.optString("code")) ? null : json.optJSONObject("itemList");
        if (itemList == null) {
            output.postMainThread("error", ListLoadState.DATA_ERROR);
            return;
        }
        loaded = true;
        // Read before offset is overwritten below, so it reflects the offset this request was sent
        // with.
        boolean firstPage = offset == 0;
        lastVisitTime = itemList.optLong("visiteTime");
        offset = itemList.optInt("offSet");
        String testId = itemList.optString("testID");
        List<DiscoveryBaseEntity> floors = parseFloors(itemList, firstPage);
        List<AListItem> items = new ArrayList<AListItem>();
        for (DiscoveryBaseEntity floor : floors) {
            items.add(new FollowFloorItem(floor, testId));
        }
        // Later pages post loadMore, or noMore with an empty list; neither shows a tip.
        if (!firstPage) {
            output.postMainThread(items.isEmpty() ? "noMore" : "loadMore", items);
            return;
        }
        // An empty first page, including one that held only the header, is posted as DATA_EMPTY.
        if (items.isEmpty()) {
            output.postMainThread("error", ListLoadState.DATA_EMPTY);
            return;
        }
        output.postMainThread("refresh", items);
        int updateCount = itemList.optInt("updateCount");
        // The tip appears only when loadData was called with refresh true and updateCount is
        // positive. For example, updateCount 3 posts a tip with 3, while a first page reached with
        // refresh false shows no tip.
        if (refresh && updateCount > 0) {
            output.postMainThread("showTip", String.format("%d条新动态", updateCount));
        }
    }

    //头部（仅第一页：1542 已登录未关注，1543 未登录）、作者（1537 已关注，1538 推荐）及其发布（1539/1540），已关注之后的推荐作者前加分隔 1541
    private static List<DiscoveryBaseEntity> parseFloors(JSONObject itemList, boolean firstPage) {
        List<DiscoveryBaseEntity> floors = new ArrayList<DiscoveryBaseEntity>();
        // The header is added only when the first page's typeName is recommendList; its floor type
        // depends on the login state at parse time.
        if (firstPage && "recommendList".equals(itemList.optString("typeName"))) {
            DiscoveryBaseEntity header = new DiscoveryBaseEntity();
            header.floorType = LoginUserBase.hasLogin() ? 1542 : 1543;
            floors.add(header);
        }
        boolean followedSeen = false;
        boolean separated = false;
        JSONArray authors = itemList.optJSONArray("itemList");
        for (int i = 0; authors != null && i < authors.length(); i++) {
            JSONObject author = authors.optJSONObject(i);
            JSONArray releases = author == null ? null : author.optJSONArray("releaseList");
            // Authors with no releases are dropped entirely, so they are never shown and never
            // trigger the separator.
            if (releases == null || releases.length() == 0) {
                continue;
            }
            FollowAuthorEntity authorEntity = new FollowAuthorEntity();
            authorEntity.authorId = author.optString("authorID");
            authorEntity.authorImg = author.optString("authorImg");
            authorEntity.authorName = author.optString("authorName");
            authorEntity.passedTime = author.optLong("passedTime");
            authorEntity.timeText = author.optString("timeText");
            authorEntity.followedCount = author.optInt("followedCount");
            authorEntity.floorType = "hasFollowed".equals(author.optString("floorType")) ? 1537 : 1538;
            // The separator is added once, before the first recommended author that comes after
            // any followed author. For example, followed, recommended, recommended becomes
            // followed, separator, recommended, recommended, while recommended authors that come
            // before any followed author get no separator.
            if (authorEntity.floorType == 1537) {
                followedSeen = true;
            } else if (followedSeen && !separated) {
                DiscoveryBaseEntity separator = new DiscoveryBaseEntity();
                separator.floorType = 1541;
                floors.add(separator);
                separated = true;
            }
            floors.add(authorEntity);
            for (int j = 0; j < releases.length(); j++) {
                JSONObject release = releases.optJSONObject(j);
                if (release == null) {
                    continue;
                }
                FollowListEntity entity = new FollowListEntity();
                entity.id = release.optString("id");
                entity.classID = release.optString("classID");
                entity.img = release.optString("image");
                entity.skuPrice = release.optString("price");
                entity.title = release.optString("title");
                entity.tag = release.optString("tag");
                entity.type = release.optInt("type", -1);
                // Release type 1 maps to 1540; any other value, including the -1 default, maps to
                // 1539.
                entity.floorType = entity.type == 1 ? 1540 : 1539;
                floors.add(entity);
            }
        }
        //只有头部时视为没有内容
        if (floors.size() == 1 && floors.get(0).floorType >= 1542) {
            // 1542 and 1543 are the only floor types at or above 1542, so a lone header is cleared
            // and the caller then reports the page as empty.
            floors.clear();
        }
        return floors;
    }
}
