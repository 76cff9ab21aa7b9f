/*
 * Holds the fields of one result: two code strings, an error message, an image URL and a nick
 * name. Each is read and written only through getters and setters, and the class carries the
 * BaseEntity marker type.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

public class AdoptXDResultEntity implements BaseEntity{

    /**
     * This is a String, so compare getResCode() to it with equals rather than ==.
     */
    public static final String RES_CODE_SUCCEED = "0";

    private String code;
    private String resCode;
    private String errMsg;
    private String imageIconUrl;
    private String nickName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getImageIconUrl() {
        return imageIconUrl;
    }

    public void setImageIconUrl(String imageIconUrl) {
        this.imageIconUrl = imageIconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
