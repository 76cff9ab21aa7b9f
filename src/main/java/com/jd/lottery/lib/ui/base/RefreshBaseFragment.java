/*
 * Fragment counterpart that inflates the empty and loading views in onCreate with the host
 * activity's inflater, so getActivity must be non-null at that point. Each getter detaches the
 * view it is about to return from its current parent, which lets the caller add it to a new
 * container, and it leaves the other view where it is. The three empty-state getters return one
 * shared View and differ only in the message text.
 */
package com.jd.lottery.lib.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.jd.lottery.lib.R;

public class RefreshBaseFragment extends Fragment {

	private View mEmptyView;
	private View mLoadingView;
	private TextView mEmptyViewPromptText;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mEmptyView = getActivity().getLayoutInflater().inflate(R.layout.lottery_empty_view, null);
		mEmptyViewPromptText = (TextView)mEmptyView.findViewById(R.id.lottEmptyViewMsg);
		mLoadingView = getActivity().getLayoutInflater().inflate(R.layout.lottery_loading_view, null);
		super.onCreate(savedInstanceState);
	}
	
	public View getEmptyView() {
		removeParentView(mEmptyView);
		mEmptyViewPromptText.setText(R.string.loading_error_pull_to_refresh);
		return mEmptyView;
	}
	
	public View getNoDataView() {
		removeParentView(mEmptyView);
		mEmptyViewPromptText.setText(R.string.loading_nodata_pull_to_refresh);
		return mEmptyView;
	}
	
	protected View getNoNetWorkView() {
		removeParentView(mEmptyView);
		mEmptyViewPromptText.setText(R.string.lottery_no_network);
		return mEmptyView;
	}
	
	protected View getLoadingView() {
		removeParentView(mLoadingView);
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
