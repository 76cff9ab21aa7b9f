/*
 * Lays out a group of pictures at absolute positions from a JSON array. initView stores the style
 * entity. update parses the list under the style's key, then for each kept entry posts an exposure
 * event and adds a SimpleDraweeView sized and offset by its values times multiple, optionally
 * wrapped by PuzzleHelper. It then loads the entry's picture and sets a click listener. Rebuilds
 * happen only when the string changes, and every exception in update is swallowed.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomPhotoGroup extends FrameLayout implements ElementView {


    private FlexibleStyleEntity mFlexibleStyleEntity;
    private String mCacheStr;
    /**
     * Keeps the current image while a new one loads and shows nothing when loading fails.
     */
    private JDDisplayImageOptions imageOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(null);

    private String eventId;

    public float multiple;

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    FloorEntity mFloorEntity;

    public CustomPhotoGroup(Context context, FloorEntity entity) {
        super(context);
        this.mFloorEntity = entity;

    }

    @Override
    public void initView(FlexibleStyleEntity entity) {
        mFlexibleStyleEntity = entity;
        eventId = "";

    }

    @Override
    public void initView(String json) {
        // This overload only checks that the style entity was set and does no other work.
        if (mFlexibleStyleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
    }

    private List<CustomerChildEntity> mList = new ArrayList<>();

    @Override
    public void update(@NonNull FloorEntity entity) {
    }

    @Override
    public void update(@NonNull String str) {

        try {
            // The cache is updated before parsing, so a string that fails is not retried on later
            // calls with the same value.
            if (TextUtils.isEmpty(mCacheStr) || !mCacheStr.equals(str)) {
                mCacheStr = str;

                JSONObject json = new JSONObject(str);

                mList.clear();

                List<CustomerChildEntity> entityList = JDJSON.parseArray(json.optString(mFlexibleStyleEntity.key), CustomerChildEntity.class);

                for (CustomerChildEntity entity : entityList) {
                    mList.add(entity);
                }

                // Views are cleared only after parsing succeeds, so malformed JSON leaves the
                // previous pictures in place.
                removeAllViews();
                for (int i = 0; i < mList.size(); i++) {
                    CustomerChildEntity entity = mList.get(i);
                    // With bgColorStyle 0, an entry without a picture is dropped entirely: it gets
                    // no view and no exposure event. Other styles keep such entries.
                    if (mFlexibleStyleEntity.bgColorStyle == 0 && StringUtil.isEmpty(entity.pictureUrl)) {
                        continue;
                    }
                    EventBus.getDefault().post(new ExpoEvent(
                            "send_expo_srv",
                            mFloorEntity.p_babelId,
                            entity.expoSrv,
                            "Babel_DIYExpo"));
                    SimpleDraweeView view = new SimpleDraweeView(getContext());
                    // For example, w 200, h 100, x 10 and y 20 with multiple 0.5 give a 100 by 50
                    // view at left 5, top 10. multiple stays 0 until setMultiple is called.
                    int groupItemWidth = (int) (entity.w * multiple);
                    int groupItemHeight = (int) (entity.h * multiple);
                    LayoutParams layoutParams = new LayoutParams(groupItemWidth, groupItemHeight);
                    layoutParams.topMargin = (int) (entity.y * multiple);
                    layoutParams.leftMargin = (int) (entity.x * multiple);
                    view.setLayoutParams(layoutParams);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The puzzle container is added with the same params. The index i matches the
                    // entry's place in entityList, because every parsed entry is copied into mList
                    // in order.
                    if (mFlexibleStyleEntity.picPuzzle.equals("1")) {
                        // puzzle pictures are added through a wrapping container
                        PuzzleHelper.PuzzleResult puzzleResult = PuzzleHelper.createPuzzle(view, getContext());
                        PuzzleHelper.bindPuzzle(mFloorEntity, mFlexibleStyleEntity, puzzleResult.getPuzzleView(), i, layoutParams.width, layoutParams.height, entityList);
                        addView(puzzleResult.getItemView(), layoutParams);
                    } else {
                        // The plain view already carries its layout params from setLayoutParams
                        // above.
                        addView(view);
                    }
                    // In both branches the image and the click listener go on the inner drawee
                    // view.
                    JDImageUtils.displayImage(entity.pictureUrl, view, imageOptions);
                    view.setOnClickListener(new PhotoClickListener(this, entity));
                }
            }
        } catch (Exception e) {
        }

    }


}
