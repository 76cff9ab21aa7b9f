/*
 * Shows the replies to one comment in a list that can be pulled from either end, and posts new
 * replies through the comment host. loadReplies fetches pages of "getReplyList" by pageNumber.
 * prepareReply and publishReply handle writing a reply either to the comment or to a chosen reply.
 * On back, finishWithResult returns replyTimes to the caller when it is positive.
 */
package com.weltetia.app.mall.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase$Mode;
import com.handmark.pulltorefresh.library.extras.PullToRefreshListViewEx;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.CommentReply;
import com.weltetia.common.utils.HttpGroup$HttpSetting;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyListActivity extends MyActivity {
	static final String simpleName = CommentReplyListActivity.class.getSimpleName();
	static final String className = CommentReplyListActivity.class.getName();
	String commentId;
	private long productId;
	int pageNumber;
	boolean hasMore = true;
	int replyTimes;
	PullToRefreshListViewEx pullToRefreshListView;
	ListView listView;
	List<CommentReply> replies;
	EditText replyEditText;
	private Button sendButton;
	ReplyHandler replyHandler = new ReplyHandler(this);
	String replyTargetId;
	private boolean fromCommentPhoto;

	/**
	 * Sets pageNumber to 1 and returns 1, whatever page is passed in.
	 */
	static int resetPageNumber(CommentReplyListActivity activity, int page) {
		activity.pageNumber = 1;
		return 1;
	}

	static String clearReplyTarget(CommentReplyListActivity activity, String target) {
		activity.replyTargetId = null;
		return null;
	}

	/**
	 * Empties the input and sets the hint to the target's name, or to the default hint when there
	 * is no name. It stores the target for publishReply and focuses the field. The keyboard task
	 * is posted 200 ms later.
	 */
	static void prepareReply(CommentReplyListActivity activity, CharSequence replyToName, String targetId) {
		activity.replyEditText.setText("");
		if (!TextUtils.isEmpty(replyToName)) {
			activity.replyEditText.setHint("回复 " + replyToName + ":");
		} else {
			activity.replyEditText.setHint(2131231214);
		}
		activity.replyTargetId = targetId;
		activity.replyEditText.requestFocus();
		activity.replyEditText.postDelayed(new ShowKeyboardTask(activity), 200L);
	}

	/**
	 * The request is still sent if building the JSON fails, and then carries only the fields added
	 * before the exception.
	 */
	static void publishReply(CommentReplyListActivity activity, String replyData, String replyedRecordId) {
		HttpGroup$HttpSetting httpSetting = new HttpGroup$HttpSetting();
		httpSetting.setHost(Configuration.getCommentHost());
		httpSetting.setFunctionId("pubReply");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("commentId", activity.commentId);
			jsonObject.put("replyData", replyData);
			// "-1" marks a reply to the comment itself rather than to another reply
			if (!TextUtils.isEmpty(replyedRecordId)) {
				jsonObject.put("replyedRecordId", replyedRecordId);
			} else {
				jsonObject.put("replyedRecordId", "-1");
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		httpSetting.setJsonParams(jsonObject);
		httpSetting.setListener(new PublishReplyListener(activity));
		activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903300);

		Intent intent = getIntent();

		commentId = intent.getStringExtra("commentId");
		// productId defaults to 0 and is sent as the string "0" when the extra is missing.
		productId = intent.getLongExtra("productId", 0);
		fromCommentPhoto = intent.getBooleanExtra("isFromCommentPhoto", false);
		
		TextView titleView = (TextView)findViewById(2131165315);
		titleView.setText("回复");

		ImageView backButton = (ImageView) findViewById(2131172932);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(this));

		pullToRefreshListView = (PullToRefreshListViewEx) findViewById(2131166499);
		listView = pullToRefreshListView.getRefreshableView();

		if (pullToRefreshListView != null) {
			pullToRefreshListView.setHeaderPullLabel("下拉加载更多...");
			pullToRefreshListView.setHeaderReleaseLabel("松开加载更多...");
			pullToRefreshListView.setHeaderRefreshingLabel("加载中...");
			pullToRefreshListView.setMode(PullToRefreshBase$Mode.BOTH);
			pullToRefreshListView.setOnRefreshListener(new ReplyRefreshListener(this));

			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
			pullToRefreshListView.setOnTouchListener(new ListTouchListener(this, inputMethodManager));
			findViewById(2131166493).setOnTouchListener(new ContentTouchListener(this, inputMethodManager));
		}

		replyEditText = (EditText) findViewById(2131166497);
		sendButton = (Button) findViewById(2131166498);

		replyEditText.setOnKeyListener(new EnterKeyListener(this));
		sendButton.setOnClickListener(new SendClickListener(this));

		// The first load runs as a refresh, so paging starts at page 1.
		loadReplies(false);
	}

	/**
	 * A result intent is set only when replyTimes is positive, so a caller sees the default result
	 * when nothing was posted.
	 */
	final void finishWithResult() {
		if(replyTimes > 0) {
			Intent data = new Intent();
			data.putExtra("replyTimes", replyTimes);
			setResult(RESULT_OK, data);
		}
		finish();
	}

	/**
	 * A refresh resets pageNumber and hasMore. A load-more with no pages left sends nothing and
	 * posts LoadRepliesTask instead.
	 */
	final void loadReplies(boolean loadMore) {
		if (!loadMore) {
			pageNumber = 1;
			hasMore = true;
		}

		if ((loadMore) && (!hasMore)) {
			post(new LoadRepliesTask(this));
			return;
		}

		HttpGroup$HttpSetting httpSetting = new HttpGroup$HttpSetting();
		httpSetting.setHost(Configuration.getCommentHost());
		httpSetting.setFunctionId("getReplyList");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("commentId", commentId);
			jsonObject.put("isCommentDetail", false);
			jsonObject.put("productId", Long.toString(productId));
			jsonObject.put("offset", Integer.toString(pageNumber));
			jsonObject.put("forward", "D");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		httpSetting.setJsonParams(jsonObject);
		httpSetting.setListener(new ReplyListResponseListener(this, loadMore));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		// Back goes through finishWithResult so the reply count is returned, and the key is
		// consumed by returning true.
		case KeyEvent.KEYCODE_BACK:
			finishWithResult();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public void finish() {
		super.finish();
		// The custom exit transition is applied only when the launcher set isFromCommentPhoto.
		if (fromCommentPhoto) {
			overridePendingTransition(2130968599, 2130968603);
		}
	}
}
