/*
 * Base for video-buy list rows; the adapter uses getType as each row's view type.
 */
package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

public abstract class BaseVideoBuyEntity {

    public abstract short getType();
}
