/*
 * Shows a block of text over a background defined by a FlexibleStyleEntity, and reads the text and
 * its click target from a JSON cache string. initView builds the background view and the TextView,
 * and it must run before update, which throws otherwise. update(String) skips a repeated string,
 * posts an exposure event, sets the text from the style's key and installs a JumpClickListener
 * built from the object under jumpKey.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 自定义文本组件
 */
public class CustomTextView extends FrameLayout implements ElementView {
    FloorEntity mFloorEntity;
    private SimpleDraweeView backgroundView;
    private TextView mTextView;
    private FlexibleStyleEntity mFlexibleStyleEntity;
    private String mCacheStr;
    public CustomTextView(Context context, FloorEntity floorEntity) {
        super(context);
        mFloorEntity = floorEntity;
    }

    @Override
    public void initView(FlexibleStyleEntity entity) {
        mFlexibleStyleEntity = entity;
        backgroundView = new SimpleDraweeView(getContext());
        // bgStyle picks the background: 0 is transparent, 1 is bgColor with transparent as the
        // parse fallback, and 2 is an image from bgPicUrl. Any other value leaves the view as
        // created.
        if(entity.bgStyle == 0){
            backgroundView.setImageBitmap(null);
            backgroundView.setBackgroundColor(Color.TRANSPARENT);
        }else if(entity.bgStyle == 1){
            backgroundView.setImageBitmap(null);
            backgroundView.setBackgroundColor(BabelColorUtils.parseColor(entity.bgColor, Color.TRANSPARENT));
        }else if(entity.bgStyle == 2){
            backgroundView.setBackgroundColor(Color.TRANSPARENT);
            JDImageUtils.displayImage(entity.bgPicUrl, backgroundView, ViewUtils.displayOptions);
        }
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextView = new TextView(getContext());
        mTextView.setIncludeFontPadding(false);
        // At least one line is allowed, so a textLine of 0 or below still shows one line.
        int line = Math.max(entity.textLine,1);
        // alignStyle 0 aligns left and centers vertically, and 1 centers fully. Any other value
        // keeps the TextView's default gravity.
        if(entity.alignStyle == 0){
            mTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }else if(entity.alignStyle == 1) {
            mTextView.setGravity(Gravity.CENTER);
        }
        mTextView.getPaint().setFakeBoldText(entity.bold==1);
        mTextView.setMaxLines(line);
        int defaultColor = Color.BLACK;
        // source "1" changes the fallback text color used with textColor from black to red.
        if("1".equals(entity.source)){
            defaultColor = Color.RED;
        }
        mTextView.setTextColor(BabelColorUtils.parseColor(entity.textColor, defaultColor));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, entity.getTextSize());
        // The 0.9 multiplier draws the lines closer together.
        mTextView.setLineSpacing(0, 0.9f);
        addView(mTextView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void update(@NonNull String cacheStr) {
        if(mFlexibleStyleEntity == null){
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        // An identical non-empty string returns before any work, so the exposure event is posted
        // once for each new string.
        if(TextUtils.isEmpty(mCacheStr)||!mCacheStr.equals(cacheStr)) {
            mCacheStr = cacheStr;
        } else {
            return;
        }
        // The exposure event is posted before parsing, so it is sent even when the string is not
        // valid JSON.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv",mFloorEntity.p_babelId,mFlexibleStyleEntity.expoSrv,"Babel_DIYExpo"));
        try {
            JSONObject object = new JSONObject(cacheStr);
            mTextView.setText(object.optString(mFlexibleStyleEntity.key));
            // An exception at any step ends the update silently. Steps that ran before it keep
            // their effect, so the new text can end up beside the previous click listener.
            JumpEntity jumpEntity = JDJSON.parseObject(object.optString(mFlexibleStyleEntity.jumpKey), JumpEntity.class);
            setOnClickListener(new JumpClickListener(this, jumpEntity));
        }catch(Exception e){

        }
    }

    @Override
    public void update(@NonNull FloorEntity entity) {

    }

    @Override
    public void initView(String cacheStr) {

    }
}
