/*
 * Mutable set of protocol and timing settings: sequence, channel, version, start time, retry
 * count, duration, sdk and protocol versions, platform and an encryption type byte. Every field
 * defaults to zero and no setter checks its range, so a caller narrowing a larger int to short or
 * byte gets the wrapped value.
 */
package jd.wjlogin_sdk.model;

public final class SdkConfig {
    private long startTime;
    private int retryCount;
    private short version;
    private int duration;
    private short sdkVersion;
    private short protocolVersion;
    /**
     * Nothing here increments sequence; it changes only when a caller sets it.
     */
    private int sequence;
    /**
     * The explicit 0 matches the default a short field gets anyway.
     */
    private short channel = 0;
    private short platform;
    private byte encryptType;

    public final int getSequence() { return sequence; }
    public final void setSequence(int s) { sequence = s; }
    public final short getChannel() { return channel; }
    public final void setChannel(short c) { channel = c; }
    public final short getVersion() { return version; }
    public final void setVersion(short v) { version = v; }
    public final long getStartTime() { return startTime; }
    public final void setStartTime(long t) { startTime = t; }
    public final int getRetryCount() { return retryCount; }
    public final void setRetryCount(int c) { retryCount = c; }
    public final int getDuration() { return duration; }
    public final void setDuration(int d) { duration = d; }
    public final short getSdkVersion() { return sdkVersion; }
    public final void setSdkVersion(short v) { sdkVersion = v; }
    public final short getProtocolVersion() { return protocolVersion; }
    public final void setProtocolVersion(short v) { protocolVersion = v; }
    public final short getPlatform() { return platform; }
    public final void setPlatform(short p) { platform = p; }
    public final byte getEncryptType() { return encryptType; }
    public final void setEncryptType(byte t) { encryptType = t; }
}
