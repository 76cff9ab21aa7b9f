/*
 * A plain holder for one item of a floor with a centre icon: floor id, image URL, display name,
 * jump target, background and title colours, and an exposure string. The setters store values as
 * given, with no checks. The fields are protected, so subclasses can read them directly.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class LinearWithCenterIconFloorItemEntity {

    protected String floorId; // 楼id
    protected String img; // 图片链接
    protected String showName;
    protected JumpEntity jumpEntity;
    /**
     * An ARGB colour int. Until it is set it is 0, which Android treats as fully transparent.
     */
    protected int bgColor;
    /**
     * Also an ARGB colour int that defaults to 0, which is transparent.
     */
    protected int titleTxtColor;
    /**
     * Exposure string for this item, returned as given by getExpo.
     */
    protected String expo;


    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public int getTitleTxtColor() {
        return titleTxtColor;
    }

    public void setTitleTxtColor(int titleTxtColor) {
        this.titleTxtColor = titleTxtColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public JumpEntity getJumpEntity() {
        return jumpEntity;
    }

    public void setJumpEntity(JumpEntity jumpEntity) {
        this.jumpEntity = jumpEntity;
    }

    public String getExpo() {
        return expo;
    }

    public void setExpo(String expo) {
        this.expo = expo;
    }
}
