/*
 * Shows one of three footer child views, or none, at the bottom of a list depending on an integer
 * load state. The constructor inflates the footer layout into this frame and caches the three
 * children. setState then sets their visibility from the LoadState constants and keeps the last
 * value in a field.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.app.mall.R;

/**
 *  列表底部的加载更多视图，按状态显示加载中、重试或到达尾部
 *
 */
public class PersonalLoadingMoreLayout extends FrameLayout {

	private View mFooterLoadingView; // 加载更多
	public View mFootRetryView; // 重试
	private View mFootReachEndView; // 到达尾部
	FooterListener footerListener;
	private int state;

	public PersonalLoadingMoreLayout(Context context) {
		this(context, null);
	}

	public PersonalLoadingMoreLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with attach set to true adds the layout's children straight to this frame, so
		// the findViewById calls below must come after it.
		LayoutInflater.from(context).inflate(R.layout.personal_ptr_footer, this, true);
		mFooterLoadingView = findViewById(R.id.loading_layout);
		mFootRetryView = findViewById(R.id.footer_retry_view);
		mFootReachEndView = findViewById(R.id.footer_reach_end_view);
		mFootRetryView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// Only the field is set here; the views keep the visibility declared in the layout until
		// setState is first called.
		state = LoadState.resetState;
	}
	
	public final void setState(int state) {
		this.state = state;
		// Reset, loading and succeed look the same, so setState(1), setState(2) and setState(3)
		// all show only the loading view.
		if (state == LoadState.resetState || state == LoadState.loadingState || state == LoadState.succeedState) {
			mFooterLoadingView.setVisibility(View.VISIBLE);
			mFootRetryView.setVisibility(View.GONE);
			mFootReachEndView.setVisibility(View.GONE);
		} else if (state == LoadState.failedState) {
			mFooterLoadingView.setVisibility(View.GONE);
			mFootRetryView.setVisibility(View.VISIBLE);
			mFootReachEndView.setVisibility(View.GONE);
		} else if (state == LoadState.reachEndState) {
			mFooterLoadingView.setVisibility(View.GONE);
			mFootRetryView.setVisibility(View.GONE);
			mFootReachEndView.setVisibility(View.VISIBLE);
		} else if (state == LoadState.noneState) {
			mFooterLoadingView.setVisibility(GONE);
			mFootRetryView.setVisibility(GONE);
			mFootReachEndView.setVisibility(GONE);
		}
	}

	public interface FooterListener {

	}

	public static final class LoadState {

		public static final int resetState = 1;
		/** The state running. */
		public static final int loadingState = 2;
		/** The state succeed. */
		public static final int succeedState = 3;
		/** The state failed. */
		public static final int failedState = 4;
		/** The state reach end. */
		public static final int reachEndState = 5;

		public static final int noneState = 6;

		private static final int[] states = new int[]{
			resetState,
			loadingState,
			succeedState,
			failedState,
			reachEndState,
			noneState
		};

		public static int[] getStates() {
			// The clone gives each caller its own array, so writing into it leaves the internal
			// list unchanged.
			return states.clone();
		}

		protected LoadState() {

		}
	}
}
