/*
 * Comment panel under a shop dynamic's detail. The constructor builds an XListView with
 * pull-to-load; a tap on a comment starts a reply, and a long press on one's own comment opens a
 * delete dialog. setComment stores the dynamic and calls reload, which resets paging and the
 * adapter before calling loadComments. Both loading and deleteComment go out through sendRequest,
 * and their answers come back to listener classes that hold this view. sendComment keeps the text
 * and reply target in the pending fields, then runs CommentSendTask through the login runnable;
 * without setInputView, no input or send happens.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;
import com.weltetia.common.sample.jshop.Entity.JshopComment;
import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;
import com.weltetia.common.sample.jshop.adapter.JshopCommentAdapter;
import com.weltetia.common.sample.jshop.utils.CancelConcernDialog;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments of a shop dynamic under its detail: a paged list, replies by tapping a comment,
 * deleting one's own comment by a long press, and sending through the input bar below.
 */
public class JshopDyCommentView extends LinearLayout {

	/**
	 * The constructor casts the context to MyActivity, so a context of any other type throws
	 * ClassCastException there.
	 */
	final MyActivity activity;
	JshopCommentInputView inputView;
	XListView commentListView;
	View commentLayout;
	JshopCommentAdapter commentAdapter;
	ActivityInfo2 dynamicInfo;
	String shopId = "";
	private Bundle bundle;

	/**
	 * Page to request next. It starts at 1 and reload sets it back to 1.
	 */
	int mPage = 1;
	int maxPage = Integer.MAX_VALUE;
	boolean hasNextPage;
	int commentCount;
	int commentRate = -100;
	/**
	 * When set, this is sent back as transParam with the next page request. reload clears it, so
	 * page 1 always goes without it.
	 */
	Object transParam;
	boolean needShowInput = true;
	/**
	 * Set when a page request is queued and cleared only by onCommentsLoaded; callers read it
	 * through isLoading.
	 */
	private boolean loading;
	/** 1 while the list is touched, 0 otherwise. */
	int mState;

	/** The comment being answered: type 1 a comment, 2 a reply to replyCommentId. */
	int commentType = 1;
	long replyCommentId;
	String replyName = "";
	/**
	 * pendingReplyId stays 0 and pendingReplyName stays empty when the message is a plain comment
	 * rather than a reply.
	 */
	String pendingText = "";
	long pendingReplyId;
	String pendingReplyName = "";

	public JshopDyCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		activity = (MyActivity) context;
		// The list gets an empty adapter up front; reload later replaces it with a fresh one.
		commentAdapter = new JshopCommentAdapter(activity);
		commentListView = new XListView(context);
		commentListView.setAdapter(commentAdapter);
		commentListView.setPullLoadEnabled(true);
		commentListView.setRefreshListener(new JshopDyCommentRefreshListener(this));
		commentListView.setOnTouchListener(new JshopDyCommentTouchDownListener(this));
		commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// Any row whose item is not a comment is ignored.
				if (item instanceof JshopComment.JshopDynamicComment) {
					reply((JshopComment.JshopDynamicComment) item);
				}
			}
		});
		commentListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// Only comments flagged mySelf offer the delete dialog; for any other row the long
				// press is left unconsumed.
				if (item instanceof JshopComment.JshopDynamicComment && ((JshopComment.JshopDynamicComment) item).mySelf) {
					new CancelConcernDialog(activity).show("删除", "取消", DPIUtil.dip2px(100),
							new CommentConfirmListener(JshopDyCommentView.this, (JshopComment.JshopDynamicComment) item));
					return true;
				}
				return false;
			}
		});
		// commentLayout is the list itself, so showContent's visibility change applies to the
		// list.
		commentLayout = commentListView;
		addView(commentListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setInputView(JshopCommentInputView inputView) {
		this.inputView = inputView;
		// One listener serves the whole input bar and dispatches on view id. The send button
		// sends, the text field opens input, and the comment toggle works only when the host is
		// JShopDynamicDetailActivity.
		inputView.setOnClickListeners(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.comment_btn) {
					sendComment();
				} else if (v.getId() == R.id.input_txt) {
					openInput();
				} else if (v.getId() == R.id.to_comment_view && activity instanceof JShopDynamicDetailActivity) {
					((JShopDynamicDetailActivity) activity).toggleCommentView();
				}
			}
		});
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
		// If the bundle or its shopId is missing, shopId keeps its previous value, which starts
		// empty.
		if (bundle != null && bundle.getString("shopId") != null) {
			shopId = bundle.getString("shopId");
		}
	}

	/**
	 * The dynamic's data arrived: its counts go to the input bar and its comments are loaded from
	 * the first page.
	 */
	public void setComment(ActivityInfo2 data) {
		dynamicInfo = data;
		if (inputView != null) {
			inputView.setCommentData(data);
		}
		reload();
	}

	public boolean canShow() {
		// Only the exact value "0" turns comments off; any other value, null included, allows
		// them.
		return dynamicInfo != null && !"0".equals(dynamicInfo.commentSwitch);
	}

	public void showContent() {
		setVisibility(VISIBLE);
		commentLayout.setVisibility(VISIBLE);
		// Posted, so JshopDyCommentClickRunnable runs on a later pass of the UI thread, after this
		// call returns.
		post(new JshopDyCommentClickRunnable(this));
	}

	public void reload() {
		// Without a dynamic there are no ids to send, and loadComments would dereference null.
		if (dynamicInfo == null) {
			return;
		}
		mPage = 1;
		transParam = null;
		// A new adapter drops the comments of earlier pages instead of appending to them.
		commentAdapter = new JshopCommentAdapter(activity);
		commentListView.setAdapter(commentAdapter);
		loadComments();
	}

	final boolean isLoading() {
		return loading;
	}

	final void loadComments() {
		JSONObject params = new JSONObject();
		// A JSONException is only logged, and the request still goes out with the fields added
		// before it.
		try {
			params.put("activityId", dynamicInfo.activityId);
			params.put("venderId", dynamicInfo.venderId);
			params.put("page", mPage);
			params.put("pageSize", 10);
			if (transParam != null) {
				params.put("transParam", transParam);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// loading is set before the request is queued, and only onCommentsLoaded clears it again.
		loading = true;
		sendRequest("getActivityComment", params, new JshopDyCommentHttpListener(this));
	}

	final void onCommentsLoaded() {
		loading = false;
	}

	final void sendRequest(String functionId, JSONObject params, HttpGroup.HttpTaskListener listener) {
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getJshopHost());
		setting.setFunctionId(functionId);
		setting.setJsonParams(params);
		setting.setEffect(0);
		setting.setNotifyUser(false);
		setting.setListener(listener);
		// The request goes to the activity's async pool, so results reach the caller only through
		// the listener given here.
		activity.getHttpGroupaAsynPool().add(setting);
	}

	final void deleteComment(JshopComment.JshopDynamicComment comment) {
		JSONObject params = new JSONObject();
		try {
			params.put("activityId", dynamicInfo.activityId);
			// The comment to delete is named by the dynamic's activityId together with the
			// comment's cId.
			params.put("cId", comment.cId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest("deleteActivityComment", params, new CommentDeleteListener(this, comment));
	}

	final void showCommentCount(int count) {
		// The count goes to the adapter and, if one is attached, to the input bar as well.
		commentAdapter.setCommentCount(count);
		if (inputView != null) {
			inputView.setCommentCount(count);
		}
	}

	final void showToast(String message) {
		ToastUtils.showToastInCenter(activity, (byte) 1, message, 0);
	}

	/**
	 * Touching the list puts the keyboard away.
	 */
	final void update() {
		if (mState == 1 && inputView != null) {
			inputView.hideSoftInput();
		}
	}

	final void openInput() {
		if (inputView != null) {
			// Swaps the collapsed bar layout for the editing layout before it focuses the text
			// field and raises the keyboard.
			inputView.commentType1Layout.setVisibility(GONE);
			inputView.commentType2Layout.setVisibility(VISIBLE);
			inputView.mEditText.requestFocus();
			inputView.showSoftInput();
		}
	}

	final void reply(JshopComment.JshopDynamicComment comment) {
		// Marks the next send as a reply to this comment. sendComment sets commentType back to 1
		// after sending.
		commentType = 2;
		replyCommentId = comment.cId;
		replyName = comment.userName;
		openInput();
		if (inputView != null) {
			// Prefills the name plus a full-width colon and puts the cursor at the end. For
			// example, the name "abc" gives "abc：" with the cursor at 4.
			inputView.mEditText.setText(replyName + "：");
			inputView.mEditText.setSelection(inputView.mEditText.getText().length());
		}
	}

	final void sendComment() {
		if (inputView == null || dynamicInfo == null) {
			return;
		}
		String text = inputView.mEditText.getText().toString();
		// Text that is empty or only whitespace is not sent, and the field keeps it.
		if (TextUtils.isEmpty(text.trim())) {
			return;
		}
		// Kept aside, so that the text survives a login screen in between.
		pendingText = text;
		pendingReplyId = commentType == 2 ? replyCommentId : 0;
		pendingReplyName = commentType == 2 ? replyName : "";
		// The send runs through LoginUser and can wait for a login first. The field is cleared
		// right away, not after the send succeeds.
		LoginUser.getInstance().executeLoginRunnable(activity, new CommentSendTask(this));
		inputView.mEditText.setText("");
		inputView.hideSoftInput();
		// Reply mode ends here, so the next send is a plain comment unless reply is called again.
		commentType = 1;
	}
}
