/*
 * Pairs a flat product list into rows of two for a two-column list, one TwoProduct per row.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

import java.util.ArrayList;
import java.util.List;

/**
 * 双列列表的一行：两个商品，奇数个时最后一行只有第一个
 */
public class TwoProduct {

    private final WareInfoBean productOne;
    private final WareInfoBean productTwo;

    public TwoProduct(WareInfoBean productOne, WareInfoBean productTwo) {
        this.productOne = productOne;
        this.productTwo = productTwo;
    }

    public WareInfoBean getProductOne() {
        return productOne;
    }

    /**
     * 奇数个商品的最后一行为 null
     */
    public WareInfoBean getProductTwo() {
        return productTwo;
    }

    public static ArrayList<TwoProduct> toList(List<WareInfoBean> products) {
        ArrayList<TwoProduct> rows = new ArrayList<TwoProduct>();
        // A null list gives an empty list, never null.
        if (products == null) {
            return rows;
        }
        // Steps by two: five products give rows (0,1), (2,3) and (4,null).
        for (int i = 0; i < products.size(); i += 2) {
            rows.add(new TwoProduct(products.get(i), i + 1 < products.size() ? products.get(i + 1) : null));
        }
        return rows;
    }
}
