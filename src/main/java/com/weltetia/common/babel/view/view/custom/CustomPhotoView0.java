/*
 * Places picture items at absolute positions inside a FrameLayout. initView(FlexibleStyleEntity)
 * stores the style, and the style's key names the JSON array in the string given to update. update
 * parses that array, keeps only items with a non-empty pictureUrl, and rebuilds one
 * SimpleDraweeView per item, scaled by multiple. The last string is cached, so passing the same
 * string again does nothing.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.FlexiblePicEntity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomPhotoView0 extends FrameLayout implements ElementView {
    private String mCacheStr;
    private JDDisplayImageOptions displayOptions
            = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(null);
    private List<FlexiblePicEntity> mList = new ArrayList<FlexiblePicEntity>();
    /**
     * Starts at 0, so every image is 0 by 0 until setMultiple is called with a positive factor.
     */
    public float multiple;
    private FlexibleStyleEntity mFlexibleStyleEntity;
    
    FloorEntity mFloorEntity;
    public CustomPhotoView0(final Context context,FloorEntity floorEntiy) {
        super(context);
    	this.mFloorEntity=floorEntiy;
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        mFlexibleStyleEntity = flexibleStyleEntity;
    }

    @Override
    public void update(@NonNull String babelId) {
        try {
            // True when nothing is cached or the string differs, so a second call with the same
            // string skips all work.
            boolean isChanged = TextUtils.isEmpty(mCacheStr) || !mCacheStr.equals(babelId);
            if (isChanged) {
                // Cached before parsing; cleared again if parsing fails, so such a string is
                // retried when passed again.
                mCacheStr = babelId;
                JSONObject json = new JSONObject(babelId);
                mList.clear();
                // A null list makes the loop below throw, which lands in the catch. The same
                // happens if initView(FlexibleStyleEntity) has not run, because key is then read
                // from a null style.
                List<FlexiblePicEntity> list = JDJSON.parseArray(json.optString(mFlexibleStyleEntity.key), FlexiblePicEntity.class);
                for (FlexiblePicEntity entity : list) {
                    if (!TextUtils.isEmpty(entity.pictureUrl)) {
                        mList.add(entity);
                    }
                }
                removeAllViews();
                for (final FlexiblePicEntity entity : mList) {
                	SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                    // With multiple 1.5, an item with w 100 and x 33 gets width 150 and leftMargin
                    // 49, because the int cast truncates 49.5.
                    LayoutParams lp = new LayoutParams((int)(entity.w * multiple), (int)(entity.h * multiple));
                    lp.topMargin = (int)(entity.y * multiple);
                    lp.leftMargin = (int)(entity.x * multiple);
                    imageView.setLayoutParams(lp);
                    addView(imageView);
                    JDImageUtils.displayImage(entity.pictureUrl,imageView,displayOptions);
                    imageView.setOnClickListener(new PhotoClickListener(this, entity));
                }
            }
        } catch (Exception e) {
            // Any failure leaves no pictures at all rather than a partial set.
            mCacheStr = null;
            mList.clear();
            removeAllViews();
        }
    }


    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    @Override
    public void initView(String property) {
        // Only checks that the style is set: it throws IllegalStateException otherwise and changes
        // nothing.
        if (mFlexibleStyleEntity == null) throw new IllegalStateException("Can't call updateBelt before initView");
    }

    @Override
    public void update(@NonNull FloorEntity property) {

    }

}
