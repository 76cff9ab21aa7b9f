/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which is not served by any registry. Push is a
 * service that can't be had here: this is a plain stand-in written from the app's calls.
 */
package com.igexin.sdk.message;

/**
 * A pass-through push message: the bytes that the sender put in.
 */
public class GTTransmitMessage {

    private final byte[] mPayload;

    public GTTransmitMessage(byte[] payload) {
        mPayload = payload;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
