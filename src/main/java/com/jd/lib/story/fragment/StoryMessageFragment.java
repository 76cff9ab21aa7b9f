/*
 * Shows the user's story messages in a list built on MyListFragment. A type 0 load requests the
 * newest 50 messages of types 1, 2 and 3. A type 2 load requests 30 more, anchored on the last
 * row's date, and runs when the footer is tapped. parseData records the response's hasMore flag,
 * and loadComplete uses that flag to show or hide the footer. Tapping a row opens
 * FavoriteUserFragment or StoryCommentFragment depending on the message type. Pull-to-refresh is
 * off, and a network error shows either a toast or the error layout, depending on whether rows are
 * already shown.
 */
package com.jd.lib.story.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.adapter.StoryMessageAdapter;
import com.jd.lib.story.entity.MessageInfo;
import com.jd.lib.story.util.JsonParser;
import com.jd.lib.story.util.RequestUtil;
import com.jd.lib.story.util.ServiceProtocol;
import com.jd.lib.story.util.ShowToast;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class StoryMessageFragment extends MyListFragment
{
  public static final String MESSAGE_POSITION_TO_COMMENT_FRAGMENT = "messagePosition";
  private static final String TAG = StoryMessageFragment.class.getName();
  private final String countPerPage = "30";
  private LinearLayout mFooterView;
  /**
   * Set by parseData from the response's hasMore field and read by loadComplete; it stays false
   * until a response says "1".
   */
  private boolean mHasMore = false;
  private boolean mIsLoadFirstSuccess;

  @Override
  protected void addFooterView()
  {
    // The footer is inflated without a parent, so hideFooterView and showFooterView both check for
    // null layout params before changing the height.
    this.mFooterView = ((LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.lib_story_message_footerview, null));
    if ((this.mListView != null) && (this.mFooterView != null))
    {
      this.mListView.addFooterView(this.mFooterView);
      this.mFooterView.setOnClickListener(new OldMessageClickListener(this));
      // The footer starts hidden; loadComplete reveals it only after a response reports more
      // pages.
      hideFooterView();
    }
  }

  private void hideFooterView()
  {
    if (this.mFooterView != null)
    {
      // Both the height and the visibility change here, to 1 pixel and GONE; showFooterView
      // reverses both.
      ViewGroup.LayoutParams layoutParams = this.mFooterView.getLayoutParams();
      if (layoutParams != null)
        layoutParams.height = 1;
      this.mFooterView.setVisibility(View.GONE);
    }
  }

  private void showFooterView()
  {
    if (this.mFooterView != null)
    {
      ViewGroup.LayoutParams layoutParams = this.mFooterView.getLayoutParams();
      if (layoutParams != null)
        layoutParams.height = -2;
      this.mFooterView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected int getCountPerPage()
  {
    // The page size is 30, which matches the count sent for type 2 loads; the type 0 request asks
    // for 50.
    return Integer.valueOf("30").intValue();
  }

  @Override
  protected HttpGroup.HttpSetting getHttpSetting(int loadType)
  {
    HttpGroup.HttpSetting httpSetting;
    // Type 0 has no date anchor and fetches the newest messages of types 1, 2 and 3.
    if (loadType == 0)
      httpSetting = ServiceProtocol.getMessageListHttpSetting("50", "1,2,3", "");
    else
    {
      // load the page following the last message shown
      if (loadType == 2)
      {
        // The last row's date anchors the next page. With no last row, or for any load type other
        // than 0 and 2, the method returns null.
        MessageInfo lastItem = (MessageInfo)getLastItem();
        if (lastItem != null)
          return ServiceProtocol.getMessageListHttpSetting("30", "1,2,3", lastItem.date);
      }
      httpSetting = null;
    }
    return httpSetting;
  }

  @Override
  protected AbsAdapter initAdapter()
  {
    return new StoryMessageAdapter(getActivity());
  }

  @Override
  protected void initView()
  {
    super.initView();
    // Row taps are handled by onItemClick below.
    this.mListView.setOnItemClickListener(this);
  }

  @Override
  protected boolean isPullRefreshEnable()
  {
    return false;
  }

  @Override
  protected void loadComplete(boolean success, int loadType)
  {
    super.loadComplete(success, loadType);
    // Footer visibility follows the hasMore flag set by the most recent parseData.
    if (this.mHasMore)
      showFooterView();
    else
      hideFooterView();
    // After a successful first load, the newest row's date (row 0) is passed to
    // requestCheckMessage with the same type list.
    if ((success) && (loadType == 0) && (this.mContents != null) && (this.mContents.size() > 0))
      RequestUtil.requestCheckMessage(((MessageInfo)this.mContents.get(0)).date, "1,2,3");
  }

  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup container)
  {
    return inflater.inflate(R.layout.lib_story_fragment_message_center, container, false);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    MessageInfo messageInfo = (MessageInfo)parent.getAdapter().getItem(position);
    // Rows with no MessageInfo or an empty story id are ignored.
    if ((messageInfo == null) || (TextUtils.isEmpty(messageInfo.storyId)))
      return;
    // A deleted story only shows a toast. Otherwise, type 3 opens FavoriteUserFragment, while
    // types 1 and 2 open StoryCommentFragment through a login check with request code 7464; other
    // types do nothing. Both opening paths pass the story id as "key" and log a click.
    if (messageInfo.isDel)
      ShowToast.showToast((IStoryBaseActivity)getActivity(), "该条故事已被主人删除掉啦~");
    else if (messageInfo.type == 3)
    {
      Intent favoriteIntent = new Intent();
      favoriteIntent.putExtra("key", messageInfo.storyId);
      FragmentStartTools.startFragmentInNewActivity(getActivity(), FavoriteUserFragment.class, favoriteIntent);
      ClickStatistics.sendClickData(getActivity(), "Storymsg_OpenMessage", messageInfo.storyId, "onItemClick", getCurrentFragment(), "", FavoriteUserFragment.class, messageInfo.storyId);
    }
    else if ((messageInfo.type == 2) || (messageInfo.type == 1))
    {
      Intent commentIntent = new Intent();
      commentIntent.putExtra("key", messageInfo.storyId);
      FragmentStartTools.startAndCheckLoginForResult(this, StoryCommentFragment.class, commentIntent, 7464);
      ClickStatistics.sendClickData(getActivity(), "Storymsg_OpenMessage", messageInfo.storyId, "onItemClick", getCurrentFragment(), "", StoryCommentFragment.class, messageInfo.storyId);
    }
  }

  @Override
  protected ArrayList parseData(JSONObject json, int loadType)
  {
    // mIsLoadFirstSuccess only ever changes from false to true here.
    if ((loadType == 0) && (!this.mIsLoadFirstSuccess))
      this.mIsLoadFirstSuccess = true;
    if (json != null)
    {
      // Only the exact string "1" means more pages; a missing, empty or other value sets false. A
      // null json leaves the previous flag unchanged.
      String hasMore = JsonParser.getString(json, "hasMore");
      if ((!TextUtils.isEmpty(hasMore)) && (hasMore.equals("1")))
        this.mHasMore = true;
      else
        this.mHasMore = false;
    }
    return MessageInfo.parseMessageInfoList(json);
  }

  @Override
  protected void showNetErrorNotice(int errorType)
  {
    // Types 0 and 2 only show a toast when rows are already shown; with an empty list the error
    // layout replaces it. Type 1 always shows a toast.
    switch (errorType)
    {
    case 0:
    case 2:
      if ((this.mContents != null) && (this.mContents.size() > 0))
      {
        Toast.makeText(getActivity(), getString(R.string.lib_story_network_disconnect), Toast.LENGTH_SHORT).show();
        break;
      }
      Log.i(TAG, "显示网络错误");
      showNetErrorLayout();
      break;
    case 1:
      Log.i(TAG, "网络不给力哦");
      Toast.makeText(getActivity(), getString(R.string.lib_story_network_disconnect), Toast.LENGTH_SHORT).show();
      break;
    default:
      break;
    }
  }

  @Override
  protected void showNodataLayout()
  {
    // The no-data view is inflated and attached to R.id.notice only on the first call; later calls
    // just make it visible again.
    super.showNodataLayout();
    if (this.noDataLayout == null)
    {
      this.noDataLayout = ((ViewGroup)findViewById(R.id.notice));
      View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.lib_story_fragment_message_nodata, null);
      this.noDataLayout.addView(noDataView);
    }
    this.noDataLayout.setVisibility(View.VISIBLE);
  }
}
