/*
 * Plain holder for one ware in the cart. It keeps display strings, a cartFlag that starts false,
 * the ware's sku selection data and a list of spec values, and callers set all of them.
 */
package com.weltetia.app.mall.shopping.model.entity;

import java.util.ArrayList;

public final class CartWareItem {

    public boolean cartFlag = false;

    public String imageUrl;
    public String name;
    public String price;
    public String wareId;

    private SkuSelectionInfo selection;
    private ArrayList<String> specValues;

    public SkuSelectionInfo getSelection() {
		return selection;
	}

	public void setSelection(SkuSelectionInfo selection) {
		this.selection = selection;
	}

	public ArrayList<String> getSpecValues() {
        return specValues;
    }

    public void setSpecValues(ArrayList<String> specValues) {
        this.specValues = specValues;
    }
}
