/*
 * Shows a paged message list for one message-center tab and loads pages through
 * MessageCenterRequests with a SubMessageListener built on this fragment. The scroll listener asks
 * for the next page once scrolling stops on the last row, using the shared page, cursor,
 * loadedCount and isLoading fields. On resume, loading restarts from page 1 when the host
 * activity's static redPointVisible flag is set. The static isRefresh flag is cleared on resume
 * for the matching tab and set again on stop and on view destruction. The no-data, list and
 * no-network layouts share the screen.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.messagecenter.adapter.MessageListAdapter;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity;
import com.weltetia.cleanmvp.ui.BaseFragment;

import java.util.ArrayList;

public class MessageSubFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MessageSubFragment";

    RelativeLayout noDataLayout;
    LinearLayout listLayout;
    LinearLayout noWifiLayout;

    ListView listView;
    MessageListAdapter adapter;
    MessageCenterMainActivity mainActivity;

    private Button retryButton;
    /**
     * Holds the loaded entries; onResume clears it and notifies the adapter before a reload, so
     * stale rows are not shown.
     */
    ArrayList<MessageEntry> list = new ArrayList<MessageEntry>();
    String cursor;
    /**
     * Paging state: loadNextPage asks for page + 1 only while loadedCount is at least pageSize
     * (15) and isLoading is false; cursor and page go out with each request.
     */
    private int pageSize = 15;
    private int page = 1;
    int loadedCount = 0;
    boolean isLoading = false;

    Runnable runnable = new SubFragmentRefreshPoster(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate( R.layout.message_center_show, container, false);
        mainActivity = (MessageCenterMainActivity) getActivity();
        initNoDataView(rootView);
        initTipViews(rootView);
        initListView(rootView);
        // While the red point is up, loading is left to onResume, which runs after this method and
        // reloads from page 1 when subscriptionTabCount is non-zero, so the list is not loaded
        // twice.
        if (!MessageCenterMainActivity.redPointVisible) {
            runnable.run();
        }
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        Log.d(TAG, "onAttach-----");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate-----");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG,"onActivityCreated-----");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        Log.e(TAG,"onresume---->");
        super.onResume();
        // Paging is reset before the loader runs, so the request starts over at page 1 with no
        // cursor; the flag is cleared afterwards so the next resume does not reload again.
        if (MessageCenterMainActivity.redPointVisible && (0 != mainActivity.subscriptionTabCount)) {
            list.clear();
            // The null check covers a resume that happens before any adapter has been set.
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
            cursor = null;
            page = 1;
            runnable.run();
            MessageCenterMainActivity.redPointVisible = false;
        }
        // Compares currentTag against this literal tab label; only that tab clears isRefresh, and
        // onStop and onDestroyView set it back to true.
        if ("订阅号".equals(MessageCenterMainActivity.currentTag)) {
            MessageCenterMainActivity.isRefresh = false;
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop---->");
        super.onStop();
        MessageCenterMainActivity.isRefresh = true;
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView---->");
        super.onDestroyView();
        MessageCenterMainActivity.isRefresh = true;
    }


    private void initListView(View rootView) {
        listLayout = (LinearLayout) rootView.findViewById(R.id.lin_list_layout);
        listView = (ListView) rootView.findViewById(R.id.lv_message_list);
        listView.setOnScrollListener(new ScrollListener());
    }

    private void initTipViews(View rootView) {
        noWifiLayout = (LinearLayout) rootView.findViewById(R.id.lin_message_no_wifi);
        ImageView image = (ImageView) rootView.findViewById(R.id.jd_tip_image);
        image.setBackgroundResource(R.drawable.y_03);
        retryButton = (Button) rootView.findViewById(R.id.jd_tip_button);
        retryButton.setText(R.string.loading_error_again);
        retryButton.setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
        ((TextView) rootView.findViewById(R.id.jd_tip_tv2)).setText(R.string.reloadbyClickBtn);
    }


    /**
     * Stores the latest scroll position and acts only when scrolling goes idle, so paging is
     * checked once per stop rather than on every onScroll.
     */
    private class ScrollListener implements AbsListView.OnScrollListener {

        private int firstVisible;
        private int visibleCount;
        private int totalCount;

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.firstVisible = firstVisibleItem;
            this.visibleCount = visibleItemCount;
            this.totalCount = totalItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    onIdle();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    onFling();
                    break;
            }
        }

        public void checkLoadMore() {
            // True when the last row is visible, e.g. firstVisible 10 + visibleCount 5 ==
            // totalCount 15; all three start at 0, so this also holds before any scroll, but
            // loadNextPage still needs loadedCount to reach pageSize.
            if ((this.firstVisible + this.visibleCount) == this.totalCount) {
                loadNextPage();
            }
        }

        public void onFling() {

        }


        public void onIdle() {
            checkLoadMore();
        }

        public void loadNextPage() {
            // isLoading is set before the request so repeated idle events at the bottom cannot
            // start a second load; with page 1 and loadedCount 15, this requests page 2.
            if (loadedCount >= pageSize && !isLoading) {
                isLoading = true;
                page += 1;
                loadPage();
            }

        }
    }

     final void loadPage() {
         MessageCenterRequests.requestSubMessageTab(mainActivity,cursor,page,new SubMessageListener(this));
     }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jd_tip_button:
                // The retry button hands a SubFragmentRefresher to post instead of reloading
                // inside the click callback.
                post(new SubFragmentRefresher(this));
                break;
        }
    }

    private void initNoDataView(View rootView) {
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.rel_message_no_data);
    }

    /**
     * Leaves only the no-data layout visible; the init methods called from onCreateView must have
     * run first, or these fields are null.
     */
    final void showNoDataView() {
        noDataLayout.setVisibility( View.VISIBLE );
        listLayout.setVisibility( View.GONE );
        noWifiLayout.setVisibility( View.GONE );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returns false for every key, so this fragment consumes no key events.
        return false;
    }

}
