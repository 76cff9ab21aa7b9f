/*
 * Shows a full-width banner floor as either a single ad image or a video. Both are stacked in one
 * FrameLayout and the video player sits above the ad. update sizes the frame and picks the mode
 * from themeId. In single-image mode it also merges moduleId into the first ad's jump parameters
 * and posts an exposure event through EventBus. While attached to a window the view subscribes to
 * EventBus, and onEvent rewrites the stored ad's jump parameters and rebinds the image. Because of
 * that, onEvent depends on the entity that update stored.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelVideoPlayerView;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通栏楼层组件
 */
public class BabelTonglanView extends FrameLayout implements FloorView<FloorEntity> {

    /**
     * Last entity accepted by update; onEvent reads and edits it in place.
     */
    private FloorEntity entity;

    public BabelTonglanView(Context context) {
        super(context);
    }
    /**
     * Created in initView, so initView must run before update or onEvent dereference them.
     */
    private BabelAdViewDecorator adDecorator;
    private BabelVideoPlayerView videoPlayer;

    @Override
    public void initView(String ownerTag) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        adDecorator = new BabelAdViewDecorator(getContext());
        videoPlayer = new BabelVideoPlayerView(getContext());
        // The video player is added second, so it draws on top of the ad decorator and covers it
        // while visible.
        addView(adDecorator, params);
        addView(videoPlayer, params);
    }

    @Override
    public void update(@NonNull FloorEntity entity) {

        // For theme 1, isLegal guarantees videoEntity and its videoUrl exist, which the video
        // branch below relies on.
        if(!isLegal(entity))return;
        this.entity = entity;
        // When externalBorder is nonzero, the external border is taken off both sides.
        int width = DensityUtils.getScreenWidth() - (entity.externalBorder == 0 ? 0 : LayoutUtils.getExternalBorder(getContext()) * 2);
        int height = 0;
        // Layout params are replaced only when both source dimensions are positive. Otherwise the
        // frame keeps its previous params and height stays 0, which is what gets passed to
        // updateNotifyButton.
        if (entity.width > 0 && entity.height > 0) {
            height = DensityUtils.calcScaledHeight(entity.height, entity.width);
            ViewGroup.LayoutParams params = new LayoutParams((int) width, height);
            setLayoutParams(params);
        }
        // A nonzero innerBorder adds the inner border as bottom padding only.
        if (entity.innerBorder == 0) {
            setPadding(0, 0, 0, 0);
        } else {
            setPadding(0, 0, 0, LayoutUtils.getInnerBorder(getContext()));
        }

        switch (entity.themeId){
            case 1://视频模板
                videoPlayer.setVisibility(VISIBLE);
                // In video mode the ad decorator only shows the poster image, with no jump and
                // empty tracking ids, and its notify button is given zero sizes.
                adDecorator.setAdData(entity.videoEntity.pictureUrl, null, "", "", "", "");
                adDecorator.updateNotifyButton(null, 0,  0, 0, "", "");
                videoPlayer.update(entity);
                entity.videoEntity.eventId = "Babel_BannerVideo";
                EventBus.getDefault().post(new ExpoEvent("send_expo_srv",entity.p_babelId,entity.videoEntity.expoSrv,"Babel_BannerVideoExpo"));
                break;
            case 0://单图
                // With no ads this branch leaves the player's visibility and the decorator's
                // content as they were.
                if(entity.adsList ==null|| entity.adsList.size()==0)break;
                videoPlayer.setVisibility(GONE);
                // Only the first ad is used. A linkType of "107" switches the click event id from
                // "Babel_Banner" to "Babel_LuckyBagGet".
                String eventId =  !"107".equals(entity.adsList.get(0).linkType)? "Babel_Banner":"Babel_LuckyBagGet";
                // The jump params are treated as a JSON object string and moduleId is written into
                // it. Repeated updates overwrite the same key, so the merge can be repeated
                // without changing the result.
                if (entity.adsList.get(0).jump!=null&&!TextUtils.isEmpty(entity.adsList.get(0).jump.params)) {
                    try {
                        JSONObject  object= new JSONObject(entity.adsList.get(0).jump.params);
                        object.put("moduleId",entity.moduleId);
                        entity.adsList.get(0).jump.params = object.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                adDecorator.setAdData(entity.adsList.get(0).pictureUrl, entity.adsList.get(0).jump, eventId, entity.p_activityId,
                        entity.p_babelId, entity.p_pageId);
                adDecorator.updateNotifyButton(entity,0,  width, height, "Babel_BannerOrder", "Babel_BannerOrderCancel");
                EventBus.getDefault().post(new ExpoEvent("send_expo_srv",entity.p_babelId,entity.adsList.get(0).expoSrv,"Babel_BannerExpo"));
                break;
        }
    }

    /**
     * Receives EventBus events while the view is registered. Only ExpoEvents carrying a message
     * and a module id, and only after update has stored an entity with a moduleId, get past the
     * first two checks.
     */
    public void onEvent(BaseEvent event) {
        if (event.getMessage() == null||!(event instanceof ExpoEvent)||((ExpoEvent)event).getModuleId()==null) {
            return;
        }
        if (this.entity == null||this.entity.moduleId==null) return;
        switch (event.getType()) {
            case "pag_refresh_statues":
                // The rewrite happens only for this view's module and only when the first ad's
                // jump params already contain non-empty xViewUrl and receiveStatus fields.
                if (!TextUtils.isEmpty(event.getMessage()) && this.entity.moduleId.equals(((ExpoEvent)event).getModuleId())&&this.entity.adsList != null&&!this.entity.adsList.isEmpty()&&this.entity.adsList.get(0).jump != null&&!TextUtils.isEmpty(this.entity.adsList.get(0).jump.params)&&!TextUtils.isEmpty(JDJSON.parseObject(this.entity.adsList.get(0).jump.params).optString("xViewUrl"))&&!TextUtils.isEmpty(JDJSON.parseObject(this.entity.adsList.get(0).jump.params).optString("receiveStatus"))) {
                    // The URL flag is always flipped to receiveStatus=1, while the receiveStatus
                    // field takes the event's message. For example, "…?receiveStatus=0" becomes
                    // "…?receiveStatus=1" whatever the message is.
                    String xViewUrl = JDJSON.parseObject(this.entity.adsList.get(0).jump.params).optString("xViewUrl").replace("receiveStatus=0", "receiveStatus=1");
                    JDJSONObject object = JDJSON.parseObject(this.entity.adsList.get(0).jump.params);
                    object.put("xViewUrl", xViewUrl);
                    object.put("receiveStatus", event.getMessage());
                    this.entity.adsList.get(0).jump.params = object.toJSONString();
                    if(entity.themeId == 0) {
                        String eventId =  !"107".equals(entity.adsList.get(0).linkType)? "Babel_Banner":"Babel_LuckyBagGet";
                        adDecorator.setAdData(this.entity.adsList.get(0).pictureUrl, this.entity.adsList.get(0).jump, eventId, this.entity.p_activityId,this.entity.p_babelId, this.entity.p_pageId);
                    }else if (1 == entity.themeId){
                        adDecorator.setAdData(this.entity.videoEntity.pictureUrl, null, "", "", "", "");
                    }
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard avoids registering the same subscriber twice when the view is attached again.
        if (EventBus.getDefault().isRegistered(this)) return;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops a view that is off screen from still rewriting its entity
        // on refresh events.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public boolean isLegal(@NonNull FloorEntity entity) {

        // Only theme 1 is checked: it needs a videoEntity with a non-empty videoUrl. Every other
        // themeId passes.
        if(1 == entity.themeId && (null==entity.videoEntity || ( null!=entity.videoEntity && TextUtils.isEmpty(entity.videoEntity.videoUrl)))){
            return false;
        }

        return true;
    }

}
