/*
 * Holds a status byte, message, url and an app int, all null or zero until set; app has only a
 * setter, while the other three also have getters.
 */
package jd.wjlogin_sdk.model;

public final class ApiResponse {
    private byte status;
    private int app;
    private String Message;
    private String url;

    public final byte getStatus() { return status; }
    public final void setStatus(byte s) { status = s; }
    public final String getMessage() { return Message; }
    public final void setMessage(String m) { Message = m; }
    public final void setApp(int a) { app = a; }
    public final String getUrl() { return url; }
    public final void setUrl(String u) { url = u; }
}
