/*
 * Unpacks the answer to ChannelRequester.requestModule onto the event bus and into the shared
 * FloorState. The module bid is read back from the request's more-params map, where requestModule
 * stored it, and it tags the events. The foot tabs and the float are written into channelView only
 * while it reports no tab. A network error becomes a refresh_failed event.
 */
package com.weltetia.common.channel.data.request;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.channel.common.event.FloorEvent;
import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.HeadEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

import java.util.List;

final class ChannelRefreshListener implements HttpGroup.OnAllListener {

    final ChannelRequester requester;

    ChannelRefreshListener(ChannelRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onStart() {

    }

    /**
     * refresh_complete is always posted first. After that, each part present in the response is
     * parsed on its own, and a parse failure skips only that part. The floors (or their failure)
     * stay as the sticky FloorEvent, which a module page attached after the answer reads.
     */
    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        // requestModule stores its String bId under this key, so the cast reads back the bid of
        // the module that was requested.
        String bId = (String)response.getMoreParams().get("bid");

        EventBus.getDefault().post(new FloorEvent("channel_module_refresh_complete", bId));

        if(response.getJSONObject().getJSONObjectOrNull("head") != null){
            try {
                HeadEntity head = JDJSON.parseObject(response.getJSONObject().getJSONObjectOrNull("head").toString(), HeadEntity.class);
                EventBus.getDefault().post(new HeadEvent("channel_show_head", bId, head));
            }catch (Exception e){
                //数据解析异常
            }
        }

        // After setTabList, channel_show_tab carries the view's selected bid, not this response's
        // bid.
        if(response.getJSONObject().getJSONObjectOrNull("foot") != null && !requester.channelView.hasTab()){
            try {
                List<PicEntity> tabList = JDJSON.parseArray(response.getJSONObject().getJSONObjectOrNull("foot").getJSONArrayOrNull("picList").toString(), PicEntity.class);
                requester.channelView.setTabList(tabList);
                EventBus.getDefault().post(new FloorEvent("channel_show_tab", requester.channelView.getSelectedBid()));
            }catch (Exception e){
                //数据解析异常
            }
        }

        // A response without floors counts as a failure, the same as floors that cannot be parsed.
        if(response.getJSONObject().getJSONArrayOrNull("floors") != null){
            try {
                List<FloorEntity> entities = JDJSON.parseArray(response.getJSONObject().getJSONArrayOrNull("floors").toString(), FloorEntity.class);
                EventBus.getDefault().postSticky(new FloorEvent("channel_module_show_floor", bId, entities));
            }catch (Exception e){
                //数据解析异常
                EventBus.getDefault().postSticky(new FloorEvent("channel_module_refresh_failed", bId));
            }
        }else{
            EventBus.getDefault().postSticky(new FloorEvent("channel_module_refresh_failed", bId));
        }

        if(response.getJSONObject().getJSONObjectOrNull("float") != null && !requester.channelView.hasTab()){
            try {
                FloorEntity floorEntity =  JDJSON.parseObject(response.getJSONObject().getJSONObjectOrNull("float").toString(), FloorEntity.class);
                // The float event carries no entity, so the floor is stored in channelView first
                // and only a non-null floor leads to the event.
                if(floorEntity!=null){
                    requester.channelView.setFloor(floorEntity);
                    EventBus.getDefault().post(new FloorEvent("channel_show_float", bId));
                }
            }catch (Exception e){
                //数据解析异常
            }
        }
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        // When the failed response has more-params, its bid is used. Otherwise the selected bid is
        // used, but only while the view has no tab, so no event is posted when it has one.
        if(error.getHttpResponse()!=null && error.getHttpResponse().getMoreParams()!=null){
            String bid = (String)error.getHttpResponse().getMoreParams().get("bid");
            EventBus.getDefault().post(new FloorEvent("channel_module_refresh_failed", bid));
        }else if (!requester.channelView.hasTab()) {
            EventBus.getDefault().post(new FloorEvent("channel_module_refresh_failed", requester.channelView.getSelectedBid()));
        }
    }
}
