/*
 * Activity base that inflates one shared empty-state view and one loading view in onCreate and
 * hands them out as placeholder content. Each getter detaches the other view from its parent, then
 * sets the empty view's message and button. The failed, no-data and no-network states are
 * therefore the same View object with different settings, and none of the getters may be called
 * before onCreate.
 */
package com.jd.lottery.lib.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.jd.lottery.lib.R;

public class RefreshBaseActivity extends BaseActivity {

	
	protected View mEmptyView;
	private View mLoadingView;
	private TextView mEmptyViewPromptText;
	private View mEmptyBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Inflated with no parent, so the view is unattached until a caller adds it to a
		// container.
		mEmptyView = getLayoutInflater().inflate(R.layout.lottery_empty_view, null);
		mEmptyViewPromptText = (TextView)mEmptyView.findViewById(R.id.lottEmptyViewMsg);
		mEmptyBtn = mEmptyView.findViewById(R.id.lottEmptyViewBtn);
		mLoadingView = getLayoutInflater().inflate(R.layout.lottery_loading_view, null);
	}
	
	public View getFailedView() {
		removeParentView(mLoadingView);
		mEmptyViewPromptText.setText(R.string.loading_error_pull_to_refresh);
		mEmptyBtn.setVisibility(View.GONE);
		return mEmptyView;
	}
	
	/**
	 * The listener set here stays on the button after a switch to the failed or no-network state,
	 * because those states only hide the button.
	 */
	protected View getNoDataView(View.OnClickListener onClickListener) {
		removeParentView(mLoadingView);
		mEmptyViewPromptText.setText(R.string.loading_nodata_pull_to_refresh);
		mEmptyBtn.setVisibility(View.VISIBLE);
		mEmptyBtn.setOnClickListener(onClickListener);
		return mEmptyView;
	}
	
	protected View getNoNetWorkView() {
		removeParentView(mLoadingView);
		mEmptyViewPromptText.setText(R.string.lottery_no_network);
		mEmptyBtn.setVisibility(View.GONE);
		return mEmptyView;
	}
	
	protected View getLoadingView() {
		removeParentView(mEmptyView);
		return mLoadingView;
	}
	
	private final void removeParentView(View view){
		if(view != null){
			ViewParent viewParent = view.getParent();
			if(viewParent != null && viewParent instanceof ViewGroup){
				((ViewGroup)viewParent).removeView(view);
			}
		}
	}
}
