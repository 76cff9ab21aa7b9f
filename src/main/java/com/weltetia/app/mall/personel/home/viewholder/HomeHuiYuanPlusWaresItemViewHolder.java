/*
 * Binds one product card in the horizontal plus row: an image, the plus price and a struck-through
 * promotion price. bind loads the image, then turns each non-empty price into a "¥"-prefixed
 * styled string. The plus price is white, with a smaller currency sign and tail around a larger
 * middle; the promotion price is grey, small and struck through. Clicks go to whatever listener is
 * set on the root through setItemClickListener.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.entity.personal.UserPlusProduct;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Desc HomeHuiYuanPlusWaresViewHolder里签的ViewHolder
 */
public class HomeHuiYuanPlusWaresItemViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout root;
    private SimpleDraweeView image;
    private TextView priceText;
    private TextView jdPriceText;
    public HomeHuiYuanPlusWaresItemViewHolder(View itemView) {
        super(itemView);
        root = (RelativeLayout) itemView.findViewById(R.id.personal_home_huiyuanplus_horizontal_product_item_root);
        image = (SimpleDraweeView) itemView.findViewById(R.id.personal_home_huiyuanplus_horizontal_product_item_img);
        priceText = (TextView) itemView.findViewById(R.id.personal_home_huiyuanplus_horizontal_product_item_price);
        jdPriceText = (TextView) itemView.findViewById(R.id.personal_home_huiyuanplus_horizontal_product_item_jd_price);
    }

    public void bind(UserPlusProduct wares) {
        // A missing entry or view ends binding with nothing changed. An empty price likewise
        // leaves that TextView's previous text in place.
        if(wares == null || image == null || priceText == null || jdPriceText == null){
            return;
        }
        //设置图片
        JDImageUtils.displayImage(wares.img,image);
        //设置价格

        String priceStr = wares.plusPrice;
        if(!TextUtils.isEmpty(priceStr)){
            // Example: a plusPrice of " 99.00 " becomes "¥99.00" with length 6. "¥" gets 9dp, "99"
            // (1 to 3) gets 12dp and ".00" (3 to 6) gets 9dp. The last three characters after "¥"
            // (fewer if the price is shorter) get the small size.
            priceStr = "¥" + priceStr.trim();
            int length = priceStr.length();
            // The floor of 1 keeps the "¥" out of the tail: "¥5" has length 2, so smallStart is 1,
            // no 12 dp span is set and only "5" gets the 9 dp tail.
            int smallStart = Math.max(1, length - 3);
            SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);
            builder.setSpan(
                    new AbsoluteSizeSpan(DPIUtil.dip2px(9)),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // When the trimmed price is three characters or shorter, as in "¥5.0", smallStart is 1
            // and this middle span is skipped, which avoids a zero-length span.
            if (smallStart > 1) {
                builder.setSpan(
                        new AbsoluteSizeSpan(DPIUtil.dip2px(12)),
                        1,
                        smallStart,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (smallStart < length) {
                builder.setSpan(
                        new AbsoluteSizeSpan(DPIUtil.dip2px(9)),
                        smallStart,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end take the white colour too.
            builder.setSpan(
                    new ForegroundColorSpan(0xFFFFFFFF),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            priceText.setText(builder);
        }
        //设置京东价格
        String jdPriceStr = wares.promotionPrice;
        if(!TextUtils.isEmpty(jdPriceStr)){
            // Every character, sign included, is 9 dp. For example, a promotionPrice of "129.00"
            // shows as "¥129.00" in grey with a line through it.
            jdPriceStr = "¥" + jdPriceStr.trim();
            int length = jdPriceStr.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(jdPriceStr);
            builder.setSpan(
                    new AbsoluteSizeSpan(DPIUtil.dip2px(9)),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(
                    new ForegroundColorSpan(0xFF848689),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // SPAN_INCLUSIVE_EXCLUSIVE extends the strike to text inserted at the start, but not
            // at the end.
            builder.setSpan(
                    new StrikethroughSpan(),
                    0,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            jdPriceText.setText(builder);
        }

    }

    /**
     * 设置点击监听
     * @param listener
     */
    public void setItemClickListener(View.OnClickListener listener) {
        // bind does not touch this listener, so it stays set across rebinds until it is replaced.
        root.setOnClickListener(listener);
    }
}
