/*
 * One item of ChatMessageEntity.templateList, filled by the parser from an xdChat reply.
 * AssistantPresenter also builds items holding only title1 for the user's own text and for the
 * greeting. For template 2 answers it reads aloud the title1 of the first item.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 一条助手消息里的一项数据（商品、订单、推荐、气泡）：两行文字、图片地址和扩展字段。
 */
public class ChatMessageDataEntity implements BaseEntity {

    private String title1;
    private String title2;
    /**
     * A list, so one item can carry several image addresses.
     */
    private List<String> icon;
    /**
     * This is fastjson's JSONObject, not the org.json one that AssistantPresenter's send methods
     * take.
     */
    private JSONObject ext;
    private String title3;
    private String action;
    private String dest;
    /**
     * Typed Object so that whatever JSON value the reply holds is kept without conversion.
     */
    private Object retVal;

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public List<String> getIcon() {
        return icon;
    }

    public void setIcon(List<String> icon) {
        this.icon = icon;
    }

    public JSONObject getExt() {
        return ext;
    }

    public void setExt(JSONObject ext) {
        this.ext = ext;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    /** 点击时做什么：openApp 打开 dest，click 把 retVal 作为命令发回，click&openApp 两样都做，share 分享。 */
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public Object getRetVal() {
        return retVal;
    }

    public void setRetVal(Object retVal) {
        this.retVal = retVal;
    }
}
