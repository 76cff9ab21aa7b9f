/*
 * Plain data holder for a tab, where id, name and order are all strings.
 */
package com.weltetia.app.mall.videolive.model.entity;

public class FaxianLiveTabEntity {
    public String id;
    public String name;
    public String order;
}
