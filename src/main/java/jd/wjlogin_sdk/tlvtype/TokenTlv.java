package jd.wjlogin_sdk.tlvtype;

/**
 * The token part of a service reply: the raw bytes of the token that opens a page signed in.
 */
public class TokenTlv {
    private final byte[] value;

    public TokenTlv(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
