/*
 * Two public URL strings, linkUrl and banUrl, with no behavior.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

/**
 *     "newUserEgg":{//新手指南彩蛋入口"
 "linkUrl": "",
 "banUrl": ""
 }
 */
public class NewUserEgg {
   public String linkUrl;
   public String banUrl;
}
