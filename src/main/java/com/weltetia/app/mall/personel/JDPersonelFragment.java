/*
 * Runs a personal account screen as a fragment: it inflates one layout, wires click listeners onto
 * its rows, and on every resume chooses between a logged-out login panel and a logged-in refresh.
 * Network requests are queued through the hosting activity, each with a listener object that keeps
 * a reference to this fragment. Those listeners call the static helpers below, which take the
 * fragment as their first argument and usually hand view changes to the fragment's post method.
 * onCreate must run before onResume, because it builds the preferences and editor that onResume,
 * requestRedDot and saveRedDotParams use.
 */
package com.weltetia.app.mall.personel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.basic.JDFragment;
import com.weltetia.app.mall.basic.JDNavigationFragment;
import com.weltetia.app.mall.im.ImManager;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.NewUserInfoMode;
import com.weltetia.common.entity.PersonelEntry;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.RecentUnfinishedOrder;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.LogoutListener;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.DialogController;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDListView;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.common.utils.TextHelper;
import com.weltetia.common.utils.ViewInflater;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint check for calls above the minimum API level across the whole class,
 * including the API-level-gated plugin row in createContentView.
 */
@SuppressLint({"NewApi"})
public class JDPersonelFragment extends JDFragment
  implements AdapterView.OnItemClickListener, ViewSwitcher.ViewFactory
{
  // Filled lazily by getInstance and returned on every later call; the constructor never assigns
  // it.
  private static JDPersonelFragment instance;
  NewUserInfoMode userInfo;
  ArrayList bannerList;
  // Not read or written anywhere in this class.
  Integer pageCount;
  TextView settingsButton;
  JDListView guessListView;
  LinearLayout topContainer;
  MenuAdapter menuAdapter;
  LinearLayout recommendContainer;
  LinearLayout orderContainer;
  LinearLayout unfinishedOrderContainer;
  TextView subtitleView;
  ImageView headerImage;
  ArrayList recommendProducts;
  PersonelEntry orderEntry;
  PersonelEntry accountEntry;
  PersonelEntry messageEntry;
  // Obtained in onCreate; onResume reads the stored home modify time from it and requestRedDot
  // reads the stored red-dot parameters.
  SharedPreferences prefs;
  SharedPreferences.Editor prefsEditor;
  // Not read or written anywhere in this class.
  int scrollPosition;
  Long timestamp;
  // Maps a channel name to a RedDotChannel; saveRedDotParams serializes each non-null entry into
  // the stored red-dot parameters.
  HashMap channelMap;
  TextView levelView;
  TextView nameView;
  ImageView iconView;
  // Holds the recommended items; onItemClick takes a position modulo its size, and onResume clears
  // it when the user is logged out.
  ArrayList itemList;
  RelativeLayout promoLayout;
  Gallery recommendGallery;
  ScrollView scrollView;
  String notice;
  RelativeLayout recentOrderLayout;
  private TextView hintView;
  AvatarManager avatarManager;
  RelativeLayout loggedInLayout;
  RelativeLayout loginLayout;
  private Button loginButton;
  private RelativeLayout headerLayout;
  // Refreshed from the login store on every onResume and sent as the JSON body of the user-info
  // and recommend requests, so those requests carry whatever it held at the last resume.
  JSONObject loginInfo;
  JSONArrayPoxy recordList;
  // The experiment id and request id start empty and are forwarded unchanged as "expid" and "rid"
  // in the product-detail extras built by onItemClick.
  String expId;
  String requestId;
  int refreshCount;
  int retryCount;
  private View rootView;
  ArrayList entryList;
  // Copied into messageEntry by updateUnreadMessage; starts as an empty string.
  String unReadMsg;
  private int pendingIndex;
  private int pendingCount;
  // When true, requestMyJdHome uses cache-first mode instead of the automatic mode.
  boolean forceRefresh;
  // Set back to true on every onResume and cleared by disableRefresh.
  boolean canRefresh;
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  private LogoutListener logoutListener;
  // -1 means no snapshot. onResume stores the scroll offset here as its last step, and
  // resetScrollSnapshot clears it again.
  int scrollYSnapshot;
  private Runnable loginCheckTask;

  // The three listener objects are created once here so that later removal uses the same instances
  // that were added: the layout listener is added in createContentView and removed in
  // onDestroyView, and the logout listener is added in onCreate and removed in onDestroy.
  public JDPersonelFragment()
  {
    this.loginInfo = null;
    this.recordList = null;
    this.expId = "";
    this.requestId = "";
    this.refreshCount = 0;
    this.retryCount = 0;
    this.rootView = null;
    this.entryList = null;
    this.unReadMsg = "";
    this.pendingIndex = 0;
    this.pendingCount = 0;
    this.forceRefresh = false;
    this.canRefresh = true;
    this.layoutListener = new LayoutListener(this);
    this.logoutListener = new LogoutHandler(this);
    this.scrollYSnapshot = -1;
    this.loginCheckTask = new LoginCheckTask(this);
  }

  // Acts only when entryList is non-empty: it pushes the current unread text into the message
  // entry, if there is one, and posts a task to redraw. Any exception is swallowed, so a failure
  // leaves the entries as they were.
  static void updateUnreadMessage(JDPersonelFragment fragment)
  {
    try
    {
      if ((fragment.entryList != null) && (fragment.entryList.size() != 0))
      {
        if (fragment.messageEntry != null)
          fragment.messageEntry.setUnReadMsg(fragment.unReadMsg);
        fragment.post(new UnreadMessageTask(fragment));
      }
    }
    catch (Exception e)
    {
    }
  }

  // Starts an asynchronous avatar download only when the URL is non-empty. The user-info task is
  // posted even when userInfo is null, so the text views are refreshed either way.
  static void loadUserAvatar(JDPersonelFragment fragment)
  {
    if (fragment.userInfo != null)
    {
      try
      {
        String imageUrl = fragment.userInfo.getImgUrl();
        if (!TextUtils.isEmpty(imageUrl))
          JDImageUtils.loadImage(imageUrl, new AvatarImageListener(fragment));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    fragment.post(new UserInfoTask(fragment));
  }

  // A null level leaves the level view's text unchanged; only a non-null empty string switches it
  // to the resource text.
  static void showUserLevel(JDPersonelFragment fragment)
  {
    if (fragment.userInfo != null)
    {
      try
      {
        String level = fragment.userInfo.getUclass();
        if (level != null)
        {
          // an empty level falls back to the default text
          if (level.length() <= 0)
            fragment.levelView.setText(2131559823);
          else
            fragment.levelView.setText(level);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  // The int argument is never read. The method clears the snapshot and returns the same -1, so a
  // caller can use it as an expression.
  static int resetScrollSnapshot(JDPersonelFragment fragment, int ignored)
  {
    fragment.scrollYSnapshot = -1;
    return -1;
  }

  // Inflates one row for a single unfinished order and appends it to unfinishedOrderContainer.
  // Callers add one row per order, so the container has to be cleared beforehand if the rows are
  // rebuilt.
  static void addUnfinishedOrderView(JDPersonelFragment fragment, RecentUnfinishedOrder order)
  {
    LinearLayout orderView = (LinearLayout)LinearLayout.inflate(fragment.activity, 2130903729, null);
    LinearLayout actionButton = (LinearLayout)orderView.findViewById(2131431295);
    LinearLayout presaleTimeRow = (LinearLayout)orderView.findViewById(2131431288);
    LinearLayout regularRow = (LinearLayout)orderView.findViewById(2131431291);
    TextView presaleTimeLabel = (TextView)orderView.findViewById(2131431289);
    TextView presaleTimeText = (TextView)orderView.findViewById(2131431290);
    TextView actionButtonText = (TextView)orderView.findViewById(2131431297);
    TextView orderStatusText = (TextView)orderView.findViewById(2131431296);
    ImageView thumbnail1 = (ImageView)orderView.findViewById(2131431287);
    ImageView thumbnail2 = (ImageView)orderView.findViewById(2131431292);
    ImageView thumbnail3 = (ImageView)orderView.findViewById(2131431293);
    ImageView thumbnail4 = (ImageView)orderView.findViewById(2131431294);
    orderStatusText.setText(order.getOrderStatus());
    // The action button stays hidden only when the flag is exactly "true". This is a
    // case-sensitive comparison, so "True" still shows the button.
    if (!order.getButtonHidden().equals("true"))
    {
      actionButton.setVisibility(View.VISIBLE);
      actionButtonText.setText(order.getOrderStatusName());
      actionButton.setOnClickListener(new OrderButtonClickListener(fragment, order));
    }
    else
    {
      actionButton.setVisibility(View.GONE);
      actionButton.setOnClickListener(null);
    }
    orderView.setOnClickListener(new OrderClickListener(fragment, order));
    // Presale orders hide the regular row and choose by presale state: 2 shows the pay time and
    // disables the button, 3 shows the end pay time and enables it, 0 hides the time row and
    // enables it, and any other state hides the row and disables it. Non-presale orders show the
    // regular row with the button enabled.
    if (order.getYushouOrder().isYushou())
    {
      if (order.getYushouOrder().getYushouState() == 2)
      {
        presaleTimeRow.setVisibility(View.VISIBLE);
        presaleTimeLabel.setText(2131561133);
        presaleTimeText.setText(order.getYushouOrder().getYushouPayTime());
        actionButton.setEnabled(false);
      }
      else if (order.getYushouOrder().getYushouState() == 3)
      {
        presaleTimeRow.setVisibility(View.VISIBLE);
        presaleTimeLabel.setText(2131561132);
        presaleTimeText.setText(order.getYushouOrder().getYushouEndPayTime());
        actionButton.setEnabled(true);
      }
      else if (order.getYushouOrder().getYushouState() == 0)
      {
        presaleTimeRow.setVisibility(View.GONE);
        actionButton.setEnabled(true);
      }
      else
      {
        presaleTimeRow.setVisibility(View.GONE);
        actionButton.setEnabled(false);
      }
      regularRow.setVisibility(View.GONE);
    }
    else
    {
      presaleTimeRow.setVisibility(View.GONE);
      regularRow.setVisibility(View.VISIBLE);
      actionButton.setEnabled(true);
    }
    // The number of thumbnail slots shown follows the image count: 1, 2 or 3 images show that many
    // slots, and more than three shows all four. A count of 0 matches no branch, so the slots keep
    // the visibility they were inflated with.
    int imageCount = order.getImageurl().size();
    if (imageCount == 1)
    {
      thumbnail1.setVisibility(View.VISIBLE);
      thumbnail2.setVisibility(View.GONE);
      thumbnail3.setVisibility(View.GONE);
      thumbnail4.setVisibility(View.GONE);
      JDImageUtils.displayImage((String)order.getImageurl().get(0), thumbnail1, null, true);
    }
    else if (imageCount == 2)
    {
      thumbnail1.setVisibility(View.VISIBLE);
      thumbnail2.setVisibility(View.VISIBLE);
      thumbnail3.setVisibility(View.GONE);
      thumbnail4.setVisibility(View.GONE);
      JDImageUtils.displayImage((String)order.getImageurl().get(0), thumbnail1, null, true);
      JDImageUtils.displayImage((String)order.getImageurl().get(1), thumbnail2, null, true);
    }
    else if (imageCount == 3)
    {
      thumbnail1.setVisibility(View.VISIBLE);
      thumbnail2.setVisibility(View.VISIBLE);
      thumbnail3.setVisibility(View.VISIBLE);
      thumbnail4.setVisibility(View.GONE);
      JDImageUtils.displayImage((String)order.getImageurl().get(0), thumbnail1, null, true);
      JDImageUtils.displayImage((String)order.getImageurl().get(1), thumbnail2, null, true);
      JDImageUtils.displayImage((String)order.getImageurl().get(2), thumbnail3, null, true);
    }
    else if (imageCount > 3)
    {
      thumbnail1.setVisibility(View.VISIBLE);
      thumbnail2.setVisibility(View.VISIBLE);
      thumbnail3.setVisibility(View.VISIBLE);
      thumbnail4.setVisibility(View.VISIBLE);
      JDImageUtils.displayImage((String)order.getImageurl().get(0), thumbnail1, null, true);
      JDImageUtils.displayImage((String)order.getImageurl().get(1), thumbnail2, null, true);
      JDImageUtils.displayImage((String)order.getImageurl().get(2), thumbnail3, null, true);
    }
    fragment.unfinishedOrderContainer.addView(orderView);
  }

  // Does nothing for a null or empty list. The three key names bind in order to the three view
  // ids, so the first key fills the first id, and so on.
  static void showRecommendGallery(JDPersonelFragment fragment, ArrayList products, int ignored)
  {
    if ((products != null) && (products.size() != 0))
    {
      RecommendGalleryAdapter adapter = new RecommendGalleryAdapter(fragment, fragment.activity, products, 2130903724,
          new String[] { "imageUrl", "personel_recomand_gallery_item_name", "personel_recomand_gallery_jdPrice" },
          new int[] { 2131428256, 2131431211, 2131431212 }, false);
      fragment.post(new RecommendAdapterTask(fragment, adapter));
      // With fling callbacks off, the selection listener fires only for the item the gallery
      // settles on, not for every item passed during a fling.
      fragment.recommendGallery.setCallbackDuringFling(false);
      fragment.recommendGallery.setOnItemSelectedListener(new RecommendSelectedListener(fragment));
    }
  }

  // Writes a "channels" object into the caller's params object and then stores the whole object as
  // a string, which requestRedDot sends back as the next red-dot request body. For example, an
  // entry "a" holding channel c and notice n yields
  // {"channels":{"a":{"channel":c,"lastReadNotice":n}}} alongside the fields params already had.
  static void saveRedDotParams(JDPersonelFragment fragment, JSONObject params)
  {
    try
    {
      JSONObject channels = new JSONObject();
      for (Map.Entry entry : (Set<Map.Entry>)fragment.channelMap.entrySet())
      {
        String channelName = (String)entry.getKey();
        RedDotChannel channel = (RedDotChannel)entry.getValue();
        if (channel != null)
        {
          JSONObject channelJson = new JSONObject();
          channelJson.put("channel", channel.getChannel());
          channelJson.put("lastReadNotice", channel.getLastReadNotice());
          channels.put(channelName, channelJson);
        }
      }
      params.put("channels", channels);
      fragment.prefsEditor.putString("redDotParams", params.toString());
      // commit writes synchronously. If a JSONException occurs earlier, nothing is stored and the
      // previous value remains.
      fragment.prefsEditor.commit();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  // The boolean argument is never read. The method blocks refreshing until the next onResume sets
  // canRefresh back to true.
  static boolean disableRefresh(JDPersonelFragment fragment, boolean ignored)
  {
    fragment.canRefresh = false;
    return false;
  }

  // The view id is never read. Each call opens the login screen with fixed navigation and resend
  // flags as extras.
  static void startLogin(JDPersonelFragment fragment, int viewId)
  {
    Intent intent = new Intent(fragment.activity, LoginActivity.class);
    intent.putExtra("com.360buy:navigationDisplayFlag", -1);
    intent.putExtra("com.360buy:loginResendFlag", 1);
    fragment.activity.startActivity(intent);
  }

  // The posted task reads the menuAdapter field, so the field has to be assigned before the post.
  // Key "title" binds to the first view id and "iconUrl" to the second.
  static void setMenuAdapter(JDPersonelFragment fragment, ArrayList menuItems)
  {
    fragment.menuAdapter = new MenuAdapter(fragment.activity, menuItems, 2130903728, new String[] { "title", "iconUrl" },
        new int[] { 2131431218, 2131431217 });
    fragment.post(new MenuAdapterTask(fragment));
  }

  // Uses the stored avatar file if it exists, otherwise the bundled drawable. The bitmap's corners
  // are rounded with an 8 dp radius converted to pixels, and the result is posted. A null decode
  // is skipped, and any Throwable, including out-of-memory, is swallowed, so the current avatar
  // stays.
  static void showLocalAvatar(JDPersonelFragment fragment)
  {
    try
    {
      File avatarFile = AvatarManager.getAvatarFile();
      Bitmap avatar;
      // the saved avatar, or the default picture when none is stored
      if ((avatarFile != null) && (avatarFile.exists()))
        avatar = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
      else
        avatar = ((BitmapDrawable)fragment.getResources().getDrawable(2130837644)).getBitmap();
      if (avatar != null)
      {
        Bitmap roundedAvatar = AvatarManager.roundCorner(avatar, DPIUtil.dip2px(8.0F));
        fragment.post(new AvatarBitmapTask(fragment, roundedAvatar));
      }
    }
    catch (Throwable t)
    {
    }
  }

  // The user is notified about the request only while the name view is still empty, which covers
  // the first load. The body is loginInfo, so this must run after onResume has set it.
  static void requestUserInfo(JDPersonelFragment fragment)
  {
    HttpSetting httpSetting = new HttpSetting();
    if (fragment.isNameEmpty())
      httpSetting.setNotifyUser(true);
    httpSetting.setFunctionId("newUserInfo");
    httpSetting.setJsonParams(fragment.loginInfo);
    ExposureReporter exposureReporter = new ExposureReporter(httpSetting);
    httpSetting.setListener(new UserInfoListener(fragment, exposureReporter));
    httpSetting.setEffect(0);
    fragment.activity.addHttpGroupWithNPSSetting(httpSetting);
  }

  // The recommend response is cached to a local file for the given time. Any exception while
  // building or queuing the request is swallowed, and no request is sent in that case.
  static void requestRecommend(JDPersonelFragment fragment)
  {
    try
    {
      ExposureReporter exposureReporter = new ExposureReporter();
      RecommendListener listener = new RecommendListener(fragment, exposureReporter);
      HttpSetting httpSetting = new HttpSetting();
      httpSetting.setFunctionId("recommend");
      httpSetting.setListener(listener);
      httpSetting.setJsonParams(fragment.loginInfo);
      httpSetting.setEffect(0);
      httpSetting.setLocalFileCache(true);
      httpSetting.setLocalFileCacheTime(43200000L);
      fragment.activity.addHttpGroupWithNPSSetting(httpSetting);
    }
    catch (Exception e)
    {
    }
  }

  // Sends no parameters. The listener receives the reporter created around the same setting.
  static void requestNewCoupons(JDPersonelFragment fragment)
  {
    HttpSetting httpSetting = new HttpSetting();
    httpSetting.setFunctionId("hasNewCoupons");
    httpSetting.setEffect(0);
    ExposureReporter exposureReporter = new ExposureReporter(httpSetting);
    httpSetting.setListener(new NewCouponsListener(fragment, exposureReporter));
    fragment.activity.addHttpGroupWithNPSSetting(httpSetting);
  }

  // The left button gets a listener holding the dialog, and the right button gets one holding both
  // the dialog and the order id.
  static void showConfirmDialog(JDPersonelFragment fragment, String orderId)
  {
    Context context = fragment.getActivity();
    DialogController.getInstance();
    JDDialog dialog = DialogController.createDialog(context, context.getString(2131560236),
        context.getString(2131558596), context.getString(2131559981));
    dialog.setOnLeftButtonClickListener(new DialogCancelListener(fragment, dialog));
    dialog.setOnRightButtonClickListener(new DialogConfirmListener(fragment, dialog, orderId));
    dialog.show();
  }

  // Formats the current login user name into a resource format string.
  static void showUserName(JDPersonelFragment fragment)
  {
    fragment.nameView.setText(fragment.getString(2131560223, LoginUserBase.getLoginUserName()));
  }

  // Unlike the other requests, this one goes straight into the activity's asynchronous pool rather
  // than through the grouped request method, and it always notifies the user.
  static void confirmOrder(JDPersonelFragment fragment, String orderId)
  {
    HttpSetting httpSetting = new HttpSetting();
    httpSetting.setFunctionId("confirm");
    httpSetting.putJsonParam("orderId", orderId);
    httpSetting.setListener(new ConfirmOrderListener(fragment));
    httpSetting.setNotifyUser(true);
    fragment.activity.getHttpGroupaAsynPool().add(httpSetting);
  }

  // The first call creates the shared fragment and later calls return the same object. The public
  // constructor still allows separate instances that this field does not track.
  public static JDPersonelFragment getInstance()
  {
    if (instance == null)
      instance = new JDPersonelFragment();
    return instance;
  }

  // statistics is created here and replaced on every onResume. requestMyJdHome runs at once,
  // before any view exists, so isNameEmpty is true and that first request notifies the user.
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.statistics = new HttpGroupWithNPS(this.activity, this.activity.getHttpGroupaAsynPool(), JDPersonelFragment.class.getSimpleName(), "", false);
    this.avatarManager = new AvatarManager(this.activity, this.rootView);
    this.avatarManager.init();
    this.prefs = CommonUtil.getJdSharedPreferences();
    this.prefsEditor = this.prefs.edit();
    this.channelMap = new HashMap();
    requestMyJdHome();
    this.activity.addLogoutListener(this.logoutListener);
  }

  // Looks up every view this fragment later uses and wires listeners. One AccountStore instance
  // serves all the account rows and the plugin row, so it must tell them apart by the clicked
  // view.
  @Override
  public final View createContentView(LayoutInflater inflater)
  {
    this.rootView = ViewInflater.inflate(2130903722, null);
    this.loggedInLayout = ((RelativeLayout)this.rootView.findViewById(2131431187));
    this.loginLayout = ((RelativeLayout)this.rootView.findViewById(2131431193));
    this.loginButton = ((Button)this.rootView.findViewById(2131431196));
    this.headerLayout = ((RelativeLayout)this.rootView.findViewById(2131431186));
    this.topContainer = ((LinearLayout)this.rootView.findViewById(2131431201));
    this.orderContainer = ((LinearLayout)this.rootView.findViewById(2131431197));
    this.unfinishedOrderContainer = ((LinearLayout)this.rootView.findViewById(2131431199));
    this.subtitleView = ((TextView)this.rootView.findViewById(2131431198));
    this.headerImage = ((ImageView)this.rootView.findViewById(2131431200));
    this.hintView = ((TextView)this.rootView.findViewById(2131431243));
    ((TextView)this.rootView.findViewById(2131427449)).setText(TextHelper.truncateResourceString(10, 2131560229));
    this.settingsButton = ((TextView)this.rootView.findViewById(2131428106));
    this.settingsButton.setText(getString(2131559828));
    this.settingsButton.setVisibility(View.VISIBLE);
    this.settingsButton.setOnClickListener(new SettingsClickListener(this));
    AccountStore accountRowListener = new AccountStore(this, (byte)0);
    RelativeLayout accountRow1 = (RelativeLayout)this.rootView.findViewById(2131431240);
    RelativeLayout accountRow2 = (RelativeLayout)this.rootView.findViewById(2131431235);
    RelativeLayout accountRow3 = (RelativeLayout)this.rootView.findViewById(2131431257);
    RelativeLayout accountRow4 = (RelativeLayout)this.rootView.findViewById(2131431282);
    RelativeLayout accountRow5 = (RelativeLayout)this.rootView.findViewById(2131431264);
    RelativeLayout accountRow6 = (RelativeLayout)this.rootView.findViewById(2131431269);
    RelativeLayout accountRow7 = (RelativeLayout)this.rootView.findViewById(2131427396);
    RelativeLayout accountRow8 = (RelativeLayout)this.rootView.findViewById(2131431224);
    RelativeLayout accountRow9 = (RelativeLayout)this.rootView.findViewById(2131431229);
    RelativeLayout accountRow10 = (RelativeLayout)this.rootView.findViewById(2131431246);
    RelativeLayout pluginRow = (RelativeLayout)this.rootView.findViewById(2131431276);
    pluginRow.setOnClickListener(accountRowListener);
    // The plugin row and its two neighbouring views appear only when the plug-on setting is
    // enabled and the device is below API 21. Its badge is shown once and the flag is then
    // cleared, so later view creations hide it until the flag is set again.
    if ((CommonUtil.getPlugOn()) && (Build.VERSION.SDK_INT < 21))
    {
      this.rootView.findViewById(2131431281).setVisibility(View.VISIBLE);
      this.rootView.findViewById(2131431275).setVisibility(View.VISIBLE);
      pluginRow.setVisibility(View.VISIBLE);
      if (CommonUtil.getPlugCenterFlag())
      {
        ((ImageView)this.rootView.findViewById(2131431280)).setVisibility(View.VISIBLE);
        CommonUtil.setPlugCenterFlag(false);
      }
    }
    else
    {
      pluginRow.setVisibility(View.GONE);
      this.rootView.findViewById(2131431281).setVisibility(View.GONE);
      this.rootView.findViewById(2131431275).setVisibility(View.GONE);
    }
    accountRow1.setOnClickListener(accountRowListener);
    accountRow2.setOnClickListener(accountRowListener);
    accountRow10.setOnClickListener(accountRowListener);
    accountRow4.setOnClickListener(accountRowListener);
    accountRow5.setOnClickListener(accountRowListener);
    accountRow6.setOnClickListener(accountRowListener);
    accountRow3.setOnClickListener(accountRowListener);
    accountRow7.setOnClickListener(accountRowListener);
    accountRow8.setOnClickListener(accountRowListener);
    accountRow9.setOnClickListener(accountRowListener);
    this.recentOrderLayout = ((RelativeLayout)this.rootView.findViewById(2131431204));
    this.promoLayout = ((RelativeLayout)this.rootView.findViewById(2131431210));
    this.scrollView = ((ScrollView)this.rootView.findViewById(2131431185));
    this.levelView = ((TextView)this.rootView.findViewById(2131431192));
    this.nameView = ((TextView)this.rootView.findViewById(2131431191));
    this.iconView = ((ImageView)this.rootView.findViewById(2131431188));
    this.recommendGallery = ((Gallery)this.rootView.findViewById(2131431209));
    this.recommendGallery.setOnItemClickListener(this);
    this.guessListView = ((JDListView)this.rootView.findViewById(2131431203));
    this.guessListView.setFocusable(false);
    this.recommendContainer = ((LinearLayout)this.rootView.findViewById(2131431202));
    this.guessListView.setOnItemClickListener(new GuessItemClickListener(this));
    // The same listener object is removed in onDestroyView.
    this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    return this.rootView;
  }

  public void onStop()
  {
    super.onStop();
    // Drops the header background while stopped. Only the logged-out path of onResume sets a
    // background on it again.
    if (this.loggedInLayout != null)
      this.loggedInLayout.setBackgroundDrawable(null);
  }

  public void onDestroy()
  {
    super.onDestroy();
    this.activity.removeLogoutListener(this.logoutListener);
  }

  // Runs the whole refresh on every return to the screen: it marks tab 4, clears the new-item
  // flags, reloads loginInfo and sends the change-notify check. After that it branches on login
  // state for the red dot, the header and the unfinished orders.
  public void onResume()
  {
    super.onResume();
    this.canRefresh = true;
    selectTab(4);
    CommonUtil.setPlugPersonelNew(false);
    CommonUtil.updateJdNewIcon();
    JDNavigationFragment.FLAG = false;
    MainFrameActivity.refreshNavigation();
    this.loginInfo = LoginUserBase.getLoginUserInfo();
    // Defaults to 0 when no modify time has been stored, which is sent as the home modifyTime
    // parameter.
    long homeModifyTime = this.prefs.getLong("myJdHomeModifyTime", 0L);
    HttpSetting httpSetting = new HttpSetting();
    httpSetting.setFunctionId("changeNotity");
    httpSetting.setHost("cc.m.shop.example");
    httpSetting.setEffect(0);
    httpSetting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
    httpSetting.putJsonParam("functionId", "home");
    httpSetting.putJsonParam("modifyTime", Long.valueOf(homeModifyTime));
    httpSetting.setListener(new ChangeNotifyListener(this));
    this.activity.addHttpGroupWithNPSSetting(httpSetting);
    if (LoginUserBase.hasLogin())
      requestRedDot();
    if (this.statistics != null)
      this.statistics.stop();
    // The previous statistics object is stopped before a new one replaces it, so only one is
    // active after each resume.
    this.statistics = new HttpGroupWithNPS(this.activity, this.activity.getHttpGroupaAsynPool(), JDPersonelFragment.class.getSimpleName(), "", false);
    if (!this.settingsButton.isEnabled())
      this.settingsButton.setEnabled(true);
    // Logged out: the login check task runs through the network-checking login helper, and the
    // login panel is shown with a height of 28% of the screen height. For example, a screen height
    // of 2000 px gives (int)(0.28 × 2000) = 560 px. The item list is then cleared and the scroll
    // returns to the top.
    if (!LoginUserBase.hasLogin())
    {
      LoginUserBase.executeLoginRunnableForCheckNetwork(this.activity, this.loginCheckTask);
      if (this.loggedInLayout != null)
      {
        this.loggedInLayout.setBackgroundResource(2130840261);
        this.loggedInLayout.setVisibility(View.GONE);
      }
      this.loginLayout.setBackgroundResource(2130839413);
      this.loginLayout.setVisibility(View.VISIBLE);
      RelativeLayout.LayoutParams loginLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(0.28F * DPIUtil.getHeight()));
      this.loginLayout.setLayoutParams(loginLayoutParams);
      this.hintView.setText("");
      this.hintView.setVisibility(View.GONE);
      this.loginButton.setOnClickListener(new LoginClickListener(this));
      if (this.itemList != null)
        this.itemList.clear();
      this.recentOrderLayout.setVisibility(View.GONE);
      if ((this.scrollView != null) && (this.scrollView.getScrollY() > 0))
        this.scrollView.scrollTo(0, 0);
    }
    else
    {
      this.recentOrderLayout.setVisibility(View.GONE);
      // Logged in: the same check task runs directly on this thread.
      this.loginCheckTask.run();
    }
    if (LoginUserBase.hasLogin())
    {
      Boolean running = (Boolean)ImManager.runningActivities.get(getClass().getName());
      if (running != null)
        running.booleanValue();
    }
    // Only a logged-in user's unfinished orders are requested, with a single attempt. Otherwise
    // the order section is hidden and its rows are removed.
    if (LoginUserBase.hasLogin())
    {
      HttpSetting orderSetting = new HttpSetting();
      orderSetting.setFunctionId("userUnfinishedOrderList");
      orderSetting.setAttempts(1);
      orderSetting.setEffect(0);
      ExposureReporter exposureReporter = new ExposureReporter(orderSetting);
      orderSetting.setListener(new UnfinishedOrderListener(this, exposureReporter));
      this.activity.addHttpGroupWithNPSSetting(orderSetting);
    }
    else
    {
      this.orderContainer.setVisibility(View.GONE);
      this.unfinishedOrderContainer.removeAllViews();
    }
    // Taken last, after the scroll may have been reset to the top in the logged-out path.
    this.scrollYSnapshot = this.scrollView.getScrollY();
  }

  // Sends the red-dot request with the body that saveRedDotParams stored, and the listener
  // receives the result. onResume calls it only when logged in.
  final void requestRedDot()
  {
    HttpSetting httpSetting = new HttpSetting();
    httpSetting.setFunctionId("redDot");
    httpSetting.setEffect(0);
    httpSetting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
    httpSetting.setHost("cc.m.shop.example");
    String storedParams = this.prefs.getString("redDotParams", "");
    try
    {
      // reuse the stored parameters, or start from scratch when none are stored
      if ((storedParams != null) && (!TextUtils.isEmpty(storedParams)))
      {
        httpSetting.setJsonParams(new JSONObject(storedParams));
      }
      else
      {
        JSONObject params = new JSONObject();
        params.put("lastTime", 0);
        httpSetting.setJsonParams(params);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    httpSetting.setListener(new RedDotListener(this));
    this.activity.addHttpGroupWithNPSSetting(httpSetting);
  }

  public void onStart()
  {
    super.onStart();
  }

  // Registered on the recommend gallery. The position is wrapped by the item count, so position 12
  // with 5 items gives index 2, which is passed on as the "index" string together with the request
  // and experiment ids.
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Product product = (Product)parent.getAdapter().getItem(position);
    String productId = String.valueOf(product.getId());
    ClickStatistics.onClick(getActivity().getBaseContext(), "MyJD_GuessYouLike", getClass().getName(), productId);
    int index = position % this.itemList.size();
    Bundle extras = new Bundle();
    extras.putLong("id", product.getId());
    extras.putString("index", index + "");
    extras.putString("rid", this.requestId);
    extras.putString("expid", this.expId);
    extras.putString("csku", product.getId() + "");
    SourceEntity source = new SourceEntity("guess", "");
    ProductNavigator.navigate(this.activity, extras, source);
    ClickStatistics.sendClickEvent(this.activity, "MyJD_GuessYouLike", product.getId() + "", "", this, "", ProductDetailActivity.class, product.getId() + "");
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only RESULT_OK is handled. Request 1 crops the returned data URI, request 2 crops the
    // captured file if it exists, and request 3 applies the crop result. The superclass is called
    // for every result.
    if (resultCode == Activity.RESULT_OK)
    {
      switch (requestCode)
      {
      case 1:
        if (data != null)
          this.avatarManager.startCrop(data.getData());
        break;
      case 2:
        try
        {
          // The crop starts only if the capture file exists as a regular file, so a cancelled or
          // failed capture that left no file crops nothing.
          File captureFile = AvatarManager.getCaptureFile();
          if ((captureFile != null) && (captureFile.isFile()))
          {
            Uri captureUri = Uri.fromFile(captureFile);
            this.avatarManager.startCrop(captureUri);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        break;
      case 3:
        if (data != null)
          this.avatarManager.handleCropResult(data);
        break;
      default:
        break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  // Supplies each view for a view switcher: a full-width image scaled to fill, tagged "icon", with
  // a height of 15% of the screen height. For example, 15 × 1920 / 100 = 288 px in integer
  // arithmetic.
  public View makeView()
  {
    ImageView imageView = new ImageView(this.activity);
    imageView.setTag("icon");
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 15 * DPIUtil.getHeight() / 100));
    return imageView;
  }

  // True when the name view has not been created yet or has no text. The request builders use it
  // to notify the user only on the first load.
  final boolean isNameEmpty()
  {
    return (this.nameView == null) || (TextUtils.isEmpty(this.nameView.getText()));
  }

  // forceRefresh selects cache-first mode, otherwise the automatic mode is used. The local cache
  // time comes from the "myJdHome" preference and defaults to 0 when it has never been stored.
  final void requestMyJdHome()
  {
    HttpSetting httpSetting = new HttpSetting();
    httpSetting.setFunctionId("myJdHome");
    if (isNameEmpty())
      httpSetting.setNotifyUser(true);
    httpSetting.setEffect(0);
    httpSetting.setLocalFileCache(true);
    httpSetting.setBussinessId(100);
    httpSetting.setHost("cc.m.shop.example");
    if (this.forceRefresh)
      httpSetting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
    else
      httpSetting.setCacheMode(HttpSetting.CACHE_MODE_AUTO);
    httpSetting.setLocalFileCacheTime(CommonUtil.getLongFromPreference("myJdHome", 0L));
    ExposureReporter exposureReporter = new ExposureReporter(httpSetting);
    httpSetting.setListener(new MyJdHomeListener(this, exposureReporter));
    this.activity.addHttpGroupWithNPSSetting(httpSetting);
  }

  public void onDestroyView()
  {
    // Removes the layout listener before the view goes away, using the same object that
    // createContentView added.
    this.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
    super.onDestroyView();
  }
}
