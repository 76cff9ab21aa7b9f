/*
 * Shows the replies to one comment in a pull-to-refresh list and lets the user post a new reply,
 * either to the comment itself or to a reply picked from the list. onCreate reads the comment id,
 * product id and photo-flag extras, wires the list, the input field and the send button, then
 * calls loadReplies(false) for the first page. Each loadReplies response replaces or extends
 * mReplyList, which ReplyAdapter reads directly. A row's reply button goes through showReplyInput
 * to set replyedRecordId. The send button passes that id to reply, whose success reloads from page
 * one and counts replyTimes for finishWithResult.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.extras.PullToRefreshListViewEx;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.constant.UserLevel;
import com.weltetia.common.entity.CommentReply;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import android.text.Spanned;

public class CommentReplyListActivity extends BaseActivity {

	static final String CLASS_SIMPLE_NAME = CommentReplyListActivity.class.getSimpleName();
	static final String CLASS_NAME = CommentReplyListActivity.class.getName();

	/**
	 * Replies currently shown. It stays null until the first full load succeeds, and while it is
	 * null a load-more request turns into a full reload.
	 */
	List<CommentReply> mReplyList;
	private Button mSendBtn;
	EditText mReplyEdt;

	/**
	 * Last page requested. A full reload resets it to 1 and sends it as "offset"; a load-more sends
	 * the next page, and each successful load-more response adds one.
	 */
	int mPageOffset;
	private long mProductId;
	/**
	 * Cleared only when a response reports has_next as "N", and set back to true by every full
	 * reload. While it is false, a load-more sends no request.
	 */
	private boolean hasMoreData = true;
	/**
	 * Taken from the isFromCommentPhoto extra. When set, opening and finishing use vertical slide
	 * animations.
	 */
	private boolean isFromCommentPhoto;

	ReplyAdapter mReplyAdapter = new ReplyAdapter();
	PullToRefreshListViewEx mPullToRefreshListView;
	ListView mListView;
	/**
	 * Sent as "commentId" in both the list request and the reply request.
	 */
	String mCommentId;

	/**
	 * Count of replies posted successfully on this screen. finishWithResult returns it to the
	 * caller only when it is above zero.
	 */
	int replyTimes;
	/**
	 * Record id of the reply being answered. showReplyInput sets it, and a successful send clears
	 * it. While it is empty, reply sends "-1" instead.
	 */
	String replyedRecordId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_pd_comment_reply_list_activity);
		mCommentId = getIntent().getStringExtra("commentId");
		mProductId = getIntent().getLongExtra("productId",0);
		isFromCommentPhoto = getIntent().getBooleanExtra("isFromCommentPhoto",false);
        if (isFromCommentPhoto){
            overridePendingTransition(R.anim.slide_in_from_bottom_medium_time, R.anim.slide_out_to_top_medium_time);
        }
		((TextView)findViewById(R.id.titleText)).setText("回复");
		ImageView mBack = (ImageView) findViewById(R.id.title_back);
		mBack.setVisibility(View.VISIBLE);
		mBack.setImageResource(R.drawable.common_title_back_selector);
		mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	finishWithResult();
            }
        });
		mPullToRefreshListView = (PullToRefreshListViewEx) findViewById(R.id.listview);
		if (mPullToRefreshListView != null) {
			mListView = mPullToRefreshListView.getRefreshableView();
			mPullToRefreshListView.setHeaderPullLabel("下拉加载更多...");
			mPullToRefreshListView.setHeaderReleaseLabel("松开加载更多...");
			mPullToRefreshListView.setHeaderRefreshingLabel("加载中...");
			// Both pull directions call loadReplies(true), so any pull asks for the next page
			// rather than a reload.
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					loadReplies(true);
				}
			});
			final InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Touching the list hides the soft keyboard. Returning false leaves the touch to the
			// list, so scrolling and pulling still work.
			mPullToRefreshListView.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						inputManger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
						break;
					}
					return false;
				}
			});
			// The reply area hides the keyboard on touch in the same way and also does not consume
			// the event.
			findViewById(R.id.rl_coo_reply_layout).setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						 case MotionEvent.ACTION_DOWN:
						 	inputManger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
						 	return false;
						}
					return false;
				}
			});

		}
		mReplyEdt = (EditText) findViewById(R.id.et_reply);
		mSendBtn = (Button) findViewById(R.id.bt_submit);
		// Consumes the Enter key-down, so a hardware Enter press has no effect in the field.
		// Replies are sent only through the button.
		mReplyEdt.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
					return true;
				}
				return false;
			}
		});
		mSendBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String s = mReplyEdt.getText().toString();
				// Whitespace-only text is refused with a toast. Otherwise the untrimmed text is
				// sent with the current replyedRecordId, so it answers whichever reply was last
				// picked.
				if (null == s || TextUtils.isEmpty(s.trim())) {
					Toast.makeText(CommentReplyListActivity.this, "回复的内容不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				reply(s, replyedRecordId);
			}
		});
		loadReplies(false);
	}
	
	/**
	 * The back arrow and the back key both end here. With replyTimes above zero the caller gets
	 * RESULT_OK plus the count; otherwise no result is set before finishing.
	 */
	final void finishWithResult() {
		if (replyTimes > 0) {
			Intent intent = new Intent();
			intent.putExtra("replyTimes", replyTimes);
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

	/**
	 * Clears the field and sets the hint to address nickName, or to the default hint when nickName
	 * is empty. It stores recordId for the next send and moves focus to the field.
	 */
	private void showReplyInput(CharSequence nickName, String recordId) {
		mReplyEdt.setText("");
		if (!TextUtils.isEmpty(nickName)) {
			mReplyEdt.setHint("回复 " + nickName + ":");
		} else {
			mReplyEdt.setHint(R.string.lib_pd_comment_reply_input_hint);
		}
		replyedRecordId = recordId;
		mReplyEdt.requestFocus();
		// open the keyboard once the input field has taken focus
		mReplyEdt.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mReplyEdt, 0);
			}
		}, 200L);
	}

	/**
	 * Sends content as a reply to mCommentId through pubReply. A non-empty recordId targets that
	 * reply, and "-1" targets the comment itself.
	 */
	private void reply(String content, String recordId) {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(Configuration.getCommentHost());
		httpSetting.setFunctionId("pubReply");
		JSONObject json = new JSONObject();
		try {
			json.put("commentId", mCommentId);
			json.put("replyData", content);
			if (!TextUtils.isEmpty(recordId)) {
				json.put("replyedRecordId", recordId);
			} else {
				json.put("replyedRecordId", "-1");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpSetting.setJsonParams(json);
		httpSetting.setListener(new HttpGroup.OnEndListener() {
			@Override
			public void onEnd(final HttpGroup.HttpResponse response) {
				post(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject result = new JSONObject(response.getString());
							int returnCode = result.getInt("returnCode");
							String ret = result.getString("returnTip");
							// A returnCode of 0 clears the field and the reply target, adds one to
							// replyTimes, and reloads from page one so the new reply appears. Any
							// other code shows the server's returnTip as a toast.
							if (returnCode == 0) {
								Toast.makeText(CommentReplyListActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
								mReplyEdt.setText("");
								replyedRecordId = null;
								replyTimes += 1;
								loadReplies(false);
								return;
							}
							Toast.makeText(CommentReplyListActivity.this, ret, Toast.LENGTH_SHORT).show();
							return;
						} catch (JSONException e) {
							Toast.makeText(CommentReplyListActivity.this, "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
		getHttpGroupaAsynPool().add(httpSetting);
	}
	
	@Override
    public void onBackPressed() {
		finishWithResult();
    }
	
	@Override
    public void finish() {
		// The exit animation is set after super.finish() and reverses the one set in onCreate.
		super.finish();
        if (isFromCommentPhoto){
            overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom_medium_time);
        }
    }

	/**
	 * A full load (loadmore false) resets the page to 1 and hasMoreData, requests offset 1, and
	 * replaces the list. A load-more requests mPageOffset + 1 and appends the result. For example,
	 * after one reload and two successful load-mores mPageOffset is 3, so the next load-more sends
	 * "4".
	 */
	final void loadReplies(final boolean loadmore) {
		if (loadmore && mReplyList == null) {
			loadReplies(false);
			return;
		}
		if (!loadmore) {
			mPageOffset = 1;
			hasMoreData = true;
		}

		// With no more pages, no request is sent. onRefreshComplete still runs so the pull
		// indicator stops, and a last-page toast is shown.
		if (loadmore && !hasMoreData) {
			post(new Runnable() {
				@Override
				public void run() {
					mPullToRefreshListView.onRefreshComplete();
					Toast.makeText(CommentReplyListActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				}
			});
			return;
		}
		
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(Configuration.getCommentHost());
		httpSetting.setFunctionId("getReplyList");
		JSONObject json = new JSONObject();
		try {
			json.put("commentId", mCommentId);
			json.put("isCommentDetail", false);
			json.put("productId", Long.toString(mProductId));
			json.put("offset", Integer.toString(loadmore ? mPageOffset + 1 : mPageOffset));
			json.put("forward", "D");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpSetting.setJsonParams(json);
		httpSetting.setListener(new HttpGroup.OnEndListener() {
			@Override
			public final void onEnd(final HttpGroup.HttpResponse httpResponse) {
				post(new Runnable() {
					@Override
					public void run() {
						// The pull indicator is stopped before parsing, so it ends whatever the
						// response holds.
						mPullToRefreshListView.onRefreshComplete();
						try {
							JSONObject data = new JSONObject(httpResponse.getString());
							if (data.getInt("returnCode") == 0) {
								JSONObject pageBean = data.getJSONObject("pageBean");
								// A missing or null has_next disables pulling in both directions
								// and leaves hasMoreData as it was. Any value other than "N" keeps
								// paging enabled.
								if (pageBean.isNull("has_next")) {
									mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
									if (loadmore) {
										Toast.makeText(CommentReplyListActivity.this, "抱歉，暂时没有更多数据", Toast.LENGTH_SHORT).show();
									}
								} else {
									String hasNext = pageBean.getString("has_next");
									if (TextUtils.equals(hasNext, "N")) {
										hasMoreData = false;
									} else {
										hasMoreData = true;
									}
								}
								List<CommentReply> replies = CommentUtil.getCommentReplies(data);
								if (loadmore) {
									// The page counter advances even when the page is empty. An
									// empty or null page returns before notifyDataSetChanged, so
									// the list stays unchanged.
									mPageOffset += 1;
									if (replies == null || replies.isEmpty()) {
										return;
									} else {
										mReplyList.addAll(replies);
									}
								} else {
									// On a full load the adapter is attached again, after the list
									// has been assigned, so getCount never sees a stale list.
									mReplyList = replies;
									if (mReplyList == null)				// 评论为空的时候要新new一个，否则为null
									{
										mReplyList = new ArrayList<CommentReply>();
									}
									mListView.setAdapter(mReplyAdapter);
								}
							} else {
								// A non-zero returnCode or an unparseable body shows a failure
								// toast and leaves the list unchanged.
								Toast.makeText(CommentReplyListActivity.this, "无法获取回复数据", Toast.LENGTH_SHORT).show();
								return;
							}
						} catch (JSONException e) {
							Toast.makeText(CommentReplyListActivity.this, "无法获取回复数据", Toast.LENGTH_SHORT).show();
							return;
						}
						// Reached only after a full load or a load-more that brought at least one
						// reply.
						mReplyAdapter.notifyDataSetChanged();
					}
				});
			}
		});
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Builds rows straight from mReplyList. A null list counts as empty, and getItem returns null
	 * when there are no items.
	 */
	final class ReplyAdapter extends BaseAdapter {
		@Override
		public final int getCount() {
			return mReplyList == null ? 0 : mReplyList.size();
		}

		@Override
		public final Object getItem(int position) {
			if (mReplyList == null || mReplyList.size() == 0) {
				return null;
			}
			return mReplyList.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			ReplyViewHolder holder ;
			// Each row is inflated once and its views are cached in a ReplyViewHolder tag.
			// Recycled rows skip inflation and are rebound below.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.lib_pd_comment_reply_list_item, null);
				holder = new ReplyViewHolder();
				
				holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
				holder.floorView = (TextView) convertView.findViewById(R.id.tv_floor);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.replyButton = (Button) convertView.findViewById(R.id.bt_reply);
				convertView.setTag(holder);
				
			}
			final CommentReply reply = mReplyList.get(position);
			holder = (ReplyViewHolder) convertView.getTag();
			JDImageUtils.displayImage(reply.getUserImgURL(), holder.avatarView);
			
			holder.nameView.setText(reply.getUserNickName());
			holder.floorView.setText(reply.getFloorText());
			// The user's level is mapped to an icon drawn to the right of the nickname.
			UserLevel userLevel = UserLevel.getTypeById(reply.getUserLevel());
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,userLevel.getTumbleResId(), 0);
			// With no parent nickname, the reply text is rendered from HTML on its own. With one,
			// a reply prefix and the parent nickname come before the text, and that leading part
			// is coloured gray.
			if (TextUtils.isEmpty(reply.getParentNickName())) {
				CharSequence replyData = TextUtils.isEmpty(reply.getReplyData()) ? "" : Html.fromHtml(reply.getReplyData());
				holder.contentView.setText(replyData);
			} else {
				String replyText = "回复" + reply.getParentNickName() + "：" + reply.getReplyData();
				SpannableString replyStringSpan = new SpannableString(TextUtils.isEmpty(replyText) ? "" : Html.fromHtml(replyText));
				String ss = "回复" + reply.getParentNickName() + "：";
				SpannableString userNameSpan = new SpannableString(TextUtils.isEmpty(ss) ? "" : Html.fromHtml(ss));
				// The gray span runs to the trimmed length of the HTML-rendered prefix. For a
				// parent nickname "Ann" that is the 2-character prefix word, 3 letters and the
				// colon: 6 characters.
				replyStringSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#848689")), 0, TextUtils.getTrimmedLength(userNameSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.contentView.setText(replyStringSpan);
			}
			holder.timeView.setText(reply.getReplyDate());
			// The listener is set on every bind because rows are recycled. It captures this row's
			// reply, so the new reply targets its cmtReplyId with its nickname in the hint.
			holder.replyButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showReplyInput(reply.getUserNickName(), reply.cmtReplyId);
				}
			});
			return convertView;
		}
	}

	static final class ReplyViewHolder {
		ImageView avatarView;
		TextView nameView;
		TextView contentView;
		TextView floorView;
		TextView timeView;
		Button replyButton;
	}
}
