package jd.wjlogin_sdk.model;

/**
 * A picture code: the image to show (sPicData), the key the service issued with it, and the code
 * the user typed (authCode, "0" while none is asked for).
 */
public class PicDataInfo {
    private byte[] sPicData;
    private String stEncryptKey;
    private String authCode;

    public byte[] getsPicData() {
        return sPicData;
    }

    public void setsPicData(byte[] sPicData) {
        this.sPicData = sPicData;
    }

    public String getStEncryptKey() {
        return stEncryptKey;
    }

    public void setStEncryptKey(String stEncryptKey) {
        this.stEncryptKey = stEncryptKey;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
