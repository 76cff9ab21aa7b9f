/*
 * Holds a version-check result as a Serializable bean of public fields, with nested InstallEntity,
 * UpdateEntity and ButtonEntity grouping prompt and button texts. Fields tagged JSONField are
 * bound to the JSON key named in the annotation rather than to the field name, so "changes" fills
 * description and "url" fills downloadUrl.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.anotation.JSONField;

import java.io.Serializable;

public class VersionEntity implements Serializable {
    @JSONField(name = "size")
    public int apkSize;
    public String backgroundPic;
    public String button;
    public String code;
    public long curTimestamp; // 当前服务器时间
    @JSONField(name = "changes")
    public String description;
    public String document;
    @JSONField(name = "url")
    public String downloadUrl;
    public String fileMd5;
    public InstallEntity install;
    public int limitTimes;
    public String md5;
    public String packageList;
    @JSONField(name = "releaseDate")
    public long releasTime;
    @JSONField(name = "version")
    public String remoteVersion; // 远程服务器版本号
    public String subtitle;
    public String title;
    public String toast;
    @JSONField(name = "upgrade_doc")
    public UpdateEntity upgrade;
    @JSONField(name = "upgrade")
    public int upgradeCode; // 升级状态
    public int interval;
    public String murl;

    public static class InstallEntity implements Serializable {
        public String confirm;
        public String prompt;
    }

    public static class UpdateEntity implements Serializable {
        public ButtonEntity button;
        public String prompt;
        public String wlan;
    }

    /**
     * Reached through UpdateEntity.button, and separate from the outer String field button.
     */
    public static class ButtonEntity implements Serializable {
        public String cancel;
        public String confirm;
    }
}
