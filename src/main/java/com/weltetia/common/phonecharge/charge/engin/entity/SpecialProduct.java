/*
 * Pairs a result code with a list of special flow products and carries them through a Parcel, code
 * first, then the list.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SpecialProduct  implements Parcelable {
    public String code;
    public List<FlowProduct> specialProducts;

    public SpecialProduct() {
    }

    /**
     * Matches writeToParcel order; specialProducts is a new list filled by readList with
     * FlowProduct's class loader, so it is non-null after reading.
     */
    protected SpecialProduct(Parcel in) {
        code = in.readString();
        specialProducts = new ArrayList<>();
        in.readList(specialProducts, FlowProduct.class.getClassLoader());
    }

    public static final Creator<SpecialProduct> CREATOR = new Creator<SpecialProduct>() {
        @Override
        public SpecialProduct createFromParcel(Parcel in) {
            return new SpecialProduct(in);
        }

        @Override
        public SpecialProduct[] newArray(int size) {
            return new SpecialProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeList(this.specialProducts);
    }

}
