/*
 * Renders a coupon whose background image is loaded first. Once the image arrives, the symbol,
 * discount, quota and rule name are shown in a colour taken from the entity, and the drawable is
 * set on the background view. On a load error, all text is hidden and the background is cleared.
 * Items of another type hide the whole view.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleCoupon15Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.ImageListener;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 文章ItemHolder
 *
 */

public class ArticleCoupon15Holder extends ArticleBaseHolder {
    
    SimpleDraweeView bgView;
    TextView symbolView;
    TextView discountView;
    TextView quotaView;
    TextView ruleNameView;

    public ArticleCoupon15Holder(View itemView, String pageId) {
        super(itemView, pageId);
        
        // View ids are looked up once. bindData only changes text, colour, visibility and the
        // background drawable.
        bgView = itemView.findViewById(R.id.compon_bg);
        symbolView = itemView.findViewById(R.id.compon_symbol);
        discountView = itemView.findViewById(R.id.compon_discount);
        quotaView = itemView.findViewById(R.id.compon_quota);
        ruleNameView = itemView.findViewById(R.id.compon_rulename);
    }

    @Override
    public void bindData(IFloorEntity data) {
        if (data instanceof ArticleCoupon15Entity) {
            ArticleCoupon15Entity coupon = (ArticleCoupon15Entity)data;
            // Text and colours are applied only after the background loads. A load error clears
            // the background and hides the text views.
            JDImageUtils.loadImage(coupon.imgUrl, bgView, new ImageListener() {
                @Override
                public void onResponse(Drawable drawable, String url) {
                    // Default text colour, kept when imgColor is null or cannot be parsed.
                    int color = 0xffff001f;
                    if (coupon.imgColor != null) {
                        try{
                            // Color.parseColor throws IllegalArgumentException on text it does not
                            // accept, such as "#12". The catch keeps the default colour so that
                            // one bad value does not stop the rest of the bind.
                            color = Color.parseColor(coupon.imgColor);
                        }catch (Exception e){

                        }
                    }
                    // Each empty field hides its view. A non-empty field makes its view VISIBLE.
                    if (TextUtils.isEmpty(coupon.quota)) {
                        // Because holders are reused, the VISIBLE branch is what brings back a
                        // view that an earlier coupon's empty field hid.
                        quotaView.setVisibility(View.GONE);
                    } else {
                        quotaView.setVisibility(View.VISIBLE);
                        quotaView.setText(coupon.quota);
                        quotaView.setTextColor(color);
                    }
                    if (TextUtils.isEmpty(coupon.symbol)) {
                        symbolView.setVisibility(View.GONE);
                    } else {
                        symbolView.setVisibility(View.VISIBLE);
                        symbolView.setText(coupon.symbol);
                        symbolView.setTextColor(color);
                    }
                    if (TextUtils.isEmpty(coupon.discount)) {
                        discountView.setVisibility(View.GONE);
                    } else {
                        discountView.setVisibility(View.VISIBLE);
                        discountView.setText(coupon.discount);
                        discountView.setTextColor(color);
                    }
                    if (TextUtils.isEmpty(coupon.ruleName)) {
                        ruleNameView.setVisibility(View.GONE);
                    } else {
                        ruleNameView.setVisibility(View.VISIBLE);
                        ruleNameView.setText(coupon.ruleName);
                        ruleNameView.setTextColor(color);
                    }
                    // Set last, after all the text is in place, so the background and its text
                    // appear together.
                    bgView.setImageDrawable(drawable);
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Hiding all four text views leaves no text from an earlier bind over a
                    // missing background.
                    quotaView.setVisibility(View.GONE);
                    symbolView.setVisibility(View.GONE);
                    discountView.setVisibility(View.GONE);
                    ruleNameView.setVisibility(View.GONE);
                    bgView.setImageDrawable(null);
                }
            });
        } else{
            itemView.setVisibility(View.GONE);
        }

    }
}
