/*
 * Four string fields with getters and setters and no checks. A field the reply did not set stays
 * null, so code that reads the values has to allow for null.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

/**
 * 助手页分享的内容：链接、标题、正文和图标；没有时分享面板用默认文案。
 */
public class Share implements BaseEntity {

    private String pageUrl;
    private String title;
    private String content;
    private String icoUrl;

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }
}
