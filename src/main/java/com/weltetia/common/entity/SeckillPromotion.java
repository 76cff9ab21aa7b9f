/*
 * Serializable container that groups countdown, progress bar and history price objects with one
 * picture URL string.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class SeckillPromotion implements Serializable {
	public SeckillCountDownTime countDownTime;
	public SeckillProgressBar progressBar;
	public String onePicUrl;
	public SeckillHistoryPrice historyPrice;
}
