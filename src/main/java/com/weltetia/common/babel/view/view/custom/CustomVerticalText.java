/*
 * Builds a vertical stack of text cells from a JSON array under the style's key; each cell is a
 * FrameLayout holding a background view and a TextView. initView stores the style and must come
 * before update. setMultiple supplies the scale for every size, and multiple stays 0 until it is
 * called. update(String) ignores a repeated string; otherwise it clears the children and builds
 * the whole list twice in order, so the stack holds 2 × itemCount cells. Attaching sends message 0
 * to a main-looper handler, and detaching removes it.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.FlexibleProperEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/**
 * 自定义文字轮播
 */
public class CustomVerticalText extends LinearLayout implements ElementView {
    private FlexibleStyleEntity mStyleEntity;
    private float multiple;
    private int itemHeight;
    int currentItem = 0;
    int itemCount = 0;
    boolean isViewAttach;
    Handler mHandler = new TextCarouselHandler(this, Looper.getMainLooper());
    FloorEntity mFloorEntity;
    private String mCacheStr;

    public CustomVerticalText(Context context, FloorEntity floorEntity) {
        super(context);
        mFloorEntity = floorEntity;
        setOrientation(VERTICAL);
    }

    public boolean isLegal(@NonNull FloorEntity floorEntity) {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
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
    public void initView(FlexibleStyleEntity entity) {
        mStyleEntity = entity;
    }

    @Override
    public void update(@NonNull String cacheStr) {
        if(mStyleEntity == null){
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        // An identical non-empty string is ignored. Any other string replaces the cache and
        // triggers a full rebuild.
        if(TextUtils.isEmpty(mCacheStr) || !mCacheStr.equals(cacheStr)) {
            mCacheStr = cacheStr;
        } else {
            return;
        }

        removeAllViews();
        try {
            JSONObject object = new JSONObject(cacheStr);
            List<FlexibleProperEntity> items = JDJSON.parseArray(object.optString(mStyleEntity.key), FlexibleProperEntity.class);
            // itemCount is set before building so buildTextView can tell first copies from second
            // copies by the child count.
            itemCount = items.size();
            for(int i = 0; i < items.size(); i ++) {
                buildTextView(items.get(i));
            }
            // The second pass appends the same entries again: 3 items give 6 cells, in the order A
            // B C A B C.
            for(int i =0; i<items.size();i++) {
                buildTextView(items.get(i));

            }
        } catch (Throwable e) {

        }
    }

    private void buildTextView(FlexibleProperEntity data) {
        // One post per entry: only the first build of each entry posts.
        if (getChildCount() < itemCount) {
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv",mFloorEntity.p_babelId,data.expoSrv,"Babel_DIYExpo"));
        }
        FrameLayout layout = new FrameLayout(getContext());
        SimpleDraweeView bgView = new SimpleDraweeView(getContext());
        bgView.setScaleType(ImageView.ScaleType.FIT_XY);
        // bgStyle comes from the style entity, but the color or image comes from each entry: 0 is
        // transparent, 1 uses the entry's bgColor, and 2 loads the entry's bgPicUrl.
        if(mStyleEntity.bgStyle == 0){
            bgView.setImageBitmap(null);
            bgView.setBackgroundColor(Color.TRANSPARENT);
        }else if(mStyleEntity.bgStyle == 1){
            bgView.setImageBitmap(null);
            bgView.setBackgroundColor(BabelColorUtils.parseColor(data.bgColor, Color.TRANSPARENT));
        }else if(mStyleEntity.bgStyle == 2){
            bgView.setBackgroundColor(Color.TRANSPARENT);
            JDImageUtils.displayImage(data.bgPicUrl, bgView, ViewUtils.displayOptions);
        }
        layout.addView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView textView = new TextView(getContext());
        textView.setIncludeFontPadding(false);
        // setLines fixes the text height at textLine lines instead of only capping the line count.
        textView.setLines(mStyleEntity.textLine);
        textView.setTextColor(BabelColorUtils.parseColor(mStyleEntity.textColor, Color.BLACK));
        textView.getPaint().setFakeBoldText(mStyleEntity.bold==1);

        // Any alignStyle other than 0 centers the text.
        if(mStyleEntity.alignStyle == 0) {
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            textView.setGravity(Gravity.CENTER);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyleEntity.getTextSize());
        textView.setText(data.text);

        // Cell size is the entry's picture size times multiple: picHeight 60 with multiple 1.5
        // gives 90 px. With multiple left at 0, the cell has zero size.
        int height = (int) (data.picHeight * multiple);
        int width = (int) (data.picWidth * multiple);
        layout.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));

        LayoutParams lp = new LayoutParams(width, height);
        // The style's interval becomes each cell's bottom margin, scaled by the same multiple.
        lp.bottomMargin = (int) (mStyleEntity.interval * multiple);
        addView(layout, lp);
        // The listener is set on the TextView, which fills the cell's width and the computed
        // height.
        textView.setOnClickListener(new TextItemClickListener(this, data));
    }

    @Override
    public void update(@NonNull FloorEntity entity) {

    }

    @Override
    public void initView(String cacheStr) {

    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }
}
