/*
 * Holds one similar product's fields, filled through its setters. Of these, img, title and jdjp
 * are what the list adapter reads for the picture, title and price.
 */
package com.weltetia.app.mall.guangguang.entity;

/**
 * 相似商品: one row of the similar-products answer (SimilarActivity.parseSimilarList).
 */
public class SimilarProduct {
	private String title;
	private int type;
	private String id;
	/**
	 * The sku is kept as text, so no numeric range applies until a caller parses it.
	 */
	private String sku;
	private int c3;
	private String img;
	private String scjp;
	/**
	 * The price text that the adapter shows after a ¥ sign. Its format isn't checked here.
	 */
	private String jdjp;
	private String gt;
	private int expid;
	private int index;
	private String rid;
	private String monitorParam;
	private String monitorHead;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void setType(int type) { this.type = type; }
	public void setId(String id) { this.id = id; }
	public String getSku() { return sku; }
	public void setSku(String sku) { this.sku = sku; }
	public void setC3(int c3) { this.c3 = c3; }
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public void setScjp(String scjp) { this.scjp = scjp; }
	public String getJdjp() { return jdjp; }
	public void setJdjp(String jdjp) { this.jdjp = jdjp; }
	public void setGt(String gt) { this.gt = gt; }
	public void setExpid(int expid) { this.expid = expid; }
	public void setIndex(int index) { this.index = index; }
	public void setRid(String rid) { this.rid = rid; }
	public void setMonitorParam(String monitorParam) { this.monitorParam = monitorParam; }
	public void setMonitorHead(String monitorHead) { this.monitorHead = monitorHead; }
}
