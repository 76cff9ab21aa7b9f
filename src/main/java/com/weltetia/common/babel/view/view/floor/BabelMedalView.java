/*
 * Shows one medal floor: a medal row (icon, name, info, right-hand text) and, for the "medal_1"
 * template, a horizontal strip of up to six coupons. initView must run first, since it inflates
 * the layout and caches every child view that update and showCoupons write to. update applies the
 * floor background, binds the medal row and attaches a click listener, then clears and rebuilds
 * the coupon strip. The coupon cell layout and size depend on how many coupons are shown.
 * showCoupons then fills each inflated cell from the coupon at the same index and gives it a
 * CouponClickListener.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.view.RoundRectTextView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.medal.MedalCouponEntity;
import com.weltetia.common.babel.model.entity.medal.MedalEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.List;

public class BabelMedalView extends LinearLayout implements FloorView<FloorEntity> {
    public BabelMedalView(Context context) {
        this(context, null);
    }

    public BabelMedalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation so the children inflated in initView stack top to bottom.
        setOrientation(VERTICAL);
    }

    private SimpleDraweeView medalIcon;
    private TextView name;
    private TextView name2;
    private TextView info;
    private TextView right;

    private View couponsHsv;
    private LinearLayout couponsLayout;
    private View medalLayout;

    @Override
    public void initView(String templateId) {
        LayoutInflater.from(getContext()).inflate(R.layout.babel_medal, this);
        medalIcon = (SimpleDraweeView) findViewById(R.id.babel_medal_icon);
        name = (TextView) findViewById(R.id.babel_medal_name);
        name2 = (TextView) findViewById(R.id.babel_medal_name2);
        info = (TextView) findViewById(R.id.babel_medal_info);
        right = (TextView) findViewById(R.id.babel_medal_right_text);
        couponsHsv = findViewById(R.id.babel_medal_coupons_hsv);
        couponsLayout = (LinearLayout) findViewById(R.id.babel_medal_coupons_content);
        medalLayout = findViewById(R.id.babel_medal_medal);

        // Sets only the starting visibility from the template id; update recomputes it from
        // entity.p_templateAndStyleId on every bind.
        couponsHsv.setVisibility("medal_1".equals(templateId) ? VISIBLE : GONE);
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        BabelBackgroundUtils.applyBackground(entity.sameColor, this, BabelColorUtils.parseColor(entity.backgroundColor, -1));

        MedalEntity medal = entity.medal;

        JDImageUtils.displayImage(medal.icon, medalIcon);

        // With no info line, the name goes into name2 and name is hidden; otherwise name is shown
        // above info. Only one of the two name views is visible at a time.
        if (TextUtils.isEmpty(medal.info)) {
            name2.setText(medal.name);
            name2.setVisibility(VISIBLE);
            name.setVisibility(GONE);
        } else {
            name.setText(medal.name);
            name.setVisibility(VISIBLE);
            name2.setVisibility(GONE);
        }
        info.setText(medal.info);
        right.setText(medal.right);
        medalLayout.setOnClickListener(new MedalClickListener(this, medal, entity));

        // Because && short-circuits, medalCoupons is read only when the template is "medal_1", so
        // it must be non-null in that case.
        boolean couponsVisible = ("medal_1".equals(entity.p_templateAndStyleId) && entity.medalCoupons.size() > 0);
        couponsHsv.setVisibility(couponsVisible ? VISIBLE : GONE);
        // Old coupon views are removed on every update so that rebinding the same view does not
        // pile up cells.
        couponsLayout.removeAllViews();
        if (couponsVisible) {
            int s = entity.medalCoupons.size();
            // At most six coupons are shown. With 9 coupons s becomes 6, and coupons 7 to 9 are
            // never inflated or bound.
            if (s > 6) {
                s = 6;
            }
            final View[] couponViews = new View[s];
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // A single coupon gets the big cell: screen width minus 20dp wide and 77dp tall.
            if (s == 1) {
                View child = inflater.inflate(R.layout.babel_medal_coupon_big, null);
                couponsLayout.addView(child, DensityUtils.getScreenWidth() - DensityUtils.dip2px(20), DensityUtils.dip2px(77));
                // colorStyle 0 selects the orange background; any other value selects blue. The
                // two-coupon and small-cell branches follow the same rule.
                child.setBackgroundResource(entity.medalCoupons.get(0).colorStyle == 0 ?
                        R.drawable.babel_medal_coupon_orange_big :
                        R.drawable.babel_medal_coupon_blue_big);
                couponViews[0] = child;
            } else if (s == 2) {
                for (int i = 0; i < s; i++) {
                    View child = inflater.inflate(R.layout.babel_medal_coupon_middle, null);
                    couponsLayout.addView(child, DensityUtils.dip2px(164), DensityUtils.dip2px(77));
                    child.setBackgroundResource(entity.medalCoupons.get(i).colorStyle == 0 ?
                            R.drawable.babel_medal_coupon_orange_middle :
                            R.drawable.babel_medal_coupon_blue_middle);
                    // With innerBorder == 1, every cell except the last gets a 10dp right gap. The
                    // cast is valid because LinearLayout.LayoutParams extends MarginLayoutParams,
                    // and the params are changed before the next layout pass reads them.
                    if (entity.innerBorder == 1 && i < (s - 1)) {
                        ViewGroup.MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
                        mlp.rightMargin = DensityUtils.dip2px(10);
                    }
                    couponViews[i] = child;
                }
            } else {
                // Three to six coupons use the smaller 134.5dp by 74dp cells.
                for (int i = 0; i < s; i++) {
                    View child = inflater.inflate(R.layout.babel_medal_coupon_small, null);
                    couponsLayout.addView(child, DensityUtils.dip2px(134.5f), DensityUtils.dip2px(74));
                    child.setBackgroundResource(entity.medalCoupons.get(i).colorStyle == 0 ?
                            R.drawable.babel_medal_coupon_orange_small :
                            R.drawable.babel_medal_coupon_blue_small);
                    if (entity.innerBorder == 1 && i < (s - 1)) {
                        ViewGroup.MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
                        mlp.rightMargin = DensityUtils.dip2px(10);
                    }
                    couponViews[i] = child;
                }
            }
            // couponViews[i] pairs with medalCoupons.get(i), which showCoupons relies on.
            showCoupons(couponViews, entity.medalCoupons, entity.p_activityId, entity.p_pageId);
        }
    }

    @Override
    public boolean isLegal(@NonNull FloorEntity entity) {
        return false;
    }

    /**
     * Loops over couponViews.length rather than the list size, so only the capped number of
     * coupons is bound. When exactly one view is passed, the discount is drawn with the larger
     * font sizes.
     */
    private void showCoupons(View[] couponViews, List<MedalCouponEntity> medalCoupons, String activityId, String pageId) {
        int s = couponViews.length;
        for (int i = 0; i < s; i++) {
            View child = couponViews[i];
            MedalCouponEntity coupon = medalCoupons.get(i);

            TextView lev = (TextView) child.findViewById(R.id.babel_medal_coupon_levelStr);
            lev.setText(coupon.levelStr);

            TextView dis = (TextView) child.findViewById(R.id.babel_medal_coupon_discount);
            FontsUtil.changeTextFont(dis);
            // The formatted price string must have at least one character, or setSpan(0, 1)
            // throws. With one coupon, the first character is drawn at 14dp and the rest at 29dp
            // bold; otherwise they are drawn at 9dp and 22dp bold.
            SpannableString ss = new SpannableString(getResources().getString(R.string.babel_product_price_text, coupon.discount));
            ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(s == 1 ? 14 : 9)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(s == 1 ? 29 : 22)), 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dis.setText(ss);

            RoundRectTextView limit = (RoundRectTextView) child.findViewById(R.id.babel_medal_coupon_limitStr);
            // The limit badge gets a fixed fill colour and a 7.5dp corner radius, whatever the
            // coupon's colorStyle.
            limit.setBackgroundColor(Color.parseColor("#FFD800"));
            limit.setBorderRadius(DensityUtils.dip2px(7.5f));
            limit.setText(coupon.limitStr);

            TextView name = (TextView) child.findViewById(R.id.babel_medal_coupon_name);
            name.setText(coupon.name);

            child.setOnClickListener(new CouponClickListener(this, coupon, activityId, pageId));
        }
    }


    /**
     * Opens a medal coupon's jump. A coupon without a jump does nothing.
     */
    static class CouponClickListener implements OnClickListener {
        final BabelMedalView medalView;
        final MedalCouponEntity coupon;
        final String activityId;
        final String pageId;

        CouponClickListener(BabelMedalView medalView, MedalCouponEntity coupon, String activityId, String pageId) {
            this.medalView = medalView;
            this.coupon = coupon;
            this.activityId = activityId;
            this.pageId = pageId;
        }

        @Override
        public void onClick(View v) {
            if (coupon.jump != null) {
                JumpUtil.execJump(medalView.getContext(), coupon.jump, 6);
            }
        }
    }
}
