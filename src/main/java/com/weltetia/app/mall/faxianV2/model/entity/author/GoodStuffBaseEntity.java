/*
 * Fields shared by the goods items. It is Serializable, so subclasses can be passed as serialized
 * objects.
 */
package com.weltetia.app.mall.faxianV2.model.entity.author;

import java.io.Serializable;

public class GoodStuffBaseEntity implements Serializable{
    public String id;//好货id
    public int viewType;
    public String modelType;
    public int likeNum;//赞数
    public int position;
}
