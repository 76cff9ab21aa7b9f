/*
 * Shows a product's comment pictures in a three-column pull-to-refresh grid and fetches them 21 at
 * a time from the comment host's "getShowPictures" function. requestPictures sends a page request,
 * using the loading flag so only one runs at a time, and onPicturesLoaded applies each result to
 * comments, pageNumber, hasMore and the grid footer. addGridView and removeGridView put the grid
 * into contentLayout and take it out again. Between them the comments list and scrollPosition are
 * kept, so a re-added grid can show its data again without a new request. Tapping a video asks
 * about non-wifi traffic first, unless the user has turned that reminder off.
 */
package com.weltetia.app.mall.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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

import com.weltetia.app.mall.coo.comment.CommentItem;
import com.weltetia.app.mall.coo.comment.entity.CooCommentVideo;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.ui.GridViewWithHeaderAndFooter;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup$HttpRequest;
import com.weltetia.common.utils.HttpGroup$HttpSetting;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.NetUtils;

import java.util.ArrayList;

public class CommentPhotoListFragment extends Fragment
{
  MyActivity activity;
  View backToTopLayout;
  CheckBox wifiCheckBox;
  private RelativeLayout.LayoutParams gridLayoutParams;
  private RelativeLayout emptyViewLayout;
  private TextView emptyTitle;
  private TextView emptySubtitle;
  private TextView emptyHint;
  private Button emptyButton;
  private LinearLayout emptyLinearLayout;
  private ImageView emptyImage;
  private RelativeLayout progressLayout;
  PullToRefreshLoadMoreGridView gridView;
  CommentPhotoAdapter adapter;
  RelativeLayout contentLayout;
  int scrollPosition;
  int pageNumber;
  boolean loading;
  int loadedPage = 1;
  boolean gridReady = false;
  boolean fullWidth = false;
  boolean firstLoad = true;
  /**
   * Runs when addGridView posts it for an immediate add; the delayed path posts a new AddGridTask
   * instead.
   */
  Runnable gridRunnable = new ShowGridTask(this);
  OnPhotoCallback callback;
  ArrayList<CommentItem> comments;
  ArrayList<CooCommentVideo> videos;
  boolean hasMore;
  private HttpGroup$HttpRequest request;
  Animation animation;
  String text;
  String sku;
  boolean fromProductDetail = false;

  /**
   * Does nothing unless CommonUtil allows the click and the url is non-empty; either way the click
   * is logged once the gate passes.
   */
  static void playVideo(CommentPhotoListFragment fragment, String url)
  {
    // The reminder preference defaults to true, so the dialog shows until the user opts out
    // through the dialog's checkbox.
    if (CommonUtil.getInstance().isCanClick() && !TextUtils.isEmpty(url)) {
      // ask before playing over a non-wifi connection unless the user turned the reminder off
      if (CommonUtil.getJdSharedPreferences().getBoolean("is_remind_none_wifi", true) && !NetUtils.isWifi()) {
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
        fragment.wifiCheckBox = (CheckBox) dialog.findViewById(2131166504);
        fragment.wifiCheckBox.setOnCheckedChangeListener(new WifiRemindCheckedListener(fragment));
        // negButton's listener carries the url and starts playback, while posButton's listener
        // only closes the dialog.
        dialog.negButton.setOnClickListener(new PlayVideoConfirmListener(fragment, dialog, url));
        dialog.posButton.setOnClickListener(new PlayVideoCancelListener(fragment, dialog));
        dialog.show();
      } else {
        CommonUtil.getInstance().forwardWebActivityWithH5Video(fragment.activity, url, true, "视频晒单");
      }
      // The label is "Y" or "N" for the current wifi state, then "_" and the sku, so a non-wifi
      // tap logs "N_" followed by the sku.
      JDMtaUtils.onClick(fragment.activity, "CommentsShare_Video", fragment.activity.getThisActivity().getClass().getName(),
          new StringBuilder().append(NetUtils.isWifi() ? "Y" : "N").append("_").append(fragment.sku).toString());
    }
  }

  /**
   * A refresh (loadMore false) replaces comments, while a load-more appends to them. The videos
   * list is replaced on every call. Returns at once if the grid has been removed, so late
   * responses are dropped.
   */
  static void onPicturesLoaded(CommentPhotoListFragment fragment, boolean loadMore, ArrayList newComments, ArrayList newVideos)
  {
    if (fragment.gridView == null) {
      return;
    }
    fragment.loading = false;
    fragment.videos = newVideos;
    if (!loadMore) {
      fragment.comments = newComments;
      if ((fragment.comments != null) && (fragment.comments.size() > 0)) {
        if (fragment.fullWidth) {
          fragment.modifyLayoutParams(false);
        }
        fragment.gridView.addLoadingMoreView();
        if (fragment.adapter == null || fragment.gridView.getRefreshableView().getAdapter() == null) {
          fragment.adapter = new CommentPhotoAdapter(fragment, (byte) 0);
          fragment.gridView.setAdapter(fragment.adapter);
        } else {
          fragment.adapter.notifyDataSetChanged();
        }
        // Example: the first page of 21 moves pageNumber from 1 to 2 and keeps the footer, so the
        // next load-more asks for offset 2.
        fragment.pageNumber++;
        fragment.loadedPage = fragment.pageNumber;
        // a full page holds 21 pictures; fewer means there is nothing more to load
        if (fragment.comments.size() < 21) {
          fragment.hasMore = false;
          fragment.gridView.removeLoadingMoreView();
        }
      } else {
        fragment.hasMore = false;
        // With no pictures but some videos, an adapter is still set and no empty view is shown.
        if ((fragment.videos != null) && (fragment.videos.size() > 0)) {
          fragment.adapter = new CommentPhotoAdapter(fragment, (byte) 0);
          fragment.gridView.setAdapter(fragment.adapter);
          fragment.gridView.removeLoadingMoreView();
        } else {
          // With neither pictures nor videos, the grid drops its margins so the empty view fills
          // the area.
          if (!fragment.fullWidth) {
            fragment.modifyLayoutParams(true);
          }
          if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
          }
          fragment.gridView.setEmptyView(fragment.createEmptyView());
        }
      }
      fragment.gridView.onRefreshComplete();
    } else if ((newComments != null) && (newComments.size() > 0)) {
      fragment.comments.addAll(newComments);
      fragment.adapter.notifyDataSetChanged();
      fragment.pageNumber++;
      fragment.loadedPage = fragment.pageNumber;
      if (newComments.size() < 21) {
        fragment.hasMore = false;
        fragment.gridView.removeLoadingMoreView();
      } else {
        fragment.gridView.setLoadingMoreSucceed();
      }
    } else {
      fragment.hasMore = false;
      fragment.gridView.removeLoadingMoreView();
    }
  }

  /**
   * Clears the loading flag and returns false, whatever the argument is.
   */
  static boolean stopLoading(CommentPhotoListFragment fragment, boolean loading)
  {
    fragment.loading = false;
    return false;
  }

  /**
   * Always switches the grid to full width; the flag argument is not read.
   */
  static void applyFullWidth(CommentPhotoListFragment fragment, boolean isFullWidth)
  {
    fragment.modifyLayoutParams(true);
  }

  static boolean hasVideos(CommentPhotoListFragment fragment)
  {
    return (fragment.videos != null) && (!fragment.videos.isEmpty());
  }

  public void onAttach(Activity paramActivity)
  {
    if (Log.D) {
      Log.d("CommentPhotoListFragment", "onAttach");
    }
    try {
      // If the cast fails, activity stays null, and addGridView and removeGridView then return
      // without doing anything.
      this.activity = ((MyActivity)paramActivity);
    }
    catch (Exception localException) {
      if (Log.D) {
        localException.printStackTrace();
      }
    }
    super.onAttach(paramActivity);
  }

  public void onCreate(Bundle paramBundle)
  {
    if (Log.D) {
      Log.d("CommentPhotoListFragment", "onCreate");
    }

    // The arguments bundle must be present, because the sku read from it is sent with every
    // picture request.
    Bundle localBundle = getArguments();
    this.sku = localBundle.getString("sku");
    this.fromProductDetail = localBundle.getBoolean("isFromPD", false);

    super.onCreate(paramBundle);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    if (Log.D) {
      Log.d("CommentPhotoListFragment", "onCreateView");
    }

    View localView = paramLayoutInflater.inflate(2130903297, paramViewGroup, false);
    this.contentLayout = ((RelativeLayout)localView.findViewById(2131166486));
    // When addGridView has no comments, it starts a request itself, and the request below then
    // returns at once because loading is already set.
    addGridView(false);
    requestPictures(false);

    return localView;
  }

  public void onResume()
  {
    super.onResume();

    Log.d("CommentPhotoListFragment", "onResume");
  }

  public void onPause()
  {
    if (Log.D) {
      Log.d("CommentPhotoListFragment", "onPause");
    }
    super.onPause();
  }

  public void onStop()
  {
    if (Log.D) {
      Log.d("CommentPhotoListFragment", "onStop");
    }
    super.onStop();
  }

  public void onDestroy()
  {
    if (Log.D) {
      Log.d("CommentPhotoListFragment", "onDestroy");
    }

    super.onDestroy();
  }

  public void onDetach()
  {
    if (Log.D) {
      Log.d("CommentPhotoListFragment", "onDetach");
    }
    super.onDetach();
  }

  /**
   * Returns early if the grid already exists or the view or activity is missing. The grid is
   * created hidden and shown later by a posted task, right away or after 50 ms. When comments
   * survive from an earlier grid, they are rebound and the scroll position restored instead of
   * fetching page 1.
   */
  public final void addGridView(boolean isImmediately)
  {
    if ((this.activity == null) || (this.contentLayout == null) || (this.gridView != null)) {
      return;
    }
    Log.d("CommentPhotoListFragment", "memoryControl-->addGridView");

    this.contentLayout.removeAllViews();

    // gridReady goes false here until the posted task runs.
    this.gridReady = false;
    this.gridView = new PullToRefreshLoadMoreGridView(this.activity);
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);

    localLayoutParams.leftMargin = DPIUtil.dip2px(6.0F);
    localLayoutParams.rightMargin = DPIUtil.dip2px(6.0F);
    localLayoutParams.topMargin = DPIUtil.dip2px(6.0F);

    this.fullWidth = false;

    this.gridView.getRefreshableView().setHorizontalSpacing(DPIUtil.dip2px(6.0F));
    this.gridView.getRefreshableView().setVerticalSpacing(DPIUtil.dip2px(6.0F));
    this.gridView.getRefreshableView().setNumColumns(3);
    this.gridView.getRefreshableView().setSelector(2131099688);

    this.gridView.getRefreshableView().setVerticalFadingEdgeEnabled(false);
    this.gridView.getRefreshableView().setVerticalScrollBarEnabled(false);

    this.contentLayout.addView(this.gridView, localLayoutParams);
    this.gridView.setVisibility(4);
    if (isImmediately)
    {
      this.contentLayout.post(this.gridRunnable);
    }
    else {
      this.contentLayout.postDelayed(new AddGridTask(this), 50L);
    }

    try
    {
      if (this.backToTopLayout == null)
      {
        LinearLayout localLinearLayout = new LinearLayout(this.activity);
        ImageView localImageView = new ImageView(this.activity);
        localImageView.setBackgroundResource(2130838392);
        localImageView.setOnClickListener(new BackToTopClickListener(this));
        localLinearLayout.setOrientation(1);
        LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams2.setMargins(0, 0, DPIUtil.dip2px(12.0F), DPIUtil.dip2px(12.0F));
        localLinearLayout.addView(localImageView, localLayoutParams2);
        this.backToTopLayout = localLinearLayout;
      }

      RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
      localLayoutParams1.addRule(11);
      localLayoutParams1.addRule(12);
      this.contentLayout.addView(this.backToTopLayout, localLayoutParams1);
      this.backToTopLayout.setVisibility(4);
    }
    catch (Exception localException) {
      if (Log.E) {
        localException.printStackTrace();
      }
    }

    this.gridView.setOnRefreshListener(new PictureRefreshListener(this));
    this.gridView.setOnLoadMoreListener(new PictureLoadMoreListener(this));
    this.gridView.setOnScrollListener(new PictureScrollListener(this));
    this.gridView.setOnItemClickListener(new PictureItemClickListener(this));

    // A restored list of 21 or more items keeps hasMore true and clears loading so load-more works
    // again; fewer than 21 means the last page was already reached.
    if ((this.comments != null) && (this.comments.size() > 0)) {
      this.adapter = new CommentPhotoAdapter(this, (byte) 0);
      this.gridView.setAdapter(this.adapter);
      if (this.scrollPosition < this.comments.size())
        this.gridView.getRefreshableView().setSelection(this.scrollPosition);

      if (this.comments.size() < 21) {
        this.hasMore = false;
        this.gridView.removeLoadingMoreView();
      }
      else
      {
        this.hasMore = true;
        this.loading = false;
        this.gridView.resetFooter();
      }
    }
    else {
      requestPictures(false);
    }
  }

  /**
   * Stops any request still in flight so its listener finds no grid. It then clears the content
   * area and, when isLoading is set, shows a centred progress bar that is built once and reused.
   * comments and scrollPosition are left alone for a later addGridView.
   */
  public final void removeGridView(boolean isLoading)
  {
    if ((this.activity == null) || (this.contentLayout == null) || (this.gridView == null)) {
      return;
    }

    if ((this.request != null) && (this.loading))
    {
      this.request.stop();
      this.loading = false;
    }
    Log.d("CommentPhotoListFragment", "memoryControl-->removeGridView");
    this.contentLayout.removeAllViews();

    if (isLoading)
    {
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
      localLayoutParams.addRule(13);

      if (this.progressLayout == null) {
        this.progressLayout = new RelativeLayout(this.activity);
        this.progressLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

        JDProgressBar localJDProgressBar = new JDProgressBar(this.activity);
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(DPIUtil.dip2px(34.0F), DPIUtil.dip2px(34.0F));
        localLayoutParams2.addRule(13);
        this.progressLayout.addView(localJDProgressBar, localLayoutParams2);
      }

      this.contentLayout.addView(this.progressLayout, localLayoutParams);
    }

    this.gridView = null;
    this.backToTopLayout = null;
  }

  /**
   * A refresh resets paging to page 1 before sending. A load-more with nothing left sends no
   * request and posts RequestPicturesTask on the activity instead. The request is kept so
   * removeGridView can stop it.
   */
  final void requestPictures(boolean loadMore)
  {
    if ((this.gridView == null) || (this.loading)) {
      return;
    }
    this.loading = true;

    if (!loadMore)
    {
      this.pageNumber = 1;
      this.hasMore = true;
      this.gridView.resetFooter();
    }
    if ((loadMore) && (!this.hasMore)) {
      this.activity.post(new RequestPicturesTask(this));
      return;
    }

    HttpGroup$HttpSetting localHttpSetting = new HttpGroup$HttpSetting();
    localHttpSetting.setHost(Configuration.getCommentHost());
    localHttpSetting.setFunctionId("getShowPictures");

    localHttpSetting.putJsonParam("sku", this.sku);
    // offset is the 1-based page number and num the page size of 21, which matches the 21 checked
    // in onPicturesLoaded and addGridView.
    localHttpSetting.putJsonParam("offset", String.valueOf(this.pageNumber));
    localHttpSetting.putJsonParam("num", "21");

    localHttpSetting.setNotifyUser(true);
    localHttpSetting.setListener(new PicturesResponseListener(this, loadMore));
    this.request = this.activity.getHttpGroupaAsynPool().add(localHttpSetting);
  }

  /**
   * createErrorView and createEmptyView both fill the same lazily inflated layout. If inflating
   * fails, each returns a blank View, so callers never get null.
   */
  final View createErrorView()
  {
    try
    {
      inflateEmptyLayout();
      this.emptyImage.setImageResource(2130837707);
      this.emptyTitle.setText("网络请求失败");
      this.emptySubtitle.setText("请检查您的网络");
      this.emptyHint.setText("下拉刷新");
    }
    catch (Exception localException) {
      if (Log.E) {
        localException.printStackTrace();
      }
      return new View(this.activity);
    }

    return this.emptyViewLayout;
  }

  final View createEmptyView() {
    try {
      inflateEmptyLayout();
      this.emptyImage.setImageResource(2130837708);
      this.emptyTitle.setText("没有相应的评价");
      this.emptyTitle.setTextColor(Color.parseColor("#bfbfbf"));
      this.emptyTitle.getPaint().setFakeBoldText(true);
      this.emptySubtitle.setText("看看其他的～");
      this.emptyHint.setText("");
    }
    catch (Exception localException) {
      if (Log.E) {
        localException.printStackTrace();
      }
      return new View(this.activity);
    }

    return this.emptyViewLayout;
  }

  /**
   * Inflates the empty-state layout and looks up its child views only on the first call; later
   * calls reuse them and only the texts are reset.
   */
  private void inflateEmptyLayout() {
    if (this.emptyViewLayout == null) {
      this.emptyViewLayout = ((RelativeLayout)this.activity.getLayoutInflater().inflate(2130903387, null));

      this.emptyLinearLayout = ((LinearLayout)this.emptyViewLayout.findViewById(2131167015));
      this.emptyLinearLayout.setBackgroundColor(0);

      this.emptyImage = ((ImageView)this.emptyViewLayout.findViewById(2131165239));
      this.emptyTitle = ((TextView)this.emptyViewLayout.findViewById(2131165240));
      this.emptySubtitle = ((TextView)this.emptyViewLayout.findViewById(2131165241));
      this.emptyHint = ((TextView)this.emptyViewLayout.findViewById(2131165242));
      this.emptyButton = ((Button)this.emptyViewLayout.findViewById(2131165236));
      this.emptyButton.setVisibility(4);
    }
  }

  /**
   * The grid's layout params are fetched once and cached, then only their margins are switched
   * between 0 and 6 dp. The fullWidth flag records which state is current, so onPicturesLoaded can
   * skip a redundant change.
   */
  final void modifyLayoutParams(boolean isFullWidth) {
    if (this.gridLayoutParams == null) {
      this.gridLayoutParams = ((RelativeLayout.LayoutParams)this.gridView.getLayoutParams());
    }
    if (isFullWidth) {
      this.gridLayoutParams.topMargin = 0;
      this.gridLayoutParams.leftMargin = 0;
      this.gridLayoutParams.rightMargin = 0;

      this.fullWidth = true;
    } else {
      this.gridLayoutParams.topMargin = DPIUtil.dip2px(6.0F);
      this.gridLayoutParams.leftMargin = DPIUtil.dip2px(6.0F);
      this.gridLayoutParams.rightMargin = DPIUtil.dip2px(6.0F);

      this.fullWidth = false;
    }

    Log.d("CommentPhotoListFragment", "modifyLayoutParams-->" + isFullWidth);

    this.gridView.setLayoutParams(this.gridLayoutParams);
  }

  public final void setCallback(OnPhotoCallback paramOnPhotoCallback) {
    this.callback = paramOnPhotoCallback;
  }

  /**
   * Only request code 101 with RESULT_OK (-1) is handled here; any other result code goes to the
   * superclass, and OK results with other codes are ignored.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == -1) {
      if ((requestCode == 101) && (this.adapter != null) && 
        (getActivity() != null) && (this.gridView != null) && (this.gridView.getRefreshableView() != null)) {
        // The list is replaced from CommentDataCache, and the extras restore the page counter so
        // later load-mores continue from where the viewer stopped.
        this.comments = CommentDataCache.getInstance().getPictureList();
        Log.d("CommentPhotoListFragment", "onActivityResult-->mCommentPicList-->" + this.comments.size());
        this.adapter.notifyDataSetChanged();

        if (data != null) {
          this.pageNumber = data.getIntExtra("pagenumber", 1);
          this.loadedPage = this.pageNumber;

          boolean firstPageLeft = data.getBooleanExtra("is_first_page_left", false);
          boolean lastPageRight = data.getBooleanExtra("is_last_page_right", false);

          if (firstPageLeft) {
            Log.d("CommentPhotoListFragment", "onActivityResult-->firstPageLeft");
            if (Build.VERSION.SDK_INT > 11) {
              this.gridView.getRefreshableView().smoothScrollToPositionFromTop(0, 0);
            } else
              this.gridView.getRefreshableView().setSelection(0);
          }
          else if (lastPageRight) {
            Log.d("CommentPhotoListFragment", "onActivityResult-->lastPageRight");
            GridViewWithHeaderAndFooter gridWithHeader = this.gridView.getRefreshableView();
            // The last adapter position is scrolled to, so the newest loaded pictures are in view.
            int index = gridWithHeader.getAdapter().getCount() - 1;
            if (Build.VERSION.SDK_INT >= 11)
              gridWithHeader.smoothScrollToPositionFromTop(index, 0);
            else
              gridWithHeader.setSelection(index);
          }
          else
          {
            Log.d("CommentPhotoListFragment", "onActivityResult-->normal back");
            // With neither page-edge flag, the grid scrolls up by 35 dp; a negative distance moves
            // toward the start.
            this.gridView.getRefreshableView().smoothScrollBy(-DPIUtil.dip2px(35.0F), 0);
          }
        }
      }
    }
    else super.onActivityResult(requestCode, resultCode, data); 
  }
}
