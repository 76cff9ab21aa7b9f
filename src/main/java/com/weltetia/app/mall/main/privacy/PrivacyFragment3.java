/*
 * Shows the third privacy screen: a start-use button and an agree checkbox that both report to
 * this fragment, and a detail line where a PrivacyDetailSpan covers only the text after the tip.
 * The checkbox listener is a separate PrivacyCheckListener object built with this fragment.
 */
package com.weltetia.app.mall.main.privacy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class PrivacyFragment3 extends BasePrivacyFragment {
    View startUseButton;
    CheckBox agreeCheckBox;
    TextView detailView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privacy_fragment_3, null);
        startUseButton = view.findViewById(R.id.privacy_fg3_start_use);
        startUseButton.setOnClickListener(this);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.privacy_fg3_cb);
        agreeCheckBox.setOnCheckedChangeListener(new PrivacyCheckListener(this));
        detailView = (TextView) view.findViewById(R.id.privacy_fg3_detail);
        String privacyTip = getString(R.string.privacy_fg3_tip);
        String detail = getString(R.string.privacy_fg3_detail);
        // The tip length marks where the detail text starts; a 12-char tip and an 8-char detail
        // give a span from 12 to 20.
        int nameIndex = privacyTip.length();
        SpannableString spannableString = new SpannableString(privacyTip+detail);
        PrivacyDetailSpan span = new PrivacyDetailSpan(this);
        spannableString.setSpan(span, nameIndex, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailView.setText(spannableString);
        // Lets the TextView deliver taps to clickable spans in this text.
        detailView.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
