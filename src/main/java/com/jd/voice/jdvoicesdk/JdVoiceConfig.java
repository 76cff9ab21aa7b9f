/*
 * Holds the settings for one voice recognition session and the constants that describe it. Upload
 * mode, file suffix, file name and SDK version are static, so every instance shares them.
 * Recognition type, auto-recognition flag, timeout and the recognition endpoint URL belong to each
 * instance. The recognition type codes are plain ints, and setType accepts any value.
 */
package com.jd.voice.jdvoicesdk;

public class JdVoiceConfig {
    /**
     * 语音文件上传方式，采用是云端
     */
    public static final int T_MODE_YUN = 1;
    /**
     * 语音文件上传方式，采用不用云端
     */
    public static final int T_MODE_NO_YUN = 2;
    public static final int TYPE_RECOGTION_TYPE_URL = 1000;

    public static final int TYPE_RECOGTION_PAY = 1;
    public static final int TYPE_RECOGTION_TO_TEXT = 2;
    public static final int TYPE_RECOGTION_HOTEL = 3;
    public static final int TYPE_RECOGTION_TICKET = 4;
    public static final int TYPE_RECOGTION_SEARCH = 5;

    public static final int TYPE_RECOGTION_TYPE_All = 10001;


    private final String Host = "speech.example";
    /**
     * Built once from Host when the object is created; setHost later replaces the whole URL, while
     * the Host field stays unchanged.
     */
    private String URL_Recongtion = "http://" + Host + "/client.action?functionId=voiceProcess";

    /**
     * 文件上传方式传输方式，默认采用云端
     */
    public static int transmission_mode = T_MODE_YUN;
    /**
     * 当前语音识别的类型,比如话费充值，火车票，订酒店等等,默认为-1，即未设置
     */
    private int mType = -1;
    /**
     * 语音文件上传的格式,默认为OGG格式
     */
    public static String suffix = "ogg";

    public static final String File_Name = "jdVoice";
    /**
     * SDK当前版本号
     */
    public static final String Version_Sdk = "1.0";

    private boolean mAuto = false;

    private long mTimeOut = 15000;

    /**
     * 设置语音识别的后缀名
     */
    public static void setSuffix(String suffix) {
        // Static, so the new suffix applies to every instance at once.
        JdVoiceConfig.suffix = suffix;
    }

    /**
     * 当前智能语音识别的类型，类型不同，处理方式不一样，命令和交互就不一样
     *
     * @return int型
     */
    public int getType() {
        // Returns -1 until setType is called.
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * 返回当前智能语音识别SDK的版本号
     */
    public String getSdkVersion() {
        return Version_Sdk;
    }

    public String getRecognitionUrl() {
        return URL_Recongtion;
    }

    public boolean isAutoRecognition() {
        return mAuto;
    }

    public void setAutoRecognition(boolean auto) {
        this.mAuto = auto;
    }

    public void setHost(String host) {
        URL_Recongtion = "http://" + host + "/client.action?functionId=voiceProcess";
    }

    public void setTimeOut(long time) {
        this.mTimeOut = time;
    }

    public long getTimeOut() {
        return this.mTimeOut;
    }

}
