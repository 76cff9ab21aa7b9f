/*
 * Serializable countdown data: two message strings and a remaining time held as a long.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class SeckillCountDownTime implements Serializable {
    public String countDownTimeEndMsg;
    public String countDownTimeMsg;
    public long leftTime;
}
