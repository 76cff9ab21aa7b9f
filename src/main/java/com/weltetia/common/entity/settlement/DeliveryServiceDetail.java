/*
 * Holds one vendor's delivery-fee details, its display items and an image domain. The
 * five-argument constructor sets the vendor, the fee text and amount, and the item list.
 * parseDeliveryfei separately fills the original fee, the reduction text and the final fee from a
 * JSONObject, so a caller needs both calls to populate every fee field.
 */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @ClassName: DeliveryServiceDetail
 * @Description: 配送服务的的信息类
 *
 */
public class DeliveryServiceDetail implements Serializable {

    /*配送服务的venderId*/
    public String venderId;

    /*配送服务的venderName*/
    public String venderName;
    
    /**图片域名的返回*/
    public String imageDomain;

    /*配送费用的描述*/
    public String deliveryfeiStr;

    /*配送费用的数值*/
    public double deliveryfei;
    
    /*原始配送费*/
    public double originalDeliveryfei;
    
    /*首单减的配送费*/
    public String leaveDeliveryfei;
    
    /*最终的配送费用*/
    public double finalDeliveryfei;
    
    /* 承载sku的信息*/
    private List<BaseShowSku> showSku;

    /**
     * Takes an ArrayList but stores that same reference in the List field, so later changes to the
     * caller's list show through getShowSku.
     */
    public DeliveryServiceDetail(String venderId, String venderName, String deliveryfeiStr, double deliveryfei, ArrayList<BaseShowSku> showSku) {
        this.venderId = venderId;
        this.venderName = venderName;
        this.deliveryfeiStr = deliveryfeiStr;
        this.deliveryfei = deliveryfei;
        this.showSku = showSku;
    }

    public DeliveryServiceDetail() {
    }



	/**
	 * Returns the stored reference, which is null unless the constructor or setShowSku supplied
	 * one.
	 */
	public List<BaseShowSku> getShowSku() {
		return showSku;
	}

	public void setShowSku(List<BaseShowSku> showSku) {
		this.showSku = showSku;
	}
	
	/**
	 * A null argument leaves all three fields unchanged. In org.json, optDouble gives NaN for a
	 * missing or non-numeric key and optString gives an empty string, so arithmetic on a missing
	 * fee yields NaN.
	 */
	public void parseDeliveryfei(JSONObject deliveryfei){
		if (deliveryfei !=null) {
			this.originalDeliveryfei = deliveryfei.optDouble("originalDeliveryfei");
			this.leaveDeliveryfei = deliveryfei.optString("leaveDeliveryfei"); //合并购买可省配送费
			this.finalDeliveryfei  = deliveryfei.optDouble("finalDeliveryfei");
		}
	}

}
