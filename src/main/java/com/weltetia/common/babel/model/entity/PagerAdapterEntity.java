/*
 * Carries the settings a menu pager needs: colors, heights, the refresh flag, the fragment
 * manager, the host fragment and the navigation list. Only the two colors, the two heights and the
 * refresh flag go through a Parcel, so the other fields come back with their defaults after
 * unparceling.
 */
package com.weltetia.common.babel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;

import com.weltetia.cleanmvp.ui.BaseFragment;

import java.util.List;

/**
 * 菜单跳转列表信息
 *
 */
public class PagerAdapterEntity implements Parcelable {
    public String titleBgColor;
    public String tabBgColor;
    public String babelId;
    public int firstPosition;

    public int immersiveHeight = 0;
    public int tabHeight = 0;
    public boolean needPullRefresh = true;

    public FragmentManager fm;
    public BaseFragment fragment;
    public List<NavigationEntity> list;

    public PagerAdapterEntity() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; needPullRefresh comes back true for any
     * nonzero byte.
     */
    protected PagerAdapterEntity(Parcel in) {
        titleBgColor = in.readString();
        tabBgColor = in.readString();
        immersiveHeight = in.readInt();
        tabHeight = in.readInt();
        needPullRefresh = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titleBgColor);
        dest.writeString(tabBgColor);
        dest.writeInt(immersiveHeight);
        dest.writeInt(tabHeight);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (needPullRefresh ? 1 : 0));
    }

    public static final Creator<PagerAdapterEntity> CREATOR = new Creator<PagerAdapterEntity>() {
        @Override
        public PagerAdapterEntity createFromParcel(Parcel in) {
            return new PagerAdapterEntity(in);
        }

        @Override
        public PagerAdapterEntity[] newArray(int size) {
            return new PagerAdapterEntity[size];
        }
    };

}
