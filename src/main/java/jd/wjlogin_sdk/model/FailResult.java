package jd.wjlogin_sdk.model;

/**
 * Why a sign-in service call failed: the service's reply code, its message, and the page the
 * failure points to (a JumpResult, or a plain url).
 */
public class FailResult {
    private byte replyCode;
    private String message;
    private String url;
    private JumpResult jumpResult;

    public byte getReplyCode() {
        return replyCode;
    }

    public void setReplyCode(byte replyCode) {
        this.replyCode = replyCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setJumpResult(JumpResult jumpResult) {
        this.jumpResult = jumpResult;
    }
}
