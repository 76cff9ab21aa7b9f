/*
 * Holds one serviced ware's large and regular picture links, its id and its name.
 */
package com.weltetia.app.mall.coo.comment.entity;

public class ServiceWareInfo {

    public String largePicUrl;
    public String picUrl;
    public String wareId;
    public String wname;

}
