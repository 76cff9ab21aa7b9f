/*
 * Shows one user's story list beneath a MyStoryHeader, keyed by the encryUserId extra from the
 * activity intent or from saved state. The base list class drives loading: getHttpSetting builds a
 * request for each visitType, and parseData turns the reply into StoryItem rows. On visitType 0,
 * parseData also reads the user block, stores it in MyStoryFragmentGroup and runs the header
 * callback. A StoryItemStateChangeReceiver, registered in onCreate and unregistered in onDestroy,
 * patches rows when a story changes elsewhere. Empty results show a layout whose image and button
 * depend on whether the page is the user's own.
 */
package com.jd.lib.story.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.adapter.MyStoryAdapter;
import com.jd.lib.story.constant.ITransKey;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.entity.User;
import com.jd.lib.story.fragment.group.MyStoryFragmentGroup;
import com.jd.lib.story.ui.MyStoryHeader;
import com.jd.lib.story.ui.MyStoryListView;
import com.jd.lib.story.ui.util.IDeleteRefresh;
import com.jd.lib.story.user.UserPhotoUpload;
import com.jd.lib.story.util.JMAHelper;
import com.jd.lib.story.util.JsonParser;
import com.jd.lib.story.util.ServiceProtocol;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.corelib.utils.Log;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class MyStoryFragment extends MyListFragment implements ITransKey,
		IDeleteRefresh {
	private static final String TAG = MyStoryFragment.class.getName();
	/**
	 * Set only from the parsed user info in parseData; it decides both the adapter mode and which
	 * empty-state variant showNodataLayout builds.
	 */
	private boolean isSelfPage = false;// 该UI是否在自己UI界面，默认否，在其他人界面
	/**
	 * Sent as the user argument of every list request; it is null if the intent lacks the extra.
	 */
	private String pubUserId = "";// 发布动态人

	private MyStoryHeader mHeaderView;

	private ImageView img_noData;
	private ImageView img_otherNoData;
	private Button btn_go;
	private StoryItemStateChangeReceiver mReceiver;
	/**
	 * Passed only with the visitType 0 request; a visitType 1 request sends null instead.
	 */
	private String mFrom;

	/**
	 * Run after the shared user in MyStoryFragmentGroup changes (set on parse, cleared on network
	 * error) so the owner can redraw its header.
	 */
	Runnable mUpdateHeaderRunnable;
	User userInfo;

	private  UserPhotoUpload mUserPhotoUpload;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent is read first so that saved state, checked below, can override it.
		setData(getActivity().getIntent());
		mReceiver = new StoryItemStateChangeReceiver(this);
		IntentFilter intentFilter = new IntentFilter("action_story_item_change");
		// RECEIVER_NOT_EXPORTED, available from Android 13, keeps broadcasts from other apps out
		// of this receiver; older versions use the two-argument overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(mReceiver, intentFilter);
		}
		// A recreated fragment keeps the id written in onSaveInstanceState rather than the
		// intent's value.
		if (null!=savedInstanceState)
		{
			pubUserId = savedInstanceState.getString("encryUserId");
		}
	}

	/**
	 * Both values live only in fields, not in the arguments bundle, so an instance the system
	 * recreates has them null.
	 */
	public static MyStoryFragment newInstance(Runnable headerUpadteRunnable,String from) {
		MyStoryFragment fragment = new MyStoryFragment();
		fragment.mUpdateHeaderRunnable = headerUpadteRunnable;
		fragment.mFrom = from;
		return fragment;
	}

	public void setData(Intent intent) {
		if (null != intent) {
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
	protected void addHeaderView() {
		// The header is created here and handed to the list, so the list in the layout must be a
		// MyStoryListView or the cast fails.
		mHeaderView = new MyStoryHeader(getActivity());
		mHeaderView.initDefaultView();
		MyStoryListView lv = (MyStoryListView) mListView;
		lv.setHeaderView(mHeaderView);
		lv.setPullRefreshListener(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		if (mHeaderScrollListener != null) {
			lv.setOnHeadViewScrollerListener(mHeaderScrollListener);
		}
	}

	@Override
	protected void showNodataLayout() {
		if (getView() != null) {
			// View lookups run once, while noDataLayout is still null; later calls reuse the
			// cached views.
			if (null == noDataLayout) {
				View rootView = getView();
				noDataLayout = (ViewGroup) rootView.findViewById(R.id.no_data);
				img_noData = (ImageView) rootView
						.findViewById(R.id.img_nostory);
				img_otherNoData = (ImageView) rootView
						.findViewById(R.id.img_other_nostory);
				btn_go = (Button) rootView.findViewById(R.id.btn_go);
			}

			// The button text and listener are replaced on every call, so they follow the current
			// isSelfPage.
			if (isSelfPage) {
				img_noData.setVisibility(View.VISIBLE);
				img_otherNoData.setVisibility(View.GONE);
				btn_go.setText(getString(R.string.lib_story_my_btn_publish));
				btn_go.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("fromWhere", 1);
						// Request code 7460 comes back through onActivityResult, which then
						// reloads the list with reInitData.
						FragmentStartTools
								.startAndCheckLoginAccessForResult(
										getActivity(), MyStoryFragment.this,
										intent, StoryEditFragment.class,
										7460);
						ClickStatistics.sendClickEvent(getActivity(),
								"Story_tellStory", "", "onClick",
								MyStoryFragment.this, "",
								StoryEditFragment.class, "");
					}
				});
			} else {
				img_noData.setVisibility(View.GONE);
				img_otherNoData.setVisibility(View.VISIBLE);
				btn_go.setText(getString(R.string.lib_story_my_btn_see));
				btn_go.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// On another user's page the button opens the main story activity and
						// closes this one.
						FragmentStartTools.startStoryMainActivity(getActivity(), new Intent());
						getActivity().finish();
					}
				});
			}

			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void showNetErrorLayout() {
		// 显示网络错误
		MyStoryFragmentGroup.setUser(null);
		// The shared user is cleared first, so the header callback that follows sees no user.
		reInitState();
		if (mUpdateHeaderRunnable != null) {
			mUpdateHeaderRunnable.run();
		}
	}

	protected void loadComplete(boolean loadSuccess, int visitType) {
		super.loadComplete(loadSuccess, visitType);
		// The list's refresh state is stopped after every load, whether or not it succeeded.
		if (mListView != null && mListView instanceof MyStoryListView) {
			((MyStoryListView) mListView).stopRefresh();
		}
	}

	@Override
	protected AbsAdapter initAdapter() {
		// The adapter gets this fragment as its IDeleteRefresh so that a deletion can call
		// onDeleteRefresh.
		mAdapter = new MyStoryAdapter(getActivity());
		((MyStoryAdapter) mAdapter).setIDeleteRefresh(this);
		return mAdapter;
	}

	@Override
	protected ArrayList parseData(JSONObject json, int visitType) {
		JSONObject userInfo_json = JsonParser.getJSONObject(json, "userInfo");
		// The user block is read only on visitType 0. Setting the shared user and running the
		// header callback go through runOnUiThread, whatever thread parseData runs on.
		if (visitType == 0 && userInfo_json != null) {
			// 用户信息
			userInfo = new User(userInfo_json);
			isSelfPage = userInfo.isSelfPage;
			if (mAdapter != null) {
				((MyStoryAdapter) mAdapter).setSelfPage(isSelfPage);
			}
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					MyStoryFragmentGroup.setUser(userInfo);
					if (mUpdateHeaderRunnable != null) {
						mUpdateHeaderRunnable.run();
					}
				}
			});
		}
		// Story rows are parsed for every visitType, with or without a user block.
		return StoryItem.parseStoryList(json);
	}

	@Override
	protected HttpSetting getHttpSetting(int visitType) {
		// visitType 1 and 0 both ask for the first page, differing in the third argument ("0" vs
		// "1") and in whether mFrom is sent. visitType 2 pages on from the last loaded item. Any
		// other value returns null.
		HttpSetting setting = null;
		StoryItem item = null;
		if (visitType == 1) {
			setting = ServiceProtocol
					.getMyStoryListFirst(
							"10",
							pubUserId, "0",null);
		} else if (visitType == 0) {
			setting = ServiceProtocol
					.getMyStoryListFirst(
							"10",
							pubUserId, "1",mFrom);
		} else if (visitType == 2) {
			item = (StoryItem) getLastItem();
			setting = ServiceProtocol.getMyStoryListMore(
					"10", pubUserId, item);
		}
		return setting;
	}

	@Override
	protected boolean isPullRefreshEnable() {
		return false;
	}// 覆盖为不能下拉刷新

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// This is the value onCreate restores when the fragment is recreated.
		outState.putString("encryUserId",pubUserId);
		super.onSaveInstanceState(outState);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult() -> requestCode:" + requestCode);

		// Only RESULT_OK results are handled; cancelled returns leave the page unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {// 供你选择的requestCode

				case 7456:
					// The picked image's URI is handed to startPhotoZoom.
					if (data != null && mUserPhotoUpload != null) {
						mUserPhotoUpload.startPhotoZoom(data.getData());
					}
					break;

				case 7457:// 当选择拍照时调用
					// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
					try {
						// The photo is cropped only if the file exists as a regular file; any
						// exception is printed and swallowed.
						File photoFile = mUserPhotoUpload.getUserPhotoFile(false);
						if(photoFile!= null && photoFile.isFile()){
							mUserPhotoUpload.startPhotoZoom(Uri.fromFile(photoFile));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 7458:
					if (data != null && mUserPhotoUpload != null) {
						// The returned intent is only checked for null; the image itself is read
						// from getUserPhotoFile(true).
						File photoFile = mUserPhotoUpload.getUserPhotoFile(true);
						if(photoFile!= null && photoFile.isFile()){
							Uri uri = Uri.fromFile(photoFile);
							mUserPhotoUpload.setPicToView(uri);
						}
					}
					break;

				case 7459:
					// The header name is always replaced; the intro is shown and replaced only
					// when the returned text is non-empty, otherwise it stays as it was.
					String nickName = data.getStringExtra("nickName");
					String msg = data.getStringExtra("intro");
					mHeaderView.tv_name.setText(nickName);
					if (!TextUtils.isEmpty(msg)) {
						mHeaderView.tv_intro.setVisibility(View.VISIBLE);
						mHeaderView.tv_intro.setText(msg);
					}
					break;

				case 7460:
					// This is the result of the publish screen started from the empty-state
					// button.
					reInitData();
					break;
				default:
					break;


			}
		}
	}


	@Override
	public void onDestroy() {
		// This pairs with the registration in onCreate.
		getActivity().unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public void onDeleteRefresh() {
		// When a deletion leaves the list empty, the empty layout appears; a null list changes
		// nothing.
		ArrayList list = mAdapter.getContents();
		if(list != null && list.size() <=0){
			showNodataLayout();
		}
	}

	public static void goActive(final Activity activity) {
		// Only activities implementing IStoryBaseActivity are handled. The start is deferred until
		// the login check passes, and the Intent carries no encryUserId extra.
		if (activity instanceof IStoryBaseActivity) {
			((IStoryBaseActivity) activity).startForCheckLogin(new Runnable() {
				public void run() {
					FragmentStartTools.startFragmentInNewActivity(activity,MyStoryFragment.class,new Intent());
					JMAHelper.onJMAEvent("JD_MyStoryList_StoryList", "");
				}
			}, null);

		}

	}
}
