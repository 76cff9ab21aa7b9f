/*
 * Shows one filtered list of a product's comments in a pull-to-refresh list that loads more pages
 * as it scrolls. loadComments sends a request for 10 comments at page pageOffset, filtered by sku
 * and scoreType, and onCommentsLoaded applies each response. A fresh load replaces the list and an
 * extra page is appended to it; a page with fewer than 10 items ends paging. The isQuerying flag
 * keeps requests from overlapping. removeListView drops the list view and stops any request but
 * keeps the loaded comments, and addListView later rebuilds the view from them. Results from
 * detail screens update the comment at replyIndex.
 */
package com.weltetia.app.mall.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.CommentInfo;
import com.weltetia.app.mall.coo.comment.entity.CooCommentVideo;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup$HttpRequest;
import com.weltetia.common.utils.HttpGroup$HttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The static helpers take the fragment as their first argument so that the helper classes built
 * from it can reach its package-level fields.
 */
public class CommentListContentFragment extends Fragment {
    static String logTag = "CommentListContentFragment";

	MyActivity activity;

	private View rootView;

	PullToRefreshLoadMoreListView listView;
	CommentListAdapter adapter;
	RelativeLayout listContainer;
	View backToTopView;
	CheckBox noWifiCheckBox;
	OnPhotoCallback callback;
	Animation animation;
	private int scoreType;

	boolean fromProductDetail;//所在页面是否为商品详情页

	/**
	 * Replaced by a fresh load and appended to by each extra page; addListView rebuilds the
	 * adapter from it when the list view is recreated.
	 */
	ArrayList<CommentInfo> comments;
	ArrayList<CooCommentVideo> videos;
	/**
	 * Restored by addListView only when it is smaller than the number of loaded comments.
	 */
	int scrollPosition;
	/**
	 * The page number sent as "offset". A fresh load resets it to 1 and each non-empty page adds
	 * one, so after the first page it is 2.
	 */
	int pageOffset;

	long productId = 0;
	String sku;

	/**
	 * -1 means no row is waiting for a result; onActivityResult ignores returned data while it is
	 * -1.
	 */
	int replyIndex = -1;

	/**
	 * Set while a request is outstanding; loadComments does nothing while it is true.
	 */
	boolean isQuerying = false;
  private RelativeLayout loadingView;
  private RelativeLayout emptyView;
  private LinearLayout emptyContainer;
  private ImageView emptyImage;
  private TextView emptyTitle;
  private TextView emptyMessage;
  private TextView emptyAction;
  private Button emptyButton;
	private final String functionId = "getMobileCommentList";
	/**
	 * Set true by a fresh load and cleared once a page returns fewer than 10 comments.
	 */
	boolean hasMore = false;
	int loadedPage = 1;
	int screenWidth = -1;
	/**
	 * The intrinsic height of the divider drawable plus one pixel, computed once in onCreateView.
	 */
	int itemHeight;
	/**
	 * Posted by addListView when the list must be shown on the next message loop pass instead of
	 * after a delay.
	 */
	Runnable initListRunnable = new CommentListInitRunnable(this);

	public CommentListContentFragment() {
	}

	// 将标签逐个排入横向行中，每行最多两个，宽度不够时换行
	static void addTagViews(CommentListContentFragment fragment, LinearLayout layout, List list) {
		// Tags are placed at most two to a row, and a new row starts when the next tag would
		// overflow. The limit is the screen width minus 18dp on each side. Example: with maxWidth
		// 600, spacing 18 and tag widths 100, 120 and 90, the first tag opens a row (width 100).
		// The second fits (120+100+18=238), so the row width becomes 238 and the count 2. The
		// third opens a new row because the count is above 1.
		if(layout != null && list != null && list.size() != 0) {
			layout.removeAllViews();
			int spacing = DPIUtil.dip2px(18.0F);
			int maxWidth = DPIUtil.getWidth() - spacing * 2;
			LinearLayout row = null;
			int rowCount = 0;
			int rowWidth = 0;
			for(String tag : (List<String>) list) {
				TextView tagView = new TextView(fragment.activity);
				tagView.setText(tag);
				tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
				tagView.setLineSpacing(0.0F, 1.0F);
				tagView.setTextColor(Color.parseColor("#b5b5b5"));
				tagView.setGravity(Gravity.CENTER);
				// Measuring with unspecified specs gives the text's natural width, which the
				// wrapping test needs before the view is laid out.
				tagView.measure(0, 0);
				// rowWidth is 0 for the first tag, so a row always exists before addView is
				// called.
				if(rowWidth == 0 || rowCount > 1 || tagView.getMeasuredWidth() + rowWidth + spacing > maxWidth) {
					row = new LinearLayout(fragment.activity);
					row.setOrientation(LinearLayout.HORIZONTAL);
					layout.addView(row, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					rowCount = 0;
					rowWidth = 0;
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Only tags after the first in a row get a left margin, and that margin is counted
				// in the row width.
				if(rowWidth != 0) {
					params.leftMargin = spacing;
					rowWidth += spacing;
				}
				row.addView(tagView, params);
				rowWidth = tagView.getMeasuredWidth() + rowWidth;
				rowCount++;
			}
		}
	}

	// 点赞前需要先登录
	static void praiseComment(CommentListContentFragment fragment, String commentId) {
		PraiseRunnable praiseRunnable = new PraiseRunnable(fragment, commentId);
		LoginUser.getInstance().executeLoginRunnable(fragment.activity, praiseRunnable, fragment.getString(2131231266), false);
	}

	/**
	 * Code "0" adds one praise and disables praising on every comment with that id. Code "1" only
	 * disables praising and tells the user they already praised it. Any other code shows a generic
	 * error toast.
	 */
	static void onPraiseResult(CommentListContentFragment fragment, String commentId, String code) {
		if("0".equals(code)) {
			for(CommentInfo info : fragment.comments) {
				if(info.getCommentId().equals(commentId)) {
					info.setPraiseCount(info.getPraiseCount() + 1);
					info.setCanPraise(false);
				}
			}
			fragment.adapter.notifyDataSetChanged();
		} else if("1".equals(code)) {
			for(CommentInfo info : fragment.comments) {
				if(info.getCommentId().equals(commentId)) {
					info.setCanPraise(false);
				}
			}
			fragment.adapter.notifyDataSetChanged();
			ToastUtils.showToast("您已经鼓励过啦");
		} else {
			ToastUtils.showToast("系统异常，请稍后再试");
		}
	}

	static void onCommentsLoaded(CommentListContentFragment fragment, boolean isLoadMore, ArrayList<CommentInfo> newComments, ArrayList<CooCommentVideo> newVideos) {
		// The flag is cleared before the view check so a later request can still run after the
		// list view has been removed.
		fragment.isQuerying = false;
		if(fragment.listView != null) {
			// The video list is replaced on every response, including extra pages.
			fragment.videos = newVideos;
			if(!isLoadMore) {
				fragment.comments = newComments;
				if(fragment.comments != null && fragment.comments.size() != 0) {
					// A new adapter is made when none exists or when the list view was rebuilt and
					// has no adapter yet; otherwise the existing one is refreshed.
					if(fragment.adapter == null || fragment.listView.getRefreshableView().getAdapter() == null) {
						fragment.adapter = new CommentListAdapter(fragment);
						fragment.listView.setAdapter(fragment.adapter);
					} else {
						fragment.adapter.notifyDataSetChanged();
					}
					// Example: a fresh load sets pageOffset to 1 before the request, so after this
					// line it is 2, the next page to ask for.
					fragment.pageOffset++;
					fragment.loadedPage = fragment.pageOffset;
					// 10 is the page size requested in loadComments, so a shorter page means
					// nothing is left.
					if(fragment.comments.size() < 10) {
						fragment.hasMore = false;
						fragment.listView.setReachEndInvisible();
					}
				} else {
					// An empty first page still shows the adapter when videos came back; only with
					// no videos is the empty view shown.
					fragment.hasMore = false;
					if(fragment.videos != null && fragment.videos.size() > 0) {
						fragment.adapter = new CommentListAdapter(fragment);
						fragment.listView.setAdapter(fragment.adapter);
						fragment.listView.setReachEndInvisible();
					} else {
						if(fragment.adapter != null) {
							fragment.adapter.notifyDataSetChanged();
						}
						fragment.listView.getRefreshableView().setEmptyView(fragment.getEmptyCommentView());
					}
				}
				fragment.listView.onRefreshComplete();
			} else if(fragment.comments != null && fragment.comments.size() != 0) {
				fragment.comments.addAll(newComments);
				fragment.adapter.notifyDataSetChanged();
				fragment.pageOffset++;
				fragment.loadedPage = fragment.pageOffset;
				if(newComments.size() < 10) {
					fragment.hasMore = false;
					fragment.listView.setReachEndInvisible();
				} else {
					fragment.listView.setLoadingMoreSucceed();
				}
			} else {
				fragment.hasMore = false;
				fragment.listView.setReachEndInvisible();
			}
		}
	}

	/**
	 * Clears the querying flag so the next loadComments can send a request; the argument is not
	 * used and the result is always false.
	 */
	static boolean clearQuerying(CommentListContentFragment fragment, boolean value) {
		fragment.isQuerying = false;
		return false;
	}

	// 非wifi网络下播放视频前的提示对话框
	static JDDialog createNoWifiDialog(CommentListContentFragment fragment) {
		JDDialog dialog = new JDDialog(fragment.activity);
		dialog.setContentView(2130903302);
		dialog.messageView = (TextView) dialog.findViewById(2131166503);
		dialog.messageView.setText("您正在使用非wifi网络,播放会耗费流量,继续观看吗?");
		dialog.posButton = (Button) dialog.findViewById(2131166505);
		dialog.posButton.setText("取消");
		dialog.useCancelClickEvent(dialog.posButton);
		dialog.negButton = (Button) dialog.findViewById(2131166506);
		dialog.negButton.setText("确定");
		dialog.useCancelClickEvent(dialog.negButton);
		dialog.setCanceledOnTouchOutside(true);
		// The checkbox is kept on the fragment, and its changes go to NoWifiCheckedListener.
		fragment.noWifiCheckBox = (CheckBox) dialog.findViewById(2131166504);
		fragment.noWifiCheckBox.setOnCheckedChangeListener(new NoWifiCheckedListener(fragment));
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the host is not a MyActivity, the cast fails and activity stays null; the list
		// methods check for null before doing anything.
		try {
			this.activity = (MyActivity)activity;
		} catch (Exception e) {
			if(Log.D) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(Log.D) {
			Log.d(logTag, "-->onCreate");
		}
		// The arguments are read before super.onCreate: product id, sku, the score filter sent as
		// "type", and whether the host is the product detail page.
		Bundle arguments = getArguments();
		productId = arguments.getLong("id", 0);
    sku = arguments.getString("sku");
    scoreType = arguments.getInt("scoreType", 0);
		fromProductDetail = arguments.getBoolean("isFromPD", false);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(Log.D) {
			Log.d(logTag, "-->onCreateView");
		}
		// The view is built once and reused. On later calls it is detached from its old parent,
		// because a View can have only one parent.
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.comment_list_content, null);
			screenWidth = DPIUtil.getWidth();
			itemHeight = getResources().getDrawable(R.drawable.comment_product_divider).getIntrinsicHeight() + 1;
			listContainer = (RelativeLayout)rootView.findViewById(R.id.comment_list_container);

			addListView(false);
			if(Log.D) {
				Log.d(logTag, "-->onCreateView-->initview");
			}
			// When addListView has already started a request here, this call finds isQuerying set
			// and does nothing.
			loadComments(false);
		} else {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if(parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onResume() {
		if(Log.D) {
			Log.d(logTag, "-->onResume");
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(Log.D) {
			Log.d(logTag, "-->onDestroy");
		}
	}

	public final void removeListView(final boolean isShowProgress) {
		if(activity != null && listView != null && listContainer != null) {
			// Any request in flight is stopped and the flag cleared, so the rebuilt list can query
			// again.
			if (httpRequest != null) {
				Log.d(logTag, "BUgTest-->mIsQueryComment-->" + isQuerying);
				if(isQuerying) {
					Log.d(logTag, "BUgTest-->httpRequest-->mIsQueryComment-->" + isQuerying);
					isQuerying = false;
					httpRequest.stop();
				}
			}
			Log.d(logTag, "memoryControl-->removeListView");
			listContainer.removeAllViews();
			// The centred spinner layout is built once and reused on each removal.
			if(isShowProgress) {
				RelativeLayout.LayoutParams progressParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        progressParam.addRule(RelativeLayout.CENTER_IN_PARENT);
				if(loadingView == null) {
          loadingView = new RelativeLayout(activity);
          loadingView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
          JDProgressBar progressBar = new JDProgressBar(activity);
          RelativeLayout.LayoutParams loadingLayoutParam = new RelativeLayout.LayoutParams(DPIUtil.dip2px(34), DPIUtil.dip2px(34));
          loadingLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
          loadingView.addView(progressBar, loadingLayoutParam);
				}
				listContainer.addView(loadingView, progressParam);
			}
			// Clearing listView is what allows addListView to rebuild, since it acts only when
			// listView is null.
			listView = null;
			backToTopView = null;
		}
	}

	public final void addListView(final boolean isShowAtOnce) {

			// Acts only when no list view exists, so repeated calls do not stack lists.
			if(activity != null && listContainer != null && listView == null) {
				listContainer.removeAllViews();
				Log.d(logTag, "memoryControl-->addListView");
				listView = new PullToRefreshLoadMoreListView(activity);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				listContainer.addView(listView, layoutParams);

				// The list stays hidden until a posted runnable shows it: on the next loop pass
				// when shown at once, otherwise after 50 ms.
				listView.setVisibility(View.INVISIBLE);
				if (isShowAtOnce) {
					listContainer.post(initListRunnable);
				} else {
					listContainer.postDelayed(new CommentListShowRunnable(this), 50);
					}
					listView.getRefreshableView().setHeaderDividersEnabled(false);
					listView.getRefreshableView().setFooterDividersEnabled(false);
					listView.getRefreshableView().setDividerHeight(0);
					listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
					listView.getRefreshableView().setVerticalFadingEdgeEnabled(false);
					listView.getRefreshableView().setVerticalScrollBarEnabled(false);
					listView.getRefreshableView().setFocusableInTouchMode(true);
					listView.setOnRefreshListener(new CommentRefreshListener(this));
					listView.setOnLoadMoreListener(new CommentLoadMoreListener(this));
					listView.setOnScrollListener(new CommentScrollListener(this));
					// The back-to-top button is pinned bottom-right with 12dp margins and starts
					// hidden. It is built whenever it is absent, which includes after
					// removeListView.
					RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					try {
						if(backToTopView == null) {
							LinearLayout base = new LinearLayout(activity);
							ImageView backToTop = new ImageView(activity);
							backToTop.setBackgroundResource(R.drawable.comment_icon_back);
							backToTop.setOnClickListener(new BackToTopClickListener(this));
							base.setOrientation(LinearLayout.VERTICAL);
							LinearLayout.LayoutParams line = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							line.setMargins(0,0, DPIUtil.dip2px(12), DPIUtil.dip2px(12));
							base.addView(backToTop, line);
							backToTopView = base;
						}
						p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						listContainer.addView(backToTopView, p);
						backToTopView.setVisibility(View.INVISIBLE);
					} catch (Exception e) {
						if(Log.E) {
							e.printStackTrace();
						}
					}
					// Kept comments are restored without a request. Fewer than 10 means paging has
					// ended; otherwise paging is re-enabled with the flag cleared.
					if(comments != null && comments.size() > 0) {
						adapter = new CommentListAdapter(CommentListContentFragment.this);
						listView.setAdapter(adapter);
						if(comments.size() < 10) {
							hasMore = false;
							listView.setReachEndInvisible();
						} else {
							hasMore = true;
							isQuerying = false;
							listView.resetFooter();
						}
						if(scrollPosition < comments.size()) {
							listView.getRefreshableView().setSelection(scrollPosition);
						}
					} else {
						loadComments(false);
					}
			}
		}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 adds the returned reply count to the comment. Code 1 also adds replies
		// and overwrites the praise state. Code 2 overwrites the reply count and praise state, and
		// can switch to the photo tab.
		if(activity != null && listView != null && adapter != null && comments != null) {
			if(resultCode == Activity.RESULT_OK && requestCode == 0) {
				if(data != null && data.hasExtra("replyTimes") && replyIndex != -1) {
					int replyCount = data.getIntExtra("replyTimes", 0);
					try {
						// Example: with videos loaded, replyIndex 3 maps to comment 2; without
						// videos it stays 3.
						int realIndex = getCommentIndex(replyIndex);
						if(realIndex >= 0 && realIndex < comments.size()) {
							int i = comments.get(realIndex).getReplyCount();
							comments.get(realIndex).setReplyCount(i + replyCount);
							adapter.notifyDataSetChanged();
						}
					}  catch (Exception e) {
						if(Log.D) {
							e.printStackTrace();
						}
					}
				}
			} else if(resultCode == Activity.RESULT_OK && requestCode == 1){
				if(Log.D) {
					Log.d(logTag, "onActivityResult-->EvaluateDetail");
				}
				if(data != null && data.hasExtra("replyTimes") && data.hasExtra("isCanPraise") && data.hasExtra("praiseCnt") && replyIndex != -1) {
					int replyCount = data.getIntExtra("replyTimes", 0);
					boolean isCanPraise = data.getBooleanExtra("isCanPraise", false);
					int praiseCnt = data.getIntExtra("praiseCnt", 0);
					try {
						int realIndex = getCommentIndex(replyIndex);
						if(realIndex >= 0 && realIndex < comments.size()) {
							int i = comments.get(realIndex).getReplyCount();
							comments.get(realIndex).setReplyCount(i + replyCount);
							comments.get(realIndex).setCanPraise(isCanPraise);
							comments.get(realIndex).setPraiseCount(praiseCnt);
							adapter.notifyDataSetChanged();
						}
					}  catch (Exception e) {
						if(Log.D) {
							e.printStackTrace();
						}
					}
				}
			} else if(resultCode == Activity.RESULT_OK && requestCode == 2) {
				if (data != null && data.hasExtra("replyTimes")
						&& data.hasExtra("isCanPraise")
						&& data.hasExtra("praiseCnt") && replyIndex != -1) {
					boolean isTransCmtPhotoFragment = data.getBooleanExtra(
							"to_comment_photo_fragment", false);
					data.getBooleanExtra("should_show_toast", true);
					int replyCount = data.getIntExtra("replyTimes", 0);
					boolean isCanPraise = data.getBooleanExtra("isCanPraise",
							false);
					int praiseCnt = data.getIntExtra("praiseCnt", 0);
					try {
						int realIndex = getCommentIndex(replyIndex);
						if (realIndex >= 0 && realIndex < comments.size()) {
							// Unlike codes 0 and 1, this sets the reply count instead of adding to
							// it.
							comments.get(realIndex).setReplyCount(replyCount);
							comments.get(realIndex).setCanPraise(isCanPraise);
							comments.get(realIndex).setPraiseCount(praiseCnt);
							adapter.notifyDataSetChanged();
						}

						if(isTransCmtPhotoFragment && callback != null) {
							callback.showPhotoTab();
						}
					} catch (Exception e) {
						if (Log.D) {
							e.printStackTrace();
						}
					}
				}
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

  /**
   * Handle of the last request sent, used by removeListView to stop it.
   */
  private HttpGroup$HttpRequest httpRequest;

	final void loadComments(final boolean isLoadMore) {
		if(listView != null) {
			if(isQuerying) {
				Log.d(logTag, "BUGTEST-->mIsQueryComment-->" + isQuerying);
			} else {
				isQuerying = true;
				//这种情况属于第一次请求数据
				if(!isLoadMore) {
					// A fresh load restarts paging at page 1.
					pageOffset = 1;
					hasMore = true;
					listView.resetFooter();
				}
				// Asking for more after the last page posts ReachEndRunnable instead of sending a
				// request.
				if(isLoadMore && !hasMore) {
					activity.post(new ReachEndRunnable(this));
				} else {
					HttpGroup$HttpSetting setting = new HttpGroup$HttpSetting();
					setting.setHost(Configuration.getCommentHost());
					setting.setFunctionId(functionId);
					setting.setNotifyUser(true);
					// Example: the third page sends num "10", offset "3", the sku and the score
					// type as text.
					setting.putJsonParam("num", String.valueOf(10));
					setting.putJsonParam("offset", String.valueOf(pageOffset));
					setting.putJsonParam("sku", sku);
					setting.putJsonParam("type", scoreType + "");
					setting.setListener(new CommentListHttpListener(this, isLoadMore));
					httpRequest = activity.getHttpGroupaAsynPool().add(setting);
				}
			}
		}
	}

	final boolean hasVideos() {
		return videos != null && !videos.isEmpty();
	}

	/**
	 * Converts a list position into an index in comments, one lower when videos are present.
	 */
	private int getCommentIndex(int index) {
		return hasVideos() ? index - 1 : index;
	}

  /**
   * Uses the same shared view as the empty-comments state, filled with the network-error text; if
   * that fails, a blank View is returned.
   */
  final View getNetworkErrorView() {
    try {
      this.initErrorView();
      this.emptyImage.setImageResource(R.drawable.comment_icon_networkerror);
      this.emptyTitle.setText("网络请求失败");
      this.emptyMessage.setText("请检查您的网络");
      this.emptyAction.setText("下拉刷新");
    } catch (Exception e) {
      if (Log.E) {
        e.printStackTrace();
      }
      return new View(activity);
    }
    return this.emptyView;
  }

  /**
   * Inflates the shared empty/error layout once and hides its button; later calls only return.
   */
  private void initErrorView() {
    if (this.emptyView == null) {
      emptyView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.refresh_content, null);
      this.emptyContainer = (LinearLayout) this.emptyView.findViewById(R.id.refresh_container);
      this.emptyContainer.setBackgroundColor(Color.TRANSPARENT);
      this.emptyImage = (ImageView) this.emptyView.findViewById(R.id.refresh_image);
      this.emptyTitle = (TextView) this.emptyView.findViewById(R.id.refresh_title);
      this.emptyMessage = (TextView) this.emptyView.findViewById(R.id.refresh_message);
      this.emptyAction = (TextView) this.emptyView.findViewById(R.id.refresh_action);
      this.emptyButton = (Button) this.emptyView.findViewById(R.id.refresh_button);
      this.emptyButton.setVisibility(View.INVISIBLE);
    }

  }

	/**
	 * Fills the shared layout with the no-comments image and text, with a grey bold title; a blank
	 * View is returned if this fails.
	 */
	final View getEmptyCommentView() {
		try {
			initErrorView();
      this.emptyImage.setImageResource(R.drawable.comment_icon_nodata);
      this.emptyTitle.setText("没有相应的评价");
      this.emptyTitle.setTextColor(Color.parseColor("#bfbfbf"));
      this.emptyTitle.getPaint().setFakeBoldText(true);
      this.emptyMessage.setText("看看其他的～");
      this.emptyAction.setText("");

		} catch (Exception e) {
			if(Log.E) {
				e.printStackTrace();
			}
			return new View(activity);
		}
		return emptyView;
	}

	/**
	 * The callback is used only when a request code 2 result asks to switch to the photo tab.
	 */
	public final void setCallback(OnPhotoCallback callback) {
		this.callback = callback;
	}

}
