/*
 * Turns push broadcasts into notifications and device registrations. onReceive accepts only one
 * action, reads the JSON text in the "extra_msg_of_intent" extra and branches on its numeric
 * "action" field. Action 8 builds a MessageSummary and posts a notification, and action 9 hands
 * the JSON to parseRegist. parseRegist throttles registrations through three shared-preference
 * keys ("parseRegistID", "time", "count") that persist across broadcasts, and uses isTheSameDay2
 * to decide when the daily counter restarts.
 */
package com.weltetia.app.mall.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.AppStateUtils;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.PushIntentFactory;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.MessageSummary;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.utils.FormatUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.common.utils.PushMessageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	//如果首次使用前提示，需要判断有没有提示过
    	if(Configuration.getBooleanProperty("beforeInitTip")
    			&& !CommonUtil.getJdSharedPreferences().getBoolean("hasInitTip", false)){
    		// Broadcasts that arrive before the first-use tip is acknowledged are dropped, not
    		// queued, and this includes registration IDs.
    		return;
    	}
    	
    	// action：com.weltetia.cloud.push.app.msg.receiver.action
        String action = intent.getAction();
        if(Log.D){
        	Log.d("CloudMessageReceiver",  " onReceive -->> jdPushV2.action : " + action);
        }
        
          // Broadcasts with any other action, or with a null action, fall through and do nothing.
          if ("com.weltetia.cloud.push.app.msg.receiver.action".equals(action)) 
          {
              String jPushMsg = intent.getStringExtra("extra_msg_of_intent");// 获取推送的消息
              if(Log.D){
              	Log.d("CloudMessageReceiver",  " onReceive -->> jdPushV2.json : " + jPushMsg);
              }
              
            // A null or empty payload is ignored without any parsing.
            if (!TextUtils.isEmpty(jPushMsg)) 
            {

                // Any parse failure ends handling of this broadcast with only a stack trace, such
                // as bad JSON, a missing "data" or "registId", or an id prefix that is not a
                // number.
                try 
                {
                    JSONObject jsonObject = new JSONObject(jPushMsg);
                    
                    // A payload without an "action" key defaults to 0, which case 0 treats as a
                    // no-op.
                    int action_value = 0;
                    if(jsonObject.has("action")){
                    	action_value = jsonObject.getInt("action");
                    }
                    switch(action_value)
                    {
                    case 0:
                    	break;
                    case 8:
                    	
	                    // "data" holds JSON as a string, so it is parsed a second time below.
	                    String msg = jsonObject.getString("data") ;
	                    if(Log.D){
	                    	Log.d("CloudMessageReceiver",  " onReceive -->> parsePushMsg.msg : " + msg);
	                    }
	                    
	                    JSONObject object = new JSONObject(msg);
	                    JSONObjectProxy jsonObj = new JSONObjectProxy(object);
	                    String reportsLocation = SafetyManager.getCookies();
	                    MessageSummary message = new MessageSummary(jsonObj);
	                    String id=message.getId();
	                    String content=message.getTitle();
	                    
	                    if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(content)){
	                        // Ids without an underscore are dropped; for example "20_abc" yields
	                        // idType "20" and pusType 20.
	                        if(id.contains("_")){
	                        	String idType = id.split("_")[0];
	                        	if(Log.D){
	                            	Log.d("CloudMessageReceiver",  " onReceive -->> parsePushMsg.idType : " + idType);
	                            }
	            				// An id such as "_abc" gives an empty first piece and is skipped
	            				// here.
	            				if (!TextUtils.isEmpty(idType)) {
	            					int pusType = Integer.parseInt(idType);
	            					
            						// The notification is shown if getCookies returns a non-empty
            						// value, if a user is logged in, or for type 20 in any case.
            						if (!TextUtils.isEmpty(reportsLocation)
            								|| LoginUserBase.hasLogin() ||pusType == 20) {
            							boolean inBackground = false;
            							// The flag is passed both to the direct notification call
            							// and to the image listener.
            							if (!AppStateUtils.isForeground()) {
            								inBackground = true;
            							}
            							String notifyImgFlag = message.getNotifyImgFlag();
            							String notifyImgUrl = message.getNotifyImgUrl();
            							// 通知带图片时先加载图片（不做缓存）
            							if (Build.VERSION.SDK_INT >= 16 && "1".equals(notifyImgFlag)
            									&& notifyImgUrl != null) {
            								// In this branch the method does not post the
            								// notification itself; NotifyImageLoadingListener
            								// receives the message and the background flag.
            								JDImageUtils.loadImage(notifyImgUrl,
            										new JDDisplayImageOptions().cacheInMemory(false).cacheOnDisk(false),
            										new NotifyImageLoadingListener(this, message, inBackground));
            							} else {
            								// Used below API 16, when the flag is not "1", or when
            								// the image URL is null.
            								PushIntentFactory.notifyMessage(message, 2, inBackground);
            							}
	                            	}
            					}
            				}
                        }

                        break;
                    case 9://注册
                        parseRegist(jsonObject);
                        break;
                    default:
                        break;
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
            
        } 
    }
	
	/**
	 * Throws JSONException when "registId" is absent, and the caller's catch absorbs it.
	 */
	private void parseRegist(JSONObject jsonObject) throws JSONException{
		String registID = jsonObject.getString("registId");
	    if(Log.D){
	    	Log.d("CloudMessageReceiver",  " onReceive -->> parseRegist.registID_1 : " + registID);
	    }
	    // A null ID becomes "" so the equals comparison below cannot throw.
	    if(registID == null)
	    {
	    	registID = "";
	    }
	    
				try{ 
				
					//如果距上次注册不足1秒，或当天已注册10次以上，放弃注册
					//如果和前一次注册ID一样，放弃注册
					SharedPreferences sPreferences = CommonUtil.getJdSharedPreferences();
					// The default "-1" makes the first real ID always count as new.
					String parseRegistID = sPreferences.getString("parseRegistID", "-1");
					long time = sPreferences.getLong("time", 0);
					long currentTimeMillis = System.currentTimeMillis();
					int count = sPreferences.getInt("count", 0);
					if(Log.D){
				    	Log.d("CloudMessageReceiver",  "parseRegist parseRegistID -->> : " + parseRegistID);
				    	Log.d("CloudMessageReceiver",  "parseRegist registID -->> : " + registID);
				    	Log.d("CloudMessageReceiver",  "parseRegist time -->> : " + time);
				    	Log.d("CloudMessageReceiver",  "parseRegist currentTimeMillis - time -->> : " + (currentTimeMillis - time));
				    	Log.d("CloudMessageReceiver",  "parseRegist isTheSameDay(time, currentTimeMillis) -->> : " + (isTheSameDay2(time, currentTimeMillis)));
				    	Log.d("CloudMessageReceiver",  "parseRegist count -->> : " + count);
				    }
					if(!parseRegistID.equals(registID)){
						// Registration needs more than 1000 ms since the last accepted one, and
						// either fewer than 10 on the same day or a new day; time 0 means none
						// yet. For example, count 10 on the same day is refused, while the next
						// day is allowed.
						if ((time == 0 || currentTimeMillis - time > 1000)
								&& (time == 0 || count < 10 || !isTheSameDay2(time, currentTimeMillis))) {

							// These writes happen before registerDevice, so an attempt counts
							// toward the limit even if that call throws.
							sPreferences.edit().putString("parseRegistID", registID).commit();
							sPreferences.edit().putLong("time", currentTimeMillis).commit();
							int newCount = 1;
							// On a new day, or when time is 0 (epoch date versus now), the count
							// restarts at 1.
							if(isTheSameDay2(time, currentTimeMillis)){
								newCount = count + 1;
							}
							sPreferences.edit().putInt("count", newCount).commit();

							if (Log.D) {
								Log.d("CloudMessageReceiver",
										"parseRegist registerDevice -->> ");
							}

							PushMessageUtils.registerDevice(registID);
						}
					}
                } catch (Throwable t) {
			    	if(Log.E){
			    		t.printStackTrace();
			    	}
			    }
	}
	
	/**
	 * 比较2个时间经 FormatUtils.formatDateWithYMH 格式化后是否相同
	 */
	private static boolean isTheSameDay2(long timeA, long timeB){
		// A formatting exception leaves this false, which counts as a new day and resets the
		// counter.
		boolean isTheSameDay = false;
	    
	    try{
	        String date1 = FormatUtils.formatDateWithYMH(new Date(timeA));
	    	 String date2 = FormatUtils.formatDateWithYMH(new Date(timeB));
		    if(Log.D){
		    	Log.d("CloudMessageReceiver",  "isTheSameDay timeStr -->> : " + date1);
		    	Log.d("CloudMessageReceiver",  "isTheSameDay currentStr -->> : " + date2);
		    }
		    // TextUtils.equals also treats two null strings as equal.
		    isTheSameDay = TextUtils.equals(date1, date2);
	    }catch(Exception e){
	    	if(Log.E){
		    	e.printStackTrace();
	    	}
	    }
	    
	    return isTheSameDay;
	}

}
