/*
 * Holds a byte flag and an int size; size has a setter but no getter.
 */
package jd.wjlogin_sdk.data;

public final class PacketHeader {
    private byte flag;
    private int size;

    public final byte getFlag() { return flag; }
    public final void setFlag(byte b) { flag = b; }
    public final void setSize(int s) { size = s; }
}
