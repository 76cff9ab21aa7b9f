/*
 * Shows products in a horizontally scrolling RecyclerView, optionally followed by one trailing
 * "more" cell. update copies the entity's product list and reads item size, spacing, more-cell
 * settings and background from the first product's config. It then sizes the RecyclerView and
 * tells the adapter to redraw. The adapter and the spacing decoration read the shared productList,
 * showMore, more-cell size and spacing values that update sets. Cells use BabelFreelyCPView for
 * the style custom_product_flexible_4 and BabelFlexibleView for any other style. initView must run
 * before update, because it creates the RecyclerView, the adapter and the decoration.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleMoreEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 横排滑动floor
 * custom_product_flexible_4 使用 BabelFreelyCPView，其余样式使用 BabelFlexibleView
 */
public class BabelFlexibleHorizontal extends FrameLayout implements FloorView<WaresEntity> {
    /**
     * Refilled on every update; the adapter reads positions straight from this list.
     */
    List<ProductEntity> productList = new ArrayList<ProductEntity>();
    FlexibleMoreEntity moreEntity;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private Context mContext;
    /**
     * Set in update: mWidth feeds the more-cell size, and mHeight sets the list height.
     */
    private int mWidth, mHeight;
    private SpacesItemDecoration spacesDecoration;
    private JDDisplayImageOptions imageOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(null);
    WaresEntity wares;
    /**
     * True only when the first product's config has showMore equal to 1; it adds one extra item to
     * the adapter count.
     */
    private boolean showMore = false;
    private int moreWidth, moreHeight;

    public BabelFlexibleHorizontal(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView(String blockType) {
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setFocusable(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // 创建Adapter
        mAdapter = new ItemAdapter(blockType);
        mRecyclerView.setAdapter(mAdapter);
        spacesDecoration = new SpacesItemDecoration();
        mRecyclerView.addItemDecoration(spacesDecoration);
        addView(mRecyclerView);
    }

    @Override
    public void update(@NonNull WaresEntity wares) {
        this.wares = wares;
        productList.clear();
        productList.addAll(wares.productInfoList);
        // Reset before the size check so an empty list never shows a more cell.
        showMore = false;
        // 容错
        if (productList.size() > 0) {

            WaresConfigEntity configEntity = productList.get(0).p_waresConfigEntity;
            showMore = configEntity.showMore == 1 ? true : false;
            moreEntity = configEntity.moreConfig;

            // Scales p_width from a 375-wide design to the screen and divides by 3, truncating at
            // each step. On a 1080 px screen with p_width 300 this is 1080 * 300 / 375 / 3 = 288.
            // With p_height 400 the height is 288 * 400 / 300 = 384.
            mWidth = DensityUtils.getScreenWidth() * configEntity.p_width / 375 / 3;
            mHeight = mWidth * configEntity.p_height / configEntity.p_width;
            if (showMore && moreEntity != null) {
                // The more cell is scaled by the same ratio as the items: moreEntity.width 150,
                // with mWidth 288 and p_width 300, gives 150 * 288 / 300 = 144 px.
                moreWidth = moreEntity.width * mWidth / configEntity.p_width;
                moreHeight = moreEntity.height * mWidth / configEntity.p_width;
            }
            // List height adds room for the top and bottom offsets that the decoration gives every
            // cell.
            FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeight+2*configEntity.p_udBorderPx);
            mRecyclerView.setLayoutParams(lp);
            spacesDecoration.setSpace(configEntity.p_lrBorderPx, configEntity.p_udBorderPx);
            setBackgroundColor(BabelColorUtils.parseColor(productList.get(0).p_backgroundColor, -394759));
        }
        // Runs even when the list is empty, so stale cells are cleared.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only the field matching the cell kind is set; for the more cell both stay null.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        BabelFlexibleView productView;
        BabelFreelyCPView freelyView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemAdapter extends RecyclerView.Adapter {
        private String mStyle;
        final BabelFlexibleHorizontal owner = BabelFlexibleHorizontal.this;

        public ItemAdapter(String style) {
            super();
            this.mStyle = style;
        }

        public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            ItemViewHolder holder;
            // View type 0 is a product cell; any other type is the trailing more cell.
            if (viewType == 0) {
                if ("custom_product_flexible_4".equals(mStyle)) {// 自由组合新样式4
                    BabelFreelyCPView view = new BabelFreelyCPView(mContext);
                    view.initView(mStyle);
                    holder = new ItemViewHolder(view);
                    holder.freelyView = view;
                } else {
                    BabelFlexibleView view = new BabelFlexibleView(mContext);
                    view.initView(mStyle);
                    holder = new ItemViewHolder(view);
                    holder.productView = view;
                }
            } else {
                RelativeLayout rl = new RelativeLayout(mContext);
                SimpleDraweeView moreView = new SimpleDraweeView(mContext);
                moreView.setImageResource(R.drawable.babel_flexible_look_more);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Without a moreEntity, the bundled image keeps its natural size. With one, the
                // size computed in update applies and the configured picture is loaded into the
                // view.
                if (moreEntity != null) {
                    rlp.height = moreHeight;
                    rlp.width = moreWidth;
                    JDImageUtils.displayImage(moreEntity.picUrl, moreView, imageOptions, false);
                }
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                rl.addView(moreView, rlp);
                holder = new ItemViewHolder(rl);
            }
            return holder;
        }

        public void bindItemHolder(ItemViewHolder holder, final int position) {
            // The holder kind always matches the position kind, because both come from
            // getItemViewType. mStyle picks which holder field to update, just as it picked which
            // one to set at creation.
            if (getItemViewType(position) == 0) {
                if ("custom_product_flexible_4".equals(mStyle)) {// 自由组合新样式4
                    holder.freelyView.update(productList.get(position));
                } else {
                    holder.productView.update(productList.get(position));
                }
            } else {
                // 查看更多
                holder.itemView.setOnClickListener(new FlexibleMoreClickListener(this));
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((ItemViewHolder) holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            // The position just past the last product is the more cell; it exists only while
            // showMore adds it to the count.
            if (position == productList.size()) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            // For example, 5 products with showMore gives 6 items: positions 0 to 4 are products
            // and 5 is the more cell.
            return productList.size() + (showMore ? 1 : 0);
        }
    }

    /**
     * Outer edges get the full horizontal spacing, and each inner side gets half, so two
     * neighbours end up the full spacing apart. Every cell gets the same top and bottom offset.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int mLeft = 0, mTop = 0;

        public void setSpace(int left, int top) {
            this.mLeft = left;
            this.mTop = top;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With a left spacing of 20, the first cell gets 20 left and 10 right, middle cells 10
            // and 10, and the last 10 and 20. A single item counts as first, so it gets 20 and 10.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = mLeft;
                outRect.right = mLeft / 2;
                outRect.bottom = mTop;
                outRect.top = mTop;
            } else if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.left = mLeft / 2;
                outRect.right = mLeft;
                outRect.bottom = mTop;
                outRect.top = mTop;
            } else {
                outRect.left = mLeft / 2;
                outRect.right = mLeft / 2;
                outRect.bottom = mTop;
                outRect.top = mTop;
            }
        }
    }
}
