/*
 * A composite input row made of a label, the autocomplete field and a clear icon, inflated from
 * charge_edit_layout. setData passes at most three suggestion strings to the field. Clicking the
 * field or giving it focus sends the same analytics click event, and the clear icon empties the
 * text. Text changes go to an InputTextWatcher built with this layout, and the listener field is
 * set through setListener.
 */
package com.weltetia.common.phonecharge.charge.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

public class ChargeEditLayout extends RelativeLayout implements View.OnClickListener,
        View.OnFocusChangeListener {

    private Context mContext;

    private TextView labelView;
    private ChargeAutoCompleteEditText inputView;
    SimpleDraweeView clearIcon;

    InputListener listener;

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public ChargeEditLayout(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.charge_edit_layout, this, true);
        labelView = (TextView) findViewById(R.id.lib_game_charge_input_txt);
        inputView = (ChargeAutoCompleteEditText) findViewById(R.id.lib_game_charge_input_qq);
        ((ChargeAutoCompleteEditText) inputView).setDropDownBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.charge_auto_complete_text_bg));
        ((ChargeAutoCompleteEditText) inputView).setBackgroundDrawable(null);
        inputView.setOnClickListener(this);
        inputView.setOnFocusChangeListener(this);
        clearIcon = (SimpleDraweeView) findViewById(R.id.lib_game_cancle_iv);
        clearIcon.setOnClickListener(this);
        inputView.addTextChangedListener(new InputTextWatcher(this));
    }

    public void setData(List<String> data) {
        // Null or empty data leaves the current suggestions unchanged. A longer list is cut to its
        // first three entries, so five entries show only the first three.
        if (data != null && data.size() > 0) {
            List<String> newData = data.size() > 3 ? data.subList(0, 3) : data;
            ((ChargeAutoCompleteEditText) inputView).setSuggestions(newData);
        }
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setEditTextHint(String hint) {
        inputView.setHint(hint);
    }

    public String getContent() {
        return inputView.getText().toString();
    }

    public void setContent(String content) {
        inputView.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lib_game_charge_input_qq:
                Log.d("Charge-ChargeEditLayout", "GameCharge_AccountInput");
                JDMtaUtils.onClickWithPageId(mContext, "GameCharge_AccountInput", "ChargeEditLayout", "Charge_HomeMain");
                break;
            case R.id.lib_game_cancle_iv:
            // Setting empty text also goes through the text watcher added in the constructor.
            inputView.setText("");
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d("Charge-ChargeEditLayout", "onFocusChange()...hasFocus = " + hasFocus);
        // Only gaining focus is logged. Losing focus has no effect.
        if (hasFocus) {
            Log.d("Charge-ChargeEditLayout", "GameCharge_AccountInput");
            JDMtaUtils.onClickWithPageId(mContext, "GameCharge_AccountInput", "ChargeEditLayout", "Charge_HomeMain");
            return;
        }
    }

    public interface InputListener {
        void onInputChanged(String input);
    }
}
