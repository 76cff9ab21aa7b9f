/*
 * Exposes system-level actions to React Native JavaScript: dialing, MD5 and DES conversion, device
 * identifiers, payment, closing the current page, picking a contact, and bottom-sheet wheel
 * pickers. Almost every bridge method reports back through a success/fail Callback pair, and
 * exceptions inside it are caught, printed and turned into a call to the fail callback. Activities
 * are reached in two ways: through ActivityTracker's current activity, or through the React
 * context's getCurrentActivity() for the pickers. The year and month fields are state shared
 * between showTimeWheelPicker's wheel listeners and its OK button.
 */
package com.weltetia.common.jdreactFramework.modules;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.utils.ui.WheelView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.phonecharge.data.PhoneChargeConfig;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * 系统级的native模块：
 * 1、APP基本信息
 * 2、系统打开外部程序（拨打电话）
 *
 */
public class JDReactNativeSystemModule extends ReactContextBaseJavaModule {


    /**
     * Log tag for the messages here that use TAG; several methods pass the literal class name
     * instead.
     */
    final static String TAG = JDReactNativeSystemModule.class.getSimpleName();

    public JDReactNativeSystemModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up under this exact string through NativeModules, so
        // renaming it breaks every JS caller.
        return "JDReactNativeSystemModule";
    }

    /**
     * 拨打电话
     * @param params
     * @param successCallback
     */
    @ReactMethod
    public void callPhone(ReadableMap params, Callback successCallback, Callback failCallback){
        // If params is null or has no "phone" key, nothing is started and neither callback is
        // invoked.
        try {
            Log.d(TAG, "callPhone ok callback is invoked!!");
            if(params != null && params.hasKey("phone")){
                String phone = params.getString("phone");
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; for phone "12345" the data URI becomes "tel:12345".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                // The activity is started from the application context, not from an Activity, so
                // Android requires FLAG_ACTIVITY_NEW_TASK here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getReactApplicationContext().startActivity(intent);
                if(successCallback != null) {
                    successCallback.invoke();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
            if(failCallback!=null) {
                failCallback.invoke();
            }
        }
    }

    /**
     * md5加密
     * @param params
     * @param successCallback
     * @param failCallback
     */
    @ReactMethod
    public void md5Encode(String params, Callback successCallback, Callback failCallback){
        // The hash is handed to JS as a single string argument; anything Md5Encrypt throws goes to
        // failCallback with no arguments.
        try {
            String result = Md5Encrypt.md5(params);
            Log.d("JDReactNativeSystemModule", "md5Encode result =" + result);
            if(successCallback != null) {
                successCallback.invoke(result);
            }
        }catch (Exception e) {
            e.printStackTrace();
            if(failCallback!=null) {
                failCallback.invoke();
            }
        }
    }

    /**
     * DES解密
     * @param params
     * @param successCallback
     * @param failCallback
     */
    @ReactMethod
    public void desDecode(ReadableMap params, Callback successCallback, Callback failCallback){
        // Reads "sourceData" and "decodeKey"; a null params or any exception from reading the map
        // or from DesCipher is reported through failCallback.
        try {
            String result = DesCipher.decrypt(params.getString("sourceData"),params.getString("decodeKey"));
            if(successCallback != null) {
                successCallback.invoke(result);
            }
        }catch (Exception e) {
            e.printStackTrace();
            if(failCallback!=null) {
                failCallback.invoke();
            }
        }
    }

    /**
     * DES加密
     * @param params
     * @param successCallback
     * @param failCallback
     */
    @ReactMethod
    public void desEncode(ReadableMap params, Callback successCallback, Callback failCallback){
        // Mirrors desDecode, except that the key is read from "encodeKey" rather than "decodeKey".
        try {
            String result = DesCipher.encrypt(params.getString("sourceData"),params.getString("encodeKey"));
            Log.d("JDReactNativeSystemModule", "desEncode result =" + result);
            if(successCallback != null) {
                successCallback.invoke(result);
            }
        }catch (Exception e) {
            e.printStackTrace();
            if(failCallback!=null) {
                failCallback.invoke();
            }
        }
    }

    @ReactMethod
    public void getDeviceUUID(ReadableMap params, Callback successCallback, Callback failCallback){
        try {
            // A fresh random UUID is generated on each call, so the value differs between calls;
            // use getDeviceID for the identifier kept by StatisticsReportUtil.
            String result = UUID.randomUUID().toString();
            Log.d("JDReactNativeSystemModule", "getDeviceUUID result =" + result);
            if(successCallback != null) {
                successCallback.invoke(result);
            }
        }catch (Exception e) {
            e.printStackTrace();
            if(failCallback!=null) {
                failCallback.invoke();
            }
        }
    }

    @ReactMethod
    public void getDeviceID(ReadableMap params, Callback successCallback, Callback failCallback){
        try {
            // Returns whatever StatisticsReportUtil has stored as the device identifier, unlike
            // getDeviceUUID's per-call random value.
            String result = StatisticsReportUtil.readDeviceUUID();
            Log.d("JDReactNativeSystemModule", "getDeviceID result =" + result);
            if(successCallback != null) {
                successCallback.invoke(result);
            }
        }catch (Exception e) {
            e.printStackTrace();
            if(failCallback!=null) {
                failCallback.invoke();
            }
        }
    }

    /**
     * 实现支付功能
     * @param params
     * @param successCallback
     * @param failCallback
     */
    @ReactMethod
    public void doPay(ReadableMap params, Callback successCallback, Callback failCallback) {
        // All six order fields are read as strings before any branching; a failure while reading
        // them skips payment entirely and calls failCallback.
        try {
            String orderId = params.getString("orderId");
            String orderTypeCode = params.getString("orderTypeCode");
            String orderType = params.getString("orderType");
            String back_url = params.getString("back_url");
            String orderPrice = params.getString("orderPrice");
            String cardPwdFlag = params.getString("cardPwdFlag");
            Log.d("JDReactNativeSystemModule", "doPay orderId =" + orderId);
            Log.d("JDReactNativeSystemModule", "doPay data =" + params);

            /**
             * 支付完成后的回调优先使用react-native页面url
             */
            boolean isHasReactModule = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
            // The JDReactPaySuccess page is used as the return URL only when that module is
            // available and has a non-empty backup URL; otherwise the caller's back_url is used.
            String reactUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
            if(!isHasReactModule || TextUtils.isEmpty(reactUrl)) {
                reactUrl = back_url;
            }else {
                Log.d("JDReactNativeSystemModule", "doPay reactUrl =" + reactUrl);
                // The order fields are stored in the shared data module only on the React-page
                // branch, so the React success page can read them after payment; "" + orderId
                // turns a null orderId into the text "null".
                JDReactNativeSharedDataModule.putData("orderId", "" + orderId);
                JDReactNativeSharedDataModule.putData("orderPrice", orderPrice);
                JDReactNativeSharedDataModule.putData("orderTypeCode", orderTypeCode);
                JDReactNativeSharedDataModule.putData("orderType", orderType);
                JDReactNativeSharedDataModule.putData("cardPwdFlag", cardPwdFlag);
                JDReactNativeSharedDataModule.putData("from", "gameProp");
            }

            // Float.parseFloat throws on a null or non-numeric price, which lands in the catch and
            // calls failCallback; a price of "0.00" parses to 0 and takes the else branch,
            // skipping payment.
            if(Float.parseFloat(orderPrice) > 0){
                // An empty orderTypeCode is replaced by "0", an empty orderType by "34", and an
                // empty return URL by PhoneChargeConfig.value.
                PayUtils.doPay(ActivityTracker.gs().getCurrentMyActivity(), "" + orderId,
                        TextUtils.isEmpty(orderTypeCode) ? "0" : orderTypeCode,
                        TextUtils.isEmpty(orderType) ? "34" : orderType,
                        "" + orderPrice,
                        TextUtils.isEmpty(reactUrl) ? PhoneChargeConfig.value : reactUrl,
                        new PayCallBackAllListener() {
                            // The payment outcome is only logged; neither React callback is
                            // invoked from these listeners.
                            @Override
                            public void succeed() {
                                // 支付成功
                                Log.d("############", " pay success !!! ");
                            }

                            @Override
                            public void failed() {
                                // 支付失败
                                Log.d("############", " pay fail !!! ");
                            }

                        });
            }else {
                // For a price of zero or less, the return page opens directly in WebActivity with
                // the right button turned off, as if payment had already succeeded.
                Intent intent = new Intent(ActivityTracker.gs().getCurrentMyActivity(), WebActivity.class);
                intent.putExtra("isUseRightButton", false);
                intent.putExtra("url", reactUrl);
                ActivityTracker.gs().getCurrentMyActivity().startActivity(intent);
            }
            // Reached on both branches; successCallback is not invoked anywhere in doPay.
            Log.d("JDReactNativeSystemModule", "doPay orderId =" + orderId);
        }catch (Exception e) {
            e.printStackTrace();
            if(failCallback!=null) {
                failCallback.invoke();
            }
        }
    }

    @ReactMethod
    public void closePage(Callback successCallback, Callback failCallback){
        try {
            // Finishes the activity tracked by ActivityTracker, which is not necessarily the one
            // returned by getCurrentActivity(); with no tracked activity, failCallback is called
            // instead.
            BaseActivity currentActivity = ActivityTracker.gs().getCurrentMyActivity();
            if(currentActivity != null) {
                currentActivity.finish();
                if(successCallback != null) {
                    successCallback.invoke();
                }
            }else {
                if(failCallback!=null) {
                    failCallback.invoke();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
            if(failCallback!=null) {
                failCallback.invoke();
            }
        }
    }

    @ReactMethod
    public void isAppDebug(Callback successCallback, Callback failCallback){
        // With a null successCallback nothing happens at all, and failCallback only fires if
        // invoking the success callback throws.
        if(successCallback != null) {
            try {
                // Sends Configuration.isBeta() to JS as a single boolean argument.
                successCallback.invoke(Configuration.isBeta());
            }catch (Exception e) {
                e.printStackTrace();
                if(failCallback!=null) {
                    failCallback.invoke();
                }
            }
        }
    }

    @ReactMethod
    public void pickContact(final String moduleName, Callback successCallback, Callback failCallback) {
        try {
            // The bundle tells PermissionHelper which module, class and method asked for the
            // permission; its handling of these keys is outside this class.
            Bundle params = new Bundle();
            params.putString("moduleName", moduleName);
            params.putString("className", "JDReactNativeSystemModule");
            params.putString("methodName", "onClick");
            final BaseActivity currentActivity = ActivityTracker.gs().getCurrentMyActivity();
            // When the permission is already granted this returns true and the contact picker
            // opens at once; otherwise pickPhoneNumber runs later from onGranted, if the user
            // grants it.
            boolean hasPermission = PermissionHelper.hasGrantedContacts(currentActivity, params, new PermissionHelper.PermissionResultCallBack() {
                @Override
                public void onGranted() {
                    // 读取通讯录
                    pickPhoneNumber(currentActivity);
                }
            });
            if(hasPermission){
                pickPhoneNumber(currentActivity);
            }
        }catch (Exception e) {
            e.printStackTrace();
            if(failCallback!=null) {
                failCallback.invoke();
            }
        }
    }

    /**
     * 选择联系人
     * @param activity
     */
    final void pickPhoneNumber(Activity activity){
        // Checks READ_CONTACTS again through the PackageManager, so the picker never opens while
        // the permission is missing, whichever path led here.
        boolean hasReadPermission = activity.getPackageManager().checkPermission(Manifest.permission.READ_CONTACTS, activity.getApplication().getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // 如果没有权限给出提示
        if (!hasReadPermission) {
            ToastUtils.showToast(activity.getResources().getString(R.string.no_contacts_read_permission));
        }else {
            // 有权限读通信处数据
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // The chosen contact comes back through the activity's onActivityResult under request
            // code 1001, not through the React callbacks.
            activity.startActivityForResult(intent, 1001);
        }
    }

    @ReactMethod
    public void showWheelPicker(final Callback successCallback, final Callback errorCallback) {
        try {
            // The Dialog is built on the React context's current activity; if that is null, the
            // exception goes to errorCallback.
            final Dialog dialog = new Dialog(getCurrentActivity(), R.style.WheelViewDialogStyle);
            View contentView = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.wheel_view_dialog_layout, null);

            Button btn_cancel = contentView.findViewById(R.id.btn_cancel);
            // Cancelling reports through errorCallback before dismissing, so JS cannot tell a
            // cancel from a failure.
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(errorCallback != null){
                        errorCallback.invoke();
                    }

                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            Button btn_ok = contentView.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The wheel is filled with ten fixed entries, indexes 0 to 9.
            List<String> data = new ArrayList<String>();
            for (int i = 0; i < 10; i++) {
                data.add(i +"*******");
            }
            WheelView wheelView = contentView.findViewById(R.id.wheelView);
            wheelView.setData(data);

            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            // getWindow() can be null for a dialog without a window, hence the check before
            // setting bottom gravity and a full-width, content-height layout.
            if(dialogWindow != null) {
                //设置窗口位于底部
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置弹出窗体的宽高
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();

        }catch (Exception e) {
            e.printStackTrace();
            if(errorCallback != null) {
                errorCallback.invoke();
            }
        }

    }

    /**
     * Instance fields, so a second picker opened on this module overwrites the values of an
     * earlier one still on screen.
     */
    String year;
    /**
     * Holds the month text shown on the month wheel; starts at the initial selection and changes
     * on each endSelect.
     */
    String month;
    @ReactMethod
    public void showTimeWheelPicker(String currentYear, String currentMonth, final Callback successCallback, final Callback errorCallback) {
        try {
            // Same dialog setup as showWheelPicker, but with a year wheel and a month wheel; both
            // take their defaults from the calendar year and month.
            final Dialog dialog = new Dialog(getCurrentActivity(), R.style.WheelViewDialogStyle);
            View contentView = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.time_picke_wheel_view_dialog_layout, null);

            Button btn_cancel = contentView.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(errorCallback != null){
                        errorCallback.invoke();
                    }

                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            Button btn_ok = contentView.findViewById(R.id.btn_ok);

            List<String> data1 = new ArrayList<String>();
            Calendar calendar = Calendar.getInstance();
            int currentYearInt = calendar.get(Calendar.YEAR);
            int start = 1900;
            // The loop end is exclusive, so years run from 1900 to the calendar year plus 99; for
            // calendar year Y the list has Y - 1800 entries.
            int end = currentYearInt + 100;
            for (int i = start; i < end; i++) {
                data1.add(i+"");
            }
            WheelView wheelView1 = contentView.findViewById(R.id.wheelView_year);
            wheelView1.setData(data1);
            // With no currentYear, the default index Y - 1900 lands on the calendar year itself,
            // because index 0 is "1900".
            int currentIndex = currentYearInt - 1900;
            if(!TextUtils.isEmpty(currentYear)) {
                // currentYear must match an entry exactly, such as "1900" for index 0; a value
                // outside the range or badly formatted gives -1 and falls back to the calendar
                // year.
                currentIndex = data1.indexOf(currentYear);
                if(currentIndex == -1) {
                    currentIndex = currentYearInt - 1900;
                }
            }
            wheelView1.scrollToIndex(currentIndex);
            // year is set from the initial index so that pressing OK without touching the wheel
            // still returns the default shown.
            year = data1.get(currentIndex);


            List<String> data2 = new ArrayList<String>();
            for (int i = 1; i <= 12; i++) {
                data2.add(i+"");
            }
            WheelView wheelView2 = contentView.findViewById(R.id.wheelView_month);
            wheelView2.setData(data2);
            // Calendar.MONTH counts from 0, so it serves directly as the index into "1".."12"; for
            // example, January gives index 0, which is "1".
            int currentMonthIndex = calendar.get(Calendar.MONTH);
            if(!TextUtils.isEmpty(currentMonth)) {
                // Entries have no leading zero, so "03" is not found and the month falls back to
                // index 0 ("1"), not to the calendar month.
                currentMonthIndex = data2.indexOf(currentMonth);
                if(currentMonthIndex == -1) {
                    currentMonthIndex = 0;
                }
            }
            wheelView2.scrollToIndex(currentMonthIndex);
            month = data2.get(currentMonthIndex);


            // Only endSelect updates the shared fields; positions passed while the wheel is still
            // scrolling are ignored.
            wheelView1.setSelectListener(new WheelView.SelectListener() {
                @Override
                public void endSelect(int position, String text) {
                    year = text;
                }

                @Override
                public void selecting(int position, String text) {

                }
            });
            wheelView2.setSelectListener(new WheelView.SelectListener() {
                @Override
                public void endSelect(int position, String text) {
                    month = text;
                }

                @Override
                public void selecting(int position, String text) {

                }
            });
            // OK sends year and month as two strings, e.g. ("1900", "1"), then dismisses; cancel
            // sends nothing through successCallback.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, String.format("year = %s, month = %s", year, month));
                    if(successCallback != null) {
                        successCallback.invoke(year, month);
                    }
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            if(dialogWindow != null) {
                //设置窗口位于底部
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置弹出窗体的宽高
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Showing the dialog is the last step, after the content view and window layout are
            // set.
            dialog.show();

        }catch (Exception e) {
            e.printStackTrace();
            if(errorCallback != null) {
                errorCallback.invoke();
            }
        }

    }
}
