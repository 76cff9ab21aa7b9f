/*
 * Describes one navigation tab: its name, images, size, colors, ids and a jump target. It can
 * travel through a Parcel, and it can pull a BabelRNEntity out of the jump's "doge" parameter,
 * caching it and handing it out only when it is built in or allowed to download; downJsBundle uses
 * that entity to start a download.
 */
package com.weltetia.common.babel.model.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babelrn.utils.BabelRNUtils;
import com.weltetia.common.babelrn.entity.BabelRNEntity;

public class NavigationEntity implements Parcelable {
    public String name;
    public BabelJumpEntity jump;
    public String tabDefaultImage;
    public String tabSelectedImage;
    public int width;
    public int height;
    public String p_backgroundColor;
    public String p_activityId;
    public String p_pageId;
    public String p_backgroundImgUrl;
    private int count = 0;
    public BabelRNEntity p_babelRNEntity;

    public NavigationEntity() {

    }

    /**
     * Reads fields in the order writeToParcel writes them; fields that are not written, such as
     * jump, stay at their defaults.
     */
    NavigationEntity(Parcel in) {
        name = in.readString();
        tabDefaultImage = in.readString();
        tabSelectedImage = in.readString();
        width = in.readInt();
        height = in.readInt();
        p_backgroundColor = in.readString();
        p_activityId = in.readString();
        p_pageId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(tabDefaultImage);
        dest.writeString(tabSelectedImage);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(p_backgroundColor);
        dest.writeString(p_activityId);
        dest.writeString(p_pageId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NavigationEntity> CREATOR = new Creator<NavigationEntity>() {
        @Override
        public NavigationEntity createFromParcel(Parcel in) {
            return new NavigationEntity(in);
        }

        @Override
        public NavigationEntity[] newArray(int size) {
            return new NavigationEntity[size];
        }
    };

    public String getDes() {
        // Returns an empty string, not null, when there is no jump.
        return jump != null ? jump.des : "";
    }

    /**
     * 检测是否为rn
     */
    public BabelRNEntity getRNRntity() {
        // Parsing runs only while nothing is cached, so a parsed entity is kept even if it fails
        // the check below; a missing or empty doge value and any parse exception leave the cache
        // null.
        if (p_babelRNEntity == null && jump != null) {
            try {
                String doge = "";
                Object dogeObj = jump.getParamValue("doge");
                if (dogeObj != null) {
                    doge = dogeObj.toString();
                }
                if (!TextUtils.isEmpty(doge)) {
                    p_babelRNEntity = JDJSON.parseObject(doge, BabelRNEntity.class);
                }
            } catch (Exception e) {
            }
        }
        if (p_babelRNEntity != null && (p_babelRNEntity.isBuildIn() || p_babelRNEntity.isLegalToDownLoad())) {
            return p_babelRNEntity;
        }
        return null;
    }

    public String getParamValue(String key) {
        String value = null;
        try {
            if (jump != null) {
                // A value that is not a String throws on the cast, the exception is swallowed, and
                // the result is null.
                value = (String) jump.getParamValue(key);
            }
        } catch (Exception e) {
        }
        return value;
    }

    public void downJsBundle(Context context) {
        BabelRNEntity entity= getRNRntity();
        // getRNRntity also returns built-in entities, so this check limits the download to
        // entities allowed to download.
        if(entity!=null&&entity.isLegalToDownLoad()){
            BabelRNUtils.download(context, entity.jsUrl, entity.moduleName, entity.jsBundleName, entity.activityId);
        }
    }

}
