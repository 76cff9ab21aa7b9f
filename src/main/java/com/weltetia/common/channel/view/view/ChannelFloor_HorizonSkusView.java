/*
 * Shows a floor's product list as a horizontal pager whose pages each take 30% of its width, so
 * several products are visible at once, optionally followed by a page leading to more.
 * getLastFloorId reads floor.fbottom to decide on that extra page, trims the list to 16, creates
 * or resizes the JDViewPager by floor.style, and installs a new SkuPagerAdapter and page-change
 * listener. The adapter inflates one of two item layouts by style and fills prices, title, corner
 * label, image, stock state and click listeners from each ProductEntity. hasMoreItem is shared:
 * getLastFloorId sets it and the adapter's getCount can clear it.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.JDViewPager;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.ProductEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelFloor_HorizonSkusView extends ChannelBaseFloor {
    // 左右空余
    private static final int sidePadding2 = DPIUtil.getWidthByDesignValue720(20);
    /**
     * Each product is 30% of the screen width less one side padding, matching the 0.3 page width
     * so about three and a third products show per screen.
     */
    private final int itemWidth = (int)((DPIUtil.getWidth()-sidePadding2)*0.3f);
    /**
     * Style 001 height: the square image plus 82 dp for the text area.
     */
    private final int tallItemHeight = itemWidth + DPIUtil.dip2px(82);
    /**
     * Height for any other style: the square image plus 80 dp in total.
     */
    private final int shortItemHeight = itemWidth+DPIUtil.dip2px(65)+DPIUtil.dip2px(15);
    private final int moreIconSize = DPIUtil.getWidthByDesignValue720(48);
    public JDViewPager viewPager;
    private List<ProductEntity> list;
    /**
     * 1 when the floor has a non-empty bottom jump and the pager may append a more page, otherwise
     * 0.
     */
    int hasMoreItem = 0;
    /**
     * Kept for resource and string lookups in the adapter.
     */
    Context mContext;
    public ChannelFloor_HorizonSkusView(Context context) {
        super(context);
        mContext = context;
    }

    public ChannelFloor_HorizonSkusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ChannelFloor_HorizonSkusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected int getMinItemCount() {
        // A single product is enough for this floor to be shown.
        return 1;
    }

    @Override
    protected ChannelBaseFloor createFloor(String url, int hisListSize) {
        return null;
    }

    @Override
    protected int getLastFloorId(FloorEntity floor, int lastFloorId) {
        list = floor.skuList;
        // The more page needs fbottom, its jump and non-empty jump params; any missing link turns
        // it off.
        if (floor.fbottom != null && floor.fbottom.jump != null && !TextUtils.isEmpty(floor.fbottom.jump.params)) {
            hasMoreItem = 1;
        } else {
            hasMoreItem = 0;
        }
        // When isItemCountValid rejects the list, nothing is created or changed and the id comes
        // back as it was passed.
        if(isItemCountValid(list)){
            if (list.size() > 16)
                list = list.subList(0, 16);
            // Created only once. The id is fixed here; the height (from floor.style) is updated
            // on every bind.
            if (viewPager==null) {
                viewPager = new JDViewPager(getContext());
                viewPager.setId(lastFloorId + 1);
//                设置高度
                RelativeLayout.LayoutParams rp;
                // Only style 001 gets the tall height; null or any other value gets the short one.
                if("001".equals(floor.style)){
                    rp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, tallItemHeight);
                } else {
                    rp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, shortItemHeight);
                }
                rp.addRule(RelativeLayout.BELOW,lastFloorId);
                viewPager.setLayoutParams(rp);
                addView(viewPager);
            } else {
                viewPager.getLayoutParams().height = "001".equals(floor.style) ? tallItemHeight : shortItemHeight;
                viewPager.requestLayout();
            }

            SkuPagerAdapter skuPagerAdapter = new SkuPagerAdapter(list,floor);
            viewPager.setAdapter(skuPagerAdapter);
            // Gap between pages, 10 units of the 720-wide design.
            viewPager.setPageMargin(DPIUtil.getWidthByDesignValue720(10));
            // Every bind resets padding to left only, so a reused pager loses the 002 top and
            // bottom padding when the style changes.
            viewPager.setPadding(sidePadding2,0,0,0);
            if("002".equals(floor.style)){
                // Style 002 adds top padding equal to sidePadding2 and bottom padding half of it
                // via the shift, e.g. 30 px gives 15 px.
                viewPager.setPadding(sidePadding2,sidePadding2,0,sidePadding2>>1);
            }
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new HorizonSkusPageChangeListener(this,floor));
            // Fewer than 4 products fit on one screen, so scrolling is switched off. It is
            // switched back on when the pager is reused for more products.
            if(list.size()<4){
                viewPager.setCanScroll(false);
            } else {
                viewPager.setCanScroll(true);
            }
            // The returned id equals the one given to a newly created pager, so the next floor
            // anchors below it.
            lastFloorId++;
        }
        return lastFloorId;
    }

    /**
     * True when both prices are non-empty and either neither is the 暂无报价 literal and the first is
     * numerically lower, or only the first is that literal. For example ("89.00", "99.00") is
     * true, ("99.00", "89.00") is false, ("暂无报价", "99.00") is true and ("", "99.00") is false.
     */
    public boolean isPriceLower(String wPrice,String pPrice){
        return !(TextUtils.isEmpty(wPrice)||TextUtils.isEmpty(pPrice))
                && (!"暂无报价".equals(wPrice) && !"暂无报价".equals(pPrice) && Double.valueOf(wPrice)<Double.valueOf(pPrice)
                || "暂无报价".equals(wPrice) && !"暂无报价".equals(pPrice));
    }
    class SkuPagerAdapter extends PagerAdapter {
        final ChannelFloor_HorizonSkusView view = ChannelFloor_HorizonSkusView.this;

        // 风格 001／002
        private String mStyle = "001";
        /**
         * The adapter copies the given list into its own ArrayList; a null list leaves it empty.
         */
        private List<ProductEntity> productList = new ArrayList<ProductEntity>();
        FloorEntity floor;
        public SkuPagerAdapter(List<ProductEntity> list,FloorEntity floor1){
            productList = new ArrayList<ProductEntity>();
            // Any non-empty style other than 001 maps to 002; a null or empty style keeps the
            // default 001.
            if (!TextUtils.isEmpty(floor1.style)) {
                mStyle = "001".equals(floor1.style) ? "001" : "002";
            }
            floor = floor1;
            if(null != list)
                productList.addAll(list);
        }

        @Override
        public int getCount() {
            if (productList == null) {
                return 0;
            }
            // With the more page enabled and over four products, one extra page is counted: 10
            // products give 11 pages.
            if (hasMoreItem==1 && productList.size()>4) {
                return productList.size()+1;
            }
            // Clearing the shared flag here also stops instantiateItem from building the more
            // page; 3 products give 3 pages and hasMoreItem becomes 0.
            hasMoreItem = 0;
            return productList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        /**
         * Every page, the more page included, is 30% of the pager width.
         */
        @Override
        public float getPageWidth(int position) {
            // 每页占 30% 宽度，同屏显示多个商品
            return 0.3f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are built fresh in instantiateItem, so a destroyed one is simply detached.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only the last position of an extended count becomes the more page; all others are
            // product views.
            View view = hasMoreItem==1 && productList.size()>4 && position ==( getCount()-1)?getLast():getView(position);
            container.addView(view);
            return view;
        }

        /**
         * The more page is an icon and a label in a horizontal row, centred vertically.
         */
        private View getLast(){
            LinearLayout layout = new LinearLayout(getContext());
            LinearLayout l = new LinearLayout(getContext());
            l.setOrientation(LinearLayout.HORIZONTAL);
            l.setGravity(Gravity.CENTER_VERTICAL);
            l.setPadding(0,0,DPIUtil.dip2px(5),0);
            // The row uses the tall height whatever the style.
            l.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,tallItemHeight));
            layout.addView(l);
            SimpleDraweeView moreIcon = new SimpleDraweeView(getContext());
            moreIcon.setImageResource(R.drawable.home_more_loading_icon);
            l.addView(moreIcon);
            TextView textView = new TextView(getContext());
            textView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_686868));
            textView.setText(getResources().getString(R.string.home_text_more));
            // One em of width makes the label wrap to roughly one character per line, so it reads
            // vertically.
            textView.setEms(1);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // Twenty units of the 720-wide design: on a 1080 px wide screen this is 30 px.
            param.rightMargin = DPIUtil.getWidth()*20/720;
            l.addView(textView,param);
            // The more page gets a click listener only when the bottom jump has params, the same
            // test that sets hasMoreItem.
            if (floor != null && floor.fbottom != null && floor.fbottom.jump != null && !TextUtils.isEmpty(floor.fbottom.jump.params)) {
                layout.setOnClickListener(new HorizonSkusMoreClickListener(this));
            }
            return layout;
        }
        public View getView(int position) {
            // Style 002 swaps in the limit-buy layout, so the first inflated view is dropped.
            View view = ImageUtil.inflate(R.layout.channel_floor_horizon_skus_view_item,null);
            if("002".equals(mStyle)) {
                view = ImageUtil.inflate(R.layout.channel_floor_limit_buy_skus_view_item,null);
            }
            ProductEntity product = productList.get(position);
            // A null product returns the inflated layout unfilled and only logs when debug logging
            // is on.
            if (product == null) {
                if (Log.D) {
                    Log.e("TAG", "model is null, check http response!!!");
                }
            }else{
                ImageView sImg = (ImageView) view.findViewById(com.weltetia.app.pay.R.id.img);
                // The image is forced to an itemWidth square, matching the width used for the
                // pager heights.
                sImg.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
                SimpleDraweeView sCartBtn = (SimpleDraweeView) view.findViewById(R.id.cart);
                if ("002".equals(mStyle)) {
                    sCartBtn.setVisibility(View.GONE);
                }
                TextView sSes = (TextView) view.findViewById(R.id.wprice);
                TextView sPri = (TextView) view.findViewById(R.id.pprice);
                CountryFlagTextView sDes = (CountryFlagTextView) view.findViewById(R.id.title);
                View sOutOfStock = view.findViewById(R.id.aggregate_item_no_stock_bg);
                TextView sOutOfStockTV = (TextView) view.findViewById(R.id.product_item_no_stock_text);

                // 添加右上角标显示
                CornerLabel cornerLabel = (CornerLabel) view.findViewById(R.id.item_corner_label);
                // The corner label shows the product's corner type and text.
                cornerLabel.setLabel(product.cornerType,product.cornerText);

                //万单价
                if(mContext.getString(R.string.no_price).equals(product.getWprice("001".equals(mStyle)))){
                    // When getWprice with the 001 flag equals the no_price string,
                    // getWprice(false) is shown as-is; otherwise the yangjiao string is prefixed
                    // to it.
                    sSes.setText(product.getWprice(false));
                }else{
                    sSes.setText(getResources().getString(com.weltetia.app.pay.R.string.yangjiao)+product.getWprice(false));

                }
                // 划线价
                // 1.划线价不存在
                // 2.万+单价不存在
                // 3.划线价不高于万+单价
                // 以上情况都不显示划线价
                if(isPriceLower(product.getWprice(false), product.getPprice(false))) {
                    // The crossed-out price is shown only when isPriceLower accepts the pair,
                    // using the same no_price test and prefix as above; otherwise it stays in the
                    // layout but invisible.
                    if (mContext.getString(R.string.no_price).equals(product.getPprice("001".equals(mStyle)))) {
                        sPri.setText(product.getPprice(false));
                    } else {
                        sPri.setText(getResources().getString(com.weltetia.app.pay.R.string.yangjiao) + product.getPprice(false));
                    }
                }else
                    sPri.setVisibility(View.INVISIBLE); 
                // Strike-through is set even when the price is hidden.
                sPri.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
                String skuName = product.getTitle();
                if ("002".equals(mStyle)){
                    // Style 002 passes the product icon along with the title to
                    // CountryFlagTextView.
                    sDes.setText(product.icon,skuName);
                }else {
                    sDes.setText(skuName);
                }
                JDImageUtils.displayImage(product.img, sImg);
                // onSell 1 means on sale: overlay hidden, full opacity, red price and an active
                // cart button; any other value shows the sold-out overlay, halves opacity, greys
                // the price and disables the cart.
                if (product.onSell == 1) {
                    sOutOfStock.setVisibility(View.GONE);
                    sOutOfStockTV.setVisibility(View.GONE);
                    sSes.setAlpha(1.0f);
                    sPri.setAlpha(1.0f);
                    sDes.setAlpha(1.0f);
                    sCartBtn.setAlpha(1.0f);
                    sSes.setTextColor(mContext.getResources().getColor(com.weltetia.common.R.color.pd_red));
                    sCartBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_cart));
                    sCartBtn.setClickable(true);
                    // The add-to-cart listener is attached only for products on sale.
                    sCartBtn.setOnClickListener(new HorizonSkusAddToCartClickListener(this,product));
                } else {
                    sOutOfStock.setVisibility(View.VISIBLE);
                    sOutOfStockTV.setVisibility(View.VISIBLE);
                    sSes.setAlpha(0.5f);
                    sPri.setAlpha(0.5f);
                    sDes.setAlpha(0.5f);
                    sCartBtn.setAlpha(0.5f);
                    sOutOfStock.setAlpha(0.8f);
                    sSes.setTextColor(mContext.getResources().getColor(com.weltetia.common.R.color.pd_gray));
                    sCartBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_cart_gray));
                    sCartBtn.setClickable(false);
                }
                // The whole item opens the product through its own listener, whatever its stock
                // state.
                view.setOnClickListener(new HorizonSkusProductClickListener(this,product));
            }
            return view;
        }
    }


}
