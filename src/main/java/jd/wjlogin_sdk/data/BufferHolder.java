/*
 * Holds one byte array; it has a setter and no getter.
 */
package jd.wjlogin_sdk.data;

public final class BufferHolder {
    private byte[] buffer;

    public final void setBuffer(byte[] b) { buffer = b; }
}
