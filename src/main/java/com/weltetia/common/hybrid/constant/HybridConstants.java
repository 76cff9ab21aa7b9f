/*
 * Holds constants shared by the hybrid web layer. Both DES plugins read desKey as their key when a
 * call gives none.
 */
package com.weltetia.common.hybrid.constant;

/**
 * 常量类
 */
public class HybridConstants {

    /** RSA公钥*/
    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDcyO45Dxmc3i8HGYqhjpqE3n3xE7ophEA+dQYiczEV4PXeXzY8AxRfIQ0z3UIG1VvV0NDYBGP0XalKs5fDX9Dj5OBQvaku2wgr1XBBc7dEOZkizu0mIqJ0Eo4V4lMg0ka9DdMYGaW4clTg6UG8GxzxX5Vwjc4tyI2pp/udueBHTQIDAQAB";

    /** 默认是否需要解密 */
    public static final boolean needDecrypt = false;

    /** 默认hybrid key */
    public static final String desKey = "YOUR_DES_KEY";

    public static final String HYBRID = "hybrid";

    /** 默认资源路径 */
    public static final String PI_DEFAULT_DIR = "file:///android_asset/hybrid/";

    /**
     * Names the same directory as the end of PI_DEFAULT_DIR, but relative to the asset root
     * instead of as a file URL.
     */
    public static final String DEFAULT_ASSERT_PREFIX = "hybrid/";

    public static final String QUERY_HYBRID = "hybridConfig";

    public static final int CACHE_TIME = 1;

    /**
     * 默认的对比时长（毫秒）
     */
    public static final long DEFAULT_CHECK_THRESHOLD = 1000 * 60 * 10;

    public static final String HYBRIDHOST = "192.168.144.72:8897";

    /**
     * app的包名
     */
    public static final String PI_APP_NAME = "com.jd.app.main";
}
