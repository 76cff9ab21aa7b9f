/*
 * Shows a shop's company license details from a JSON string in the "shopcompany" extra. onCreate
 * finishes at once when that extra is missing; otherwise initView parses the string, fills each
 * labeled text row, and hides rows whose value is empty. It then builds one row for each object in
 * the "foodQuality" array, with a name and an image. The raw image paths are collected into one
 * list, which is shared with the single click listener attached to every image.
 */
package com.weltetia.common.sample.jshop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.ui.JshopTitle;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import com.weltetia.common.sample.jshop.util.ShopUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JshopLicenseActivity extends MyActivity {
    /**
     * Images decode as RGB_565, which uses two bytes per pixel instead of four.
     */
    private JDDisplayImageOptions options = JDDisplayImageOptions.createSimple()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .setPlaceholder(19);

    /**
     * One loading listener instance serves every quality image.
     */
    private JDImageLoadingListener imageLoadingListener = new LicenseImageLoadingListener(
            this);

    public SourceEntity sourceEntity;

    /**
     * Reads the company JSON and source entity before the layout is set; a null intent also leads
     * to finish, because shopCompany stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            shopCompany = getIntent().getStringExtra("shopcompany");
            SourceEntity entity = (SourceEntity) getIntent().getSerializableExtra("source");
            if (entity != null) {
                sourceEntity = entity;
                if (Log.D) {
                    System.out.println(sourceEntity);
                }
            } else {
                if(Log.D){
                    System.err.println("JshopDetailActivity SourceEntity = null");
                }
            }
        }
        setContentView(R.layout.jshop_shop_license);
        // The layout is already set when the activity finishes here.
        if (shopCompany == null) {
            finish();
        } else {
            initView();
        }
    }

    private String shopCompany;

    private void initView() {
        JshopTitle titleView = (JshopTitle) findViewById(R.id.license_title);
        titleView.setOnTitleClickListener(new LicenseTitleListener(this));
        // Any JSONException, such as a string that is not a JSON object, skips the rest of this
        // block and leaves the layout as it was.
        try {
            JSONObject jsonObject = new JSONObject(shopCompany);
            String tmp = jsonObject.optString("title");
            // An empty title keeps the layout's own title text.
            if (!TextUtils.isEmpty(tmp)) {
                ((TextView) findViewById(R.id.jshop_license_title)).setText(tmp);
            }

            tmp = jsonObject.optString("name");
            // Each row is hidden when its value is empty, though its text is still set from the
            // format string.
            findViewById(R.id.jshop_license_name).setVisibility(TextUtils.isEmpty(tmp)?View.GONE:View.VISIBLE);
            ((TextView) findViewById(R.id.jshop_license_name)).setText(String.format(getResources().getString(R.string.jshop_license_name), tmp));

            tmp = jsonObject.optString("licenseNo");
            findViewById(R.id.jshop_license_no).setVisibility(TextUtils.isEmpty(tmp)?View.GONE:View.VISIBLE);
            ((TextView) findViewById(R.id.jshop_license_no)).setText(String.format(getResources().getString(R.string.jshop_license_no), tmp));

            tmp = jsonObject.optString("legalPerson");
            findViewById(R.id.jshop_license_legalperson).setVisibility(TextUtils.isEmpty(tmp)?View.GONE:View.VISIBLE);
            ((TextView) findViewById(R.id.jshop_license_legalperson)).setText(String.format(getResources().getString(R.string.jshop_license_legalperson), tmp));

            tmp = jsonObject.optString("licenseAddress");
            findViewById(R.id.jshop_license_addr).setVisibility(TextUtils.isEmpty(tmp)?View.GONE:View.VISIBLE);
            ((TextView) findViewById(R.id.jshop_license_addr))
                    .setText(String.format(getResources().getString(R.string.jshop_license_addr), tmp));

            tmp = jsonObject.optString("registeredCapital");
            findViewById(R.id.jshop_license_regcapital).setVisibility(TextUtils.isEmpty(tmp)?View.GONE:View.VISIBLE);
            ((TextView) findViewById(R.id.jshop_license_regcapital)).setText(String.format(
                    getResources().getString(R.string.jshop_license_regcapital), tmp));

            tmp = jsonObject.optString("licenseExpDateStr");
            findViewById(R.id.jshop_license_expdate).setVisibility(TextUtils.isEmpty(tmp)?View.GONE:View.VISIBLE);
            ((TextView) findViewById(R.id.jshop_license_expdate)).setText(String.format(getResources()
                    .getString(R.string.jshop_license_expdate), tmp));

            tmp = jsonObject.optString("companyAddressDetail");
            findViewById(R.id.jshop_license_companyaddr).setVisibility(TextUtils.isEmpty(tmp)?View.GONE:View.VISIBLE);
            ((TextView) findViewById(R.id.jshop_license_companyaddr)).setText(String.format(getResources()
                    .getString(R.string.jshop_license_companyaddr), tmp));

            tmp = jsonObject.optString("licenseArea");
            findViewById(R.id.jshop_license_area).setVisibility(TextUtils.isEmpty(tmp)?View.GONE:View.VISIBLE);
            ((TextView) findViewById(R.id.jshop_license_area)).setText(String.format(getResources()
                    .getString(R.string.jshop_license_area), tmp));

            tmp = jsonObject.optString("note");
            findViewById(R.id.jshop_license_note).setVisibility(TextUtils.isEmpty(tmp)?View.GONE:View.VISIBLE);
            ((TextView) findViewById(R.id.jshop_license_note)).setText(String.format(getResources()
                    .getString(R.string.jshop_license_note), tmp));

            /**
             * url地址列表
             */
            final ArrayList<String> imageUrls = new ArrayList<String>();
            // Created before the loop but holds imageUrls, which the loop fills. Once initView
            // returns, the list has every path in row order.
            final View.OnClickListener clickListener = new LicenseImageClickListener(
                    this, imageUrls);

            JSONArray qualityArray = jsonObject.optJSONArray("foodQuality");
            LinearLayout foodQualityLayout = (LinearLayout) findViewById(R.id.jshop_license_food_qulity);
            // A missing or empty array hides the whole section.
            if (qualityArray != null && qualityArray.length() > 0) {
                foodQualityLayout.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(this);
                for (int i = 0, size = qualityArray.length(); i < size; i++) {
                    JSONObject json = qualityArray.optJSONObject(i);
                    // Entries that are not objects are skipped and add no path, so list positions
                    // match only the rows that are shown.
                    if (json != null) {
                        String qualityName = json.optString("qualityName");
                        String imagePath = json.optString("qualityPic");
                        // The raw path is stored in the list and as the view tag. Only the
                        // displayed image goes through ShopUtils.formatImageUrl.
                        imageUrls.add(imagePath);
                        View convertView = inflater.inflate(R.layout.jshop_shop_detail_license_food_quality_item,
                                foodQualityLayout, false);
                        TextView tvQualityName = (TextView) convertView.findViewById(R.id.tvQualityName);
                        SimpleDraweeView ivQuality = (SimpleDraweeView) convertView.findViewById(R.id.ivQuality);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivQuality.getLayoutParams();
                        // Image width is the screen width less 10 dp on each side; for example, if
                        // dip2px(10) is 30, then 1080 − 60 = 1020 px.
                        layoutParams.width = DPIUtil.getWidth() - (DPIUtil.dip2px(10) * 2);
                        ivQuality.setLayoutParams(layoutParams);
                        tvQualityName.setText(qualityName);
                        JDImageUtils.displayImage(ShopUtils.formatImageUrl(imagePath), ivQuality, options, imageLoadingListener);
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each row spans the full
                        // width and is as tall as its content.
                        foodQualityLayout.addView(convertView, new LinearLayout.LayoutParams(-1, -2));
                        // Tag and listener are set after the row is added; the tag holds the same
                        // raw path that sits at this row's position in imageUrls.
                        ivQuality.setTag(imagePath);
                        ivQuality.setOnClickListener(clickListener);
                    }
                }
            } else {
                foodQualityLayout.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
