/*
 * Binds a ContentEntity into an article card whose title, picture, subtitle, view count and
 * publisher are placed by margins from its config. Positions are scaled by screen width divided by
 * 1125. initView inflates the layout and keeps logicName as the style, and update casts to
 * ContentEntity and calls bindContent. Re-binding the same instance only repeats the style sizing
 * and the exposure event, while onConfigurationChanged clears the cached content so the next bind
 * lays everything out again. onMeasure forces the height once a style has set it.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.ContentEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

public class BabelArticleThemeItemView extends FrameLayout implements FloorView {

    /**
     * False by default; setApplyConfig(true) must come before binding for the config background
     * color to apply.
     */
    private boolean applyConfig = false;

    private TextView title;
    private TextView subtitle;
    private SimpleDraweeView picture;
    private SimpleDraweeView publisherIcon;
    private TextView publisherName;
    private LinearLayout publisherLayout;
    private TextView pvText;

    private ImageView playButton;

    /**
     * Stays 0, so the parent's height spec is used, unless the "ttt_articletheme_4" style sets it
     * from the list height helper.
     */
    private int height;

    private String style;

    /**
     * The last bound entity, compared by reference to skip re-binding the same instance.
     */
    ContentEntity content;

    /**
     * Does not inflate anything; initView must run before update, or the child views are null.
     */
    public BabelArticleThemeItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: height 600 measures at exactly 600 whatever the parent asks.
        int finalHeightMeasureSpec = height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec);
    }

    @Override
    public void initView(String logicName) {
        //0.初始化时先加载布局文件
        ImageUtil.inflate(getContext(), R.layout.babel_article_theme_item_view, this);
        style = logicName;

        //1.通过findViewById找到所有的控件
        picture = (SimpleDraweeView) findViewById(R.id.babel_att_image);
        playButton = (ImageView) findViewById(R.id.babel_att_play_btn);
        title = (TextView) findViewById(R.id.babel_att_title);
        subtitle = (TextView) findViewById(R.id.babel_att_subtitle);
        publisherIcon = (SimpleDraweeView) findViewById(R.id.babel_att_publisher_icon);
        publisherName = (TextView) findViewById(R.id.babel_att_publisher_name);
        publisherLayout = (LinearLayout) findViewById(R.id.babel_att_publisher);
        pvText = (TextView) findViewById(R.id.babel_att_vv);
    }

    @Override
    public void update(@NonNull BabelExtendEntity babelExtendEntity) {
        // The entity passed in must be a ContentEntity.
        ContentEntity entity = (ContentEntity) babelExtendEntity;
        bindContent(entity);
    }

    public void bindContent(@NonNull ContentEntity contentEntity) {
        // Content without a config binds nothing at all.
        if (hasConfig(contentEntity)) {

            if ("ttt_articletheme_4".equals(style)) {
                this.height = BabelColorUtils.BabelListHeightHelper.getListHeight();
            } else if ("ttt_nest_feeds_articletheme_4".equals(style)) {
                setPadding(0, 0, 0, DensityUtils.dipToPx(42f));
            }
            // Posted on every bind, even when the same content is bound again.
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", contentEntity.getBabelId(), contentEntity.expoSrv, "Babel_InfoshoppingguideExpo"));

            if (this.content != contentEntity) {
                this.content = contentEntity;
                // Example: a 1080-pixel-wide screen gives a scale of 0.96, so a config x of 100
                // becomes a 96-pixel left margin.
                float scale = ((float) DensityUtils.getScreenWidth()) / 1125.0f;
                final ConfigEntity configEntity = contentEntity.p_config;
                if (applyConfig) {
                    applyConfigBackground(configEntity);
                }
                // Without a title position, the margins and text are left as they were, so the
                // title keeps any earlier text.
                if (configEntity.titlePosition != null) {
                    final FrameLayout.LayoutParams layoutParams = (LayoutParams) title.getLayoutParams();
                    layoutParams.leftMargin = (int) (configEntity.titlePosition.x * scale);
                    layoutParams.topMargin = (int) (configEntity.titlePosition.y * scale);

                    title.setText(contentEntity.name);
                }
                if (configEntity.picturePosition != null) {
                    final FrameLayout.LayoutParams layoutParams = (LayoutParams) picture.getLayoutParams();
                    layoutParams.leftMargin = (int) (configEntity.picturePosition.x * scale);
                    layoutParams.topMargin = (int) (configEntity.picturePosition.y * scale);

                        JDImageUtils.displayImage(contentEntity.pictureUrl, picture);
                        // Only content style "2" shows the play button.
                        if ("2".equals(contentEntity.style)) {
                            playButton.setVisibility(View.VISIBLE);
                        } else {
                            playButton.setVisibility(View.GONE);
                        }
                }
                // The subtitle shows only with a position, showSubtitle equal to 1 and non-empty
                // content.
                if(configEntity.subtitlePosition != null && contentEntity.showSubtitle == 1 && !TextUtils.isEmpty(contentEntity.content)) {
                        final FrameLayout.LayoutParams layoutParams = (LayoutParams) subtitle.getLayoutParams();
                        layoutParams.leftMargin = (int) (configEntity.subtitlePosition.x * scale);
                        layoutParams.topMargin = (int) (configEntity.subtitlePosition.y * scale);

                        subtitle.setVisibility(VISIBLE);
                        subtitle.setText(contentEntity.content);
                } else {
                    subtitle.setVisibility(GONE);
                }
                // The view count needs a position, showPV "1" and at least 10 views; a count of 9
                // hides it.
                if (configEntity.PVPosition != null && "1".equals(contentEntity.showPV) && contentEntity.browseNum >= 10) {
                    final FrameLayout.LayoutParams layoutParams = (LayoutParams) pvText.getLayoutParams();
                    layoutParams.leftMargin = (int) (configEntity.PVPosition.x * scale);
                    layoutParams.topMargin = (int) (configEntity.PVPosition.y * scale);

                    pvText.setVisibility(View.VISIBLE);
                    pvText.setText(getResources().getString(R.string.faxian_article_pageview, contentEntity.browseNum));
                } else {
                    pvText.setVisibility(View.GONE);
                }
                // The publisher row needs a position and showPublisher "1".
                if (configEntity.publisherPosition != null && "1".equals(contentEntity.showPublisher)) {
                    final FrameLayout.LayoutParams layoutParams = (LayoutParams) publisherLayout.getLayoutParams();
                    layoutParams.leftMargin = (int) (configEntity.publisherPosition.x * scale);
                    layoutParams.topMargin = (int) (configEntity.publisherPosition.y * scale);

                    publisherLayout.setVisibility(View.VISIBLE);
                    publisherName.setText(contentEntity.authorName);
                    JDImageUtils.displayImage(contentEntity.authorPic, publisherIcon);
                } else {
                    publisherLayout.setVisibility(View.GONE);
                }

                // A new click listener is attached only when new content is bound.
                setOnClickListener(new ArticleClickListener(this));
            }
        }
    }

    /**
     * Reports whether the entity exists and has a config.
     */
    public boolean hasConfig(@NonNull ContentEntity contentEntity) {
        //判断config是否为空
        return contentEntity != null && contentEntity.p_config != null;
    }

    public void applyConfigBackground(ConfigEntity config) {
        if (config != null) {
            // Falls back to opaque white when bgColor is missing or unparsable.
            setBackgroundColor(BabelColorUtils.parseColor(config.bgColor, 0xffffffff));
        }
    }

    public void setApplyConfig(boolean applyConfig) {
        this.applyConfig = applyConfig;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forgetting the cached content makes the next bind redo positions with the new screen
        // width.
        content = null;
    }
}
