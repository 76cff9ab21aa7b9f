/*
 * Holds the settings for one speech-recognition session: engine type, domain, language, accent,
 * audio format, rate, length, channel count, bit depth, minimum duration, time limit and whether
 * words get a trailing space. Each instance gets its own random UUID session id when constructed.
 * The channel and bit setters map any input onto two allowed values, and the duration and time
 * setters ignore out-of-range input so the stored bytes stay small.
 */
package com.jd.wireless.sdk.intelligent.assistant;

import java.util.UUID;

/**
 * voice config
 *
 */
public class IntelligentAssistanceConfig {
    static final int TYPE_VALUE_JD = 1;
    static final int TYPE_VALUE_IFLYTEK = 2;
    private int type;        /**语音识别引擎 :1.京拾 2.讯飞*/
    private String domain;    /**域 domain:iat*/
    private String language;  /**语言 zh_cn*/
    private String accent;    /**方言 mandarin*/
    private String format;    /**音频格式 wav/pcm/amr*/
    private int rate;
    private int len;
    private byte channelType;    /**音频路数 1:单路，2:双路*/
    private byte bit;    /**音频录音位数 8，16*/
    private byte minimumDuration = 0;
    private byte time = 60;
    private boolean space;        /**是否需要拼接空白符*/
    private String sessionId;
    private String readyReleaseHost = "beta-voice.api.example";
    private String onLineHost = "voice.api.example";

    /**
     * The session id stays fixed for the life of the instance, as no setter replaces it.
     */
    IntelligentAssistanceConfig() {
        sessionId = UUID.randomUUID().toString();
    }

    String getSessionId() {
        return sessionId;
    }

    byte getChannelType() {
        return channelType;
    }

    /**
     * Only 12 gives 2 channels; any other input, such as 1 or 16, stores 1.
     */
    public void setChannelType(int channelType) {
        if (12 == channelType) {
            this.channelType = 2;
        } else {
            this.channelType = 1;
        }
    }

    byte getMinimumDuration() {
        return minimumDuration;
    }

    /**
     * Accepts only 1 to 9; 0, 10 or a negative value leaves the current value, which starts at 0.
     */
    public void setMinimumDuration(int minimumDuration) {
        if (minimumDuration < 10 && minimumDuration > 0) {
            this.minimumDuration = (byte) minimumDuration;
        }
    }

    public byte getBit() {
        return bit;
    }

    /**
     * Only 16 is kept; any other input, such as 24, stores 8.
     */
    public void setBit(int bit) {
        if (16 == bit) {
            this.bit = 16;
        } else {
            this.bit = 8;
        }
    }

    public byte getTime() {
        return time;
    }

    /**
     * Accepts only 1 to 59, so the byte cast cannot overflow; 60 or more, or zero and below, keeps
     * the current value, 60 by default.
     */
    public void setTime(int time) {
        if (time < 60 && time > 0) {
            this.time = (byte) time;
        }
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    /**
     * The address uses plain http and onLineHost, with the function fixed to voiceProcess.
     */
    public String getServerUrl() {
        return "http://" + onLineHost + "/client.action?functionId=voiceProcess";
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean isSpace() {
        return space;
    }

    public void setSpace(boolean isSpace) {
        this.space = isSpace;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    String getAccent() {
        return accent;
    }

    public void setAccent(String accent) {
        this.accent = accent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
