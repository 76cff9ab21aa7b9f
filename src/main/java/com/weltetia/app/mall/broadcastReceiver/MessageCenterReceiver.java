/*
 * Handles broadcasts that carry push-service results and pass-through messages, chosen by the int
 * extra "bc_app_action_type". Results for bind (0), unbind (1), message-sequence clear (3) and
 * registration (4) are stored in default shared preferences only when the message is "0". Each is
 * stored under a key made of a prefix plus the "bc_app_action_modle" value. The registration flag
 * that HWMessageCenterReceiver reads comes from here, and type 2 passes its JSON to
 * PushMessageHandler.
 */
package com.weltetia.app.mall.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.weltetia.app.mall.messagecenter.push.PushMessageHandler;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.CommonInitHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONObject;

public class MessageCenterReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent){
        // Common initialization runs before the gate, so it happens for every broadcast, even one
        // whose action is then ignored.
        CommonInitHelper.init(context);
        // Actions are handled only when the beforeInitTip config property is off or the hasInitTip
        // preference is already true; otherwise the broadcast is dropped.
        if(!Configuration.getBooleanProperty("beforeInitTip")||CommonUtil.getJdSharedPreferences().getBoolean("hasInitTip",false)) {
            handleAction(context, intent);
        }
    }

    private void handleAction(Context context,Intent intent){
        try {
            // A missing type defaults to -1, which matches no case and is ignored.
            int action=intent.getIntExtra("bc_app_action_type",-1);
            switch (action){
                case 0:
                    String extraMsg=intent.getStringExtra("bc_app_action_msg");
                    // A missing model yields -1, so the flag is stored under "bind-1".
                    int extraModle=intent.getIntExtra("bc_app_action_modle",-1);
                    if(!TextUtils.isEmpty(extraMsg)&&"0".equals(extraMsg)){
                        Log.d("MessageCenterReceiver","----------->绑定成功");
                        saveBindFlag(context,extraModle,extraMsg);
                    }
                    break;
                case 1:
                    String unBindMsg=intent.getStringExtra("bc_app_action_msg");
                    int unBindModle=intent.getIntExtra("bc_app_action_modle",-1);
                    if(!TextUtils.isEmpty(unBindMsg)&&"0".equals(unBindMsg)){
                        Log.d("MessageCenterReceiver","----------->解绑成功");
                        saveUnBindFlag(context,unBindModle,unBindMsg);
                        // After a successful unbind, the unBind flag is stored and the unBindPin
                        // key for that model is reset to an empty string.
                        clearUnBindPin(context,unBindModle);
                    }
                    break;
                case 2:
                    String pushJson=intent.getStringExtra("bc_app_action_msg");
                    Log.d("MessageCenterReceiver","------------------------->"+pushJson);
                    if(!TextUtils.isEmpty(pushJson)){
                        JSONObject jsonObject=new JSONObject(pushJson);
                        // Passed with mode 0; a malformed string throws from the JSONObject
                        // constructor and is caught below.
                        PushMessageHandler.parsePushMsg(context,jsonObject,0);
                    }
                    break;
                case 3:
                    String clearMsg=intent.getStringExtra("bc_app_action_msg");
                    int clearModle=intent.getIntExtra("bc_app_action_modle",-1);
                    if(!TextUtils.isEmpty(clearMsg)&&"0".equals(clearMsg)){
                        Log.d("MessageCenterReceiver","----------->"+clearMsg);
                        clearMsgSeq(context,clearModle,clearMsg);
                    }
                    break;
                case 4:
                    String registMsg=intent.getStringExtra("bc_app_action_msg");
                    int registModle=intent.getIntExtra("bc_app_action_modle",-1);
                    if(!TextUtils.isEmpty(registMsg)&&"0".equals(registMsg)){
                        Log.d("MessageCenterReceiver","----------->注册成功");
                        saveRegistFlag(context,registModle,registMsg);
                    }
                    break;
            }
        } catch (Exception e){
            // Failures are printed, and the broadcast is otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * 清除上报标记
     */
    private void clearMsgSeq(Context context,int modle,String state){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Resets the stored value for "msgSeq" plus the model to an empty string.
        prefs.edit().putString("msgSeq"+modle,"").apply();
    }

    /**
     * 保存服务器返回的注册回调信息
     */
    private void saveRegistFlag(Context context,int modle,String state){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() writes asynchronously. For example, model 2 with state "0" sets "regist2" to
        // "0", which stops HWMessageCenterReceiver from uploading an unchanged token again.
        prefs.edit().putString("regist"+modle,state).apply();
    }

    /**
     * 保存服务器返回的绑定回调信息
     */
    private void saveBindFlag(Context context,int modle,String state){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("bind"+modle,state).apply();
    }

    /**
     * 保存服务器返回的解绑回调信息
     */
    private void saveUnBindFlag(Context context,int modle,String state){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("unBind"+modle,state).apply();
    }

    /**
     * 解绑之后清空pin
     */
    private void clearUnBindPin(Context context,int modle){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("unBindPin"+modle,"").apply();
    }
}
