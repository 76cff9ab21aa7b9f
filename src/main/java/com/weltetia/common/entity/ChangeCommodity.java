package com.weltetia.common.entity;

/**我要换货的商品
 */
public class ChangeCommodity extends OrderCommodity {

}
