package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 改版结算页-交易号
 *
 */
public class NewCurrentOrderPayWays implements Serializable{
}
