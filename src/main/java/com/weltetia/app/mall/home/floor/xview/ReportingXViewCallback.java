/*
 * Launch-XView callback that FloorLoadingHelper.refreshFloors passes to runWhenReady. Display
 * increments the used count and reports Home_XVIEW, and a close-button click reports
 * Home_XVIEWClose. Each report reads the singleton's launch entity and is skipped when there is
 * none. Close marks the launch as done and resumes normal floor handling.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.XView.XViewCallBackAdapter;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshListView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReportingXViewCallback extends XViewCallBackAdapter {
	final BaseActivity activity;
	final SimpleVerticalPullToRefreshListView listView;
	final JDHomeLoadingView loadingView;

	ReportingXViewCallback(BaseActivity activity, SimpleVerticalPullToRefreshListView listView, JDHomeLoadingView loadingView) {
		this.activity = activity;
		this.listView = listView;
		this.loadingView = loadingView;
	}

	@Override
	public void onXVivewClosed() {
		super.onXVivewClosed();
		Log.d("wywy", "launchxview  closed");
		// Once this is set, later refreshFloors calls skip the launch branch.
		FloorLoadingHelper.xViewLaunched = true;
		Log.d("wywy", "111111111");
		FloorLoadingHelper.doPullRefreshOrExpandXView(activity, listView, WebViewFloorController.getInstance().getHomeEntity(),
				loadingView);
		// clearSecondXView runs after the floor dispatch above has finished.
		WebViewFloorController.getInstance().clearSecondXView();
	}

	@Override
	public void onXViewReady() {
		super.onXViewReady();
		Log.d("wywy", "launchxview  Ready");
	}


    @Override
    public void onXViewDisplayed() {
        super.onXViewDisplayed();
        Log.d("wywy", "launchxview  Displayed");
        try {
            // The used count goes up before the report, even when there is no launch entity. An
            // exception from either is printed and swallowed.
            WebViewFloorController.getInstance().incrementUsedTimes();
            if (WebViewFloorController.getInstance().getLaunchEntity() != null) {
                JDMtaUtils.sendCommonData(activity, "Home_XVIEW",
                        WebViewFloorController.getInstance().getLaunchEntity().sourceValue, "", WebViewFloorController.class.getSimpleName(), "", "",
                        "", "Home_Main");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	@Override
	public void onCloseButtonClicked() {
		super.onCloseButtonClicked();
		try {
			// An exception here is printed and swallowed, so the superclass call above has already
			// run.
			if (WebViewFloorController.getInstance().getLaunchEntity() != null) {
				JDMtaUtils.sendCommonData(activity, "Home_XVIEWClose",
						WebViewFloorController.getInstance().getLaunchEntity().sourceValue, "", WebViewFloorController.class.getSimpleName(), "", "",
						"", "Home_Main");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
