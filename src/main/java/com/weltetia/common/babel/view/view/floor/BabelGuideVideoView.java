/*
 * Renders a guide-video floor whose image/video container is sized from the screen width. initView
 * inflates the layout, finds the children and sizes the container, and onConfigurationChanged
 * repeats the sizing so it follows width changes such as rotation. update requires the floor's
 * videoEntity: it passes the floor to the player, posts an exposure event, loads the cover image,
 * applies the floor background and texts, and sets or clears the click listener from the video's
 * jump.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelJumpEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.VideoEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.babel.view.view.BabelVideoPlayerView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

/**
 * 导购视频样式，容器尺寸按屏幕宽度调整
 */
public class BabelGuideVideoView extends FrameLayout implements FloorView<FloorEntity>{
    private BabelVideoPlayerView videoPlayerView;
    private SimpleDraweeView articleImage;
    private TextView articleName;
    private TextView textViewContent;
    private VideoEntity videoEntity;
    private FloorEntity floorEntity;
    /**
     * Divisor for the container height: height = screenWidth / rate, which is about 0.7 of the
     * width, e.g. roughly 756 px on a 1080 px wide screen.
     */
    private float rate = 1.4285715f;
    private FrameLayout imageOrVideoContainer;
    private int height;
    private RelativeLayout.LayoutParams containerLayoutParams;

    private Context context;

    public BabelGuideVideoView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void initView(String p_eid) {
        LayoutInflater.from(context).inflate(R.layout.babel_guide_video_big_image, this);
        videoPlayerView = (BabelVideoPlayerView) findViewById(R.id.babel_video_player_view);
        articleImage = (SimpleDraweeView) findViewById(R.id.babel_guide_article_image);
        articleName = (TextView) findViewById(R.id.babel_guide_article_name);
        textViewContent = (TextView) findViewById(R.id.babel_guide_article_content);
        imageOrVideoContainer = (FrameLayout) findViewById(R.id.babel_image_or_video);
        adjustContainerSize();
    }

    /**
     * Caches entity.videoEntity into videoEntity, but only when the three views exist; update then
     * reads the cached field.
     */
    public boolean isLegal(@NonNull FloorEntity entity) {
        return articleImage != null && articleName != null && textViewContent != null && null != (videoEntity = entity.videoEntity);
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        if (isLegal(floorEntity)) {
            this.floorEntity = floorEntity;
            videoPlayerView.update(this.floorEntity);
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv",this.floorEntity.p_babelId,videoEntity.expoSrv,"Babel_InfoshoppingguideExpo"));
            // Writes to the video entity object on each update, so the eventId change is visible
            // wherever that entity is used.
            videoEntity.eventId = "Babel_InfoGuideVideo";
            String imgUrl = videoEntity.pictureUrl;
            if (BabelImageUtils.shouldLoadImage(articleImage, imgUrl)) {
                JDImageUtils.displayImage(imgUrl, articleImage);
                articleImage.setTag(com.weltetia.app.pay.R.id.image_last_url, imgUrl);
            }
            // The colour comes from backgroundColor with transparent as the fallback, and it is
            // applied according to sameColor.
            BabelBackgroundUtils.applyBackground(floorEntity.sameColor,this, BabelColorUtils.parseColor(floorEntity.backgroundColor,Color.TRANSPARENT));
            articleName.setText(videoEntity.advertName);
            textViewContent.setText(videoEntity.advertDesc);
            BabelJumpEntity jumpEntity = videoEntity.jump;
            // Clears the listener when there is no jump, so a reused view drops its previous
            // target.
            if (null != jumpEntity){
                setOnClickListener(new VideoClickListener(this, jumpEntity, floorEntity));
            } else {
                setOnClickListener(null);
            }

        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustContainerSize();
    }

    /**
     * The null check lets a configuration change that arrives before initView pass harmlessly.
     * Each call builds new RelativeLayout params with the full screen width and the derived
     * height.
     */
    private void adjustContainerSize(){
        if (null != imageOrVideoContainer){
            height =(int) (DensityUtils.getScreenWidth() / rate);
            containerLayoutParams =new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(),height);
            imageOrVideoContainer.setLayoutParams(containerLayoutParams);
        }
    }
}
