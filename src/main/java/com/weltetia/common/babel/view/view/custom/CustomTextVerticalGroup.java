/*
 * Stacks text tiles in a vertical LinearLayout, styled from the FlexibleStyleEntity as in the
 * horizontal group. Each tile is a FrameLayout with a background SimpleDraweeView under a
 * full-size TextView. update parses the array under the style's key and builds every item twice in
 * a row. Attaching sends message 0 to VerticalTextHandler at once and detaching removes it;
 * isLegal always returns false.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.FlexibleProperEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

import org.json.JSONObject;

public class CustomTextVerticalGroup extends LinearLayout implements ElementView {

    private String mCacheStr;
    private int itemHeight;
    FlexibleStyleEntity mStyleEntity;
    int currentItem = 0;
    /**
     * Number of parsed items; after a successful update the layout holds twice this many children.
     */
    int itemCount = 0;

    /**
     * Starts at 0, so tiles are 0 by 0 until setMultiple is called.
     */
    float multiple;
    boolean isViewAttach;
    Handler mHandler;
    
    FloorEntity mFloorEntity;

    public CustomTextVerticalGroup(final Context context,FloorEntity floorEntiy) {
        super(context);
    	this.mFloorEntity=floorEntiy;
        setOrientation(VERTICAL);
        mHandler = new VerticalTextHandler(this, Looper.getMainLooper());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sent without delay on each attach, and removed again on detach.
        mHandler.sendEmptyMessage(0);
        isViewAttach = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeMessages(0);
        isViewAttach = false;
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        mStyleEntity = flexibleStyleEntity;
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
                // Set before any tile is built, so it counts the items even if building then
                // fails.
                itemCount = list.size();
                // The items are added twice
                for (FlexibleProperEntity entity : list) {
                    buildTextView(entity);
                }
                // The second pass appends the same items again in order: items A, B, C give
                // children A, B, C, A, B, C.
                for (int i = 0; i < list.size(); i++) {
                    buildTextView(list.get(i));
                }
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Builds one tile and appends it below the existing children; the style must be set, since
     * this method reads mStyleEntity throughout.
     */
    private void buildTextView(FlexibleProperEntity entity) {
        final FrameLayout frameLayout = new FrameLayout(getContext());
        final SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // bgStyle 0 is transparent, 1 uses the item's bgColor and 2 loads bgPicUrl; any other
        // value sets no background.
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
        textView.setLines(mStyleEntity.textLine);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // bold == 0 turns fake bold on; any other value leaves it off.
        textView.getPaint().setFakeBoldText(mStyleEntity.bold == 0);
        if (mStyleEntity.alignStyle == 0) {
            textView.setGravity(Gravity.LEFT);
        } else if (mStyleEntity.alignStyle == 1) {
            textView.setGravity(Gravity.CENTER);
        }
        textView.setText(entity.text);
        FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(textView, tlp);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams((int)(entity.picWidth * multiple), (int)(entity.picHeight * multiple));
        // Every tile gets the interval as top margin, the first one included: interval 10 with
        // multiple 2 puts 20 above each tile.
        lp2.topMargin = (int)(mStyleEntity.interval * multiple);
        addView(frameLayout,lp2);
        textView.setOnClickListener(new VerticalTextClickListener(this, entity));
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

	/**
	 * Always returns false, whatever entity is passed.
	 */
	public boolean isLegal(@NonNull FloorEntity entity) {
		return false;
	}
}
