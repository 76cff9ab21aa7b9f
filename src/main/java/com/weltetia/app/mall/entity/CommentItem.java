/*
 * Mutable holder for one comment, filled through setters with no checks and no defaults beyond
 * Java's own (null strings, false flags).
 */
package com.weltetia.app.mall.entity;

/**
 * One comment of a channel thread: who wrote it, what and when, and the comment it answers.
 */
public class CommentItem {
    private String id;
    private String content;
    /**
     * realTime and eventTime are kept as the strings that were set; no time parsing happens here.
     */
    private String realTime;
    private String eventTime;
    private String pin;
    private String img;
    private String nickName;
    private boolean blogAuthor;
    /**
     * showTime has both a getter and a setter, unlike realTime, pin, blogAuthor and parent, which
     * can only be set through this class.
     */
    private boolean showTime;
    /**
     * The answered comment is held as a whole CommentItem, so a chain of replies is a linked list
     * of these objects.
     */
    private CommentItem parent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setBlogAuthor(boolean blogAuthor) {
        this.blogAuthor = blogAuthor;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setParent(CommentItem parent) {
        this.parent = parent;
    }
}
