/*
 * Shows the reminder list for a single day, whose time in millis comes from the "dateTime"
 * argument. When the fragment becomes visible and its list view exists, setUserVisibleHint fills
 * the list with one item from ReminderDataProvider. It then starts ReminderDataLoader with a
 * request whose "floorDatas" callback goes to FloorDatasListener. onResume rebuilds that first
 * item from the provider, and loadMore only posts a DateSelectedEvent for this day.
 */
package com.weltetia.app.mall.localreminder.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.LoadMoreCallback;
import com.weltetia.app.mall.faxianV2.common.ui.CategoryRequest;
import com.weltetia.app.mall.localreminder.data.ReminderDataLoader;
import com.weltetia.app.mall.localreminder.data.ReminderDataProvider;
import com.weltetia.app.mall.localreminder.DateSelectedEvent;
import com.weltetia.app.mall.localreminder.view.item.ReminderListItem;
import com.weltetia.app.mall.localreminder.view.widget.ReminderListView;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

public class MyCalendarFragment extends BaseFragment implements
        LoadMoreCallback {

    ReminderListView listView;

    private ReminderDataLoader dataLoader;

    private ReminderDataProvider dataProvider;

    private CategoryRequest params;
    private long dateTime;

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstance) {
        listView = new ReminderListView();
        listView.setLoadMoreListener(this);
        View itemsView = listView.createView(inflater, null);
        listView.getEmptyView().setVisibility(View.GONE);// 隐藏原来的空的提示文字
        Bundle bundle = getArguments();//从activity传过来的Bundle
        if (bundle != null) {
            // Bundle.getLong yields 0 when the key is absent, and dateTime also stays 0 when there
            // are no arguments.
            dateTime = bundle.getLong("dateTime");
        }
        // setUserVisibleHint can run before this method, while listView is still null and the load
        // is skipped; calling it again here runs that skipped load for a fragment that is already
        // visible.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return itemsView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final void loadMore() {
        // Does not page in more rows. It posts a DateSelectedEvent for this day and ends the refresh
        // state at once.
        EventBus.getDefault().post(new DateSelectedEvent("2", new Date(dateTime)));
        listView.onRefreshComplete();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && listView != null) {
            if (Log.D) {
                Log.d("HHH", "refresh()");
            }
            ArrayList<AdapterItem> lists = new ArrayList<>();
            // The provider and the loader are created lazily and reused on every later visibility
            // change.
            if (dataProvider == null) {
                dataProvider = new ReminderDataProvider();
            }
            lists.add(dataProvider.getReminderItem(dateTime));
            listView.setList(lists);
            listView.notifyDataSetChanged();

            if (dataLoader == null) {
                dataLoader = new ReminderDataLoader();
            }
            // The request is built on the first load, stored in params by the assignment inside
            // the expression, and reused for every later load.
            dataLoader.load(thisActivity, params != null ? params : (params = new CategoryRequest().
                    addCallback("floorDatas", new FloorDatasListener(this))), dateTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size check keeps set(0, ...) from throwing on an empty list; listView is non-null
        // here because onCreateViews runs before onResume.
        if (listView.getList() != null && listView.getList().size() > 0) {
            if (dataProvider == null) {
                dataProvider = new ReminderDataProvider();
            }
            ReminderListItem item = dataProvider.getReminderItem(dateTime);
            listView.getList().set(0, item);
            listView.notifyDataSetChanged();
        }
    }


}
