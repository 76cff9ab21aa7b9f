/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which is not served by any registry. Push is a
 * service that can't be had here: this is a plain stand-in written from the app's calls.
 */
package com.igexin.sdk.message;

/**
 * The answer to a command sent to the push service.
 */
public class GTCmdMessage {

    private final int mAction;

    public GTCmdMessage(int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + mAction + "}";
    }
}
