/*
 * Plain holder for a label's id, text and visibility flag, with no logic.
 */
package com.weltetia.app.mall.personel.myOrderDetail.model.entity;

/** 标签信息Bean */
public final class LabelInfo {
	/** 标签id */
	public int showLabelId;
	public String labelText;
	public boolean labelVisible;
}
