/*
 * Search parameters made of integer flags and a service string.
 */
package com.weltetia.common.channel.model.entity;

public class SearchParamEntity {
  public int self;
  public String srv;
  /**
   * 是否跨境频道参数
   */
  public int globalPurchaseFilter;

  public int stock;


}
