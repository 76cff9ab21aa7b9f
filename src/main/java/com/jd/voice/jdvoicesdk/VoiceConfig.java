/*
 * Holds recognition settings (a request type, an on/off flag, a timeout and the service endpoint)
 * plus two static audio-format values shared by every instance.
 */
package com.jd.voice.jdvoicesdk;

public class VoiceConfig {

    /**
     * These two are static, so a change here affects all VoiceConfig instances at once.
     */
    public static int formatCode = 1;
    public static String audioFormat = "ogg";

    private final String serverHost = "speech.example";
    private String serviceUrl = "http://speech.example/client.action?functionId=voiceProcess";
    /**
     * Stays -1 until setType is called.
     */
    private int mType = -1;
    private boolean enabled = false;
    /**
     * This default holds until setTimeout replaces it, and no range check is applied.
     */
    private long timeout = 15000;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getSdkVersion() {
        return "1.0";
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

}
