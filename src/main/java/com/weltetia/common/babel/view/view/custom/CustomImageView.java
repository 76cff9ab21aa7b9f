/*
 * Shows one picture chosen from a JSON string and makes it clickable. After initView stores the
 * style entity, update posts an exposure event, parses the object under the style's key into a
 * CustomerChildEntity, loads its pictureUrl and attaches a click listener for it. All of this is
 * skipped when the string equals the last accepted one.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class CustomImageView extends SimpleDraweeView implements ElementView {
    FloorEntity mFloorEntity;

    public CustomImageView(Context context, FloorEntity entity) {
        // The cast selects the AttributeSet constructor; the floor is assigned after the
        // constructor chain completes.
        this(context, (AttributeSet) null);
        this.mFloorEntity = entity;
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private FlexibleStyleEntity mFlexibleStyleEntity;
    private String mCacheStr;

    @Override
    public void initView(FlexibleStyleEntity entity) {
        mFlexibleStyleEntity = entity;
    }

    @Override
    public void initView(String json) {

    }

    @Override
    public void update(@NonNull FloorEntity entity) {

    }

    @Override
    public void update(@NonNull String str) {
        if (mFlexibleStyleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        // An empty cache always passes, so repeated empty strings repost the exposure event on
        // every call.
        if (TextUtils.isEmpty(mCacheStr) || !mCacheStr.equals(str)) {
            mCacheStr = str;
            // The event is sent before the string is checked or parsed, so it is posted even for
            // an empty or malformed string.
            EventBus.getDefault().post(new ExpoEvent(
                    "send_expo_srv",
                    mFloorEntity.p_babelId,
                    mFlexibleStyleEntity.expoSrv,
                    "Babel_DIYExpo"));

            if (TextUtils.isEmpty(str)) {
                setImageDrawable(null);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    final CustomerChildEntity childEntity = JDJSON.parseObject(jsonObject.optString(mFlexibleStyleEntity.key), CustomerChildEntity.class);
                    // Source "0" loads without display options but with an ImageLoadCallback on
                    // this view; other sources use the shared display options and pass false.
                    if ("0".equals(mFlexibleStyleEntity.source)) {
                        JDImageUtils.displayImage(childEntity.pictureUrl, this, null, new ImageLoadCallback(this));
                    } else {
                        JDImageUtils.displayImage(childEntity.pictureUrl, this, ViewUtils.displayOptions, false);
                    }
                    setOnClickListener(new ImageClickListener(this, childEntity));

                } catch (Exception e) {
                    // Resetting the cache lets the same string be retried. Clearing the picture
                    // and the listener leaves no stale click target behind.
                    mCacheStr = null;
                    setImageDrawable(null);
                    setOnClickListener(null);
                }

            }
        }
    }


}
