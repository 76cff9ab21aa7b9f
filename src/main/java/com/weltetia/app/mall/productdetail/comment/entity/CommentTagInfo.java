/*
 * Holds one comment tag as three plain strings: its id, name and count.
 */
package com.weltetia.app.mall.productdetail.comment.entity;

public class CommentTagInfo {
    /**
     * 标签id
     */
	public String id;
    /**
     * 标签名
     */
	public String name;
	/**
	 * 数量
	 */
	public String count;
}
