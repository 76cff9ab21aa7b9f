/*
 * Carries two prompt strings and a list of images, all filled through setters. getImages returns
 * the stored list itself, so a caller's changes to it show in this entity. The list is null until
 * setImages runs.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

import java.util.ArrayList;

public class XDConfigEntity implements BaseEntity{

    private String namePrompt;//命名引导语
    private String imagePrompt;//图片引导语
    private  ArrayList<ImageEneity> images;//图片内容

    public String getNamePrompt() {
        return namePrompt;
    }

    public void setNamePrompt(String namePrompt) {
        this.namePrompt = namePrompt;
    }

    public String getImagePrompt() {
        return imagePrompt;
    }

    public void setImagePrompt(String imagePrompt) {
        this.imagePrompt = imagePrompt;
    }

    public ArrayList<ImageEneity> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageEneity> images) {
        this.images = images;
    }

}
