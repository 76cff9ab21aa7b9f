/*
 * Serializable values for the coudan step: its weight and price, the weight of all goods, the SKU
 * id list and three message texts.
 */
package com.weltetia.common.entity;

import java.io.Serializable;
import java.util.List;

public class Coudan implements Serializable {
    public double coudanWeight;//凑单重量
    public double coudanPrice;//凑单价格
    public double allWeight;//全部商品重量
    /**
     * 凑单商品Id
     */
    public List<String> skuList;
    public String coudanMainMsg;
    public String cartMsg1;
    public String cartMsg2;
}
