/*
 * Holds one byte array payload; the stored reference is returned as is.
 */
package jd.wjlogin_sdk.data;

public final class PayloadHolder {
    private byte[] payload;

    public final byte[] getPayload() { return payload; }
    public final void setPayload(byte[] p) { payload = p; }
}
