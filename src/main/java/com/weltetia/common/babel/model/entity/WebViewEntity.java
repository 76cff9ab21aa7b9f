/*
 * Describes a decorated web view block with its jump target, background image, passthrough flag
 * and template. getUrl reads the "url" parameter from the jump and turns a missing jump, a null
 * value or any thrown exception into an empty string. isXview requires the "game" template and a
 * non-empty URL. getXViewEntity intercepts touches unless passthrough is "1" and auto-displays
 * only when not on Wi-Fi.
 */
package com.weltetia.common.babel.model.entity;

import android.text.TextUtils;

import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.utils.NetUtils;

/**
 * webview装修实体类
 */

public class WebViewEntity {
    public JumpEntity jump;             //跳转
    public String img;                 //背景图片url
    public String passthrough;         //passthrough 0、为双方都能点，1.透传
    public String template;             //模板类型  game、普通
    public WebViewConfigEntity configData;


    public boolean isXview() {
       return "game".equals(template) && !TextUtils.isEmpty(getUrl());
    }

    public String getUrl() {
        String url = "";
        if (jump != null) {
            try {
                url = (String) jump.getParamValue("url");
            } catch (Exception e) {
            }
        }
        return url == null ? "" : url;
    }

    public XViewEntity getXViewEntity() {
        XViewEntity xViewEntity = new XViewEntity();
        xViewEntity.url = getUrl();
        xViewEntity.isIntercepted = !"1".equals(passthrough);
        xViewEntity.needAutoDisplay = !NetUtils.isWifi();// 非WiFi网络，才自动展示
        return xViewEntity;
    }

    public String getSrv() {
        return jump != null ? jump.getSrv() : "";
    }
}
