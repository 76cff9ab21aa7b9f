/*
 * Shared type of all list items here: each is serializable and reports the view type it renders
 * with.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import java.io.Serializable;

public interface IWBEntity extends Serializable {
    // 对应的viewType
    int getType();
}
