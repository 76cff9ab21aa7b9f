/*
 * Renders the brand section from the activity's shopJsonArray, reached through the response
 * listener, and must run on the UI thread because it touches views. It fills at most four fixed
 * slots, then sets the all-brands button and the two row containers. A null or empty array changes
 * nothing.
 */
package com.weltetia.common.sample.jshop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import org.json.JSONObject;

class BrandListUpdater implements Runnable {
    final ShopDetailResponseListener responseListener;

    BrandListUpdater(ShopDetailResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        int[] brandViewIds = new int[]{R.id.jshop_1_brand, R.id.jshop_2_brand, R.id.jshop_3_brand, R.id.jshop_4_brand};
        if (this.responseListener.activity.shopJsonArray != null && this.responseListener.activity.shopJsonArray.length() > 0) {
            this.responseListener.activity.findViewById(R.id.jshop_brand_lay).setVisibility(View.VISIBLE);
            // The loop stops at the shorter of the array and the four slot ids. Slots past the
            // array length are left as they were; for example, with two brands, slots 2 and 3 keep
            // their old visibility.
            for (int i = 0; i < this.responseListener.activity.shopJsonArray.length() && i < brandViewIds.length; i++) {
                View brandView = this.responseListener.activity.findViewById(brandViewIds[i]);
                brandView.setVisibility(View.VISIBLE);
                TextView brandNameText = (TextView) brandView.findViewById(R.id.brand_logo);
                JSONObject brand = this.responseListener.activity.shopJsonArray.optJSONObject(i);
                brandNameText.setText(brand.optString("brandName"));
                String typeValue = brand.optString("type");
                ImageView brandIcon = (ImageView) brandView.findViewById(R.id.jd_or_jshop);
                // Only a type of exactly "jd" gets the dongdong icon. An empty, missing or other
                // type gets the call icon.
                if (TextUtils.isEmpty(typeValue) || !TextUtils.equals(typeValue, "jd")) {
                    brandIcon.setImageResource(R.drawable.jshop_icon_call);
                } else {
                    brandIcon.setImageResource(R.drawable.jshop_icon_dongdong);
                }
            }
            // More than four brands cannot all fit in the slots, so the all-brands button appears.
            // For example, five brands fill four slots and show the button.
            if (this.responseListener.activity.shopJsonArray.length() > 4) {
                this.responseListener.activity.findViewById(R.id.jshop_detail_all_brand_bt).setVisibility(View.VISIBLE);
            } else {
                this.responseListener.activity.findViewById(R.id.jshop_detail_all_brand_bt).setVisibility(View.GONE);
            }
            // Row visibility follows slots 0 and 2. The second row shows only when slot 2 is
            // visible, which means at least three brands, or a slot 2 left visible from an earlier
            // run.
            if (this.responseListener.activity.findViewById(brandViewIds[0]).getVisibility() == View.VISIBLE) {
                this.responseListener.activity.findViewById(R.id.jshop_detail_brand_first_lay).setVisibility(View.VISIBLE);
            } else {
                this.responseListener.activity.findViewById(R.id.jshop_detail_brand_first_lay).setVisibility(View.GONE);
            }
            if (this.responseListener.activity.findViewById(brandViewIds[2]).getVisibility() == View.VISIBLE) {
                this.responseListener.activity.findViewById(R.id.jshop_detail_brand_second_lay).setVisibility(View.VISIBLE);
            } else {
                this.responseListener.activity.findViewById(R.id.jshop_detail_brand_second_lay).setVisibility(View.GONE);
            }
        }
    }
}
