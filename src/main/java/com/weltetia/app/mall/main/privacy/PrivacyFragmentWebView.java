/*
 * Shows a page in a WebView under a title bar with a back button, taking both the title text and
 * the address from the fragment's arguments.
 */
package com.weltetia.app.mall.main.privacy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class PrivacyFragmentWebView extends BasePrivacyFragment {
    View backButton;
    TextView title;
    WebView contentWebView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privacy_fragment_webview,null);
        backButton = view.findViewById(R.id.privacy_webview_back);
        backButton.setOnClickListener(this);
        title = (TextView) view.findViewById(R.id.privacy_webview_title);
        // The fragment must be created with an arguments bundle holding "title" and "url" strings,
        // and both are read once here when the view is built.
        Bundle bundle = getArguments();
        title.setText(bundle.getString("title"));
        contentWebView = (WebView) view.findViewById(R.id.privacy_webview_content);
        String url = bundle.getString("url");
        contentWebView.loadUrl(url);
        return view;
    }
}
