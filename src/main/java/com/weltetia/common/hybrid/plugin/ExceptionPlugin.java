/*
 * Shows the host's failure view through the wrapper's activity interface whenever called, whatever
 * the action or arguments. No callback result is sent.
 */
package com.weltetia.common.hybrid.plugin;

import com.weltetia.common.hybrid.api.Plugin;

import org.json.JSONArray;

public class ExceptionPlugin extends Plugin{

    private static final String TAG = "ExceptionPlugin";

    @Override
    public void invoke(String action, JSONArray jsonArray, String callbackId, boolean keepCallback) {
        try {
            // A missing or non-string first element gives "" or its string form, without throwing.
            String exceptionInfoString = jsonArray.optString(0);
            new StringBuilder("Hybrid exception info -- >> ").append(exceptionInfoString);
            getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
