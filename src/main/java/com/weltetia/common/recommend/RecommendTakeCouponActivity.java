/*
 * Shows one recommended coupon, fetches a captcha image for it, and submits the user's typed
 * captcha to claim the coupon. onCreate reads the coupon from the launching intent or saved state,
 * derives couponId and act, binds the coupon's fields to views, then requests the captcha. Both
 * requests go to the same receiveCoupon function and differ by operation "1" or "2". The captcha
 * reply supplies identity, which the later claim request sends back with the typed text, so a
 * claim relies on an earlier captcha reply. Network callbacks are reposted through handler before
 * touching views, and a success or a "9007" reply closes the screen and posts a
 * RecommendCouponEvent on the default EventBus.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.recommend.entity.RecommendCouponEvent;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.oklog.OKLog;

import de.greenrobot.event.EventBus;

/**
 * 显示验证码的activity
 *
 */
public class RecommendTakeCouponActivity extends BaseActivity implements TextWatcher, View.OnClickListener {


    private static final String TAG = "RecommendTakeCouponActivity";
    ImageView mVerifyImg;
    private Button mCouponSubmit;
    /**
     * Coupon being claimed; set only in initData and read by the binding, by both requests and by
     * the "9007" navigation.
     */
    RecommendCoupon mCouponEntry;
    /**
     * Created with the activity, so it is bound to the thread that constructs activities, the main
     * thread; every listener callback posts through it so views and toasts are touched there.
     */
    Handler handler = new Handler();
    private EditText mVerifyEdit;
    /**
     * 券唯一标识
     */
    String couponId;
    /**
     * 图形验证码标识
     */
    String identity;

    /**
     * Request code checked in onActivityResult; a result that comes back under it closes this
     * screen.
     */
    public static final int RESULT_CODE_NOPAY = 8964;

    private TextView itemType;
    private TextView itemDiscount;
    private TextView itemLimit;
    private TextView itemQuota;
    private TextView itemStartTime;
    private TextView itemEndTime;
    private ImageView mLine1;
    private TextView itemYangjiao;
    private ImageView mTitleBack;
    /**
     * Comma-joined role id, key and the literal 4, built in initData and sent as act with the
     * captcha request.
     */
    private String act = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is examined; resultCode and data are not read.
        switch (requestCode) {
            case RESULT_CODE_NOPAY:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView; initData and initView must both
        // precede bindData2View, because binding needs the coupon and writes into the views, and
        // the captcha request it starts clears the input field.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_take_coupon_verify);
        // If no coupon is found, initData calls finish(), but that does not stop onCreate; the
        // views are still looked up, and bindData2View checks for the null coupon itself.
        initData(savedInstanceState);
        initView();
        bindData2View();
    }

    private void initView() {
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setOnClickListener(this);
        mVerifyImg = (ImageView) findViewById(R.id.recommend_verify_img);
        mVerifyImg.setOnClickListener(this);
        mVerifyEdit = (EditText) findViewById(R.id.recommend_verify_edit);
        mVerifyEdit.addTextChangedListener(this);
        mCouponSubmit = (Button) findViewById(R.id.recommend_verify_submit);
        mCouponSubmit.setOnClickListener(this);
        // Submit starts disabled and onTextChanged enables it once the captcha field has text.
        mCouponSubmit.setEnabled(false);
        mLine1 = (ImageView) findViewById(R.id.coupon_line1);
        itemType = (TextView) findViewById(R.id.coupon_type_name);
        itemYangjiao = (TextView) findViewById(R.id.coupon_yangjiao);
        itemDiscount = (TextView) findViewById(R.id.coupon_price);
        itemLimit = (TextView) findViewById(R.id.coupon_limit_str);
        itemQuota = (TextView) findViewById(R.id.coupon_quota_str);
        itemStartTime = (TextView) findViewById(R.id.coupon_start_time);
        itemEndTime = (TextView) findViewById(R.id.coupon_end_time);

        mVerifyEdit.requestFocus();
    }

    /**
     * Prefers the coupon parcelled in the launching intent under "couponEntry" and falls back to
     * saved state under the same key, which onSaveInstanceState writes.
     */
    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("couponEntry")) {
            mCouponEntry = intent.getParcelableExtra("couponEntry");
        } else {
            if (savedInstanceState != null && savedInstanceState.containsKey("couponEntry")) {
                mCouponEntry = savedInstanceState.getParcelable("couponEntry");
            }
        }
        if (mCouponEntry != null) {
            // couponId is a String, so both + operators here concatenate: for couponKey "K" and
            // couponRoleId "R", couponId is "KR" and act is "R,K,4".
            couponId = mCouponEntry.couponKey + mCouponEntry.couponRoleId;
            act = mCouponEntry.couponRoleId + "," + mCouponEntry.couponKey + "," + 4;
        } else {
            finish();
        }
    }

    private void bindData2View() {
        if (mCouponEntry != null) {

            itemType.setText(mCouponEntry.type);
            // Both checks below compare type with the coupon_jing string: that type gets the first
            // colour and the red line drawable, every other type the second colour and the default
            // line; type must be non-null because equals is called on it.
            int color;
            if (mCouponEntry.type.equals(getString(R.string.coupon_jing))) {
                color = Color.parseColor("#fa9899");
            } else {
                color = Color.parseColor("#47B0DA");
            }
            itemType.setTextColor(color);
            itemYangjiao.setTextColor(color);
            itemDiscount.setTextColor(color);
            if (mCouponEntry.type.equals(getString(R.string.coupon_jing))) {
                mLine1.setBackgroundResource(R.drawable.recommend_coupon_line1_red);
            } else {
                mLine1.setBackgroundResource(R.drawable.recommend_coupon_line1);
            }
            itemDiscount.setText(mCouponEntry.denomination);
            itemLimit.setText(mCouponEntry.limitStr);
            itemQuota.setText(String.format(getString(R.string.coupon_quota), mCouponEntry.quota));
            // Only the text before the first space is shown, so "D T" becomes "D"; a value with no
            // space is shown whole.
            itemStartTime.setText(mCouponEntry.startTime.split(" ")[0]);
            itemEndTime.setText(mCouponEntry.endTime.split(" ")[0]);

            // The captcha is requested only once the card is bound, and only when a coupon exists.
            httpVerifyImage();
        } else {
            finish();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that initData falls back to when the launching intent lacks it.
        if (mCouponEntry != null) {
            outState.putParcelable("couponEntry", mCouponEntry);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * 获取验证码
     */
    private void httpVerifyImage() {
        // Clearing the field also fires onTextChanged, which disables submit until the user types
        // the new captcha.
        mVerifyEdit.setText("");
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("receiveCoupon");
        httpSetting.putJsonParam("couponId", "" + couponId);
        httpSetting.putJsonParam("act", act);
        // Operation "1" asks receiveCoupon for a captcha; takeCouponSummit sends "2" to the same
        // function with the same couponId and an act of the same form.
        httpSetting.putJsonParam("operation", "1");
        httpSetting.setNotifyUser(true);
        httpSetting.setHost(Configuration.getJshopHost());
        httpSetting.setListener(new HttpGroup.OnAllListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(final HttpError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A toast appears only when the error carries a message; otherwise the
                        // failure shows nothing.
                        if (error.getMessage() != null) {
                            ToastUtils.showToastInCenter(getApplicationContext(), (byte) 1, getString(R.string.coupon_take_over), 0);
                        }
                    }
                });
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                // The JSON is taken on the callback thread but inspected inside the posted
                // Runnable, so views and toasts are handled on the handler's thread.
                final JSONObjectProxy jsonObj = httpResponse.getJSONObject();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        String code = jsonObj.getStringOrNull("e");
                        String desc = jsonObj.getStringOrNull("desc");
                        // Any non-null code, even an empty one, is treated as a refusal here and
                        // no captcha is shown; the claim reply instead treats an empty code or
                        // "9000" as success.
                        if (code != null) {
                            if ("9001".equals(code)) {
                                // "9001" opens a web page at payConfig's url and leaves this
                                // screen open; without payConfig nothing happens and no toast is
                                // shown.
                                JSONObjectProxy payConfigObject = jsonObj.getJSONObjectOrNull("payConfig");
                                if (payConfigObject != null) {
                                    String url = payConfigObject.optString("url");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    DeepLinkCommonHelper.startWebActivity(RecommendTakeCouponActivity.this, bundle, true);
                                }
                            } else {
                                String toastText = getString(R.string.coupon_take_over);
                                // For "9002" through "9005" the server's desc is shown, or
                                // coupon_take_fail when desc is empty; any code not handled keeps
                                // the default coupon_take_over text.
                                if (TextUtils.equals(code, "9002") || TextUtils.equals(code, "9003") || TextUtils.equals(code, "9004") || TextUtils.equals(code, "9005")) {
                                    if (TextUtils.isEmpty(desc)) {
                                        toastText = getString(R.string.coupon_take_fail);
                                    } else {
                                        toastText = desc;
                                    }
                                } else if (TextUtils.equals(code, "9007")) {
                                    toastText = getString(R.string.coupon_already_get);
                                    // couponSort 1 or 3 opens the coupon's product list and 2
                                    // opens its shop; any other value only closes the screen.
                                    if (mCouponEntry.couponSort == 1 || mCouponEntry.couponSort == 3){
                                        RecommendJumper.openCouponProductList(mCouponEntry, RecommendTakeCouponActivity.this);
                                    } else if (mCouponEntry.couponSort == 2){
                                        RecommendJumper.openCouponShop(mCouponEntry, RecommendTakeCouponActivity.this);
                                    }
                                    finish();
                                    // Posted after finish() is requested, with the same key and
                                    // couponId as a successful claim.
                                    EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", couponId));
                                }
                                ToastUtils.showToastInCenter(getApplicationContext(), (byte) 1, toastText, 0);
                            }
                            // Returns so the identity and captcha fields are never read from a
                            // refusal reply.
                            return;
                        }
                        // Kept for takeCouponSummit, which has to send it back with the typed
                        // captcha.
                        identity = jsonObj.getStringOrNull("identity");
                        String captcha = jsonObj.getStringOrNull("captcha");
                        try {
                            // captcha arrives as Base64 text of an image; decodeByteArray returns
                            // null for bytes it cannot decode, which clears the image view.
                            byte[] decode = Base64.decode(captcha);
                            Bitmap bmp = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            mVerifyImg.setImageBitmap(bmp);
                        } catch (Exception e) {
                            if (OKLog.E) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
        getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Sends the typed captcha together with identity from the most recent captcha reply; onClick
     * calls it only when the field is non-empty.
     */
    private void takeCouponSummit() {
        String verifyStr = mVerifyEdit.getText().toString();
        // Built in the same "role,key,4" form as act, so both requests carry identical act values.
        String actString = mCouponEntry.couponRoleId + "," + mCouponEntry.couponKey + "," + 4;

        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("receiveCoupon");
        httpSetting.putJsonParam("couponId", couponId);
        httpSetting.putJsonParam("act", actString);
        httpSetting.putJsonParam("operation", "2");
        httpSetting.putJsonParam("captcha", verifyStr);
        httpSetting.putJsonParam("identity", identity);
        httpSetting.setNotifyUser(true);
        httpSetting.setHost(Configuration.getJshopHost());
        httpSetting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int max) {
            }

            @Override
            public void onError(HttpError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any transport failure shows coupon_take_failed; the error's own message
                        // is not used.
                        String code = getString(R.string.coupon_take_failed);
                        if (code != null) {
                            ToastUtils.showToastInCenter(getApplicationContext(), (byte) 1, code, 0);
                        }
                    }
                });
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                final JSONObjectProxy jsonObj = httpResponse.getJSONObject();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String code = jsonObj.getStringOrNull("e");
                        String desc = jsonObj.getStringOrNull("desc");
                        // An empty or missing code, or "9000", counts as success: a toast, closing
                        // the screen and posting the success event carrying couponId.
                        if (TextUtils.isEmpty(code) || TextUtils.equals(code, "9000")) {
                            // 正常情况，领取成功
                            ToastUtils.showToastInCenter(getApplicationContext(), (byte) 2, getString(R.string.coupon_take_success), 0);
                            finish();
                            EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", couponId));
                            return;
                        }

                        // The other codes are handled as in the captcha reply; unless the code was
                        // "9007" the screen stays open, and tapping the image fetches a new
                        // captcha and identity.
                        if (code.equals("9001")) {


                            JSONObjectProxy payConfigObject = jsonObj.getJSONObjectOrNull("payConfig");
                            if (payConfigObject != null) {
                                String url = payConfigObject.optString("url");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                DeepLinkCommonHelper.startWebActivity(RecommendTakeCouponActivity.this, bundle, true);
                            }
                        } else {
                            String toastText = getString(R.string.coupon_take_over);
                            if (TextUtils.equals(code, "9002") || TextUtils.equals(code, "9003") || TextUtils.equals(code, "9004") || TextUtils.equals(code, "9005")) {
                                if (TextUtils.isEmpty(desc)) {
                                    toastText = getString(R.string.coupon_take_fail);
                                } else {
                                    toastText = desc;
                                }
                            } else if (TextUtils.equals(code, "9007")) {
                                toastText = getString(R.string.coupon_already_get);
                                if (mCouponEntry.couponSort == 1 || mCouponEntry.couponSort == 3){
                                    RecommendJumper.openCouponProductList(mCouponEntry, RecommendTakeCouponActivity.this);
                                } else if (mCouponEntry.couponSort == 2){
                                    RecommendJumper.openCouponShop(mCouponEntry, RecommendTakeCouponActivity.this);
                                }
                                finish();
                                EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", couponId));
                            }
                            ToastUtils.showToastInCenter(getApplicationContext(), (byte) 1, toastText, 0);
                        }
                    }
                });
            }
        });
        getHttpGroupaAsynPool().add(httpSetting);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first because without a focused view there is no window token to hide the soft
        // keyboard from.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the image requests a fresh captcha and identity; submit re-checks for text and
        // shows coupon_input_captcha when the field is empty; the back icon just closes the
        // screen.
        int id = v.getId();
        if (id == R.id.recommend_verify_img) {
            httpVerifyImage();
        } else if (id == R.id.recommend_verify_submit) {
            if (TextUtils.isEmpty(mVerifyEdit.getText().toString())) {
                ToastUtils.showToastInCenter(this, (byte) 1, getString(R.string.coupon_input_captcha), 0);
            } else {
                takeCouponSummit();
            }
        } else if (id == R.id.title_back) {
            finish();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including the setText("") in httpVerifyImage, so submit is enabled
        // only while the field holds text.
        String phoneNo = mVerifyEdit.getText().toString();
        mCouponSubmit.setEnabled(!TextUtils.isEmpty(phoneNo));


    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
