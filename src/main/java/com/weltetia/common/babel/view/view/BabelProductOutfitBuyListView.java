/*
 * Renders one outfit floor item: a square picture, a title, and an optional summary, author row,
 * page-view count and divider, all driven by the floor's config. The constructor inflates the
 * layout, initView looks up the children and creates the picture view, and update fills them in.
 * Only the first ad entry is used; binding it posts an exposure event and sets a click listener
 * for that entry. Config switches are strings, and only "1" turns a feature on.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.ui.JDCircleImageView;
import com.weltetia.common.utils.ImageUtil;

import de.greenrobot.event.EventBus;

/**
 * 穿搭专题
 * 可购买：商品清单
 */
public class BabelProductOutfitBuyListView extends RelativeLayout implements FloorView<FloorEntity> {
    /**
     * Square container for the picture; update resizes it and puts the picture view back in it
     * each time.
     */
    private RelativeLayout rlOutfit;
    /**
     * 方形穿搭图片尺寸
     */
    private int picSize;
    /**
     * 穿搭图片SDV
     */
    private SimpleDraweeView sdvOutfit;
    /**
     * 标题
     */
    private TextView tvTitle;
    /**
     * 摘要
     */
    private TextView tvSummary;
    /**
     * Author row holding avatar, name and page views; it is hidden only when both the name and the
     * page-view count are hidden.
     */
    private RelativeLayout rlAuthor;
    /**
     * 作者
     */
    private TextView tvAuthor;
    /**
     * 作者头像SDV
     */
    private JDCircleImageView sdvAuthor;
    /**
     * 页面访问量
     */
    private TextView tvPageView;
    /**
     * 间隔线
     */
    private View vDivider;

    public BabelProductOutfitBuyListView(Context context) {
        super(context);
        // The layout is inflated into this view here, so the findViewById calls in initView depend
        // on this having run.
        ImageUtil.inflate(context, R.layout.babel_shangpin_outfit_list, this);
    }

    @Override
    public void initView(final String expoSrv) {
        // initView must run before update, otherwise every view field is still null.
        this.rlOutfit = (RelativeLayout) findViewById(R.id.rl_outfit);
        // The picture view is created in code rather than taken from the layout, and update adds
        // it to rlOutfit.
        this.sdvOutfit = new SimpleDraweeView(getContext());
        this.sdvOutfit.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.tvTitle = (TextView) findViewById(R.id.tv_title);
        this.tvSummary = (TextView) findViewById(R.id.tv_summary);

        this.rlAuthor = (RelativeLayout) findViewById(com.weltetia.common.R.id.rl_author);

        this.sdvAuthor = (JDCircleImageView) findViewById(R.id.sdv_author);
        this.tvAuthor = (TextView) findViewById(R.id.tv_author);
        this.tvPageView = (TextView) findViewById(R.id.tv_page_view);

        this.vDivider = findViewById(R.id.view_divider);
    }

    @Override
    public void update(@NonNull final FloorEntity entity) {
        // A missing or empty list, or a null first entry, returns before any view is touched, so
        // the previous content stays on screen.
        if (null == entity.adsList || entity.adsList.size() <= 0) {
            return;
        }
        // Only the first ad entry is displayed; any further entries are ignored.
        PicEntity picEntity = entity.adsList.get(0);
        if (picEntity == null){
            return;
        }
        //曝光上报
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.getBabelId(), picEntity.expoSrv, "Babel_MatchBuyExpo"));
        //背景色
        BabelBackgroundUtils.applyBackground(isSameColor(entity.configEntity), this, BabelColorUtils.parseColor(initBackgroundColor(entity.configEntity), Color.WHITE));
        // A margin of 10dp on each side shrinks the square so its outer size stays 201dp, e.g. at
        // 2px per dp: 402 minus 2×20 gives 362.
        int picSizeAll = DPIUtil.dip2px(getContext(), 201);
        int margin = DPIUtil.dip2px(getContext(), 10);
        LinearLayout.LayoutParams lp;
        if (showMargin(entity.configEntity)) {
            //边距 10
            picSize = picSizeAll - margin * 2;
            lp = new LinearLayout.LayoutParams(picSize, picSize);
            lp.setMargins(margin, margin, margin, margin);
        } else {
            picSize = picSizeAll;
            lp = new LinearLayout.LayoutParams(picSize, picSize);
        }
        lp.gravity = Gravity.CENTER;
        //正方形尺寸
        rlOutfit.setLayoutParams(lp);
        // The same picture view is reused on every update, and Android throws if a view that
        // already has a parent is added again, so the old children are removed first.
        rlOutfit.removeAllViews();
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlOutfit.addView(sdvOutfit, lp1);

        BabelImageUtils.displayImage(sdvOutfit, picEntity.pictureUrl);
        //标题
        tvTitle.setText(picEntity.title);
        // The summary shows only when the config switch is "1" and the text is non-empty.
        if (showSummary(entity.configEntity, picEntity)) {
            tvSummary.setVisibility(VISIBLE);
            //摘要
            tvSummary.setText(picEntity.summary);
        } else {
            tvSummary.setVisibility(GONE);
        }
        // The avatar and the name are shown or hidden together; the avatar image is loaded only
        // when shown.
        if (showAuthor(entity.configEntity, picEntity)) {
            sdvAuthor.setVisibility(VISIBLE);
            //作者
            tvAuthor.setVisibility(VISIBLE);
            tvAuthor.setText(picEntity.authorName);
            BabelImageUtils.displayImage(sdvAuthor, picEntity.authorPic);
        } else {
            sdvAuthor.setVisibility(GONE);
            tvAuthor.setVisibility(GONE);
        }
        if (showPageView(entity.configEntity, picEntity)) {
            //页面访问量
            tvPageView.setVisibility(VISIBLE);
            tvPageView.setText(picEntity.pageView);
        } else {
            tvPageView.setVisibility(GONE);
        }

        //作者名（tv）、页面浏览量（tv）都隐藏，父控件才隐藏
        if (tvAuthor.getVisibility() == View.GONE && tvPageView.getVisibility() == View.GONE) {
            rlAuthor.setVisibility(View.GONE);
        } else {
            rlAuthor.setVisibility(View.VISIBLE);
        }

        // The divider colour falls back to transparent when slColor cannot be parsed.
        if (showDivider(entity.configEntity)) {
            vDivider.setVisibility(VISIBLE);
            //分隔线背景色
            vDivider.setBackgroundColor(BabelColorUtils.parseColor(entity.configEntity.slColor, Color.TRANSPARENT));
        } else {
            vDivider.setVisibility(GONE);
        }

        // A new listener is set on each update so a click uses the entry currently shown.
        setOnClickListener(new OutfitClickListener(this, picEntity));
    }

    /**
     * 背景色是否跟蓝底色一样
     *
     * @param config 单元配置
     * @return true 与蓝底色一样
     */
    protected boolean isSameColor(final ConfigEntity config) {
        // A config value of 0 means true; a missing config means false.
        return config != null && config.sameColor == 0;
    }

    /**
     * 获取背景色
     *
     * @param config 单元配置
     * @return 颜色
     */
    @NonNull
    private String initBackgroundColor(final ConfigEntity config) {
        // Falls back to white when the config or its colour string is missing or empty.
        return config != null && !TextUtils.isEmpty(config.backgroundColor) ? config.backgroundColor : "#ffffff";
    }

    private boolean showMargin(final ConfigEntity config) {
        return config != null && "1".equals(config.margin);
    }

    /**
     * 显示摘要
     *
     * @param config 内容配置
     * @param pic    图片实体
     * @return true 显示摘要
     */
    private boolean showSummary(final ConfigEntity config, final PicEntity pic) {
        return config != null && "1".equals(config.showSummary) && pic != null && !TextUtils.isEmpty(pic.summary);
    }

    /**
     * 显示作者
     *
     * @param config 内容配置
     * @param pic    图片实体
     * @return true 显示作者
     */
    private boolean showAuthor(final ConfigEntity config, final PicEntity pic) {
        return config != null && "1".equals(config.showAuthor) && pic != null && !TextUtils.isEmpty(pic.authorName);
    }

    /**
     * 显示浏览量 ： 开关为显示 且 浏览量 >= 10时才显示
     */
    private boolean showPageView(final ConfigEntity config, final PicEntity pic) {
        // The count must parse as an int and be at least 10. For example, "9" is hidden, "10" is
        // shown, and a non-numeric or overflowing string counts as 0 and is hidden.
        if (config == null || !"1".equals(config.showPageView)) {
            return false;
        }
        int pageView = 0;
        if (pic == null || TextUtils.isEmpty(pic.pageView)) {
            pageView = 0;
        } else {
            try {
                pageView = Integer.parseInt(pic.pageView);
            } catch (Exception e) {
                pageView = 0;
            }
        }
        return pageView >= 10;
    }

    /**
     * 显示分隔线
     *
     * @param config 内容配置
     * @return true 显示分隔线
     */
    private boolean showDivider(final ConfigEntity config) {
        return config != null && "1".equals(config.segmentLine);
    }
}
