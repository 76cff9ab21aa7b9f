package com.weltetia.common.entity;

import java.util.List;

/**
 * The white-bar (credit) block of the product detail, read by JDJSON: whether the user has the
 * credit account, the page it opens, its marketing text, whether it is available for this product
 * and its instalment plans.
 */
public class PDWhiteBarInfoEntity {
	public boolean isBtUser;
	public String url;
	public String marketingText;
	public boolean isAva;
	public List<PDWhiteBarPlanInfoEntity> planInfos;
}
