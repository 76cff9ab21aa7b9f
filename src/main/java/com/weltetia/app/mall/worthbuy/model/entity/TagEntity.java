package com.weltetia.app.mall.worthbuy.model.entity;

/**
 * One reason tag of a product's dislike feedback: its id goes back by its type ("category" or "tag"), its name is
 * shown in the tag group, and isSelected marks the tags the user picked.
 */
public class TagEntity {

    public String  id;
    public String  name;
    public String  type;
    public boolean isSelected;
}
