/*
 * Renders the shop detail screen from data the activity already holds: shopName, the extraJson and
 * shopCompany objects, and counts such as hotNum, promotionNum and followCount. One run walks the
 * screen top to bottom on the UI thread. It covers name, logo and labels, then counts, the brief,
 * location and opening-time rows, the three score rows with trend colours, the aggregate score,
 * the QR row and the phone row. Along the way it writes promotionStyle, promotionCountStr,
 * requestRetryCount, qrCode and phoneNumber onto the activity. Reads use org.json opt methods, so
 * a missing key yields "", 0 or NaN rather than throwing.
 */
package com.weltetia.common.sample.jshop;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

class ShopDetailUpdater implements Runnable {
    final ShopDetailResponseListener responseListener;

    ShopDetailUpdater(ShopDetailResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        // This variable is reused for the QR code and phone dividers near the end.
        View lineView;
        ((TextView) this.responseListener.activity.findViewById(R.id.jshop_shopname)).setText(this.responseListener.activity.shopName);
        // An empty or missing logoUrl shows the default shop logo at once. Otherwise the same
        // drawable serves as the loading and failure image, and resetViewBeforeLoading(false)
        // keeps the current image while the URL loads.
        String logoUrl = this.responseListener.activity.extraJson.optString("logoUrl");
        if (TextUtils.isEmpty(logoUrl)) {
            ((ImageView) this.responseListener.activity.findViewById(R.id.jshop_logo_img_nobar)).setImageResource(R.drawable.ic_product_detail_shop_logo);
        } else {
            JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
            options.resetViewBeforeLoading(false);
            options.showImageOnLoading(R.drawable.ic_product_detail_shop_logo);
            options.showImageOnFail(R.drawable.ic_product_detail_shop_logo);
            JDImageUtils.displayImage(logoUrl, (ImageView) this.responseListener.activity.findViewById(R.id.jshop_logo_img_nobar), options, false);
        }
        // These label views and the caption are looked up once and shared by both vendor branches
        // below.
        TextView selfLabelText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_jd_shop);
        TextView globalLabelText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_jd_shop_global);
        SimpleDraweeView globalLabelImage = (SimpleDraweeView) this.responseListener.activity.findViewById(R.id.jshop_shop_global);
        TextView promoProductText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_btn_promo_product_text);
        // venderType is cached on the activity as promotionStyle. Only 1 takes the self-label
        // branch; a missing key reads as 0 and takes the else branch.
        this.responseListener.activity.promotionStyle = this.responseListener.activity.extraJson.optInt("venderType");
        if (1 == this.responseListener.activity.promotionStyle) {
            selfLabelText.setVisibility(View.VISIBLE);
            promoProductText.setText(R.string.jshop_hot_sell);
            // In this branch the count shown is hotNum, paired with the hot-sell caption.
            this.responseListener.activity.promotionCountStr = this.responseListener.activity.hotNum;
            // An isGlobal of 1 shows both labels with the global backgrounds and text colour. Any
            // other value hides the global label and gives the self label the plain self text,
            // colour and label_16 background.
            if (this.responseListener.activity.extraJson.optInt("isGlobal") == 1) {
                globalLabelText.setVisibility(View.VISIBLE);
                globalLabelText.setBackgroundDrawable(this.responseListener.activity.getResources().getDrawable(com.weltetia.common.R.drawable.label_32));
                globalLabelText.setText(this.responseListener.activity.getString(R.string.jshop_global_text));
                selfLabelText.setText(R.string.jshop_global_self);
                selfLabelText.setTextColor(this.responseListener.activity.getResources().getColor(R.color.jshop_global_text_color));
                selfLabelText.setBackgroundDrawable(this.responseListener.activity.getResources().getDrawable(com.weltetia.common.R.drawable.label_33));
            } else {
                globalLabelText.setVisibility(View.GONE);
                selfLabelText.setText(R.string.jshop_jd_self);
                selfLabelText.setTextColor(this.responseListener.activity.getResources().getColor(R.color.jshop_self_text_color));
                selfLabelText.setBackgroundDrawable(this.responseListener.activity.getResources().getDrawable(com.weltetia.common.R.drawable.label_16));
            }
        } else {
            // Non-self shops first hide the self label and the global image. They then check, in
            // order, for the purchasing image loaded from globalPurchasingIcon, the global text
            // label and the diamond label; if none applies, the text label is hidden.
            selfLabelText.setVisibility(View.GONE);
            globalLabelImage.setVisibility(View.GONE);
            if (this.responseListener.activity.globalPurchasing) {
                globalLabelImage.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(this.responseListener.activity.globalPurchasingIcon, globalLabelImage);
            } else if (this.responseListener.activity.extraJson.optInt("isGlobal") == 1) {
                globalLabelText.setVisibility(View.VISIBLE);
                globalLabelText.setBackgroundDrawable(this.responseListener.activity.getResources().getDrawable(com.weltetia.common.R.drawable.label_30));
                globalLabelText.setText(this.responseListener.activity.getString(R.string.jshop_global_text));
            } else if (this.responseListener.activity.extraJson.optInt("isDiamond") == 1) {
                globalLabelText.setVisibility(View.VISIBLE);
                globalLabelText.setBackgroundDrawable(this.responseListener.activity.getResources().getDrawable(com.weltetia.common.R.drawable.label_01));
                globalLabelText.setText(this.responseListener.activity.getString(R.string.jshop_diamond_service));
            } else {
                globalLabelText.setVisibility(View.GONE);
            }
            // Non-self shops show the promotion caption and use promotionNum as the count.
            promoProductText.setText(R.string.jshop_promotion_sell);
            this.responseListener.activity.promotionCountStr = this.responseListener.activity.promotionNum;
        }
        ((TextView) this.responseListener.activity.findViewById(R.id.jshop_favcount_in_fbar)).setText(this.responseListener.activity.formatFavCount(this.responseListener.activity.followCount));
        // Runs only after both branches above have assigned promotionCountStr.
        this.responseListener.activity.refreshCounts();
        TextView briefText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_detail_brief);
        // The visibility check below reads the row's visibility as setStyledText left it.
        this.responseListener.activity.setStyledText(briefText, this.responseListener.activity.extraJson.optString("brief"), R.string.jshop_detail_brief, 5);
        // requestRetryCount counts the visible rows; requestShopDetail resets it for each request.
        if (briefText.getVisibility() == View.VISIBLE) {
            this.responseListener.activity.requestRetryCount++;
        }
        // The location comes from shopCompany's areaName, while brief and opening time come from
        // extraJson.
        TextView areaText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_detail_local);
        this.responseListener.activity.setStyledText(areaText, this.responseListener.activity.shopCompany.optString("areaName"), R.string.jshop_detail_local, 5);
        // A row's divider is touched only once requestRetryCount is positive, and then it mirrors the
        // row.
        if (this.responseListener.activity.requestRetryCount > 0) {
            this.responseListener.activity.findViewById(R.id.jshop_detail_local_line).setVisibility(areaText.getVisibility());
        }
        if (areaText.getVisibility() == View.VISIBLE) {
            this.responseListener.activity.requestRetryCount++;
        }
        // Example, entering with requestRetryCount at 0: a visible brief makes it 1. A hidden
        // location then sets its divider GONE and leaves the count at 1. A visible opening time
        // sets its divider VISIBLE and makes the count 2, so the detail block shows. If instead
        // the brief is hidden and the location visible, the location divider is left untouched,
        // the count becomes 1, and the opening-time divider mirrors its row.
        TextView openTimeText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_detail_from);
        this.responseListener.activity.setStyledText(openTimeText, this.responseListener.activity.extraJson.optString("openTime"), R.string.jshop_detail_open_time, 5);
        if (this.responseListener.activity.requestRetryCount > 0) {
            this.responseListener.activity.findViewById(R.id.jshop_detail_from_line).setVisibility(openTimeText.getVisibility());
        }
        if (openTimeText.getVisibility() == View.VISIBLE) {
            this.responseListener.activity.requestRetryCount++;
        }
        // The detail block shows when at least one of brief, location or opening time is visible,
        // (requestRetryCount > 0).
        if (this.responseListener.activity.requestRetryCount > 0) {
            this.responseListener.activity.findViewById(R.id.jshop_detail_lay).setVisibility(View.VISIBLE);
        } else {
            this.responseListener.activity.findViewById(R.id.jshop_detail_lay).setVisibility(View.GONE);
        }
        // A null shopCompany, or a missing or non-object score entry, takes the else branch and
        // hides the info block, all three score rows and the aggregate score view.
        JSONObject scoreJson = this.responseListener.activity.shopCompany != null ? this.responseListener.activity.shopCompany.optJSONObject("score") : null;
        View wareLayout = this.responseListener.activity.findViewById(R.id.jshop_detail_ware_lay);
        View serviceLayout = this.responseListener.activity.findViewById(R.id.jshop_detail_service_lay);
        View effLayout = this.responseListener.activity.findViewById(R.id.jshop_detail_eff_lay);
        TextView wareScoreText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_detail_waresco);
        TextView serviceScoreText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_detail_servicesco);
        TextView effScoreText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_detail_effsco);
        TextView wareTrendText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_detail_waretrend);
        TextView serviceTrendText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_detail_servicetrend);
        TextView effTrendText = (TextView) this.responseListener.activity.findViewById(R.id.jshop_detail_efftrend);
        if (scoreJson != null) {
            // The info block is shown as soon as score data exists, before any row is filled.
            this.responseListener.activity.findViewById(R.id.jshop_info_lay).setVisibility(View.VISIBLE);
            Log.e("JshopDetailActivity", "jObjScore = " + scoreJson.toString());
            // A missing trend reads as 0, which applies neither trend colour below, so the trend
            // text keeps its current colour. A missing score reads as NaN and goes to formatScore
            // unchanged.
            int wareTrend = scoreJson.optInt("wareScoreTrend");
            Log.e("JshopDetailActivity", "wareTrend : " + wareTrend);
            double wareScore = scoreJson.optDouble("wareScore");
            Log.e("JshopDetailActivity", "wareScore : " + wareScore);
            String wareScoreValue = this.responseListener.activity.formatScore(wareScore);
            String wareText = String.format(this.responseListener.activity.getResources().getString(R.string.jshop_detail_ware), wareScoreValue);
            Log.e("JshopDetailActivity", "ware : " + wareText);
            SpannableStringBuilder wareBuilder = new SpannableStringBuilder(wareText);
            // The first five characters get the label colour, so the formatted string must be at
            // least 5 long or setSpan throws.
            wareBuilder.setSpan(new ForegroundColorSpan(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_itemtext_color)), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The trend line passes levelText of the trend and the warePercent string to the
            // jshop_detail_trend format; warePercent is "" when absent.
            String wareTrendValue = String.format(this.responseListener.activity.getResources().getString(R.string.jshop_detail_trend), this.responseListener.activity.levelText(wareTrend), scoreJson.optString("warePercent"));
            if (wareTrend > 0) {
                // The trend colour runs from index 7 (5 plus the length of the two-space literal)
                // to the end: red for a positive trend, green for a negative one. For example, a
                // 12-character string gets the label colour on 0–5 and the trend colour on 7–12,
                // while characters 5 and 6 keep the default colour. Text shorter than 7 characters
                // would make this setSpan throw. The service and efficiency rows follow the same
                // rule.
                wareBuilder.setSpan(new ForegroundColorSpan(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_red)), 5 + "  ".length(), wareBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                wareTrendText.setTextColor(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_red));
            } else if (wareTrend < 0) {
                wareBuilder.setSpan(new ForegroundColorSpan(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_green)), 5 + "  ".length(), wareBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                wareTrendText.setTextColor(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_green));
            }
            // The text is set only after all spans are applied, and the row becomes visible even
            // when the score was NaN.
            wareScoreText.setText(wareBuilder);
            wareTrendText.setText(wareTrendValue);
            wareLayout.setVisibility(View.VISIBLE);
            // optDouble gives NaN for a missing or non-numeric aggregateScore. NaN or any value of
            // 0 or below hides itemScoreView, so only a positive score is shown. scoreText is
            // formatted before the test in every case.
            double aggregateScore = scoreJson.optDouble("aggregateScore");
            String scoreText = this.responseListener.activity.getString(R.string.jshop_detail_score, new Object[]{this.responseListener.activity.formatScoreValue(aggregateScore)});
            // A failure here only prints its stack trace, so the service and efficiency rows below
            // still render.
            try {
                if (new Double(aggregateScore).isNaN() || aggregateScore <= 0.0d) {
                    this.responseListener.activity.itemScoreView.setVisibility(View.GONE);
                } else {
                    this.responseListener.activity.itemScoreView.setVisibility(View.VISIBLE);
                    this.responseListener.activity.itemScoreView.setText(scoreText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The service row repeats the ware row's steps, fed by serviceScoreTrend, serviceScore
            // and servicePercent with the jshop_detail_service format.
            int serviceTrend = scoreJson.optInt("serviceScoreTrend");
            double serviceScore = scoreJson.optDouble("serviceScore");
            String serviceText = String.format(this.responseListener.activity.getResources().getString(R.string.jshop_detail_service), this.responseListener.activity.formatScore(serviceScore));
            Log.e("JshopDetailActivity", "service :" + serviceText);
            SpannableStringBuilder serviceBuilder = new SpannableStringBuilder(serviceText);
            serviceBuilder.setSpan(new ForegroundColorSpan(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_itemtext_color)), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            String serviceTrendValue = String.format(this.responseListener.activity.getResources().getString(R.string.jshop_detail_trend), this.responseListener.activity.levelText(serviceTrend), scoreJson.optString("servicePercent"));
            if (serviceTrend > 0) {
                serviceBuilder.setSpan(new ForegroundColorSpan(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_red)), 5 + "  ".length(), serviceBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                serviceTrendText.setTextColor(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_red));
            } else if (serviceTrend < 0) {
                serviceBuilder.setSpan(new ForegroundColorSpan(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_green)), 5 + "  ".length(), serviceBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                serviceTrendText.setTextColor(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_green));
            }
            serviceScoreText.setText(serviceBuilder);
            serviceTrendText.setText(serviceTrendValue);
            serviceLayout.setVisibility(View.VISIBLE);
            // The efficiency row repeats the same steps with the efficiencyScoreTrend,
            // efficiencyScore and efficiencyPercent keys.
            int effTrend = scoreJson.optInt("efficiencyScoreTrend");
            double effScore = scoreJson.optDouble("efficiencyScore");
            String effText = String.format(this.responseListener.activity.getResources().getString(R.string.jshop_detail_efficiency), this.responseListener.activity.formatScore(effScore));
            Log.e("JshopDetailActivity", "eff: " + effText);
            SpannableStringBuilder effBuilder = new SpannableStringBuilder(effText);
            effBuilder.setSpan(new ForegroundColorSpan(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_itemtext_color)), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            String effTrendValue = String.format(this.responseListener.activity.getResources().getString(R.string.jshop_detail_trend), this.responseListener.activity.levelText(effTrend), scoreJson.optString("efficiencyPercent"));
            if (effTrend > 0) {
                effBuilder.setSpan(new ForegroundColorSpan(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_red)), 5 + "  ".length(), effBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                effTrendText.setTextColor(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_red));
            } else if (effTrend < 0) {
                effBuilder.setSpan(new ForegroundColorSpan(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_green)), 5 + "  ".length(), effBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                effTrendText.setTextColor(this.responseListener.activity.getResources().getColor(R.color.jshop_detail_trend_green));
            }
            effScoreText.setText(effBuilder);
            effTrendText.setText(effTrendValue);
            effLayout.setVisibility(View.VISIBLE);
        } else {
            // Without score data every score view is hidden, including itemScoreView, so values
            // from an earlier run are not left showing.
            Log.e("JshopDetailActivity", "jObjScore is null");
            this.responseListener.activity.findViewById(R.id.jshop_info_lay).setVisibility(View.GONE);
            wareLayout.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.GONE);
            effLayout.setVisibility(View.GONE);
            this.responseListener.activity.itemScoreView.setVisibility(View.GONE);
        }
        // qrCode is stored on the activity. A missing key reads as "", which hides the QR row and
        // its divider; any non-empty value shows both.
        this.responseListener.activity.qrCode = this.responseListener.activity.extraJson.optString("qrCode");
        if (!TextUtils.isEmpty(this.responseListener.activity.qrCode)) {
            this.responseListener.activity.qrcodeLayout.setVisibility(View.VISIBLE);
            lineView = this.responseListener.activity.findViewById(R.id.jshop_detail_qrcode_line);
            lineView.setVisibility(View.VISIBLE);
        } else {
            this.responseListener.activity.qrcodeLayout.setVisibility(View.GONE);
            lineView = this.responseListener.activity.findViewById(R.id.jshop_detail_qrcode_line);
            lineView.setVisibility(View.GONE);
        }
        this.responseListener.activity.phoneNumber = this.responseListener.activity.shopCompany.optString("telephone");
        // With no telephone, the phone row and its divider are hidden and the run ends here,
        // leaving phoneNumber as the empty string.
        if (TextUtils.isEmpty(this.responseListener.activity.phoneNumber)) {
            this.responseListener.activity.phoneLayout.setVisibility(View.GONE);
            lineView = this.responseListener.activity.findViewById(R.id.jshop_detail_phone_line);
            lineView.setVisibility(View.GONE);
            return;
        }
        // The stored phoneNumber keeps the two-space prefix. That padded value is what gets
        // formatted and what indexOf searches for below.
        this.responseListener.activity.phoneNumber = "  " + this.responseListener.activity.phoneNumber;
        String phoneText = String.format(this.responseListener.activity.getResources().getString(R.string.jshop_detail_phone), this.responseListener.activity.phoneNumber);
        SpannableStringBuilder phoneBuilder = new SpannableStringBuilder(phoneText);
        // Bold the extension after "转" and grey out the main number before it
        if (phoneText.contains("\u8f6c")) {
            phoneBuilder.setSpan(new StyleSpan(Typeface.BOLD), phoneText.indexOf("\u8f6c") + 1, phoneText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Grey starts at the first "4" in phoneText when that lies before the separator
            // character. Otherwise, or when there is no "4", it starts at the padded number. For
            // example, a number beginning 400 turns grey from that 4, while one beginning 010
            // turns grey from its two leading spaces. In both cases grey ends just before the
            // separator.
            int greyStart = phoneText.indexOf("4");
            if (greyStart < 0 || greyStart > phoneText.indexOf("\u8f6c")) {
                greyStart = phoneText.indexOf(this.responseListener.activity.phoneNumber);
            }
            phoneBuilder.setSpan(new ForegroundColorSpan(-7829368), greyStart, phoneText.indexOf("\u8f6c"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) this.responseListener.activity.findViewById(R.id.jshop_detail_phone)).setText(phoneBuilder);
        // This point is reached only with a non-empty number, so the phone row and its divider are
        // shown.
        this.responseListener.activity.phoneLayout.setVisibility(View.VISIBLE);
        lineView = this.responseListener.activity.findViewById(R.id.jshop_detail_phone_line);
        lineView.setVisibility(View.VISIBLE);
    }
}
