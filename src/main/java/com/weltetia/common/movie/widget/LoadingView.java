/*
 * A centered linear layout that inflates a loading widget holding a text view and a progress bar.
 * Both public methods make the view visible and hide the bar; showLoading clears the text and
 * click listener, while showNoData shows a message and an optional click handler.
 */
package com.weltetia.common.movie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.movie.utils.StringDateUtils;

public class LoadingView extends LinearLayout {

	TextView tv_text;
	JDProgressBar jdProgressBar;

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setGravity(Gravity.CENTER);
		// With a null parent the inflated root's layout attributes are not applied; addView gives
		// it this layout's default parameters.
		addView(LayoutInflater.from(context).inflate(R.layout.widget_loading, null));
		tv_text = (TextView) findViewById(R.id.tv_text);
		jdProgressBar = (JDProgressBar) findViewById(R.id.jdProgressBar);
	}

	public void showLoading(String msg) {
		setVisibility(View.VISIBLE);
		setOnClickListener(null);
		jdProgressBar.setVisibility(View.GONE);
		tv_text.setText("");
		if(!StringDateUtils.isEmpty(msg)) {
		}
	}

	public void showNoData(String msg, OnClickListener clickListener) {
		setVisibility(View.VISIBLE);
		jdProgressBar.setVisibility(View.GONE);
		// When StringDateUtils.isEmpty reports msg empty, a default text is shown instead.
		if(StringDateUtils.isEmpty(msg)) {
			msg = "没有找到您要的数据哦！";
		}
		// A null listener leaves any earlier listener in place, since only showLoading clears it.
		if(clickListener != null) {
			setOnClickListener(new LoadingClickListener(this, clickListener));
		}
		tv_text.setText(msg);
	}
}
