/*
 * Shows the second privacy screen: a title joining a heading and a permissions intro, with a
 * PrivacyLinkSpan over the intro only, and a continue button whose clicks this fragment handles as
 * its own listener.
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
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class PrivacyFragment2 extends BasePrivacyFragment {
    View continueButton;
    TextView titleView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privacy_fragment_2,null);
        titleView = (TextView) view.findViewById(R.id.privacy_fg2_title);
        String fg2 = getString(R.string.privacy_fg2_title);
        String fg2_2 = getString(R.string.privacy_permissions_intro);
        // The heading length marks where the intro starts; a 6-char heading and a 20-char intro
        // give a span from 6 to 26.
        int nameIndex = fg2.length();
        SpannableString spannableString = new SpannableString(fg2+fg2_2);
        PrivacyLinkSpan span = new PrivacyLinkSpan(this);
        spannableString.setSpan(span, nameIndex, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);
        // Needed so taps on clickable spans in the title text reach them.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        continueButton = view.findViewById(R.id.privacy_fg2_continue);
        continueButton.setOnClickListener(this);
        return view;
    }
}
