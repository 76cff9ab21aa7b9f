/*
 * Parsed into IntelligentAssistantConfigEntity's function list, or added as a default through
 * AssistantPresenter.addExtendFunctionItem. The presenter reads each field by its position in that
 * list, and the single command string serves as both the command text and the link.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

/**
 * 输入框扩展功能的一项：图标 ico、标题 title、点击后发出的命令 command（含 :// 的是要打开的链接），
 * isNew 时显示红点。
 */
public class ExtendFunctionBean implements BaseEntity {

    private String ico;
    private String title;
    private String command;
    private boolean isNew;

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }
}
