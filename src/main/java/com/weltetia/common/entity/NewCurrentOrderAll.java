package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 获取当前下单商品
 */
public class NewCurrentOrderAll implements Serializable {
}
