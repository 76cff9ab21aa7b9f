/*
 * Parsed from the messages array of an xdChat reply, or built by AssistantPresenter for the user's
 * own text (template 0, time now) and the greeting (template 3). The presenter keeps all of them
 * in one list, in the order they arrive.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

import java.util.List;

/**
 * 一条聊天消息：模板类型 templateId（-1 等待回答的占位，0 用户发出，2 文字回答，5 订单，9 商品图片……），
 * 时间戳 ts（秒），模板数据 templateList；clicked 记下用户是否已点过它的选项。
 */
public class ChatMessageEntity implements BaseEntity {
    private int templateId;
    /**
     * Starts at 0, and setTs turns null into 0, so getTs never returns null and unboxing it is
     * safe from a null dereference.
     */
    private Long ts = 0L;
    private List<ChatMessageDataEntity> templateList;
    private boolean clicked;

    public ChatMessageEntity() {
    }

    public ChatMessageEntity(int templateId) {
        this.templateId = templateId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public Long getTs() {
        return ts;
    }

    public void setTs(Long ts) {
        this.ts = ts == null ? 0L : ts;
    }

    public List<ChatMessageDataEntity> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<ChatMessageDataEntity> templateList) {
        this.templateList = templateList;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
