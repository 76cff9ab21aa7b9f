package com.weltetia.common.entity;

/**
 * The white-bar (credit) block of the product detail, read by JDJSON: whether the user has the
 * credit account and the page it opens.
 */
public class PDWhiteBarInfoEntity {
	public boolean isBtUser;
	public String url;
}
