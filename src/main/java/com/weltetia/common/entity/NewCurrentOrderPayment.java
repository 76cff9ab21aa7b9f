/*
 * Holds a chosen payment method with its ids, names, code and icon list; the id getters return -1
 * and the name getters an empty string when unset.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.anotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 改版结算页-支付方式
 *
 */
public class NewCurrentOrderPayment implements Serializable {
	public Integer paymentId; // 支付方式ID
    public String paymentName; // 支付方式名称
    public Integer idPaymentType;//支付方式分类编号
    public String paymentType;//支付方式分类名称
    /**
     * Its getter returns the field as stored, so unlike the other getters it can return null.
     */
    private List<IconAndNames>iconAndNames;
    public String paymentCode; // 支付代码
    /**
     * 是否是组合支付*/
    @JSONField(name = "")
    public boolean isMixPayMent;

	public List<IconAndNames> getIconAndNames() {
		return iconAndNames;
	}

	public void setIconAndNames(List<IconAndNames> iconAndNames) {
		this.iconAndNames = iconAndNames;
	}

	/**
	 * Here -1 marks an unset id, whereas NewCurrentOrderInvoice uses 0.
	 */
	public Integer getPaymentId() {
		return paymentId == null ? -1 : paymentId;
	}

	public String getPaymentName() {
		return TextUtils.isEmpty(paymentName) ? "" : paymentName;
	}

	public Integer getIdPaymentType() {
		return idPaymentType == null ? -1 : idPaymentType;
	}

	public String getPaymentType() {
		return TextUtils.isEmpty(paymentType) ? "" : paymentType;
	}

}
