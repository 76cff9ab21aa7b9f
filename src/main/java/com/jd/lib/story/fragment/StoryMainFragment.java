/*
 * Home story list on MyListFragment. First load and refresh use the home list request and parser,
 * while load more asks for the page after the last StoryItem shown, ten at a time. The list is an
 * XListView with pull-to-refresh, and when a top bar is given a ScrollManager ties both bars to
 * scrolling. A receiver registered from onCreate to onDestroy handles story changes from other
 * pages, and the runnable passed to newInstance runs once after the first load ends.
 */
package com.jd.lib.story.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.adapter.StoryHomeAdapter;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.ui.XListView;
import com.jd.lib.story.ui.util.ScrollManager;
import com.jd.lib.story.util.ServiceProtocol;
import com.weltetia.common.utils.HttpGroup.HttpSetting;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 故事首页的列表：置顶故事在前，下拉刷新，滑动时收起首页的顶栏与底栏
 */
public class StoryMainFragment extends MyListFragment implements OnClickRefreshListener {
	/**
	 * Kept as a string for the request builders; getCountPerPage parses it, so a full page is 10
	 * items.
	 */
	private static final String COUNT_PER_LOAD = "10";

	private View mTopBar;
	private View mBottomBar;
	/** 首次加载完成后运行（首页的引导图） */
	private Runnable mFirstLoadedRunnable;
	/** 别处改了故事的喜欢、评论数时更新列表里的这一条（同话题、我的故事列表） */
	private StoryItemStateChangeReceiver mReceiver;

	/**
	 * Bars and runnable are stored in plain fields, not in the argument Bundle.
	 */
	public static StoryMainFragment newInstance(View topBar, View bottomBar, Runnable firstLoadedRunnable) {
		StoryMainFragment fragment = new StoryMainFragment();
		fragment.mTopBar = topBar;
		fragment.mBottomBar = bottomBar;
		fragment.mFirstLoadedRunnable = firstLoadedRunnable;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mReceiver = new StoryItemStateChangeReceiver(this);
		// Registered in onCreate and unregistered in onDestroy on the same activity, so the two
		// calls must stay paired.
		getActivity().registerReceiver(mReceiver, new IntentFilter("action_story_item_change"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(mReceiver);
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.lib_story_fragment_story_main, container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		// The cast needs the layout's listView to be an XListView.
		XListView listView = (XListView) mListView;
		listView.setPullRefreshEnable(isPullRefreshEnable());
		listView.setPullRefreshListener(this);
		if (mTopBar != null) {
			// Without a top bar no scroll-back listener is set and the bars do not move.
			listView.setScrollBackListener(new ScrollManager(mTopBar, mBottomBar, listView));
		}
	}

	@Override
	protected AbsAdapter initAdapter() {
		StoryHomeAdapter adapter = new StoryHomeAdapter(getActivity(), 0);
		adapter.setIStoryCurrentFragment(this);
		return adapter;
	}

	@Override
	protected HttpSetting getHttpSetting(int loadType) {
		// Load more uses the last item as its anchor; with an empty list null is returned and
		// loadData sends nothing.
		if (loadType == 2) {
			StoryItem last = (StoryItem) getLastItem();
			return last == null ? null : ServiceProtocol.getStoryListMore(COUNT_PER_LOAD, last, "");
		}
		return ServiceProtocol.getStoryListFirst(COUNT_PER_LOAD, "", "", "");
	}

	@Override
	protected ArrayList parseData(JSONObject json, int loadType) {
		// First load and refresh use the home list parser; load more uses the plain story list
		// parser.
		return loadType == 2 ? StoryItem.parseStoryList(json) : StoryItem.parseHomeStoryList(json);
	}

	@Override
	protected int getCountPerPage() {
		return Integer.valueOf(COUNT_PER_LOAD);
	}

	@Override
	protected void loadComplete(boolean success, int loadType) {
		super.loadComplete(success, loadType);
		((XListView) mListView).stopRefresh();
		// Runs after the first type 0 load, whether it succeeded or failed, then is dropped so it
		// runs only once.
		if (loadType == 0 && mFirstLoadedRunnable != null) {
			mFirstLoadedRunnable.run();
			mFirstLoadedRunnable = null;
		}
	}

	@Override
	public void onAutoRefresh() {
		super.onAutoRefresh();
		onClickRefresh();
	}

	@Override
	public void onClickRefresh() {
		// Skipped while a load is running, since loadData would ignore a new request anyway.
		if (mListView != null && !isLoading()) {
			mListView.setSelection(0);
			((XListView) mListView).showHeaderAndRefresh();
		}
	}
}
