/*
 * Wraps the X5 web view with every constructor passing its arguments straight to the parent, and
 * only changes the answer to the long-click hook.
 */
package com.weltetia.common.global;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.common.web.ui.X5WebView;

import java.util.Map;

public class GlobalX5WebView extends X5WebView {

    public GlobalX5WebView(Context context) {
        super(context);
    }

    public GlobalX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GlobalX5WebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public GlobalX5WebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javascriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, javascriptInterfaces, privateBrowsing);
    }

    /**
     * The answer is false for every instance, whatever the constructor arguments were, so whatever
     * the parent gates on this hook is turned off.
     */
    @Override
    protected boolean needLongClick() {
        return false;
    }
}
