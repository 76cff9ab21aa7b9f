/*
 * Shows a channel page built from a server response. onCreate reads the intent extras (sku,
 * anchor, function id, biz id and share info), wires the pull-to-refresh scroll view and the title
 * buttons, and then calls loadChannelData, which hands its response to ChannelResponseListener.
 * renderChannels turns a list of channel models into floor views, each keyed by the MD5 of its
 * type and reused across renders. The share fields start from the intent and may be replaced in
 * applyServerShareInfo. The static pendingPosition and the countdown fields (deltaToStart,
 * elapsedTime, pauseTime, sessionDuration) carry state from pause to resume.
 */
package com.weltetia.app.mall.mobileChannel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.weltetia.app.mall.select.ChannelStatHelper;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.app.mall.utils.ui.view.channel.ChannelListView;
import com.weltetia.app.mall.utils.ui.view.channel.ChannelTab;
import com.weltetia.app.mall.utils.ui.view.channel.CommonListView;
import com.weltetia.app.mall.utils.ui.view.channel.GoodListView;
import com.weltetia.app.mall.utils.ui.view.channel.ImageGroupView;
import com.weltetia.app.mall.utils.ui.view.channel.MiaoShaChannelView;
import com.weltetia.app.mall.utils.ui.view.channel.SessionTipView;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.common.entity.GoodProductModel;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.MobileChannelModel;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.common.utils.JsonParser;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.app.mall.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class JDMobileChannel extends MyActivity
{
  /**
   * Created lazily by startRefreshTask and reused on every later call.
   */
  Runnable refreshTask;
  TextView topButton;
  ImageView backTopButton;
  /**
   * Taken from the "isShare" extra when the intent carries a ShareInfo, and forced to "1" when it
   * does not. Only "1" lets applyServerShareInfo fill an empty intent url and send handler message
   * 1.
   */
  String shareFlag;
  CarouselFigureView carouselView;
  ChannelTab channelTab;
  CommonListView channelListView;
  private Button retryButton;
  private ImageView emptyIcon;
  private View emptyView;

  PopupWindow popupWindow;
  protected PullToRefreshScrollView refreshScrollView;
  protected LinearLayout emptyContainer;
  /**
   * Set in onResume from the list adapter item at pendingPosition, just before its cut-ware
   * request is sent.
   */
  public CutWareModel selectedGoods;

  public View popupView;
  public String skuId;
  public String innerAnchor;
  String sourceParam;
  /**
   * True only when the intent carried a ShareInfo parcelable.
   */
  boolean hasShareInfo;
  View titleBar;
  private View refreshContainer;
  LinearLayout contentLayout;
  PullScrollView scrollView;
  private final String tag = JDMobileChannel.class.getSimpleName();

  private final String niceGoodsFunction = "niceGoods";

  /**
   * Replaced by a non-empty "functionId" extra. It is sent as the request function id and picks
   * the page id in onCreate.
   */
  String functionId = "mobileChannel";

  /**
   * Replaced by a non-empty "bid" extra. It is sent as the "bid" request parameter.
   */
  protected String bizId = "mobile-only";

  /**
   * Keyed by the MD5 of a model type, so it holds at most one view per type. A second model of the
   * same type in one list rebinds that same view, and the view is not added twice because it
   * already has a parent.
   */
  private HashMap<String, View> viewCache = new HashMap();
  /**
   * True from onResume until onStop; read through isPageResumed.
   */
  private boolean resumed = false;

  String shareTitle = "";
  String shareContent = "";
  String shareAvatar = "";
  String shareUrl = "";
  String shareTitleFromServer = "";
  String shareContentFromServer = "";
  String shareAvatarFromServer = "";
  String shareUrlFromServer = "";
  /**
   * Reset at the start of each render and set by a Category floor with more than one tab. Only
   * list floors that come after the Category floor in the same list see the new value.
   */
  private boolean hasMultipleTabs = false;
  int scrollState = 0;
  private final int maxCount = 100;
  /**
   * Shared by all instances and consumed in onResume. -2 means nothing is pending, -1 means
   * refresh the list after login, and 0 or more is the adapter index whose cut-ware info should be
   * fetched.
   */
  public static int pendingPosition = -2;

  /**
   * Maps an eId, or -1 when none was returned, to the comment text the user typed, filled in
   * onActivityResult.
   */
  public SparseArray<String> commentCache = new SparseArray();
  /**
   * Compared in onResume with a System.currentTimeMillis difference, so it is treated as
   * milliseconds.
   */
  public long deltaToStart = 0L;
  public long elapsedTime = 0L;
  public long pauseTime = 0L;
  public long sessionDuration = 0L;
  int refreshState = -1;
  /**
   * Posted 3000 ms after a positive deltaToStart is read, and posted again on resume while the
   * countdown has not yet run out.
   */
  final Runnable tipRunnable = new SessionTipTask(this);

  /**
   * onPause and onStop drop all of its callbacks and messages, including tipRunnable and
   * refreshTask.
   */
  Handler handler = new ChannelHandler(this);

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
  }

  /**
   * Each server field falls back to "" when absent. With no intent ShareInfo, the server values
   * always replace the live share fields. With intent share info and an "isShare" value other than
   * "1", they are only stored in the FromServer fields.
   */
  void applyServerShareInfo(JSONObjectProxy shareJson)
  {
    this.shareTitleFromServer = shareJson.optString("shareTitle", "");
    this.shareContentFromServer = shareJson.optString("shareContent", "");
    this.shareUrlFromServer = shareJson.optString("shareUrl", "");
    this.shareAvatarFromServer = shareJson.optString("shareAvatar", "");
    // server share data is used unless the intent already supplied a share url
    if ((!this.hasShareInfo) || ((this.hasShareInfo) && ("1".equals(this.shareFlag)) && (TextUtils.isEmpty(this.shareUrl))))
    {
      this.shareTitle = this.shareTitleFromServer;
      this.shareContent = this.shareContentFromServer;
      this.shareAvatar = this.shareAvatarFromServer;
      this.shareUrl = this.shareUrlFromServer;
    }
    // Checks the final url, whichever source it came from. A null shareFlag, left when the intent
    // had no extras, never sends the message.
    if (("1".equals(this.shareFlag)) && (!TextUtils.isEmpty(this.shareUrl))) {
      this.handler.sendEmptyMessage(1);
    }
  }

  void startRefreshTask()
  {
    if (this.refreshTask == null) {
      this.refreshTask = new ChannelRefreshRunnable(this);
    }
    // Reset before posting so the task starts from state -1 each time.
    this.refreshState = -1;
    this.handler.post(this.refreshTask);
  }

  String buildDeviceParams()
  {
    // The result starts with "&" so a caller can append it to a query string that already has
    // parameters.
    StringBuffer buffer = new StringBuffer();
    buffer.append("&client=android");
    buffer.append("&d_brand=").append(StatisticsReportUtil.getBrand());
    buffer.append("&d_model=").append(StatisticsReportUtil.getModel());
    return buffer.toString();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.personal_binding_bankcard_list);

    // Zeroing the counters makes a recreated activity start a new countdown.
    this.sessionDuration = 0L;
    this.pauseTime = 0L;
    this.elapsedTime = 0L;
    this.deltaToStart = 0L;

    Intent intent = getIntent();
    if ((intent != null) && (intent.getExtras() != null))
    {
      // The first exception here is printed and every extra after the failing one is skipped, so
      // those fields keep their defaults.
      try
      {
        String skuIdFromCategory = intent.getStringExtra("skuId");
        // Empty extras leave the defaults: skuId and innerAnchor null, functionId "mobileChannel",
        // bizId "mobile-only".
        if (!TextUtils.isEmpty(skuIdFromCategory)) {
          this.skuId = skuIdFromCategory;
        }
        String skuIdFromHome = intent.getExtras().getString("innerAnchor", "");
        if (Log.D) {
          Log.d("MMMMM", "skuIdFromHome : " + skuIdFromHome);
        }if (!TextUtils.isEmpty(skuIdFromHome)) {
          this.innerAnchor = skuIdFromHome;
        }
        String intentFunctionId = intent.getStringExtra("functionId");
        if (!TextUtils.isEmpty(intentFunctionId)) {
          this.functionId = intentFunctionId;
        }
        String intentBid = intent.getStringExtra("bid");
        if (!TextUtils.isEmpty(intentBid)) {
          this.bizId = intentBid;
        }
        String sourceParam = "";
        JSONObjectProxy mParamJson = null;
        // m_param is parsed only for the niceGoods function. Its SourceParam is reported as a
        // click with an empty event id for one exact value, and with "XunMi_ShareReturn" for any
        // other value.
        if ((this.functionId.equals("niceGoods")) && (intent.hasExtra("m_param")))
        {
          String m_param = intent.getStringExtra("m_param");
          if (!TextUtils.isEmpty(m_param)) {
            mParamJson = JsonParser.parseObject(m_param);
          }
          if ((mParamJson != null) && (mParamJson.has("SourceParam"))) {
            sourceParam = mParamJson.optString("SourceParam");
          }
          if (!TextUtils.isEmpty(sourceParam))
          {
            if (sourceParam.equals("Xunmi_Null_ShareTwodimensionCode")) {
              JDMtaUtils.onClick(getBaseContext(), "", getClass().getName(), sourceParam);
            }
            else {
              JDMtaUtils.onClick(getBaseContext(), "XunMi_ShareReturn", getClass().getName(), sourceParam);
            }
          }
        }
        ShareInfo shareInfo = (ShareInfo)intent.getParcelableExtra("shareInfo");
        // With a ShareInfo, the intent supplies the share fields. Without one, the flag becomes
        // "1" so server share data fills them.
        if (shareInfo != null)
        {
          this.hasShareInfo = true;
          this.shareFlag = intent.getStringExtra("isShare");
          this.shareUrl = shareInfo.getUrl();
          this.shareTitle = shareInfo.getTitle();
          this.shareContent = shareInfo.getSummary();
          this.shareAvatar = shareInfo.getIconUrl();
        }
        else
        {
          this.shareFlag = "1";
          this.hasShareInfo = false;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

    }

    this.titleBar = findViewById(R.id.mobile_channel_title_bar);
    this.refreshContainer = findViewById(R.id.mobile_channel_refresh_view);
    this.refreshScrollView = ((PullToRefreshScrollView)this.refreshContainer.findViewById(R.id.mobile_channel_refresh_view));

    this.refreshScrollView.setOnRefreshListener(new PullRefreshListener(this));
    this.contentLayout = ((LinearLayout)ImageUtil.inflate(R.layout.flight_linkman_list_layout, null));
    this.topButton = ((TextView)findViewById(R.id.mobile_channel_share_button));
    this.backTopButton = ((ImageView)findViewById(R.id.web_share_btn));

    // The inner scroll view gets the scroll listener, and later holds either the content or the
    // empty state.
    this.scrollView = ((PullScrollView)this.refreshScrollView.getRefreshableView());
    this.scrollView.setFadingEdgeLength(0);

    this.scrollView.setOnMyScrollListener(new ScrollListener(this));

    this.topButton.setOnClickListener(new TopButtonClickListener(this));

    setTitleBack((ImageView)findViewById(R.id.mobile_channel_title_back));
    this.backTopButton.setOnClickListener(new BackTopClickListener(this));

    loadChannelData(true);

    this.popupView = LayoutInflater.from(this).inflate(R.layout.cart_dialog_layout, null);
    // -1 is MATCH_PARENT, so the popup spans the full width and is 33dp high.
    this.popupWindow = new PopupWindow(this.popupView, -1, DPIUtil.dip2px(33.0F));
    this.popupWindow.getContentView().setOnClickListener(new PopupClickListener(this));

    this.popupWindow.update();
    // The statistics page id depends only on whether the function id is niceGoods.
    if (this.functionId.equals("niceGoods")) {
      setPageId("XunMi_ChannelHome");
    }
    else
      setPageId("MobileOnly_MobileVip");
  }

  public final void loadChannelData(boolean isOnrefresh)
  {
    HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
    httpSetting.setFunctionId(this.functionId);
    // Always asks for the first page: offset 0, page size 10, tag 0. innerAnchor is sent only when
    // it is set.
    httpSetting.putJsonParam("home", Integer.valueOf(1));
    httpSetting.putJsonParam("offset", Integer.valueOf(0));
    httpSetting.putJsonParam("pageSize", Integer.valueOf(10));
    httpSetting.putJsonParam("tagID", Integer.valueOf(0));
    httpSetting.putJsonParam("bid", this.bizId);

    if (!TextUtils.isEmpty(this.innerAnchor)) {
      httpSetting.putJsonParam("innerAnchor", this.innerAnchor);
    }

    httpSetting.setHost(Configuration.getPortalHost());
    // One attempt, sent as GET.
    httpSetting.setAttempts(1);
    httpSetting.setPost(false);
    // The static floor counter is reset to 0 before every load.
    GoodProductModel.sFloorNumber = 0;
    // A reload over a scroll view that already has children sets effect 0, while the first load
    // keeps the default effect.
    if ((this.scrollView != null) && (this.scrollView.getChildCount() != 0)) {
      httpSetting.setEffect(0);
    }
    httpSetting.setListener(new ChannelResponseListener(this, isOnrefresh));
    getHttpGroupaAsynPool().add(httpSetting);
  }

  protected final void showEmptyState()
  {
    // The empty view is built once and then reused; its retry button gets RetryClickListener.
    if (this.emptyContainer == null)
    {
      this.emptyContainer = ((LinearLayout)ImageUtil.inflate(R.layout.flight_list_footer, null));
      this.emptyView = this.emptyContainer.findViewById(R.id.mobile_channel_empty_view);
      this.emptyView.setVisibility(View.VISIBLE);
      this.retryButton = ((Button)this.emptyView.findViewById(R.id.jd_tip_button));
      this.retryButton.setText(R.string.mobile_channel_empty_retry);
      this.emptyIcon = ((ImageView)this.emptyView.findViewById(R.id.jd_tip_image));
      this.emptyIcon.setBackgroundResource(R.drawable.button_m_03);
      ((TextView)this.emptyView.findViewById(R.id.jd_tip_tv1)).setText(R.string.bing_unbind_err);
      ((TextView)this.emptyView.findViewById(R.id.jd_tip_tv2)).setText(R.string.bing_vc_err);
      this.retryButton.setOnClickListener(new RetryClickListener(this));
    }
    // Before layout the height is 0, so the inflated layout params are kept. Afterwards the empty
    // view fills the visible height.
    if (this.scrollView.getHeight() > 0)
    {
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.scrollView.getHeight());
      this.emptyView.setLayoutParams(lp);
    }
    // This clears all scroll content, including contentLayout, so the content has to be added back
    // to show floors again.
    this.scrollView.removeAllViews();
    this.scrollView.addView(this.emptyContainer);
  }

  synchronized void renderChannels(ArrayList<MobileChannelModel> modelList)
  {
    // Clearing the layout detaches every cached view, so each floor bound in this pass is added
    // again in list order.
    this.contentLayout.removeAllViews();
    this.hasMultipleTabs = false;
    int count = modelList.size();
    for (int i = 0; i < count; i++)
    {
      MobileChannelModel model = modelList.get(i);
      String viewTag = Md5Encrypt.md5(model.getType());
      View view = this.viewCache.get(viewTag);
      if ("Focus".equals(model.getType()))
      {
        if ((view == null) || (!(view instanceof CarouselFigureView)))
        {
          view = new CarouselFigureView(getBaseContext());
          this.carouselView = ((CarouselFigureView)view);
          ((CarouselFigureView)view).init(this, this.scrollView, DPIUtil.getWidth() * 175 / 720);
        }

        CarouselHolder holder = new CarouselHolder();
        CarouselFigureView carousel = (CarouselFigureView)view;
        JSONArrayPoxy itemsJson = model.getDataList();
        holder.activity = this;
        if (itemsJson != null) {
          ArrayList<HomeFloorNewElement> items = HomeFloorNewElement.toList(itemsJson, 1);
          // The adapter listener is replaced only when the data list has items.
          if ((items != null) && (items.size() > 0))
          {
            carousel.setCarouseFigureImageAdapterListener(new CarouselCallback(holder, items));
          }
        }
      }
      else if (("SnatchGoods".equals(model.getType())) && (model.getDataList() != null) && (model.getDataList().length() > 0)) {
        if ((view == null) || (!(view instanceof MiaoShaChannelView))) {
          view = new MiaoShaChannelView(getBaseContext());
        }
        ((MiaoShaChannelView)view).bindChannelData(this, model);

      }
      else if ("MobileChannelValidity".equals(model.getType())) {
        if ((view == null) || (!(view instanceof SessionTipView))) {
          view = new SessionTipView(getBaseContext());
        }
        JSONArray data = model.getDataList();
        if ((data != null) && (data.length() > 0)) {
          try
          {
            // The countdown restarts from the first data element's deltaTimeToStart. A missing key
            // reads as 0, and then nothing is posted.
            this.pauseTime = 0L;
            this.elapsedTime = 0L;
            this.deltaToStart = 0L;
            this.deltaToStart = data.getJSONObject(0).optLong("deltaTimeToStart");
            if (this.deltaToStart > 0L) {
              this.handler.postDelayed(this.tipRunnable, 3000L);
            }

          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }

        ((SessionTipView)view).init(this, model, this.scrollView);
      }
      else if ("Category".equals(model.getType()))
      {
        if ((view == null) || (!(view instanceof ChannelTab))) {
          view = new ChannelTab(getBaseContext());
          this.channelTab = ((ChannelTab)view);
          this.channelTab.setOnTabSelectedListener(new TabSelectListener(this));
        }

        ((ChannelTab)view).bindData(this, model.getDataList(), this.scrollView);
        // channelTab may be a tab kept from an earlier render. More than one tab marks later list
        // floors as multi-tab.
        if ((this.channelTab != null) && (this.channelTab.getTabCount() > 1))
          this.hasMultipleTabs = true;
      }
      else
      {
        ChannelTabInfo tabInfo;
        int tabIndex;
        if ("CategoryGoods".equals(model.getType()))
        {
          if ((view == null) || (!(view instanceof ChannelListView))) {
            view = new ChannelListView(getBaseContext());
            this.channelListView = ((ChannelListView)view);
          }

          // With no tab, the list uses index 0 and null tab info.
          int tab = 0;
          tabInfo = null;
          if (this.channelTab != null) {
            tabIndex = this.channelTab.getCurrentIndex();
            tab = tabIndex;
            tabInfo = this.channelTab.getTabInfo(tabIndex);
          }
          ((ChannelListView)view).bindData(this, model, this.scrollView, tab, this.hasMultipleTabs, this.bizId, "mobileChannel", tabInfo, this.skuId, this.innerAnchor);
        }
        else if ("CategoryGoods2".equals(model.getType()))
        {
          if ((view == null) || (!(view instanceof GoodListView))) {
            view = new GoodListView(getBaseContext());
            this.channelListView = ((GoodListView)view);
          }

          // Unlike CategoryGoods, this floor passes functionId, not the fixed "mobileChannel", and
          // null for tab info, sku and anchor.
          int tab = 0;
          if (this.channelTab != null) {
            tab = this.channelTab.getCurrentIndex();
          }
          ((GoodListView)view).bindData(this, model, this.scrollView, tab, this.hasMultipleTabs, this.bizId, this.functionId, null, null, null);
        }
        else if (("Hybrid".equals(model.getType())) && (model.getDataList() != null) && (model.getDataList().length() > 0)) {
          try {
            // Bound only when the first element has a non-empty "data" array.
            if ((model.getDataList().getJSONObject(0) != null) && (model.getDataList().getJSONObject(0).getJSONArrayOrNull("data") != null) && (model.getDataList().getJSONObject(0).getJSONArrayOrNull("data").length() > 0)) {
              if ((view == null) || (!(view instanceof ImageGroupView))) {
                view = new ImageGroupView(getBaseContext());
              }
              ((ImageGroupView)view).bindData(this, model);
            }
          }
          catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
      if (view != null) {
        this.viewCache.put(viewTag, view);

        // The spacer is added only together with a newly attached floor, and never after a
        // ChannelTab.
        if (view.getParent() == null) {
          this.contentLayout.addView(view);
          if (!(view instanceof ChannelTab))
          {
            // spacer below the floor, height scaled from a 720px wide design
            int space = model.getSpace();
            View line = new View(getThisActivity());
            // Spacer height is space*width/720: a space of 20 on a 1080-px-wide screen gives 30
            // px.
            line.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, space * DPIUtil.getWidth() / 720));
            line.setBackgroundColor(getResources().getColor(R.color.c_F23030));
            this.contentLayout.addView(line);
          }
        }
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (this.carouselView != null) {
      this.carouselView.onPause();
    }
    // Clearing the handler stops tipRunnable and any pending refresh while paused. pauseTime then
    // marks where the countdown stopped.
    this.handler.removeCallbacksAndMessages(null);
    this.pauseTime = System.currentTimeMillis();
  }

  @Override
  public void onResume() {
    super.onResume();
    this.resumed = true;
    if (this.carouselView != null) {
      this.carouselView.onResume();
    }

    if ((this.channelListView != null) && (this.channelListView.getAdapter() != null) && ((this.channelListView instanceof ChannelListView)))
    {
      // Example: with pendingPosition 5 and 5 adapter items, the index is out of range and is
      // reset to -2. With 8 items, item 5 is requested. A null item leaves the value unchanged, so
      // it is tried again on the next resume.
      if (pendingPosition >= 0) {
        if (this.channelListView.getAdapter().getCount() <= pendingPosition) {
          pendingPosition = -2;
        } else {
          this.selectedGoods = ((CutWareModel)this.channelListView.getAdapter().getItem(pendingPosition));
          if (this.selectedGoods != null) {
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setFunctionId("mobileChannelCutWareInfo");
            httpSetting.putJsonParam("promotionId", this.selectedGoods.getPromotionId());
            httpSetting.setHost(Configuration.getPortalHost());
            httpSetting.setAttempts(1);
            httpSetting.setPost(false);
            httpSetting.setListener(new CutWareResponseListener(this));
            getHttpGroupaAsynPool().add(httpSetting);
            pendingPosition = -2;
          }
        }
      } else if (pendingPosition == -1) {
        // The login refresh runs only when a user is logged in, but the pending flag is cleared
        // either way.
        if (LoginUser.hasLogin()) {
          ((ChannelListView)this.channelListView).refreshLoginState();
          ((ChannelListView)this.channelListView).refreshData();
        }
        pendingPosition = -2;
      }
    }
    // Runs only when a countdown exists and the page was paused before.
    if ((this.deltaToStart > 0L) && (this.pauseTime > 0L)) {
      this.sessionDuration = (System.currentTimeMillis() - this.pauseTime);
      // Example: deltaToStart 60000, elapsedTime 20000 and a 45000 ms pause give 40000 <= 45000,
      // so the popup is posted after 2000 ms and every counter is cleared. Otherwise tipRunnable
      // is posted again after 3000 ms.
      if (this.deltaToStart - this.elapsedTime <= this.sessionDuration) {
        if ((this.popupWindow != null) && (this.titleBar != null)) {
          post(new PopupShowTask(this), 2000);
        }
        this.handler.removeCallbacksAndMessages(null);
        this.sessionDuration = 0L;
        this.pauseTime = 0L;
        this.elapsedTime = 0L;
        this.deltaToStart = 0L;
      } else {
        this.handler.postDelayed(this.tipRunnable, 3000L);
      }
    }
  }

  @Override
  public void onStop()
  {
    super.onStop();
    this.resumed = false;
    if (this.handler != null)
      this.handler.removeCallbacksAndMessages(null);
  }

  public final boolean isPageResumed()
  {
    return this.resumed;
  }

  public final void bindClickTrack(View view, MyActivity activity, String pageId, String eventId, String srv, String sid, String skuId)
  {
    // Fills every extra with an empty string and isClickTab with false.
    bindClickTrackWithExtras(view, activity, pageId, eventId, srv, sid, skuId, "", false, "", "", "", "");
  }

  public final void bindClickTrackWithExtras(View view, MyActivity activity, String pageId, String eventId, String srv, String sid, String skuId, String abtest, boolean isClickTab, String groupId, String absPos, String currTab, String floorId)
  {
    // All values are captured in the listener when it is bound, so later changes to the arguments
    // do not affect clicks.
    view.setOnClickListener(new ClickTrackListener(this, activity, pageId, eventId, groupId, isClickTab, absPos, currTab, floorId, abtest, skuId, srv, sid));
  }

  @Override
  protected void onDestroy()
  {
    // Looks the view up by the same MD5 key renderChannels uses for "SnatchGoods", and releases it
    // before the superclass teardown.
    MiaoShaChannelView msView = (MiaoShaChannelView)this.viewCache.get(Md5Encrypt.md5("SnatchGoods"));
    if (msView != null) {
      msView.release();
    }
    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only an OK result for request 0 updates comments. The cast needs a GoodListView, and
    // any failure is swallowed, leaving isCommentPending as it was. A missing eId is stored under
    // key -1. The comment page hands back its eId as a string, and the sent comment (one) under
    // KEY_COMMENT_ENTITY.
    if ((requestCode == 0) && (resultCode == RESULT_OK)) {
      try {
        int commentCount = data.getIntExtra("newAddedCommentCount", data.hasExtra("KEY_COMMENT_ENTITY") ? 1 : 0);
        int eid = data.hasExtra("eId") ? Integer.parseInt(data.getStringExtra("eId")) : -1;
        String text = data.getStringExtra("userInputComment");
        this.commentCache.put(eid, text);
        ((GoodListView)this.channelListView).getGoodAdapter().updateCommentCount(eid, commentCount);
        ChannelGoodAdapter.isCommentPending = false;
      }
      catch (Exception e)
      {
      }
    }
    // Request 2 clears the jumping flag for any result code, not just RESULT_OK.
    if (requestCode == 2) {
      ChannelStatHelper.isJumping = false;
    }
  }

  /**
   * A null or empty url returns "". A url that already contains the sourceParam text anywhere is
   * returned unchanged. sourceParam must not be null when the url is non-empty, because contains
   * would throw on it.
   */
  public static String appendSourceParam(String m_url, String sourceParam) {
    if (!TextUtils.isEmpty(m_url)) {
      if (!m_url.contains(sourceParam)) {
        // Example: ("a?x=1", "S") gives "a?x=1&SourceParam=S", while ("a", "S") gives
        // "a?SourceParam=S".
        if (m_url.contains("?"))
          m_url = m_url + "&" + "SourceParam=" + sourceParam;
        else {
          m_url = m_url + "?" + "SourceParam=" + sourceParam;
        }
      }
    }
    else m_url = "";
    return m_url;
  }

  @Override
  public String getPageParam()
  {
    // With the defaults this gives "mobile-only_mobileChannel".
    return this.bizId + "_" + this.functionId;
  }
}
