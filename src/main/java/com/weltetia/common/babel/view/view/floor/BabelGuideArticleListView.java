/*
 * Renders one guide-article floor as a list row that shows either article content (themeId 0) or a
 * video (themeId 1). initView must run first, because it inflates the layout and finds the child
 * views that isLegal checks and update fills. update validates the floor and picks the entity that
 * matches the theme. It then posts an exposure event on the default EventBus, loads the picture,
 * title, description and optional page-view line, and attaches a click listener built from the
 * chosen entity's jump.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.entity.BabelJumpEntity;
import com.weltetia.common.babel.model.entity.ContentEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.VideoEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelVideoPlayerView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

/**
 * 导购文章列表样式WrapperView
 */
public class BabelGuideArticleListView extends FrameLayout implements FloorView<FloorEntity>{
    private BabelVideoPlayerView videoPlayerView;
    private SimpleDraweeView articleImage;
    private TextView articleName;
    private TextView textViewContent;
    private TextView browseView;
    /**
     * isLegal sets these as a side effect and update reads them straight after, so each holds the
     * entity of the latest validated floor of its own theme.
     */
    private VideoEntity videoEntity;
    private ContentEntity contentEntity;
    private FloorEntity floorEntity;
    private Context context;

    public BabelGuideArticleListView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initView(String p_eid) {
        LayoutInflater.from(context).inflate(R.layout.babel_guide_article_list, this);
        videoPlayerView = (BabelVideoPlayerView) findViewById(R.id.babel_video_player_view);
        articleImage = (SimpleDraweeView) findViewById(R.id.babel_guide_article_image);
        articleName = (TextView) findViewById(R.id.babel_guide_article_name);
        textViewContent = (TextView) findViewById(R.id.babel_guide_article_content);
        browseView = (TextView) findViewById(R.id.babel_guide_article_browse);
        LayoutUtils.adjustLayout(this);
    }

    /**
     * Returns false when the theme's entity is missing. Because && short-circuits, contentEntity
     * is reassigned only for themeId 0 and videoEntity only for themeId 1. Any other themeId
     * passes this check, and update then shows empty name and content with an empty image URL.
     */
    public boolean isLegal(@NonNull FloorEntity entity) {
        if (0 == entity.themeId && null == (contentEntity = entity.contentInfo)) {
            return false;
        }
        if (1 == entity.themeId && null == (videoEntity = entity.videoEntity)) {
            return false;
        }
        return articleImage != null && articleName != null && textViewContent != null && browseView != null;
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        if (isLegal(floorEntity)) {
            this.floorEntity = floorEntity;
            // These empty defaults remain when themeId is neither 0 nor 1.
            String imgUrl = "";
            String articleNameText = "";
            String articleContent = "";
            int themeId = this.floorEntity.themeId;
            BabelJumpEntity jumpEntity = null;
            // Video theme: the player is shown and given the whole floor. The video entity object
            // itself is changed here, since its eventId is overwritten on every update.
            if (1 == themeId) {
                videoPlayerView.setVisibility(VISIBLE);
                videoPlayerView.update(this.floorEntity);
                EventBus.getDefault().post(new ExpoEvent("send_expo_srv",this.floorEntity.p_babelId,videoEntity.expoSrv,"Babel_InfoshoppingguideExpo"));
                imgUrl = videoEntity.pictureUrl;
                articleNameText = videoEntity.advertName;
                articleContent = videoEntity.advertDesc;
                jumpEntity = videoEntity.jump;
                videoEntity.eventId = "Babel_InfoGuideVideo";
            } else if (0 == themeId) {
                // The article theme hides the player, so a reused row that last showed a video
                // does not keep it visible.
                videoPlayerView.setVisibility(GONE);
                EventBus.getDefault().post(new ExpoEvent("send_expo_srv",this.floorEntity.p_babelId,contentEntity.expoSrv,"Babel_InfoshoppingguideExpo"));
                imgUrl = contentEntity.pictureUrl;
                articleNameText = contentEntity.name;
                articleContent = contentEntity.content;
                jumpEntity = contentEntity.jump;
            }

            // Loads only when the helper allows it, then stores the URL on the view under the
            // image_last_url tag.
            if (BabelImageUtils.shouldLoadImage(articleImage, imgUrl)) {
                JDImageUtils.displayImage(imgUrl, articleImage);
                articleImage.setTag(com.weltetia.app.pay.R.id.image_last_url, imgUrl);
            }
            // Page views appear only for the article theme with showPV "1" and a positive
            // browseNum. For example, browseNum 0 or any video floor hides the line.
            if ("1".equals(this.floorEntity.showPV) && 0 == themeId) {
                int pvNum = contentEntity.browseNum;
                if (pvNum > 0) {
                    browseView.setText(getResources().getString(R.string.faxian_article_pageview, contentEntity.browseNum));
                    browseView.setVisibility(View.VISIBLE);
                } else {
                    browseView.setVisibility(View.GONE);
                }
            } else {
                browseView.setVisibility(View.GONE);
            }
            setBackgroundColor(Color.WHITE);//背景色默认白色
            articleName.setText(articleNameText);
            textViewContent.setText(articleContent);
            // floorEntity here is the method parameter, the same object just stored in
            // this.floorEntity.
            bindJumpListener(floorEntity,themeId,jumpEntity);
        }
    }

    /**
     * Passes the theme id on to GuideArticleClickListener. When jumpEntity is null, the current
     * listener is left unchanged.
     */
    private void bindJumpListener(@NonNull FloorEntity floorEntity,int themeId,BabelJumpEntity jumpEntity){
        if (null != jumpEntity){
            setOnClickListener(new GuideArticleClickListener(this, jumpEntity, themeId, floorEntity));
        }
    }
}
