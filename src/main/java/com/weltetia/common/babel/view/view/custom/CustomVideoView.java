/*
 * Shows a single video from a JSON payload in a full-size frame, with a cover image drawn
 * underneath the player. initView(FlexibleStyleEntity) must run first, since it creates both child
 * views and stores the key used to find the video JSON. update(String) posts an exposure event,
 * parses the video entry and gives it to the player through the floor entity. It then loads the
 * cover picture.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.VideoEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.view.view.BabelVideoPlayerView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class CustomVideoView extends FrameLayout implements ElementView {

    private BabelVideoPlayerView videoPlayer;
    private SimpleDraweeView mImageView;

    private FloorEntity mFloorEntity;
    private FlexibleStyleEntity mFlexibleStyleEntity;
    private String mCacheStr;
    public CustomVideoView(Context context, FloorEntity entity) {
        super(context);
        mFloorEntity = entity;
    }

    @Override
    public void initView(FlexibleStyleEntity styleEntity) {
        mFlexibleStyleEntity = styleEntity;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mImageView = new SimpleDraweeView(getContext());
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mImageView,params);
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added after the image, so the player draws above it. Both fill the frame.
        videoPlayer = new BabelVideoPlayerView(getContext());
        addView(videoPlayer,params);
    }

    @Override
    public void initView(String data) {
    }

    @Override
    public void update(@NonNull String data) {
        if(mFlexibleStyleEntity==null){
            throw  new IllegalStateException("Can't call updateBelt before initView");
        }

        // A repeated payload is ignored. The cache is updated before parsing, so a payload that
        // fails is not retried either.
        if(!TextUtils.isEmpty(mCacheStr)&&mCacheStr.equals(data))
            return;
        else
            mCacheStr = data;

        //曝光连发
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", mFloorEntity.p_babelId, mFlexibleStyleEntity.expoSrv,"Babel_DIYExpo"));
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws when the key is absent, and the catch then leaves the player and
            // the image unchanged.
            VideoEntity videoEntity = VideoEntityParser.parse(jsonObject.getString(mFlexibleStyleEntity.key));
            // The player reads its video from the floor entity, so this assignment must come
            // before videoPlayer.update.
            mFloorEntity.videoEntity = videoEntity;
            videoPlayer.update(mFloorEntity);
            System.out.println("near: pictureUrl "+videoEntity.pictureUrl);
            JDImageUtils.displayImage(videoEntity.pictureUrl, mImageView, ViewUtils.displayOptions);
        } catch (Exception e) {
        }
    }

    @Override
    public void update(@NonNull FloorEntity data) {

    }

}
