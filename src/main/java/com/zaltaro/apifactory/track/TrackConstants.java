package com.zaltaro.apifactory.track;

/**
 * Fixed values shared by the tracking classes; the SDK version is stamped into every payload.
 */
public final class TrackConstants {
    public static final String SDK_VERSION = "2.0.2";
    public static final String APP_PACKAGE = "com.jma.track";

    public static final String BLACKHOLE_URL = "https://blackhole.tracking.example/";
    public static final String BETA_URL = "https://beta-bh.tracking.example/";

    /**
     * Preference file name that TrackManager.readLongPref also opens by its literal value.
     */
    public static final String SP_FILE_NAME = "jma_sp_file";
    public static final String FINGERPRINT_KEY = "jma_softfingerprint";
    public static final String SID_KEY = "jma_sid";
}
