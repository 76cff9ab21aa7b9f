/*
 * Serializable article comment whose text fields start as empty strings, reporting the fixed floor
 * type 1547 through IFloorEntity.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import java.io.Serializable;

public class CommentEntity implements IFloorEntity, Serializable {
	public String author = "";
	public String avatar = "";
	public String content = "";
	public String publishTime = "";

	@Override
	public int getFloorType() {
		return 1547;
	}
}
