/*
 * Lists the stories a user has favorited, page by page, through the list-fragment callbacks.
 * getHttpSetting builds the request for each load type, and parseData turns the response into
 * StoryItem entries. On the first load parseData also reads "userInfo" to learn whether the page
 * belongs to the viewer. That flag decides the empty-state picture and button text, and it is
 * passed to the adapter. The target user id comes from the intent's "encryUserId" extra or from
 * saved state. A receiver for "action_story_item_change" lives from onCreate to onDestroy, and
 * adapter deletions report back through onDeleteRefresh.
 */
package com.jd.lib.story.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.adapter.FavoriteStoryAdapter;
import com.jd.lib.story.constant.ITransKey;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.entity.User;
import com.jd.lib.story.fragment.group.MyStoryFragmentGroup;
import com.jd.lib.story.ui.MyStoryHeader;
import com.jd.lib.story.ui.MyStoryListView;
import com.jd.lib.story.ui.util.IDeleteRefresh;
import com.jd.lib.story.util.JsonParser;
import com.jd.lib.story.util.ServiceProtocol;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 喜爱列表界面
 */
public class FavoriteStoryFragment extends MyListFragment implements ITransKey, IDeleteRefresh {
    private static final String TAG = FavoriteStoryFragment.class.getName();
    /**
     * Stays false until a first-page response carries userInfo, so the empty layout assumes
     * another user's page until then.
     */
    private boolean mIsSelfPage = false;
    /**
     * Encrypted id of the user whose favorites are listed; it is sent with every request and kept
     * across recreation.
     */
    private String pubUserId = "";

    /** 空数据提示 */
    private ImageView img_noData;
    private ImageView img_otherNoData;
    private Button btn_go;

    MyStoryHeader mHeaderView;
    /**
     * Supplied only through newInstance; parseData runs it after user info arrives, and skips it
     * when it is null.
     */
    Runnable mUpdateHeaderRunnable;
    User userInfo;

    private StoryItemStateChangeReceiver mReceiver;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        mReceiver = new StoryItemStateChangeReceiver(this);
        final IntentFilter filter = new IntentFilter("action_story_item_change");
        getActivity().registerReceiver(mReceiver, filter);
        // The intent value is read first, and a saved value, when present, replaces it.
        setData(getActivity().getIntent());
        if (savedInstanceState != null) {
            pubUserId = savedInstanceState.getString("encryUserId");
        }
    }

    public static FavoriteStoryFragment newInstance(Runnable updateRunnable){
        FavoriteStoryFragment fragment = new FavoriteStoryFragment();
        fragment.mUpdateHeaderRunnable = updateRunnable;
        return fragment;
    }

    public void setData(Intent intent) {
        if(intent != null){
            pubUserId = intent.getStringExtra("encryUserId");
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Log.i(TAG, "onCreateView(LayoutInflater inflater, ViewGroup container)");
        return inflater.inflate(R.layout.lib_story_fragment_mystory, null);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void addHeaderView(){
        // Assumes the inflated list is a MyStoryListView, and makes this fragment its
        // pull-to-refresh listener.
        mHeaderView = new MyStoryHeader(getActivity());
        mHeaderView.initDefaultView();

        MyStoryListView listView = (MyStoryListView)mListView;
        listView.setHeaderView(mHeaderView);
        listView.setPullRefreshListener(this);

        //去除系统效果的阴影
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // The scroll listener is attached only if it was set before the header is built.
        if(mHeaderScrollListener != null){
            listView.setOnHeadViewScrollerListener(mHeaderScrollListener);
        }
    }

    @Override
    protected void showNodataLayout() {
        // The empty-state views are looked up once, on first use, from the fragment's root view.
        if(noDataLayout == null){
            View view = getView();
            noDataLayout = (ViewGroup)view.findViewById(R.id.no_data);
            img_noData = (ImageView)view.findViewById(R.id.img_nostory);
            img_otherNoData = (ImageView)view.findViewById(R.id.img_other_nostory);
            btn_go = (Button)view.findViewById(R.id.btn_go);
        }

        // Own page shows the "no favorites" picture; someone else's page shows the other picture.
        // Both buttons open the story main screen and close this activity.
        if(mIsSelfPage){
            img_noData.setVisibility(View.VISIBLE);
            img_noData.setImageResource(R.drawable.lib_story_my_nofavorite);
            img_otherNoData.setVisibility(View.GONE);
            btn_go.setText(getString(R.string.lib_story_my_btn_done));
            btn_go.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentStartTools.startStoryMainActivity(getActivity(), new Intent());
                    getActivity().finish();
                }
            });
        }else{
            img_noData.setVisibility(View.GONE);
            img_otherNoData.setImageResource(R.drawable.lib_story_my_other_nodata);
            img_otherNoData.setVisibility(View.VISIBLE);
            btn_go.setText(getString(R.string.lib_story_my_btn_see_other));
            btn_go.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentStartTools.startStoryMainActivity(getActivity(), new Intent());
                    getActivity().finish();
                }
            });
        }
        noDataLayout.setVisibility(ViewGroup.VISIBLE);
    }

    @Override
    protected void showNetErrorLayout() {
        super.showNetErrorLayout();
        // The list view is made visible again after the base error layout is shown.
        mListView.setVisibility(ViewGroup.VISIBLE);
    }

    @Override
    protected void loadComplete(boolean success, int onload) {
        super.loadComplete(success, onload);
        // Ends the pull-refresh indicator after every load, whether it succeeded or failed.
        if(mListView != null && mListView instanceof MyStoryListView){
            ((MyStoryListView)mListView).stopRefresh();
        }
    }

    @Override
    protected AbsAdapter initAdapter() {
        // The adapter calls back into onDeleteRefresh when an item is removed.
        mAdapter =  new FavoriteStoryAdapter(getActivity());
        ((FavoriteStoryAdapter)mAdapter).setIDeleteRefresh(this);
        return mAdapter;
    }

    @Override
    protected ArrayList parseData(JSONObject json, int onload) {
        JSONObject jo = JsonParser.getJSONObject(json, "userInfo");
        // Only the first load (onload 0) updates the user and page ownership; later pages ignore
        // userInfo.
        if(onload == 0 && jo != null){
            userInfo = new User(jo);
            mIsSelfPage = userInfo.isSelfPage;
            if (mAdapter!= null) {
                ((FavoriteStoryAdapter)mAdapter).setSelfPage(mIsSelfPage);
            }
            // The shared group user and the header update are posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyStoryFragmentGroup.setUser(userInfo);
                    if(mUpdateHeaderRunnable != null){
                        mUpdateHeaderRunnable.run();
                    }
                }
            });
        }
        return StoryItem.parseStoryList(json);
    }

    @Override
    protected HttpSetting getHttpSetting(int onload) {
        HttpSetting set = null;
        if(onload == 1){
            // onload 1 builds the same first-page request as onload 0: 10 items, starting from
            // "0".
            set = ServiceProtocol.getFavoriteStoryListFirst("10", pubUserId, "0");
        }else if(onload == 0){
            //第一次
            set = ServiceProtocol.getFavoriteStoryListFirst("10", pubUserId, "0");
        }else if(onload == 2){
            //分页，根据最后一条item来拉取
            StoryItem lastItem = (StoryItem)getLastItem();
            // Paging asks for the next 10 items after the last item currently in the list. Any
            // other onload value returns null.
            set = ServiceProtocol.getFavoriteStoryListMore("10", pubUserId, lastItem);
        }
        return set;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the user id so onCreate can restore it after recreation.
        outState.putString("encryUserId", pubUserId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult() -> requestCode:"+requestCode);
        // Only a RESULT_OK result for request code 7460 reloads the list; every other result is
        // ignored.
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
                case 7460:
                    reInitData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDeleteRefresh() {
        // When a deletion empties the adapter, the empty layout replaces the list; a null list is
        // left as is.
        ArrayList list = mAdapter.getContents();
        if(list != null && list.size() <= 0) {
            showNodataLayout();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroy();
    }

}
