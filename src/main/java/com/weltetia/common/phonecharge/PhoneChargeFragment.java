/*
 * Runs a phone top-up screen. A number is typed, picked from contacts, or taken from the intent,
 * the history or the bound number, then formatted, and its face values and prices are requested. A
 * face value is then selected, and coupons or beans change the amount shown before an order is
 * submitted. Requests go through the activity's async HttpGroup pool with listener objects, and
 * the package-private methods work on shared fields such as skuList, allCoupons, beanInfo,
 * faceValue and payAmount. queryPriceList empties provinceCode and cityCode, and pay refuses to
 * run until both are filled again.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.PreferenceStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.config.Configuration;
import com.weltetia.common.config.HostConfig;
import com.weltetia.common.config.HostConstants;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.phonecharge.game.ToastHelper;
import com.weltetia.common.ui.JDListView;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.common.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PhoneChargeFragment extends Fragment {

    /**
     * Set in onAttach by casting the host; it stays null if the host is not a PhoneChargeActivity,
     * and nearly every method here dereferences it without a check.
     */
    PhoneChargeActivity activity = null;
    //充值金额
    String chargeAmount = "100";
    //省市代码
    String provinceCode = "";
    /**
     * Together with provinceCode, emptied by queryPriceList whenever a new 11-digit number is
     * looked up; queryPrice sends nothing and pay shows a "cannot charge" toast while either code
     * is the empty string.
     */
    String cityCode = "";
    /**
     * Requested face value as text, taken from the intent extra "money" or copied from
     * chargeAmount (the selected face value, default "100"); applyPriceList parses it to decide
     * which button to preselect, then overwrites it with chargeAmount.
     */
    String money = "";
    /**
     * Set true once a fixed face value is applied; pay stops with an out-of-stock toast while it
     * is false, and choosing the custom amount button sets it back to false.
     */
    boolean priceSelected = false;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; matchPhoneSuggestions posts its list update through it.
     */
    Handler handler = new Handler();

    /**
     * The last 11 digits of the contact number shown in the similar-number dialog; similarName
     * below holds that contact's name.
     */
    String similarNumber = "";
    String similarName = "";
    /**
     * onResume re-queries coupons and beans when returnedFromPay is true or resumeReady is false,
     * and clears returnedFromPay each time it does so.
     */
    boolean returnedFromPay = false;
    boolean resumeReady = true;
    //查询出来的面值
    ArrayList<SkuList> skuList;
    /**
     * Compared with the entered digits in getPhoneNote and onRechargeClick; onCreateView uses it
     * to prefill the field only when it has at least 11 characters.
     */
    String boundPhone = "";
    /**
     * Sent as the "contact" parameter of submitPczOrder; reset to "false" on every submit and set
     * to "true" only when the order number equals a contact number once spaces are removed.
     */
    private String contactFlag = "false";
    //判断输入法是否显示
    boolean imeShown = false;
    /**
     * selectBestCoupon and refreshCouponView skip their work only when the bean box is checked and
     * this is 0; any other value lets coupon selection run even with beans checked.
     */
    int beanMode = 1;
    /**
     * Its balance, percent, exchangeRate and minMoney fields drive refreshBeanView; while it is
     * null the bean box is disabled and the "none available" state is shown.
     */
    JDBeanInfo beanInfo = null;
    //判断是否设置支付密码
    boolean payPasswordSet = false;
    String payHint = "";
    //判断是否需要输入支付密码
    boolean needPassword = false;
    //判断是否需要输入支付密码的限制值
    String couponLimit = "";
    /**
     * Coupon discount ceiling for couponType 1, parsed as a double in pay; a discount at or below
     * it skips the password dialog when needPassword is set. couponLimit plays the same part for
     * couponType 0.
     */
    String couponLimitOne = "";
    /**
     * Bean ceiling parsed in pay; both it and availableBean are divided by 100 before comparing,
     * so 300 beans against a limit of "500" skips the password dialog.
     */
    String beanLimit = "";
    String lastPhoneNumber;
    /**
     * Text of the field after the last formatting pass; a later call with identical text does
     * nothing, and its digit count tells resolveInputPhoneNumber whether a digit was added or
     * removed so the caret can be moved past inserted spaces.
     */
    String previousInput;
    /**
     * Prefix last passed to matchPhoneSuggestions; matches need at least 4 characters before any
     * lookup is done.
     */
    String inputPrefix;

    /**
     * Fetched lazily in resolveInputPhoneNumber the first time an 11-digit number needs the soft
     * keyboard hidden.
     */
    InputMethodManager im;
    /**
     * Each map is read through the keys "phonenumber" and "phonename"; it is used for suggestions,
     * contact notes, the contact flag sent with orders and the similar-number check.
     */
    ArrayList<HashMap<String, String>> contactList;
    TextView adressValue;
    private LinearLayout phoneNumberIconLayout;
    ImageView selPhoneNumberIcon;
    ImageView cancelPhoneNumIcon;
    View line2;
    TextView deleteClick;
    JDListView phoneList;
    EditText phoneNumberEdit;
    TextView phoneRecordText;
    private LinearLayout virtualLayout;
    RelativeLayout couponLayout;
    RelativeLayout beanLayout;
    private View payLine1;
    CheckBox beanCheckBox;
    /**
     * Coupons from the discount query; splitCoupons divides them into availableCoupons and
     * unavailableCoupons for the current number and faceValue.
     */
    ArrayList<DxqInfo> allCoupons;
    ArrayList<DxqInfo> availableCoupons;
    ArrayList<DxqInfo> unavailableCoupons;
    TextView couponText;
    TextView beanText;
    TextView couponContent;
    TextView couponContent1;
    TextView couponContent2;
    TextView beanContent;
    LinearLayout value10Layout;
    TextView value10Txt;
    TextView value10Value;
    LinearLayout value20Layout;
    TextView value20Txt;
    TextView value20Value;
    LinearLayout value30Layout;
    TextView value30Txt;
    TextView value30Value;
    LinearLayout value50Layout;
    TextView value50Txt;
    TextView value50Value;
    LinearLayout value100Layout;
    TextView value100Txt;
    TextView value100Value;
    LinearLayout value200Layout;
    TextView value200Txt;
    TextView value200Value;
    LinearLayout value300Layout;
    TextView value300Txt;
    TextView value300Value;
    LinearLayout value500Layout;
    TextView value500Txt;
    TextView value500Value;
    LinearLayout customerLayout;
    TextView customerTxt;
    TextView customerValue;
    /**
     * List shown in phoneList, holding "number|note" strings; it starts as the stored history and
     * is replaced by prefix matches in matchPhoneSuggestions.
     */
    List<String> phoneHistory;
    PhoneNumberAdapter phoneNumberAdapter;
    /**
     * Guards the one-time lookup of views and listeners in onCreateView; later onCreateView calls
     * skip binding and reuse the fields set by the first call.
     */
    private boolean isSettedUpView = false;
    boolean pendingSubmit = false;
    /**
     * First argument to every activity.setPayPrice call made here, selecting which price slot of
     * the activity is updated.
     */
    int payAmountIndex = 0;
    /**
     * Beans usable on this order: faceValue times beanInfo.percent times beanInfo.exchangeRate,
     * truncated and capped by the balance; it is divided by 100 to get yuan, so 300 beans deduct
     * 3.00.
     */
    int availableBean = 0;
    /**
     * False when every available coupon exceeds faceValue; refreshCouponView then shows "未使用"
     * instead of an empty discount text.
     */
    boolean hasAvilableCoupon = true;
    /**
     * Parsed from a price label such as "售价：49.85元" by dropping the 3-character prefix and the
     * trailing "元", giving 49.85; it is 0.0 when the label cannot be parsed.
     */
    double faceValue = 0.0;
    /**
     * Amount to pay after discounts, starting equal to faceValue; refreshCouponView subtracts the
     * coupon with a floor of 0, and refreshBeanView subtracts beans when the box is checked.
     */
    double payAmount = 0.0;
    /**
     * Read by submitPayRequest; when a password is required it must be non-blank or the order is
     * not sent.
     */
    String password = "";
    Dialog passwordDialog;
    /**
     * Message view of the current password dialog, looked up each time showPasswordDialog builds a
     * dialog.
     */
    TextView wrongPwdCount;
    /**
     * Coupon applied to the order, set by selectBestCoupon or by a coupon-picker result;
     * couponInfo keeps the pick made by selectBestCoupon.
     */
    DxqInfo selectedCoupon;
    DxqInfo couponInfo;
    /**
     * Registered on the contacts URI in onCreateView and unregistered in onDestroy.
     */
    public ContentObserver contactObserver = new ContactsObserver(this, new Handler());

    // 按当前号码和面值把优惠券分为可用和不可用
    void splitCoupons() {
        // Spaces are removed so "138 0013 8000" becomes "13800138000" before coupon filtering.
        String phone = phoneNumberEdit.getText().toString().replaceAll(" ", "");
        // The filter results are copied into new lists, and a null or empty allCoupons gives two
        // empty lists, so later size checks never meet null after this method runs.
        if (allCoupons != null && allCoupons.size() > 0) {
            availableCoupons = new ArrayList<>(CouponFilter.filterAvailable(allCoupons, faceValue, phone));
            unavailableCoupons = new ArrayList<>(CouponFilter.filterUnavailable(allCoupons, faceValue, phone));
        } else {
            availableCoupons = new ArrayList<>();
            unavailableCoupons = new ArrayList<>();
        }
    }

    // 选出不超过面值的最大优惠券，同额时优先 couponType 为 1 的券
    void selectBestCoupon() {
        // Skipped when the bean box is checked and beanMode is 0, leaving the previous coupon
        // choice untouched. Trace with faceValue 30 and discounts 50, 10, 20 (type 0), 20 (type
        // 1): the pick starts at 50, 10 replaces it because 50 exceeds the face value, the first
        // 20 wins by size, and the second 20 wins the tie by being type 1.
        if (!beanCheckBox.isChecked() || beanMode != 0) {
            selectedCoupon = null;
            hasAvilableCoupon = true;
            if (availableCoupons != null && availableCoupons.size() > 0) {
                selectedCoupon = availableCoupons.get(0);
                for (DxqInfo info : availableCoupons) {
                    // Coupons worth more than faceValue are never taken inside the loop; they can
                    // only survive as the starting pick.
                    if (!(info.discount > faceValue)) {
                        if (selectedCoupon.discount > faceValue) {
                            selectedCoupon = info;
                        }
                        if (info.discount > selectedCoupon.discount) {
                            selectedCoupon = info;
                            continue;
                        }
                        if (info.discount == selectedCoupon.discount && selectedCoupon.couponType != 1
                                && info.couponType == 1) {
                            selectedCoupon = info;
                        }
                    }
                }
                // If every coupon exceeds faceValue, the first one is still the pick here and is
                // dropped, and hasAvilableCoupon turns false so the view shows "未使用".
                if (selectedCoupon.discount > faceValue) {
                    selectedCoupon = null;
                    hasAvilableCoupon = false;
                }
                couponInfo = selectedCoupon;
            }
        }
    }

    void refreshCouponView() {
        // The text colour is reset first so that a missing or oversized coupon leaves the default
        // colour; a usable coupon turns it red below.
        couponContent2.setTextColor(getResources()
                .getColor(com.weltetia.app.mall.R.color.phone_charge_virtual_content_color_bg));
        // In this branch the bean box is forced off, so a coupon and beans are never both applied
        // by this refresh.
        if (!beanCheckBox.isChecked() || beanMode != 0) {
            beanCheckBox.setChecked(false);
            String couponDesc = "";
            new StringBuilder();
            if (allCoupons != null && allCoupons.size() > 0) {
                if (selectedCoupon != null) {
                    if (selectedCoupon.discount > faceValue) {
                        couponDesc = "";
                    } else {
                        // The discount is truncated to an int for display, so a 19.9 discount
                        // shows "-￥19.00".
                        couponDesc = "-￥" + (int) selectedCoupon.discount + ".00";
                        couponContent2.setTextColor(-905168);
                        try {
                            // payAmount becomes faceValue minus the discount with a floor of 0;
                            // for example 30 minus 20 gives 10.
                            double remain = faceValue - selectedCoupon.discount;
                            if (remain <= 0.0) {
                                payAmount = 0.0;
                            } else {
                                payAmount = remain;
                            }
                        } catch (Exception e) {
                        }
                    }
                } else if (selectedCoupon == null && !hasAvilableCoupon) {
                    couponDesc = "未使用";
                }
            } else {
                // With no coupons at all, the full face value is paid and any earlier pick is
                // cleared.
                payAmount = faceValue;
                selectedCoupon = null;
            }
            couponLayout.setEnabled(true);
            // The count shown is the available list only, for example "3张可用"; an empty list shows
            // "无可用" and hides the count.
            if (availableCoupons != null && availableCoupons.size() > 0) {
                couponContent1.setVisibility(View.VISIBLE);
                couponContent1.setText(availableCoupons.size() + "张可用");
                couponContent2.setText(couponDesc);
            } else {
                couponContent1.setVisibility(View.GONE);
                couponContent2.setText("无可用");
            }
            couponContent.setVisibility(View.GONE);
            couponContent2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends getUserMobile to the personal host; the answer is handled by UserMobileListener.
     */
    void queryUserMobile() {
        new JSONObject();
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
        setting.setFunctionId("getUserMobile");
        setting.setEffect(1);
        setting.setListener(new UserMobileListener(this));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    void clearPhoneHistory() {
        // Uses the same store name as recordPhoneRecord and loadPhoneHistory, and removes only
        // history keys "3", "2" and "1", leaving the "pay_value" entry.
        PreferenceStore store = PreferenceStore.getInstanceWithName(activity, "com.weltetia.common.phonecharge.PhoneChargeFragment");
        for (int i = 3; i > 0; i--) {
            if (store.contains(String.valueOf(i))) {
                store.remove(String.valueOf(i));
            }
        }
    }

    // 按输入前缀匹配联系人和历史号码
    void matchPhoneSuggestions(String prefix) {
        // Prefixes shorter than 4 characters change nothing, so the suggestion list keeps its
        // previous contents.
        inputPrefix = prefix;
        if (inputPrefix.length() >= 4) {
            List<String> matches = new ArrayList<>();
            if (contactList != null && contactList.size() > 0) {
                for (HashMap<String, String> contact : contactList) {
                    String number = contact.get("phonenumber");
                    // Contact matches are built as "number|name" so they share the history record
                    // format that fillPhoneFields parses.
                    if (number.startsWith(inputPrefix)) {
                        String name = contact.get("phonename");
                        StringBuilder builder = new StringBuilder();
                        builder.append(number).append("|").append(name);
                        matches.add(builder.toString());
                    }
                }
            }
            // Sorting the strings orders the contact matches by number, because every entry starts
            // with the number.
            Collections.sort(matches);
            // History comes newest first; walking it from the end and inserting each match at
            // index 0 leaves the newest history number at the top, above all contact matches.
            ArrayList<String> history = loadPhoneHistory();
            try {
                int index = history.size() - 1;
                String historyNumber = "";
                for (; index >= 0; index--) {
                    String record = history.get(index);
                    if (record.contains("|")) {
                        historyNumber = record.substring(0, record.indexOf("|"));
                    }
                    if (!TextUtils.isEmpty(historyNumber) && historyNumber.startsWith(inputPrefix)) {
                        if (matches.size() > 0) {
                            for (int i = matches.size() - 1; i >= 0; i--) {
                                String match = matches.get(i);
                                // A contact entry containing a history number is removed, so each
                                // number appears once and the history record's note wins over the
                                // contact name.
                                if (match.contains(historyNumber)) {
                                    matches.remove(match);
                                }
                            }
                        }
                        matches.add(0, record);
                    }
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            phoneHistory = matches;
            // The new list is published through the handler so the adapter update runs on the
            // handler's looper rather than on the calling thread.
            handler.post(new PhoneSuggestionRunnable(this));
        }
    }

    void queryPrice(String facePrice, String phone) {
        // Nothing is sent and the submit button is not touched unless facePrice is non-empty and
        // both region codes are set.
        if (!TextUtils.isEmpty(facePrice) && !"".equals(provinceCode) && !"".equals(cityCode)) {
            activity.submitButton.setEnabled(true);
            HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
            setting.setHost(Configuration.getVirtualHost());
            setting.setFunctionId("searchPczPrice");
            setting.putJsonParam("facePrice", facePrice);
            // The number is encrypted with CryptoUtil before being sent as "mobile";
            // queryPriceList and queryFavourable do the same.
            setting.putJsonParam("mobile", CryptoUtil.encrypt(phone, "ENCRYPTION_KEY_PLACEHOLDER"));
            // Type "2" marks a custom amount and "1" a fixed face value; submitOrderRequest sends
            // the same marker.
            if (customerLayout.isSelected()) {
                setting.putJsonParam("type", "2");
            } else {
                setting.putJsonParam("type", "1");
            }
            // Connect timeout of 120000 ms, which is two minutes.
            setting.setConnectTimeout(120000);
            setting.setOnTouchEvent(false);
            setting.setEffect(1);
            setting.setListener(new PriceQueryListener(this));
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }

    void submitWithPassword(String phone, boolean needPwd) {
        // Forwards true as isNeedPwd, so a coupon or bean order is sent only with a non-blank
        // password.
        submitPayRequest(phone, true);
    }

    boolean isCouponAvailable(DxqInfo coupon) {
        // Coupons are matched by id, not by reference, so a parcel returned from another screen
        // still counts; a null coupon or an empty available list gives false.
        if (coupon != null && availableCoupons != null && availableCoupons.size() > 0) {
            for (DxqInfo info : availableCoupons) {
                if (coupon.id.equals(info.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean noPriceSelected() {
        // True only when no fixed button is selected and the custom button is not both enabled and
        // selected.
        if (value10Layout.isSelected() || value20Layout.isSelected() || value30Layout.isSelected()
                || value50Layout.isSelected() || value100Layout.isSelected() || value200Layout.isSelected()
                || value300Layout.isSelected() || value500Layout.isSelected()) {
            return false;
        }
        return !(customerLayout.isEnabled() && customerLayout.isSelected());
    }

    // 根据查询到的面值列表启用按钮并选中默认面值
    void applyPriceList() {
        // A money value that is not a number leaves requestedMoney at 0.0.
        double requestedMoney = 0.0;
        try {
            requestedMoney = Double.parseDouble(money);
        } catch (Exception e) {
        }
        // A null skuList leaves every button disabled and nothing selected.
        if (skuList != null) {
            // defaultPrice is the face value of the first matching SKU entry, availableCount
            // counts matches, and moneyAvailable becomes 1 when the requested money is among the
            // face values that can be bought.
            int defaultPrice = 0;
            int moneyAvailable = 0;
            int availableCount = 0;
            for (int index = 0; index < skuList.size(); index++) {
                // A SKU matches a button when its flag is set and the button label equals its
                // facePrice plus "元"; for example facePrice 50 matches "50元".
                if (skuList.get(index).flag && value10Txt.getText().equals(skuList.get(index).facePrice + "元")) {
                    // jdPrice is in cents: 4985 becomes "49.85", and 4905 becomes "49.05" because
                    // remainders below 10 get a leading zero.
                    String price = skuList.get(index).jdPrice / 100L + "." + (skuList.get(index).jdPrice % 100L < 10L ? "0" : "") + skuList.get(index).jdPrice % 100L;
                    DecimalFormat format = new DecimalFormat("0.00");
                    value10Layout.setEnabled(true);
                    value10Txt.setEnabled(true);
                    value10Value.setEnabled(true);
                    value10Value.setVisibility(View.VISIBLE);
                    value10Value.setText("售价：" + format.format(Double.parseDouble(price)) + "元");
                    if (requestedMoney == 10.0) {
                        moneyAvailable = 1;
                    }
                    if (availableCount == 0) {
                        defaultPrice = 10;
                    }
                    availableCount++;
                }
                if (skuList.get(index).flag && value20Txt.getText().equals(skuList.get(index).facePrice + "元")) {
                    String price = skuList.get(index).jdPrice / 100L + "." + (skuList.get(index).jdPrice % 100L < 10L ? "0" : "") + skuList.get(index).jdPrice % 100L;
                    DecimalFormat format = new DecimalFormat("0.00");
                    value20Layout.setEnabled(true);
                    value20Txt.setEnabled(true);
                    value20Value.setEnabled(true);
                    value20Value.setVisibility(View.VISIBLE);
                    value20Value.setText("售价：" + format.format(Double.parseDouble(price)) + "元");
                    if (requestedMoney == 20.0) {
                        moneyAvailable = 1;
                    }
                    if (availableCount == 0) {
                        defaultPrice = 20;
                    }
                    availableCount++;
                }
                if (skuList.get(index).flag && value30Txt.getText().equals(skuList.get(index).facePrice + "元")) {
                    String price = skuList.get(index).jdPrice / 100L + "." + (skuList.get(index).jdPrice % 100L < 10L ? "0" : "") + skuList.get(index).jdPrice % 100L;
                    DecimalFormat format = new DecimalFormat("0.00");
                    value30Layout.setEnabled(true);
                    value30Txt.setEnabled(true);
                    value30Value.setEnabled(true);
                    value30Value.setVisibility(View.VISIBLE);
                    value30Value.setText("售价：" + format.format(Double.parseDouble(price)) + "元");
                    if (requestedMoney == 30.0) {
                        moneyAvailable = 1;
                    }
                    if (availableCount == 0) {
                        defaultPrice = 30;
                    }
                    availableCount++;
                }
                if (skuList.get(index).flag && value50Txt.getText().equals(skuList.get(index).facePrice + "元")) {
                    String price = skuList.get(index).jdPrice / 100L + "." + (skuList.get(index).jdPrice % 100L < 10L ? "0" : "") + skuList.get(index).jdPrice % 100L;
                    DecimalFormat format = new DecimalFormat("0.00");
                    value50Layout.setEnabled(true);
                    value50Txt.setEnabled(true);
                    value50Value.setEnabled(true);
                    value50Value.setVisibility(View.VISIBLE);
                    value50Value.setText("售价：" + format.format(Double.parseDouble(price)) + "元");
                    if (requestedMoney == 50.0) {
                        moneyAvailable = 1;
                    }
                    if (availableCount == 0) {
                        defaultPrice = 50;
                    }
                    availableCount++;
                }
                if (skuList.get(index).flag && value100Txt.getText().equals(skuList.get(index).facePrice + "元")) {
                    String price = skuList.get(index).jdPrice / 100L + "." + (skuList.get(index).jdPrice % 100L < 10L ? "0" : "") + skuList.get(index).jdPrice % 100L;
                    DecimalFormat format = new DecimalFormat("0.00");
                    value100Layout.setEnabled(true);
                    value100Txt.setEnabled(true);
                    value100Value.setEnabled(true);
                    value100Value.setVisibility(View.VISIBLE);
                    value100Value.setText("售价：" + format.format(Double.parseDouble(price)) + "元");
                    // Unlike the other buttons, the 100 button also counts a requested money of
                    // 0.0 as available.
                    if (availableCount == 0) {
                        defaultPrice = 100;
                    }
                    availableCount++;
                    // An amount that is not a number (0.0 here) falls back to 100 below.
                    if (requestedMoney == 100.0 || requestedMoney == 0.0) {
                        moneyAvailable = 1;
                    }
                }
                if (skuList.get(index).flag && value200Txt.getText().equals(skuList.get(index).facePrice + "元")) {
                    String price = skuList.get(index).jdPrice / 100L + "." + (skuList.get(index).jdPrice % 100L < 10L ? "0" : "") + skuList.get(index).jdPrice % 100L;
                    DecimalFormat format = new DecimalFormat("0.00");
                    value200Layout.setEnabled(true);
                    value200Txt.setEnabled(true);
                    value200Value.setEnabled(true);
                    value200Value.setVisibility(View.VISIBLE);
                    value200Value.setText("售价：" + format.format(Double.parseDouble(price)) + "元");
                    if (requestedMoney == 200.0) {
                        moneyAvailable = 1;
                    }
                    if (availableCount == 0) {
                        defaultPrice = 200;
                    }
                    availableCount++;
                }
                if (skuList.get(index).flag && value300Txt.getText().equals(skuList.get(index).facePrice + "元")) {
                    String price = skuList.get(index).jdPrice / 100L + "." + (skuList.get(index).jdPrice % 100L < 10L ? "0" : "") + skuList.get(index).jdPrice % 100L;
                    DecimalFormat format = new DecimalFormat("0.00");
                    value300Layout.setEnabled(true);
                    value300Txt.setEnabled(true);
                    value300Value.setEnabled(true);
                    value300Value.setVisibility(View.VISIBLE);
                    value300Value.setText("售价：" + format.format(Double.parseDouble(price)) + "元");
                    if (requestedMoney == 300.0) {
                        moneyAvailable = 1;
                    }
                    if (availableCount == 0) {
                        defaultPrice = 300;
                    }
                    availableCount++;
                }
                if (skuList.get(index).flag && value500Txt.getText().equals(skuList.get(index).facePrice + "元")) {
                    String price = skuList.get(index).jdPrice / 100L + "." + (skuList.get(index).jdPrice % 100L < 10L ? "0" : "") + skuList.get(index).jdPrice % 100L;
                    DecimalFormat format = new DecimalFormat("0.00");
                    value500Layout.setEnabled(true);
                    value500Txt.setEnabled(true);
                    value500Value.setEnabled(true);
                    value500Value.setVisibility(View.VISIBLE);
                    value500Value.setText("售价：" + format.format(Double.parseDouble(price)) + "元");
                    if (requestedMoney == 500.0) {
                        moneyAvailable = 1;
                    }
                    if (availableCount == 0) {
                        defaultPrice = 500;
                    }
                    availableCount++;
                }
            }
            // selectedMoney stays 0.0 unless the requested amount can be bought; it then falls
            // back to defaultPrice in the switch. For example, money "30" with 30 on sale selects
            // 30, while money "40" selects the first SKU's face value.
            double selectedMoney = 0.0;
            if (moneyAvailable != 0) {
                try {
                    selectedMoney = Double.parseDouble(money);
                } catch (Exception e) {
                    // A money value that did not parse but was counted available through the 100
                    // button ends up selecting 100.
                    if (moneyAvailable != 0) {
                        chargeAmount = "100";
                        selectedMoney = 100.0;
                    }
                }
            }
            String priceText;
            // The value is cast to int, and any value not listed, such as defaultPrice 0 when no
            // SKU matched, selects the 100 button.
            switch ((int) (selectedMoney == 0.0 ? defaultPrice : selectedMoney)) {
                case 10:
                    clearPriceSelection();
                    chargeAmount = "10";
                    value10Layout.setSelected(true);
                    priceText = value10Value.getText().toString();
                    break;
                case 20:
                    clearPriceSelection();
                    chargeAmount = "20";
                    value20Layout.setSelected(true);
                    priceText = value20Value.getText().toString();
                    break;
                case 30:
                    clearPriceSelection();
                    chargeAmount = "30";
                    value30Layout.setSelected(true);
                    priceText = value30Value.getText().toString();
                    break;
                case 50:
                    clearPriceSelection();
                    chargeAmount = "50";
                    value50Layout.setSelected(true);
                    priceText = value50Value.getText().toString();
                    break;
                case 100:
                    clearPriceSelection();
                    chargeAmount = "100";
                    value100Layout.setSelected(true);
                    priceText = value100Value.getText().toString();
                    break;
                case 200:
                    clearPriceSelection();
                    chargeAmount = "200";
                    value200Layout.setSelected(true);
                    priceText = value200Value.getText().toString();
                    break;
                case 300:
                    clearPriceSelection();
                    chargeAmount = "300";
                    value300Layout.setSelected(true);
                    priceText = value300Value.getText().toString();
                    break;
                case 500:
                    clearPriceSelection();
                    chargeAmount = "500";
                    value500Layout.setSelected(true);
                    priceText = value500Value.getText().toString();
                    break;
                default:
                    clearPriceSelection();
                    chargeAmount = "100";
                    value100Layout.setSelected(true);
                    priceText = value100Value.getText().toString();
                    break;
            }
            // money is synced to the choice so a later applyPriceList preselects the same face
            // value.
            money = chargeAmount;
            try {
                // faceValue is read back from the selected button's sale label; an empty label
                // makes substring throw, and faceValue becomes 0.0.
                faceValue = Float.parseFloat(priceText.substring(3, priceText.length() - 1));
            } catch (Exception e) {
                faceValue = 0.0;
            }
            // payAmount restarts at faceValue before the discount query, so an earlier coupon or
            // bean deduction is not carried into the new face value.
            payAmount = faceValue;
            queryFavourable();
            DecimalFormat format = new DecimalFormat("0.00");
            activity.setPayPrice(payAmountIndex, "¥" + format.format(payAmount));
            activity.submitButton.setEnabled(true);
            priceSelected = true;
        }
    }

    // 刷新京豆抵扣区域，state 为 0 可用，1 无可用，2 面值不足，3 超过每日次数
    void refreshBeanView(int state) {
        // A null beanInfo forces state 1, so state 2 below, which reads beanInfo.minMoney, runs
        // only when beanInfo is set.
        if (beanInfo == null) {
            beanCheckBox.setEnabled(false);
            state = 1;
        }
        // Worked numbers: faceValue 49.85, percent 0.1 and exchangeRate 100 give 498.5, truncated
        // to 498; a balance of 300 caps availableBean at 300. With faceValue 0.0 the previous
        // availableBean is kept.
        if (beanInfo != null && faceValue != 0.0) {
            int balance = beanInfo.balance;
            int usableBean = (int) (faceValue * beanInfo.percent * beanInfo.exchangeRate);
            if (balance >= usableBean) {
                availableBean = usableBean;
            } else {
                availableBean = balance;
            }
        }
        // The box is disabled first and re-enabled only in state 0, so every other state leaves it
        // unusable.
        beanCheckBox.setEnabled(false);
        StringBuilder builder = new StringBuilder();
        switch (state) {
            case 0: {
                beanCheckBox.setEnabled(true);
                beanLayout.setEnabled(true);
                // Beans are shown as yuan by dividing by 100, so 300 becomes "3.00".
                String deduction = new DecimalFormat("0.00").format(availableBean / 100.0F);
                if (beanCheckBox.isChecked()) {
                    builder.append("可用<font color='#f15353'>").append(availableBean)
                            .append("</font>京豆 抵").append("<font color='#f15353'>").append(deduction)
                            .append("</font>元");
                    // Only a checked box lowers payAmount; 49.85 minus 300 beans gives 46.85.
                    payAmount = faceValue - availableBean / 100.0;
                } else {
                    builder.append("可用").append(availableBean).append("京豆 抵").append(deduction)
                            .append("元");
                }
                // The checked text carries font tags for the red highlight, which is why it goes
                // through Html.fromHtml.
                beanContent.setText(Html.fromHtml(builder.toString()));
                break;
            }
            case 1:
                beanLayout.setEnabled(false);
                beanContent.setText("无可用");
                break;
            case 2: {
                beanLayout.setEnabled(false);
                builder.append("充值").append(beanInfo.minMoney).append("元面值以上可使用");
                beanContent.setText(builder.toString());
                break;
            }
            case 3: {
                beanLayout.setEnabled(false);
                StringBuilder limitBuilder = builder.append("该业务使用京豆次数超过每日上限");
                beanContent.setText(limitBuilder.toString());
                break;
            }
            default:
                break;
        }
    }

    String maskPhoneNumber(String phone) {
        // An 11-character number keeps its first 3 and last 4 digits, so "13800138000" becomes
        // "138****8000"; empty input and other lengths are returned unchanged.
        return !TextUtils.isEmpty(phone) && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7, 11) : phone;
    }

    // 格式化输入的号码为 3-4-4 形式，并在号码完整时查询面值
    void resolveInputPhoneNumber() {
        // setText inside this method changes the field again; because the result is then stored in
        // previousInput, a repeat call with that same text does nothing.
        Log.d("PhoneChargeFragment", "resolveInputPhoneNumber()");
        String input = phoneNumberEdit.getText().toString();
        // The soft keyboard is hidden as soon as the field holds 11 digits.
        if (input.replaceAll(" ", "").length() == 11) {
            if (im == null) {
                im = (InputMethodManager) activity.getSystemService("input_method");
            }
            if (im != null) {
                im.hideSoftInputFromWindow(phoneNumberEdit.getWindowToken(), 0);
            }
        }
        int selectionStart = phoneNumberEdit.getSelectionStart();
        if (previousInput == null || input == null || !previousInput.equals(input)) {
            String digits = input.replaceAll(" ", "");
            int length = digits.length();
            // From 1 to 10 digits the spaces are stripped; the selection is moved before setText,
            // while the old text is still in place.
            if (length < 11 && length > 0) {
                phoneNumberEdit.setSelection(digits.length());
                phoneNumberEdit.setText(digits);
            } else if (length == 11) {
                // Exactly 11 digits are regrouped as "138 0013 8000" and the contact or
                // bound-number note is filled in.
                phoneNumberEdit.setText(digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7, 11));
                phoneRecordText.setText(getPhoneNote(digits));
            } else if (length > 11) {
                Toast.makeText(activity, "号码有误，请输入正确的号码", Toast.LENGTH_SHORT).show();
            }
            if (previousInput != null) {
                int previousLength = previousInput.replaceAll(" ", "").length();
                int currentLength = digits.length();
                // The caret is shifted only when the old or new text has 11 digits, because that
                // is when spaces appear or vanish. Adding the 11th digit with the caret at 11
                // moves it to 13, the end of "138 0013 8000"; deleting a digit with the caret at 9
                // or more moves it back by 2.
                if (previousLength == 11 || currentLength == 11) {
                    if (currentLength > previousLength) {
                        if (selectionStart >= 3) {
                            if (selectionStart < 7) {
                                selectionStart++;
                            } else {
                                selectionStart += 2;
                            }
                        }
                    } else if (currentLength < previousLength && selectionStart >= 3) {
                        if (selectionStart < 9) {
                            selectionStart--;
                        } else {
                            selectionStart -= 2;
                        }
                    }
                    if (selectionStart < 0) {
                        selectionStart = 0;
                    }
                }
            }
            previousInput = phoneNumberEdit.getText().toString();
            // The caret is clamped to the new text length so setSelection never goes past the end.
            if (selectionStart > previousInput.length()) {
                phoneNumberEdit.setSelection(previousInput.length());
            } else {
                phoneNumberEdit.setSelection(selectionStart);
            }
            String phone = digits.replaceAll(" ", "");
            // A complete number must start with '1'; otherwise a toast is shown and the face
            // values are not queried.
            if (phone.length() == 11) {
                try {
                    if (phone.charAt(0) != '1') {
                        Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(money)) {
                    money = chargeAmount;
                }
                // skuList is dropped before the new lookup, so face values for the previous number
                // are not applied to this one.
                skuList = null;
                queryPriceList(phone);
            }
        }
    }

    /**
     * With an 11-digit number, the keyboard appearing swaps the contact-picker icon for the clear
     * icon and hides line2; shorter input changes nothing.
     */
    public final void onImeShown()
    {
        imeShown = true;
        if (Log.D) {
            Log.d("PhoneChargeFragment"," system input method is show ");
        }
        String editTxt = phoneNumberEdit.getText().toString();
        try{
            if(editTxt.replaceAll(" ","").length() !=11)
            {
                return;
            }
            selPhoneNumberIcon.setVisibility(View.GONE);
            cancelPhoneNumIcon.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);


        } catch(Exception ex){
        }
    }

    /**
     * Reverses onImeShown for an 11-digit number: the contact-picker icon and line2 return and the
     * clear icon is hidden.
     */
    public final void onImeHidden()
    {
        imeShown = false;
        if (Log.D) {
            Log.d("PhoneChargeFragment"," system input method is hide ");
        }
        String editTxt = phoneNumberEdit.getText().toString();
        try{
            if(editTxt.replaceAll(" ","").length() !=11)
            {
                return;
            }
            selPhoneNumberIcon.setVisibility(View.VISIBLE);
            cancelPhoneNumIcon.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);


        } catch(Exception ex){
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The price shows "¥0.00" and submit stays disabled until applyPriceList or a face-value
        // click sets a price.
        View view = inflater.inflate(com.weltetia.app.mall.R.layout.lib_phone_charge, container, false);
        activity.setPayPrice(payAmountIndex, "¥0.00");
        activity.submitButton.setEnabled(false);

        adressValue = (TextView) view.findViewById(com.weltetia.app.mall.R.id.adress_value);
        adressValue.setVisibility(View.GONE);
        line2 = view.findViewById(com.weltetia.app.mall.R.id.line2);
        deleteClick = (TextView) view.findViewById(com.weltetia.app.mall.R.id.delete_click);
        deleteClick.setOnClickListener(new DeleteClickListener(this));
        Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
        // Below SDK level 5 the older People URI is observed. The observer watches descendants,
        // and every onCreateView call registers it again.
        Uri uri = Build.VERSION.SDK_INT < 5 ? Contacts.People.CONTENT_URI : contactsUri;
        activity.getContentResolver().registerContentObserver(uri, true, contactObserver);
        // Contact loading starts on a background thread on every onCreateView call, before any
        // prefill lookup uses contactList.
        loadContacts();
        // Views and listeners are bound only on the first call; isSettedUpView stays true
        // afterwards.
        if (!isSettedUpView) {
            isSettedUpView = true;
            ((RelativeLayout) view.findViewById(com.weltetia.app.mall.R.id.phonecharge_resize_layout))
                    .setOnClickListener(new ResizeLayoutClickListener(this));
            //10元面值充值按钮按钮
            value10Layout = (LinearLayout) view.findViewById(com.weltetia.app.mall.R.id.value_10);
            value10Txt = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_10_txt);
            value10Value = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_10_value);
            value10Layout.setOnClickListener(new Value10ClickListener(this));

            //20元面值充值按钮按钮
            value20Layout = (LinearLayout) view.findViewById(com.weltetia.app.mall.R.id.value_20);
            value20Txt = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_20_txt);
            value20Value = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_20_value);
            value20Layout.setOnClickListener(new Value20ClickListener(this));

            //30元面值充值按钮按钮
            value30Layout = (LinearLayout) view.findViewById(com.weltetia.app.mall.R.id.value_30);
            value30Txt = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_30_txt);
            value30Value = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_30_value);
            value30Layout.setOnClickListener(new Value30ClickListener(this));

            //50元面值充值按钮按钮
            value50Layout = (LinearLayout) view.findViewById(com.weltetia.app.mall.R.id.value_50);
            value50Txt = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_50_txt);
            value50Value = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_50_value);
            value50Layout.setOnClickListener(new Value50ClickListener(this));

            //100面值充值按钮按钮
            value100Layout = (LinearLayout) view.findViewById(com.weltetia.app.mall.R.id.value_100);
            value100Txt = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_100_txt);
            value100Value = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_100_value);
            value100Layout.setOnClickListener(new Value100ClickListener(this));

            //200面值充值按钮按钮
            value200Layout = (LinearLayout) view.findViewById(com.weltetia.app.mall.R.id.value_200);
            value200Txt = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_200_txt);
            value200Value = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_200_value);
            value200Layout.setOnClickListener(new Value200ClickListener(this));

            //300面值充值按钮按钮
            value300Layout = (LinearLayout) view.findViewById(com.weltetia.app.mall.R.id.value_300);
            value300Txt = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_300_txt);
            value300Value = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_300_value);
            value300Layout.setOnClickListener(new Value300ClickListener(this));

            //500面值充值按钮按钮
            value500Layout = (LinearLayout) view.findViewById(com.weltetia.app.mall.R.id.value_500);
            value500Txt = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_500_txt);
            value500Value = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_500_value);
            value500Layout.setOnClickListener(new Value500ClickListener(this));

            //自定义面值按钮按钮
            customerLayout = (LinearLayout) view.findViewById(com.weltetia.app.mall.R.id.value_customer);
            customerTxt = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_customer_txt);
            customerValue = (TextView) view.findViewById(com.weltetia.app.mall.R.id.value_customer_value);
            customerLayout.setOnClickListener(new CustomerValueClickListener(this));


            phoneNumberEdit = (EditText) view.findViewById(com.weltetia.app.mall.R.id.phone_number);
            phoneNumberEdit.setPadding(DPIUtil.dip2px(8.0F), 0, DPIUtil.dip2px(6.0F), 0);
            phoneRecordText = (TextView) view.findViewById(com.weltetia.app.mall.R.id.phone_number_record);
            activity.submitButton.setEnabled(false);
            phoneList = (JDListView) view.findViewById(com.weltetia.app.mall.R.id.phone_list);
            phoneNumberIconLayout = (LinearLayout) view.findViewById(com.weltetia.app.mall.R.id.phone_number_icon_ll);

            selPhoneNumberIcon = (ImageView) view.findViewById(com.weltetia.app.mall.R.id.sel_phone_number);
            cancelPhoneNumIcon = (ImageView) view.findViewById(com.weltetia.app.mall.R.id.cancle_phonenum_iv);
            phoneNumberIconLayout.setOnClickListener(new PhoneIconClickListener(this));
            //取得手机号码记录
            phoneHistory = loadPhoneHistory();
            // The adapter is given phoneHistory, so the list opens with stored numbers, newest
            // first.
            phoneNumberAdapter = new PhoneNumberAdapter(activity, phoneHistory, null);
            phoneList.setDivider(null);
            phoneList.setAdapter(phoneNumberAdapter);
            ListView listView = phoneList;
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                int totalHeight = 0;
                // Each row counts as 35 dp in pixels, rounded by the added 0.5, plus the divider
                // height; three rows at density 2 give 210, and 40 more makes 250.
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    totalHeight += (int) (activity.getApplicationContext().getResources().getDisplayMetrics().density * 35.0F + 0.5F)
                            + listView.getDividerHeight();
                }

                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalHeight + 40;
                listView.setLayoutParams(params);
            }
            phoneList.setVisibility(View.GONE);
            phoneRecordText.setOnTouchListener(new PhoneRecordTouchListener(this));
            //获取前页传入的号码和面值
            Intent intent = activity.getIntent();
            // Prefill order: an 11-character intent phone first, then the newest history record
            // while the field is empty, then the bound number of at least 11 characters; each
            // starts a price-list query.
            if (intent != null) {
                String phone = intent.getStringExtra("phone");
                if (phone != null && phone.length() == 11) {
                    phoneNumberEdit.setText(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, 11));
                    phoneRecordText.setText(getPhoneNote(phone));
                    queryPriceList(phone.replaceAll(" ", ""));
                }
                //历史记录默认填入一个号码
                else if (phoneHistory.size() > 0 && "".equals(phoneNumberEdit.getText().toString().trim())) {
                    // Index 0 is history key "3", the newest record, because loadPhoneHistory
                    // reads keys from 3 down to 1.
                    fillPhoneFields(phoneHistory.get(0));
                    //默认充值100
                    chargeAmount = "100";
                    money = "100";
                    queryPriceList(phoneNumberEdit.getText().toString().replaceAll(" ", ""));
                } else if ("".equals(phoneNumberEdit.getText().toString().trim()) && boundPhone != null && boundPhone.length() >= 11) {
                    phoneNumberEdit.setText(boundPhone.substring(0, 3) + " " + boundPhone.substring(3, 7) + " " + boundPhone.substring(7, 11));
                    phoneRecordText.setText(getPhoneNote(boundPhone));
                    //默认充值100
                    chargeAmount = "100";
                    money = "100";
                    queryPriceList(boundPhone.replaceAll(" ", ""));
                }
                // The intent's money is read after the price-list request is queued;
                // applyPriceList reads money when it runs.
                String str = intent.getStringExtra("money");
                if (str != null) {
                    money = str;
                }

            }
            // The text watcher is attached after the prefill, so the prefill setText calls do not
            // pass through PhoneNumberTextWatcher.
            phoneNumberEdit.setOnTouchListener(new PhoneNumberTouchListener(this));
            phoneList.setOnItemClickListener(new PhoneListItemClickListener(this));
            phoneNumberEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
            cancelPhoneNumIcon.setOnClickListener(new CancelPhoneClickListener(this));
            selPhoneNumberIcon.setOnClickListener(new SelectContactClickListener(this));
            //虚拟面值
            virtualLayout = (LinearLayout) view.findViewById(com.weltetia.app.mall.R.id.phone_charge_virtual_layout);
            couponLayout = (RelativeLayout) view.findViewById(com.weltetia.app.mall.R.id.charge_coupon_layout);
            beanLayout = (RelativeLayout) view.findViewById(com.weltetia.app.mall.R.id.charge_bean_layout);
            payLine1 = view.findViewById(com.weltetia.app.mall.R.id.pay_line1);
            //是否显示京豆
            if (PhoneChargeActivity.jdBeanEnabled) {
                // Bean deduction and its divider appear only while
                // PhoneChargeActivity.jdBeanEnabled is set.
                beanLayout.setVisibility(View.VISIBLE);
                payLine1.setVisibility(View.VISIBLE);
            } else {
                beanLayout.setVisibility(View.GONE);
                payLine1.setVisibility(View.GONE);
            }

            couponText = (TextView) view.findViewById(com.weltetia.app.mall.R.id.phone_charge_coupon_text);
            beanText = (TextView) view.findViewById(com.weltetia.app.mall.R.id.phone_charge_bean_text);
            couponContent = (TextView) view.findViewById(com.weltetia.app.mall.R.id.phone_charge_coupon_content);
            couponContent1 = (TextView) view.findViewById(com.weltetia.app.mall.R.id.phone_charge_coupon_content1);
            couponContent2 = (TextView) view.findViewById(com.weltetia.app.mall.R.id.phone_charge_coupon_content2);
            beanContent = (TextView) view.findViewById(com.weltetia.app.mall.R.id.phone_charge_bean_content);
            beanCheckBox = (CheckBox) view.findViewById(com.weltetia.app.mall.R.id.phone_charge_bean_cb);
            couponLayout.setOnClickListener(new CouponLayoutClickListener(this));
            beanCheckBox.setEnabled(false);
            beanCheckBox.setOnCheckedChangeListener(new BeanCheckedChangeListener(this));

            if (LoginUserBase.hasLogin()) {
                // The coupon and bean area is shown only to a logged-in user; onHiddenChanged
                // shows it later if the user logs in while the fragment is hidden.
                virtualLayout.setVisibility(View.VISIBLE);

            } else {
                virtualLayout.setVisibility(View.GONE);

            }
            //初始化价格面值
            disablePriceButtons();

        }
        //查询虚拟面值记录
        if (LoginUserBase.hasLogin()) {
            // The charge record is queried on every onCreateView for a logged-in user, not only on
            // first binding.
            queryChargeRecord("OnCreate");
        }
        // Coupon and bean controls start cleared and disabled until discount results refresh them.
        resetVirtualView();
        return view;
    }


    private List<Integer> findDiffIndexes(String phone1, String phone2) {
        // Returns the positions, from 1 to 10, where the entered number differs from a contact's
        // number. The list is empty when the numbers are not similar: the contact is shorter than
        // 11, either number lacks a leading '1', or more than two digits differ. For example,
        // 13800138000 against 13800138001 gives [10], and against 13900138001 gives [2, 10].
        List<Integer> differentIndexes = new ArrayList<Integer>();

        if(phone2.length() <11)
        {
            return differentIndexes;
        }
        // A longer contact number such as "+8613800138000" is cut to its last 11 characters before
        // comparing.
        phone2 = last11Digits(phone2);


        if(phone1.charAt(0) != '1' || phone2.charAt(0) != '1')
        {
            return differentIndexes;
        }

        char[] chars1 = phone1.toCharArray();
        char[] chars2 = phone2.toCharArray();
        // Index 0 is skipped because both numbers are already known to start with '1', and this
        // keeps every returned index at 1 or above, as highlightDiffs needs.
        for (int i = 1; i < chars1.length; i++) {
            if (chars1[i] != chars2[i]) {
                if (differentIndexes.size() < 2) {
                    differentIndexes.add(i);
                } else {
                    // A third difference clears the list, so two digits is the most that still
                    // counts as similar.
                    differentIndexes.clear();
                    break;
                }
            }
        }
        return differentIndexes;
    }

    private static String last11Digits(String phone)
    {
        // Strings of 11 characters or fewer are returned unchanged.
        if(phone.length() > 11)
        {
            String result = phone.substring(phone.length()-11, phone.length());
            return result;
        }

        return phone;
    }

    private static String highlightDiffs(String phone, int index1, int index2) {
        // Wraps the characters at index1 and index2 in red font tags: a tag opens after the
        // preceding character and closes after the marked one. With "13900138001" and indexes 2
        // and 10 the result is "13<font>9</font>0013800<font>1</font>".
        String tmpstr = "";
        char[] tmpChars = phone.toCharArray();
        StringBuilder tmpSb = new StringBuilder();
        boolean isAdjacent = (index2 - index1) == 1;
        for (int i = 0; i < tmpChars.length; i++) {
            if (i == (index1-1)) {
                tmpSb.append(tmpChars[i]).append("<font color='#d63f4a'>");
            } else if (i == index1) {
                // When the two indexes are adjacent, the close at index1 is skipped and the open
                // at index2 - 1 is never reached, so one tag spans both digits.
                if (isAdjacent) {
                    tmpSb.append(tmpChars[i]);
                    continue;
                }
                tmpSb.append(tmpChars[i]).append("</font>");
            } else if (i == (index2-1)) {
                tmpSb.append(tmpChars[i]).append("<font color='#d63f4a'>");
            } else if (i == index2) {
                tmpSb.append(tmpChars[i]).append("</font>");
            } else {
                tmpSb.append(tmpChars[i]);
            }
        }
        tmpstr = tmpSb.toString();
        return tmpstr;
    }

    private String similarAlertText(String caller, String realCallee, String realName, List<Integer> differentIndexes) {
        // Two differences highlight both digits, one difference passes -1 as the second index,
        // which never matches, and an empty list fills the string resource without any
        // highlighting.
        if (differentIndexes != null && differentIndexes.size() > 0) {
            if (differentIndexes.size() > 1) {
                return getString(com.weltetia.app.mall.R.string.lib_phone_similar_alart, caller,
                        highlightDiffs(realCallee, differentIndexes.get(0),
                                differentIndexes.get(1)),
                        "<font color='#d63f4a'>"+realName+"</font>");
            } else {
                return getString(com.weltetia.app.mall.R.string.lib_phone_similar_alart, caller,
                        highlightDiffs(realCallee, differentIndexes.get(0),
                                -1),
                        "<font color='#d63f4a'>"+realName+"</font>");
            }
        } else {
            return getString(com.weltetia.app.mall.R.string.lib_phone_similar_alart, caller, realCallee, realName);
        }
    }

    private void showSimilarConfirmDialog(String caller, String realCallee, String realName, List<Integer> differentIndexes) {
        // The similar number and name are stored in fields before the dialog opens, and the
        // confirm listener receives the raw contact number while the text uses the trimmed one.
        Log.d("PhoneChargeFragment", "showSimilarConfirmToast() similarNumber="+realCallee);
        JDMtaUtils.onClickWithPageId(activity, "Recharge_CloseNum",
                activity.getClass().getName(), "Charge_HomeMain");
        similarNumber = last11Digits(realCallee);
        similarName = realName;
        String alertText = similarAlertText(caller, similarNumber, similarName, differentIndexes);
        Dialog similarPhoneAlart = new Dialog(activity, com.weltetia.app.mall.R.style.lib_phone_charge_dialog);
        View similarPhoneAlartView = RelativeLayout.inflate(activity,
                com.weltetia.app.mall.R.layout.lib_phone_charge_dialog, null);
        Button dialog_cancel = (Button) similarPhoneAlartView.findViewById(com.weltetia.app.mall.R.id.charge_cancel);
        Button dialog_confirm = (Button) similarPhoneAlartView.findViewById(com.weltetia.app.mall.R.id.charge_confirm);
        TextView alart = (TextView) similarPhoneAlartView.findViewById(com.weltetia.app.mall.R.id.charge_alart);
        dialog_cancel.setText(com.weltetia.app.mall.R.string.lib_phone_replace_cancel);
        dialog_confirm.setText(com.weltetia.app.mall.R.string.lib_phone_replace_confirm);
        alart.setText(Html.fromHtml(alertText));
        dialog_cancel.setOnClickListener(new SimilarCancelClickListener(this, similarPhoneAlart));
        dialog_confirm.setOnClickListener(new SimilarConfirmClickListener(this, similarPhoneAlart, realName, realCallee));
        similarPhoneAlart.setContentView(similarPhoneAlartView);
        // Touching outside closes the dialog without running either button listener.
        similarPhoneAlart.setCanceledOnTouchOutside(true);
        similarPhoneAlart.show();
    }

    //界面销毁
    @Override
    public void onDestroy() {
        Log.d("phonechargefragment", "fragment--destroy");
        // The contacts observer registered in onCreateView is released before the voice recognizer
        // is freed.
        if (contactObserver != null) {
            activity.getContentResolver().unregisterContentObserver(contactObserver);
        }
        com.jd.voice.jdvoicesdk.VoiceRecognizer.release();
        super.onDestroy();
    }

    final void checkAndPay() {
        // A logged-out user goes to login first, and payment continues through
        // LoginSubmitRunnable.
        if (!LoginUserBase.hasLogin()) {
            LoginUser.getInstance().executeLoginRunnable(activity, new LoginSubmitRunnable(this));
        } else if (selectedCoupon != null && faceValue < selectedCoupon.discount && !beanCheckBox.isChecked()) {
            Dialog alartDialog = new Dialog(activity, com.weltetia.app.mall.R.style.lib_phone_secure_dialog);
            // The dialog width is fixed at 303 dp converted to pixels, with the height wrapping
            // its content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(303.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            View virtualView = LinearLayout.inflate(activity, com.weltetia.app.mall.R.layout.phone_charge_value_charge, null);
            alartDialog.setContentView(virtualView, params);
            alartDialog.setCanceledOnTouchOutside(true);
            alartDialog.show();
            ((Button) virtualView.findViewById(com.weltetia.app.mall.R.id.cancel))
                    .setOnClickListener(new ValueChargeCancelClickListener(this, alartDialog));
            ((Button) virtualView.findViewById(com.weltetia.app.pay.R.id.confirm))
                    .setOnClickListener(new ValueChargeConfirmClickListener(this, alartDialog));
        } else {
            pay();
        }
    }

    final void showVirtualLayout() {
        virtualLayout.setVisibility(View.VISIBLE);
        queryFavourable();

    }

    //话费充值
    final void pay() {
        // Starts by assuming a password is needed; the checks below may clear that for small
        // discounts.
        boolean isNeedPwd = true;
        String phone = phoneNumberEdit.getText().toString().replaceAll(" ", "");
        // Both region codes come from the price-list query, so paying before that query fills them
        // in stops here.
        if ("".equals(provinceCode) || "".equals(cityCode)) {
            Toast.makeText(activity, "无法充值", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a network connection the method returns with no message of its own.
        if (!NetUtils.isNetworkAvailable()) {
            return;
        }
        if (!priceSelected) {
            ToastHelper.show(activity, "此面值缺货，换个试试~");
            return;
        }
        // The number and note are saved to history before the password decision, so a cancelled
        // password dialog still leaves the record. A blank note is stored as " " so every record
        // has text after the "|".
        String phoneNumber = phoneNumberEdit.getText().toString();
        String phoneNote = phoneRecordText.getText().toString();
        if ("".equals(phoneNote)) {
            phoneNote = " ";
        }
        if (customerLayout.isSelected()) {
            recordPhoneRecord(phoneNumber.replaceAll(" ", "") + "|" + phoneNote);
        } else {
            recordPhoneRecord(phoneNumber.replaceAll(" ", "") + "|" + phoneNote);
        }

        //检测是否需要输入支付密码
        if ((selectedCoupon != null && couponLayout.isEnabled()) || beanCheckBox.isChecked()) {
            // With needPassword false, a coupon or bean payment always opens the password dialog.
            // With it true, a discount within its limit is sent without one, and beans are checked
            // before the coupon. A limit that fails to parse keeps the password requirement.
            if (needPassword) {
                if (beanCheckBox.isChecked()) {
                    try {
                        // Both sides are divided by 100, so this reduces to availableBean being at
                        // most beanLimit.
                        isNeedPwd = !(availableBean / 100.0 <= Double.parseDouble(beanLimit) / 100.0);
                    } catch (Exception e) {
                    }
                } else if (selectedCoupon != null && couponLayout.isEnabled()) {
                    try {
                        if (selectedCoupon.couponType == 0) {
                            if (selectedCoupon.discount <= Double.parseDouble(couponLimit)) {
                                isNeedPwd = false;
                            }
                        } else if (selectedCoupon.couponType == 1 && selectedCoupon.discount <= Double.parseDouble(couponLimitOne)) {
                            isNeedPwd = false;
                        }
                    } catch (Exception e) {
                    }
                }
                if (!isNeedPwd) {
                    submitPayRequest(phone, isNeedPwd);
                    return;
                }
            }
            showPasswordDialog();
        } else {
            // Without a coupon or beans, the order is sent with no password.
            submitPayRequest(phone, false);
        }
    }

    private void submitPayRequest(String phone, boolean isNeedPwd) {
        // Region codes, face value and number form the base of every order; the pay type and
        // method set below tell the server how it is funded.
        OrderParams orderParam = new OrderParams();
        orderParam.setProvinceCode(provinceCode);
        orderParam.setCityCode(cityCode);
        orderParam.setFacePrice(chargeAmount);
        orderParam.setMobile(phone);
        if ((selectedCoupon != null && couponLayout.isEnabled()) || beanCheckBox.isChecked()) {

            // Beans take precedence when both a coupon and beans apply; the bean order uses pay
            // type "9" and sends availableBean as the bean count.
            if (beanCheckBox.isChecked()) {
                String pwd = password;
                if(isNeedPwd){
                    // A required but blank password stops the order, and the toast depends on
                    // whether a payment password has been set.
                    if ("".equals(password.trim())) {
                        if(payPasswordSet){
                            Toast.makeText(activity, "请输入支付密码", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(activity, "您尚未开启支付密码", Toast.LENGTH_LONG).show();
                        return;
                    }
                    orderParam.setPassword(pwd);
                }else{
                    orderParam.setPassword("");
                }

                orderParam.setPayType("9");
                orderParam.setPayMethod("jingdou");
                orderParam.setUsedBeanNum("" + availableBean);

                submitOrderRequest(orderParam);
            }else if (selectedCoupon != null && couponLayout.isEnabled()) {
                String pwd = password;
                if(isNeedPwd){
                    if ("".equals(password.trim())) {
                        if(payPasswordSet){
                            Toast.makeText(activity, "请输入支付密码", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(activity, "您尚未开启支付密码", Toast.LENGTH_LONG).show();
                        return;
                    }
                    orderParam.setPassword(pwd);
                }else{
                    orderParam.setPassword("");
                }

                // A coupon covering the whole face value uses pay type "3"; a smaller one uses "8"
                // for couponType 0 or "10" for couponType 1.
                if(selectedCoupon.discount>=faceValue){
                    orderParam.setPayType("3");
                    orderParam.setPayMethod("dxq");
                }else if(selectedCoupon.discount<faceValue){
                    if(selectedCoupon.couponType == 0){
                        orderParam.setPayType("8");
                    }else if(selectedCoupon.couponType == 1){
                        orderParam.setPayType("10");
                    }
                    orderParam.setPayMethod("dxq");
                }
                orderParam.setCouponIds(selectedCoupon.id);
                // The discount is sent truncated to an int, so 20.0 goes as "20".
                orderParam.setCouponDiscount(String.valueOf((int) selectedCoupon.discount));

                submitOrderRequest(orderParam);
            }
        } else {
            // Plain payment uses pay type "0" and method "zxzf", with no password and no coupon.
            orderParam.setPayType("0");
            orderParam.setPayMethod("zxzf");

            submitOrderRequest(orderParam);
        }
    }

    //提交请求订单
    private void submitOrderRequest(OrderParams orderParam) {
        // Nothing is sent, and no message is shown, when the login user name is empty.
        if(!"".equals(LoginUserBase.getLoginUserName())){
            // 设置了支付密码或者是直充方式
            if ("0".equals(orderParam.getPayType()) || payPasswordSet) {
                // Only pay type "0" goes ahead without a payment password set; every other type
                // needs payPasswordSet, or the "not enabled" toast is shown.
                String currentFacePrice = orderParam.getFacePrice();
                HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
                setting.setHost(Configuration.getVirtualHost());
                setting.setFunctionId("submitPczOrder");
                setting.putJsonParam("facePrice", currentFacePrice);
                contactFlag = "false";
                // The flag becomes "true" when the order number equals any contact number once
                // spaces are removed on both sides.
                if(contactList != null && contactList.size() > 0){
                    for(int i =0 ; i < contactList.size();i++){
                        HashMap<String, String> contact = contactList.get(i);
                        String phoneNumber = contact.get("phonenumber");
                        if(orderParam.getMobile().replaceAll(" ","").equals(phoneNumber.replaceAll(" ",""))){
                            contactFlag = "true";
                            break;
                        }
                    }
                }
                setting.putJsonParam("contact", contactFlag);
                // The price sent is the activity's displayed text without "¥", for example
                // "¥46.85" becomes "46.85", so the display must reflect the latest discount before
                // submitting.
                String price = activity.payPriceText.getText().toString();
                setting.putJsonParam("jdPrice", price.replace("¥", ""));
                // The mobile parameter is read again from the edit field, not from orderParam.
                setting.putJsonParam("mobile", CryptoUtil.encrypt(phoneNumberEdit.getText().toString().replaceAll(" ", ""), "ENCRYPTION_KEY_PLACEHOLDER"));
                setting.putJsonParam("payType", orderParam.getPayType());
                if (customerLayout.isSelected()) {
                    setting.putJsonParam("type", "2");
                } else {
                    setting.putJsonParam("type", "1");
                }
                //设置使用优惠券支付
                if (!"0".equals(orderParam.getPayType()) && !"9".equals(orderParam.getPayType())) {

                    // Coupon pay types send the coupon ids and the MD5 of the password; an empty
                    // password sends the MD5 of a fixed string instead, so "pwd" is never missing.
                    setting.putJsonParam("dxqids", orderParam.getCouponIds());
                    if(!TextUtils.isEmpty(orderParam.getPassword())){
                        setting.putJsonParam("pwd", Md5Encrypt.md5(orderParam.getPassword()));
                    }else{
                        setting.putJsonParam("pwd", Md5Encrypt.md5("aaaaaaaa"));
                    }

                } else  if ("9".equals(orderParam.getPayType())) {
                    // Bean payment sends the bean count in place of coupon ids, with the same
                    // password handling.
                    setting.putJsonParam("usedJingdouNum", orderParam.getUsedBeanNum());
                    if(!TextUtils.isEmpty(orderParam.getPassword())){
                        setting.putJsonParam("pwd",  Md5Encrypt.md5(orderParam.getPassword()));
                    }else{
                        setting.putJsonParam("pwd", Md5Encrypt.md5("aaaaaaaa"));
                    }
                }

                setting.setConnectTimeout(120 * 1000);
                setting.setOnTouchEvent(false);
                setting.setAttempts(1);
                setting.setEffect(1);
                // The listener is given the price that was sent.
                setting.setListener(new SubmitOrderListener(this, price));
                activity.getHttpGroupaAsynPool().add(setting);
            } else {
                Toast.makeText(activity, "未开通支付密码，请先开通支付密码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //查询优惠券,面值抵扣,京豆
    final void queryFavourable() {

        // A logged-out user gets no discount query: payAmount is shown both as the pay price and
        // on the custom button's sale label.
        if("".equals(LoginUserBase.getLoginUserName())){
            DecimalFormat df = new DecimalFormat("0.00");
            activity.setPayPrice(payAmountIndex, "¥" + df.format(payAmount));
            customerValue.setText("售价："+ df.format(payAmount) + "元");
        }else{
            // An empty field skips the query and leaves the shown price as it was.
            String mobile = phoneNumberEdit.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                return;
            }
            HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
            setting.setHost(Configuration.getVirtualHost());
            setting.setFunctionId("queryPczFavourableInfo");
            setting.putJsonParam("mobile", CryptoUtil.encrypt(mobile.replaceAll(" ", ""), "ENCRYPTION_KEY_PLACEHOLDER"));
            setting.setConnectTimeout(120 * 1000);
            setting.setEffect(1);
            setting.setListener(new FavourableInfoListener(this));
            activity.getHttpGroupaAsynPool().add(setting);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only a coupon-picker result (request 200) with data is handled. A null coupon means
            // none was chosen, so the full face value is shown; otherwise the face value minus the
            // discount, with a floor of "¥0.00".
            if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
                selectedCoupon = (DxqInfo) data.getParcelableExtra("selectCoupon");
                StringBuilder builder = new StringBuilder();
                couponContent2.setTextColor(getResources()
                        .getColor(com.weltetia.app.mall.R.color.phone_charge_virtual_content_color_bg));
                if (selectedCoupon != null) {
                    builder.append("-￥" + (int) selectedCoupon.discount + ".00");
                    couponContent2.setTextColor(-905168);
                    double remain = faceValue - selectedCoupon.discount;
                    if (remain <= 0.0) {
                        activity.setPayPrice(payAmountIndex, "¥0.00");
                    } else {
                        DecimalFormat format = new DecimalFormat("0.00");
                        activity.setPayPrice(payAmountIndex, "¥" + format.format(remain).toString());
                    }
                } else {
                    builder.append("未使用");
                    DecimalFormat format = new DecimalFormat("0.00");
                    activity.setPayPrice(payAmountIndex, "¥" + format.format(faceValue));
                }
                // Any exception in this block is ignored, leaving the coupon texts as far as they
                // were updated.
                couponLayout.setEnabled(true);
                if (availableCoupons != null && availableCoupons.size() > 0) {
                    couponContent1.setText(availableCoupons.size() + "张可用");
                    couponContent2.setText(builder.toString());
                } else {
                    // With no available coupons the picker result is shown as "0张可用" and "未使用"
                    // whatever was returned.
                    couponContent1.setText("0张可用");
                    couponContent2.setText("未使用");
                }
                couponContent.setVisibility(View.GONE);
                couponContent1.setVisibility(View.VISIBLE);
                couponContent2.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    // 处理选择联系人(1)和选择优惠券(200)的返回结果
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the contact picker and 200 is the coupon picker; 200 repeats the
        // handling in onActivityResult.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri contactUri = data.getData();
                    String contact = ContactUtils.readContact(activity, contactUri);
                    // The contact string is expected as "number|name". An empty result or a bare
                    // "|" is treated as missing contact permission.
                    if (contact != null && !contact.replaceAll(" ", "").equals("") && !contact.replaceAll(" ", "").equals("|")) {
                        // The separator must sit at index 11 and the number must start with '1',
                        // so "13800138000|Name" is accepted and anything else gets the
                        // wrong-number toast.
                        if (contact.indexOf("|") == 11 && contact.replaceAll(" ", "").charAt(0) == '1') {
                            int separatorIndex = contact.indexOf("|");
                            if (separatorIndex >= 0) {
                                String number = contact.substring(0, separatorIndex);
                                separatorIndex++;
                                String name = contact.substring(separatorIndex, contact.length());
                                phoneNumberEdit.setText(number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7, 11));
                                // A name that contains the number itself is dropped, so the note
                                // stays empty instead of repeating the number.
                                String note = name.contains(number) ? "" : name;
                                phoneRecordText.setText(note);
                                break;
                            }
                            phoneNumberEdit.setText("");
                            phoneRecordText.setText("");
                            break;
                        }
                        Toast.makeText(activity, "此联系人手机号码不正确", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Toast.makeText(activity, "未开通读取联系人权限，请先开通权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 200:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    couponContent2.setTextColor(getResources()
                            .getColor(com.weltetia.app.mall.R.color.phone_charge_virtual_content_color_bg));
                    selectedCoupon = (DxqInfo) data.getParcelableExtra("selectCoupon");
                    StringBuilder builder = new StringBuilder();
                    if (selectedCoupon != null) {
                        builder.append("-￥" + (int) selectedCoupon.discount + ".00");
                        couponContent2.setTextColor(-905168);
                        double remain = faceValue - selectedCoupon.discount;
                        if (remain <= 0.0) {
                            activity.setPayPrice(payAmountIndex, "¥0.00");
                        } else {
                            DecimalFormat format = new DecimalFormat("0.00");
                            activity.setPayPrice(payAmountIndex, "¥" + format.format(remain).toString());
                        }
                    } else {
                        builder.append("未使用");
                        DecimalFormat format = new DecimalFormat("0.00");
                        activity.setPayPrice(payAmountIndex, "¥" + format.format(faceValue));
                    }
                    couponLayout.setEnabled(true);
                    if (availableCoupons != null && availableCoupons.size() > 0) {
                        couponContent1.setText(availableCoupons.size() + "张可用");
                        couponContent2.setText(builder.toString());
                    } else {
                        couponContent1.setText("0张可用");
                        couponContent2.setText("未使用");
                    }
                    couponContent.setVisibility(View.GONE);
                    couponContent1.setVisibility(View.VISIBLE);
                    couponContent2.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    private String findContactName(String phoneNumber) throws Exception {
        if (contactList != null && contactList.size() > 0) {
            for (int i = 0; i < contactList.size(); i++) {
                HashMap<String, String> contact = contactList.get(i);
                if (contact.containsValue(phoneNumber)) {
                    return contact.get("phonename");
                }
            }
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning with a coupon applied or beans checked re-runs the discount query so the shown
        // price matches the server again.
        if (returnedFromPay || !resumeReady) {
            returnedFromPay = false;
            Log.d("PhoneChargeFragment", "return from pay page after use coupon or bean");
            if (selectedCoupon != null || (beanCheckBox != null && beanCheckBox.isChecked())) {
                Log.d("############", "refresh virtual view");
                queryFavourable();
            }
        }

    }

    //查询用户虚拟充值记录
    final void queryChargeRecord(String eventID) {
        // Sets the static PhoneChargeFlowFragment.beanEnabled before the request, sends it without
        // a user notice, and passes eventID through to the listener.
        PhoneChargeFlowFragment.beanEnabled = true;
        new JSONObject();
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("queryPczRecord");
        setting.setNotifyUser(false);
        setting.setEffect(1);
        setting.setListener(new ChargeRecordListener(this, eventID));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public void onStop() {
        Log.d("phone-charge-fragment", "onStop");
        super.onStop();
    }

    final void fillPhoneFields(String phoneResult) {

        // Parses a "number|note" record, cutting the note at a second "|". A number shorter than
        // 11 leaves the field unchanged, and a record without "|" clears both fields.
        int separatorIndex = phoneResult.indexOf("|");
        if (separatorIndex >= 0) {

            String phoneNumber = phoneResult.substring(0, separatorIndex);
            String phoneNote = "";
            if (phoneResult.length() > separatorIndex) {
                phoneNote = phoneResult.substring(separatorIndex + 1, phoneResult.length());
            }
            if (phoneNumber.length() >= 11) {
                phoneNumberEdit.setText(phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " " + phoneNumber.substring(7, 11));
            }
            int noteSeparatorIndex = phoneNote.indexOf("|");
            if (noteSeparatorIndex >= 0) {
                phoneRecordText.setText(phoneNote.substring(0, noteSeparatorIndex));
            } else {
                phoneRecordText.setText(phoneNote);
            }
        } else {
            phoneNumberEdit.setText("");
            phoneRecordText.setText("");
        }
    }

    final String getPhoneNote(String phone) {
        // The note comes from the device line number ending with the given digits (the self-phone
        // label) or else from the contact name; any exception, such as a denied phone-state read,
        // gives "".
        String phoneNote;
        if (phone != null && !"".equals(phone)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService("phone");
                String tel = telephonyManager.getLine1Number();
                if (tel != null && tel.endsWith(phone)) {
                    phoneNote = getResources().getString(com.weltetia.app.mall.R.string.lib_phone_charge_self_phone);
                } else {
                    phoneNote = findContactName(phone);
                }
            } catch (Exception e) {
                e.printStackTrace();
                phoneNote = "";
            }

            // A note that contains the number itself is cleared, since it would add nothing.
            if (phoneNote != null && !"".equals(phoneNote) && phoneNote.contains(phone)) {
                phoneNote = "";
            }
            // The bound number gets the label "已绑号码" unless the note is already "本机号码".
            if (!"本机号码".equals(phoneNote) && phone.equals(boundPhone) && !"".equals(boundPhone)) {
                phoneNote = "已绑号码";
            }
        } else {
            phoneNote = "";
        }
        return phoneNote;
    }

    protected final void recordPhoneRecord(String phoneRecord) {
        // History keeps three "number|note" records under keys "3" (newest), "2" and "1", and the
        // face value is saved under "pay_value".
        PreferenceStore store = PreferenceStore.getInstanceWithName(activity, "com.weltetia.common.phonecharge.PhoneChargeFragment");
        store.putString("pay_value", chargeAmount);
        String latestRecord = store.getString("3", "");
        int latestIndex = latestRecord.indexOf("|");
        String latestPhoneNumber = "";
        if (latestIndex > 0) {
            latestPhoneNumber = latestRecord.substring(0, latestIndex);
        }
        int currentIndex = phoneRecord.indexOf("|");
        String currentPhoneNumber = "";
        if (currentIndex >= 0) {
            currentPhoneNumber = phoneRecord.substring(0, currentIndex);
        }
        int recordIndex = 3;
        // Shifting stops as soon as a slot's number matches the new one or is empty. With 3=A,
        // 2=B, 1=C: adding D gives 3=D, 2=A, 1=B; adding B gives 3=B, 2=A, 1=C; adding A only
        // overwrites key "3", refreshing its note.
        while (recordIndex > 1) {
            String tmpRecord = store.getString(String.valueOf(recordIndex - 1), "");
            if ("".equals(latestPhoneNumber) || currentPhoneNumber.equals(latestPhoneNumber)) {
                break;
            }
            store.putString(String.valueOf(recordIndex - 1), latestRecord);
            latestIndex = tmpRecord.indexOf("|");
            if (latestIndex > 0) {
                latestPhoneNumber = tmpRecord.substring(0, latestIndex);
            }
            recordIndex--;
            latestRecord = tmpRecord;
        }
        store.putString("3", phoneRecord);
    }

    final ArrayList<String> loadPhoneHistory() {
        // Records come back newest first, keys "3", "2", "1", with empty slots skipped; an empty
        // store gives an empty list, never null.
        PreferenceStore store = PreferenceStore.getInstanceWithName(activity, "com.weltetia.common.phonecharge.PhoneChargeFragment");
        ArrayList<String> res = new ArrayList<String>();
        for (int i = 3; i > 0; i--) {
            String recordHistory = store.getString(String.valueOf(i), "");
            if (!"".equals(recordHistory)) {
                res.add(recordHistory);
            }
        }
        return res;
    }

    public final void onPriceClick(View view) {
        //隐藏输入窗口
        if (imeShown) {
            ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Each fixed button sets chargeAmount, marks itself as the only selected button and takes
        // its sale label as the price text.
        String phoneNumber = phoneNumberEdit.getText().toString().replaceAll(" ", "");
        String facePrice = "";
        switch (view.getId()) {
            case com.weltetia.app.mall.R.id.value_10:
                facePrice = value10Value.getText().toString();
                priceSelected = true;
                clearPriceSelection();
                chargeAmount = "10";
                value10Layout.setSelected(true);
                break;
            case com.weltetia.app.mall.R.id.value_20:
                facePrice = value20Value.getText().toString();
                priceSelected = true;
                clearPriceSelection();
                chargeAmount = "20";
                value20Layout.setSelected(true);
                break;
            case com.weltetia.app.mall.R.id.value_30:
                facePrice = value30Value.getText().toString();
                priceSelected = true;
                clearPriceSelection();
                chargeAmount = "30";
                value30Layout.setSelected(true);
                break;
            case com.weltetia.app.mall.R.id.value_50:
                facePrice = value50Value.getText().toString();
                priceSelected = true;
                clearPriceSelection();
                chargeAmount = "50";
                value50Layout.setSelected(true);
                break;
            case com.weltetia.app.mall.R.id.value_100:
                facePrice = value100Value.getText().toString();
                priceSelected = true;
                clearPriceSelection();
                chargeAmount = "100";
                value100Layout.setSelected(true);
                break;
            case com.weltetia.app.mall.R.id.value_200:
                facePrice = value200Value.getText().toString();
                priceSelected = true;
                clearPriceSelection();
                chargeAmount = "200";
                value200Layout.setSelected(true);
                break;
            case com.weltetia.app.mall.R.id.value_300:
                facePrice = value300Value.getText().toString();
                priceSelected = true;
                clearPriceSelection();
                chargeAmount = "300";
                value300Layout.setSelected(true);
                break;
            case com.weltetia.app.mall.R.id.value_500:
                facePrice = value500Value.getText().toString();
                priceSelected = true;
                clearPriceSelection();
                chargeAmount = "500";
                value500Layout.setSelected(true);
                break;
            case com.weltetia.app.mall.R.id.value_customer: {
                // The custom amount opens its own dialog and returns early, so faceValue,
                // payAmount and the shown price stay as they were; priceSelected stays false until
                // another step sets it.
                priceSelected = false;
                Dialog customerDialog = new Dialog(activity, com.weltetia.app.mall.R.style.lib_phone_charge_custom_dialog);
                View customerView = RelativeLayout.inflate(activity,
                        com.weltetia.app.mall.R.layout.lib_phone_charge_customer_view, null);
                EditText customerEdit = (EditText) customerView.findViewById(com.weltetia.app.mall.R.id.charge_customer_edit);
                customerEdit.addTextChangedListener(new CustomerAmountTextWatcher(this, customerEdit));

                Button cancelBtn = (Button) customerView.findViewById(com.weltetia.app.mall.R.id.charge_customer_cancel);
                Button confirmBtn = (Button) customerView.findViewById(com.weltetia.app.mall.R.id.charge_customer_confirm);
                cancelBtn.setOnClickListener(new CustomerCancelClickListener(this, customerDialog));
                confirmBtn.setOnClickListener(new CustomerConfirmClickListener(this, customerDialog, customerEdit, phoneNumber));
                customerDialog.setContentView(customerView);
                customerDialog.setCanceledOnTouchOutside(true);
                customerDialog.show();

                // Focus is handed to the amount field 500 ms later, after the dialog has been
                // shown.
                activity.post(new CustomerEditFocusRunnable(this, customerEdit), 500);
                return;
            }
            default:
                break;
        }

        JDMtaUtils.onClickWithPageId(activity, "Recharge_Amount",
                activity.getClass().getName(), chargeAmount, "Charge_HomeMain");
        try {
            // "售价：49.85元" becomes 49.85; a label that cannot be parsed makes faceValue 0.0.
            faceValue = Float.parseFloat(facePrice.substring(3, facePrice.length() - 1));
        } catch (Exception ex) {
            faceValue = 0.0;
        }
        // payAmount restarts at the new faceValue, and money is synced before the discount query.
        payAmount = faceValue;
        money = chargeAmount;
        queryFavourable();
        DecimalFormat df = new DecimalFormat("0.00");
        activity.setPayPrice(payAmountIndex, "¥" + df.format(payAmount));
        activity.submitButton.setEnabled(true);
    }

    final void clearPriceSelection() {
        // Every fixed button is cleared. The custom button is reset only while enabled, going back
        // to its default label with its value hidden.
        value10Layout.setSelected(false);
        value20Layout.setSelected(false);
        value30Layout.setSelected(false);
        value50Layout.setSelected(false);
        value100Layout.setSelected(false);
        value200Layout.setSelected(false);
        value300Layout.setSelected(false);
        value500Layout.setSelected(false);
        if (customerLayout.isEnabled()) {
            customerLayout.setSelected(false);
            customerTxt.setText(getResources().getString(com.weltetia.app.mall.R.string.lib_phone_charge_customer));
            customerValue.setVisibility(View.GONE);
        }

    }

    final void queryPriceList(String phone) {
        // Anything other than 11 characters is ignored. Otherwise the address and region codes are
        // cleared first, so pay and queryPrice are blocked until the new answer arrives.
        if (phone.length() != 11) {
            return;
        }
        adressValue.setText("");
        adressValue.setVisibility(View.GONE);
        provinceCode = "";
        cityCode = "";

        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("searchPczPriceList");
        setting.putJsonParam("mobile", CryptoUtil.encrypt(phone, "ENCRYPTION_KEY_PLACEHOLDER"));
        setting.setOnTouchEvent(false);
        setting.setEffect(1);
        setting.setListener(new PriceListListener(this));

        activity.getHttpGroupaAsynPool().add(setting);
    }

    public final void hidePhoneList() {
        // Safe to call before onCreateView has bound the list, because of the null check.
        if (phoneList != null) {
            phoneList.setVisibility(View.GONE);
        }
    }

    public static boolean hasFeature() {
        return false;
    }

    private void showPasswordDialog(){
        // A new dialog is built on each call and cannot be closed by touching outside. The "forgot
        // password" text offers to find the password when one is set, or to open one otherwise.
        passwordDialog = new Dialog(activity, com.weltetia.app.mall.R.style.lib_phone_secure_dialog);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(304.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        View passwordView = LinearLayout.inflate(activity, com.weltetia.app.mall.R.layout.phone_charge_safety_layout, null);
        passwordDialog.setContentView(passwordView, params);
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.show();

        EditText passwordValue = (EditText) passwordView.findViewById(com.weltetia.app.mall.R.id.password_value);
        wrongPwdCount = (TextView) passwordView.findViewById(com.weltetia.app.mall.R.id.password_wrong_message);
        TextView forgetPwd = (TextView) passwordView.findViewById(com.weltetia.app.mall.R.id.forget_password);
        if(payPasswordSet){
            forgetPwd.setText(activity.getResources().getString(com.weltetia.app.mall.R.string.lib_game_charge_password_find));
        }else{
            forgetPwd.setText(activity.getResources().getString(com.weltetia.app.mall.R.string.lib_game_charge_password_open));
        }
        forgetPwd.setOnClickListener(new ForgetPasswordClickListener(this));

        ((Button) passwordView.findViewById(com.weltetia.app.mall.R.id.cancel)).setOnClickListener(new PasswordCancelClickListener(this));

        Button confirm = (Button) passwordView.findViewById(com.weltetia.app.pay.R.id.confirm);
        confirm.setOnClickListener(new PasswordConfirmClickListener(this, passwordValue));

        passwordDialog.setOnDismissListener(new PasswordDismissListener(this));

        // Confirm starts disabled; PasswordTextWatcher is given the button together with the field
        // it watches.
        confirm.setEnabled(false);
        passwordValue.addTextChangedListener(new PasswordTextWatcher(this, passwordValue, confirm));
    }

    final void loadContacts() {
        // Each call starts a new thread running ContactsLoader for this fragment.
        new Thread(new ContactsLoader(this)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host of any other type leaves activity unchanged and only logs the failure.
            this.activity = (PhoneChargeActivity) activity;
        } catch (ClassCastException e) {
            Log.d("PhoneChargeFragment", "QBChargeFragment --> ClassCastException");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Price state is kept in a separate store named "lib_phone_charge_price".
        PreferenceStore store = PreferenceStore.getInstanceWithName(activity, "lib_phone_charge_price");
        if (!hidden) {
            // If the user logged in while the fragment was hidden, the coupon and bean area is
            // still gone, so it is shown now and the charge record is queried.
            if (LoginUser.hasLogin() && virtualLayout != null && virtualLayout.getVisibility() == View.GONE) {
                showVirtualLayout();
                queryChargeRecord("OnCreate");
            }
            if (activity != null && activity.submitButton != null) {
                // On showing, the stored price text and submit state are restored; on hiding, only
                // the submit state is saved.
                activity.setPayPrice(payAmountIndex, store.getString("lib_phone_charge_pric0", ""));
                activity.submitButton.setEnabled(store.getBoolean("lib_phone_charge_pric0_submit", false));
            }
        } else {
            store.putBoolean("lib_phone_charge_pric0_submit", activity.submitButton.isEnabled());
        }

    }

    public final void onRechargeClick() {
        if (activity == null || activity.submitButton == null) {
            return;
        }
        // The button stays disabled at least until the SubmitEnableRunnable posted for 2000 ms
        // later runs, so quick repeated taps do not start several payments.
        activity.submitButton.setEnabled(false);
        activity.post(new SubmitEnableRunnable(this), 2000);

        try {
            JDMtaUtils.onClickWithPageId(activity, "Recharge_RechargetoPay", activity.getClass().getName(), "B", "Charge_HomeMain");
        } catch (Exception ex) {
            if (Log.D) {
                ex.printStackTrace();
            }
        }

        String str = phoneNumberEdit.getText().toString();
        // The number must have 11 digits and start with '1' before anything else is checked.
        if (str.replaceAll(" ", "").length() != 11 || str.replaceAll(" ", "").charAt(0) !='1') {
            Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(chargeAmount)) {
            ToastUtils.shortToast("请选择充值金额");
            return;
        }
        // Payment goes ahead without a warning when the number has a note, when no contacts are
        // loaded, when it is the bound number, or when it is in the stored history.
        String recordStr = phoneRecordText.getText().toString();
        if (recordStr != null && !recordStr.trim().equals("")) {
            checkAndPay();
            return;
        }
        int size = contactList != null ? contactList.size() : 0;
        if (size == 0) {
            checkAndPay();
            return;
        }

        String phoneNumber = str.replaceAll(" ", "");
        Log.d("PhoneChargeFragment","getSimilarPhoneNumber() phoneNumber="+phoneNumber);
        if (phoneNumber.equals(boundPhone)) {
            checkAndPay();
            return;
        }
        phoneHistory = loadPhoneHistory();
        if (phoneHistory != null && phoneHistory.size() > 0) {
            List<String> tmpallowNumsList = new ArrayList<String>();
            List<String> tmpallowNamesList = new ArrayList<String>();
            int historySize = phoneHistory.size();
            for(int i=0;i<historySize;i++)
            {
                String tmpphoneResult =phoneHistory.get(i);
                String tmpNumber = "";
                int tmpseparatorIndex = tmpphoneResult.indexOf("|");
                if (tmpseparatorIndex >= 0) {
                    tmpNumber = tmpphoneResult.substring(0, tmpseparatorIndex);
                }
                String tmpNote = tmpphoneResult.substring(tmpseparatorIndex+1, tmpphoneResult.length());
                int tmptmpseparatorIndex = tmpNote.indexOf("|");
                if (tmptmpseparatorIndex >= 0) {
                    tmpNote.substring(0, tmptmpseparatorIndex);
                }

                if(phoneNumber.equals(tmpNumber))
                {
                    checkAndPay();
                    return;
                }

            }

        }

        Log.d("PhoneChargeFragment", "getSimilarPhoneNumber new Thread() phoneNumber=" + phoneNumber);
        // Each contact is compared digit by digit; the first contact with exactly one differing
        // digit opens the similar-number dialog at once.
        List<List<Integer>> allowNumsList = new ArrayList<List<Integer>>();
        List<String> allowNamesList = new ArrayList<String>();
        if (contactList != null && contactList.size() > 0) {
            for (HashMap<String, String> contact : contactList) {
                String actualNumber = contact.get("phonenumber");
                String realName = contact.get("phonename");
                List<Integer> differentIndex = findDiffIndexes(phoneNumber, actualNumber);
                if (differentIndex != null && differentIndex.size() > 0) {
                    if(differentIndex.size()==1)
                    {
                        Log.d("PhoneChargeFragment", "new Thread() max number=" + actualNumber);
                        showSimilarConfirmDialog(phoneNumber, actualNumber, realName, differentIndex);
                        return;
                    }
                    // Contacts with two differing digits are kept as "number_name"; only the first
                    // of them is offered when no one-digit match turned up.
                    allowNumsList.add(differentIndex);
                    allowNamesList.add(actualNumber + "_"+ realName);
                }
            }
        }

        if(allowNumsList.size()>0)
        {
            List<Integer> firstDiffIndexes = allowNumsList.get(0);
            if (allowNamesList.size() > 0) {
                String[] tmpphoneResults = allowNamesList.get(0).split("_");
                if(tmpphoneResults.length > 1)
                {
                    Log.d("PhoneChargeFragment","new Thread() min number="+tmpphoneResults[0]);
                    showSimilarConfirmDialog(phoneNumber,tmpphoneResults[0],tmpphoneResults[1], firstDiffIndexes);
                }
            }
        }
        else
        {
            // A number that resembles no contact opens the unknown-number dialog with the digits
            // filled into its message.
            Log.d("PhoneChargeFragment", "showStrangeConfirmToast() phoneNumber="+phoneNumber);
            Dialog strangePhoneAlert = new Dialog(activity, com.weltetia.app.mall.R.style.lib_phone_charge_custom_dialog);
            View strangePhoneAlertView = RelativeLayout.inflate(activity,
                    com.weltetia.app.mall.R.layout.lib_phone_charge_dialog, null);
            Button dialog_cancel = (Button) strangePhoneAlertView.findViewById(com.weltetia.app.mall.R.id.charge_cancel);
            Button dialog_confirm = (Button) strangePhoneAlertView.findViewById(com.weltetia.app.mall.R.id.charge_confirm);
            TextView alart = (TextView) strangePhoneAlertView.findViewById(com.weltetia.app.mall.R.id.charge_alart);
            alart.setText(getResources().getString(com.weltetia.app.mall.R.string.lib_phone_charge_alart, phoneNumber));
            dialog_cancel.setOnClickListener(new StrangeCancelClickListener(this, strangePhoneAlert));
            dialog_confirm.setOnClickListener(new StrangeConfirmClickListener(this, strangePhoneAlert));
            strangePhoneAlert.setContentView(strangePhoneAlertView);
            strangePhoneAlert.setCanceledOnTouchOutside(true);
            strangePhoneAlert.show();
        }
    }

    final void resetVirtualView() {
        // Coupon and bean texts are emptied, the bean box is unchecked and disabled, and both rows
        // are disabled until a discount result refreshes them.
        couponText.setTextColor(getResources().getColor(com.weltetia.app.mall.R.color.lib_game_charge_dark));
        beanText.setTextColor(getResources().getColor(com.weltetia.app.mall.R.color.lib_game_charge_dark));
        couponContent.setText("");
        couponContent1.setText("");
        couponContent1.setVisibility(View.GONE);
        couponContent2.setText("");
        beanContent.setText("");
        beanCheckBox.setChecked(false);
        beanCheckBox.setEnabled(false);
        couponLayout.setEnabled(false);
        beanLayout.setEnabled(false);
    }

    void disablePriceButtons() {
        // Every fixed button and the custom button are unselected and disabled, together with
        // their labels; applyPriceList enables only the face values found in skuList.
        value10Layout.setSelected(false);
        value10Layout.setEnabled(false);
        value10Txt.setEnabled(false);
        value10Value.setEnabled(false);
        value20Layout.setSelected(false);
        value20Layout.setEnabled(false);
        value20Txt.setEnabled(false);
        value20Value.setEnabled(false);
        value30Layout.setSelected(false);
        value30Layout.setEnabled(false);
        value30Txt.setEnabled(false);
        value30Value.setEnabled(false);
        value50Layout.setSelected(false);
        value50Layout.setEnabled(false);
        value50Txt.setEnabled(false);
        value50Value.setEnabled(false);
        value100Layout.setSelected(false);
        value100Layout.setEnabled(false);
        value100Txt.setEnabled(false);
        value100Value.setEnabled(false);
        value200Layout.setSelected(false);
        value200Layout.setEnabled(false);
        value200Txt.setEnabled(false);
        value200Value.setEnabled(false);
        value300Layout.setSelected(false);
        value300Layout.setEnabled(false);
        value300Txt.setEnabled(false);
        value300Value.setEnabled(false);
        value500Layout.setSelected(false);
        value500Layout.setEnabled(false);
        value500Txt.setEnabled(false);
        value500Value.setEnabled(false);
        customerLayout.setSelected(false);
        customerLayout.setEnabled(false);
        customerTxt.setEnabled(false);
        customerValue.setEnabled(false);
    }

}
