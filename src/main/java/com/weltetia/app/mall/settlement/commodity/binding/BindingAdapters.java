/*
 * Data binding adapters for the order's commodity list. One loads an image URL into a Fresco view
 * and shows or hides it. The other formats a gift label from a type code and a name using string
 * resources.
 */
package com.weltetia.app.mall.settlement.commodity.binding;

import android.app.Application;
import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.JdSdk;

/**
 * 商品清单的databinding适配
 */
public class BindingAdapters {

    @BindingAdapter({"bindImageUrl"}) //设置simpleDraweeView属性的设置
    public static void bindImageUrl(SimpleDraweeView simpleDraweeView, String url) {
        // TextUtils.isEmpty treats null as empty, so a missing URL hides the view with GONE and
        // frees its layout space.
        if(!TextUtils.isEmpty(url)) {
            JDImageUtils.displayImage(url, simpleDraweeView, new JDDisplayImageOptions().isScale(false));
            // Visibility is written only when it differs from the current value.
            if(View.VISIBLE !=  simpleDraweeView.getVisibility()) {
                simpleDraweeView.setVisibility(View.VISIBLE);
            }
        } else {
            if(View.GONE != simpleDraweeView.getVisibility()) {
                simpleDraweeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     *
     * @param tv 显示文案的TextView
     * @param type 赠品类型
     * @param name 赠品名称
     */
    @BindingAdapter(value = {"giftType", "giftName"}, requireAll = false)
    public static void bindGiftTag(TextView tv, int type, CharSequence name) {
        String resultName;
        // With requireAll false, an unset giftType arrives as 0 and an unset giftName as null, and
        // both fall to the final branch. The name fills each resource's format argument.
        Application app = JdSdk.getInstance().getApplication();
        if(type == 5) { //附件商品
            resultName = app.getString(R.string.fujian, name);
        } else if(type == 8) { //延保商品
            resultName = app.getString(R.string.yanbao, name);
        } else if(type == 17) { //礼品
            resultName = app.getString(R.string.lipin, name);
        } else { //普通赠品
            resultName = app.getString(R.string.gift, name);
        }
        tv.setText(resultName);
    }
}
