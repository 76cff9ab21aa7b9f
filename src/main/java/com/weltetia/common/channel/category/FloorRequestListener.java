/*
 * Turns the channel home reply into EventBus events for the channel screen. onEnd announces
 * completion first, then handles the head, foot, floors and float sections one after another. Foot
 * and float are read only when the channel has no tab, and both also update the shared
 * ChannelTabState. onError reports a failed refresh tagged with the bid from the response's
 * moreParams. When those are absent, it uses the channel's own bid, but only for a channel without
 * tabs.
 */
package com.weltetia.common.channel.category;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.channel.common.event.FloorListEvent;
import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.HeadEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

import java.util.List;

class FloorRequestListener implements HttpGroup.OnAllListener {

    /**
     * Gives access to the shared ChannelTabState through requester.channelModel.
     */
    final ChannelRequester requester;

    FloorRequestListener(ChannelRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onProgress(int arg0, int arg1) {

    }

    @Override
    public void onError(HttpError arg0) {

        if (arg0.getHttpResponse() != null
                && arg0.getHttpResponse().getMoreParams() != null) {
            String bid = (String) arg0.getHttpResponse().getMoreParams()
                    .get("bid");
            EventBus.getDefault().post(new FloorListEvent("channel_module_refresh_failed", bid));
        } else {
            // A channel with tabs and no response to read posts nothing on error.
            if (!requester.channelModel.hasTab()) {
                EventBus.getDefault().post(new FloorListEvent("channel_module_refresh_failed", requester.channelModel.getChannelBid()));
            }
        }

    }

    @Override
    public void onStart() {
    }

    /**
     * 楼层加载完毕后的回调
     */
    @Override
    public void onEnd(HttpResponse arg0) {
        /**
         * 将生成的数据传到界面呈现
         */
        String bid = (String) arg0.getMoreParams().get("bid");
        // The bid is the channelCode put into moreParams by requestChannelHome. Completion is
        // posted before any parsing, so it fires even when the floors then fail.
        EventBus.getDefault().post(new FloorListEvent("channel_module_refresh_complete", bid));
        if (arg0.getJSONObject().getJSONObjectOrNull("head") != null) {
            try {
                // Each section is parsed in its own try, so a bad head, foot or float value is
                // dropped silently without blocking the others; bad floors report a failed refresh.
                HeadEntity headEntity = JDJSON.parseObject(arg0.getJSONObject().getJSONObjectOrNull("head").toString(), HeadEntity.class);
                EventBus.getDefault().post(new HeadEvent("channel_show_head", bid, headEntity));
            } catch (Exception e) {

            }
        }

        if (arg0.getJSONObject().getJSONObjectOrNull("foot") != null) {
            // The foot's picList becomes the tab list only for channels without tabs. A missing
            // picList throws and is swallowed, so no tab event is posted.
            if (!requester.channelModel.hasTab()) {
                try {
                    List<PicEntity> tabList = JDJSON.parseArray(arg0.getJSONObject().getJSONObjectOrNull("foot").getJSONArrayOrNull("picList").toString(), PicEntity.class);
                    requester.channelModel.updateTabList(tabList);
                    EventBus.getDefault().post(new FloorListEvent("channel_show_tab", requester.channelModel.getChannelBid()));
                } catch (Exception e) {

                }
            }
        }

        // A missing floors array or a parse failure both report a failed refresh, posted after the
        // completion event.
        if (arg0.getJSONObject().getJSONArrayOrNull("floors") != null) {
            try {
                List<FloorEntity> floorList = JDJSON.parseArray(arg0.getJSONObject().getJSONArrayOrNull("floors").toString(), FloorEntity.class);
                EventBus.getDefault().post(new FloorListEvent("channel_module_show_floor", bid, floorList));
            } catch (Exception e) {
                EventBus.getDefault().post(new FloorListEvent("channel_module_refresh_failed", bid));
            }

        } else {
            EventBus.getDefault().post(new FloorListEvent("channel_module_refresh_failed", bid));
        }

        if (arg0.getJSONObject().getJSONObjectOrNull("float") != null) {
            if (!requester.channelModel.hasTab()) {
                try {
                    FloorEntity floor = JDJSON.parseObject(arg0.getJSONObject().getJSONObjectOrNull("float").toString(), FloorEntity.class);
                    // The float floor is stored in the model before channel_show_float is posted,
                    // so handlers of that event can read it.
                    if (floor != null) {
                        requester.channelModel.setFloor(floor);
                        EventBus.getDefault().post(new FloorListEvent("channel_show_float", bid));
                    }
                } catch (Exception e) {

                }

            }
        }
    }
}
