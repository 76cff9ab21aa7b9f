package com.weltetia.app.mall.intelligent.assistant.model.entity;

/**
 * 输入框扩展功能的一项：图标 ico、标题 title 和点击后发出的命令 command。
 */
public class ExtendFunctionBean implements BaseEntity {

    private String ico;
    private String title;
    private String command;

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
}
