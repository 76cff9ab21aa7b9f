package jd.wjlogin_sdk.model;

/**
 * What the service says about a scanned QR code that can't be confirmed: the tip to show and its
 * type.
 */
public class QrCodeScannedResult {
    private String tips;
    private byte type;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
