/*
 * Splits a product list into rows of two and carries each row through a Parcel, writing and
 * reading both products as Serializable in the same order.
 */
package com.weltetia.common.sample.jshop;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.entity.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 两个一行的商品：按顺序两两配对，个数为奇数时最后一行只有 productOne
 */
public class ProductPair implements Parcelable {

    public static final Parcelable.Creator<ProductPair> CREATOR = new Parcelable.Creator<ProductPair>() {
        public ProductPair createFromParcel(Parcel in) {
            // Reads in the order writeToParcel wrote, productOne first and then productTwo. A null
            // productTwo from the last row of an odd list comes back as null.
            return new ProductPair((Product) in.readSerializable(), (Product) in.readSerializable());
        }

        public ProductPair[] newArray(int size) {
            return new ProductPair[size];
        }
    };

    public Product productOne;
    public Product productTwo;

    public ProductPair(Product productOne, Product productTwo) {
        this.productOne = productOne;
        this.productTwo = productTwo;
    }

    public static List<ProductPair> toList(List<? extends Product> products) {
        List<ProductPair> pairs = new ArrayList<ProductPair>();
        // Steps by two, so five products give three pairs: (0,1), (2,3) and (4,null). An empty
        // list gives an empty result.
        for (int i = 0; i < products.size(); i += 2) {
            pairs.add(new ProductPair(products.get(i), i + 1 < products.size() ? products.get(i + 1) : null));
        }
        return pairs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(productOne);
        dest.writeSerializable(productTwo);
    }
}
