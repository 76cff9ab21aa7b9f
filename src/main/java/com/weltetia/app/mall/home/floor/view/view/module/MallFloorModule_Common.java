/*
 * Base RelativeLayout for floor modules that keeps its owning floor and offers a white rounded
 * background, plus two static helpers that add an image beside a title TextView in any
 * RelativeLayout. Each helper does nothing for an empty URL; otherwise it tags the new image view
 * with what its load listener needs, adds it to the parent, and starts the load. On load,
 * TitleIconListener shifts the title and may hide the logo, and TitleLogoListener may hide the
 * logo. The title text must already be set, because its width is measured when a helper is called.
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.ui.RoundedRectDrawable;

/**
 * 楼层模块的公共部分：所属楼层，标题前的图标和标题后的标题logo。
 */
public class MallFloorModule_Common extends RelativeLayout {
    protected MallBaseFloor<?> mFloor;

    public MallFloorModule_Common(Context context, MallBaseFloor<?> floor) {
        super(context);
        mFloor = floor;
    }

    /**
     * 默认背景：白底，四角按 cornerRadius 圆角（0 为直角）
     */
    public void setDefaultDrawable(float cornerRadius) {
        setBackgroundDrawable(new RoundedRectDrawable(Color.WHITE, cornerRadius, 0));
    }

    /**
     * 标题前的图标：放在 margin 处，加载后标题右移让出图标（TitleIconListener），余下宽度不够时隐藏标题logo。
     */
    public static void addTitleIcon(String iconUrl, RelativeLayout parent, Point margin, int width, int height, TextView title, int itemWidth) {
        // With no URL, no icon is added and the title keeps its current margin.
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        SimpleDraweeView icon = new SimpleDraweeView(parent.getContext());
        // TitleLogoListener looks this id up in the parent to take the icon's width off the room
        // left for the logo.
        icon.setId(R.id.mallfloor_floor_title_icon);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.setMargins(margin.x, margin.y, 0, 0);
        // The listener compares this tag with the loaded URL and drops a result whose URL differs.
        icon.setTag(R.id.mallfloor_floor_title_icon, iconUrl);
        // The listener unboxes this Integer without a check, so it must be set before the load
        // starts.
        icon.setTag(R.id.mallfloor_floor_title_icon_text_width, (int) title.getPaint().measureText(title.getText().toString()));
        parent.addView(icon, lp);
        // The title must already have RelativeLayout params; the listener edits that same params
        // object in place when the icon arrives.
        FloorImageLoader.displayImageWithListener(icon, iconUrl, new TitleIconListener((RelativeLayout.LayoutParams) title.getLayoutParams(), width, title, parent, itemWidth));
    }

    /**
     * 标题后的标题logo：紧跟标题，加载后余下宽度不够时隐藏（TitleLogoListener）。
     */
    public static void addTagLogo(String logoUrl, TextView title, RelativeLayout parent, int itemWidth) {
        if (TextUtils.isEmpty(logoUrl)) {
            return;
        }
        SimpleDraweeView logo = new SimpleDraweeView(parent.getContext());
        // TitleIconListener finds the logo by this id, so it can hide a logo that is already in
        // the parent when the icon load completes.
        logo.setId(R.id.mallfloor_floor_title_tag_logo);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(FloorSizeUtil.toPx(60), FloorSizeUtil.toPx(28));
        lp.leftMargin = FloorSizeUtil.toPx(8);
        // Both rules anchor on the title's id, so the title needs an id for the logo to sit beside
        // it.
        lp.addRule(RelativeLayout.RIGHT_OF, title.getId());
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, title.getId());
        RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams) title.getLayoutParams();
        // The stored width is the title's left margin at this moment plus its text width, e.g. 20
        // + 150 = 170, which TitleLogoListener subtracts from itemWidth.
        logo.setTag(R.id.mallfloor_floor_title_tag_logo_text_width, titleLp.leftMargin + (int) title.getPaint().measureText(title.getText().toString()));
        parent.addView(logo, lp);
        FloorImageLoader.displayImageWithListener(logo, logoUrl, new TitleLogoListener(parent, itemWidth));
    }
}
