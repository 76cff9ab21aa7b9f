/*
 * Shows a three-part live-video floor: one large item on the left and two stacked items on the
 * right. It inflates a fixed layout once and then only resizes and rebinds those views.
 * onRefreshView hands the work to AsyncExecutor through a LiveV712RefreshRunnable, which calls
 * refreshView. refreshView applies the sizes and then binds the presenter's three entities. Click
 * listeners read the package-visible entities array when tapped, so they follow whatever data was
 * bound last.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.entity.LiveFloorV712Entity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowV712Entity;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.home.floor.presenter.floor.LiveFloorV712Presenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LiveFloorV712Engine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLiveFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;

public class MallFloor_LiveV712 extends MallBaseFloor<LiveFloorV712Presenter> implements IMallLiveFloorUI {

    /**
     * Sizes, margins and text sizes are design units, always converted with FloorSizeUtil.toPx
     * before use.
     */
    private static final int LIVE_TAG_WIDTH = 86;
    private static final int LIVE_TAG_HEIGHT = 32;
    private static final int LIVE_TAG_MARGIN_LEFT = 19;
    private static final int LIVE_TAG_MARGIN_TOP = 19;

    private static final int LEFT_ITEM_HEIGHT = 330;
    private static final int RIGHT_ITEM_HEIGHT = 162;

    private static final int LEFT_TEXT_COVER_HEIGHT = 130;
    private static final int RIGHT_TEXT_COVER_HEIGHT = 80;

    private static final int LEFT_TV_MARGIN_LEFT = 20;
    private static final int LEFT_TV_MARGIN_RIGHT = 21;
    private static final int LEFT_TITLE_MARGIN_TYPE = 10;
    private static final int LEFT_TITLE_MARGIN_BOTTOM = 19;

    private static final int RIGHT_TV_PADDING_LEFT = 10;
    private static final int RIGHT_TV_PADDING_BOTTOM = 12;

    private static final int TEXT_SIZE_24 = 24;
    private static final int TEXT_SIZE_28 = 28;
    private static final int TEXT_SIZE_32 = 32;
    private static final int DIVIDER_WIDTH = 6;

    /**
     * Holds the entities last bound by adaptData, read by index by the click listeners. It starts
     * as three null slots.
     */
    LiveShowV712Entity[] entities;

    private TextView leftTypeTv;
    private TextView leftTitleTv;
    private TextView rightTopTypeTv;
    private TextView rightBottomTypeTv;
    private View coverView;
    private LiveVideoTagLayout tagLayout;
    private SimpleDraweeView leftItemView;
    private SimpleDraweeView rightTopItemView;
    private SimpleDraweeView rightBottomItemView;


    public MallFloor_LiveV712(Context context) {
        super(context);
        // The views must exist before any refresh, because resetSize and adaptData use these
        // fields without null checks.
        initView();
    }

    @Override
    protected LiveFloorV712Presenter createPresenter() {
        return new LiveFloorV712Presenter(LiveFloorV712Entity.class, LiveFloorV712Engine.class);
    }

    public void initView() {
        entities = new LiveShowV712Entity[3];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout to this floor, so the returned view is this
        // floor itself. That is also why the unqualified findViewById below finds the cover view.
        View view = inflater.inflate(R.layout.floor_live712, this, true);

        tagLayout = (LiveVideoTagLayout) view.findViewById(R.id.live_tag_view);
        leftItemView = (SimpleDraweeView) view.findViewById(R.id.left_item_drawee_view);
        rightTopItemView = (SimpleDraweeView) view.findViewById(R.id.right_item_drawee_view_top);
        rightBottomItemView = (SimpleDraweeView) view.findViewById(R.id.right_item_drawee_view_bottom);
        coverView = findViewById(R.id.cover_view);
        leftTitleTv = (TextView) view.findViewById(R.id.title_tv);
        leftTypeTv = (TextView) view.findViewById(R.id.type_tv);
        rightTopTypeTv = (TextView) view.findViewById(R.id.top_type_tv);
        rightBottomTypeTv = (TextView) view.findViewById(R.id.bottom_type_tv);

        // Both right-hand type labels get this one gradient instance. It fades from fully
        // transparent, since the alpha byte of 0xffffff is zero, to half-transparent black, which
        // darkens behind the label text.
        GradientDrawable topDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xffffff, 0x7f000000});
        rightTopTypeTv.setBackgroundDrawable(topDrawable);
        rightBottomTypeTv.setBackgroundDrawable(topDrawable);

        GradientDrawable coverDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xffffff, 0x66000000});
        coverView.setBackgroundDrawable(coverDrawable);
        leftItemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightTopItemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightBottomItemView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        leftItemView.setOnClickListener(new LiveV712LeftClickListener(this));

        rightTopItemView.setOnClickListener(new LiveV712RightTopClickListener(this));

        rightBottomItemView.setOnClickListener(new LiveV712RightBottomClickListener(this));

    }

    /**
     * Sets sizes in code on the inflated views. Every cast requires those views to sit directly in
     * a RelativeLayout in floor_live712.
     */
    private void resetSize() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftItemView.getLayoutParams();
        lp.setMargins(0, 0, FloorSizeUtil.toPx(DIVIDER_WIDTH), 0);
        lp.height = FloorSizeUtil.toPx(LEFT_ITEM_HEIGHT);
        // The left item takes whatever width the right column and divider leave. For example, an
        // inner width of 700 px, a right width of 240 px and a 6 px divider leave 454 px.
        lp.width = presenter.getLayoutInnerWidth() - presenter.getRightItemWidth() - FloorSizeUtil.toPx(DIVIDER_WIDTH);
        leftItemView.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
        lp.width = FloorSizeUtil.toPx(LIVE_TAG_WIDTH);
        lp.height = FloorSizeUtil.toPx(LIVE_TAG_HEIGHT);
        lp.setMargins(FloorSizeUtil.toPx(LIVE_TAG_MARGIN_LEFT), FloorSizeUtil.toPx(LIVE_TAG_MARGIN_TOP), 0, 0);
        tagLayout.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        lp.height = FloorSizeUtil.toPx(LEFT_TEXT_COVER_HEIGHT);
        coverView.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) leftTitleTv.getLayoutParams();
        lp.setMargins(0, 0, FloorSizeUtil.toPx(LEFT_TV_MARGIN_RIGHT), FloorSizeUtil.toPx(LEFT_TITLE_MARGIN_BOTTOM));
        leftTitleTv.setLayoutParams(lp);
        leftTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(TEXT_SIZE_24));

        lp = (RelativeLayout.LayoutParams)leftTypeTv.getLayoutParams();
        lp.setMargins(FloorSizeUtil.toPx(LEFT_TV_MARGIN_LEFT), 0, FloorSizeUtil.toPx(LEFT_TV_MARGIN_RIGHT), FloorSizeUtil.toPx(LEFT_TITLE_MARGIN_TYPE));
        leftTypeTv.setLayoutParams(lp);
        leftTypeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(TEXT_SIZE_32));

        lp = (RelativeLayout.LayoutParams) rightTopItemView.getLayoutParams();
        lp.height = FloorSizeUtil.toPx(RIGHT_ITEM_HEIGHT);
        lp.width = presenter.getRightItemWidth();
        rightTopItemView.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) rightTopTypeTv.getLayoutParams();
        lp.height = FloorSizeUtil.toPx(RIGHT_TEXT_COVER_HEIGHT);
        rightTopTypeTv.setLayoutParams(lp);
        rightTopTypeTv.setPadding(FloorSizeUtil.toPx(RIGHT_TV_PADDING_LEFT), 0, 0, FloorSizeUtil.toPx(RIGHT_TV_PADDING_BOTTOM));
        rightTopTypeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(TEXT_SIZE_28));

        lp = (RelativeLayout.LayoutParams) rightBottomItemView.getLayoutParams();
        // The top margin of one divider separates the two right items vertically, matching the gap
        // beside the left item.
        lp.setMargins(0, FloorSizeUtil.toPx(DIVIDER_WIDTH), 0, 0);
        lp.height = FloorSizeUtil.toPx(RIGHT_ITEM_HEIGHT);
        lp.width = presenter.getRightItemWidth();
        rightBottomItemView.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) rightBottomTypeTv.getLayoutParams();
        lp.height = FloorSizeUtil.toPx(RIGHT_TEXT_COVER_HEIGHT);
        rightBottomTypeTv.setLayoutParams(lp);
        rightBottomTypeTv.setPadding(FloorSizeUtil.toPx(RIGHT_TV_PADDING_LEFT), 0, 0, FloorSizeUtil.toPx(RIGHT_TV_PADDING_BOTTOM));
        rightBottomTypeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(TEXT_SIZE_28));
    }

    /**
     * Sizes are reapplied before binding so the presenter's widths are current for this refresh.
     */
    final void refreshView() {
        resetSize();
        LiveShowV712Entity[] entities = presenter.getEntities();
        adaptData(entities);
    }

    /**
     * Binds entity 0 to the left item and entities 1 and 2 to the right items. The array must hold
     * at least three non-null entries, because each index is read without a check. A null array
     * returns early and keeps the previous entities.
     */
    private void adaptData(LiveShowV712Entity[] entities) {
        if (entities == null) {
            return;
        }
        // Replacing the field here is what makes the click listeners act on the new data.
        this.entities = entities;
        LiveShowV712Entity liveShow = entities[0];
        //直播状态
        if (liveShow.status == 1) {
            // init runs only while the tag has no children, so repeated refreshes do not add its
            // content again.
            if (tagLayout.getChildCount() == 0) {
                tagLayout.init();
            }
            // A .gif or .gif.webp cover stops the tag animation, and any other cover plays it.
            if (!TextUtils.isEmpty(liveShow.atImg) && (liveShow.atImg.toLowerCase().endsWith(".gif") || liveShow.atImg.toLowerCase().endsWith(".gif.webp"))) {
                tagLayout.stop();
            } else {
                tagLayout.play();
            }
        }
        //左侧主视窗内容
        leftTypeTv.setText(liveShow.type);
        leftTitleTv.setText(liveShow.title);
        leftItemView.setBackgroundColor(0xffDBE0E6);
        // The left item shows atImg, while both right items below show image instead.
        FloorImageLoader.displayImageWithPlaceholder(leftItemView, liveShow.atImg, false);
        //右上方视窗内容
        liveShow = entities[1];
        rightTopItemView.setBackgroundColor(0xffDBE0E6);
        FloorImageLoader.displayImageWithPlaceholder(rightTopItemView, liveShow.image, false);
        rightTopTypeTv.setText(liveShow.type);
        //右下方视窗内容
        liveShow = entities[2];
        rightBottomItemView.setBackgroundColor(0xffDBE0E6);
        FloorImageLoader.displayImageWithPlaceholder(rightBottomItemView, liveShow.image, false);
        rightBottomTypeTv.setText(liveShow.type);
    }

    @Override
    public void onRefreshView(FloatFloorModel floorModel) {
        AsyncExecutor.execute(new LiveV712RefreshRunnable(this));
    }
}
