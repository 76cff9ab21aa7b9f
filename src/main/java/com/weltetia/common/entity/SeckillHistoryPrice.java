/*
 * Serializable holder of three strings: nday, a history price message and showImg.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class SeckillHistoryPrice implements Serializable {
    public String nday;
    public String historyPriceMsg;
    public String showImg;
}
