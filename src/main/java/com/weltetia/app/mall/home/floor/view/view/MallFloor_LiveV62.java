/*
 * Builds a live-video floor as a RelativeLayout, with one large top item and a horizontal row of
 * smaller items below it. All views are created in code on each refresh. The presenter supplies
 * entities by index: index 0 feeds the top item and indices 1 onward feed the row. It also
 * supplies item heights, widths and the divider size. A refresh from any thread is routed to the
 * main thread, which clears the children and rebuilds both halves. Each built item gets a click
 * listener that opens the entity's jump and records a click with its index.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.entity.LiveFloorV62Entity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowV62Entity;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.home.floor.presenter.floor.LiveFloorV62Presenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LiveFloorV62Engine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLiveFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.ui.RoundedRectDrawable;

public class MallFloor_LiveV62 extends MallBaseFloor<LiveFloorV62Presenter> implements IMallLiveFloorUI {

    public MallFloor_LiveV62(Context context) {
        super(context);
    }

    @Override
    protected LiveFloorV62Presenter createPresenter() {
        return new LiveFloorV62Presenter(LiveFloorV62Entity.class, LiveFloorV62Engine.class);
    }

    /**
     * Views may only be changed on the main thread. Off-thread calls are re-dispatched by method
     * name and parameter types, so renaming onRefreshViewOnMainThread or changing its signature
     * would break that path.
     */
    @Override
    public void onRefreshView(FloatFloorModel floorModel) {
        if (isMainThread()) {
            onRefreshViewOnMainThread(floorModel);
        } else {
            postToMainThread("onRefreshViewOnMainThread", new Class[]{FloatFloorModel.class}, floorModel);
        }
    }

    /**
     * Rebuilds the whole floor from the presenter's current data rather than updating existing
     * views.
     */
    protected void onRefreshViewOnMainThread(FloatFloorModel floorModel) {
        int count = getChildCount();
        // Clearing first keeps repeated refreshes from stacking duplicate halves.
        if (count > 0) {
            this.removeAllViews();
        }
        // A null top entity gives a null view, so the top half is simply omitted.
        RelativeLayout topItemView = generateTopHalfView(presenter.getItemEntity(0));
        if (topItemView != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, presenter.getTopItemHeight());
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            this.addView(topItemView, lp);
        }

        // A null result here means fewer than two items, so the row is omitted.
        LinearLayout bottomLayout = generateBottomHalfView(this.presenter);
        if (bottomLayout != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, presenter.getBottomItemHeight());
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The top margin of one divider width separates the row from the top item.
            lp.setMargins(0, presenter.getItemDividerWidth(), 0, 0);
            this.addView(bottomLayout, lp);
        }


    }

    /**
     * Creates the large first item: a cropped image with a placeholder colour, an optional live
     * tag, a bottom gradient, a type line and a title line. All are stacked in a RelativeLayout.
     */
    private RelativeLayout generateTopHalfView(LiveShowV62Entity entity) {
        if (entity == null) {
            return null;
        }
        RelativeLayout rootLayout = new RelativeLayout(getContext());
        int itemHeight = this.presenter.getTopItemHeight();
        // 直播图片
        SimpleDraweeView drawee = new SimpleDraweeView(getContext());
        drawee.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
        drawee.setBackgroundColor(0xffDBE0E6);
        FloorImageLoader.displayImageWithPlaceholder(drawee, entity.atImg, false);
        rootLayout.addView(drawee);

        // 直播状态
        if (entity.status == 1) {
            final LiveVideoTagLayout liveTagLayout = new LiveVideoTagLayout(getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    FloorSizeUtil.toPx(86), FloorSizeUtil.toPx(32));
            lp.setMargins(FloorSizeUtil.toPx(18), FloorSizeUtil.toPx(16), 0, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            liveTagLayout.setLayoutParams(lp);
            liveTagLayout.init();
            rootLayout.addView(liveTagLayout);
            // A .gif or .gif.webp image is likely animated itself, so the tag is stopped. Any
            // other image, or an empty one, plays the tag animation.
            if (!TextUtils.isEmpty(entity.atImg) && (entity.atImg.toLowerCase().endsWith(".gif") || entity.atImg.toLowerCase().endsWith(".gif.webp"))) {
                liveTagLayout.stop();
            } else {
                liveTagLayout.play();
            }
        }

        // item底部阴影
        View bottomShadow = new View(getContext());
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xffffff, 0x7f000000});
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomShadow.setLayoutParams(layoutParam);
        bottomShadow.setBackgroundDrawable(drawable);
        rootLayout.addView(bottomShadow);

        // Both text lines are anchored to the bottom edge. The type line's bottom margin of 51 is
        // larger than the title's 18, so the type sits above the title.
        int tvMargin = FloorSizeUtil.toPx(20);
        // 直播类型
        TextView typeTv = new TextView(getContext());
        typeTv.setIncludeFontPadding(false);
        typeTv.setTextColor(Color.WHITE);
        typeTv.setSingleLine();
        typeTv.setEllipsize(TextUtils.TruncateAt.END);
        typeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(32));
        typeTv.setText(entity.type);
        RelativeLayout.LayoutParams tvParam2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParam2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvParam2.setMargins(tvMargin, 0, tvMargin, FloorSizeUtil.toPx(51));
        typeTv.setLayoutParams(tvParam2);
        rootLayout.addView(typeTv);

        // 直播标题
        TextView titleTv = new TextView(getContext());
        titleTv.setIncludeFontPadding(false);
        titleTv.setTextColor(Color.WHITE);
        titleTv.setSingleLine();
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(24));
        titleTv.setText(entity.title);
        RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvParam.setMargins(tvMargin, 0, tvMargin, FloorSizeUtil.toPx(18));
        titleTv.setLayoutParams(tvParam);
        rootLayout.addView(titleTv);

        // The top item always reports index 0, whatever its list position is.
        rootLayout.setOnClickListener(new LiveV62FirstShowClickListener(this, entity));
        return rootLayout;
    }


    /**
     * Builds the lower row from entities 1 to getItemCount()-1. Each item has the presenter's
     * width, and items are separated by left margins of one divider width.
     */
    private LinearLayout generateBottomHalfView(LiveFloorV62Presenter presenter) {
        if (presenter == null) {
            return null;
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        boolean reserved = false;
        int count = presenter.getItemCount();
        // Index 0 belongs to the top item, so the row needs at least two entities.
        if (count >= 2) {
            int itemWidth = presenter.getItemWidth();
            int dividerWidth = presenter.getItemDividerWidth();
            // For example, with four items this builds entries 1, 2 and 3. Entries 2 and 3 get a
            // divider-width left margin and entry 1 starts flush at the left edge.
            for (int i = 1; i < presenter.getItemCount(); i++) {
                LiveShowV62Entity itemEntity = presenter.getItemEntity(i);
                if (itemEntity == null) {
                    // Null entries are skipped without leaving a gap. The margin choice still
                    // depends on the index, so if entry 1 is null, entry 2 keeps its left margin.
                    continue;
                }
                RelativeLayout itemView = generateBottomItemView(itemEntity, i);
                if (itemView != null) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    if (i != 1) {
                        lp.setMargins(dividerWidth, 0, 0, 0);
                    } else {
                        lp.setMargins(0, 0, 0, 0);
                    }
                    layout.addView(itemView, lp);
                }
            }
            // This is set as soon as the count allows a row, even if every entry was null, in
            // which case an empty layout is returned.
            reserved = true;
        }
        if (reserved) {
            return layout;
        }
        return null;
    }

    /**
     * Builds one row item: an image at the top that is 157 units tall, a "直播" badge, and a white
     * strip along the bottom that is 60 units tall and holds the entity's type. All sizes go
     * through FloorSizeUtil.toPx.
     */
    private RelativeLayout generateBottomItemView(final LiveShowV62Entity entity, final int num) {
        if (entity == null) {
            return null;
        }
        RelativeLayout rootLayout = new RelativeLayout(getContext());
        SimpleDraweeView imgView = new SimpleDraweeView(getContext());
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, FloorSizeUtil.toPx(157));
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imgView.setLayoutParams(param);
        imgView.setBackgroundColor(0xffDBE0E6);
        // Row items show the image field, while the top item uses atImg.
        FloorImageLoader.displayImageWithPlaceholder(imgView, entity.image, false);
        rootLayout.addView(imgView);

        TextView orderTv = new TextView(getContext());
        orderTv.setGravity(Gravity.CENTER);
        orderTv.setTextColor(Color.WHITE);
        orderTv.setIncludeFontPadding(false);
        orderTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(22));
        orderTv.setText("直播");
        orderTv.setBackgroundDrawable(new RoundedRectDrawable(0x59000000, FloorSizeUtil.toPx(15), 0));
        RelativeLayout.LayoutParams orderParam = new RelativeLayout.LayoutParams(
                FloorSizeUtil.toPx(70), FloorSizeUtil.toPx(30));
        orderParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        orderParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        final int end = FloorSizeUtil.toPx(10);
        // The badge's 70-unit bottom margin is the 60-unit type strip plus a 10-unit gap, so the
        // badge floats just above the strip at the right edge.
        orderParam.setMargins(0, 0, end, FloorSizeUtil.toPx(70));
        orderTv.setLayoutParams(orderParam);
        rootLayout.addView(orderTv);

        TextView typeTv = new TextView(getContext());
        typeTv.setGravity(Gravity.CENTER);
        typeTv.setSingleLine();
        typeTv.setEllipsize(TextUtils.TruncateAt.END);
        // The same 10-unit value pads the single-line type text on both sides before it is cut off
        // with an ellipsis.
        typeTv.setPadding(end, 0, end, 0);
        typeTv.setTextColor(0xff222222);
        typeTv.setIncludeFontPadding(false);
        typeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(28));
        typeTv.setText(entity.type);
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, FloorSizeUtil.toPx(60));
        titleParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        typeTv.setLayoutParams(titleParam);
        typeTv.setBackgroundColor(Color.WHITE);
        rootLayout.addView(typeTv);

        // num is the entity's index in the presenter list, which the listener uses in its click
        // label.
        rootLayout.setOnClickListener(new LiveV62ShowClickListener(this, entity, num));
        return rootLayout;
    }
}
