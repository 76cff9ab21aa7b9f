/*
 * Holds a title, text content and raw bytes; the byte array reference is stored and returned
 * without copying, so changes through one holder show everywhere.
 */
package jd.wjlogin_sdk.model;

public final class ResponseBody {
    private String title;
    private String content;
    private byte[] bytes;

    public final String getTitle() { return title; }
    public final void setTitle(String t) { title = t; }
    public final String getContent() { return content; }
    public final void setContent(String c) { content = c; }
    public final byte[] getBytes() { return bytes; }
    public final void setBytes(byte[] b) { bytes = b; }
}
