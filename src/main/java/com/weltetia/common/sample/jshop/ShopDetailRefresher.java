/*
 * Fills the shop detail page from the activity's shopInfoJson, reached through the listener it
 * holds: name and logo, vendor labels, product counts, four detail rows, three scores, and the QR
 * and phone rows. Besides setting views, it copies parsed values into activity fields such as
 * shopLevel, shopBrief and the count strings. It uses the activity's requestRetry field as a
 * running count of visible detail rows, which decides separator lines and the detail block. It
 * touches views, so it has to run on the main thread after shopInfoJson is set, and it returns
 * early when no phone number is left.
 */
package com.weltetia.common.sample.jshop;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class ShopDetailRefresher implements Runnable {
    /**
     * Every read and write below goes through holder.activity, so this runnable shares all its
     * state with the activity.
     */
    final ShopDetailResponseListener holder;

    ShopDetailRefresher(ShopDetailResponseListener shopDetailResponseListener) {
        this.holder = shopDetailResponseListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((TextView) this.holder.activity.findViewById(R.id.jshop_shopname)).setText(this.holder.activity.shopInfoJson.optString("shopName"));
        // optString gives an empty string for a missing logoUrl, so a missing key takes the
        // fixed-drawable branch instead of a load.
        String optString = this.holder.activity.shopInfoJson.optString("logoUrl");
        if (TextUtils.isEmpty(optString)) {
            ((ImageView) this.holder.activity.findViewById(R.id.jshop_logo_img_nobar)).setImageResource(R.drawable.ic_product_detail_shop_logo);
        } else {
            JDDisplayImageOptions createSimple = JDDisplayImageOptions.createSimple();
            // With the reset off, the view keeps its current drawable while the new image loads.
            createSimple.resetViewBeforeLoading(false);
            // The same shop logo drawable stands in while loading and when the load fails.
            createSimple.showImageOnLoading(R.drawable.ic_product_detail_shop_logo);
            createSimple.showImageOnFail(R.drawable.ic_product_detail_shop_logo);
            JDImageUtils.displayImage(optString, (ImageView) this.holder.activity.findViewById(R.id.jshop_logo_img_nobar), createSimple, false);
        }
        // lastRefreshTime receives the follow count here, 0 when the key is missing since optLong
        // defaults to 0. It is read again when the follow count text is formatted after the label
        // block.
        this.holder.activity.lastRefreshTime = this.holder.activity.shopInfoJson.optLong("followCount");
        TextView textView2 = (TextView) this.holder.activity.findViewById(R.id.jshop_jd_shop);
        TextView textView3 = (TextView) this.holder.activity.findViewById(R.id.jshop_jd_shop_global);
        TextView textView4 = (TextView) this.holder.activity.findViewById(R.id.jshop_btn_promo_product_text);
        // A venderType of 1 takes the first branch: jshop_jd_shop is shown, the hot-sell label is
        // used and shopBrief comes from hotNum. Any other value, including 0 for a missing key,
        // hides jshop_jd_shop and takes shopBrief from promotionNum.
        this.holder.activity.shopLevel = this.holder.activity.shopInfoJson.optInt("venderType");
        if (1 == this.holder.activity.shopLevel) {
            textView2.setVisibility(0);
            textView4.setText(R.string.jshop_hot_sell);
            this.holder.activity.shopBrief = this.holder.activity.shopInfoJson.optString("hotNum");
            // Within venderType 1, the global flag shows jshop_jd_shop_global with label_32 and
            // gives jshop_jd_shop label_33 and the global colour. Without the flag, the global
            // label is hidden and jshop_jd_shop gets label_16.
            if (this.holder.activity.shopInfoJson.optBoolean("global", false)) {
                textView3.setVisibility(0);
                textView3.setBackgroundDrawable(this.holder.activity.getResources().getDrawable(com.weltetia.common.R.drawable.label_32));
                textView3.setText(this.holder.activity.getString(R.string.jshop_global_text));
                textView2.setText(R.string.jshop_global_self);
                textView2.setTextColor(this.holder.activity.getResources().getColor(R.color.jshop_global_text_color));
                textView2.setBackgroundDrawable(this.holder.activity.getResources().getDrawable(com.weltetia.common.R.drawable.label_33));
            } else {
                textView3.setVisibility(8);
                textView2.setText(R.string.jshop_jd_self);
                textView2.setTextColor(this.holder.activity.getResources().getColor(R.color.jshop_self_text_color));
                textView2.setBackgroundDrawable(this.holder.activity.getResources().getDrawable(com.weltetia.common.R.drawable.label_16));
            }
        } else {
            textView2.setVisibility(8);
            // Diamond is checked first, so a shop flagged both diamond and global shows only the
            // diamond label. With neither flag, the global label view is hidden.
            if (this.holder.activity.shopInfoJson.optBoolean("diamond", false)) {
                textView3.setVisibility(0);
                textView3.setBackgroundDrawable(this.holder.activity.getResources().getDrawable(com.weltetia.common.R.drawable.label_01));
                textView3.setText(this.holder.activity.getString(R.string.jshop_diamond_service));
            } else if (this.holder.activity.shopInfoJson.optBoolean("global", false)) {
                textView3.setVisibility(0);
                textView3.setBackgroundDrawable(this.holder.activity.getResources().getDrawable(com.weltetia.common.R.drawable.label_30));
                textView3.setText(this.holder.activity.getString(R.string.jshop_global_text));
            } else {
                textView3.setVisibility(8);
            }
            textView4.setText(R.string.jshop_promotion_sell);
            this.holder.activity.shopBrief = this.holder.activity.shopInfoJson.optString("promotionNum");
        }
        ((TextView) this.holder.activity.findViewById(R.id.jshop_favcount_in_fbar)).setText(this.holder.activity.formatFollowCount(this.holder.activity.lastRefreshTime));
        // The fields shopLogo, shopName and shopUrl receive the totalNum, newNum and
        // shopActivityTotalNum counts as strings.
        this.holder.activity.shopLogo = this.holder.activity.shopInfoJson.optString("totalNum");
        this.holder.activity.shopName = this.holder.activity.shopInfoJson.optString("newNum");
        this.holder.activity.shopUrl = this.holder.activity.shopInfoJson.optString("shopActivityTotalNum");
        // Each count is written only when it is non-empty, so a missing key leaves the text the
        // view already had.
        if (!TextUtils.isEmpty(this.holder.activity.shopLogo)) {
            ((TextView) this.holder.activity.findViewById(R.id.jshop_btn_all_product_num)).setText(this.holder.activity.shopLogo);
        }
        if (!TextUtils.isEmpty(this.holder.activity.shopName)) {
            ((TextView) this.holder.activity.findViewById(R.id.jshop_btn_new_product_num)).setText(this.holder.activity.shopName);
        }
        if (!TextUtils.isEmpty(this.holder.activity.shopBrief)) {
            ((TextView) this.holder.activity.findViewById(R.id.jshop_btn_promo_product_num)).setText(this.holder.activity.shopBrief);
        }
        if (!TextUtils.isEmpty(this.holder.activity.shopUrl)) {
            ((TextView) this.holder.activity.findViewById(R.id.jshop_btn_act_num)).setText(this.holder.activity.shopUrl);
        }
        // The four detail rows (brief, company, area, open time) each go through showDetailText,
        // and then their visibility is read back. requestRetry rises by one for each visible row,
        // starting from whatever value the field holds when run begins.
        TextView textView5 = (TextView) this.holder.activity.findViewById(R.id.jshop_detail_brief);
        String optString2 = this.holder.activity.shopInfoJson.optString("brief");
        this.holder.activity.showDetailText(textView5, optString2, R.string.jshop_detail_brief, 5);
        if (textView5.getVisibility() == 0) {
            this.holder.activity.requestRetry++;
        }
        String optString3 = this.holder.activity.shopInfoJson.optString("company");
        TextView textView6 = (TextView) this.holder.activity.findViewById(R.id.jshop_detail_name);
        Log.e("JshopDetailActivity", "company : " + optString3);
        this.holder.activity.showDetailText(textView6, optString3, R.string.jshop_detail_name, 5);
        // The company row's container copies the text view's visibility, so a hidden company name
        // also hides its container.
        this.holder.activity.findViewById(R.id.jshop_detail_name_lay).setVisibility(textView6.getVisibility());
        // A separator line follows its row's visibility only when an earlier row was counted;
        // otherwise the line is left as it was. For example, if requestRetry starts at 0 and the
        // brief is hidden, the company line is untouched. If the company row is then visible, the
        // count becomes 1 and the area line follows the area row.
        if (this.holder.activity.requestRetry > 0) {
            this.holder.activity.findViewById(R.id.jshop_detail_name_line).setVisibility(textView6.getVisibility());
        }
        if (textView6.getVisibility() == 0) {
            this.holder.activity.requestRetry++;
        }
        String optString4 = this.holder.activity.shopInfoJson.optString("areaName");
        TextView textView7 = (TextView) this.holder.activity.findViewById(R.id.jshop_detail_local);
        this.holder.activity.showDetailText(textView7, optString4, R.string.jshop_detail_local, 5);
        if (this.holder.activity.requestRetry > 0) {
            this.holder.activity.findViewById(R.id.jshop_detail_local_line).setVisibility(textView7.getVisibility());
        }
        if (textView7.getVisibility() == 0) {
            this.holder.activity.requestRetry++;
        }
        // openTime is read as milliseconds. optLong gives 0 for a missing key, so a date string is
        // still produced and passed to showDetailText.
        String str = (String) DateFormat.format("yyyy-MM-dd", this.holder.activity.shopInfoJson.optLong("openTime"));
        TextView textView8 = (TextView) this.holder.activity.findViewById(R.id.jshop_detail_from);
        this.holder.activity.showDetailText(textView8, str, R.string.jshop_detail_open_time, 5);
        if (this.holder.activity.requestRetry > 0) {
            this.holder.activity.findViewById(R.id.jshop_detail_from_line).setVisibility(textView8.getVisibility());
        }
        if (textView8.getVisibility() == 0) {
            this.holder.activity.requestRetry++;
        }
        // The whole detail block is shown when at least one row was counted and hidden otherwise.
        if (this.holder.activity.requestRetry > 0) {
            this.holder.activity.findViewById(R.id.jshop_detail_lay).setVisibility(0);
        } else {
            this.holder.activity.findViewById(R.id.jshop_detail_lay).setVisibility(8);
        }
        // optJSONObject returns null when score is missing or not an object. In that case, the
        // else branch hides the info layout, all three score rows and scoreView.
        JSONObject optJSONObject = this.holder.activity.shopInfoJson.optJSONObject("score");
        View findViewById = this.holder.activity.findViewById(R.id.jshop_detail_ware_lay);
        View findViewById2 = this.holder.activity.findViewById(R.id.jshop_detail_service_lay);
        View findViewById3 = this.holder.activity.findViewById(R.id.jshop_detail_eff_lay);
        TextView textView9 = (TextView) this.holder.activity.findViewById(R.id.jshop_detail_waresco);
        TextView textView10 = (TextView) this.holder.activity.findViewById(R.id.jshop_detail_servicesco);
        TextView textView11 = (TextView) this.holder.activity.findViewById(R.id.jshop_detail_effsco);
        TextView textView12 = (TextView) this.holder.activity.findViewById(R.id.jshop_detail_waretrend);
        TextView textView13 = (TextView) this.holder.activity.findViewById(R.id.jshop_detail_servicetrend);
        TextView textView14 = (TextView) this.holder.activity.findViewById(R.id.jshop_detail_efftrend);
        if (optJSONObject != null) {
            this.holder.activity.findViewById(R.id.jshop_info_lay).setVisibility(0);
            Log.e("JshopDetailActivity", "jObjScore = " + optJSONObject.toString());
            // Each score line is built the same way: the formatted score fills a resource template
            // and characters 0 to 5 take the item text colour. A positive trend colours characters
            // 7 to the end, and the trend view, red; a negative trend makes them green. A trend of
            // 0, which optInt also returns for a missing key, adds no span and leaves the trend
            // view's colour unchanged.
            int optInt = optJSONObject.optInt("wareScoreTrend");
            Log.e("JshopDetailActivity", "wareTrend : " + optInt);
            double optDouble2 = optJSONObject.optDouble("wareScore");
            Log.e("JshopDetailActivity", "wareScore : " + optDouble2);
            String formattedWareScore = this.holder.activity.formatScore(optDouble2);
            String format = String.format(this.holder.activity.getResources().getString(R.string.jshop_detail_ware), formattedWareScore);
            Log.e("JshopDetailActivity", "ware : " + format);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
            // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. setSpan needs its offsets inside the
            // text, so the formatted template must be at least five characters long, and seven for
            // the trend span.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(this.holder.activity.getResources().getColor(R.color.jshop_detail_itemtext_color)), 0, 5, 34);
            // The trend line joins getTrendText of the trend value with the warePercent string,
            // which is empty when the key is missing.
            String format2 = String.format(this.holder.activity.getResources().getString(R.string.jshop_detail_trend), this.holder.activity.getTrendText(optInt), optJSONObject.optString("warePercent"));
            if (optInt > 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_red)), 7, spannableStringBuilder.length(), 34);
                textView12.setTextColor(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_red));
            } else if (optInt < 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_green)), 7, spannableStringBuilder.length(), 34);
                textView12.setTextColor(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_green));
            }
            textView9.setText(spannableStringBuilder);
            textView12.setText(format2);
            findViewById.setVisibility(0);
            // optDouble yields NaN when aggregateScore is missing or not numeric.
            // formatAggregateScore is still called first, and a NaN or non-positive value then
            // hides scoreView. For example, 4.8 shows the formatted text, while 0 or a missing key
            // hides the view.
            double optDouble3 = optJSONObject.optDouble("aggregateScore");
            String string = this.holder.activity.getString(R.string.jshop_detail_score, this.holder.activity.formatAggregateScore(optDouble3));
            // Any exception while updating scoreView is printed and dropped, so the service and
            // efficiency rows below are still filled.
            try {
                if (new Double(optDouble3).isNaN() || optDouble3 <= 0.0d) {
                    this.holder.activity.scoreView.setVisibility(8);
                } else {
                    this.holder.activity.scoreView.setVisibility(0);
                    this.holder.activity.scoreView.setText(string);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The service score repeats the ware pattern with serviceScoreTrend, serviceScore and
            // servicePercent, writing to the service views.
            int optInt2 = optJSONObject.optInt("serviceScoreTrend");
            double optDouble4 = optJSONObject.optDouble("serviceScore");
            String format3 = String.format(this.holder.activity.getResources().getString(R.string.jshop_detail_service), this.holder.activity.formatScore(optDouble4));
            Log.e("JshopDetailActivity", "service :" + format3);
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(format3);
            spannableStringBuilder2.setSpan(new ForegroundColorSpan(this.holder.activity.getResources().getColor(R.color.jshop_detail_itemtext_color)), 0, 5, 34);
            String format4 = String.format(this.holder.activity.getResources().getString(R.string.jshop_detail_trend), this.holder.activity.getTrendText(optInt2), optJSONObject.optString("servicePercent"));
            if (optInt2 > 0) {
                spannableStringBuilder2.setSpan(new ForegroundColorSpan(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_red)), 7, spannableStringBuilder2.length(), 34);
                textView13.setTextColor(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_red));
            } else if (optInt2 < 0) {
                spannableStringBuilder2.setSpan(new ForegroundColorSpan(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_green)), 7, spannableStringBuilder2.length(), 34);
                textView13.setTextColor(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_green));
            }
            textView10.setText(spannableStringBuilder2);
            textView13.setText(format4);
            findViewById2.setVisibility(0);
            // The efficiency score repeats it again with the efficiency keys and views.
            int optInt3 = optJSONObject.optInt("efficiencyScoreTrend");
            double optDouble5 = optJSONObject.optDouble("efficiencyScore");
            String format5 = String.format(this.holder.activity.getResources().getString(R.string.jshop_detail_efficiency), this.holder.activity.formatScore(optDouble5));
            Log.e("JshopDetailActivity", "eff: " + format5);
            SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(format5);
            spannableStringBuilder3.setSpan(new ForegroundColorSpan(this.holder.activity.getResources().getColor(R.color.jshop_detail_itemtext_color)), 0, 5, 34);
            String format6 = String.format(this.holder.activity.getResources().getString(R.string.jshop_detail_trend), this.holder.activity.getTrendText(optInt3), optJSONObject.optString("efficiencyPercent"));
            if (optInt3 > 0) {
                spannableStringBuilder3.setSpan(new ForegroundColorSpan(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_red)), 7, spannableStringBuilder3.length(), 34);
                textView14.setTextColor(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_red));
            } else if (optInt3 < 0) {
                spannableStringBuilder3.setSpan(new ForegroundColorSpan(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_green)), 7, spannableStringBuilder3.length(), 34);
                textView14.setTextColor(this.holder.activity.getResources().getColor(R.color.jshop_detail_trend_green));
            }
            textView11.setText(spannableStringBuilder3);
            textView14.setText(format6);
            findViewById3.setVisibility(0);
        } else {
            Log.e("JshopDetailActivity", "jObjScore is null");
            this.holder.activity.findViewById(R.id.jshop_info_lay).setVisibility(8);
            findViewById.setVisibility(8);
            findViewById2.setVisibility(8);
            findViewById3.setVisibility(8);
            this.holder.activity.scoreView.setVisibility(8);
        }
        // shopPhone receives the qrCode string. An empty value hides the QR layout and its
        // separator line; any other value shows both.
        this.holder.activity.shopPhone = this.holder.activity.shopInfoJson.optString("qrCode");
        if (TextUtils.isEmpty(this.holder.activity.shopPhone)) {
            this.holder.activity.qrcodeLayout.setVisibility(8);
            this.holder.activity.findViewById(R.id.jshop_detail_qrcode_line).setVisibility(8);
        } else {
            this.holder.activity.qrcodeLayout.setVisibility(0);
            this.holder.activity.findViewById(R.id.jshop_detail_qrcode_line).setVisibility(0);
        }
        // shopAddress receives the telephone string, then loses every dash and gains two leading
        // spaces. For example, 010-1234 becomes two spaces followed by 0101234.
        this.holder.activity.shopAddress = this.holder.activity.shopInfoJson.optString("telephone");
        JshopDetailActivity jshopDetailActivity = this.holder.activity;
        jshopDetailActivity.shopAddress = jshopDetailActivity.shopAddress.replace("-", "");
        JshopDetailActivity jshopDetailActivity2 = this.holder.activity;
        jshopDetailActivity2.shopAddress = "  " + jshopDetailActivity2.shopAddress;
        // the leading spaces alone do not count as a phone number
        if (TextUtils.isEmpty(this.holder.activity.shopAddress.trim())) {
            this.holder.activity.phoneLayout.setVisibility(8);
            this.holder.activity.findViewById(R.id.jshop_detail_phone_line).setVisibility(8);
            return;
        }
        // The padded number, spaces included, is the format argument of the phone template.
        String format7 = String.format(this.holder.activity.getResources().getString(R.string.jshop_detail_phone), this.holder.activity.shopAddress);
        SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(format7);
        // StyleSpan(1) is Typeface.BOLD, applied from just after the first 转 to the end. When the
        // text holds no 转, indexOf gives -1, so the bold span starts at 0 and covers the whole
        // text.
        spannableStringBuilder4.setSpan(new StyleSpan(1), format7.indexOf("转") + 1, format7.length(), 34);
        // -7829368 equals Color.GRAY. This span needs both "4" and "转" present, with "4" first;
        // otherwise it is left off.
        int grayStart = format7.indexOf("4");
        // indexOf finds the first 4 anywhere in the text, digits of the number included. In
        // x4yz转w, grayStart is 1 and grayEnd is 4, so gray covers 4yz.
        int grayEnd = format7.indexOf("转");
        if (grayStart >= 0 && grayStart < grayEnd) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableStringBuilder4.setSpan(new ForegroundColorSpan(-7829368), grayStart, grayEnd, 33);
        }
        ((TextView) this.holder.activity.findViewById(R.id.jshop_detail_phone)).setText(spannableStringBuilder4);
        // The phone row and its line are shown only on this path; the early return above hides
        // both.
        this.holder.activity.phoneLayout.setVisibility(0);
        this.holder.activity.findViewById(R.id.jshop_detail_phone_line).setVisibility(0);
    }
}
