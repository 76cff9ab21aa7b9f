/*
 * Posts EventMessage objects on the default EventBus, tagging each with a function string that
 * subscribers compare against eventType; the remove-all event also carries a boolean.
 */
package com.weltetia.app.mall.event;

import de.greenrobot.event.EventBus;

/**
 *
 * 描述： event bus 消息中心
 */
public final class EventDispatcher {

    public final static String FUNC_toHomeActivity = "FUNC_toHomeActivity";

    public static boolean toHomeFlag = false;

	public final static String FUNC_removeAllRecords = "FUNC_removeAllRecords";
	public static boolean removeAllFlag = false;
	public final static String PARAM_removeAllRecords = "PARAM_removeAllRecords";

    public static void postToHomeEvent(){
        EventMessage msg = new EventMessage(EventDispatcher.FUNC_toHomeActivity);
        EventBus.getDefault().post(msg);
    }
    
    public static void postRemoveAllRecords(boolean isOk){
    	EventMessage msg = new EventMessage(EventDispatcher.FUNC_removeAllRecords);
    	// Subscribers read the result with bundle.getBoolean(PARAM_removeAllRecords).
    	msg.bundle.putBoolean(EventDispatcher.PARAM_removeAllRecords, isOk);
        EventBus.getDefault().post(msg);
    }

}
