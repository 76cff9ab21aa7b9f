/*
 * Shows one comment category as a paged list built inside a FrameLayout container. loadComments
 * sends getMobileCommentList for a page, onCommentsLoaded appends the results to the comment list
 * and to a parallel JSON list, and scrolling to the bottom asks for the next page. The loading,
 * page and hasMore fields ensure only one request is in flight and paging stops after a short
 * page. refreshList swaps the ListView for a spinner and reloadList builds it again from the kept
 * comments, with listView == null marking the torn-down state. Taps open the replies screen or the
 * photo viewer, and a result from the viewer can switch the host to the photo tab.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltetia.app.mall.productdetail.comment.entity.CooComment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 一类评价（scoreType 0 全部、3 好评、2 中评、1 差评）的列表：每页 10 条（getMobileCommentList），滑到底加载下一页；
 * 点“回复”看这条评价的回复，点“晒图”看它的图片。列表可先拆下（refreshList）再按保留的数据建回（reloadList）。
 */
public class CommentListContentFragment extends Fragment {

	/** 评价页的回调：从大图页回来要求看晒图时切到晒图标签 */
	public interface CommentListListener {
		/**
		 * Called only when the photo viewer returns RESULT_OK with to_comment_photo_fragment set.
		 */
		void showPhotoTab();
	}

	/**
	 * This is also the threshold for more pages: a page with fewer rows ends paging.
	 */
	static final int PAGE_SIZE = 10;
	static final int REQUEST_CODE_PHOTO = 2;

	BaseActivity activity;
	long productId;
	String sku;
	int scoreType;
	CommentListListener listener;
	FrameLayout container;
	ListView listView;
	final CommentAdapter adapter = new CommentAdapter();
	/**
	 * comments and commentJsons are parallel lists, so index i in one matches index i in the
	 * other. openPhotos relies on this.
	 */
	final ArrayList<CooComment> comments = new ArrayList<CooComment>();
	final ArrayList<String> commentJsons = new ArrayList<String>();
	/**
	 * The next page to request, counted from 1.
	 */
	int page = 1;
	boolean hasMore = true;
	/**
	 * Set while a request is in flight. Both the onScroll trigger and the initial load check it
	 * before starting another.
	 */
	boolean loading;

	static CommentListContentFragment newInstance(long productId, String sku, int scoreType, CommentListListener listener) {
		CommentListContentFragment fragment = new CommentListContentFragment();
		Bundle arguments = new Bundle();
		arguments.putLong("id", productId);
		arguments.putString("sku", sku);
		arguments.putInt("scoreType", scoreType);
		fragment.setArguments(arguments);
		// The listener is kept only in a field, not in the arguments. A fragment the system
		// recreates has none, and onActivityResult checks for null.
		fragment.listener = listener;
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseActivity, or this cast throws.
		this.activity = (BaseActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		productId = getArguments().getLong("id", 0);
		sku = getArguments().getString("sku");
		scoreType = getArguments().getInt("scoreType", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		container = new FrameLayout(activity);
		// Comments outlive the view, so the list is built first. Page 1 is fetched only when
		// nothing is kept yet.
		reloadList(true);
		if (comments.isEmpty()) {
			loadComments(false);
		}
		return container;
	}

	/** 拆下列表（保留已加载的评价）；showProgress 时换上加载圈 */
	public final void refreshList(boolean showProgress) {
		// Returns when no list is showing, so calling this twice does not stack spinners.
		if (container == null || listView == null) {
			return;
		}
		container.removeAllViews();
		// Clearing listView marks the torn-down state. It lets reloadList rebuild and makes any
		// pending show-task skip.
		listView = null;
		if (showProgress) {
			container.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(DPIUtil.dip2px(34), DPIUtil.dip2px(34),
					android.view.Gravity.CENTER));
		}
	}

	/** 按保留的评价建回列表；showAtOnce 为 false 时等列表排好再显示 */
	public final void reloadList(boolean showAtOnce) {
		// Returns when the list already exists, so only one ListView is ever attached at a time.
		if (container == null || listView != null) {
			return;
		}
		// This also removes the spinner added by refreshList.
		container.removeAllViews();
		listView = new ListView(activity);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// For example, first 5 plus visible 5 with total 10 reaches the end and asks for
				// more. total > 0 stops an empty list from triggering, and loadComments drops
				// repeats while a request is running.
				if (total > 0 && first + visible >= total && hasMore) {
					loadComments(true);
				}
			}
		});
		container.addView(listView);
		// When showAtOnce is false, the list stays invisible through its first layout. The posted
		// task then shows it once the layout is done.
		listView.setVisibility(showAtOnce ? View.VISIBLE : View.INVISIBLE);
		if (!showAtOnce) {
			listView.post(new Runnable() {
				@Override
				public void run() {
					// The list may have been torn down before this task runs.
					if (listView != null) {
						listView.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/** 一次只发一个请求；isLoadMore 为 false 时从第一页重来 */
	final void loadComments(final boolean isLoadMore) {
		// A refresh (isLoadMore false) is still refused while any request is running.
		if (loading || (isLoadMore && !hasMore)) {
			return;
		}
		loading = true;
		// The page is captured now, so the response is stored against the page that was actually
		// requested.
		final int requestPage = isLoadMore ? page : 1;
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("getMobileCommentList");
		setting.putJsonParam("sku", sku);
		setting.putJsonParam("type", String.valueOf(scoreType));
		// offset carries the page number, not a row offset.
		setting.putJsonParam("offset", String.valueOf(requestPage));
		setting.putJsonParam("num", String.valueOf(PAGE_SIZE));
		setting.setListener(new HttpGroup.OnCommonListener() {
			@Override
			public void onReady(HttpGroup.HttpSettingParams params) {
			}

			@Override
			public void onEnd(HttpGroup.HttpResponse response) {
				JSONObjectProxy json = response.getJSONObject();
				final JSONArrayPoxy list = json == null ? null : json.getJSONArrayOrNull("commentInfoList");
				// The result is applied through activity.post, so the fields the adapter reads
				// change inside a posted task.
				activity.post(new Runnable() {
					@Override
					public void run() {
						onCommentsLoaded(requestPage, list);
					}
				});
			}

			@Override
			public void onError(HttpGroup.HttpError error) {
				// Only the in-flight flag is cleared here. page and hasMore stay the same, so the
				// next scroll to the bottom retries the same page.
				loading = false;
			}
		});
		activity.getHttpGroupaAsynPool().add(setting);
	}

	final void onCommentsLoaded(int requestPage, JSONArrayPoxy list) {
		loading = false;
		// Page 1 replaces everything. Later pages append.
		if (requestPage == 1) {
			comments.clear();
			commentJsons.clear();
		}
		// A missing or null array counts as zero rows.
		int count = list == null ? 0 : list.length();
		for (int i = 0; i < count; i++) {
			JSONObjectProxy item = list.getJSONObjectOrNull(i);
			// Null entries are skipped, but they still count toward count and so toward hasMore.
			if (item != null) {
				comments.add(new CooComment(item));
				commentJsons.add(item.toString());
			}
		}
		// For example, after page 3 loads, the next request is page 4, even when page 3 came back
		// empty.
		page = requestPage + 1;
		// For example, 7 rows (fewer than 10) end paging, and so does a response with no list.
		hasMore = count >= PAGE_SIZE;
		adapter.notifyDataSetChanged();
	}

	final void openReplies(CooComment comment) {
		Intent intent = new Intent(activity, CommentReplyListActivity.class);
		intent.putExtra("commentId", comment.commentId);
		intent.putExtra("productId", productId);
		// Request code 0 is ignored by onActivityResult.
		startActivityForResult(intent, 0);
	}

	final void openPhotos(int index) {
		Intent intent = new Intent(activity, CommentPhotoActivity.class);
		// The index is the adapter position, which is valid here because commentJsons runs
		// parallel to comments.
		intent.putExtra("commentInfo_json", commentJsons.get(index));
		// The viewer always opens at the first picture of this comment.
		intent.putExtra("position", 0);
		intent.putExtra("sku", sku);
		intent.putExtra("isFromCommentContent", true);
		startActivityForResult(intent, REQUEST_CODE_PHOTO);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null
				&& data.getBooleanExtra("to_comment_photo_fragment", false) && listener != null) {
			listener.showPhotoTab();
		}
	}

	/** 一行：昵称、星级与日期，评价内容，“回复 N” 与（有图时）“晒图 N” */
	final class CommentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final CooComment comment = comments.get(position);
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.VERTICAL);
			int padding = DPIUtil.dip2px(10);
			row.setPadding(padding, padding, padding, padding);
			row.addView(text(comment.userNickName + "  " + stars(comment.commentScore) + "  " + comment.commentDate, Color.GRAY));
			row.addView(text(comment.commentData, Color.DKGRAY));
			LinearLayout actions = new LinearLayout(activity);
			TextView reply = text("回复 " + comment.replyCnt, Color.GRAY);
			reply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openReplies(comment);
				}
			});
			actions.addView(reply);
			// A null picture list counts as zero pictures and hides the photo action.
			int pictureCount = comment.pictureInfoList == null ? 0 : comment.pictureInfoList.size();
			if (pictureCount > 0) {
				TextView photos = text("  晒图 " + pictureCount, Color.GRAY);
				photos.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openPhotos(position);
					}
				});
				actions.addView(photos);
			}
			row.addView(actions);
			return row;
		}

		private TextView text(String value, int color) {
			TextView view = new TextView(activity);
			view.setText(value);
			view.setTextColor(color);
			return view;
		}

		/**
		 * The score is not clamped: 3 gives ★★★☆☆, 0 or less gives five hollow stars, and 5 or
		 * more gives five filled stars.
		 */
		private String stars(int score) {
			StringBuilder stars = new StringBuilder();
			for (int i = 0; i < 5; i++) {
				stars.append(i < score ? '★' : '☆');
			}
			return stars.toString();
		}
	}
}
