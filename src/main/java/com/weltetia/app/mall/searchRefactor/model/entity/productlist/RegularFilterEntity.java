/*
 * Boolean search filter switches that can travel through an Android Parcel. resetData clears the
 * filters but keeps global shopping when its display switch is off. resetAllData clears every
 * filter and turns that switch back on.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  修改Boolean值类型的词条
 */
public class RegularFilterEntity implements Parcelable {
  // 查看促销
  public boolean isOnlySeePromotion = false;
  // 全球购
  public boolean isAllWorldShopping = false;
  // 手机专属
  public boolean isOnlyPhoneExclusive = false;
  // 货到付款
  public boolean isPayOnDelivery;
  // 京东配送
  public boolean isJdDelivery;
  // 全球购 选项的显现开关
  public boolean isNeedShowGlobalShopping = true;

  public RegularFilterEntity() {
  }

  /**
   * Reads six bytes, and any nonzero byte means true. The read order must match writeToParcel
   * exactly; if one side adds or moves a field, the values shift into the wrong flags.
   */
  protected RegularFilterEntity(Parcel in) {
    isOnlySeePromotion = in.readByte() != 0;
    isAllWorldShopping = in.readByte() != 0;
    isOnlyPhoneExclusive = in.readByte() != 0;
    isPayOnDelivery = in.readByte() != 0;
    isJdDelivery = in.readByte() != 0;
    isNeedShowGlobalShopping = in.readByte() != 0;
  }

  public static final Creator<RegularFilterEntity> CREATOR = new Creator<RegularFilterEntity>() {
    @Override
    public RegularFilterEntity createFromParcel(Parcel in) {
      return new RegularFilterEntity(in);
    }

    @Override
    public RegularFilterEntity[] newArray(int size) {
      return new RegularFilterEntity[size];
    }
  };

  @Override
  public int describeContents() {
    // No file descriptors are written into the parcel, so this returns 0.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (isOnlySeePromotion ? 1 : 0));
    dest.writeByte((byte) (isAllWorldShopping ? 1 : 0));
    dest.writeByte((byte) (isOnlyPhoneExclusive ? 1 : 0));
    dest.writeByte((byte) (isPayOnDelivery ? 1 : 0));
    dest.writeByte((byte) (isJdDelivery ? 1 : 0));
    dest.writeByte((byte) (isNeedShowGlobalShopping ? 1 : 0));
  }

  /**
   * Example: if isNeedShowGlobalShopping is false and isAllWorldShopping is true,
   * isAllWorldShopping stays true after this call.
   */
  public void resetData() {
    isPayOnDelivery = false;
    isJdDelivery = false;
    isOnlySeePromotion = false;
    if (isNeedShowGlobalShopping) {// 如果自身有显现开关点亮的话则修改全球购，没有的话则不需要修改全球购了
      isAllWorldShopping = false;
    }
    isOnlyPhoneExclusive = false;
  }


  /**
   * Unlike resetData, this ignores the display switch and restores it to true.
   */
  public void resetAllData() {
    isPayOnDelivery = false;
    isOnlySeePromotion = false;
    isOnlyPhoneExclusive = false;
    isAllWorldShopping = false;
    isNeedShowGlobalShopping = true;
    isJdDelivery = false;
  }
}
