/*
 * Holds a ticket and url string pair, both null until set, with plain accessors.
 */
package jd.wjlogin_sdk.model;

public final class ForwardInfo {
    private String ticket;
    private String url;

    public final String getTicket() { return ticket; }
    public final void setTicket(String t) { ticket = t; }
    public final String getUrl() { return url; }
    public final void setUrl(String u) { url = u; }
}
