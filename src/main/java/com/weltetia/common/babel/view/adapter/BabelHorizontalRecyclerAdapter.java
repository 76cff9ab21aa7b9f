/*
 * Binds a horizontal row of ordinary product cards. Each card shows an image with a corner label,
 * a sold-out state and a belt, then a title and a price with an optional struck-through reference
 * price. Its colours come from the entity's ware config, and a click opens the product with
 * tracking parameters. The adapter owns its own copy of the list, which the constructor fills and
 * updateDatas replaces; updateDatas also installs the exposure callback that every bind uses.
 * Exposure for the whole floor is posted separately, through setExposure followed by sendExposure.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.callback.BabelExposureCallback;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.HeaderFooterRecyclerAdapter;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.common.utils.PriceStyleUtils;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 普通横版商品聚合楼层
 */

public class BabelHorizontalRecyclerAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Public, but it always holds a non-null list that the adapter owns; updateDatas clears and
     * refills it in place rather than swapping it.
     */
    public List<ProductEntity> mDatas;
    /**
     * Set only by updateDatas; while it is null, binding reports no per-item exposure.
     */
    private BabelExposureCallback exposureCallback;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private String expoSrv;
    private String expoParam;

    public BabelHorizontalRecyclerAdapter(Context mContext) {
        this(mContext, null);
    }


    public BabelHorizontalRecyclerAdapter(Context mContext, List<ProductEntity>  data) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        // Copies the given items, so later changes to the caller's list do not change what the
        // adapter shows.
        mDatas = new ArrayList<ProductEntity>();
        if(data != null){
            mDatas.addAll(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.babel_horizontal_recycler_view_item, parent, false);
        ProductItemViewHolder holder = new ProductItemViewHolder(v);
        // The belt is created once per holder and hidden; setBeltInfo on each bind decides what it
        // shows.
        holder.productImage.showBelt();
        holder.productImage.setBeltVisible(false);
        return holder;
    }

    @Override
    public void onBindContentItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(mDatas != null){
            final ProductEntity entity = mDatas.get(position);
            ProductItemViewHolder pHolder = (ProductItemViewHolder) holder;
            // Runs on every bind, so an item that scrolls back into view and is bound again is
            // reported again.
            if (exposureCallback != null){
                exposureCallback.addExposure("Babel_CommonExpo",entity.expoSrv);
                exposureCallback.sendClientExposure(holder.itemView.getContext(),entity.clientExposalUrl);
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) pHolder.rootView.getLayoutParams();

            // Same margin scheme as the presale row: left edge margin plus a 5dp gap for the first
            // item, right edge margin for the last, and a 5dp gap in between. A lone item takes
            // the first branch.
            if (position == 0) {
                layoutParams.setMargins(LayoutUtils.getEdgeMargin(mContext), 0, DensityUtils.dip2px(5), 0);
            } else if (position == getContentItemCount() -1) {
                layoutParams.setMargins(0, 0, LayoutUtils.getEdgeMargin(mContext), 0);
            } else {
                layoutParams.setMargins(0, 0, DensityUtils.dip2px(5), 0);
            }

            pHolder.productImage.setImageUrl(entity.pictureUrl);
            pHolder.productImage.setCornerLabel(entity.getSubscript(), entity.copyWriting, entity.copyWritingDown, entity.p_waresConfigEntity.subscriptUrl);
            // A product counts as sold out when either realStock or areaStk is exactly "N"; the
            // same test decides the belt's sold-out flag below.
            pHolder.productImage.setSoldOutState("N".equals(entity.realStock), "N".equals(entity.areaStk), false);
            //抢购/拍卖/预售 开始
            pHolder.productImage.setBeltInfo(("N".equals(entity.realStock) || "N".equals(entity.areaStk)),
                    entity.priceType, entity.btTime,
                    entity.btContent, entity.ptTime,
                    entity.ptPrice, entity.btPic);

            //商品名称
            pHolder.titleText.setText(entity.getName());
            //商品价格
            PriceStyleUtils.PriceTextUtil.setPriceText(pHolder.price, entity.getpPrice(), 0.8f);

            // The reference price appears only when pcpPrice is non-empty and getJdPrice() returns
            // 1. Otherwise the view is GONE, so it takes no space in the card.
            if (!TextUtils.isEmpty(entity.getPcpPrice()) && entity.getJdPrice() == 1) {//京东价

                pHolder.priceBeforeText.setText(mContext.getString(com.weltetia.common.R.string.yangjiao) + entity.getPcpPrice());
                // setFlags replaces all of the paint's flags, so anti-aliasing has to be set again
                // alongside strike-through.
                pHolder.priceBeforeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                pHolder.priceBeforeText.setVisibility(View.VISIBLE);
            } else {
                pHolder.priceBeforeText.setVisibility(View.GONE);
            }
            //楼层默认自适应颜色
            pHolder.normalLayout.setBackgroundColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.cardColor, Color.WHITE));
            //价格颜色
            pHolder.price.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.mainPriceColor, 0xFFF0250F));
            // Each colour from the ware config is parsed with its own fixed fallback, and these
            // calls run on every bind. A recycled holder therefore never keeps the previous item's
            // colours.
            pHolder.priceBeforeText.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.assistPriceColor, 0xFF999999));
            //标题颜色
            pHolder.titleText.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.titleColor, 0xFF000000));
            //卡片为白色时图片不设背景，否则用白色背景
            if ("#ffffff".equals(entity.p_waresConfigEntity.cardColor)) {
                pHolder.productImage.setBackgroundDrawable(null);
            }else {
                pHolder.productImage.setBackgroundColor(Color.WHITE);
            }
            //商品点击事件
            HashMap<String,String> commonMap = new HashMap<>();
            commonMap.put("extension_id",entity.extension_id);
            commonMap.put("jsp", entity.jsonSrv);
            ClickListenerFactory.ProductClickBuilder pClickBuilder = new ClickListenerFactory.ProductClickBuilder(mContext,entity.skuId)
                    .setProductInfo(entity.pictureUrl, entity.name,"")
                    .setClickUrl(entity.clickUrl)
                    .setTrackParams(BabelServiceRequest.TrackParamsBuilder.create("Babel_CommonDetails", entity.srv)
                            .setActivityAndPage(entity.p_activityId, entity.p_pageId)
                            .setExtras(commonMap).build());
            // A new listener is built on every bind and replaces the one left from the holder's
            // previous item.
            pHolder.itemView.setOnClickListener(pClickBuilder.build());

        }
    }

    @Override
    public int getContentItemCount() {
        int count = 0;
        if (mDatas == null) {
            count = 0;
        } else {
            count = mDatas.size();
        }
        return count;
    }

    @Override
    public int getContentItemViewType(int position) {
        return 1;
    }


    /**
     * Looks up the card's child views once per inflated layout, so binding only reads fields.
     */
    class ProductItemViewHolder extends RecyclerView.ViewHolder {
        private ProductImageView productImage;
        private TextView titleText;
        private TextView priceBeforeText;
        private TextView price;
        private View normalLayout;
        private View rootView;
        public ProductItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            normalLayout = itemView.findViewById(R.id.layout_babel_product_normal_item);
            productImage = (ProductImageView) itemView.findViewById(R.id.babel_horizontal_recycler_view_item_img);
            titleText = (TextView)itemView.findViewById(R.id.babel_horizontal_recycler_view_item_txt);
            price = (TextView)itemView.findViewById(R.id.babel_horizontal_recycler_view_item_price);
            // Fonts for the price and the reference price are changed once here, not on each bind.
            FontsUtil.changeTextFont(price);
            priceBeforeText = (TextView)itemView.findViewById(R.id.babel_horizontal_recycler_view_item_price_before);
            FontsUtil.changeTextFont(priceBeforeText, 4098);
        }
    }

    public void setExposure(String expoSrv, String expoParam) {
        this.expoSrv = expoSrv;
        this.expoParam = expoParam;
    }

    public void sendExposure() {
        // Posts only when a service string was set; expoParam is sent as it stands.
        if (!TextUtils.isEmpty(expoSrv)) {
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", expoSrv, expoParam));
        }
    }

    /**
     * Clears and refills the owned list but does not notify the RecyclerView, so the caller must
     * refresh it afterwards. Passing null leaves the adapter empty. The callback replaces any
     * earlier one, and passing null turns per-item exposure off.
     */
    public void updateDatas(List<ProductEntity> list, BabelExposureCallback exposureCallback){
        this.exposureCallback = exposureCallback;
        mDatas.clear();
        if (list != null){
            mDatas.addAll(list);
        }
    }
}
