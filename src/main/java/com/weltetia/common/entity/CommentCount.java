package com.weltetia.common.entity;

/**
 * One comment tally of the product detail: the kind of comment and how many there are.
 */
public class CommentCount {
	public String name;
	public String count;
}
