package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

//服务端返回结果中公共信息的封装
public class SerResult<T> implements Parcelable {
    //返回信息的控制字段
    public boolean success;
    public String code = "";
    public String memo = "";
    public int total;//总数量，用于有列表功能的接口
    public T data;//对象的数据字段
    public Object extra;//额外数据，用于非常特殊的接口

    public SerResult() {
    }

    /**
     * Only success, code, memo and total go through the parcel. data and extra are
     * never written, so they come back null.
     */
    protected SerResult(Parcel in) {
        success = in.readByte() != 0;
        code = in.readString();
        memo = in.readString();
        total = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // success is stored as a 0/1 byte.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(code);
        dest.writeString(memo);
        dest.writeInt(total);

    }

    public static final Creator<SerResult> CREATOR = new SerResultParcelCreator();


}
