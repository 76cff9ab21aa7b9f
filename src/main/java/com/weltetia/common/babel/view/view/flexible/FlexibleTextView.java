/*
 * Text element of the flexible layout, styled once from a FlexibleStyleEntity and then filled from
 * a product's flexibleData. initView sets gravity, line limit, bold, colour and pixel text size;
 * update throws unless initView has already run. Style 0 shows the raw string stored under the
 * entity key. Style 1 parses that string as a JSON object, shows its name and queues an async
 * download of its icon URL; the listener receives this view and the name.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class FlexibleTextView extends AppCompatTextView implements FlexibleStyleView {

    float rate = 2.7692308f;

    FlexibleStyleEntity mFlexibleStyleEntity;

    public FlexibleTextView(Context context){
        this(context,null);
    }

    public FlexibleTextView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public FlexibleTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        mFlexibleStyleEntity = flexibleStyleEntity;
        setIncludeFontPadding(false);
        /**
         *  如果是一行，默认底对齐；
         *  如果是两行以上，默认顶对齐；
         */
        int textLine = Math.max(flexibleStyleEntity.textLine,1);
        if(textLine == 1){
            // Only textAlign "1" centres horizontally; any other value, null included, aligns
            // left.
            if("1".equals(flexibleStyleEntity.textAlign)){
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            }else{//默认居左
                setGravity(Gravity.LEFT | Gravity.BOTTOM);
            }
        }else{
            if("1".equals(flexibleStyleEntity.textAlign)){
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            }else{//默认居左
                setGravity(Gravity.LEFT | Gravity.TOP);
            }
        }
        setMaxLines(textLine);
        setEllipsize(TextUtils.TruncateAt.END);
        TextPaint paint = getPaint();
        paint.setFakeBoldText(flexibleStyleEntity.isBold == 1);

        int defaultColor = Color.BLACK;
        // The red or black fallback applies only when textColor cannot be parsed; source "1"
        // selects red.
        if("1".equals(flexibleStyleEntity.source)){//红色
            defaultColor = Color.RED;
        }

        setTextColor(BabelColorUtils.parseColor(flexibleStyleEntity.textColor,defaultColor));
        // getTextSize is applied as raw pixels, so any scaling has to be done inside the entity.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, flexibleStyleEntity.getTextSize());

        setLineSpacing(0f, 0.9f); //行距
    }

    @Override
    public void initView(String style) {

    }

    @Override
    public void update(@NonNull ProductEntity entity) {
        // mFlexibleStyleEntity is set only by initView, and setDataByStyle dereferences it.
        if(mFlexibleStyleEntity == null) throw new IllegalStateException("Can't call updateBelt before initView");

        // With no flexibleData the text from the previous update stays on screen.
        if(entity.flexibleData != null) {
            setDataByStyle(entity);
        }
    }

    private void setDataByStyle(ProductEntity entity) {

        // Styles other than 0 and 1 leave the text unchanged.
        switch (mFlexibleStyleEntity.style) {
            case 0://文本
                // A missing key gives null, and setText(null) makes the TextView show empty text.
                String text = entity.flexibleData.get(mFlexibleStyleEntity.key);
                setText(text);
                break;
            case 1://文本+图标
                try {
                    String countryJson = entity.flexibleData.get(mFlexibleStyleEntity.key);
                    // For style 1 a missing key keeps the previous text instead of clearing it.
                    if (countryJson == null) {
                        break;
                    }
                    JSONObject countryInfo = new JSONObject(countryJson);
                    // optString gives an empty string when "name" is absent, so the text is
                    // cleared and the same empty string is passed on as the tag.
                    setText(countryInfo.optString("name"));
                    loadIconImage(countryInfo.optString("worldWidePicUrl"),countryInfo.optString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void loadIconImage(String iconImageUrl, final String tag){
        // An empty or missing icon URL sends no request at all.
        if(!TextUtils.isEmpty(iconImageUrl)) {
            HttpSetting setting = new HttpSetting();
            setting.setUrl(iconImageUrl);
            setting.setListener(new FlexibleTextIconListener(this, tag));
            setting.setType(5000);
            setting.setBreakpointTransmission(false);
            setting.setAttempts(2);
            // The request is only queued here; the icon reaches this view later through
            // FlexibleTextIconListener, with up to two attempts and no resumed transfer.
            HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
        }
    }
}
