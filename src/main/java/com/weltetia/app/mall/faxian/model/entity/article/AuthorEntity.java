/*
 * Author floor with picture, name, synopsis and id, all defaulting to empty, plus an int follow
 * flag.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * base信息+关注
 */
public class AuthorEntity implements IFloorEntity {
	public String authorPic = "";
	public String authorName = "";
	public int hasfollowed;
	public String authorSynopsis = "";
	public String authorId = "";

	@Override
	public int getFloorType() {
		return FLOOR_AUTHOR;
	}
}
