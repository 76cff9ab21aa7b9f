/*
 * A Runnable that carries one query result back to its BarcodeSubmitter; a null products list
 * stands for a failed query.
 */
package com.weltetia.app.mall.barcode;

import com.weltetia.common.entity.Product;

import java.util.ArrayList;

/**
 * 在界面线程上显示条码查询的结果。
 */
class ResultTask implements Runnable {
	final BarcodeSubmitter submitter;
	final ArrayList<Product> products;

	ResultTask(BarcodeSubmitter submitter, ArrayList<Product> products) {
		this.submitter = submitter;
		this.products = products;
	}

	@Override
	public void run() {
		submitter.showResult(products);
	}
}
