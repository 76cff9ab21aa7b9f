/*
 * Describes a flow product offer for one business area: area and product identifiers, special and
 * discount flags, and face-value groups that each hold their own products, all sent as a
 * Parcelable. The parcel order differs from declaration order: code, mutCode, mutName, then
 * areaCode and areaName, then the two flags and the list. The constructor must read in exactly
 * that order.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量商品
 */
public class RscFlowProduct  implements Parcelable {
    public int areaCode; // 业务区域编码
    /// 业务区域名称
    public String areaName;
    public String code;

    public int mutCode;
    ///  产品名称
    public String mutName;

    public boolean havSpecial ;
    ///  有优惠
    public boolean havDiscount;
    public List<FaceProductsBean> faceProducts;

    /**
     * One face value within the offer, with sale, discount and special flags and the products sold
     * at that value; equality and hashing use faceAmount alone.
     */
    public static class FaceProductsBean implements Parcelable {
        //面额
        public int faceAmount;
        ///商品可售状态
        public boolean flag;
        ///有优惠
        public boolean havDiscount ;
        ///特惠商品
        public boolean isSpecial;
        public List<FlowProduct> products;

        public FaceProductsBean() {
        }

        /**
         * Reads the int and three flag bytes in write order, then fills a new products list, so
         * products is non-null after unparceling.
         */
        protected FaceProductsBean(Parcel in) {
            faceAmount = in.readInt();
            flag = in.readByte() != 0;
            havDiscount = in.readByte() != 0;
            isSpecial = in.readByte() != 0;
            products = new ArrayList<>();
            in.readList(products, FlowProduct.class.getClassLoader());
        }

        public static final Creator<FaceProductsBean> CREATOR = new Creator<FaceProductsBean>() {
            @Override
            public FaceProductsBean createFromParcel(Parcel in) {
                return new FaceProductsBean(in);
            }

            @Override
            public FaceProductsBean[] newArray(int size) {
                return new FaceProductsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(faceAmount);
            dest.writeByte((byte) (flag ? 1 : 0));
            dest.writeByte((byte) (havDiscount ? 1 : 0));
            dest.writeByte((byte) (isSpecial ? 1 : 0));
            dest.writeList(products);
        }

        /**
         * Beans are equal when faceAmount matches; the static helper boxes both ints to Integer
         * and compares by value, so two beans of 30 with different product lists are equal.
         */
        @Override
        public boolean equals(Object object) {
            return (object == this) ||
                    (object instanceof FaceProductsBean &&
                            equals(((FaceProductsBean) object).faceAmount, faceAmount));
        }

        /**
         * Returning faceAmount gives equal beans equal hashes; a bean of 50 hashes to 50.
         */
        @Override
        public int hashCode() {
            return faceAmount;
        }

        public static boolean equals(Object object1, Object object2) {
            return (object1 == object2) ||
                    ((object1 != null) && object1.equals(object2));
        }
    }

    public RscFlowProduct() {
    }

    /**
     * Reads code before mutCode and areaCode, mirroring writeToParcel; faceProducts is a new list,
     * and readList rebuilds each FaceProductsBean through its Parcelable creator.
     */
    protected RscFlowProduct(Parcel in) {
        code = in.readString();
        mutCode = in.readInt();
        mutName = in.readString();
        areaCode = in.readInt();
        areaName = in.readString();
        havSpecial = in.readByte() != 0;
        havDiscount = in.readByte() != 0;
        faceProducts = new ArrayList<>();
        in.readList(faceProducts,FaceProductsBean.class.getClassLoader());
    }

    public static final Creator<RscFlowProduct> CREATOR = new Creator<RscFlowProduct>() {
        @Override
        public RscFlowProduct createFromParcel(Parcel in) {
            return new RscFlowProduct(in);
        }

        @Override
        public RscFlowProduct[] newArray(int size) {
            return new RscFlowProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(mutCode);
        dest.writeString(mutName);
        dest.writeInt(areaCode);
        dest.writeString(areaName);
        dest.writeByte((byte) (havSpecial ? 1 : 0));
        dest.writeByte((byte) (havDiscount ? 1 : 0));
        dest.writeList(faceProducts);
    }

}
