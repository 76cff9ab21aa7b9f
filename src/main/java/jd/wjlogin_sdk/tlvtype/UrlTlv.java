package jd.wjlogin_sdk.tlvtype;

/**
 * The page part of a service reply.
 */
public class UrlTlv {
    private final String value;

    public UrlTlv(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
