/*
 * Static helpers for the recharge screens: unit and time formatting, DES encryption with Base64
 * output, opening the customer-service chat, a tip dialog and a centred toast, and order-detail
 * queries. Each query builds an HttpSetting against the virtual host and pairs it with a listener
 * that carries the caller's whatFrom value as its type, which the response tasks later use to
 * choose between paying and buying again. A request is only queued when the context is a
 * BaseActivity, since that activity supplies the async HTTP pool. Most helpers swallow exceptions
 * and return a fallback value or send nothing.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility functions related to JD virtual games
 */
public final class PhoneChargeUtils {
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. density 2.0 and 10.3 dip
        // give 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (context.getResources().getDisplayMetrics().density * dip + 0.5f);
    }

    /**
     * Inserts a decimal point two digits from the end of a string of fen digits, e.g. "12345"
     * gives "123.45", "45" gives "0.45", "5" gives "0.05" and "" gives "0.00"; a null argument
     * throws.
     */
    public static String formatFenToYuan(String fen) {
        String yuan;
        if (fen.length() >= 3) {
            String yuanInt = fen.substring(0, fen.length() - 2);
            String yuanFraction = fen.substring(fen.length() - 2, fen.length());
            yuan = yuanInt + "." + yuanFraction;
        } else if (fen.length() == 2) {
            yuan = "0." + fen;
        } else if (fen.length() == 1) {
            yuan = "0.0" + fen;
        } else {
            yuan = "0.00";
        }
        return yuan;
    }

    /**
     * Treats the text as epoch milliseconds and formats it in the device's default time zone and
     * locale; text that does not parse as a long yields "".
     */
    public static String formatTimestamp(String timestamp) {
        String str = "";
        try {
            Date date = new Date(Long.parseLong(timestamp));
            str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * DES encryption interface
     * 
     * @param data
     *            data to be encrypted
     */
    public static String encryptDes(String data) {
        String encryptData = "";
        try {
            byte[] dataBytes = data.getBytes("UTF-8");
            SecureRandom random = new SecureRandom();
            // The key bytes come from a configuration property in the platform default charset;
            // DESKeySpec uses the first 8 bytes and throws if there are fewer, which leaves the
            // result as "".
            byte[] secretKey = Configuration.getProperty(ChargeUtils.DES_KEY_SETTING, "").getBytes();
            DESKeySpec desKeySpec = new DESKeySpec(secretKey);
            SecretKey newSecretKey = SecretKeyFactory.getInstance(
                    "DES").generateSecret(desKeySpec);
            // A bare "DES" transformation uses the provider's default mode and padding, and the
            // random source only matters if that mode needs one.
            Cipher cipher3Des = Cipher.getInstance("DES");
            cipher3Des.init(Cipher.ENCRYPT_MODE, newSecretKey, random);
            byte[] bytesDes = cipher3Des.doFinal(dataBytes);
            encryptData = Base64.encodeBytes(bytesDes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptData;
    }
    
    /**
     * “在线客服”模块
     */
    public static void openDongDongConsult(Context context, String entry, String orderId, String orderValue, String orderTime,String productUrl) {
    	// Builds the chat launch payload as JSON, with the order fields nested under body, and
    	// passes it as a string under the "action" key of the bundle given to the deeplink helper.
    	Bundle bundle = new Bundle();
		JSONObject json = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			json.put("from", "com.jd.start.dd.entryask");
			json.put("pin", LoginUser.getLoginUserName());
			json.put("customer_type", 0);
			
			body.put("entry", entry);//询问类型
			body.put("orderId", orderId);//订单ID
			body.put("orderValue", orderValue);//订单价格
			body.put("orderTime", orderTime);//下单时间
			body.put("productUrl", productUrl);//商品的H5链接
			json.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		bundle.putString("action", json.toString());
		DeeplinkDongDongHelper.getInstance().startDongDong(context, bundle);
    }
    
    /**
     * 提示对话框，tishi 为空时使用布局中的默认文案
     */
    public static void showPasswordTip(Context context, String tishi) {
    	// The dialog is 250 dp wide with wrapped height and closes when touched outside.
    	final Dialog mDialog = new Dialog(context,R.style.lib_phone_secure_dialog);
		LinearLayout.LayoutParams layoutParamsLogin = new LinearLayout.LayoutParams(DPIUtil.dip2px(250f), LinearLayout.LayoutParams.WRAP_CONTENT);
		View view = LinearLayout.inflate(context, R.layout.lib_phone_charge_password_tip_layout, null);
		mDialog.setContentView(view, layoutParamsLogin);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.show();
		// The confirm view's id comes from the pay module's R class, while the tip text view's id
		// comes from this app's R class.
		TextView confirm = (TextView) view.findViewById(com.weltetia.app.pay.R.id.confirm);
		TextView tishi1 = (TextView) view.findViewById(R.id.tishi);
		if(!TextUtils.isEmpty(tishi)) {
			tishi1.setText(tishi);
		}
		// The confirm view is wired to DialogDismissListener2, which is given this dialog.
		confirm.setOnClickListener(new DialogDismissListener2(mDialog));
    }
    
    /**
     * Always shows a short toast centred on the screen.
     */
    public static void showToast(Context context,String str, int lengthshort){
    	Toast toast=Toast.makeText(context,str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER,0,0);
		toast.show();
    }
    
    /**
     * whatFrom 0 queries a phone-bill order and 1 a flow order, and both pass 1 as the listener
     * type, the buy-again path; any other value sends nothing, and any exception is swallowed.
     */
    public static void queryOrderDetail(Context context, String orderId, int whatFrom){
    	try {
    		if(whatFrom == 0){
    			queryPczOrderInfo(context, orderId, 1);
    		}else if(whatFrom == 1){
    			queryRscFlowOrderDetail(context, orderId, 1);
    		}
    	}catch (Exception e){
    	
    	}
    }

	/**
	 * Routes by order type string to the matching query; for a game card order the request is
	 * built inline with a ChargeRecordRequestListener, and unknown types send nothing.
	 */
	public static void queryOrderByType(Context context, String orderId, String orderType, int whatFrom){
    	try {
    		if("37".equals(orderType)){//话费充值
    			queryPczOrderInfo(context, orderId, whatFrom);
    		}else if("87".equals(orderType)){//流量充值
    			queryRscFlowOrderDetail(context, orderId, whatFrom);
    		}else if("34".equals(orderType)){//游戏点卡
    			HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
    			httpSetting.setHost(Configuration.getVirtualHost());
    			httpSetting.setFunctionId("getGPOrderDetail");
    			httpSetting.putJsonParam("orderId", orderId);
    			httpSetting.putJsonParam("appKey", "android");
    			// The game card request also sends a fixed appKey, a fixed version and effect 1.
    			httpSetting.putJsonParam("version", "1.10");
    			httpSetting.setEffect(1);
    			httpSetting.setListener(new ChargeRecordRequestListener(context, whatFrom));
    			if (context instanceof BaseActivity)
    				((BaseActivity) context).getHttpGroupaAsynPool().add(httpSetting);
    	    }
    	}catch (Exception e){
    	
    	}
    }
    
    /**
     * 查询流量充值订单详情
     * @param whatFrom 0表示需要走支付 1表示跳转到充值页面再次购买
     */
    private static void queryRscFlowOrderDetail(Context context, String orderId, int whatFrom) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("getRscFlowOrderDetail");
        httpSetting.putJsonParam("orderId", orderId);
        httpSetting.setNotifyUser(true);
        // The listener keeps the order id because FlowOrderResponseTask shares it with the
        // pay-success module.
        httpSetting.setListener(new OrderQueryListener(context, whatFrom, orderId));
        if (context instanceof BaseActivity)
            ((BaseActivity) context).getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 查询话费充值订单详情
     */
    private static void queryPczOrderInfo(Context context, String orderId, int whatFrom) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("queryPczOrderInfo");
        httpSetting.putJsonParam("orderId", orderId);
        // 连接超时 120 秒
        httpSetting.setConnectTimeout(120000);
        // The response goes to ChargeAgainRequestListener with whatFrom as its type.
        httpSetting.setListener(new ChargeAgainRequestListener(context, whatFrom));
        if (context instanceof BaseActivity)
            ((BaseActivity) context).getHttpGroupaAsynPool().add(httpSetting);
    }
    
    //将 "12.34" 形式的字符串解析为乘以 100 后的整数，小数部分最多取两位；为空或解析失败返回 -1
    public static int parseVersionCode(String versionName) {
        int versionCode = 0;
        try {
            if (!TextUtils.isEmpty(versionName)) {
                // Worked cases: "12" gives 1200, "12.3" gives 1230, "12.34" gives 1234 and
                // "12.345" gives 1234. "12." also gives 1200, because split drops the trailing
                // empty part. "1.2.3" gives 0, because no branch handles three parts. ".5" gives
                // -1, because parsing the empty first part throws.
                String[] version = versionName.split("\\.");
                if (version.length == 1) {
                    versionCode = 100 * Integer.parseInt(version[0]);
                } else if (version.length == 2) {
                    versionCode = 100 * Integer.parseInt(version[0]);
                    if (version[1].length() == 1) {
                        versionCode += 10 * Integer.parseInt(version[1]);
                    } else if (version[1].length() == 2) {
                        versionCode += Integer.parseInt(version[1]);
                    } else if (version[1].length() > 2) {
                        versionCode += Integer.parseInt(version[1].substring(0, 2));
                    }
                }
            } else {
                versionCode = -1;
            }
        } catch (Exception e) {
            versionCode = -1;
        }
        return versionCode;
    }
}
