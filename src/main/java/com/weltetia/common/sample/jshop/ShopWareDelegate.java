package com.weltetia.common.sample.jshop;

/**
 * Type of JShopTopicWareFragment's wareDelegate field; no code of the shop pages calls a member of
 * it, so it holds none.
 */
public class ShopWareDelegate {
}
