/*
 * Plain holder for one ware shown in the cart, with tags and gift sections reached through getters
 * and setters.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import java.util.ArrayList;

public class CartWareItem {

	public String wareId;

	public String imageUrl;

	public String name;

	public String price;

	public String stockStatus;

	/**
	 * An Integer rather than an int, so stockCount can be null when unset.
	 */
	public Integer stockCount;
	public boolean cartFlag;
	private ArrayList<String> tags;

	public ArrayList<String> getTags() {
		return tags;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	public ArrayList<CartGiftSection> getGroups() {
		return groups;
	}

	public void setGroups(ArrayList<CartGiftSection> groups) {
		this.groups = groups;
	}

	private ArrayList<CartGiftSection> groups;



}
