package com.weltetia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The "no network" float layer of a screen: refresh() shows a bar over the top of the screen while
 * the phone has no network and takes it away once it has. setCurrent(layer) names the layer of the
 * screen in front (null when none), getCurrent() gives it back.
 */
public class NetWorkFloatLayerUtils {
	private static final String NO_NETWORK = "当前网络不可用，请检查网络设置";
	private static NetWorkFloatLayerUtils current;

	private final Activity activity;
	private TextView layer;

	public NetWorkFloatLayerUtils(Activity activity) {
		this.activity = activity;
	}

	public static void setCurrent(NetWorkFloatLayerUtils layer) {
		current = layer;
	}

	public static NetWorkFloatLayerUtils getCurrent() {
		return current;
	}

	public void refresh() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		boolean online = info != null && info.isConnected();
		if (online) {
			if (layer != null) {
				layer.setVisibility(View.GONE);
			}
			return;
		}
		if (layer == null) {
			layer = new TextView(activity);
			layer.setText(NO_NETWORK);
			layer.setTextColor(Color.WHITE);
			layer.setBackgroundColor(0xCC333333);
			layer.setGravity(Gravity.CENTER);
			ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
			content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
		layer.setVisibility(View.VISIBLE);
	}
}
