/*
 * Renders a guide article as a big-image card from the floor's contentInfo. After initView
 * inflates the layout and finds the children, update validates the floor, posts an exposure event
 * and sizes the image container from the screen width and the margin flag. It then decides which
 * of the page-view, product-count and publisher views are visible, before loading the picture,
 * title and subtitle and setting the click target. Each optional view is explicitly shown or
 * hidden on every update, so a reused card carries no visibility from a previous floor.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelJumpEntity;
import com.weltetia.common.babel.model.entity.ContentEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

/**
 * 导购文章大图样式
 */

public class BabelGuideArticleView extends LinearLayout implements FloorView<FloorEntity>{
    private Context context;
    private TextView textViewTitle;
    private TextView textViewContent;
    private FrameLayout mBabelImgBrowseContainer;
    private TextView mBabelArticleBrowse;
    private TextView mBabelGuideArticleShopNum;
    private SimpleDraweeView mBabelGuideArticleImgHead;
    private TextView mBabelGuideArticleName;
    private SimpleDraweeView mBabelImg;
    private TextView mBabelGuideArticleVv;

    private ContentEntity contentEntity;
    private FloorEntity floorEntity;

    public BabelGuideArticleView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);

    }

    @Override
    public void initView(String p_eid) {
        LayoutInflater.from(context).inflate(R.layout.babel_guide_article_big_image, this);
        textViewTitle = (TextView) findViewById(R.id.babel_guide_article_title);
        textViewContent = (TextView) findViewById(R.id.babel_guide_article_content);
        mBabelImg = (SimpleDraweeView) findViewById(R.id.babel_guide_article_image);
        mBabelImgBrowseContainer = (FrameLayout) findViewById(R.id.babel_image_browse_container);
        mBabelGuideArticleShopNum = (TextView) findViewById(R.id.babel_guide_article_shop_num);
        mBabelGuideArticleImgHead = (SimpleDraweeView) findViewById(R.id.babel_guide_article_imgHead);
        mBabelGuideArticleName = (TextView) findViewById(R.id.babel_guide_article_name);
        mBabelGuideArticleVv = (TextView) findViewById(R.id.babel_guide_article_vv);
        mBabelArticleBrowse = (TextView) findViewById(R.id.babel_guide_article_browse);
    }


    /**
     * Besides checking, this caches entity.contentInfo into contentEntity, which update reads
     * afterwards. Because of short-circuiting, that happens only when both text views exist. Only
     * the title and content views are checked here.
     */
    public boolean isLegal(@NonNull FloorEntity entity) {
        return textViewTitle != null && textViewContent != null && null != (contentEntity = entity.contentInfo);
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        if (isLegal(floorEntity)) {
            this.floorEntity = floorEntity;
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv",this.floorEntity.p_babelId,contentEntity.expoSrv,"Babel_InfoshoppingguideExpo"));
            // The cast requires the container to carry FrameLayout params. The fields below are
            // written into this same params object.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBabelImgBrowseContainer.getLayoutParams();
            // Any margin value other than "0", including null, selects the inset layout with two
            // subtitle lines. Example on a 1080 px screen where dip2px(20) is 60: inset height =
            // (1080 - 60) * 0.56 = 571.2, truncated to 571. The flush layout gives 1080 * 0.7 =
            // 756.
            if (!"0".equals(contentEntity.margin)) {
                textViewContent.setMaxLines(2);
                params.leftMargin = DensityUtils.dip2px(10);
                params.rightMargin = DensityUtils.dip2px(10);
                params.topMargin = DensityUtils.dip2px(10);
                params.height = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dip2px(20)) * RATIO_WITH_SPACE);
            } else {
                textViewContent.setMaxLines(1);
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.topMargin = 0;
                params.height = (int) (DensityUtils.getScreenWidth() * RATIO);
            }
            // There are two page-view styles, and both require showPV "1" and at least 10 views.
            // When neither publisher nor product count is enabled, the formatted text goes to
            // mBabelArticleBrowse; otherwise only the bare number goes to mBabelGuideArticleVv.
            // Example: showPV "1", showSkuNum "1" and browseNum 25 shows "25" in the vv view,
            // while browseNum 9 hides both views.
            if ("1".equals(contentEntity.showPV) && !"1".equals(contentEntity.showPublisher) && !"1".equals(contentEntity.showSkuNum)) {
                if (contentEntity.browseNum >= 10) {
                    mBabelArticleBrowse.setVisibility(View.VISIBLE);
                    mBabelGuideArticleVv.setVisibility(View.GONE);
                    mBabelArticleBrowse.setText(getResources().getString(R.string.faxian_article_pageview, contentEntity.browseNum));
                } else {
                    mBabelArticleBrowse.setVisibility(View.GONE);
                    mBabelGuideArticleVv.setVisibility(View.GONE);
                }
            } else {
                if ("1".equals(contentEntity.showPV) && contentEntity.browseNum >= 10) {
                    mBabelArticleBrowse.setVisibility(View.GONE);
                    mBabelGuideArticleVv.setVisibility(View.VISIBLE);

                    mBabelGuideArticleVv.setText(String.valueOf(contentEntity.browseNum));
                } else {
                    mBabelArticleBrowse.setVisibility(View.GONE);
                    mBabelGuideArticleVv.setVisibility(View.GONE);
                }
            }

            // The product count needs showSkuNum "1" and a skuNum above 0, so a count of 0 stays
            // hidden even when enabled.
            if ("1".equals(contentEntity.showSkuNum) && contentEntity.skuNum > 0) {
                mBabelGuideArticleShopNum.setVisibility(View.VISIBLE);
                mBabelGuideArticleShopNum.setText(getResources().getString(R.string.babel_guide_article_shop_num, contentEntity.skuNum));
            } else {
                mBabelGuideArticleShopNum.setVisibility(View.GONE);
            }

            // Publisher name and avatar are shown or hidden together. The avatar is loaded on
            // every update, without the shouldLoadImage check used for the main picture.
            if ("1".equals(contentEntity.showPublisher)) {
                mBabelGuideArticleName.setVisibility(View.VISIBLE);
                mBabelGuideArticleImgHead.setVisibility(View.VISIBLE);
                mBabelGuideArticleName.setText(contentEntity.authorName);
                JDImageUtils.displayImage(contentEntity.authorPic, mBabelGuideArticleImgHead);
            } else {
                mBabelGuideArticleName.setVisibility(View.GONE);
                mBabelGuideArticleImgHead.setVisibility(View.GONE);
            }
            // The main picture reloads only when the helper allows it, and the URL is then stored
            // under image_last_url.
            if (BabelImageUtils.shouldLoadImage(mBabelImg, contentEntity.pictureUrl)) {
                JDImageUtils.displayImage(contentEntity.pictureUrl, mBabelImg);
                mBabelImg.setTag(com.weltetia.app.pay.R.id.image_last_url, contentEntity.pictureUrl);
            }
            textViewTitle.setText(contentEntity.name);
            // showSubtitle is compared as an int, unlike the string flags above. Empty or null
            // content hides the subtitle even when the flag is 1.
            if (1 == contentEntity.showSubtitle && !TextUtils.isEmpty(contentEntity.content)) {
                textViewContent.setVisibility(View.VISIBLE);
                textViewContent.setText(contentEntity.content);
            } else {
                textViewContent.setVisibility(View.GONE);
            }
            setOnClickListener(floorEntity, contentEntity.jump);
        }
    }

    /**
     * Height-to-width factors for the image container: RATIO applies to the full screen width, and
     * RATIO_WITH_SPACE to the width minus 20dp of side margins.
     */
    private static final float RATIO = 0.7f;
    private static final float RATIO_WITH_SPACE = 0.56f;

    /**
     * Overloads View.setOnClickListener and always passes theme 0 to the listener. When there is
     * no jump it clears any previous listener, so a reused card does not keep an old target.
     */
    private void setOnClickListener(@NonNull FloorEntity floorEntity, BabelJumpEntity jumpEntity) {
        if (null != jumpEntity) {
            setOnClickListener(new GuideArticleClickListener(this, jumpEntity, 0, floorEntity));
        } else {
            setOnClickListener(null);
        }
    }
}
