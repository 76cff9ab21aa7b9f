/*
 * Pairs a text content string with a raw byte array; both start null and are set independently.
 */
package jd.wjlogin_sdk.data;

public final class ContentBundle {
    private String content;
    private byte[] bytes;

    public final String getContent() { return content; }
    public final void setContent(String c) { content = c; }
    public final byte[] getBytes() { return bytes; }
    public final void setBytes(byte[] b) { bytes = b; }
}
