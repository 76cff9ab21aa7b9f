/*
 * Shows an advertising floor in one of two styles chosen by initView. Theme 2 is a background
 * image above a horizontal RecyclerView of product cards, with an add-to-cart button. Theme 3 is a
 * background image behind a three-column product view. initView must run before update, because
 * update switches on the stored style and the bind methods use the views that initView found. Each
 * bind stores the entity in mEntity, posts an exposure event on the default EventBus, sizes the
 * background from the template's picture ratio and then fills the products. The inner adapter
 * reads mList and mEntity directly.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelAdapter;
import com.weltetia.common.babel.view.view.BabelAdvertProduct3Col;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelAdProductLayout extends FrameLayout implements FloorView<PicEntity> {

    private Context mContext;
    /**
     * Last entity bound; canSlide and the adapter read its template config, so both report the
     * non-slide, empty state until the first bind.
     */
    PicEntity mEntity;
    /**
     * Products shown by the adapter; cleared and refilled on every theme 2 bind.
     */
    private List<ProductData> mList = new ArrayList<>();
    private String style;

    //theme_2
    private SimpleDraweeView backgroundView;
    private RecyclerView productRecycler;
    private Button purchaseButton;//一键加购button
    /**
     * Products for the add-to-cart button; whether it is empty decides the button's visibility.
     */
    List<ProductData> cartProductList = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;

    //theme_3
    private BabelAdvertProduct3Col threeColumnView;
    /**
     * Smallest bottom padding, in px, for the theme 3 column view; also the floor that the
     * template's padding cannot go below.
     */
    private int bottomPaddingPx = DensityUtils.dip2px(5); //底部添加默认5dp的内容
    BabelAdapter babelAdapter;
    JDDialog dialog;

    public BabelAdProductLayout(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView(String s) {
        // Stored because update and onConfigurationChanged switch on it; an empty or unmatched
        // style inflates nothing.
        this.style = s;

        if (!TextUtils.isEmpty(style)) {
            switch (style) {
                case "advertProduct_theme_2":
                    initThemeTwoView();
                    break;

                case "advertProduct_theme_3":
                    initThemeThreeView();
                    break;
                default:
                    break;
            }
        }
    }

    private void initThemeTwoView() {
        inflate(getContext(), R.layout.babel_advert_product_theme_2, this);
        productRecycler = findChild(this, R.id.rcvProductList);
        backgroundView = findChild(this, R.id.ivBackground);
        purchaseButton = findChild(this, R.id.keyPurchased);

        mAdapter = new ProductAdapter();
        productRecycler.setAdapter(mAdapter);
        productRecycler.setFocusable(false);

        // Horizontal so that in slide mode the extra cards scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        productRecycler.setLayoutManager(layoutManager);
        // The decoration supplies the edge and item margins around each card.
        BackgroundDecoration backgroundDecoration = new BackgroundDecoration();
        productRecycler.addItemDecoration(backgroundDecoration);

        // The whole floor and the purchase button each get their own listener, built around this
        // layout.
        setOnClickListener(new ThemeTwoClickListener(this));

        purchaseButton.setOnClickListener(new PurchaseButtonClickListener(this));
    }


    private void initThemeThreeView() {
        inflate(getContext(), R.layout.babel_advert_product_theme_3, this);
        backgroundView = findChild(this, R.id.ivBackground);
        threeColumnView = findViewById(R.id.babel_advert_product_3col);
        // Hidden until bindThemeThree has at least three products to show.
        threeColumnView.setVisibility(GONE);
    }

    @Override
    public void update(@NonNull PicEntity picEntity) {
        // Expects the style set by initView; a style with no case leaves the view unchanged.
        switch (style) {
            case "advertProduct_theme_2":
                bindThemeTwo(picEntity);
                break;

            case "advertProduct_theme_3":
                bindThemeThree(picEntity);
                break;

            default:
                break;
        }
    }

    private void bindThemeTwo(@NonNull PicEntity picEntity) {
        mEntity = picEntity;
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv",
                mEntity.p_babelId, mEntity.expoSrv, "Babel_CombiExpo"));
        setBackgroundColor(BabelColorUtils.parseColor(mEntity.p_backgroundColor, Color.TRANSPARENT));
        // Default height is 115dp. A non-zero product means both picture sides are non-zero, so
        // the division is safe; e.g. picWidth 750, picHeight 300, screen 1080px gives 300*1080/750
        // = 432px.
        int height = DensityUtils.dip2px(115);
        if (mEntity.tplCfg != null
                && mEntity.tplCfg.picHeight * mEntity.tplCfg.picWidth != 0) {
            height = mEntity.tplCfg.picHeight * DensityUtils.getScreenWidth()
                    / mEntity.tplCfg.picWidth;
        }
        backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), height));
        // Child 0 is the root of the inflated layout; it starts at the background height and is
        // enlarged below if cards are shown.
        getChildAt(0).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        JDImageUtils.displayImage(mEntity.pictureUrl, backgroundView);
        mList.clear();
        cartProductList.clear();
        if (mEntity.asynHideCartProductDataList != null) {
            cartProductList.addAll(mEntity.asynHideCartProductDataList);
        }
        //是否有一键加购的按钮
        if (mEntity.tplCfg != null && mEntity.tplCfg.shoppingCartFlag == 1 && cartProductList.size() > 0) {
            purchaseButton.setVisibility(VISIBLE);
        } else {
            purchaseButton.setVisibility(INVISIBLE);
        }
        if (mEntity.asynProductDataList != null) {
            mList.addAll(mEntity.asynProductDataList);
            // Cards are shown only with three or more products and showGoodsFlag 1; otherwise the
            // list is hidden and the container keeps the image height.
            if (mList.size() >= 3
                    && mEntity.tplCfg != null && mEntity.tplCfg.showGoodsFlag == 1) {
                // A throwaway card inflated with no parent and measured with unspecified specs
                // gives the card's natural height.
                View firstProduct = LayoutInflater.from(getContext()).inflate(R.layout.babel_advert_product_theme_2_item, null);
                firstProduct.measure(0, 0);

                // In slide mode cards are 105dp wide, which matches the measured sample. In fixed
                // mode they are (screen−30dp)/3 wide and their images grow with them, so the width
                // difference is added: at density 3 on 1080px, (1080−90)/3 = 330 and 105dp = 315,
                // so extra is the measured height + 15.
                int extra = canSlide() ? firstProduct.getMeasuredHeight() : (firstProduct.getMeasuredHeight() +
                        (DensityUtils.getScreenWidth() - DensityUtils.dip2px(30)) / 3 - DensityUtils.dip2px(105));
                // Container height is the background height, plus 15dp, plus the card height from
                // above.
                getChildAt(0).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height + DensityUtils.dip2px(15) + extra));

                productRecycler.setVisibility(View.VISIBLE);
            } else {
                productRecycler.setVisibility(GONE);
            }
            // Notified even when hidden, so the item count follows the refilled mList.
            mAdapter.notifyDataSetChanged();
        } else {
            productRecycler.setVisibility(GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void bindThemeThree(@NonNull PicEntity picEntity) {
        mEntity = picEntity;
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv",
                mEntity.p_babelId, mEntity.expoSrv, "Babel_CombiExpo"));
        List<ProductData> productList = mEntity.asynProductDataList;

        // Default height is 170dp, scaled by the same aspect rule as theme 2.
        int height = DensityUtils.dip2px(170);
        if (mEntity.tplCfg != null
                && mEntity.tplCfg.picHeight * mEntity.tplCfg.picWidth != 0) {
            height = mEntity.tplCfg.picHeight * DensityUtils.getScreenWidth()
                    / mEntity.tplCfg.picWidth;
        }
        // Reset to the image height on each bind; the branches below may stretch it to the
        // content.
        backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), height));

        // A null list or fewer than three products hides the column view.
        if (productList == null || productList.size() < 3) {
            threeColumnView.setVisibility(GONE);
        } else {
            // The tag holds the product list last rendered, so the costly re-render runs only
            // when the list is not equal to it; an equal list is only measured again to stretch
            // the background. A configuration change clears the tag to force a re-render.
            Object holderTag = threeColumnView.getTag();
            if (holderTag == null || !holderTag.equals(productList)) {
                int targetBottomPadding = bottomPaddingPx;
                // The tag is set before rendering, so a later bind with an equal list takes the
                // cheap branch.
                threeColumnView.setTag(productList);
                // The minimum padding is applied before measuring, so the measured height below
                // already includes it.
                threeColumnView.setPaddingBottom(targetBottomPadding);
                // The view stays INVISIBLE while it is filled and measured, and becomes VISIBLE
                // only after padding and background are settled.
                threeColumnView.setVisibility(View.INVISIBLE);
                threeColumnView.update(productList, mEntity);

                threeColumnView.measure(0, 0);
                int threeColumnHeight = threeColumnView.getMeasuredHeight();
                int maxPadding = bottomPaddingPx;
                // The template padding is scaled like the height and clamped to at least
                // bottomPaddingPx; e.g. bottomPadding 30 with picWidth 750 on 1080px gives 43px.
                if (mEntity.tplCfg != null
                        && mEntity.tplCfg.bottomPadding * mEntity.tplCfg.picWidth != 0) {
                    maxPadding = mEntity.tplCfg.bottomPadding * DensityUtils.getScreenWidth() / mEntity.tplCfg.picWidth;
                    if (maxPadding < bottomPaddingPx) {
                        maxPadding = bottomPaddingPx;
                    }
                }
                // Content taller than the image stretches the background to the content. Otherwise
                // the padding grows to fill the gap: height 432, measured 400, bottomPaddingPx 15
                // gives 432−400+15 = 47, then capped to a maxPadding of 43. The 15 is added back
                // because the measured height already contains it.
                if (threeColumnHeight > height) {
                    backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), threeColumnHeight));
                } else {
                    int remain = height - threeColumnHeight + bottomPaddingPx;
                    if (remain > maxPadding) remain = maxPadding;
                    threeColumnView.setPaddingBottom(remain);
                }
                threeColumnView.setVisibility(View.VISIBLE);
            } else {
                threeColumnView.measure(0, 0);
                if (threeColumnView.getMeasuredHeight() > height) {
                    backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), threeColumnView.getMeasuredHeight()));
                }
            }
        }

        // The click listener is replaced on every bind, so it always wraps this layout in its
        // current state.
        setOnClickListener(new ThemeThreeClickListener(this));

        JDImageUtils.displayImage(mEntity.pictureUrl, backgroundView);
    }

    /**
     * Slide mode is on only when the bound template's slide value is 1; it is false before any
     * bind.
     */
    public boolean canSlide() {
        return mEntity != null && mEntity.tplCfg != null && mEntity.tplCfg.slide == 1;
    }

    /**
     * Generic helper that returns the child already cast to the caller's expected view type.
     */
    private <T extends View> T findChild(View parent, int id) {
        return parent.findViewById(id);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (threeColumnView != null) {//横竖屏切换，清空已绘制的CellView
            threeColumnView.setTag(null);
        }
        // For theme 2, setting the adapter again recreates the holders, so applyItemSize runs with
        // the new screen width. For theme 3, the cleared tag forces a full re-render on the next
        // bind.
        switch (style) {
            case "advertProduct_theme_2":
                if (productRecycler != null && mAdapter != null) {
                    productRecycler.setAdapter(mAdapter);//重新设置adapter,刷新界面尺寸
                }
                break;
            case "advertProduct_theme_3":
                requestLayout();
                break;

            default:
                break;
        }
    }

    class BackgroundDecoration extends RecyclerView.ItemDecoration {

        private Paint paint;

        public BackgroundDecoration() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The last position is checked before position 0, so a list of one card gets the item
            // margin on its left and the edge margin on its right.
            int adapterPosition = parent.getChildPosition(view);
            if (adapterPosition == mAdapter.getItemCount() - 1) {
                outRect.set(LayoutUtils.getItemMargin(view.getContext()), 0, LayoutUtils.getEdgeMargin(view.getContext()), 0);
            } else if (adapterPosition == 0) {
                outRect.set(LayoutUtils.getEdgeMargin(view.getContext()), 0, 0, 0);
            } else {
                outRect.set(LayoutUtils.getItemMargin(view.getContext()), 0, 0, 0);
            }

        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            // The paint is transparent, so this fill covers the list bounds without changing what
            // shows.
            canvas.drawRect(0, 0, parent.getRight(), parent.getBottom(), paint);
        }
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView priceView;
        /**
         * Records the sizing mode the holder was sized for, so a reused holder can be resized when
         * canSlide changes.
         */
        boolean slideMode;
        SimpleDraweeView productImage;

        public ProductViewHolder(View itemView, boolean slideMode) {
            super(itemView);
            tvName = findChild(itemView, R.id.tvName);
            priceView = findChild(itemView, R.id.tvPrice);
            // The price font change is skipped when the inflated layout has no price view.
            if (priceView != null) {
                FontsUtil.changeTextFont(priceView);
            }
            productImage = findChild(itemView, R.id.ivProduct);
            this.slideMode = slideMode;
        }
    }

    /**
     * View type 0 is a product card and type 1 is a trailing item that exists only in slide mode;
     * both read the enclosing layout's mList and mEntity.
     */
    class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

        BabelAdProductLayout owner() {
            return BabelAdProductLayout.this;
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            bindProductItem(holder, position);
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createProductViewHolder(parent, viewType);
        }

        public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
            ProductViewHolder productViewHolder = null;
            if (viewType == 0) {
                View itemView = LayoutInflater.from(getContext())
                        .inflate(R.layout.babel_advert_product_theme_2_item, parent, false);
                productViewHolder = new ProductViewHolder(itemView, canSlide());
                applyItemSize(productViewHolder);

            } else if (viewType == 1) {
                View view = LayoutInflater.from(getContext()).
                        inflate(R.layout.babel_advert_product_theme_2_last_item, parent, false);

                // The trailing item keeps its layout's own size; applyItemSize is not applied to
                // it.
                productViewHolder = new ProductViewHolder(view, canSlide());
            }
            return productViewHolder;
        }

        /**
         * In fixed mode three cards share the screen width minus 30dp. In slide mode each card is
         * 105dp. In both modes the image height is the card width minus 10dp.
         */
        private void applyItemSize(ProductViewHolder viewHolder) {
            if (!canSlide()) {
                int width = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(30)) / 3;
                viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(width, LayoutParams.WRAP_CONTENT));
                viewHolder.productImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width - DensityUtils.dip2px(10)));
            } else {
                int width = DensityUtils.dip2px(105);
                viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(width, LayoutParams.WRAP_CONTENT));
                viewHolder.productImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width - DensityUtils.dip2px(10)));
            }
        }

        public void bindProductItem(ProductViewHolder holder, int pos) {
            if (getItemViewType(pos) == 0) {
                // A recycled holder sized for the other mode is resized before binding.
                if (holder.slideMode != canSlide()) {//ViewHolder复用，简单处理下尺寸
                    holder.slideMode = canSlide();
                    applyItemSize(holder);
                }
                final ProductData productData = mList.get(pos);
                // An exposure event is posted on every bind, including rebinds when a card scrolls
                // back into view.
                EventBus.getDefault().post(new ExpoEvent("send_expo_srv",
                        mEntity.p_babelId, productData.expoSrv, "Babel_CombiExpo"));
                JDImageUtils.displayImage(productData.pictureUrl, holder.productImage);
                holder.tvName.setText(productData.name);
                holder.priceView.setText(getContext().getString(com.weltetia.common.R.string.yangjiao) + productData.pPrice);
                holder.itemView.setOnClickListener(
                        new ClickListenerFactory.ProductClickBuilder(getContext(), productData.skuId)
                                .setProductInfo(productData.pictureUrl, productData.name, "")
                                .setClickUrl(productData.clickUrl)
                                .setTrackParams(BabelServiceRequest.TrackParamsBuilder
                                        .create("Babel_CombiPd", productData.srv)
                                        .setActivityAndPage(mEntity.p_activityId, mEntity.p_pageId)
                                        .build())
                                .build()
                );
            } else if (getItemViewType(pos) == 1) {
                // The trailing item's listener is built around the adapter rather than a product.
                holder.itemView.setOnClickListener(new LastItemClickListener(this));
            }
        }

        @Override
        public int getItemCount() {
            // Slide mode shows all products plus the trailing item; otherwise at most three cards
            // show. With 5 products that is 6 items in slide mode and 3 otherwise.
            if (canSlide()) {
                return mList.size() + 1;
            }
            if (mList.size() <= 3) {
                return mList.size();
            }
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the final position in slide mode is type 1; every position is type 0 when not
            // sliding.
            return (canSlide() && position == getItemCount() - 1) ? 1 : 0;
        }
    }
}
