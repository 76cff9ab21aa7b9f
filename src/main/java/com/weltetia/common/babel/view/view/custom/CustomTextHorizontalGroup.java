/*
 * Places text tiles at absolute positions inside a FrameLayout. update parses the array under the
 * style's key and builds one tile per item: a FrameLayout holding a background SimpleDraweeView
 * under a full-size TextView. Each tile is sized by picWidth and picHeight and offset by left and
 * up, all times multiple. Background mode, text colour, line count, boldness and alignment come
 * from the style and are the same for every tile.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.model.entity.FlexibleProperEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

import org.json.JSONObject;

public class CustomTextHorizontalGroup extends FrameLayout implements ElementView {

    private String mCacheStr;
    /**
     * Starts at 0, so tiles are 0 by 0 until setMultiple is called.
     */
    private float multiple;
    private FlexibleStyleEntity mStyleEntity;
    
    FloorEntity mFloorEntity;
    public CustomTextHorizontalGroup(final Context context,FloorEntity floorEntiy) {
        super(context);
    	this.mFloorEntity=floorEntiy;
    }

    @Override
    public void initView(FlexibleStyleEntity styleEntity) {
        mStyleEntity = styleEntity;
    }

    @Override
    public void update(@NonNull String babelId) {
        if (mStyleEntity == null) throw new IllegalStateException("Can't call updateBelt before initView");
        boolean isChanged = TextUtils.isEmpty(mCacheStr) || !mCacheStr.equals(babelId);
        if (isChanged) {
            mCacheStr = babelId;
            // Cleared before parsing, so a failure leaves only the tiles built before it.
            removeAllViews();
            // Any Throwable is ignored and mCacheStr keeps the string, so the same string is not
            // retried.
            try {
                JSONObject json = new JSONObject(babelId);
                List<FlexibleProperEntity> list = JDJSON.parseArray(json.optString(mStyleEntity.key), FlexibleProperEntity.class);
                for (FlexibleProperEntity entity : list) {
                	final FrameLayout frameLayout = new FrameLayout(getContext());
                	final SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // bgStyle 0 is transparent, 1 uses the item's bgColor and 2 loads bgPicUrl;
                    // any other value sets no background.
                    if (mStyleEntity.bgStyle == 0) {
                        imageView.setImageBitmap(null);
                        imageView.setBackgroundColor(Color.TRANSPARENT);
                    } else if (mStyleEntity.bgStyle == 1) {
                        imageView.setImageBitmap(null);
                        imageView.setBackgroundColor(BabelColorUtils.parseColor(entity.bgColor, Color.TRANSPARENT));
                    } else if (mStyleEntity.bgStyle == 2) {
                        imageView.setBackgroundColor(Color.TRANSPARENT);
                        JDImageUtils.displayImage(entity.bgPicUrl, imageView, ViewUtils.displayOptions);
                    }
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    frameLayout.addView(imageView, lp);
                    final TextView textView = new TextView(getContext());
                    textView.setTextColor(BabelColorUtils.parseColor(mStyleEntity.textColor, Color.BLACK));
                    // setLines fixes the height at textLine lines, and longer text ends in an
                    // ellipsis.
                    textView.setLines(mStyleEntity.textLine);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // bold == 0 turns fake bold on; any other value leaves it off.
                    textView.getPaint().setFakeBoldText(mStyleEntity.bold == 0);
                    // Any alignStyle other than 0 or 1 keeps the TextView's default gravity.
                    if (mStyleEntity.alignStyle == 0) {
                        textView.setGravity(Gravity.LEFT);
                    } else if (mStyleEntity.alignStyle == 1) {
                        textView.setGravity(Gravity.CENTER);
                    }
                    textView.setText(entity.text);
                    LayoutParams tlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    frameLayout.addView(textView, tlp);
                    // With multiple 0.5, picWidth 200 and left 30 give width 100 and leftMargin
                    // 15.
                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((int)(entity.picWidth * multiple), (int)(entity.picHeight * multiple));
                    lp2.leftMargin = (int)(entity.left * multiple);
                    lp2.topMargin = (int)(entity.up * multiple);
                    addView(frameLayout,lp2);
                    // The TextView is full-size and added last, so it covers the tile and receives
                    // its taps.
                    textView.setOnClickListener(new TextClickListener(this, entity));
                }
            } catch (Throwable e) {

            }
        }
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    @Override
    public void initView(String property) {

    }

    @Override
    public void update(@NonNull FloorEntity property) {

    }


}
