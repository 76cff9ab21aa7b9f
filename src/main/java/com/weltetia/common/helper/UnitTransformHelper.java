/*
 * Turns a recharge request into a navigation step and server error codes into user-facing
 * messages. startProductActivity branches on jumpType: type 5 calls getJiaYouKaUrl, which queues a
 * queryPczConfig request whose result goes to a PczConfigListener, while the other types fill a
 * Bundle and open a screen through DeepLinkCommonHelper. getErrorString stands alone and maps
 * parse and response codes to a message.
 */
package com.weltetia.common.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.utils.HttpGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 话费
 */
public class UnitTransformHelper {
    /**
     * startProductActivity:话费充值 .
     *
     * @param context
     * @param jumpType    充值类型
     * @param skuId      skuId
     * @param brandId     brandId
     * @param brandName    品牌名
     * @param mCount     mCount
     */
    public static void startProductActivity(Context context,int jumpType,String skuId,String brandId,String brandName,double mCount){
        Bundle bundle = new Bundle();
        // Stays empty in the type 5 branch, so the check before the direct start skips navigation
        // for that type.
        String activityName = "";
        if(jumpType == 5){//加油卡
            try{
                // Any exception from building or queueing the request is swallowed, so on failure
                // nothing opens and the caller is not told.
                getJiaYouKaUrl(context);
            }catch (Exception e){

            }
        }else if(jumpType == 2 || jumpType == 3){//话费充值
            bundle.putInt("jumpType",jumpType);
            bundle.putString("skuId",skuId);
            // A null brandId is stored as an empty string, while brandName is stored as given,
            // null included.
            bundle.putString("brandId",brandId == null ? "" : brandId );
            bundle.putString("brandName",brandName );
            activityName = "phonechargeactivity";
        }else{//其他类型跳转Q币充值页面
            // Every jumpType other than 2, 3 and 5 lands here, for example 1 or 7, and goes under
            // the key qb_game_type rather than jumpType.
            bundle.putInt("qb_game_type",jumpType);
            bundle.putString("skuId",skuId);
            bundle.putString("pTitle",brandName);
            bundle.putDouble("mCount",mCount);
            activityName = "qbchargeactivity";
        }

        if(!TextUtils.isEmpty(activityName))
            // 跳原生
            DeepLinkCommonHelper.startActivityDirect(context, activityName, bundle);
    }

    public static final String queryRscConfig = "queryPczConfig";

    /**
     * The request is queued only when context is a BaseActivity; for any other Context nothing is
     * sent.
     */
    public static void getJiaYouKaUrl(Context context) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId(queryRscConfig);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new PczConfigListener(context));
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * 获取错误消息： 错误码对应错误描述。
     *
     * @param parseCode  错误码。
     * @param responseCode  错误码。
     * @param responseMsg  错误信息。
     */
    public static String getErrorString(String parseCode,String responseCode
            ,String responseMsg) {
        String str = "";
        // The code table is rebuilt on every call. Codes mapped to an empty string return ""
        // rather than the generic fallback, because map.get gives a non-null value.
        Map<String,String> map = new HashMap<String, String>();
        map.put("1017","请输入正确的手机号码");
        map.put("1025","");
        map.put("1026","");
        map.put("1034","");
        map.put("1035","");
        map.put("1037","");
        map.put("1038","");
        map.put("1039","");
        map.put("1040","");
        map.put("1111","此面额缺货");
        map.put("1112","先开通支付密码哦");
        map.put("1113","支付密码错误次数太多，请稍后再试");
        map.put("1114","支付密码不正确，再试一下");
        map.put("5000","系统错误，请重试");
        map.put("8000","每单限用1张优惠券哦");
        map.put("JDLL_00001","参数不能为空");
        map.put("JDLL_00002","参数不正确");
        map.put("JDLL_00003","号段信息不存在");
        map.put("JDLL_00004","商品信息不存在");
        map.put("JDLL_00005","订单信息不存在");
        map.put("JDLL_00006","用户虚拟资产不足");
        map.put("JDLL_00007","双方售价不符");
        map.put("JDLL_00008","产品与手机号不匹配");
        map.put("JDLL_00009","下单失败");
        map.put("JDLL_000010","系统异常");

        // Nulls become empty strings so the equals checks below never see null.
        if(null == parseCode)parseCode = "";
        if(null == responseCode)responseCode = "";
        if(null == responseMsg)responseMsg = "";

        if("-1".equals(parseCode)){
            str="系统异常";
        }else if ("0".equals(parseCode)) {
            // parseCode "0" with no responseCode is treated as success and yields "".
            if (!"".equals(responseCode)) {
                // A server message wins over the table; for example, code "1111" with an empty
                // message returns the out-of-stock text, and an unknown code such as "9999" falls
                // through to the generic retry message.
                if(!"".equals(responseMsg)){
                    return responseMsg;
                }else{
                    if(null != map.get(responseCode)){
                        return map.get(responseCode);
                    }
                }
                str = "系统错误，请重试";
            } else {
                return "";
            }
        } else if ("1".equals(parseCode)) {
            str = "参数错误";
        } else if ("2".equals(parseCode)) {
            str = "方法不存在";
        } else if ("3".equals(parseCode)) {
            str = "未登录";
        } else {
            // Any unrecognised parseCode, including the empty string from a null, gets the generic
            // retry message.
            str = "系统错误，请重试";
        }
        return str;
    }
}
