/*
 * Static helpers for the charge screens: price, time and amount formatting, DES encryption keyed
 * from Configuration, MD5 hashing, and order queries. Each query builds an HttpSetting for the
 * virtual host with a function id and an orderId, attaches a listener, and is sent only when the
 * Context is a BaseActivity; for any other context the setting is built and then dropped.
 * startDongDongChat and showPasswordTip wrap the chat deep link and a tip dialog.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeUtils {
    /** The setting (jd.chargeDesKey) that holds the charge server's DES key for accounts and passwords; none: "". */
    public static final String DES_KEY_SETTING = "chargeDesKey";

    /**
     * Rounds half up by adding 0.5 before the cast. For example, 10 dp at density 2.75 gives 27.5
     * + 0.5 = 28 px.
     */
    public static int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    /**
     * Inserts a decimal point two digits from the right and pads short input. "12345" gives
     * "123.45", "45" gives "0.45", "5" gives "0.05", and an empty string gives "0.00". A null
     * price throws.
     */
    public static String formatPrice(String price) {
        return price.length() >= 3 ? price.substring(0, price.length() - 2) + "." + price.substring(price.length() - 2, price.length()) : (price.length() == 2 ? "0." + price : (price.length() == 1 ? "0.0" + price : "0.00"));
    }

    /**
     * time must be epoch milliseconds written as a decimal string. A non-numeric or null value is
     * swallowed and the empty result is returned. The pattern uses the device's default locale and
     * time zone.
     */
    public static String formatTime(String time) {
        String result = "";

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            result = format.format(new Date(Long.parseLong(time)));
        } catch (Exception e) {
        }

        return result;
    }

    public static void startActivity(IMyActivity activity, Intent intent) {
        activity.startActivityInFrameWithNoNavigation(intent);
    }

    /**
     * The key is rebuilt from the setting on every call, and DESKeySpec takes the first 8 bytes of
     * the setting's platform-charset bytes. Mode 1 is Cipher.ENCRYPT_MODE.
     */
    public static byte[] desEncrypt(byte[] data) throws Exception {
        SecureRandom random = new SecureRandom();
        DESKeySpec keySpec = new DESKeySpec(Configuration.getProperty(DES_KEY_SETTING, "").getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(keySpec);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(1, key, random);
        return cipher.doFinal(data);
    }

    /**
     * Encrypts the UTF-8 bytes of text and Base64-encodes the ciphertext; desDecryptFromBase64
     * reverses this.
     */
    public static String desEncryptToBase64(String text) throws Exception {
        return Base64.encodeBytes(desEncrypt(text.getBytes("UTF-8")));
    }

    /**
     * Never throws. Any failure, including a key error or null text, prints the stack trace and
     * returns the empty default.
     */
    public static String encryptSafely(String text) {
        String result = "";

        try {
            result = desEncryptToBase64(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Follows the same pattern as encryptSafely, but for Md5Encrypt.md5: errors are printed and
     * the empty default is returned.
     */
    public static String md5Safely(String text) {
        String result = "";

        try {
            result = Md5Encrypt.md5(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Inverse of desEncryptToBase64. The decrypted bytes are turned into a String using the
     * platform default charset.
     */
    public static String desDecryptFromBase64(String text) throws Exception {
        byte[] data = Base64.decode(text);
        return new String(desDecrypt(data));
    }

    /**
     * Uses the same key derivation as desEncrypt; mode 2 is Cipher.DECRYPT_MODE.
     */
    public static byte[] desDecrypt(byte[] data) throws Exception {
        SecureRandom random = new SecureRandom();
        DESKeySpec keySpec = new DESKeySpec(Configuration.getProperty(DES_KEY_SETTING, "").getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(keySpec);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(2, key, random);
        return cipher.doFinal(data);
    }

    /**
     * Packs the order fields and the logged-in user name into an action JSON, stores its text
     * under "action" in a Bundle, and passes the Bundle to DeeplinkDongDongHelper. If a
     * JSONException occurs, it is printed and the partly filled action is still sent.
     */
    public static void startDongDongChat(Context context, String label, String entry, String orderId, String orderValue, String orderTime, String productUrl) {
        Bundle bundle = new Bundle();
        JSONObject action = new JSONObject();

        try {
            action.put("from", "com.jd.start.dd.entryask");
            action.put("pin", LoginUser.getLoginUserName());
            action.put("customer_type", 0);
            JSONObject body = new JSONObject();
            body.put("entry", entry);
            body.put("orderId", orderId);
            body.put("orderValue", orderValue);
            body.put("orderTime", orderTime);
            body.put("productUrl", productUrl);
            action.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        bundle.putString("action", action.toString());
        DeeplinkDongDongHelper.getInstance().startDongDong(context, bundle);
    }

    /**
     * Shows a dialog that is 250 dp wide and wrap-content high and closes on an outside touch. The
     * tip replaces the layout's own text only when it is non-empty, and the confirm view dismisses
     * the dialog.
     */
    public static void showPasswordTip(Context context, String tip) {
        Dialog dialog = new Dialog(context, R.style.lib_phone_secure_dialog);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(250.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LinearLayout.inflate(context, R.layout.lib_phone_charge_password_tip_layout, null);
        dialog.setContentView(view, params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView confirmView = (TextView) view.findViewById(com.weltetia.app.pay.R.id.confirm);
        TextView tipView = (TextView) view.findViewById(R.id.tishi);
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
        confirmView.setOnClickListener(new DialogDismissListener2(dialog));
    }

    /**
     * Maps type 0 to queryPczOrder and type 1 to queryRscFlowOrder, and calls both with type 1.
     * Other values send nothing, and any exception while building the request is swallowed.
     */
    public static void queryOrder(Context context, String orderId, int type) {
        try {
            if (type == 0) {
                queryPczOrder(context, orderId, 1);
            } else if (type == 1) {
                queryRscFlowOrder(context, orderId, 1);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Unlike the other queries, this one sets notifyUser and also passes orderId to its listener.
     */
    public static void queryRscFlowOrder(Context context, String orderId, int type) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("getRscFlowOrderDetail");
        setting.putJsonParam("orderId", orderId);
        setting.setNotifyUser(true);
        setting.setListener(new OrderQueryListener(context, type, orderId));
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getHttpGroupaAsynPool().add(setting);
        }

    }

    public static void queryPczOrder(Context context, String orderId, int type) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("queryPczOrderInfo");
        setting.putJsonParam("orderId", orderId);
        // Sets a connect timeout of 120000 ms, which is two minutes, for this query only.
        setting.setConnectTimeout(120000);
        setting.setListener(new ChargeAgainRequestListener(context, type));
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getHttpGroupaAsynPool().add(setting);
        }

    }

    /**
     * Unlike the other two queries, this one sends fixed appKey and version parameters alongside
     * orderId and sets effect 1.
     */
    public static void queryGpOrder(Context context, String orderId, int type) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("getGPOrderDetail");
        setting.putJsonParam("orderId", orderId);
        setting.putJsonParam("appKey", "android");
        setting.putJsonParam("version", "1.10");
        setting.setEffect(1);
        setting.setListener(new ChargeRecordRequestListener(context, type));
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getHttpGroupaAsynPool().add(setting);
        }

    }

    /**
     * Chooses the query by order type code: "37" goes to queryPczOrder, "87" to queryRscFlowOrder
     * and "34" to queryGpOrder, each passing type through. Any other code, including null, sends
     * nothing.
     */
    public static void queryOrderByType(Context context, String orderId, String orderType, int type) {
        try {
            if ("37".equals(orderType)) {
                queryPczOrder(context, orderId, type);
            } else if ("87".equals(orderType)) {
                queryRscFlowOrder(context, orderId, type);
            } else if ("34".equals(orderType)) {
                queryGpOrder(context, orderId, type);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Converts a decimal string to hundredths and drops any digits past the second decimal place.
     * "12" gives 1200, "12.3" gives 1230, and "12.345" gives 1234. Null or empty input, or any
     * part that fails to parse, gives -1; three or more dot-separated parts give 0.
     */
    public static int parseAmountToFen(String rechargeAmount) {
        int amount = 0;
        try {
            if (!TextUtils.isEmpty(rechargeAmount)) {
                // split drops trailing empty strings, so "12." yields one part and returns 1200,
                // while ".5" fails on the empty whole-number part and returns -1.
                String[] parts = rechargeAmount.split("\\.");
                if (parts.length == 1) {
                    amount = Integer.parseInt(parts[0]) * 100;
                } else if (parts.length == 2) {
                    amount = Integer.parseInt(parts[0]) * 100;
                    if (parts[1].length() == 1) {
                        amount += Integer.parseInt(parts[1]) * 10;
                    } else if (parts[1].length() == 2) {
                        amount += Integer.parseInt(parts[1]);
                    } else if (parts[1].length() > 2) {
                        amount += Integer.parseInt(parts[1].substring(0, 2));
                    }
                }
            } else {
                amount = -1;
            }
        } catch (Exception e) {
            amount = -1;
        }
        return amount;
    }
}
