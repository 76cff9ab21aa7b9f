/*
 * A checkable delivery-time row whose checked state lives in its inner radio button; setChecked
 * sets that button and then restyles the row through updateStyle. Mode 1 styles the row with a
 * background, top and bottom lines and a right-edge divider that hides for the checked row, while
 * modes 2 and 3 show the radio button only while checked. setMode and setPosition only store
 * values, so they take effect at the next setChecked or updateStyle call.
 */
package com.weltetia.app.mall.settlement.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class DeliveryTimeChoiceView extends FrameLayout implements Checkable {

    private TextView mTextView;
    private TextView subTextView;
    private RadioButton radioButton;
    private View topLine;
    private View bottomLine;
    private View timeLayout;
    private View divider;

    /**
     * Defaults to 2, but the constructor overwrites it; a value other than 1, 2 or 3 only changes
     * the text colors in updateStyle.
     */
    private int mode = 2;
    /**
     * Index of this row among its siblings; in mode 1, row 0 never shows its top line.
     */
    private int position;

    public DeliveryTimeChoiceView(Context context, int mode) {
        super(context);
        inflate(context, R.layout.fill_order_delivery_time_text, this);
        mTextView = (TextView) findViewById(R.id.delivery_time_text);
        subTextView = (TextView) findViewById(R.id.delivery_time_sub);
        radioButton = (RadioButton) findViewById(R.id.delivery_time_radio);
        topLine = findViewById(R.id.delivery_top_line);
        bottomLine = findViewById(R.id.delivery_bottom_line);
        timeLayout = findViewById(R.id.delivery_time_layout);
        divider = new View(context);
        divider.setBackgroundResource(R.color.c_ECECEC);
        // Half-a-dip, full-height divider pinned to the right edge; it is added after the inflated
        // content, so it draws on top of it.
        addView(divider,new FrameLayout.LayoutParams(DPIUtil.dip2px(0.5f),FrameLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        setMode(mode);
        updateDivider();
    }

    public void setPosition(int mPosition){
        this.position = mPosition;
    }

    public void updateDivider(){
        if(mode == 1){
            divider.setVisibility(isChecked() ? View.GONE : View.VISIBLE);
        }else {
            divider.setVisibility(View.GONE);
        }
    }

    public void setTopLineVisibility(int visibility){
        topLine.setVisibility(visibility);
    }

    public void setMode(int mode){
        this.mode = mode;
    }


    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setSubText(String text){
        // Null and empty text both hide the sub line and store an empty string.
        subTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        subTextView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The listener is attached to the radio button, so setChecked here also fires it when the
        // state changes.
        radioButton.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
        updateStyle(checked);
    }

    @Override
    public boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public void toggle() {
        radioButton.toggle();
    }

    public void updateStyle(boolean checked){
        // Opaque ARGB colors: both text lines share one checked color and have separate unchecked
        // colors.
        mTextView.setTextColor(checked ? 0xFFF23030 : 0xFF232326);
        subTextView.setTextColor(checked ? 0xFFF23030 : 0xFFBFBFBF);
        switch (mode){
            case 1 :{
                if(position == 0){//第一组不显示顶部横线
                    topLine.setVisibility(GONE);
                }else{
                    topLine.setVisibility(checked ? VISIBLE : GONE);
                }
                updateDivider();
                bottomLine.setVisibility(checked ? VISIBLE : GONE);
                radioButton.setVisibility(View.GONE);
                timeLayout.setBackgroundColor(checked ? Color.WHITE : 0xFFF8F8F8);
                break;
            }
            case 2 :
            case 3 :{
                radioButton.setVisibility(checked ? View.VISIBLE : View.GONE);
                break;
            }

        }

    }


}
