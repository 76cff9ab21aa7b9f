/*
 * A story's comment screen: it lists comments and has an emoji input panel for posting, replying
 * to, copying and deleting comments. Loading runs through the MyListFragment base. getHttpSetting
 * builds each request, parseData turns the JSON into CommentEntity rows, and sendHandlerMessage
 * hands results to mHandler, which merges them into mContents by load type. Count changes go out
 * as a broadcast through changCommentView. An unsent draft is written to the static saveJson in
 * onPause and kept across recreation by onSaveInstanceState. onCreate then restores it through
 * parseSaveJson before onCreateView puts it back in the panel.
 */
package com.jd.lib.story.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.adapter.StoryCommentAdapter;
import com.weltetia.common.login.LoginUserBase;
import com.jd.lib.story.constant.ITransKey;
import com.jd.lib.story.entity.CommentEntity;
import com.jd.lib.story.ui.CommentListView;
import com.jd.lib.story.ui.CommentListView.OnXListViewScrollLintener;
import com.jd.lib.story.ui.CommentListViewFooter;
import com.jd.lib.story.ui.CommentListViewHeader;
import com.jd.lib.story.ui.EmojiViewPanel;
import com.jd.lib.story.ui.EmojiViewPanel.OnSendMsgFromPanelListener;
import com.jd.lib.story.ui.view.ResizeLayout;
import com.jd.lib.story.ui.view.ResizeLayout.OnResizeListener;
import com.jd.lib.story.util.BaseViewHolder;
import com.jd.lib.story.util.CommonUtil;
import com.jd.lib.story.util.JsonParser;
import com.jd.lib.story.util.RequestUtil;
import com.jd.lib.story.util.ServiceProtocol;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论界面
 */
public class StoryCommentFragment extends MyListFragment implements
		AdapterView.OnItemLongClickListener, ITransKey, OnSendMsgFromPanelListener {

	/**
	 * Story id from the intent extra "key", or from saved state when present; it goes into every
	 * request and every count broadcast.
	 */
	String mStoryId = "";
	private static final String KEY_SAVE_ID = "key_story_id";
	private LayoutInflater mInflater;
	/**
	 * Read from the intent extra "key2" (-1 when missing); matched against a stored draft so the
	 * draft is only restored for the same story and origin.
	 */
	private int fromWhere = -1;
	/**
	 * No-data view, inflated once by showNodataLayout and cached so repeated calls do not add it
	 * to the container again.
	 */
	private View view;

	/**
	 * commentId of the comment being replied to; empty means a top-level comment. Set by
	 * onItemClick and cleared by setPanelTextDefault or after a successful send.
	 */
	private String refCommentId = "";
	/**
	 * Draft values restored by parseSaveJson; onCreateView applies them only when both text and
	 * hint are non-empty.
	 */
	private String mText = "";
	private String mHint = "";
	private boolean isReply = false;

	/**
	 * Page size sent to the server; MAX_COUNT_LOAD is its int value, 30, and a page shorter than
	 * that turns pulling for more off.
	 */
	private static final String PAGE_NUM = "30";
	/**
	 * Start position for every load except refresh, which passes the id of the first loaded
	 * comment instead.
	 */
	private static final String REQUEST_START_INDEX = "100000000";
	// 每页加载条数
	static final int MAX_COUNT_LOAD = Integer.valueOf(PAGE_NUM);

	EmojiViewPanel mPanel;
	@SuppressWarnings("unused")
	private static final String TAG = StoryCommentFragment.class
			.getSimpleName();

	/**
	 * Last count parsed from the server, -1 until then, so the first count of 0 or more always
	 * differs and is broadcast.
	 */
	private int mCommentCnt = -1;
	/**
	 * Static, so a draft stored by onPause outlives this instance; parseSaveJson empties it once
	 * it parses.
	 */
	private static String saveJson = "";
	/**
	 * Shared count holder: RequestUtil receives it when publishing and deleting, and
	 * changCommentView reads it.
	 */
	StoryCommentFragment.PubCommentCnt mPubCommentCnt;
	/**
	 * Pixel offset used after a refresh to place the previously first comment a little below the
	 * top.
	 */
	int marginTop;

	/**
	 * Mutable count holder; changCommentView broadcasts only when isSuccess is true and count is 0
	 * or more.
	 */
	public class PubCommentCnt {
		public int count;
		public boolean isSuccess;
	}

	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getActivity().getIntent();
		if (intent != null) {
			mStoryId = intent.getStringExtra("key");
			fromWhere = intent.getIntExtra("key2", -1);
		}
		if(savedInstanceState!=null){
			mStoryId = savedInstanceState.getString(KEY_SAVE_ID);
			fromWhere = savedInstanceState.getInt("key2");
			saveJson = savedInstanceState.getString("key3");
		}
		// saveJson may also hold a draft from an earlier instance's onPause; parseSaveJson applies
		// it only if story id and fromWhere match.
		if(!TextUtils.isEmpty(saveJson)){
			parseSaveJson(saveJson);
		}

		mInflater = LayoutInflater.from(getActivity());
		mPubCommentCnt = new PubCommentCnt();
		marginTop = getResources().getDimensionPixelSize(
				R.dimen.lib_story_comment_margin_loading_top);
	}
	@Override
	protected void loadComplete(boolean isSuceess, int loadType) {
		super.loadComplete(isSuceess, loadType);
		((CommentListView) mListView).stopRefresh();
		((CommentListView) mListView).stopLoadMore();
		if (loadType == 0) {
			if(!mIsLoadFirstSuccess){
				mIsLoadFirstSuccess = isSuceess;
			}
		}
	}

	/**
	 * These codes serve as msg.what in mHandler, as loadType in getHttpSetting and as the type
	 * argument of the notice methods; type 0 is the load that replaces the whole list.
	 */
	static final int LOAD_DATA_TYPE_REFRESH = 6;
	static final int LOAD_DATA_TYPE_LOADMORE = 7;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public View onCreateView(LayoutInflater inflater,
			@SuppressWarnings("unused") ViewGroup container) {
		final View rootView = inflater.inflate(
				R.layout.lib_story_fragment_comment_listview, null, false);
		String pageTitle = getString(R.string.lib_story_story_comment);
		initTopBar(rootView, pageTitle);
		mPanel = (EmojiViewPanel) rootView.findViewById(R.id.emojiPanel);
		mPanel.setOnSendMsgFromPanelListener(this);

		// Puts a restored draft back into the panel, including its reply hint.
		if (!TextUtils.isEmpty(mText) && !TextUtils.isEmpty(mHint)) {
			mPanel.setTextHint(mHint, isReply, mText);
			
		}
		
		// 设置listview显示
		mListView = (ListView) rootView.findViewById(R.id.listView);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);

		final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.lib_story_keyboard_hint_h);
		ResizeLayout resizeLayout = (ResizeLayout) rootView
				.findViewById(R.id.rootView);
		// Acts only when the height grows by more than lib_story_keyboard_hint_h from a positive
		// old height. Example: oldh 800 to h 1200 is +400. With comments the focused panel drops
		// focus (hint reset if empty); with no comments a focused panel closes the activity.
		resizeLayout.setOnResizeListener(new OnResizeListener() {
			
			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {
				if(oldh>0&&oldh<h){
					if(h-oldh>dimensionPixelSize){
						if(mContents.size()>0){
							if(mPanel.isTextFocused()){
								setPanelTextDefault(false);
								mPanel.clearTextFocus();
							}
						}else{
							if(mPanel.isTextFocused()){
								getActivity().finish();
							}
						}
					}
				}
			}
		});
		// The pull listeners exist only on CommentListView, so they are attached only when the
		// list is one.
		if (mListView instanceof CommentListView) {

			((CommentListView) mListView)
					.setXListViewListener(new CommentListView.IXListViewListener() {

						@Override
						public void onRefresh() {
							// 下拉刷新
							if (mContents != null && !mContents.isEmpty()) {
								if (mHasMore) {
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											loadData(LOAD_DATA_TYPE_REFRESH);
										}
									}, 300);
								}
							}
						}

						@Override
						public void onLoadMore() {
							// 上拉加载
							loadData(LOAD_DATA_TYPE_LOADMORE);
						}
					});

			((CommentListView) mListView)
					.setXListViewScrollLintener(new OnXListViewScrollLintener() {
						@Override
						public void doingWhenScroll() {
							mPanel.clearTextFocus();
							setPanelTextDefault(false);
						}
					});
		}
		return rootView;
	}

	@Override
	protected ArrayList parseData(JSONObject resultObj, int loadType) {

		if (resultObj != null && !TextUtils.isEmpty(resultObj.toString())) {
			mIsCanPub = JsonParser.getBoolean(resultObj, "canPub", true);
		}

		@SuppressWarnings("unchecked")
		ArrayList<CommentEntity> list = new ArrayList<CommentEntity>();
		list = CommentEntity.parse(resultObj);

		// Example: "12" with mCommentCnt -1 sets 12 and broadcasts; a later "12" changes nothing,
		// and a non-numeric value is only logged.
		String commentCnt = JsonParser.getString(resultObj, "commentCnt");
		if (!TextUtils.isEmpty(commentCnt)) {
			try {
				Integer count = Integer.valueOf(commentCnt);
				if (count != mCommentCnt && count >= 0) {
					mCommentCnt = count;
					mPubCommentCnt.count = count;
					mPubCommentCnt.isSuccess = true;
					changCommentView();
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (list.size() == 0) {
			((IStoryBaseActivity) getActivity()).post(new Runnable() {
				@Override
				public void run() {
					mPanel.requestTextFocus();
				}
			});
		}
		return list;
	}

	@Override
	protected AbsAdapter initAdapter() {
		mAdapter = new StoryCommentAdapter(getActivity(), mContents);
		return mAdapter;
	}

	@Override
	protected HttpSetting getHttpSetting(int loadType) {
		String pos = REQUEST_START_INDEX;
		if (loadType == LOAD_DATA_TYPE_REFRESH) {
			pos = ((CommentEntity) mContents.get(0)).commentId;
		}
		return ServiceProtocol.getCommentList(mStoryId, PAGE_NUM, pos);
	}

	boolean mIsCanPub = true;

	@Override
	public void sendMsg(String msg) {
		if (!mIsCanPub) {
			ToastUtils.showToast(getString(R.string.lib_story_comment_cannot_publish));
			return;
		}
		RequestUtil.RequestCallback callback = new RequestUtil.RequestCallback() {
			@Override
			public void run(boolean isSuccess, String text, String commentId) {
				// The comment is added locally only when the server confirmed it and returned an
				// id; pubDate is the current time in milliseconds as a string.
				if (isSuccess && !TextUtils.isEmpty(commentId)) {
					mPanel.clearText();
					mPanel.clearTextFocus();
					CommentEntity entity = new CommentEntity();
					entity.commentId = commentId;
					entity.commentBody = text;
					entity.pubDate = System.currentTimeMillis() + "";
					// the signed-in commenter (the server's pubUserId), so that the row is not shown as anonymous
					entity.pubUserId = LoginUserBase.getLoginUserName();

					// Drops any row already holding this id so the new comment is not listed
					// twice.
					for (int i = 0; i < mContents.size(); i++) {
						if (commentId.equals(((CommentEntity) mContents.get(i)).commentId)) {
							mContents.remove(i);
						}
					}

					mContents.add(entity);

					mAdapter.setContents(mContents);
					// Counts the new comment locally and broadcasts the new total.
					mPubCommentCnt.count++;
					mPubCommentCnt.isSuccess = true;
					changCommentView();
					// 滚动到列表底部
					mListView.post(new Runnable() {

						@Override
						public void run() {
							mListView.setSelection(mContents.size() - 1);
						}
					});
					// Cleared only on success, so a failed reply keeps its target.
					refCommentId = "";
				}
			}
		};
		RequestUtil.requestPubComment((IStoryBaseActivity) getActivity(),
				mStoryId, msg, refCommentId, mContents, mPubCommentCnt,
				callback);
		ClickStatistics.sendClickData(getActivity(), "Comment_Send", mStoryId, "sendMsg",getCurrentFragment(), "",
				StoryCommentFragment.class, "");
	}

	/**
	 * Shows a list dialog that dismisses itself and posts runnable through the activity for
	 * whichever item is chosen, so callers pass a single item.
	 */
	private void showDialog(String[] items,final Runnable runnable){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setItems(items,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										 int which) {
						dialog.dismiss();
						((IStoryBaseActivity) getActivity())
								.post(runnable);
					}
				});
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onScroll( AbsListView view, int firstVisibleItem,
						   int visibleItemCount,  int totalItemCount) {
	}

	@Override
	public void onPause() {
		super.onPause();
		// 切换后台时，保存文本内容
		if (!mPanel.isTextEmpty()) {
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("'").append("storyId").append("' = '").append(mStoryId)
					.append("',");
			sb.append("'").append("fromWhere").append("' =").append(fromWhere)
					.append(",");
			sb.append("'").append("isReply").append("' =")
					.append(mPanel.isReply()).append(",");
			sb.append("'").append("hint").append("' =")
					.append(JSONObject.quote(String.valueOf(mPanel.getHint())))
					.append(",");
			sb.append("'").append("text").append("' =")
					.append(JSONObject.quote(String.valueOf(mPanel.getText())))
					.append(",");
			sb.append("'").append("refCommentId").append("' ='")
					.append(refCommentId).append("'").append("}");
			saveJson = sb.toString();
		} else {
			saveJson = "";
		}

	}

	private boolean mIsLoadFirstSuccess = false;
	@Override
	protected void sendHandlerMessage(int loadType, Object obj, int pageSize) {
		Message msg = mHandler.obtainMessage();
		msg.what = loadType;
		msg.obj = obj;
		msg.arg1 = pageSize;
		mHandler.sendMessage(msg);
	}

	@SuppressLint("HandlerLeak")
	protected Handler mHandler = new Handler() {
		public void handleMessage( Message msg) {

			int loadType = msg.what;
			switch (loadType) {
			// Initial load replaces all rows and scrolls to the newest after 400 ms. Example: 12
			// rows < 30 turns pulling off; exactly 30 keeps it on.
			case 0:
				mContents.clear();
				ArrayList<CommentEntity> list = (ArrayList) msg.obj;
				if (list != null && list.size() > 0) {
					for (CommentEntity data : list) {
						mContents.add(data);
					}
					mListView.postDelayed(new Runnable() {
						@Override
						public void run() {
							mListView.setSelection(mContents.size() - 1);
						}
					},400);
					mAdapter.setContents(mContents);
				}

				if (list != null && list.size() < MAX_COUNT_LOAD) {
					hasMore(false);
				} else {
					hasMore(true);
				}
				loadComplete(true, loadType);
				// Tells the user after the first page when publishing is closed for this story.
				if (!mIsCanPub) {
					ToastUtils.showToast(getString(R.string.lib_story_comment_cannot_publish));
				}
				break;

			case 3:
				// obj carries a Boolean success flag for this status.
				boolean  isSuccess1 = (Boolean) msg.obj;
				loadComplete(isSuccess1, loadType);
				break;
			case 4:
				loadComplete(false, loadType);
				showNoDataNotice(msg.arg1);
				break;
			case 5:
				loadComplete(false, loadType);
				showNetErrorNotice(msg.arg1);
				break;

			// Refresh prepends older comments and refills mContents in place so the field keeps
			// the same list object. Example: 30 older rows in front of 20 gives 50, and position
			// 31 is shown marginTop below the top.
			case LOAD_DATA_TYPE_REFRESH:
				ArrayList<CommentEntity> list1 = (ArrayList<CommentEntity>) msg.obj;
				if (list1 != null && list1.size() < MAX_COUNT_LOAD) {
					hasMore(false);
				} else {
					hasMore(true);
				}
				loadComplete(true, loadType);

				if (list1 != null && list1.size() > 0) {
					final int moreSize = list1.size();
					list1.addAll(mContents);
					mContents.clear();
					for (CommentEntity item : list1) {
						mContents.add(item);
					}
					mListView.post(new Runnable() {
						@Override
						public void run() {
							mAdapter.setContents(mContents);
							mListView.setSelectionFromTop(moreSize + 1,
									marginTop);
						}
					});
				}
				break;
			// Load-more replaces the whole list with the returned rows and scrolls to the last; a
			// null or empty result leaves the current rows.
			case LOAD_DATA_TYPE_LOADMORE:
				ArrayList<CommentEntity> list2 = (ArrayList<CommentEntity>) msg.obj;
				if (list2 != null && list2.size() > 0) {
					mContents.clear();
					for (CommentEntity item : list2) {
						mContents.add(item);
					}
					mListView.post(new Runnable() {
						@Override
						public void run() {
							mListView.setSelection(mContents.size() - 1);
						}
					});
					mAdapter.setContents(mContents);
				}
				if (list2 != null && list2.size() < MAX_COUNT_LOAD) {
					hasMore(false);
				} else {
					hasMore(true);
				}
				loadComplete(true, loadType);
				break;
			}
		}
	};

	@Override
	protected void showNetErrorNotice(int type) {
		String msg = "网络不给力哦";
		switch (type) {
		case 0:
			showNetErrorLayout();
			break;
		case LOAD_DATA_TYPE_REFRESH:
		case LOAD_DATA_TYPE_LOADMORE:
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	protected void showNetErrorLayout() {
		super.showNetErrorLayout();
		mPanel.hidePanel();
	}

	@Override
	protected void showListView() {
		super.showListView();
		mPanel.showPanel();
	}

	@Override
	protected void addFooterView() {
		CommentListViewFooter footer = new CommentListViewFooter(getActivity());
		((CommentListView) mListView).setFooterView(footer);
		((CommentListView) mListView).setFootViewEnable(false);
		((CommentListView) mListView).setPullLoadEnable(true);
	}

	@Override
	protected void addHeaderView() {
		CommentListViewHeader header = new CommentListViewHeader(getActivity());
		((CommentListView) mListView).setHeaderView(header);
	}

	@Override
	protected void hasMore(boolean hasMore) {
		if (hasMore) {
			mHasMore = true;
			((CommentListView) mListView).setPullDown(true);
		} else {
			mHasMore = false;
			((CommentListView) mListView).setPullDown(false);
		}
	}

	@Override
	protected void showNoDataNotice(int type) {
		switch (type) {
		case 0:
			showNodataLayout();
			break;
		case LOAD_DATA_TYPE_REFRESH:
			hasMore(false);
			break;
		case LOAD_DATA_TYPE_LOADMORE:
			int size = 0;
			if (mContents != null) {
				size = mContents.size();
			}
			break;
		}
	}

	@Override
	protected void showNodataLayout() {
		super.showNodataLayout();
		if (noDataLayout == null) {
			noDataLayout = (ViewGroup) mRootView.findViewById(R.id.notice);
		}
		if (view == null) {
			view = mInflater.inflate(
					R.layout.lib_story_fragment_comment_no_data, null, false);
			noDataLayout.addView(view);
		}
		noDataLayout.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		BaseViewHolder holder = (BaseViewHolder)view.getTag();
		if(holder.obj!=null&& holder.obj instanceof CommentEntity){
			final CommentEntity obj = (CommentEntity) holder.obj;
			
			if(obj.canDel){
				 showDialog(new String[] { "删除" }, new Runnable() {
					@Override
					public void run() {
						RequestUtil.RequestCallback callback = new RequestUtil.RequestCallback() {
							// Removes obj from the list, decrements the count and broadcasts the
							// new total.
							@Override
							public void run(boolean isSuccess, String text, String commentId) {
								
								mPanel.clearText();
								mPanel.clearTextFocus();

								mContents.remove(obj);

								mAdapter.setContents(mContents);
								mPubCommentCnt.count -=1;
								mPubCommentCnt.isSuccess = true;
								changCommentView();
							}
						};
						RequestUtil.deleteComment((IStoryBaseActivity) getActivity(),
								obj, mPubCommentCnt,callback);
					}
				});
				
				// Runs right after the dialog is shown, before the user chooses.
				setPanelTextDefault(false);
				return;
			}

			// Falls back to pubUserId when the comment has no nickName.
			String nickname = obj.pubUserId;
			if(!TextUtils.isEmpty(obj.nickName)){
				nickname = obj.nickName;
			}
			if(mPanel.isTextFocused()||mPanel.isShowPhiz()){
				setPanelTextDefault(false);
				mPanel.clearTextFocus();
			}else{
				if(TextUtils.isEmpty(refCommentId)||!refCommentId.equals(obj.commentId)){
					refCommentId = obj.commentId;
					mPanel.setTextHint("回复"+nickname+":",true,"");
					mListView.post(new Runnable() {
						@Override
						public void run() {
							((CommentListView)mListView).setSelectionFromTop(position,0);
						}
					});
					ClickStatistics.sendClickData(getActivity(), "Comment_Othercomment", "", "onItemClick", getCurrentFragment(), "",
							StoryCommentFragment.class, "");
				}
				mPanel.requestTextFocus();
			}
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
       if (keyCode == KeyEvent.KEYCODE_BACK&&mContents.size()>0) {
    	   setPanelTextDefault(false);
    	   if(mPanel.onKeyBack()){
    		   return true;
    	   }
       }
       return super.onKeyDown(keyCode, event);
	}

	/**
	 * Resets to the default hint and non-reply mode and forgets the reply target, but only when no
	 * text is typed or clearText is true; every call here passes false, so typed replies keep
	 * their target.
	 */
	final void setPanelTextDefault(boolean clearText) {
		if (mPanel.isTextEmpty()||clearText) {
			refCommentId = "";
			mPanel.setTextHint(getActivity().getString(R.string.lib_story_send_message_hint), false,"");
		}
	}
	
	final void changCommentView(){
    	// Sends the story id as "key" and the count as "key1". Example: a count taken down to -1
    	// sends nothing.
    	if(mPubCommentCnt.isSuccess && mPubCommentCnt.count >= 0){
    		Intent intent = new Intent("action_story_item_change");
    		intent.putExtra("refresh_item", 0);
    		intent.putExtra("key", mStoryId);
    		intent.putExtra("key1", mPubCommentCnt.count);
        	getActivity().sendBroadcast(intent);
    	}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(!TextUtils.isEmpty(saveJson)){
			outState.putString("key3", saveJson);
			outState.putInt("key2", fromWhere);
		}
		outState.putString(KEY_SAVE_ID, mStoryId);
		super.onSaveInstanceState(outState);
	}

	private void parseSaveJson(String json) {
		// The draft's fields are applied only for the same story and origin, and saveJson is
		// emptied after any successful parse. A parse failure is logged and leaves saveJson as it
		// was.
		try {
			JSONObject obj = new JSONObject(json);
			String id = JsonParser.getString(obj, "storyId");
			int where = JsonParser.getInt(obj, "fromWhere");
			if(id.equals(mStoryId)&&where==fromWhere){
				refCommentId = JsonParser.getString(obj, "refCommentId");
				mText = JsonParser.getString(obj, "text");
				isReply = JsonParser.getBoolean(obj, "isReply");
				mHint = JsonParser.getString(obj, "hint");
			}
			saveJson = "";
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    @Override
    public void onStop() {
		super.onStop();
		setPanelTextDefault(false);
		mPanel.clearTextFocus();
    }
    
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			 int position, long id) {
		
		BaseViewHolder holder = (BaseViewHolder)view.getTag();
		if(holder.obj!=null&& holder.obj instanceof CommentEntity){
			final CommentEntity obj = (CommentEntity) holder.obj;

			if(obj.canDel){
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setItems(new String[] { "复制", "删除" },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									final int which) {
								dialog.dismiss();
								if (which == 0) {
									String text = obj.commentBody;
									if (text.contains("回复")) {
										text = text.substring(text.indexOf(":") + 1);
									}
									CommonUtil.copyContent(getActivity(),text);
								}else{
									
									RequestUtil.RequestCallback callback = new RequestUtil.RequestCallback() {
										@Override
										public void run(boolean isSuccess, String text, String commentId) {
											
											mPanel.clearText();
											mPanel.clearTextFocus();

											mContents.remove(obj);

											mAdapter.setContents(mContents);
											mPubCommentCnt.count -=1;
											mPubCommentCnt.isSuccess = true;
											changCommentView();
										}
									};
									RequestUtil.deleteComment((IStoryBaseActivity) getActivity(), obj, mPubCommentCnt,callback);
								}
							}
						});
				AlertDialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}else{
				 showDialog(new String[] { "复制" },new Runnable() {
					@Override
					public void run() {
						String str = obj.commentBody;
						if (str.contains("回复")) {
							str = str.substring(str.indexOf(":") + 1);
						}
						CommonUtil.copyContent(getActivity(), str);
					}
				});
			}
		}
		return true;
	}

}
