package com.weltetia.app.mall.intelligent.assistant.model.entity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 一条助手消息里的一项数据（商品、订单、推荐、气泡）：两行文字、图片地址和扩展字段。
 */
public class ChatMessageDataEntity implements BaseEntity {

    private String title1;
    private String title2;
    private List<String> icon;
    private JSONObject ext;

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
}
