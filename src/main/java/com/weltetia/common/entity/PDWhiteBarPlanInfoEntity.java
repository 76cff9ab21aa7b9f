package com.weltetia.common.entity;

/**
 * One white-bar instalment plan, read by JDJSON: the number of instalments, their rate and the
 * text shown for it (laterPay).
 */
public class PDWhiteBarPlanInfoEntity {
	public int plan;
	public String rate;
	public String laterPay;
}
