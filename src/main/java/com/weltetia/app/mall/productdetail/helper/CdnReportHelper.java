/*
 * Declares only the callback that reports a product image url together with its sku.
 */
package com.weltetia.app.mall.productdetail.helper;

/**
 * 商品图片的 CDN 地址与配置不符时的上报
 */
public class CdnReportHelper {

	public interface CdnReportListener {
		void reportCdnUrl(String skuId, String url);
	}
}
