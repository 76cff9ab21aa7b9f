/*
 * Plain holder for one account-list entry: each field is filled through its own setter, and the
 * class shows no getters and does no parsing of its own.
 */
package com.weltetia.app.mall.guangguang.model;

/**
 * 海报: one entry of an account's list (an article of the account), as the account page's list rows show it.
 */
public class FeedItem {
	private String lx;
	private int id;
	private String sku;
	private String title;
	private int type;
	private String image;
	private String bn;
	/**
	 * ct and ut take long, so values beyond the int range fit; the other numeric fields are int.
	 */
	private long ct;
	private long ut;
	private String time;
	private int hs;
	private int hf;
	private int fc;
	private int rid;
	private String monitorParam;

	public void setLx(String lx) {
		this.lx = lx;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setBn(String bn) {
		this.bn = bn;
	}

	public void setCt(long ct) {
		this.ct = ct;
	}

	public void setUt(long ut) {
		this.ut = ut;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setHs(int hs) {
		this.hs = hs;
	}

	public void setHf(int hf) {
		this.hf = hf;
	}

	public void setFc(int fc) {
		this.fc = fc;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public void setMonitorParam(String monitorParam) {
		this.monitorParam = monitorParam;
	}
}
