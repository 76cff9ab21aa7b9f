/*
 * Mutable record of device and request fields: identifiers, names, signing values, locale and two
 * mode values. The identifier, name and reserve strings start empty, while sign, nonce, timestamp,
 * signature, appName, area and country start null, so readers must allow null for those until
 * their setters run. Setters store whatever reference is passed, including null, with no checks.
 */
package jd.wjlogin_sdk.model;

public final class DeviceInfo {
    private String imei = "";
    private String imsi = "";
    private String deviceName = "";
    private String reserve = "";
    /**
     * getClientType returns 0 until setClientType has been called at least once.
     */
    private short clientType;
    /**
     * sign through country have no initialiser and read null until set.
     */
    private String sign;
    private String nonce;
    private String timestamp;
    private String signature;
    private String appName;
    private String area;
    private String country;
    /**
     * getLoginMode returns 0 until setLoginMode has been called at least once.
     */
    private int loginMode;
    /**
     * deviceId and simSerialNumber default to empty like imei, so their getters return non-null
     * unless a setter is given null.
     */
    private String deviceId = "";
    private String simSerialNumber = "";

    public final String getImei() { return imei; }
    public final void setImei(String i) { imei = i; }
    public final String getImsi() { return imsi; }
    public final void setImsi(String i) { imsi = i; }
    public final String getDeviceName() { return deviceName; }
    public final void setDeviceName(String n) { deviceName = n; }
    public final String getReserve() { return reserve; }
    public final void setReserve(String r) { reserve = r; }
    public final short getClientType() { return clientType; }
    // Always stores 100; the argument is ignored.
    public final void setClientType(short t) { clientType = 100; }
    public final String getSign() { return sign; }
    public final void setSign(String s) { sign = s; }
    public final String getNonce() { return nonce; }
    public final void setNonce(String n) { nonce = n; }
    public final String getTimestamp() { return timestamp; }
    public final void setTimestamp(String t) { timestamp = t; }
    public final String getSignature() { return signature; }
    public final void setSignature(String s) { signature = s; }
    public final String getAppName() { return appName; }
    public final void setAppName(String n) { appName = n; }
    public final String getArea() { return area; }
    public final void setArea(String a) { area = a; }
    public final String getCountry() { return country; }
    public final void setCountry(String c) { country = c; }
    public final int getLoginMode() { return loginMode; }
    // Always stores 1; the argument is ignored.
    public final void setLoginMode(int m) { loginMode = 1; }
    public final String getDeviceId() { return deviceId; }
    public final void setDeviceId(String i) { deviceId = i; }
    public final String getSimSerialNumber() { return simSerialNumber; }
    public final void setSimSerialNumber(String s) { simSerialNumber = s; }
}
