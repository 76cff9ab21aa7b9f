/*
 * Runs a product image pager on the detail page. It keeps the indicator in step with the selected
 * image, and it treats a forward drag onto the pager's last page as a request to open the product.
 * onPageScrolled sets reachedEnd and onPageSelected reads it to decide whether to bounce back.
 * onPageScrollStateChanged then consumes it to navigate and send tracking. These three callbacks
 * share reachedEnd and lastOffsetPixels, so they depend on the pager calling them in scroll order.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.faxianV2.cart.helper.UnplInteractor;
import com.weltetia.app.mall.worthbuy.model.entity.ImgsEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductImgsViewHolder holder;
    final int imgCount;
    final ImgsEntity imgsEntity;
    final String srv;

    ImagePageChangeListener(ProductImgsViewHolder holder, int imgCount, ImgsEntity imgs,
                            String srv) {
        this.holder = holder;
        this.imgCount = imgCount;
        imgsEntity= imgs;
        this.srv = srv;
    }

    private boolean reachedEnd;
    private int lastOffsetPixels;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (holder.viewPager.getAdapter() != null) {
            // For example, with 5 pages the flag is set only when position is 3, the page is more
            // than 15% of the way toward page 4, and the pixel offset grew since the last call.
            if (position == holder.viewPager.getAdapter().getCount() - 2 && positionOffset > 0.15 && positionOffsetPixels > lastOffsetPixels) {
                reachedEnd = true;
            } else {
                reachedEnd = false;
            }
            // Storing the offset lets the next call tell forward from backward, and a backward
            // move clears the flag.
            lastOffsetPixels = positionOffsetPixels;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Reaching the last page without the forward-drag flag moves the pager back to count-2.
        if(position >= holder.viewPager.getAdapter().getCount()-1 && !reachedEnd){
            holder.viewPager.setCurrentItem(holder.viewPager.getAdapter().getCount()-2);
        }
        // The indicator covers only the first imgCount pages, and later positions return early.
        if(position < imgCount){
        }else{
            return;
        }
        holder.selectIndicator(imgCount, position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if(reachedEnd){
            switch(state){
                case ViewPager.SCROLL_STATE_IDLE:
                case ViewPager.SCROLL_STATE_SETTLING:
                    //跳转
                    reachedEnd = false;
                    if(!TextUtils.isEmpty(imgsEntity.getSku())){
                        String skuId = imgsEntity.getSku();
                        // holder.mContext must be a WorthbuyDetailActivity, otherwise these casts
                        // throw.
                        String deepLinkUrl = ((WorthbuyDetailActivity) holder.mContext).getUnionId();
                        String deepLinkType = ((WorthbuyDetailActivity) holder.mContext).getPin();
                        // This extra call runs only when the activity has a union id. The product
                        // page opens either way.
                        if (!TextUtils.isEmpty(deepLinkUrl)) {
                            UnplInteractor.generateUnpl((WorthbuyDetailActivity) holder.mContext, skuId,
                                    deepLinkUrl, deepLinkType, AdvertUtils.getAdvertSi());
                        }
                        // A non-numeric sku throws in parseLong, and the exception is caught and
                        // printed.
                        try {
                            ProductNavigator.toProductDetail(holder.mContext, Long.valueOf(Long.parseLong(skuId)), "", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The event is sent even when the sku is empty, using the holder's imgsEntity
                    // as id_sku_srv.
                    String maidian = holder.imgsEntity.getId()+"_"+holder.imgsEntity.getSku()+"_"+srv;
                    JDMtaUtils.sendCommonData(holder.mContext, "WorthBuyDetail_SlideIn", maidian,
                            "onClick", getClass().getName(), "", "","", "WorthBuy_Detail", "");
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
            }
        }
    }
}
