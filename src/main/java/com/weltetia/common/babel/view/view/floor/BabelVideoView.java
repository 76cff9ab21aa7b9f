/*
 * Shows a video card floor: a poster and player, plus an optional title, author line and play
 * count, each placed at coordinates from the entity. initView inflates the layout and caches its
 * children, and it must run before update, which uses them. update posts an exposure event on
 * every legal call but rebuilds the layout only when a different entity instance arrives. Sizes
 * and positions are scaled from entity units to the screen by screenWidth / 1125. The player is
 * released whenever the view stops being visible. A configuration change clears the cached entity,
 * so the next update rebuilds the card. playIfWifi lets the caller start playback once the card is
 * bound.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.VideoEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelVideoPlayerView;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;

import de.greenrobot.event.EventBus;

/**
 * 视频卡片组件
 *
 */
public class BabelVideoView extends FrameLayout implements FloorView<FloorEntity> {

    private FrameLayout playerContainer;
    /**
     * Poster image shown behind the player, filled from videoInfo.pictureUrl.
     */
    SimpleDraweeView playerBackground;
    private BabelVideoPlayerView videoPlayer;
    private TextView titleView;
    private SimpleDraweeView publisherIcon;
    private TextView publisherName;
    private LinearLayout publisherLayout;
    private TextView playTimesView;

    /**
     * Pixel height of the card, recomputed on each rebuild in update.
     */
    private int cardHeight;

    /** 当前信息 */
    @Nullable FloorEntity mFloorEntity;

    /**
     * Both listeners are created once per view and attached to the player each time update binds a
     * video.
     */
    private BabelVideoPlayerView.PlayerStateListener playerStateCallback = new VideoStateListener(this);
    private BabelVideoPlayerView.VideoStartListener playerEventCallback = new VideoEventListener(this);

    public BabelVideoView(@NonNull Context context) {
        super(context);
    }



    /**
     * 上报pv
     */
    final void reportPv(final String floorId) {
        // An empty or null floor id sends nothing.
        if (!TextUtils.isEmpty(floorId)) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("discoveryPvReportExecute");
            JDJSONObject jdJsonObject = new JDJSONObject();
            // The ids parameter is a JSON object whose single key is the floor id, mapped to "1";
            // the request goes onto the asynchronous HTTP pool.
            jdJsonObject.put(floorId, "1");
            httpSetting.putJsonParam("ids", jdJsonObject);
            httpSetting.putJsonParam("timestamp", System.currentTimeMillis());
            httpSetting.putJsonParam("position", "1022");
            httpSetting.setEffect(0);
            httpSetting.setHost(Configuration.getNgwHost());
            httpSetting.setUseFastJsonParser(true);
            HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
        }
    }


    @Override
    public void initView(String ownerTag) {
        // The layout is inflated into this view itself, so the lookups below search its children.
        ImageUtil.inflate(getContext(), R.layout.babel_video_view, this);
        playerContainer = (FrameLayout) findViewById(R.id.babel_video_player_container);
        playerBackground = (SimpleDraweeView) findViewById(R.id.babel_video_player_bg);
        videoPlayer = (BabelVideoPlayerView) findViewById(R.id.babel_video_player);
        videoPlayer.setVoiceEnabled(true);
        titleView = (TextView) findViewById(R.id.babel_video_title);
        publisherIcon = (SimpleDraweeView) findViewById(R.id.babel_video_publisher_icon);
        publisherName = (TextView) findViewById(R.id.babel_video_publisher_name);
        publisherLayout = (LinearLayout) findViewById(R.id.babel_video_publisher);

        playTimesView = (TextView) findViewById(R.id.babel_video_vv);
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        if (!isLegal(entity)) {
            return;
        }

        // The exposure event is posted before the identity check, so it fires again even when the
        // same entity is passed a second time.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv",entity.p_babelId,entity.videoInfo.expoSrv,"Babel_VideoExpo"));

        // The identity check only skips a rebuild for the same instance; an equal but distinct
        // entity is rebuilt in full.
        if (mFloorEntity == entity) {
            return;
        }

        mFloorEntity = entity;

        // 背景色
        setBackgroundColor(BabelColorUtils.parseColor(mFloorEntity.cardBackgroundColor, Color.WHITE));

        // 卡片尺寸
        float scale = (float) (DensityUtils.getScreenWidth()) / 1125;
        // For example, on a 1080 px screen the scale is 0.96, so a cardHeight of 600 gives 576 px.
        // Without a cardHeight the card is 1080 × 0.736 = 794 px tall.
        if (mFloorEntity.cardHeight > 0) {
            cardHeight = (int) (mFloorEntity.cardHeight * scale);
        } else {
            cardHeight = (int) (DensityUtils.getScreenWidth() * 0.736);
        }

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, cardHeight);
        setLayoutParams(cardParams);

        // isLegal does not check cardInfo. When cardInfo is null, the title, author and play count
        // are hidden.
        if (mFloorEntity.elementPostion != null) {

            // 视频容器尺寸/位置和背景
            if (mFloorEntity.elementPostion.videoCover != null) {
                FrameLayout.LayoutParams containerParams = (LayoutParams) playerContainer.getLayoutParams();

                // x and y use the same scale as cardHeight. rightMargin copies leftMargin, so the
                // container is horizontally centred.
                containerParams.leftMargin = (int) (mFloorEntity.elementPostion.videoCover.x * scale);
                containerParams.topMargin = (int) (mFloorEntity.elementPostion.videoCover.y * scale);

                containerParams.rightMargin = containerParams.leftMargin;

                // With padding 1 the 0.563 ratio applies to the width left after both margins. At
                // 1080 px with a 30 px margin that is (1080 − 60) × 0.563 = 574 px; otherwise the
                // full-width height is 608 px.
                if (mFloorEntity.videoInfo.padding == 1) {
                    containerParams.height = (int) ((DensityUtils.getScreenWidth() - (containerParams.leftMargin * 2)) * 0.563);
                } else {
                    containerParams.height = (int) (DensityUtils.getScreenWidth() * 0.563);
                }

                /**
                 * 加载视频背景图
                 */
                JDImageUtils.displayImage(mFloorEntity.videoInfo.pictureUrl, playerBackground);
                /**
                 * 绑定视频播放器
                 */

                videoPlayer.update(attachVideoEntity(mFloorEntity));
                videoPlayer.setPlayerStateListener(playerStateCallback);
                videoPlayer.setVideoStartListener(playerEventCallback);
            }

            // 标题
            if (mFloorEntity.cardInfo != null && mFloorEntity.cardInfo.videoTitle == 1 && mFloorEntity.elementPostion.videoTitle != null) {
                FrameLayout.LayoutParams titleParams = (LayoutParams) titleView.getLayoutParams();

                titleParams.leftMargin = (int) (mFloorEntity.elementPostion.videoTitle.x * scale);
                titleParams.topMargin = (int) (mFloorEntity.elementPostion.videoTitle.y * scale);

                titleView.setVisibility(VISIBLE);
                titleView.setText(mFloorEntity.videoInfo.title);
            } else {
                titleView.setVisibility(GONE);
            }

            // 做者信息
            if (mFloorEntity.cardInfo != null && mFloorEntity.cardInfo.authorInfo == 1 && mFloorEntity.elementPostion.author != null) {
                FrameLayout.LayoutParams layoutParams = (LayoutParams) publisherLayout.getLayoutParams();

                layoutParams.leftMargin = (int) (mFloorEntity.elementPostion.author.x * scale);
                layoutParams.topMargin = (int) (mFloorEntity.elementPostion.author.y * scale);

                publisherLayout.setVisibility(VISIBLE);

                JDImageUtils.displayImage(mFloorEntity.videoInfo.authorPic, publisherIcon);
                publisherName.setText(mFloorEntity.videoInfo.authorName);
            } else {
                publisherLayout.setVisibility(GONE);
            }

            // 播放数
            if (mFloorEntity.cardInfo != null && mFloorEntity.cardInfo.playTimes == 1 && mFloorEntity.elementPostion.playTimes != null) {
                FrameLayout.LayoutParams playsParams = (LayoutParams) playTimesView.getLayoutParams();

                playsParams.leftMargin = (int) (mFloorEntity.elementPostion.playTimes.x * scale);
                playsParams.topMargin = (int) (mFloorEntity.elementPostion.playTimes.y * scale);

                playTimesView.setVisibility(VISIBLE);
                playTimesView.setText(formatPlayTimes(getContext(), mFloorEntity.videoInfo.pageView));
            } else {
                playTimesView.setVisibility(GONE);
            }
        }

        // 点击
        this.setOnClickListener(new CardClickListener(this, mFloorEntity));
    }

    //处理视频的参数
    private FloorEntity attachVideoEntity(FloorEntity floorEntity) {
        // Builds a fresh VideoEntity from videoInfo and stores it on the passed entity,
        // overwriting any earlier videoEntity. playRule is mapped onto playType and the event id
        // is fixed to "Babel_VideoPlay".
        if (floorEntity == null || floorEntity.videoInfo == null) return floorEntity;
        VideoEntity entity = new VideoEntity();
        entity.eventId = "Babel_VideoPlay";
        entity.srv = floorEntity.videoInfo.srv;
        entity.pictureUrl = floorEntity.videoInfo.pictureUrl;
        entity.playType = floorEntity.videoInfo.playRule;
        entity.videoUrl = floorEntity.videoInfo.videoUrl;
        entity.videoDuration = floorEntity.videoInfo.videoDuration;
        entity.videoId = floorEntity.videoInfo.videoId;
        entity.articleId = floorEntity.videoInfo.articleId;
        floorEntity.videoEntity = entity;
        return floorEntity;
    }

    private String formatPlayTimes(@NonNull Context context, int times) {
        // Zero or negative counts give an empty string.
        if (times <= 0) {
            return "";
        }

        // Above 100000 the count is shown in whole units of 10000, so 234567 gives 23.
        if (times > 100000) {
            return context.getString(R.string.babel_video_ten_plus_vv, times / 10000);
        }

        if (times < 10000) {
            return context.getString(R.string.babel_video_vv, times);
        }

        // From 10000 to 100000 the count has one decimal place, so 15678 gives "1.6" and 100000
        // gives "10.0". The separator follows the default locale.
        return context.getString(R.string.babel_video_ten_vv, String.format("%.1f", (times / 10000f)));
    }

    @Override
    public boolean isLegal(@NonNull FloorEntity entity) {
        // cardInfo and cardHeight are not checked; update has fallbacks for both.
        return null != entity
                && null != entity.elementPostion
                && null != entity.videoInfo;
    }

    /**
     * 在wifi状态自动播放
     */
    public boolean playIfWifi() {
        boolean isWifi = false;
        // Autoplay is attempted only for a bound entity whose playWay is "1" and only on a wifi
        // connection. The method returns true only when autoPlayIfVisible was called.
        if (videoPlayer != null&&mFloorEntity!=null&&mFloorEntity.videoInfo!=null&&"1".equals(mFloorEntity.videoInfo.playWay)){
            String status = NetUtils.getNetworkType();
            if (!TextUtils.isEmpty(status)&&"wifi".equals(status)){
                videoPlayer.autoPlayIfVisible();
                isWifi = true;
            }
        }
        return isWifi;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires when an ancestor's visibility changes. Any non-VISIBLE state, INVISIBLE
        // or GONE, releases the player.
        if (visibility != VISIBLE && videoPlayer != null) {
            /**
             * 回收视频资源或重置
             */
            videoPlayer.releasePlayer();
        }
    }

    @Override
    protected void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clearing the cached entity defeats the identity check in update, so after a change such
        // as a rotation the same entity rebuilds the card with the new screen width.
        mFloorEntity=null;
    }
}
