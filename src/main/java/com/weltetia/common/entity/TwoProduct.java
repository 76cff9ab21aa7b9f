package com.weltetia.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a two-column product grid; with an odd count the last row holds only the first.
 */
public class TwoProduct {

    private final Product productOne;
    private final Product productTwo;

    public TwoProduct(Product productOne, Product productTwo) {
        this.productOne = productOne;
        this.productTwo = productTwo;
    }

    public Product getProductOne() {
        return productOne;
    }

    /**
     * null in the last row of an odd count.
     */
    public Product getProductTwo() {
        return productTwo;
    }

    public static ArrayList<TwoProduct> toList(List<? extends Product> products) {
        ArrayList<TwoProduct> rows = new ArrayList<TwoProduct>();
        if (products == null) {
            return rows;
        }
        for (int i = 0; i < products.size(); i += 2) {
            rows.add(new TwoProduct(products.get(i), i + 1 < products.size() ? products.get(i + 1) : null));
        }
        return rows;
    }
}
