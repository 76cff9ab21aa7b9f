/*
 * Opened when a push notification is tapped. It cancels the notification whose ID came in the
 * "nid" extra, then parses the message JSON. For action 10 with a "seq" field, it reports the
 * click through PushAckHelper.
 */
package com.weltetia.jdpush;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 提供给消息点击之后使用的Activity
 */
public class JDPushNotificationActivity extends Activity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent _intent = getIntent();
        
        // 消除通知的显示
        int _nid = _intent.getIntExtra("nid", 0);
        NotificationManager _nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        _nm.cancel(_nid);
        
        handleIntent(_intent);
    }
    
    
    /**
     * 处理传递过来的Intent值
     */
    private void handleIntent(Intent _intent) {
        
        // 服务端给下发的消息
        String _msg = _intent.getStringExtra("extra_msg_of_intent");
        if (TextUtils.isEmpty(_msg))
            return;
        
        try {
            
            JSONObject _jobj = new JSONObject(_msg);
            // A missing "action" field leaves 0, which falls to the default branch and does
            // nothing.
            int action = 0;
            if (_jobj.has("action")) {
                action = _jobj.getInt("action");
            }
            switch (action) {
            
                case 10: {
                    // 汇报通知点击
                    if (_jobj.has("seq")) {
                        // getString returns the seq as text even when the JSON holds it as a
                        // number.
                        String _seqid = _jobj.getString("seq");
                        PushAckHelper.reportNotificationClick(this, _seqid);
                    }
                }
                break;
                
                default:
                break;
            }
        } catch (Exception ex) {
            
        }
        
        
    }
    
    
}
