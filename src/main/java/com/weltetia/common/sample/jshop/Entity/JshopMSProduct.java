/*
 * Adds timing and status fields to a Product and derives a ButtonStatus code from them in
 * createStauts. It writes that state, including the ButtonStatus, to a Parcel.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.entity.Product;
import com.weltetia.common.sample.jshop.utils.ButtonStatus;

/**
 * 秒杀商品数据
 */
public class JshopMSProduct extends Product implements Parcelable{


    public int status;
    public int subStatus;
    public long serverTime;

    public boolean mHasStart = false;
    public String promotionId = "";
    public int position = 0;
    public boolean isOver = false;
    public ButtonStatus mBtnStatus = new ButtonStatus();

    public JshopMSProduct() {
        super();
    }

    protected JshopMSProduct(Parcel in) {
        status = in.readInt();
        subStatus = in.readInt();
        serverTime = in.readLong();
        mHasStart = in.readByte() != 0;
        promotionId = in.readString();
        position = in.readInt();
        isOver = in.readByte() != 0;
        // ButtonStatus's own class loader is passed so the nested parcelable's class can be found
        // when it is read back.
        mBtnStatus = in.readParcelable(ButtonStatus.class.getClassLoader());
    }



    /**
     * Picks one code by priority: mHasStart wins over isOver, which wins over subStatus. A started
     * item gets 11004 only when status is 0, and 11005 otherwise. An unstarted item that is over
     * also gets 11005. Otherwise subStatus 1 gives 11003 and any other value gives 11002. Example:
     * mHasStart false, isOver false and subStatus 2 give 11002.
     */
    public void createStauts() {

        if (mHasStart) {
            if (status == 0)
                mBtnStatus.setStatus(11004);
            else
                mBtnStatus.setStatus(11005);
        } else if (isOver) {
            mBtnStatus.setStatus(11005);
        } else if (subStatus == 1) {
            mBtnStatus.setStatus(11003);
        } else {
            mBtnStatus.setStatus(11002);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(subStatus);
        dest.writeLong(serverTime);
        dest.writeByte(mHasStart ? (byte) 1 : (byte) 0);
        dest.writeString(promotionId);
        dest.writeInt(position);
        dest.writeByte(isOver ? (byte) 1 : (byte) 0);
        dest.writeParcelable(mBtnStatus, flags);
    }

    public static final Parcelable.Creator<JshopMSProduct> CREATOR = new JshopMSProductCreator();
}
