/*
 * Groups the discount options for a charge: code, jingdouBanlance and its usage limits, jingdou
 * and coupon switches, openPay and payConfig, password flags, available and unavailable coupons,
 * dongFree, the real-name flag and realNameUrl, and sends them through a Parcel. writeToParcel and
 * the parcel constructor handle all seventeen fields in declaration order. Booleans travel as one
 * byte each, and nested types go through their own creators, so both methods must change together.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RscFavourableInfo  implements Parcelable {
  ///编码
  public String code;
  ///  京豆余额
  public int jingdouBanlance;
  ///最低面值
  public int minifaceAmount;
  /// 最大可用
  public int maxUse;
  ///最大比例
  public double maxRate;
  ///已用京豆个数
  public int usedJingdouCount;
  ///  京豆开关
  public boolean jingdouSwitch;
  ///  优惠券开关
  public boolean couponSwitch;
  ///  支付方式标识
  public String openPay;
  /// 支付配置信息
  public PayConfigBean payConfig;
  ///  长密码是否启动
  public boolean longPwdActive;
  ///  短密码是否启动
  public boolean shortPwdActive;
  ///  可用优惠券
  public ArrayList<Coupons> availableCoupons;
  ///  不可用优惠券
  public ArrayList<Coupons> unavailableCoupons;
  ///  是否显示免密支付
  public boolean dongFree;
  /// 是否需要实名认证
  public boolean needRNForJingdou;
  ///实名认证链接
  public String realNameUrl;

  /**
   * Payment endpoint settings held as four strings; being Parcelable lets the outer class store it
   * with writeParcelable.
   */
  public static class PayConfigBean  implements Parcelable {
    public String submitKey;
    public String functionId;
    public String url;
    public String openUrl;

      @Override
      public int describeContents() {
          return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
          dest.writeString(this.submitKey);
          dest.writeString(this.functionId);
          dest.writeString(this.url);
          dest.writeString(this.openUrl);
      }

      public PayConfigBean() {
      }

      /**
       * Reads the four strings in the order writeToParcel wrote them.
       */
      protected PayConfigBean(Parcel in) {
          this.submitKey = in.readString();
          this.functionId = in.readString();
          this.url = in.readString();
          this.openUrl = in.readString();
      }

      public static final Creator<PayConfigBean> CREATOR = new Creator<PayConfigBean>() {
          @Override
          public PayConfigBean createFromParcel(Parcel source) {
              return new PayConfigBean(source);
          }

          @Override
          public PayConfigBean[] newArray(int size) {
              return new PayConfigBean[size];
          }
      };
  }

  public RscFavourableInfo() {
  }

  /**
   * Reads each field in write order; a boolean is true for any nonzero byte. readParcelable
   * rebuilds payConfig with PayConfigBean's class loader, and both coupon lists are rebuilt
   * through Coupons.CREATOR to match writeTypedList.
   */
  protected RscFavourableInfo(Parcel in) {
      this.code = in.readString();
      this.jingdouBanlance = in.readInt();
      this.minifaceAmount = in.readInt();
      this.maxUse = in.readInt();
      this.maxRate = in.readDouble();
      this.usedJingdouCount = in.readInt();
      this.jingdouSwitch = in.readByte() != 0;
      this.couponSwitch = in.readByte() != 0;
      this.openPay = in.readString();
      this.payConfig = in.readParcelable(PayConfigBean.class.getClassLoader());
      this.longPwdActive = in.readByte() != 0;
      this.shortPwdActive = in.readByte() != 0;
      this.availableCoupons = in.createTypedArrayList(Coupons.CREATOR);
      this.unavailableCoupons = in.createTypedArrayList(Coupons.CREATOR);
      this.dongFree = in.readByte() != 0;
      this.needRNForJingdou = in.readByte() != 0;
      this.realNameUrl = in.readString();
  }

  public static final Creator<RscFavourableInfo> CREATOR = new Creator<RscFavourableInfo>() {
      @Override
      public RscFavourableInfo createFromParcel(Parcel in) {
          return new RscFavourableInfo(in);
      }

      @Override
      public RscFavourableInfo[] newArray(int size) {
          return new RscFavourableInfo[size];
      }
  };

  @Override
  public int describeContents() {
      return 0;
  }

  /**
   * Booleans are written as 1 or 0. writeParcelable stores payConfig together with its class name,
   * while writeTypedList stores only the coupon contents, so the reader must supply
   * Coupons.CREATOR.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.code);
      dest.writeInt(this.jingdouBanlance);
      dest.writeInt(this.minifaceAmount);
      dest.writeInt(this.maxUse);
      dest.writeDouble(this.maxRate);
      dest.writeInt(this.usedJingdouCount);
      dest.writeByte(this.jingdouSwitch ? (byte) 1 : (byte) 0);
      dest.writeByte(this.couponSwitch ? (byte) 1 : (byte) 0);
      dest.writeString(this.openPay);
      dest.writeParcelable(this.payConfig, flags);
      dest.writeByte(this.longPwdActive ? (byte) 1 : (byte) 0);
      dest.writeByte(this.shortPwdActive ? (byte) 1 : (byte) 0);
      dest.writeTypedList(this.availableCoupons);
      dest.writeTypedList(this.unavailableCoupons);
      dest.writeByte(this.dongFree ? (byte) 1 : (byte) 0);
      dest.writeByte(this.needRNForJingdou ? (byte) 1 : (byte) 0);
      dest.writeString(this.realNameUrl);
  }
}
