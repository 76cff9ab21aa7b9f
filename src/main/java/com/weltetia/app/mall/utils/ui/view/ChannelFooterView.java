/*
 * A list footer that inflates its own layout and shows one of six looks (loading, error text, end
 * of data, no data with an image, error panel, hidden), chosen by an integer state. setFooterState
 * records the state and applies it through footerStateChange, directly on the main thread or by
 * posting a FooterStateRunnable from any other thread. The text setters only store strings, which
 * are read the next time state 2 or 3 is applied, so they have to be called before setFooterState
 * to show. Taps on the loading row and on the error panel's button both go to a RetryClickListener
 * built with this view.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import android.view.View;

public class ChannelFooterView extends RelativeLayout {

	/**
	 * The last value given to setFooterState. It is stored before any posted change runs, so
	 * getFooterState reports it at once.
	 */
	private int footerState;
	private SimpleDraweeView noDataImage;
	private JDProgressBar progressBar;
	private TextView text;
	RetryListener retryListener;
	/**
	 * Shared by setObjectText, setNoDataParam and setAuthorName, so whichever was called last
	 * wins. State 3 formats it into the no-data text.
	 */
	private String objectText;
	/**
	 * Format used by state 3 only when externNoDataStr is empty and objectText is not.
	 */
	private int defaultNoDataTextRes = R.string.channel_footer_no_data;
	private String endText;
	private LinearLayout errorLayout;
	/**
	 * When non-empty, this takes precedence over defaultNoDataTextRes in state 3.
	 */
	private String externNoDataStr;
	private LinearLayout loadingLayout;

	public ChannelFooterView(Context context) {
		super(context);
		ImageUtil.inflate(R.layout.channel_listview_footer, this);
		initFooter();
	}
	
	/**
	 * paramInt is ignored, so this behaves exactly like the one-argument constructor.
	 */
	public ChannelFooterView(Context context, int paramInt) {
		super(context);
		ImageUtil.inflate(R.layout.channel_listview_footer, this);
		initFooter();
	}

	public ChannelFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ImageUtil.inflate(R.layout.channel_listview_footer, this);
		initFooter();
	}

	/**
	 * Called by each constructor after inflation, because the lookups need the inflated children.
	 * footerStateChange dereferences every field set here without null checks.
	 */
	private void initFooter() {
		loadingLayout = (LinearLayout) findViewById(R.id.channel_loading_layout);
		progressBar = (JDProgressBar) loadingLayout.findViewById(R.id.channel_loading_pb);
		text = (TextView) loadingLayout.findViewById(R.id.channel_loading_tv);
		// Setting a listener makes the row clickable. footerStateChange then turns that off in
		// every state except 1, so a tap on the row retries only while the error text is shown.
		loadingLayout.setOnClickListener(new RetryClickListener(this));
		noDataImage = (SimpleDraweeView) findViewById(R.id.channel_nodata_layout);
		JDImageUtils.displayImage("res:///2130838066",noDataImage);

		errorLayout = (LinearLayout) findViewById(R.id.loading_error_tips_layout);

		// The panel sits on whatever is behind the footer instead of its own background.
		errorLayout.setBackgroundResource(android.R.color.transparent);
		errorLayout.findViewById(R.id.jd_tip_image).setBackgroundResource(R.drawable.y_03);
		((TextView)errorLayout.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
		((TextView)errorLayout.findViewById(R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);
		// This button is only visible in state 4, when the error panel replaces the loading row.
		Button retryTips=(Button)errorLayout.findViewById(R.id.jd_tip_button);
		retryTips.setText(R.string.loading_error_again);
		retryTips.setOnClickListener(new RetryClickListener(this));
	}

	/**
	 * The state is saved before dispatch, so a read on any thread sees the new value even while
	 * the view change is still queued.
	 */
	public void setFooterState(final int footerState) {
		this.footerState = footerState;
		// View changes must run on the UI thread, so callers on other threads get a post instead
		// of a direct call.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			post(new FooterStateRunnable(this,footerState));
		} else {
			footerStateChange(footerState);
		}
	}

	/**
	 * States: 0 loading with spinner, 1 error text, 2 end of data, 3 no data with image, 4 error
	 * panel, 5 all hidden. Any other value changes no visibility.
	 */
	final void footerStateChange(int footerState) {
		switch (footerState) {
		case 1:
			this.noDataImage.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.GONE);
			// State 1 is the only state that leaves the row clickable, which lets a tap on the
			// error text trigger a retry.
			this.loadingLayout.setClickable(true);
			this.loadingLayout.setVisibility(View.VISIBLE);
			this.text.setText(R.string.mobile_channel_footer_err);
			this.errorLayout.setVisibility(View.GONE);
			break;
		case 0:
			this.noDataImage.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.VISIBLE);
			this.loadingLayout.setClickable(false);
			this.loadingLayout.setVisibility(View.VISIBLE);
			this.text.setText(R.string.mobile_channel_footer_loading);
			this.errorLayout.setVisibility(View.GONE);
			break;
		case 2:
			this.noDataImage.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.GONE);
			this.loadingLayout.setClickable(false);
			this.loadingLayout.setVisibility(View.VISIBLE);
			// Both a null and an empty endText fall back to the default end-of-data string.
			if (TextUtils.isEmpty(endText)) {
				this.text.setText(getResources().getString(R.string.channel_footer_enddata));
			} else {
				this.text.setText(endText);
			}
			this.errorLayout.setVisibility(View.GONE);
			break;
		case 3:
			this.noDataImage.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			this.loadingLayout.setClickable(false);
			this.loadingLayout.setVisibility(View.VISIBLE);
			// Priority is externNoDataStr, then defaultNoDataTextRes, each with objectText formatted
			// into it, then the fixed no-data string. For example, objectText "shoes" fills the format
			// placeholder.
			if (TextUtils.isEmpty(objectText) && TextUtils.isEmpty(externNoDataStr)) {
				this.text.setText(getResources().getString(R.string.channel_footer_nodata));
			} else {
				if (!TextUtils.isEmpty(externNoDataStr)) {
					// A null objectText is passed as an empty string so the format never prints
					// "null". For example, "No %s here" with no objectText gives "No  here".
					this.text.setText(String.format(externNoDataStr, objectText == null ? "" : objectText));
				} else {
					String noDataStr = getResources().getString(defaultNoDataTextRes);
					// This branch runs only when externNoDataStr is empty and objectText is
					// non-empty, so objectText is never null here.
					this.text.setText(String.format(noDataStr, objectText));
				}
			}
			this.errorLayout.setVisibility(View.GONE);
			break;
		case 4:
			this.noDataImage.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.GONE);
			this.loadingLayout.setClickable(false);
			// Unlike the other states, state 4 hides the whole loading row and leaves only the
			// error panel.
			this.loadingLayout.setVisibility(View.GONE);
			this.errorLayout.setVisibility(View.VISIBLE);
			break;
		case 5:
			this.noDataImage.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.GONE);
			this.loadingLayout.setClickable(false);
			this.loadingLayout.setVisibility(View.GONE);
			this.errorLayout.setVisibility(View.GONE);
			break;
		}
		// postInvalidate works from any thread; it asks for a redraw after the visibility and text
		// changes.
		postInvalidate();
	}

	public int getFooterState() {
		return footerState;
	}

	public void setObjectText(String objectText) {
		this.objectText = objectText;
	}

	/** Replaces the no-data text of state 3; the object text is formatted into it. */
	public void setNoDataText(String noDataText) {
		this.externNoDataStr = noDataText;
	}

	/** The no-data text of state 3 that the object text is formatted into. */
	public void setNoDataTextRes(int noDataTextRes) {
		this.defaultNoDataTextRes = noDataTextRes;
	}

	/** Replaces the end-of-data text of state 2; empty keeps the default. */
	public void setEndDataText(String endDataText) {
		this.endText = endDataText;
	}

	/** The value formatted into the default no-data text, like setObjectText. */
	public void setNoDataParam(String noDataParam) {
		this.objectText = noDataParam;
	}

	/** The author's name, formatted into the default no-data text. */
	public void setAuthorName(String authorName) {
		this.objectText = authorName;
	}

	public void setRetryListener(RetryListener retryListener) {
		this.retryListener = retryListener;
	}

	/**
	 * Callback pair for retry requests that is handed in through setRetryListener.
	 */
	public interface RetryListener {
		
		public void retry();
		
		public void emptyRetry();
		
	}
}
