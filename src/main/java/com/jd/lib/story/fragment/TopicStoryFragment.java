/*
 * Shows a paged list of stories for one topic, which goActive passes as a serialized entity in the
 * launching intent. onCreate registers a receiver for "action_story_item_change" broadcasts and
 * reads the topic from the activity's intent, which sets topicId, the title and the header data.
 * initView wires pull-to-refresh to onClickRefresh, and getHttpSetting builds first-page or
 * next-page requests from the topic's id and type. Parsed results come from one of two list
 * formats. The receiver registered in onCreate is unregistered in onDestroy, so the two must stay
 * paired.
 */
package com.jd.lib.story.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.adapter.StoryHomeAdapter;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.entity.StoryTopicEntity;
import com.jd.lib.story.ui.TopicStoryHeader;
import com.jd.lib.story.ui.XListView;
import com.weltetia.common.sample.jshop.ui.XListViewHeader;
import com.jd.lib.story.util.ServiceProtocol;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 专题故事
 *
 */
public class TopicStoryFragment extends MyListFragment implements OnClickRefreshListener {

	private static final String TAG = TopicStoryFragment.class.getName();

	private static final String TOPIC_ENTITY = "TOPIC_ENTITY";
	/**
	 * Sent as a string in requests and parsed by getCountPerPage, so it must stay a numeric
	 * string.
	 */
	protected static final String COUNT_PER_LOAD = "40";

	TopicStoryHeader mHeaderView;

	private StoryTopicEntity mLastData;

	private StoryItemStateChangeReceiver mReceiver;

	private String topicId;
	
	 private String title;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mReceiver = new StoryItemStateChangeReceiver(this);
		IntentFilter filter = new IntentFilter("action_story_item_change");
		this.getActivity().registerReceiver(mReceiver, filter);
		// Sets mLastData, topicId and title, which onCreateView, initAdapter and getHttpSetting
		// read later.
		getLastSavedData(this.getActivity().getIntent());
	}

	 @Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
	 Log.i(TAG, "onCreateView(LayoutInflater inflater, ViewGroup container)");
	 View contentView = inflater.inflate(R.layout.lib_story_fragment_topic_story, null);
	 initTopBar(contentView, title);
	 return  contentView;
	 }
	
	 private void setTitle() {
		 // Falls back to the default topic name when no entity was passed or its name is null or
		 // empty.
		 title =  null == mLastData ? null : mLastData.getName();
		 if(TextUtils.isEmpty(title))
		 {
			 title = getString(R.string.lib_story_default_topic_name);
		 }
	 }
	@SuppressLint("NewApi")
	@Override
	protected void initView() {
		super.initView();
		if(mListView instanceof XListView){
			XListView listView = (XListView) mListView;
			XListViewHeader header = (XListViewHeader) listView.getHeaderView();
			if(null != header)
			{
				// Offsets the pull-to-refresh header by the top bar height so it is not drawn
				// under the bar.
				int sugHeight = getResources().getDimensionPixelSize(R.dimen.lib_story_height_top_bar);
				header.setMarginTop(sugHeight);
			}
			listView.setPullRefreshEnable(isPullRefreshEnable());
			listView.setPullRefreshListener(this);
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
	}

	@Override
	protected void firstLoad() {
		loadData(0);
	}

	@Override
	protected AbsAdapter initAdapter() {
		// topicId stays null if the intent carried no topic entity.
		mAdapter = new StoryHomeAdapter(getActivity(), 3,topicId);
		return mAdapter;
	}

	@Override
	protected ArrayList parseData(JSONObject json, int loadType) {
		// If the first format yields null or an empty list, the topic-story format is tried; the
		// result may still be null.
		ArrayList list = StoryItem.parseStoryList(json);
		if (list == null || list.isEmpty()) {
			list = StoryItem.parseTopicStoryList(json);
		}
		return list;
	}

	@Override
	protected HttpSetting getHttpSetting(int loadType) {
		HttpSetting hs = null;
		switch (loadType) {
		// Types 0 and 1 both fetch the first page; any type other than 0, 1 or 2 returns null.
		// mLastData is read without a null check, so a request needs a topic entity.
		case 1:
		case 0:
			hs = ServiceProtocol.getTopicStoryListFirst(mLastData.getId(), mLastData.getType(), COUNT_PER_LOAD);
			break;
		case 2:
			// Type 2 pages on from the pubDate of the last loaded item, or "" when nothing is
			// loaded yet.
			hs = ServiceProtocol.getTopicStoryListMore(
					mLastData.getId(),
					mLastData.getType(),
					COUNT_PER_LOAD,
					(mContents == null || mContents.size() <= 0) ? "" : ((StoryItem) mContents.get(mContents.size() - 1)).pubDate);
			break;
		}
		return hs;
	}

	@Override
	protected boolean isPullRefreshEnable() {
		return true;
	}

	@Override
	protected boolean isCache() {
		return true;
	}

	@Override
	protected final void showNodataLayout() {
		super.showNodataLayout();
		// Looked up lazily; since doCreateEmptyView returns null, the layout is not made visible
		// here.
		if (noDataLayout == null) {
			noDataLayout = (ViewGroup) findViewById(R.id.notice);
		}
		if (noDataLayout != null) {
			View emptyView = doCreateEmptyView();
			if (emptyView != null) {
				noDataLayout.addView(emptyView);
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onAutoRefresh() {
		super.onAutoRefresh();
		onClickRefresh();
	}

	@Override
	public void onClickRefresh() {
		// Refreshes only with content present, the list visible and no load in progress.
		if (mContents.size() > 0 && mListView.getVisibility() == View.VISIBLE && !isLoading()) {
			if (!mListView.isStackFromBottom()) {
				mListView.setStackFromBottom(true);
			}
			mListView.setStackFromBottom(false);
			if (mListView instanceof XListView) {
				((XListView) mListView).showHeaderAndRefresh();
			}
		}
	}

	public static void goActive(Context context, StoryTopicEntity topic) {
		Intent intent = new Intent();
		// The entity travels under TOPIC_ENTITY and is read back with getSerializableExtra in
		// getLastSavedData.
		intent.putExtra(TOPIC_ENTITY, topic);
		FragmentStartTools.startFragmentInNewActivity(context, TopicStoryFragment.class, intent);
	}

	protected void getLastSavedData(Intent intent) {
		if (intent != null) {
			mLastData = (StoryTopicEntity) intent.getSerializableExtra(TOPIC_ENTITY);
			if(null != mLastData)
			{
				topicId = mLastData.getId();
			}
			// Does nothing while the header is not yet created; addHeaderView calls it again once
			// it exists.
			updateHeader();
			setTitle();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private View doCreateEmptyView() {
		return null;
	}

	@Override
	protected void addHeaderView() {
		super.addHeaderView();
		mHeaderView = new TopicStoryHeader(getActivity());
		mHeaderView.initView();
		mHeaderView.setVisibility(View.VISIBLE);
		mListView.addHeaderView(mHeaderView);
		updateHeader();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		this.getActivity().unregisterReceiver(mReceiver);
	}

	@Override
	protected int getCountPerPage() {
		// Parses COUNT_PER_LOAD, so "40" gives 40.
		return Integer.valueOf(COUNT_PER_LOAD);
	}

	private void updateHeader() {
		if (mLastData != null) {
			if (mHeaderView != null) {
				mHeaderView.initData(mLastData);
			}
		}
		
	}

}
