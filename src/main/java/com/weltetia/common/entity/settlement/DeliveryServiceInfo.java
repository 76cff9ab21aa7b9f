/*
 * Extends NotifyMessage with a flag, a code, an introduction URL, an image domain and a list of
 * DeliverySku entries that is reached through its getter and setter.
 */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @ClassName: DeliveryServiceInfo
 * @Description: 配送至新疆, 西藏等偏远地区需增收服务费
 *
 */
public class DeliveryServiceInfo extends NotifyMessage implements Serializable {

    /*提示标示*/
    public boolean flag;

    public String code;

    public String deliveryIntroduceUrl;
    
    /**
     * 图片域名的返回
     */
    public String imageDomain;

    /**
     * Has no default value, so getDeliverySkuList returns null until setDeliverySkuList is called.
     */
    private ArrayList<DeliverySku> deliverySkuList;

    public ArrayList<DeliverySku> getDeliverySkuList() {
        return deliverySkuList;
    }

    public void setDeliverySkuList(ArrayList<DeliverySku> deliverySkuList) {
        this.deliverySkuList = deliverySkuList;
    }

}
