/*
 * Receives callbacks from the push agent SDK for one push channel, identified throughout by type
 * code 2. A new token is cached and uploaded unless it matches the cached one and the server flag
 * "regist2" in default shared preferences is "0"; MessageCenterReceiver writes that flag.
 * Pass-through payloads (onPushMsg) and notification taps (onEvent) both go through parsePushMsg,
 * which rewrites the payload's upper-case keys as camel-case keys in a new JSONObject. Act type 1
 * hands that object to PushMessageHandler and reports it, and act type 2 opens the message screen.
 * A tap that can't be parsed opens the message center's first level instead.
 */
package com.weltetia.app.mall.broadcastReceiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.weltetia.app.mall.messagecenter.model.NotificationMessageSummary;
import com.weltetia.app.mall.messagecenter.model.MessageRecord;
import com.weltetia.app.mall.messagecenter.push.PushMessageHandler;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity;
import com.weltetia.app.mall.open.MessageNotificationActivity;
import com.weltetia.common.utils.PushMessageUtils;
import com.weltetia.jdpush.JdPushManager;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 华为消息中心推送
 */
public class HWMessageCenterReceiver extends PushEventReceiver{

    @Override
    public void onToken(Context context, String s, Bundle bundle){
        // Empty or null tokens are dropped before anything is logged or cached.
        if(TextUtils.isEmpty(s)){
            return;
        }
        Log.d("HWMessageCenterReceiver",s);
        cheekMIRegId(s);
    }

    /**
     * 回调的时候，检测新旧token值
     */
    private void cheekMIRegId(String token){
        if(token != null) {
            // Uploads again when the token differs from the one cached under type 2, or when the
            // stored flag "regist2" is missing or not "0". An unchanged token is therefore resent
            // until the server's success broadcast sets the flag to "0".
            if(!token.equals(PushMessageUtils.getMIRegId(JdSdk.getInstance().getApplication().getApplicationContext(),2))||TextUtils.isEmpty(getRegistFlag(2))||!"0".equals(getRegistFlag(2))) {
                PushMessageUtils.saveMIRegId(JdSdk.getInstance().getApplication().getApplicationContext(), token,2); // 缓存注册返回token
                JdPushManager.uploadRegId(JdSdk.getInstance().getApplication().getApplicationContext(), 2, token);// 上传服务器
                Log.v("HWMessageCenterReceiver","注册成功--token:"+token);
            }
        }else{
            Log.v("HWMessageCenterReceiver","注册失败:token是空的");
        }
    }

    /**
     * 获取注册信息
     */
    private String getRegistFlag(int regist){
        // Reads the same default preferences that MessageCenterReceiver.saveRegistFlag writes and
        // returns "" when the key is absent; for example, regist=2 reads key "regist2".
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(JdSdk.getInstance().getApplication().getApplicationContext());
        return prefs.getString("regist"+regist,"");
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msgBytes, Bundle bundle){
        // 透传消息
        try {
            // The bytes are decoded as UTF-8 and must hold one JSON object; any decoding or JSON
            // error is printed and the message is dropped.
            String content = new String(msgBytes, "UTF-8");
            if(!TextUtils.isEmpty(content)){
                JSONObject msg=new JSONObject(content);
                parsePushMsg(context,msg,1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void  onEvent(Context context, PushReceiver.Event  event, Bundle extras) {

        // Only notification opens and button clicks are handled here, but every event is still
        // passed to the superclass afterwards.
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // 0 is the default when the extra is absent, and in that case no notification is
            // cancelled.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if(0 != notifyId){
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String content = extras.getString("pushMsg");
            Log.d("HWMessageCenterReceiver",String.valueOf(content));
            JSONObject msg= null;
            try {
                if(!TextUtils.isEmpty(content)){
                    // pushMsg is read as a JSON array, and the loop keeps only its last element,
                    // so for [{a},{b}] only {b} is parsed. An empty array leaves msg null, which
                    // makes parsePushMsg throw and fall back to the first-level screen.
                    JSONArray jsonArray=new JSONArray(content);
                    for(int i=0;i<jsonArray.length();i++){
                        msg= (JSONObject) jsonArray.get(i);
                    }
                    parsePushMsg(context,msg,2);
                }else{
                    // With no payload there is nothing to route, so the tap opens the message
                    // center's first level.
                    jumpFirstBox(context);
                }
            } catch (Exception e) {
                Log.v("HWMessageCenterReceiver","传递数据异常 "+e.toString());
                e.printStackTrace();
                jumpFirstBox(context);
            }
        }
        super.onEvent(context, event, extras);
    }

    /**
     * 通知消息处理，跳转的时候进行一次数据录入
     */
    private void parsePushMsg(final Context context,JSONObject msg,int acttype){
        try{
            // Payload keys are copied into a MessageRecord by fixed pairings, for example MSGSEQ
            // to msgLink and APPID to readFlag, and then copied out again under camel-case keys.
            // Missing keys become 0 or "" because the opt methods fall back to defaults.
            MessageRecord messageRecord=new MessageRecord();
            messageRecord.setMsgType(msg.optInt("DEVTYPE"));
            messageRecord.setMsgTitle(msg.optString("ECHO"));
            messageRecord.setMsgSubType(msg.optInt("MSGTYPE"));
            messageRecord.setMsgLink(msg.optString("MSGSEQ"));
            messageRecord.setMsg(msg.optString("MSG"));
            messageRecord.setMsgId(msg.optString("MSGID"));
            messageRecord.setReadFlag(msg.optInt("APPID"));
            messageRecord.setPageIndex(msg.optInt("SETID"));
            messageRecord.setPriority(msg.optInt("SERIAL_NO"));

            JSONObject jsonObject=new JSONObject();
            jsonObject.put("msgSeq",messageRecord.getMsgLink());
            jsonObject.put("devType",messageRecord.getMsgType());
            jsonObject.put("echo",messageRecord.getMsgTitle());
            jsonObject.put("msgType",messageRecord.getMsgSubType());
            jsonObject.put("msgBody",messageRecord.getMsg());
            jsonObject.put("idMsg",messageRecord.getMsgId());
            jsonObject.put("appId",messageRecord.getReadFlag());
            jsonObject.put("setId",messageRecord.getPageIndex());
            jsonObject.put("serialNo",messageRecord.getPriority());
            // acttype 2 is a notification tap and opens a screen. acttype 1 is a pass-through
            // message: it is forwarded to PushMessageHandler with mode 2 and then reported.
            switch (acttype){
                case 2:
                    JSONObjectProxy jsonObjectProxy=new JSONObjectProxy(jsonObject);
                    NotificationMessageSummary summary=new NotificationMessageSummary(jsonObjectProxy);
                    dataTransferMethod(context,summary);
                    break;
                case 1:
                    PushMessageHandler.parsePushMsg(context,jsonObject,2);
                    JSONObjectProxy proxy=new JSONObjectProxy(jsonObject);
                    NotificationMessageSummary summaryPush=new NotificationMessageSummary(proxy);
                    reportMessageSummary(context,summaryPush);
            }
        }catch (Exception e){
            Log.v("HWMessageCenterReceiver","解析异常:"+e.toString());
            // On a parse error, only a tap falls back to the first-level screen; a pass-through
            // message leaves just the log line.
            if(acttype==2)
                jumpFirstBox(context);
        }
    }

    /**
     * 点击通知时跳转到对应界面
     */
    private void dataTransferMethod(Context context,NotificationMessageSummary summary){
        // The summary is sent as a Parcelable under "summary", with messageFlag set to 2.
        Intent intent=new Intent(context, MessageNotificationActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelable("summary",summary);
        bundle.putInt("messageFlag",2);
        intent.putExtras(bundle);
        // NEW_TASK is needed because this context belongs to a receiver, not an activity.
        // CLEAR_TOP closes any activities above an existing instance of the target in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);

    }

    /**
     * 跳转到消息中心第一级目录
     */
    private void jumpFirstBox(Context context){
        Intent intent=new Intent(context, MessageCenterMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /**
     * 上报消息信息到服务器
     */
    private void reportMessageSummary(Context context,NotificationMessageSummary summary){
        // msgSeq uses the summary's msgLink first. Otherwise it is built as the cached type-2
        // token, then "_", then msgId, so token "t1" and msgId "42" give "t1_42". If neither
        // source is available, it stays empty and nothing is reported.
        String msgSeq="";
        if(TextUtils.isEmpty(summary.msgLink)){
            if(!TextUtils.isEmpty(PushMessageUtils.getMIRegId(JdSdk.getInstance().getApplication().getApplicationContext(),2))&&!TextUtils.isEmpty(summary.msgId)){
                msgSeq=PushMessageUtils.getMIRegId(JdSdk.getInstance().getApplication().getApplicationContext(),2)+"_"+summary.msgId;
            }
        }else{
            msgSeq=summary.msgLink;
        }
        // Numeric fields are sent as decimal strings, so priority 3 becomes "3".
        String subType=String.valueOf(summary.msgSubType);
        String readFlag=String.valueOf(summary.readFlag);
        String pageIndex=String.valueOf(summary.pageIndex);
        String priority=String.valueOf(summary.priority);
        String summaryTitle=summary.msgTitle;
        if(!TextUtils.isEmpty(msgSeq)){
            JdPushManager.reportMessage(context, 2,subType,readFlag,pageIndex,priority,summaryTitle,msgSeq);
        }
    }
}
