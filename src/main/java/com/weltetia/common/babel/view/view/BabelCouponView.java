/*
 * Builds a two-part coupon button: a left text with the discount or a shop action, and a right
 * text with the claim state, all sized from one width. initView must run first: it stores the
 * width, derives the height and creates both TextViews. dealCoupon then takes the shop-coupon path
 * (couponStyle 1) or the follow-gift path (couponStyle 2). Each path sets the text colors, the
 * background drawable, the left text and the left/right width split, and then the children are
 * re-added. dealCouponState and dealNoGiftState restyle the existing children later without
 * re-adding them.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.jdsdk.utils.FontsUtil;

public class BabelCouponView extends LinearLayout {

    /**
     * Full button width in pixels from initView; the height and both part widths are derived from
     * it.
     */
    private int width;
    private int height;
    /**
     * Recomputed together by dealLeftWidth, after which leftWidth + rightWidth equals width.
     */
    private int leftWidth;
    private int rightWidth;

    /**
     * Raw color strings passed to BabelColorUtils.parseColor with a default: white for text,
     * 0xFFED1C24 for the background.
     */
    private String buttonColor;
    private String textColor;

    /**
     * Prize types read by dealLeftText: 0 and 1 show a yen price, 4 and 6 an amount with a suffix;
     * TYPE_DONG_COUPON also serves as couponStyle 1 and as width mode 1.
     */
    public static final int TYPE_JING_COUPON = 0;
    public static final int TYPE_DONG_COUPON = 1;
    public static final int TYPE_JING_DOU = 4; //京豆
    public static final int TYPE_SCORE = 6; //积分



    //券按钮左侧宽度所占比例
    private static final float rate = 0.5863636F;
    /**
     * Height-to-width ratio; a width of 220 gives height (int)(220 * 8 / 22) = 80, and rate gives
     * a left part of (int)(220 * 0.5863636) = 128 and a right part of 92.
     */
    private static final float whRate = 8f / 22f;

    private TextView leftTextView;
    private TextView rightTextView;

    private Context context;

    public BabelCouponView(Context context) {
        this(context, null);
    }

    public BabelCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    /**
     * Must be called before dealCoupon or any other deal method, since they all use leftTextView
     * and rightTextView; calling it again replaces both text views with new ones.
     */
    public void initView(int width, String buttonColor, String textColor) {
        this.width = width;
        height = (int) (width * whRate);
        this.buttonColor = buttonColor;
        this.textColor = textColor;

        init();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * A couponStyle other than 1 or 2 returns before removeAllViews, so the previous children and
     * background stay as they were.
     */
    public void dealCoupon(ShopEntity shopEntity) {
        int couponStyle = shopEntity.p_tplConfig.couponStyle;
        switch (couponStyle){
            case 1:
                dealShopCoupon(shopEntity);
                break;
            case 2:
                dealGiftCoupon(shopEntity);
                break;
            default:
                return;
        }
        // Both TextViews can still be attached from an earlier call, and adding a view that
        // already has a parent throws, so the old children are removed first.
        removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(leftWidth, height);
        addView(leftTextView, lp);

        // The right text is a fixed 32dp wide and is centred inside rightWidth by its left margin;
        // with rightWidth 92 and 32dp = 64px, the margin is (92 - 64) / 2 = 14.
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dip2px(getContext(), 32.0F), height);
        layoutParams.leftMargin = (rightWidth - DensityUtils.dip2px(getContext(), 32.0F)) / 2;
        addView(rightTextView, layoutParams);
    }


    /**
     * Both texts start 12sp in textColor; the right one is drawn fake-bold with 1.1 line spacing
     * because it can hold two lines of state text.
     */
    private void init() {
        leftTextView = new TextView(getContext());
        leftTextView.setGravity(Gravity.CENTER);
        leftTextView.setTextColor(BabelColorUtils.parseColor(textColor, Color.WHITE));
        leftTextView.setTextSize(12.0f);
        FontsUtil.changeTextFont(leftTextView);

        rightTextView = new TextView(getContext());
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setTextColor(BabelColorUtils.parseColor(textColor, Color.WHITE));
        rightTextView.setTextSize(12.0f);
        rightTextView.getPaint().setFakeBoldText(true);
        rightTextView.setLineSpacing(0.0f, 1.1f);
    }

    /**
     * Statuses 2 and 4 are the sold-out states in dealDrawableColor, whose fixed background needs
     * white text; every other status uses the configured textColor.
     */
    private void dealTextColor(int couponStatus) {
        switch (couponStatus) {
            case 2:
            case 4:
                leftTextView.setTextColor(Color.WHITE);
                rightTextView.setTextColor(Color.WHITE);
                break;
            default:
                leftTextView.setTextColor(BabelColorUtils.parseColor(textColor, Color.WHITE));
                rightTextView.setTextColor(BabelColorUtils.parseColor(textColor, Color.WHITE));
        }
    }


    /**
     * Mode 0 gives the left text the full width and the right part 0; mode 1 splits at rate; any
     * other value keeps the old leftWidth but still recomputes rightWidth.
     */
    private void dealLeftWidth(int couponState) {

        switch (couponState) {
            case 0:
                leftWidth = width ;
                break;
            case 1:
                leftWidth = (int) (width * rate);

                break;
            default:
        }
        rightWidth = width - leftWidth;
    }

    /**
     * A missing couponInfo or an empty discount turns the button into a single full-width shop
     * link; otherwise the coupon status drives the colors and background, and the discount is
     * shown as a price.
     */
    private void dealShopCoupon(ShopEntity shopEntity) {

        //按钮背景，文字颜色判断
        if (null == shopEntity.couponInfo || TextUtils.isEmpty(shopEntity.couponInfo.discount)) {
            // Passing TYPE_DONG_COUPON (1) as the style selects the 进店逛逛 branch of dealNotCoupon;
            // the empty state string is not read there.
            dealNotCoupon(TYPE_DONG_COUPON, "");
        } else {
            dealTextColor(shopEntity.couponInfo.status);
            dealDrawableColor(shopEntity.p_tplConfig.couponStyle, shopEntity.couponInfo.status);
            dealLeftText(shopEntity.couponInfo.discount, TYPE_JING_COUPON);
            dealLeftWidth(TYPE_DONG_COUPON);
            rightTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * An empty giftDiscount shows the follow button chosen by hasFollowed; "Y" shows the shop
     * link; otherwise the gift amount is offered with the right text 关注领取.
     */
    private void dealGiftCoupon(ShopEntity shopEntity) {

        if (TextUtils.isEmpty(shopEntity.giftDiscount)) {
            dealNotCoupon(shopEntity.p_tplConfig.couponStyle, shopEntity.hasFollowed);
        } else if ("Y".equals(shopEntity.hasFollowed)) {
            dealNotCoupon(TYPE_DONG_COUPON, shopEntity.hasFollowed);
        } else {
            // -1 matches no status case, so the configured text color applies; style 2 in
            // dealDrawableColor ignores the state.
            dealTextColor(-1);
            dealDrawableColor(shopEntity.p_tplConfig.couponStyle, -1);
            //处理左边文字
            int prizeType = Integer.parseInt(shopEntity.prizeType);
            // prizeType comes from Integer.parseInt, which throws NumberFormatException on a null
            // or non-numeric string; the value chooses the left-text format.
            dealLeftText(shopEntity.giftDiscount, prizeType);
            dealLeftWidth(TYPE_DONG_COUPON);
            rightTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Single-button state: the right text is hidden and cleared, the left part takes the full
     * width, and the left text is enlarged to 14sp.
     */
    private void dealNotCoupon(int couponStyle, String couponState) {

        dealLeftWidth(0);
        rightTextView.setVisibility(GONE);
        rightTextView.setText("");

        //  按钮背景，文字颜色判断
        leftTextView.setTextColor(BabelColorUtils.parseColor(textColor, Color.WHITE));
        FontsUtil.changeTextFont(leftTextView, 4097);
        leftTextView.setTextSize(14);

        switch (couponStyle) {
            case TYPE_DONG_COUPON:
                leftTextView.setText("进店逛逛");
                ViewUtils.setBackground(this, getBackgroundDrawable(buttonColor, 1.0f, false));
                break;
            case 2:
                //处理关注过的状态
                if ("Y".equals(couponState)) {
                    leftTextView.setText("进店逛逛");
                    ViewUtils.setBackground(this, getBackgroundDrawable(buttonColor, 1.0f, false));
                } else if ("LOCAL_Y".equals(couponState)) {
                    leftTextView.setTextColor(Color.WHITE);
                    leftTextView.setText("关注成功");
                    setBackgroundResource(R.drawable.babel_shop_attention);
                } else {
                    leftTextView.setText("关注店铺");
                    ViewUtils.setBackground(this, getBackgroundDrawable(buttonColor, 1.0f, false));
                }

                break;
            default:
        }
    }

    /**
     * Lets callers switch to the single-button state from outside; for example, couponType 2 with
     * "LOCAL_Y" shows 关注成功 on the babel_shop_attention background.
     */
    public void dealNoGiftState(int couponType, String couponState){
        dealNotCoupon(couponType, couponState);
    }

    /**
     * For example, discount "5" with type 0 shows "¥5" at 18sp, and with type 4 shows "5京豆" with
     * only the "5" enlarged; unknown types leave the previous text.
     */
    private void dealLeftText(String discountValue, int righttype) {
        // 不同的奖品类型显示不同的左侧文字
        switch (righttype) {
            case TYPE_JING_COUPON:
            case TYPE_DONG_COUPON:

                String priceValue = "¥" + discountValue;
                leftTextView.setTextSize(18.0f);
                leftTextView.setText(priceValue);
                break;
            case TYPE_JING_DOU:
                setLeftText(discountValue + "京豆", discountValue.length());
                break;
            case TYPE_SCORE:
                setLeftText(discountValue + "积分", discountValue.length());
                break;
            default:
        }
        FontsUtil.changeTextFont(leftTextView);

    }
    private void setLeftText(String value, int index){
        SpannableString sStr = new SpannableString(value);
        // The span covers indices 0 to the discount length, so only the number is drawn 1.5 times
        // larger, not the suffix.
        sStr.setSpan(new RelativeSizeSpan(1.5f), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        leftTextView.setText(sStr);
    }

    /**
     * Restyles only the colors, right text and background for a new status; widths and children
     * are not changed.
     */
    public void dealCouponState(int couponStyle, int couponStatus) {

        dealTextColor(couponStatus);
        dealDrawableColor(couponStyle, couponStatus);
    }

    /**
     * Style 1 first sets 点击领取 and the normal background, so states outside 0 to 5 still show that
     * default; states 1 and 3 pass isUseLess true, and 2 and 4 use a fixed drawable.
     */
    private void dealDrawableColor(int couponStyle, int couponState) {

        switch (couponStyle) {
            case 1:  // 优惠券的状态
                rightTextView.setText("点击领取");
                ViewUtils.setBackground(this, getBackgroundDrawable(buttonColor, rate, false));
                switch (couponState) {
                    case 0:
                    case 5:
                        rightTextView.setText("点击领取");
                        ViewUtils.setBackground(this, getBackgroundDrawable(buttonColor, rate, false));
                        break;
                    case 2:
                    case 4:
                        rightTextView.setText("已抢光");
                        setBackgroundResource(R.drawable.babel_shop_three_coupon_completed);
                        break;
                    case 1:
                    case 3:
                        rightTextView.setText("立即用券");
                        ViewUtils.setBackground(this, getBackgroundDrawable(buttonColor, rate, true));
                        break;
                    default:
                }
                break;
            case 2: //关注状态
                rightTextView.setText("关注领取");
                ViewUtils.setBackground(this, getBackgroundDrawable(buttonColor, rate, false));
                break;
            default:
        }
    }


    /**
     * The rate passed in sets where the drawable splits, so it should match the leftWidth split:
     * rate for two parts, 1.0 for a single button.
     */
    private CouponBackgroundDrawable getBackgroundDrawable(String color, float rate, boolean isUseLess) {
        return new CouponBackgroundDrawable(BabelColorUtils.parseColor(color, 0xFFED1C24), rate, isUseLess);
    }
}
