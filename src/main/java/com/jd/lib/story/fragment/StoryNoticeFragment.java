/*
 * Shows a single page of notices and clears an unread red dot once the user has seen them.
 * getHttpSetting builds a request only for load type 0, asking for 50 items. parseData hands
 * MessageInfo.parseNoticeList the stored date of the top row as of the last hideRedDot call.
 * setUserVisibleHint and a successful first load both call hideRedDot, which acts only while the
 * page is visible. It then stores the top row's date in shared preferences and runs the runnable
 * given to newInstance.
 */
package com.jd.lib.story.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.entity.MessageInfo;
import com.jd.lib.story.util.CommonUtil;
import com.jd.lib.story.util.ServiceProtocol;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class StoryNoticeFragment extends MyListFragment
{
  public static final String MESSAGE_POSITION_TO_COMMENT_FRAGMENT = "messagePosition";
  private static final String TAG = StoryNoticeFragment.class.getName();
  private final String countPerPage = "30";
  /**
   * Holds the last value passed to setUserVisibleHint and stays false until the first call.
   */
  private boolean isVisible;
  /**
   * Set only through newInstance; a fragment created any other way keeps null, and hideRedDot
   * skips running it.
   */
  private Runnable mHideRedDotRunnable;
  private boolean mIsLoadFirstSuccess;

  public static StoryNoticeFragment newInstance(Runnable hideRedDotRunnable)
  {
    StoryNoticeFragment fragment = new StoryNoticeFragment();
    fragment.mHideRedDotRunnable = hideRedDotRunnable;
    return fragment;
  }

  @Override
  protected int getCountPerPage()
  {
    return Integer.valueOf("30").intValue();
  }

  private long getLatestLoadTime()
  {
    // Returns 0 when nothing is stored or the stored text is not a whole number: "abc" gives 0,
    // while "1500" gives 1500.
    long latestTime = 0L;
    String savedTime = CommonUtil.getString("notice_lastest_pubTime");
    if (!TextUtils.isEmpty(savedTime))
    {
      try
      {
        latestTime = Long.valueOf(savedTime).longValue();
      }
      catch (NumberFormatException e)
      {
        // malformed value: treat as never loaded
      }
    }
    return latestTime;
  }

  @Override
  protected HttpGroup.HttpSetting getHttpSetting(int loadType)
  {
    HttpGroup.HttpSetting httpSetting = null;
    // Every load type other than 0 returns null.
    if (loadType == 0)
      httpSetting = ServiceProtocol.getNoticeListHttpSetting("50", "1,2,3", "");
    return httpSetting;
  }

  private void hideRedDot()
  {
    // If the page becomes visible before data arrives, saveLatestLoadTime has no first row and
    // stores nothing, yet the runnable still runs. A later successful load repeats both steps
    // while the page is visible.
    if (this.isVisible)
    {
      saveLatestLoadTime();
      if (this.mHideRedDotRunnable != null)
        this.mHideRedDotRunnable.run();
    }
  }

  @Override
  protected AbsAdapter initAdapter()
  {
    return new StoryNoticeFragment$StoryNoticeAdapter(this, getActivity());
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
    // Only a successful type 0 load clears the dot.
    if ((success) && (loadType == 0))
      hideRedDot();
  }

  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup container)
  {
    return inflater.inflate(R.layout.lib_story_fragment_message_center, container, false);
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  protected ArrayList parseData(JSONObject json, int loadType)
  {
    if ((loadType == 0) && (!this.mIsLoadFirstSuccess))
      this.mIsLoadFirstSuccess = true;
    // The saved time is read again on each parse, so it reflects the most recent hideRedDot call.
    return MessageInfo.parseNoticeList(json, getLatestLoadTime());
  }

  public void saveLatestLoadTime()
  {
    MessageInfo firstItem = (MessageInfo)getFirstItem();
    // The date string is stored as-is and later parsed as a long by getLatestLoadTime, so a
    // non-numeric date reads back as 0.
    if ((firstItem != null) && (!TextUtils.isEmpty(firstItem.date)))
      CommonUtil.saveTOJdSharedPreferences("notice_lastest_pubTime", firstItem.date);
  }

  @Override
  public void setMenuVisibility(boolean menuVisible)
  {
    super.setMenuVisibility(menuVisible);
    Log.i(TAG, "setMenuVisibility() -> isVisible: " + this.isVisible);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    // The flag is updated before hideRedDot, so a page becoming visible clears the dot at once and
    // a page becoming hidden skips it.
    this.isVisible = isVisibleToUser;
    hideRedDot();
    Log.i(TAG, "setUserVisibleHint() -> isVisible: " + this.isVisible);
  }

  @Override
  protected void showNetErrorNotice(int errorType)
  {
    switch (errorType)
    {
    case 0:
    case 2:
      // Same rule as the message list: a toast when rows exist, otherwise the error layout; type 1
      // always shows a toast.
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
    super.showNodataLayout();
    if (this.noDataLayout == null)
    {
      this.noDataLayout = ((ViewGroup)findViewById(R.id.notice));
      View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.lib_story_fragment_message_nodata, null);
      ((TextView)noDataView.findViewById(R.id.tv_nodata)).setText(getString(R.string.lib_story_no_notice_and_return));
      this.noDataLayout.addView(noDataView);
    }
    this.noDataLayout.setVisibility(View.VISIBLE);
  }
}
