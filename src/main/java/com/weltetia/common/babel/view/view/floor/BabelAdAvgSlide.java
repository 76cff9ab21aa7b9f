/*
 * Renders an ad floor as a paged set of items over either a background image or a background
 * color, with a page indicator at the bottom center. initView must run first, because it creates
 * the background image, pager and indicator that bindEntity later sizes and fills. update casts
 * its entity to ADFloorEntity and binds it. bindEntity derives one height from the style and
 * entity fields, applies it to both background and pager, and stores it on the entity as
 * realHeight.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.floor.ADFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelAdAvgAdapter;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.babel.view.view.carousel.cursor.CursorLayout;
import com.weltetia.common.utils.JDImageUtils;

public class BabelAdAvgSlide extends RelativeLayout implements FloorView {

    private ViewPager viewPager;
    CursorLayout cursorLayout;
    private SimpleDraweeView bgImage;
    private String style;
    /**
     * Kept so that a rebind can remove the listener added by the previous bind.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void update(@NonNull BabelExtendEntity extendEntity) {
        // The cast throws ClassCastException if the entity is not an ADFloorEntity.
        bindEntity((ADFloorEntity)extendEntity);
    }

    public BabelAdAvgSlide(Context context) {
        super(context);
    }

    @Override
    public void initView(String style) {
        this.style = style;

        // Children are added background first, then pager, then indicator, so each later child
        // draws above the earlier ones.
        bgImage = new SimpleDraweeView(getContext());
        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(bgImage);

        viewPager = new ViewPager(getContext());
        addView(viewPager);

        cursorLayout = new CursorLayout(getContext());
        // The indicator strip is wrap-content wide and 52 scaled units tall, pinned to the bottom
        // center of the floor.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.getScaledSize(52));
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        cursorLayout.setGravity(Gravity.CENTER);
        cursorLayout.setCursor(DensityUtils.getScaledSize(12), DensityUtils.getScaledSize(12), DensityUtils.getScaledSize(10), R.drawable.icon_babel_view_pager_indicator_light, R.drawable.icon_babel_view_pager_indicator_normal);
        addView(cursorLayout, layoutParams);
    }

    public void bindEntity(@NonNull ADFloorEntity entityItem) {
        // style comes from initView, and calcStyleHeight switches on it, so a null style throws
        // NullPointerException there.
        int height = calcStyleHeight(entityItem, style);
        BabelAdAvgAdapter adapter = new BabelAdAvgAdapter(getContext(), style, entityItem);
        // An adapter with no pages collapses the floor to zero height, even when the style yields
        // a size.
        if (adapter.getCount() == 0) {
            height = 0;
        }
        entityItem.realHeight = height;

        // These params were generated as defaults when the child was added in initView, so they
        // are not null here.
        ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bgImage.setLayoutParams(layoutParams);

        layoutParams = viewPager.getLayoutParams();
        layoutParams.height = height;
        viewPager.setLayoutParams(layoutParams);
        viewPager.setAdapter(adapter);
        // Removing the previous listener before adding the new one stops repeated binds from
        // stacking listeners on the same pager.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new AdPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);

        cursorLayout.createCursor(adapter.getCount(), true);
        // Only bgStyle 1 loads bgPic into the background image. Any other value hides that image
        // and uses a color instead.
        if (entityItem.bgStyle == 1) {// 背景图模式
            bgImage.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(entityItem.bgPic, bgImage, null, false, new BackgroundImageLoadingListener(this, entityItem), null);
        } else {
            applyBackground(entityItem);
        }
    }

    final void applyBackground(ADFloorEntity entityItem) {
        if (bgImage != null) {
            bgImage.setVisibility(View.GONE);
        }
        // 0, a fully transparent color, is the fallback when backgroundColor cannot be parsed.
        BabelBackgroundUtils.setFloorBackground(entityItem.sameColor, BabelAdAvgSlide.this, BabelColorUtils.parseColor(entityItem.backgroundColor, 0));
    }

    /**
     * Returns the pager height in pixels: a scaled item height chosen by style and styleHeight,
     * plus top and bottom margins. When lineCount is 1 the item height is doubled and one line gap
     * is added; any other lineCount uses it once. An unknown style, an unlisted styleHeight or a
     * null entity gives 0.
     */
    protected int calcStyleHeight(ADFloorEntity entityItem, String type) {
        int viewPagerHeight = 0;
        if (entityItem != null) {
            int paddingTop = entityItem.getMarginTop();
            int paddingBottom = entityItem.getMarginBottom();
            int spacing = entityItem.getLineGap();
            switch (type) {
                // This style handles styleHeight 1 and 2 only, so 0 yields a height of 0.
                case "guanggao_beishu_0_1"  :
                    if (entityItem.lineCount == 1) {
                        switch (entityItem.styleHeight) {
                            case 1:
                                // Example: if getScaledSize(338) is 338, the margins are 20 and 20
                                // and the gap is 10, this gives 338*2+20+20+10 = 716. The
                                // single-item branch below would give 338+20+20 = 378.
                                viewPagerHeight = DensityUtils.getScaledSize(338) * 2 + paddingTop + paddingBottom + spacing;
                                break;
                            case 2:
                                viewPagerHeight = DensityUtils.getScaledSize(190) * 2 + paddingTop + paddingBottom + spacing;
                                break;
                            default :
                                // 不显示
                        }
                    } else {
                        switch (entityItem.styleHeight) {
                            case 1:
                                viewPagerHeight = DensityUtils.getScaledSize(338) + paddingTop + paddingBottom;
                                break;
                            case 2:
                                viewPagerHeight = DensityUtils.getScaledSize(190) + paddingTop + paddingBottom;
                                break;
                            default :
                                // 不显示
                        }
                    }
                    break;

                // This style handles styleHeight 0, 1 and 2.
                case "guanggao_beishu_1_1"  :
                    if (entityItem.lineCount == 1) {
                        switch (entityItem.styleHeight) {
                            case 0:
                                viewPagerHeight = DensityUtils.getScaledSize(306) * 2 + paddingTop + paddingBottom + spacing;
                                break;
                            case 1:
                                viewPagerHeight = DensityUtils.getScaledSize(220) * 2 + paddingTop + paddingBottom + spacing;
                                break;
                            case 2:
                                viewPagerHeight = DensityUtils.getScaledSize(130) * 2 + paddingTop + paddingBottom + spacing;
                                break;
                            default :
                                // 不显示
                        }
                    } else {
                        switch (entityItem.styleHeight) {
                            case 0:
                                viewPagerHeight = DensityUtils.getScaledSize(306) + paddingTop + paddingBottom;
                                break;
                            case 1:
                                viewPagerHeight = DensityUtils.getScaledSize(220) + paddingTop + paddingBottom;
                                break;
                            case 2:
                                viewPagerHeight = DensityUtils.getScaledSize(130) + paddingTop + paddingBottom;
                                break;
                            default :
                                // 不显示
                        }
                    }
                    break;

                // This style handles styleHeight 0 and 1 only, so 2 yields a height of 0.
                case "guanggao_beishu_2_1"  :
                    if (entityItem.lineCount == 1) {
                        switch (entityItem.styleHeight) {
                            case 0:
                                viewPagerHeight = DensityUtils.getScaledSize(224) * 2 + paddingTop + paddingBottom + spacing;
                                break;
                            case 1:
                                viewPagerHeight = DensityUtils.getScaledSize(162) * 2 + paddingTop + paddingBottom + spacing;
                                break;
                            default :
                                // 不显示
                        }
                    } else {
                        switch (entityItem.styleHeight) {
                            case 0:
                                viewPagerHeight = DensityUtils.getScaledSize(224) + paddingTop + paddingBottom;
                                break;
                            case 1:
                                viewPagerHeight = DensityUtils.getScaledSize(162) + paddingTop + paddingBottom;
                                break;
                            default :
                                // 不显示
                        }
                    }

                    break;

            }
        }
        // A result of 0 makes bindEntity give both the background and the pager zero height.
        return viewPagerHeight;
    }
}
