/*
 * Inflates the first privacy screen and sends its disagree and agree button clicks through the
 * base class to the host activity. It also makes part of the bottom tip text tappable.
 */
package com.weltetia.app.mall.main.privacy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class PrivacyFragment1 extends BasePrivacyFragment {

    View disagreeButton, agreeButton;
    TextView agreeTipView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing a null parent means the root element's layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.privacy_fragment_1, null);
        disagreeButton = view.findViewById(R.id.privacy_fg1_disagree);
        disagreeButton.setOnClickListener(this);
        agreeButton = view.findViewById(R.id.privacy_fg1_agree);
        agreeButton.setOnClickListener(this);
        agreeTipView = (TextView) view.findViewById(R.id.privacy_fg1_agree_tip);

        String tip = getString(R.string.privacy_fg1_bottom);
        SpannableString spannableString = new SpannableString(tip);

        ClickableSpan linkSpan = new PrivacyLinkSpan(PrivacyFragment1.this);
        // Marks characters at indexes 4 through 11 (end 12 is exclusive) as the link. The tip
        // string must be at least 12 characters long, or setSpan throws.
        spannableString.setSpan(linkSpan, 4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeTipView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan.
        agreeTipView.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
