/*
 * Represents one presale payment option parsed from a JSON object: a name, an id, two display
 * price strings and two lists of step items. The constructor reads the scalar fields directly and
 * hands the step1List and step2List arrays to PresellStepItem.toList. The getters replace null or
 * empty strings with an empty string and a null id with -1.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class PresellPaymentInfo implements Serializable{
    private static final long serialVersionUID = 177169662391257735L;
    /**
     * 支付方式名称
     */
    public String name;
    
    /**
     * 唯一标示
     */
    public Integer id;
    
    /**
     * 采购商品价格，有运费显示在后面
     */
    public String paymentPrice;
    
    /**
     * 支付金额，有运费显示在后面，尾款背景标红
     */
    public String presaleStepPay;
    
    private ArrayList<PresellStepItem> step1List;
    
    private ArrayList<PresellStepItem> step2List;

    public String getName() {
		return TextUtils.isEmpty(name) ? "" : name;
	}
	
	public Integer getId() {
		return id == null ? -1 : id;
	}
	
    public String getPaymentPrice() {
		return TextUtils.isEmpty(paymentPrice) ? "" : paymentPrice;
	}
	
	public String getPresaleStepPay() {
		return TextUtils.isEmpty(presaleStepPay) ? "" : presaleStepPay;
	}
    
    /**
     * 构造函数
     * @param jsonObject
     */
    public PresellPaymentInfo(JDJSONObject jsonObject){
        // A null object leaves every field null, so getId then returns -1 and both step lists stay
        // null.
        if(null == jsonObject) {
            return;
        }
        
        id = jsonObject.optInt("id");
        name = jsonObject.optString("name");
        paymentPrice = jsonObject.optString("paymentPrice");
        presaleStepPay = jsonObject.optString("presaleStepPay");
        
        JDJSONArray step1JsonArray = jsonObject.optJSONArray("step1List");
        JDJSONArray step2JsonArray = jsonObject.optJSONArray("step2List");
        
        // toList returns null when its array is null, as happens when the key is absent, so
        // getStep1List and getStep2List may return null and callers must check.
        setStep1List(PresellStepItem.toList(step1JsonArray));
        setStep2List(PresellStepItem.toList(step2JsonArray));
    }

    public ArrayList<PresellStepItem> getStep1List() {
        return step1List;
    }

    public void setStep1List(ArrayList<PresellStepItem> step1List) {
        this.step1List = step1List;
    }

    public ArrayList<PresellStepItem> getStep2List() {
        return step2List;
    }

    public void setStep2List(ArrayList<PresellStepItem> step2List) {
        this.step2List = step2List;
    }
    
}
