/*
 * Renders one trial-product card inside a floor list. initView picks one of two layouts from the
 * floor type string and caches its child views in fields. update then casts the entity and hands
 * it to bind. bind posts an exposure event, builds the supply/apply label, and shows either the
 * prices or a report count depending on status. It then styles the button by status and installs a
 * click listener. initView must run with a recognised type before any bind, since bind uses the
 * cached views directly.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelNumUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.view.CornerLabel;
import com.weltetia.common.babel.common.utils.view.RoundRectTextView;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.TrialEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

public class BabelTrialView extends RelativeLayout implements FloorView {

    /**
     * Child views cached by initView; they stay null when initView gets a type other than the two
     * it handles.
     */
    private SimpleDraweeView image;
    private CornerLabel cornerLabel;
    private TextView supplyCountView;
    private TextView name;
    private TextView originalPriceView;
    private TextView trialPriceView;
    private RoundRectTextView buttonView;
    private View reportIconView;
    private TextView reportCountView;

    public BabelTrialView(Context context) {
        this(context, null);
    }

    public BabelTrialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors pass null attributes and a zero style here, so every instance
     * starts with a white background.
     */
    public BabelTrialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(@NonNull BabelExtendEntity entity) {
    	// The cast throws ClassCastException unless the floor supplies a TrialEntity.
    	bind((TrialEntity) entity);
    }

    @Override
    public void initView(String type) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // "advert_try_0" gives a big-image card fixed at 260dp tall; "advert_try_2" gives a list
        // row that wraps its content.
        if ("advert_try_0".equals(type)) {
            setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(260)));
            inflater.inflate(R.layout.babel_advert_trial_big_image, this);
            image = (SimpleDraweeView) findViewById(R.id.babel_advert_trial_big_image_image);
            cornerLabel = (CornerLabel) findViewById(R.id.babel_advert_trial_big_image_corner_label);
            supplyCountView = (TextView) findViewById(R.id.babel_advert_trial_big_image_supply_count);
            // The label width comes from measuring a fixed string resource plus 12dp, not the text
            // later set, so every bind keeps the same label width.
            float textWidth = supplyCountView.getPaint().measureText(getContext().getString(R.string.babel_limit889_limit8889thousand_people));
            // This layout's label sits in a LinearLayout, so its params are LinearLayout's; the
            // list layout casts to RelativeLayout params instead.
            LinearLayout.LayoutParams countParams = (LinearLayout.LayoutParams) supplyCountView.getLayoutParams();
            countParams.width = (int) textWidth + DensityUtils.dip2px(12);
            supplyCountView.setLayoutParams(countParams);
            name = (TextView) findViewById(R.id.babel_advert_trial_big_image_name);
            originalPriceView = (TextView) findViewById(R.id.babel_advert_trial_big_image_original_price);
            FontsUtil.changeTextFont(originalPriceView, 4098);
            // setFlags replaces all existing paint flags, leaving only anti-aliasing and the
            // strike-through line across the original price.
            originalPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            trialPriceView = (TextView) findViewById(R.id.babel_advert_trial_big_image_trial_price);
            FontsUtil.changeTextFont(trialPriceView);
            buttonView = (RoundRectTextView) findViewById(R.id.babel_advert_trial_big_image_button);
            reportIconView = findViewById(R.id.babel_advert_trial_big_image_report_icon);
            reportCountView = (TextView) findViewById(R.id.babel_advert_trial_big_image_report_count);
        } else if ("advert_try_2".equals(type)) {
            setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            inflater.inflate(R.layout.babel_advert_trial_list, this);
            image = (SimpleDraweeView) findViewById(R.id.babel_advert_trial_list_image);
            cornerLabel = (CornerLabel) findViewById(R.id.babel_advert_trial_list_corner_label);
            supplyCountView = (TextView) findViewById(R.id.babel_advert_trial_list_supply_count);
            // Same fixed-width sizing as the big-image layout.
            float textWidth = supplyCountView.getPaint().measureText(getContext().getString(R.string.babel_limit889_limit8889thousand_people));
            RelativeLayout.LayoutParams countParams = (LayoutParams) supplyCountView.getLayoutParams();
            countParams.width = (int) textWidth + DensityUtils.dip2px(12);
            supplyCountView.setLayoutParams(countParams);
            name = (TextView) findViewById(R.id.babel_advert_trial_list_name);
            originalPriceView = (TextView) findViewById(R.id.babel_advert_trial_list_original_price);
            FontsUtil.changeTextFont(originalPriceView, 4098);
            originalPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            trialPriceView = (TextView) findViewById(R.id.babel_advert_trial_list_trial_price);
            FontsUtil.changeTextFont(trialPriceView);
            buttonView = (RoundRectTextView) findViewById(R.id.babel_advert_trial_list_button);
            reportIconView = findViewById(R.id.babel_advert_trial_list_report_icon);
            reportCountView = (TextView) findViewById(R.id.babel_advert_trial_list_report_count);
        }
    }

    public void bind(@NonNull final TrialEntity entity) {
        // An exposure event is posted on every bind, so rebinding the same entity posts it again;
        // the entity's group and floor references must be non-null.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.p_trialGroup.p_floorEntity.p_babelId, entity.expoSrv));
        cornerLabel.showSingleLineLabel(getContext().getString(R.string.babel_advert_corner_label_trial));
        JDImageUtils.displayImage(entity.pictureUrl, image);
        // When a formatted count comes back empty, its part of the label is skipped.
        String supplyCount = BabelNumUtils.formatCount(entity.supplyCount);
        String applyCount = BabelNumUtils.formatCount(entity.applyCount);
        String supplyText = "";
        if (!TextUtils.isEmpty(supplyCount)) {
            supplyText = supplyText + getContext().getString(R.string.babel_advert_trial_supply_count, supplyCount);
        }
        // The separator is only used when a supply part exists: supply S plus apply A gives "S /
        // A", while apply A alone gives just "A".
        String divider = TextUtils.isEmpty(supplyText) ? "" : " / ";
        if (entity.status == -1) { // 还未开始的试用，就不显示申请人数了
            if (!TextUtils.isEmpty(entity.startTime)) {
                // The start time is appended as given, without formatting.
                supplyText = supplyText + divider + entity.startTime;
            }
        } else {
            if (!TextUtils.isEmpty(applyCount)) {
                supplyText = supplyText + divider + getContext().getString(R.string.babel_advert_trial_apply_count, applyCount);
            }
        }
        // The label is hidden only when neither part produced text.
        if (TextUtils.isEmpty(supplyText)) {
            supplyCountView.setVisibility(View.GONE);
        } else {
            supplyCountView.setText(supplyText);
            supplyCountView.setVisibility(View.VISIBLE);
        }
        name.setText(entity.name);
        // Only status 1 with a positive report count takes this branch; status 1 with reCount 0
        // still shows prices.
        if (entity.status == 1 && entity.reCount > 0) {
            // 这种情况不显示价格，改为显示报告数
            setPriceVisible(false);
            String reportCount = BabelNumUtils.formatCount(entity.reCount);
            if (!TextUtils.isEmpty(reportCount)) {
                reportCountView.setText(getContext().getString(R.string.babel_advert_trial_report_count, reportCount));
            } else {
                // Clearing the text stops a count from an earlier bind from staying on screen.
                reportCountView.setText("");
            }
        } else {
            setPriceVisible(true);
            // 显示试用价和原价
            trialPriceView.setText(TextUtils.isEmpty(entity.tryP) ? "" : getContext().getString(R.string.babel_product_price_text, entity.tryP));
            float PPrice = 0f;
            try {
                // A null or unparsable price throws inside parseFloat, leaving PPrice at 0 so the
                // original price is hidden; "99" is shown, but using the original string rather
                // than the parsed float.
                PPrice = Float.parseFloat(entity.PPrice);
            } catch (Exception e) {}
            if (PPrice <= 0f) {
                originalPriceView.setVisibility(GONE);
            } else {
                originalPriceView.setText(getContext().getString(R.string.babel_product_price_text, entity.PPrice));
                originalPriceView.setVisibility(VISIBLE);
            }
        }
        // Statuses other than -1, 0 and 1 leave the button's border, colours and text as they
        // were.
        switch (entity.status) {
            case -1:
                buttonView.setBorder(0xffcccccc, 2);
                buttonView.setText(getContext().getString(R.string.babel_advert_trial_not_started));
                break;
            case 0:
                buttonView.setBorder(0xfff02b2b, 2);
                buttonView.setText(getContext().getString(R.string.babel_advert_trial_in_progress));
                break;
            case 1:
                buttonView.setBackgroundColor(0xffd7d7d7);
                buttonView.setTextColor(Color.WHITE);
                buttonView.setText(getContext().getString(R.string.babel_advert_trial_finished));
                break;
        }

        // 点击事件
        setOnClickListener(new TrialClickListener(this, entity));
    }

    /**
     * The price pair and the report pair are never visible together.
     */
    private void setPriceVisible(boolean priceVisible) {
        originalPriceView.setVisibility(priceVisible ? VISIBLE : GONE);
        trialPriceView.setVisibility(priceVisible ? VISIBLE : GONE);
        reportIconView.setVisibility(priceVisible ? GONE : VISIBLE);
        reportCountView.setVisibility(priceVisible ? GONE : VISIBLE);
    }

}
