package jd.wjlogin_sdk.tlvtype;

/**
 * The error part of a service reply: the message to show, and the raw text it came from, which
 * stands in when no message could be made of it.
 */
public class ErrorTlv {
    private final String message;
    private final String rawMessage;

    public ErrorTlv(String message, String rawMessage) {
        this.message = message;
        this.rawMessage = rawMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
