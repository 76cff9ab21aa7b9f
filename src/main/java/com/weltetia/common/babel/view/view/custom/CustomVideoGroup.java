/*
 * Places each entry that has a video URL at its own absolute spot in a frame, from a JSON payload.
 * Each entry gets a cover image with a video player stacked on top. The x, y, w and h of the entry
 * are multiplied by the public field multiple to get pixel bounds. initView(FlexibleStyleEntity)
 * must supply the style, whose key picks the array out of the payload.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.view.view.BabelVideoPlayerView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomVideoGroup extends FrameLayout implements ElementView {

    private List<CustomerChildEntity> mList = new ArrayList<>();

    private FloorEntity mFloorEntity;
    private FlexibleStyleEntity mFlexibleStyleEntity;
    private String mCacheStr;
    public CustomVideoGroup(Context context, FloorEntity entity) {
        super(context);
        mFloorEntity = entity;
    }

    @Override
    public void initView(FlexibleStyleEntity styleEntity) {
        mFlexibleStyleEntity = styleEntity;
    }

    /**
     * Only checks that the style-entity overload already ran. It builds nothing.
     */
    @Override
    public void initView(String data) {
        if(mFlexibleStyleEntity==null){
            throw  new IllegalStateException("Can't call updateBelt before initView");
        }

    }

    @Override
    public void update(@NonNull String data) {
        try {
            // The payload is cached before parsing. A repeat, even one that failed before, is
            // ignored, and the current children are left in place.
            if(!TextUtils.isEmpty(mCacheStr)&&mCacheStr.equals(data))
                return;
            else
                mCacheStr = data;
            JSONObject jsonObject = new JSONObject(data);
            List<CustomerChildEntity> tempList = JDJSON.parseArray(jsonObject.optString(mFlexibleStyleEntity.key), CustomerChildEntity.class);
            // Cleared after the JSON and the array parse, so a bad payload keeps the old list.
            mList.clear();
            for (CustomerChildEntity childEntity : tempList) {
                if(!TextUtils.isEmpty(childEntity.videoUrl))
                    mList.add(childEntity);
            }
            // Each accepted update rebuilds all children from scratch.
            removeAllViews();

            for (CustomerChildEntity childEntity : mList) {

                // One exposure event is posted for each video entry on every rebuild. It carries
                // the floor's babel id and the entry's expoSrv.
                EventBus.getDefault().post(new ExpoEvent("send_expo_srv", mFloorEntity.p_babelId, childEntity.expoSrv,"Babel_DIYExpo"));

                SimpleDraweeView iv = new SimpleDraweeView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // Sizes are scaled and then truncated by the int cast. With w = 100 and multiple =
                // 1.5 the width is 150 px, and 1.7 * 1.5 = 2.55 gives 2.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (childEntity.w*multiple), (int) (childEntity.h*multiple));
                params.topMargin = (int) (childEntity.y*multiple);
                params.leftMargin = (int) (childEntity.x*multiple);
                addView(iv,
                        params);
                JDImageUtils.displayImage(childEntity.pictureUrl,iv,ViewUtils.displayOptions);

                // Uses the same scaled bounds as the image. The player is added second, so it
                // draws above the cover.
                params = new FrameLayout.LayoutParams((int) (childEntity.w*multiple), (int) (childEntity.h*multiple));
                params.topMargin = (int) (childEntity.y*multiple);
                params.leftMargin = (int) (childEntity.x*multiple);
                BabelVideoPlayerView videoView = new BabelVideoPlayerView(getContext());
                addView(videoView
                        ,params);

                // The floor entity is shared by every player, so its videoEntity must be set right
                // before each update call. The last entry's value is the one left on the floor.
                mFloorEntity.videoEntity = VideoEntityParser.toVideoEntity(childEntity);

                videoView.update(mFloorEntity);
            }


        } catch (Exception e) {
        }
    }

    @Override
    public void update(@NonNull FloorEntity data) {

    }

    public float multiple;
    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

}
