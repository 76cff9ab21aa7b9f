package com.weltetia.common.hybrid;

import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JS调native会调用这个接口 然后native
 * 给js回调
 */
public class CallbackContext {
	private static final String LOG_TAG = "CallbackContext";
	/**
	 * Public and mutable. Every success and error goes to the value held at send time.
	 */
	public String callbackId;
	private HybridWebViewWrapper hybridWebViewWrapper;
	public CallbackContext(String callbackId, HybridWebViewWrapper hybridWebViewWrapper) {
		this.callbackId = callbackId;
		this.hybridWebViewWrapper = hybridWebViewWrapper;
	}
	
	/**
	 * Locking on this keeps results sent from several threads for one callbackId entering the
	 * queue one at a time. Every result is logged before it is queued. pluginResult must not be
	 * null, because getMessage is read first.
	 */
	public void sendPluginResult(PluginResult pluginResult){
		synchronized (this) {
            Log.d(LOG_TAG, "Attempted to send a second callback for ID: " + callbackId + "\nResult was: " + pluginResult.getMessage());
            hybridWebViewWrapper.nativeToJsMessageQueue.addPluginResult(pluginResult, callbackId);
        }
    }

    /**
     * Keyed by eventName rather than callbackId. Nothing is queued when there is no wrapper.
     */
    public void sendPluginResult(String eventName, PluginResult pluginResult){
        synchronized (this) {
            if (hybridWebViewWrapper != null) {
                hybridWebViewWrapper.nativeToJsMessageQueue.addPluginResult(pluginResult, eventName);
            }
        }
    }

	
	/**
     * Helper for success callbacks that just returns the Status.OK by default
     *
     * @param message           The message to add to the success result.
     */
    public void success(JSONObject message) {
    	// All success and error helpers go through the one-argument sendPluginResult. They share
    	// its lock and logging, and all target callbackId.
    	sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    /**
     * Helper for success callbacks that just returns the Status.OK by default
     *
     * @param message           The message to add to the success result.
     */
    public void success(String message) {
    	sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    /**
     * Helper for success callbacks that just returns the Status.OK by default
     *
     * @param message           The message to add to the success result.
     */
    public void success(JSONArray message) {
    	sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    /**
     * Helper for success callbacks that just returns the Status.OK by default
     *
     * @param message           The message to add to the success result.
     */
    public void success(byte[] message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }
    
    /**
     * Helper for success callbacks that just returns the Status.OK by default
     *
     * @param message           The message to add to the success result.
     */
    public void success(int message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }
    
    /**
     * Helper for success callbacks that just returns the Status.OK by default
     */
    public void success() {
        // An OK result with no payload.
        sendPluginResult(new PluginResult(PluginResult.Status.OK));
    }

    /**
     * Helper for error callbacks that just returns the Status.ERROR by default
     *
     * @param message           The message to add to the error result.
     */
    public void error(JSONObject message) {
    	sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }


    /**
     * Mirrors the success overloads with Status.ERROR.
     */
    public void error(String message) {
      sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
    
    public void error(int message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
