/*
 * Builds a home-page floor that shows a horizontally scrolling row of activity cards. On each
 * refresh it clears its children and asks the presenter to rebuild its element list. It then hides
 * itself when there are too few items, or adds a new horizontal list backed by
 * LadyActivityAdapter. The adapter reads elements by position from that same presenter and fills
 * each card's two images, an optional gradient label and a gradient subtitle. ViewHolder sizes
 * each card and its children through FloorSizeUtil, and a scroll listener reports a slide event.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.entity.LadyActivityFloorEntity;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.presenter.floor.LadyActivityFloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LadyActivityFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.personel.view.HorizontalRecyclerView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 首页女人频道活动楼
 */
public class MallFloor_Lady_Activity extends MallBaseFloor<LadyActivityFloorPresenter> implements IMallFloorUI {
    public MallFloor_Lady_Activity(Context context) {
        super(context);
    }

    @Override
    protected LadyActivityFloorPresenter createPresenter() {
        // The adapter and the refresh logic read all item data through the presenter built here
        // with its entity and engine classes.
        return new LadyActivityFloorPresenter(LadyActivityFloorEntity.class, LadyActivityFloorEngine.class);
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        // Clearing first keeps repeated refreshes from stacking one list on top of another.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        // This must run before getItemCount so the count and the later getItemElement calls see
        // the rebuilt list.
        presenter.updateElementsList();
        // For example, with a minimum of 3 and only 2 items the floor is hidden, and no list is
        // created since the old one was already removed.
        if (presenter.getItemCount() < presenter.getMinItemCount()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            HorizontalRecyclerView recyclerView = new HorizontalRecyclerView(getContext());
            // The height of 280 matches the item height set in
            // ViewHolder, so items fill the list vertically.
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, FloorSizeUtil.toPx(280)));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(new LadyActivityAdapter(presenter));
            addView(recyclerView);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Each non-idle state change reports, so a drag that turns into a fling sends
                    // the event once for DRAGGING and again for SETTLING.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        JDMtaUtils.onClickWithPageId(getContext(), "Home_SpecialRecomFloorSlide", ExpoManager.PAGE_ID, getFloorId(), "Home_Main");
                    }
                }
            });
        }

    }

    class LadyActivityAdapter extends RecyclerView.Adapter {
        private LadyActivityFloorPresenter presenter;

        public LadyActivityAdapter(LadyActivityFloorPresenter presenter) {
            this.presenter = presenter;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // No parent is passed to the inflate call, so ViewHolder assigns the card's
            // RecyclerView.LayoutParams itself.
            return new ViewHolder(ImageUtil.inflate(R.layout.home_lady_activity_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Without a presenter or an element for this position, the method returns and binds
            // nothing.
            if (presenter == null) return;
            FloorElement itemElement = presenter.getItemElement(position);

            if (itemElement == null) return;

            ViewHolder viewHolder = (ViewHolder) holder;
            FloorImageLoader.displayImage(viewHolder.sdv_bgImg, itemElement.getBgImg());
            FloorImageLoader.displayImage(viewHolder.sdv_img, itemElement.getImg());

            // 由缺省值构造标签的渐变背景
            if (!TextUtils.isEmpty(itemElement.getLabel())) {
                viewHolder.tv_label.setVisibility(View.VISIBLE);
                int[] colors = ColorUtil.parseGradientColors(itemElement.getLabelBgColor(), 0xFFFFA057, true);
                // If no colors were parsed, the label falls back to a fixed orange-to-red pair.
                if (colors == null) {
                    colors = new int[]{0xFFFFA057, 0xFFFF3907};
                } else {
                    // A single parsed color is doubled because a gradient needs two stops, so {c}
                    // becomes {c, c} and gives a flat fill.
                    if (colors.length < 2) {
                        colors = new int[]{colors[0], colors[0]};
                    }
                }
                GradientDrawable targetDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                // A radius of 16 is half the label height of 32 set in ViewHolder, which rounds
                // the label into a pill.
                targetDrawable.setCornerRadius(FloorSizeUtil.toPx(16));
                viewHolder.tv_label.setBackgroundDrawable(targetDrawable);
                viewHolder.tv_label.setText(itemElement.getLabel());
            } else {
                viewHolder.tv_label.setVisibility(View.GONE);
            }

            viewHolder.tv_subtitle.setText(itemElement.getSubtitle());
            // 由缺省值构造渐变文字
            int[] colors = ColorUtil.parseGradientColors(itemElement.getSubtitleColor(), 0xFFFF9A33, true);
            // The 0xFFFF9A33 fallback repeats the default given to the parser, covering the case
            // where the parse returns no colors.
            viewHolder.tv_subtitle.setTextGradientWithDefault(GradientTextView.GradientType.LeftToRight, colors, 0xFFFF9A33);

            // 事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpEntity jump = itemElement.getJump();
                    // The jump runs only when the tap is not flagged as a fast click and the
                    // element carries a jump entity; otherwise the tap does nothing.
                    if (!JumpUtil.isFastClick()) {
                        if (jump != null) {
                            JumpUtil.execJump(getContext(),
                                    this, jump.getSrv(), "", jump);
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // With no presenter the list shows zero cards, which matches the early return in
            // onBindViewHolder.
            return presenter == null ? 0 : presenter.getItemCount();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv_bgImg;
        private SimpleDraweeView sdv_img;
        private TextView tv_label;
        private GradientTextView tv_subtitle;

        /**
         * Sizes are set once per holder, so every recycled card keeps the same geometry. The
         * values are design units converted by FloorSizeUtil.toPx.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sdv_bgImg = itemView.findViewById(R.id.sdv_bgImg);
            sdv_img = itemView.findViewById(R.id.sdv_img);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);


            // 整个item
            itemView.setLayoutParams(new RecyclerView.LayoutParams(FloorSizeUtil.toPx(220), FloorSizeUtil.toPx(280)));
            // 图片
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdv_img.getLayoutParams();
            // The image is 140 by 156, sits 30 below the card top, and has 16 of bottom padding,
            // leaving about 140 of drawn height.
            if (layoutParams != null) {
                layoutParams.width = FloorSizeUtil.toPx(140);
                layoutParams.height = FloorSizeUtil.toPx(156);
                layoutParams.setMargins(0, FloorSizeUtil.toPx(30), 0,0);
                sdv_img.setLayoutParams(layoutParams);
            }
            sdv_img.setPadding(0, 0, 0, FloorSizeUtil.toPx(16));
            // 标签
            layoutParams = (RelativeLayout.LayoutParams) tv_label.getLayoutParams();
            // Margins of 38 on each side of the 220-wide card cap the label at 144 wide. The label
            // is 32 tall, which pairs with the corner radius used in binding.
            if (layoutParams != null) {
                layoutParams.height = FloorSizeUtil.toPx(32);
                layoutParams.setMargins(FloorSizeUtil.toPx(38), 0, FloorSizeUtil.toPx(38), 0);
            }
            // The size is given in pixels because toPx has already converted the design value.
            tv_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(20));
            tv_label.setPadding(FloorSizeUtil.toPx(10), 0, FloorSizeUtil.toPx(10), 0);
            // 文字
            layoutParams = (RelativeLayout.LayoutParams) tv_subtitle.getLayoutParams();
            if (layoutParams != null) {
                // Side margins of 20 leave the subtitle 180 wide, and it sits 51 above the card
                // bottom.
                layoutParams.setMargins(FloorSizeUtil.toPx(20), 0, FloorSizeUtil.toPx(20), FloorSizeUtil.toPx(51));
            }
            tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(26));
        }
    }

}
