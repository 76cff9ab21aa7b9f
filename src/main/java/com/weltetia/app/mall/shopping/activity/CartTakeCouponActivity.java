/*
 * Coupon-claim screen: the user types a captcha and submits it to claim a cart coupon. onCreate
 * attaches this view to a CartTakeCouponPresenter, binds the views, lets the presenter read the
 * launching intent and only then adds listeners. The presenter reports back through
 * showCouponInfo, showBitmap, clearVerifyInput, shortToast and finishActivity. Each text change
 * copies the input into the presenter's captcha field. That field turns the submit button on and
 * off and also decides whether a submit click sends a request.
 */
package com.weltetia.app.mall.shopping.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.presenter.CartTakeCouponPresenter;
import com.weltetia.app.mall.shopping.view.ShareImageView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.jdsdk.widget.ToastUtils;

public class CartTakeCouponActivity extends MvpBaseActivity implements TextWatcher, View.OnClickListener, ShareImageView {

    TextView mTitle;
    ImageView mTitleBack;

    ImageView verifyImage;
    EditText verifyInput;
    Button   verifySubmit;

    LinearLayout couponLeft;
    TextView couponName;
    TextView couponQuota;
    TextView timeLimit;
    TextView couponIcon;
    TextView couponUnit;
    TextView endTimeLimit;
    TextView timeDash;

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.cart_take_coupon_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android only accepts window features requested before content is added, so this call
        // comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        ((CartTakeCouponPresenter) getPresenter()).attachUI(this);

        // Views are bound before the presenter's init runs, so any view callback made during init
        // finds these fields already set.
        initView();

        ((CartTakeCouponPresenter) getPresenter()).init(getIntent());

        // Listeners are added last, after init has had the intent.
        bindListeners();
    }

    /**
     * createPresenter delegates here, so a subclass can return a different CartTakeCouponPresenter
     * by overriding this one method.
     */
    protected CartTakeCouponPresenter newPresenter() {
        return new CartTakeCouponPresenter(this);
    }

    private void initView() {

        mTitle = (TextView) findViewById(R.id.titleText);
        mTitleBack = (ImageView) findViewById(R.id.title_back);

        verifyImage = (ImageView) findViewById(R.id.cart_verify_img);
        verifyInput = (EditText) findViewById(R.id.cart_verify_result);
        verifySubmit = (Button) findViewById(R.id.cart_verify_submit);

        couponLeft = (LinearLayout) findViewById(R.id.coupon_item_left);
        couponName = (TextView) findViewById(R.id.coupon_item_name);
        couponQuota = (TextView) findViewById(R.id.coupon_item_quota);
        timeLimit = (TextView) findViewById(R.id.coupon_item_time_limit);
        couponIcon = (TextView) findViewById(R.id.coupon_item_icon);
        couponUnit = (TextView) findViewById(R.id.coupon_item_unit);
        endTimeLimit = (TextView) findViewById(R.id.coupon_item_end_time_limit);
        timeDash = (TextView) findViewById(R.id.coupon_item_time_dash);

        mTitle.setText("领取优惠券");
        setTitleBack(mTitleBack);
        // Submit starts disabled; onTextChanged enables it once the input holds at least one
        // character.
        verifySubmit.setEnabled(false);
        verifyInput.requestFocus();
    }


    private void bindListeners() {
        verifyImage.setOnClickListener(this);
        verifyInput.addTextChangedListener(this);
        verifySubmit.setOnClickListener(this);
    }

    @Override
    public void showCouponInfo() {
        // Nothing is drawn if the presenter has no coupon entry yet.
        CartCouponEntry card = ((CartTakeCouponPresenter) getPresenter()).getCouponEntry();
        if(card != null) {
            couponName.setText("              " + card.name);

            // limitType 1 means a validity counted in days from addDays: the dash is hidden and
            // the end text cleared. Any other value shows a begin and end date pair.
            if(1 == ((CartTakeCouponPresenter) getPresenter()).getCouponEntry().limitType) {
                timeLimit.setText(getString(R.string.cart_coupon_add_day, card.addDays) );
                timeDash.setVisibility(View.GONE);
                endTimeLimit.setText("");
            }else{
                String beginString = card.beginTime;
                String endString = card.endTime;

                // Only when hourCoupon is 2 are the hours added under each date, and then only the
                // ones that are non-empty.
                if(card.hourCoupon == 2){
                    if(!TextUtils.isEmpty(card.beginHour)){
                        beginString = beginString+"\n"+card.beginHour;
                    }
                    if(!TextUtils.isEmpty(card.endHour)){
                        endString = endString+"\n"+card.endHour;
                    }
                }
                timeLimit.setText(beginString);
                endTimeLimit.setText(endString);
                timeDash.setVisibility(View.VISIBLE);
            }

            couponQuota.setText("满" + card.quota + "元可用");
            // type 1 is a Dong coupon, anything else a Jing coupon
            boolean isJingQuan = (card.type != 1);
            if(isJingQuan) {
                couponIcon.setText("京券");
                couponIcon.setBackgroundResource(R.drawable.shopping_cart_coupon_jing_icon_bg);
                couponLeft.setBackgroundResource(R.drawable.shopping_cart_jing_left_img);

                // Quota text shows only for the non-Jing case set below.
                couponQuota.setVisibility(View.GONE);
            } else {
                couponIcon.setText("东券");
                couponIcon.setBackgroundResource(R.drawable.shopping_cart_coupon_dong_icon_bg);
                couponLeft.setBackgroundResource(R.drawable.shopping_cart_dong_left_img);
                couponQuota.setVisibility(View.VISIBLE);
            }

            // Larger discounts get smaller text so the number fits. For example, discount 1500
            // fails the first test and passes the second, giving 30sp; 99 falls through to 44sp;
            // 10000 or more gives 26sp.
            if(card.discount >= 10000 ) {
                couponUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            } else if(((CartTakeCouponPresenter) getPresenter()).getCouponEntry().discount >= 1000) {
                couponUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            } else if(((CartTakeCouponPresenter) getPresenter()).getCouponEntry().discount >= 100) {
                couponUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
            } else {
                couponUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
            }


            // The width of the currency sign is measured after setTextSize, so the right padding
            // of half that width matches the size just chosen.
            int unitWidth = (int) (couponUnit.getPaint().measureText("¥"));
            couponUnit.setPadding(0, 0, unitWidth / 2, 0);

            // The "¥ " head is shrunk by buildPriceSpan while the number keeps the full size
            // chosen above.
            couponUnit.setText(buildPriceSpan("¥ ", card.discount + ""));


        }
    }

    @Override
    public void clearVerifyInput() {
        verifyInput.setText("");
    }

    @Override
    public void shortToast(String result) {
        ToastUtils.shortToast(this.getThisActivity(), result);
    }

    @Override
    public void showBitmap(Bitmap img) {
        verifyImage.setImageBitmap(img);
    }

    /**
     * Joins head and price, then scales only the head characters to 0.45 of the text size. For
     * example, "¥ " plus "50" gives "¥ 50" with chars 0 to 2 scaled and "50" at full size.
     * INCLUSIVE_INCLUSIVE means text later inserted at either edge of the head would also be
     * scaled.
     */
    private SpannableString buildPriceSpan(String price_head, String price) {
        SpannableString ss = new SpannableString(price_head + price);
        RelativeSizeSpan dollorSymbolSizeSpan = new RelativeSizeSpan(0.45f);
        ss.setSpan(dollorSymbolSizeSpan, 0, price_head.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    @Override
    protected void onDestroy() {
        // If a view still holds focus, the soft keyboard is hidden through that view's window
        // token before the activity is torn down.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the captcha image asks the presenter to load again; new images reach the
            // screen through showBitmap.
            case R.id.cart_verify_img:
                ((CartTakeCouponPresenter) getPresenter()).loadCouponInfo();
                break;
            case R.id.cart_verify_submit:
                // The presenter's captcha decides this, not the button state. Empty input shows
                // a toast and sends no request.
                if(TextUtils.isEmpty(((CartTakeCouponPresenter) getPresenter()).captcha)){
                    ToastUtils.showToastInCenter(this, (byte)1, this.getString(R.string.jshop_take_coupon_empty),0);
                }else {
                    ((CartTakeCouponPresenter) getPresenter()).takeCoupon();
                }
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The whole field is read on every change rather than the changed part, so the presenter's
     * captcha always equals the current input. The button is enabled exactly when it is non-empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((CartTakeCouponPresenter) getPresenter()).captcha = verifyInput.getText().toString();
        verifySubmit.setEnabled(!TextUtils.isEmpty(((CartTakeCouponPresenter) getPresenter()).captcha));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }



    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Returns false, so the base class is told not to keep this view across recreation.
     */
    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void finishActivity() {
        finish();
    }

}
