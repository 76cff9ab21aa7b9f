/*
 * A single image address, set and read only through its setter and getter.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

/**
 * 领养配置里的一张可选图片（XDConfigEntity.images 的一项）。
 */
public class ImageEneity implements BaseEntity {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
