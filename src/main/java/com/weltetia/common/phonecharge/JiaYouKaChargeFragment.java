/*
 * Embeds a WebView that loads a page whose address comes from the hosting PhoneChargeActivity.
 * onAttach stores the host, and onCreateView, which the fragment lifecycle calls after it, reads
 * the host's jiaYouKaUrl. With a null or empty address, the inflated layout is returned and no
 * page is loaded.
 */
package com.weltetia.common.phonecharge;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

public class JiaYouKaChargeFragment extends Fragment{
	private WebView webView;

	/**
	 * Set in onAttach; it stays null if the host is not a PhoneChargeActivity.
	 */
	private PhoneChargeActivity activity = null;

	public JiaYouKaChargeFragment() {

	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_game_charge_jiayouka, container, false);
        if(null != activity.jiaYouKaUrl && !"".equals(activity.jiaYouKaUrl)){
	        webView = (WebView) view.findViewById(R.id.jiayouka_webview);
	        WebSettings webSettings = webView.getSettings();
	        // JavaScript is switched on before loadUrl so the page's scripts run from the first
	        // load.
	        webSettings.setJavaScriptEnabled(true);
	        webView.setWebViewClient(new JiaYouKaWebViewClient(this));
	        webView.loadUrl(activity.jiaYouKaUrl);
        }
        return view;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.activity = (PhoneChargeActivity) activity;
		} catch (ClassCastException e) {
			Log.d("JiaYouKaChargeFragment", "QBChargeFragment --> ClassCastException");
		}
	}
}
