/*
 * Lists the user's flash-sale reminders by sending all locally stored reminder ids in one request.
 * The static changed flag marks the list as stale: onCreateViews sets it, onResume requests when
 * it is set, and requestMyConcernList clears it. isRequesting blocks a second request while the
 * flag is true. After a stop, wasStopped and switchAdapter let a resume reuse the list unless the
 * adapter reports it has expired.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaListAdapter;
import com.weltetia.app.mall.miaosha.model.adapter.MyConcernAdapter;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 商品提醒——列表
 */
public class MyConcernFragment extends BaseFragment {

    /**
     * Public and static, so it is shared by every instance; true makes the next onResume reload.
     */
    public static boolean changed = true;
    private static final String TAG = MyConcernFragment.class.getSimpleName();

    View mErrorView;
    View placeholderView;
    PullToRefreshListView refreshListView;
    private View rootView;
    /**
     * While true, onStop and onResume skip the adapter pause and resume.
     */
    boolean isFirstLoad = true;
    /**
     * Set when a request starts; while it is true, further calls do nothing.
     */
    boolean isRequesting = false;
    MiaoShaListAdapter concernAdapter;
    MyConcernAdapter switchAdapter;
    Handler mHandler = new Handler();
    /**
     * Work for mHandler; any pending post is removed in onDestroy.
     */
    Runnable runnable = new ConcernLoadRunnable(this);

    @Override
    public View onCreateViews(LayoutInflater layoutInflater, Bundle bundle) {
        rootView = ImageUtil.inflate(R.layout.myconcern_fragment_list, null);
        setPageId("MyRemind_Main");
        initView();
        changed = true;
        return rootView;
    }

    private void initView() {

        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_listview);
        refreshListView.setOnRefreshListener(new ConcernRefreshListener(this));

        mErrorView = rootView.findViewById(R.id.loading_error_tips_layout);
        Button retryButton = (Button) rootView.findViewById(R.id.loading_error_but);
        retryButton.setOnClickListener(new ConcernClickListener(this));
    }

    final void requestMyConcernList() {
        if (!isRequesting) {
            isRequesting = true;
            changed = false;
            Log.d(TAG, "getMyConcernListData");
            JSONObjectProxy jsonObjectProxy = new JSONObjectProxy();
            JSONArray jsonArray = new JSONArray();
            List gObjects = JDReminderUtils.getAllReminderIdBasedOnType(JDReminderUtils.Type.MIAOSHA);
            // Example: reminder ids 101 and 102 become ["101","102"] under wareId.
            for (int i = 0; i < gObjects.size(); i++) {
                jsonArray.put("" + gObjects.get(i));
            }

            try {
                jsonObjectProxy.put("wareId", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, e.getMessage());
                // If the array cannot be stored, an empty wareId array is sent instead.
                try {
                    jsonObjectProxy.put("wareId", new JSONArray());
                } catch (JSONException d) {
                    d.printStackTrace();
                }
            }
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("seckillMyAttention");
            httpSetting.setHost(Configuration.getPortalHost());
            httpSetting.setJsonParams(jsonObjectProxy);
            httpSetting.setListener(new ConcernRequestListener(this));
            thisActivity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (changed) {
            requestMyConcernList();
        } else {
            // After a stop, an expired list is fetched again; otherwise the adapter resumes and
            // wasStopped clears. On the expired path wasStopped stays true.
            if (!isFirstLoad && wasStopped) {
                if (switchAdapter.isExpired()) {
                    requestMyConcernList();
                } else {
                    switchAdapter.onResume();
                    wasStopped = false;
                }
            }
        }
    }

    /**
     * Set in onStop when an adapter exists, and read by onResume.
     */
    private boolean wasStopped = false;

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (!isFirstLoad) {
            if (switchAdapter != null) {
                wasStopped = true;
                switchAdapter.onStop();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(BaseEvent event) {
        switch (event.getType()) {
            case "MIAOSHA_MYCONCERN_TOP_REFRESH_DATA":
                // Top-refresh shows the pull indicator and jumps to the first row; to-top only
                // jumps.
                refreshListView.setRefreshing(true);
                refreshListView.getRefreshableView().setSelection(0);
                break;
            case "MIAOSHA_MYCONCERN_TOTOP":
                refreshListView.getRefreshableView().setSelection(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending post of runnable so it cannot fire after destroy. concernAdapter is
        // stopped before it is released.
        mHandler.removeCallbacks(runnable);
        if (switchAdapter != null) {
            switchAdapter = null;
        }

        if (concernAdapter != null) {
            concernAdapter.onStop();
            concernAdapter = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
