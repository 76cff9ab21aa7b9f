/*
 * Fragment that loads a list of followed items from the reminder ids stored locally. The static
 * changed flag makes onResume send a new request; the loading flag blocks a second request while
 * one is set. When changed is false, the fragment was stopped and firstLaunch is false,
 * stateController decides on resume whether to refetch or just resume. It listens on EventBus only
 * between onStart and onStop.
 */
package com.weltetia.app.mall.miaosha;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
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
 * 我的关注
 */
public class MyConcernFragment extends BaseFragment {
    private static final String TAG = MyConcernFragment.class.getSimpleName();

    /**
     * Static, so it is shared by every instance. onCreateViews sets it true, and each request sets
     * it false.
     */
    public static boolean changed = true;	//开关，为true时会刷新数据。
    View contentView;
    PullToRefreshListView listView;
    private View rootView;	//布局文件根元素。

    BrandListPresenter presenter;
    MyConcernStateController stateController;

    View mErrorView;
    /**
     * Only while this is false do onStop and onResume call stateController.
     */
    boolean firstLaunch = true;
    /**
     * While true, requestMyConcernList returns without sending anything.
     */
    boolean loading = false;
    Handler mHandler = new Handler();

    /**
     * 记录当前Fragment onStop时是否有调用stateController.onStop()方法，
     * 如果有调用则在重新显示时调用stateController.onResume()或重新拉取数据
     */
    private boolean wasStopped = false;
    /**
     * Removed from mHandler in onDestroy.
     */
    Runnable runnable = new MyConcernRefreshRunnable(this);

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        rootView = ImageUtil.inflate(R.layout.myconcern_fragment_list, null);
        setPageId("MyRemind_Main");

        initView();

        // Ensures the first onResume after the view is created sends a request.
        changed = true;
        return rootView;
    }

    private void initView(){
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_listview);
        listView.setOnRefreshListener(new MyConcernRefreshListener(this));
        mErrorView = rootView.findViewById(R.id.loading_error_tips_layout);
        Button mButton = (Button) rootView.findViewById(R.id.loading_error_but);
        mButton.setOnClickListener(new MyConcernRetryClickListener(this));
    }

    final void requestMyConcernList(){
        if (loading){
            return;
        }
        loading = true;
        changed = false;
        //拼接参数//
        Log.d(TAG, "getMyConcernListData");
        JSONObjectProxy param = new JSONObjectProxy();
        JSONArray mShaIdArray = new JSONArray();
        List mReminderIds = JDReminderUtils.getAllReminderIdBasedOnType(JDReminderUtils.Type.MIAOSHA);
        for (int i = 0; i < mReminderIds.size(); i++){
            // Each id becomes a string, e.g. 123 becomes "123".
            mShaIdArray.put("" + mReminderIds.get(i));
        }
        // If adding the array fails, an empty array is sent instead so the request still goes out.
        try {
            param.put("wareId", mShaIdArray);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
            try {
                param.put("wareId", new JSONArray());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        //拼接参数/end//
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("seckillMyAttention");
        setting.setHost(Configuration.getPortalHost());
        setting.setJsonParams(param);
        setting.setListener(new MyConcernListListener(this));
        // Queued asynchronously; the result arrives at MyConcernListListener.
        thisActivity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Never consumes a key, so keys pass on to the host.
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        //逻辑： 1.如果标志为改变过，需要从网络中拉取数据；2.如果数据没改变，
        //再根据是否onStop()过的状态，没改变则继续；onStop过就要重新拉取数据或通知stateController恢复
        if (changed) {
            requestMyConcernList();
        }else if(!firstLaunch && wasStopped){
            if (stateController.needRefresh()){
                requestMyConcernList();
            } else{
                stateController.onResume();
                wasStopped = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters here to pair with the register call in onStart.
        EventBus.getDefault().unregister(this);
        if (!firstLaunch && stateController != null){
            wasStopped = true;
            stateController.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Type "9" starts a refresh and jumps to the first row; type "18" only jumps to the first row.
     */
    public void onEventMainThread(BaseEvent baseEvent) {
        switch (baseEvent.getType())
        {
            case "9":
                listView.setRefreshing(true);
                listView.getRefreshableView().setSelection(0);
                break;
            case "18":
                listView.getRefreshableView().setSelection(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending refresh runnable so it cannot run after the fragment is destroyed.
        mHandler.removeCallbacks(runnable);
        if (stateController != null){
            stateController = null;
        }
        if (presenter != null){
            presenter.onStop();
            presenter = null;
        }

    }
}
