/*
 * Plain holder for a tab's display name and its index, both kept as strings.
 */
package com.weltetia.app.mall.miaosha.model.entity;

public class NewBrandInnerTabInfo {

    public String name;
    public String index;
}
