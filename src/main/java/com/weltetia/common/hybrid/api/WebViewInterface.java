package com.weltetia.common.hybrid.api;

import android.content.Intent;

/**
 * WebView interface that defines and orchestrates the plugins.
 */
public interface WebViewInterface {
    /**
     * Call from native space to a JavaScript callback.
     */
    void callbackFromNative(
            PluginResult pluginResult);

    /**
     * Delivers a result to the JavaScript callback named by callbackId.
     */
    void callbackFromNative(String callbackId, PluginResult pluginResult);

    /**
     * Same delivery, with the response already serialized as a JSON string.
     */
    void callbackFromNative(
            String callbackId, String jsonResponse);

    /**
     * Get the plugin manager.
     */
    PluginManager getPluginManager();

    /**
     * Called when the activity is being destroyed.
     */
    void handleDestroy();

    /**
     * Handle a message.
     * id - The message id
     * data - The message data
     * Return an object that can be cast based on the message id.
     */

    Object onMessage(String id, Object data);

    /**
     * Receives intents handed to the hosting activity.
     */
    void onNewIntent(Intent intent);

    /**
     * Receives results of activities started from the hosting activity.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void handleResume();

    void handlePause();
}
