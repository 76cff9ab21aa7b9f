/*
 * Stores a hot-product floor's element, background image, titles, per-item texts, image URLs,
 * color arrays and a validity flag. The class only stores and returns these values, and it keeps
 * and hands out arrays by reference. getMExoData reports the element's expo when an element is
 * set.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.model.FloorElement;

import java.util.ArrayList;

public class HotProductEntity extends FloorEntity {

    //楼层元素
    private FloorElement mElement;

    //图片bg
    private String ModuleImgBg;

    //主标题
    private String titleName;
    //副标题
    private String subTitleName;

    private String[] liYiText;

    private String[] imgUrls;

    //主标题Title颜色
    private int[] titleColors;

    //子标题颜色
    private int[] subTitleColors;

    /**
     * False until setIsvalid is called; nothing in this class derives it from the other fields.
     */
    private boolean isvalid;

    private int[] interestPointColors;

    /**
     * This setter and the other array setters keep the caller's array itself, so later edits to
     * that array show through the getters.
     */
    public void setImgUrls(String[] imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setIsvalid(boolean isvalid) {
        this.isvalid = isvalid;
    }

    public void setTitleColors(int[] titleColors) {
        this.titleColors = titleColors;
    }

    public void setLiYiText(String[] liYiText) {
        this.liYiText = liYiText;
    }

    public void setElement(FloorElement mElement) {
        this.mElement = mElement;
    }

    public void setSubTitleColors(int[] subTitleColors) {
        this.subTitleColors = subTitleColors;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setSubTitleName(String subTitleName) {
        this.subTitleName = subTitleName;
    }

    public void setModuleImgBg(String moduleImgBg) {
        ModuleImgBg = moduleImgBg;
    }

    public void setInterestPointColors(int[] interestPointColors) {
        this.interestPointColors = interestPointColors;
    }

    public String[] getImgUrls() {
        return imgUrls;
    }

    public int[] getTitleColors() {
        return titleColors;
    }

    public int[] getSubTitleColors() {
        return subTitleColors;
    }

    public boolean isIsvalid() {
        return isvalid;
    }

    public String[] getLiYiText() {
        return liYiText;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getSubTitleName() {
        return subTitleName;
    }

    public String getModuleImgBg() {
        return ModuleImgBg;
    }

    public int[] getInterestPointColors() {
        return interestPointColors;
    }

    public FloorElement getElement() {
        return mElement;
    }

    /**
     * With an element set, the shared mExposData is cleared and holds only that element's expo;
     * with no element the base result is returned.
     */
    @Override
    public ArrayList<String> getMExoData(){
        if (mElement != null) {
            mExposData.clear();
            mExposData.add(mElement.getExpo());
            return mExposData;
        } else {
            return super.getMExoData();
        }
    }
}
