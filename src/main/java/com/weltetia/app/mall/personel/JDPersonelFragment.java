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

@SuppressLint({"NewApi"})
public class JDPersonelFragment extends JDFragment
  implements AdapterView.OnItemClickListener, ViewSwitcher.ViewFactory
{
  private static JDPersonelFragment instance;
  NewUserInfoMode userInfo;
  ArrayList bannerList;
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
  SharedPreferences prefs;
  SharedPreferences.Editor prefsEditor;
  int scrollPosition;
  Long timestamp;
  HashMap channelMap;
  TextView levelView;
  TextView nameView;
  ImageView iconView;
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
  JSONObject loginInfo;
  JSONArrayPoxy recordList;
  String expId;
  String requestId;
  int refreshCount;
  int retryCount;
  private View rootView;
  ArrayList entryList;
  String unReadMsg;
  private int pendingIndex;
  private int pendingCount;
  boolean forceRefresh;
  boolean canRefresh;
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  private LogoutListener logoutListener;
  int scrollYSnapshot;
  private Runnable loginCheckTask;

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

  static void updateUnreadMessage(JDPersonelFragment paramFragment)
  {
    try
    {
      // The message entry is updated only once the entry list has been filled. Any exception is
      // silently dropped.
      if ((paramFragment.entryList != null) && (paramFragment.entryList.size() != 0))
      {
        if (paramFragment.messageEntry != null)
          paramFragment.messageEntry.setUnReadMsg(paramFragment.unReadMsg);
        paramFragment.post(new UnreadMessageTask(paramFragment));
      }
    }
    catch (Exception localException)
    {
    }
  }

  static void loadUserAvatar(JDPersonelFragment paramFragment)
  {
    if (paramFragment.userInfo != null)
    {
      try
      {
        String str = paramFragment.userInfo.getImgUrl();
        if (!TextUtils.isEmpty(str))
          JDImageUtils.loadImage(str, new AvatarImageListener(paramFragment));
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    // UserInfoTask is posted even when userInfo is null or the avatar load throws.
    paramFragment.post(new UserInfoTask(paramFragment));
  }

  static void showUserLevel(JDPersonelFragment paramFragment)
  {
    if (paramFragment.userInfo != null)
    {
      try
      {
        String str = paramFragment.userInfo.getUclass();
        // A null level leaves the current text unchanged.
        if (str != null)
        {
          // an empty level falls back to the default text
          if (str.length() <= 0)
            paramFragment.levelView.setText(2131559823);
          else
            paramFragment.levelView.setText(str);
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }

  // Always clears the snapshot to -1 and returns -1, whatever value is passed in.
  static int resetScrollSnapshot(JDPersonelFragment paramFragment, int paramInt)
  {
    paramFragment.scrollYSnapshot = -1;
    return -1;
  }

  static void addUnfinishedOrderView(JDPersonelFragment paramFragment, RecentUnfinishedOrder paramOrder)
  {
    LinearLayout localLinearLayout1 = (LinearLayout)LinearLayout.inflate(paramFragment.activity, 2130903729, null);
    LinearLayout localLinearLayout2 = (LinearLayout)localLinearLayout1.findViewById(2131431295);
    LinearLayout localLinearLayout3 = (LinearLayout)localLinearLayout1.findViewById(2131431288);
    LinearLayout localLinearLayout4 = (LinearLayout)localLinearLayout1.findViewById(2131431291);
    TextView localTextView1 = (TextView)localLinearLayout1.findViewById(2131431289);
    TextView localTextView2 = (TextView)localLinearLayout1.findViewById(2131431290);
    TextView localTextView3 = (TextView)localLinearLayout1.findViewById(2131431297);
    TextView localTextView4 = (TextView)localLinearLayout1.findViewById(2131431296);
    ImageView localImageView1 = (ImageView)localLinearLayout1.findViewById(2131431287);
    ImageView localImageView2 = (ImageView)localLinearLayout1.findViewById(2131431292);
    ImageView localImageView3 = (ImageView)localLinearLayout1.findViewById(2131431293);
    ImageView localImageView4 = (ImageView)localLinearLayout1.findViewById(2131431294);
    localTextView4.setText(paramOrder.getOrderStatus());
    // Only the exact string "true" hides the action button; any other value, including "TRUE",
    // shows it. getButtonHidden must not return null here.
    if (!paramOrder.getButtonHidden().equals("true"))
    {
      localLinearLayout2.setVisibility(View.VISIBLE);
      localTextView3.setText(paramOrder.getOrderStatusName());
      localLinearLayout2.setOnClickListener(new OrderButtonClickListener(paramFragment, paramOrder));
    }
    else
    {
      localLinearLayout2.setVisibility(View.GONE);
      localLinearLayout2.setOnClickListener(null);
    }
    localLinearLayout1.setOnClickListener(new OrderClickListener(paramFragment, paramOrder));
    // Presale orders hide the regular row and decide the action button by state. Only states 0 and
    // 3 leave it enabled. States 2 and 3 also show a time line, and any other state hides that
    // line and disables the button.
    if (paramOrder.getYushouOrder().isYushou())
    {
      if (paramOrder.getYushouOrder().getYushouState() == 2)
      {
        localLinearLayout3.setVisibility(View.VISIBLE);
        localTextView1.setText(2131561133);
        localTextView2.setText(paramOrder.getYushouOrder().getYushouPayTime());
        localLinearLayout2.setEnabled(false);
      }
      else if (paramOrder.getYushouOrder().getYushouState() == 3)
      {
        localLinearLayout3.setVisibility(View.VISIBLE);
        localTextView1.setText(2131561132);
        localTextView2.setText(paramOrder.getYushouOrder().getYushouEndPayTime());
        localLinearLayout2.setEnabled(true);
      }
      else if (paramOrder.getYushouOrder().getYushouState() == 0)
      {
        localLinearLayout3.setVisibility(View.GONE);
        localLinearLayout2.setEnabled(true);
      }
      else
      {
        localLinearLayout3.setVisibility(View.GONE);
        localLinearLayout2.setEnabled(false);
      }
      localLinearLayout4.setVisibility(View.GONE);
    }
    else
    {
      localLinearLayout3.setVisibility(View.GONE);
      localLinearLayout4.setVisibility(View.VISIBLE);
      localLinearLayout2.setEnabled(true);
    }
    // With an empty image list no branch runs, and the thumbnails keep the visibility they were
    // inflated with.
    int i = paramOrder.getImageurl().size();
    if (i == 1)
    {
      localImageView1.setVisibility(View.VISIBLE);
      localImageView2.setVisibility(View.GONE);
      localImageView3.setVisibility(View.GONE);
      localImageView4.setVisibility(View.GONE);
      JDImageUtils.displayImage((String)paramOrder.getImageurl().get(0), localImageView1, null, true);
    }
    else if (i == 2)
    {
      localImageView1.setVisibility(View.VISIBLE);
      localImageView2.setVisibility(View.VISIBLE);
      localImageView3.setVisibility(View.GONE);
      localImageView4.setVisibility(View.GONE);
      JDImageUtils.displayImage((String)paramOrder.getImageurl().get(0), localImageView1, null, true);
      JDImageUtils.displayImage((String)paramOrder.getImageurl().get(1), localImageView2, null, true);
    }
    else if (i == 3)
    {
      localImageView1.setVisibility(View.VISIBLE);
      localImageView2.setVisibility(View.VISIBLE);
      localImageView3.setVisibility(View.VISIBLE);
      localImageView4.setVisibility(View.GONE);
      JDImageUtils.displayImage((String)paramOrder.getImageurl().get(0), localImageView1, null, true);
      JDImageUtils.displayImage((String)paramOrder.getImageurl().get(1), localImageView2, null, true);
      JDImageUtils.displayImage((String)paramOrder.getImageurl().get(2), localImageView3, null, true);
    }
    else if (i > 3)
    {
      localImageView1.setVisibility(View.VISIBLE);
      localImageView2.setVisibility(View.VISIBLE);
      localImageView3.setVisibility(View.VISIBLE);
      localImageView4.setVisibility(View.VISIBLE);
      JDImageUtils.displayImage((String)paramOrder.getImageurl().get(0), localImageView1, null, true);
      JDImageUtils.displayImage((String)paramOrder.getImageurl().get(1), localImageView2, null, true);
      JDImageUtils.displayImage((String)paramOrder.getImageurl().get(2), localImageView3, null, true);
    }
    paramFragment.unfinishedOrderContainer.addView(localLinearLayout1);
  }

  static void showRecommendGallery(JDPersonelFragment paramFragment, ArrayList paramArrayList, int paramInt)
  {
    // A null or empty list leaves the gallery and its adapter untouched.
    if ((paramArrayList != null) && (paramArrayList.size() != 0))
    {
      RecommendGalleryAdapter localAdapter = new RecommendGalleryAdapter(paramFragment, paramFragment.activity, paramArrayList, 2130903724,
          new String[] { "imageUrl", "personel_recomand_gallery_item_name", "personel_recomand_gallery_jdPrice" },
          new int[] { 2131428256, 2131431211, 2131431212 }, false);
      paramFragment.post(new RecommendAdapterTask(paramFragment, localAdapter));
      // With this off, Gallery reports a selection only once a fling settles, not for every item
      // passed during the fling.
      paramFragment.recommendGallery.setCallbackDuringFling(false);
      paramFragment.recommendGallery.setOnItemSelectedListener(new RecommendSelectedListener(paramFragment));
    }
  }

  static void saveRedDotParams(JDPersonelFragment paramFragment, JSONObject paramJSONObject)
  {
    try
    {
      JSONObject localJSONObject1 = new JSONObject();
      // Only channels with a non-null entry are written. The whole "channels" object is rebuilt
      // from channelMap each time, so a channel dropped from the map also disappears from the
      // stored params.
      for (Map.Entry localEntry : (Set<Map.Entry>)paramFragment.channelMap.entrySet())
      {
        String str = (String)localEntry.getKey();
        RedDotChannel localRedDotChannel = (RedDotChannel)localEntry.getValue();
        if (localRedDotChannel != null)
        {
          JSONObject localJSONObject2 = new JSONObject();
          localJSONObject2.put("channel", localRedDotChannel.getChannel());
          localJSONObject2.put("lastReadNotice", localRedDotChannel.getLastReadNotice());
          localJSONObject1.put(str, localJSONObject2);
        }
      }
      paramJSONObject.put("channels", localJSONObject1);
      paramFragment.prefsEditor.putString("redDotParams", paramJSONObject.toString());
      // commit writes synchronously and returns only after the value is stored, so the next
      // requestRedDot sees it.
      paramFragment.prefsEditor.commit();
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  // Always clears canRefresh and returns false. onResume sets canRefresh back to true on every
  // resume.
  static boolean disableRefresh(JDPersonelFragment paramFragment, boolean paramBoolean)
  {
    paramFragment.canRefresh = false;
    return false;
  }

  static void startLogin(JDPersonelFragment paramFragment, int paramInt)
  {
    Intent localIntent = new Intent(paramFragment.activity, LoginActivity.class);
    localIntent.putExtra("com.360buy:navigationDisplayFlag", -1);
    localIntent.putExtra("com.360buy:loginResendFlag", 1);
    paramFragment.activity.startActivity(localIntent);
  }

  static void setMenuAdapter(JDPersonelFragment paramFragment, ArrayList paramArrayList)
  {
    paramFragment.menuAdapter = new MenuAdapter(paramFragment.activity, paramArrayList, 2130903728, new String[] { "title", "iconUrl" },
        new int[] { 2131431218, 2131431217 });
    paramFragment.post(new MenuAdapterTask(paramFragment));
  }

  static void showLocalAvatar(JDPersonelFragment paramFragment)
  {
    try
    {
      File localFile = AvatarManager.getAvatarFile();
      Bitmap localBitmap1;
      // the saved avatar, or the default picture when none is stored
      if ((localFile != null) && (localFile.exists()))
        localBitmap1 = BitmapFactory.decodeFile(localFile.getAbsolutePath());
      else
        localBitmap1 = ((BitmapDrawable)paramFragment.getResources().getDrawable(2130837644)).getBitmap();
      // decodeFile returns null for a file it cannot decode, and then nothing is posted. The
      // Throwable catch also absorbs an OutOfMemoryError from decoding.
      if (localBitmap1 != null)
      {
        // The 8dp corner radius is converted to pixels for the current density, e.g. 16 px at a
        // density of 2.0.
        Bitmap localBitmap2 = AvatarManager.roundCorner(localBitmap1, DPIUtil.dip2px(8.0F));
        paramFragment.post(new AvatarBitmapTask(paramFragment, localBitmap2));
      }
    }
    catch (Throwable localThrowable)
    {
    }
  }

  static void requestUserInfo(JDPersonelFragment paramFragment)
  {
    HttpSetting localHttpSetting = new HttpSetting();
    // setNotifyUser is turned on only while the name view has no text. A missing nameView counts
    // as empty.
    if (paramFragment.isNameEmpty())
      localHttpSetting.setNotifyUser(true);
    localHttpSetting.setFunctionId("newUserInfo");
    localHttpSetting.setJsonParams(paramFragment.loginInfo);
    ExposureReporter localExposureReporter = new ExposureReporter(localHttpSetting);
    localHttpSetting.setListener(new UserInfoListener(paramFragment, localExposureReporter));
    localHttpSetting.setEffect(0);
    paramFragment.activity.addHttpGroupWithNPSSetting(localHttpSetting);
  }

  static void requestRecommend(JDPersonelFragment paramFragment)
  {
    try
    {
      ExposureReporter localExposureReporter = new ExposureReporter();
      RecommendListener localRecommendListener = new RecommendListener(paramFragment, localExposureReporter);
      HttpSetting localHttpSetting = new HttpSetting();
      localHttpSetting.setFunctionId("recommend");
      localHttpSetting.setListener(localRecommendListener);
      localHttpSetting.setJsonParams(paramFragment.loginInfo);
      localHttpSetting.setEffect(0);
      localHttpSetting.setLocalFileCache(true);
      // 43200000 ms is 12 hours of local file caching for the recommend reply.
      localHttpSetting.setLocalFileCacheTime(43200000L);
      paramFragment.activity.addHttpGroupWithNPSSetting(localHttpSetting);
    }
    catch (Exception localException)
    {
    }
  }

  static void requestNewCoupons(JDPersonelFragment paramFragment)
  {
    HttpSetting localHttpSetting = new HttpSetting();
    localHttpSetting.setFunctionId("hasNewCoupons");
    localHttpSetting.setEffect(0);
    ExposureReporter localExposureReporter = new ExposureReporter(localHttpSetting);
    localHttpSetting.setListener(new NewCouponsListener(paramFragment, localExposureReporter));
    paramFragment.activity.addHttpGroupWithNPSSetting(localHttpSetting);
  }

  // The right button confirms the given order id, and the left button only dismisses the dialog.
  static void showConfirmDialog(JDPersonelFragment paramFragment, String paramString)
  {
    Context localContext = paramFragment.getActivity();
    DialogController.getInstance();
    JDDialog localJDDialog = DialogController.createDialog(localContext, localContext.getString(2131560236),
        localContext.getString(2131558596), localContext.getString(2131559981));
    localJDDialog.setOnLeftButtonClickListener(new DialogCancelListener(paramFragment, localJDDialog));
    localJDDialog.setOnRightButtonClickListener(new DialogConfirmListener(paramFragment, localJDDialog, paramString));
    localJDDialog.show();
  }

  static void showUserName(JDPersonelFragment paramFragment)
  {
    paramFragment.nameView.setText(paramFragment.getString(2131560223, LoginUserBase.getLoginUserName()));
  }

  // Goes through the asynchronous pool rather than addHttpGroupWithNPSSetting, and notifies the
  // user.
  static void confirmOrder(JDPersonelFragment paramFragment, String paramString)
  {
    HttpSetting localHttpSetting = new HttpSetting();
    localHttpSetting.setFunctionId("confirm");
    localHttpSetting.putJsonParam("orderId", paramString);
    localHttpSetting.setListener(new ConfirmOrderListener(paramFragment));
    localHttpSetting.setNotifyUser(true);
    paramFragment.activity.getHttpGroupaAsynPool().add(localHttpSetting);
  }

  // The first call creates the shared instance, and later calls return that same one.
  public static JDPersonelFragment getInstance()
  {
    if (instance == null)
      instance = new JDPersonelFragment();
    return instance;
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // onResume stops this helper and replaces it with a new one, so each resume starts a new
    // statistics session.
    this.statistics = new HttpGroupWithNPS(this.activity, this.activity.getHttpGroupaAsynPool(), JDPersonelFragment.class.getSimpleName(), "", false);
    this.avatarManager = new AvatarManager(this.activity, this.rootView);
    this.avatarManager.init();
    this.prefs = CommonUtil.getJdSharedPreferences();
    this.prefsEditor = this.prefs.edit();
    this.channelMap = new HashMap();
    requestMyJdHome();
    // Added here and removed in onDestroy. The two calls must stay paired so a destroyed fragment
    // gets no logout callbacks.
    this.activity.addLogoutListener(this.logoutListener);
  }

  @Override
  public final View createContentView(LayoutInflater paramLayoutInflater)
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
    AccountStore localAccountStore = new AccountStore(this, (byte)0);
    RelativeLayout localRelativeLayout1 = (RelativeLayout)this.rootView.findViewById(2131431240);
    RelativeLayout localRelativeLayout2 = (RelativeLayout)this.rootView.findViewById(2131431235);
    RelativeLayout localRelativeLayout3 = (RelativeLayout)this.rootView.findViewById(2131431257);
    RelativeLayout localRelativeLayout4 = (RelativeLayout)this.rootView.findViewById(2131431282);
    RelativeLayout localRelativeLayout5 = (RelativeLayout)this.rootView.findViewById(2131431264);
    RelativeLayout localRelativeLayout6 = (RelativeLayout)this.rootView.findViewById(2131431269);
    RelativeLayout localRelativeLayout7 = (RelativeLayout)this.rootView.findViewById(2131427396);
    RelativeLayout localRelativeLayout8 = (RelativeLayout)this.rootView.findViewById(2131431224);
    RelativeLayout localRelativeLayout9 = (RelativeLayout)this.rootView.findViewById(2131431229);
    RelativeLayout localRelativeLayout10 = (RelativeLayout)this.rootView.findViewById(2131431246);
    RelativeLayout localRelativeLayout11 = (RelativeLayout)this.rootView.findViewById(2131431276);
    localRelativeLayout11.setOnClickListener(localAccountStore);
    // The plugin entry and its separators show only when the plugin switch is on and the platform
    // is below API 21 (Lollipop).
    if ((CommonUtil.getPlugOn()) && (Build.VERSION.SDK_INT < 21))
    {
      this.rootView.findViewById(2131431281).setVisibility(View.VISIBLE);
      this.rootView.findViewById(2131431275).setVisibility(View.VISIBLE);
      localRelativeLayout11.setVisibility(View.VISIBLE);
      // The plugin-center marker is shown once and its flag cleared at once, so later views do not
      // show it.
      if (CommonUtil.getPlugCenterFlag())
      {
        ((ImageView)this.rootView.findViewById(2131431280)).setVisibility(View.VISIBLE);
        CommonUtil.setPlugCenterFlag(false);
      }
    }
    else
    {
      localRelativeLayout11.setVisibility(View.GONE);
      this.rootView.findViewById(2131431281).setVisibility(View.GONE);
      this.rootView.findViewById(2131431275).setVisibility(View.GONE);
    }
    localRelativeLayout1.setOnClickListener(localAccountStore);
    localRelativeLayout2.setOnClickListener(localAccountStore);
    localRelativeLayout10.setOnClickListener(localAccountStore);
    localRelativeLayout4.setOnClickListener(localAccountStore);
    localRelativeLayout5.setOnClickListener(localAccountStore);
    localRelativeLayout6.setOnClickListener(localAccountStore);
    localRelativeLayout3.setOnClickListener(localAccountStore);
    localRelativeLayout7.setOnClickListener(localAccountStore);
    localRelativeLayout8.setOnClickListener(localAccountStore);
    localRelativeLayout9.setOnClickListener(localAccountStore);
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
    // Paired with the removal in onDestroyView. rootView must still be set there, or the removal
    // fails.
    this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    return this.rootView;
  }

  public void onStop()
  {
    super.onStop();
    // Drops the logged-in background while stopped. onResume sets it again when logged out.
    if (this.loggedInLayout != null)
      this.loggedInLayout.setBackgroundDrawable(null);
  }

  public void onDestroy()
  {
    super.onDestroy();
    this.activity.removeLogoutListener(this.logoutListener);
  }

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
    long l = this.prefs.getLong("myJdHomeModifyTime", 0L);
    HttpSetting localHttpSetting = new HttpSetting();
    localHttpSetting.setFunctionId("changeNotity");
    localHttpSetting.setHost("cc.m.shop.example");
    localHttpSetting.setEffect(0);
    // modifyTime falls back to 0 when no home change time has been stored.
    localHttpSetting.setCacheMode(2);
    localHttpSetting.putJsonParam("functionId", "home");
    localHttpSetting.putJsonParam("modifyTime", Long.valueOf(l));
    localHttpSetting.setListener(new ChangeNotifyListener(this));
    this.activity.addHttpGroupWithNPSSetting(localHttpSetting);
    if (LoginUserBase.hasLogin())
      requestRedDot();
    if (this.statistics != null)
      this.statistics.stop();
    this.statistics = new HttpGroupWithNPS(this.activity, this.activity.getHttpGroupaAsynPool(), JDPersonelFragment.class.getSimpleName(), "", false);
    if (!this.settingsButton.isEnabled())
      this.settingsButton.setEnabled(true);
    // A logged-out user gets the login panel, and the login check runs through the
    // network-checking launcher. A logged-in user has loginCheckTask run directly on this thread.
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
      // The login panel fills the width and 28% of the screen height: 0.28 × 1920 px = 537.6,
      // truncated to 537 px.
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(0.28F * DPIUtil.getHeight()));
      this.loginLayout.setLayoutParams(localLayoutParams);
      this.hintView.setText("");
      this.hintView.setVisibility(View.GONE);
      this.loginButton.setOnClickListener(new LoginClickListener(this));
      // Emptying itemList here also leaves onItemClick with no items to map positions onto.
      if (this.itemList != null)
        this.itemList.clear();
      this.recentOrderLayout.setVisibility(View.GONE);
      // Returns a scrolled page to the top so the login panel is visible.
      if ((this.scrollView != null) && (this.scrollView.getScrollY() > 0))
        this.scrollView.scrollTo(0, 0);
    }
    else
    {
      this.recentOrderLayout.setVisibility(View.GONE);
      this.loginCheckTask.run();
    }
    if (LoginUserBase.hasLogin())
    {
      Boolean localBoolean = (Boolean)ImManager.runningActivities.get(getClass().getName());
      if (localBoolean != null)
        localBoolean.booleanValue();
    }
    // Unfinished orders are fetched only when logged in, with a single attempt. When logged out,
    // previously added order views are removed.
    if (LoginUserBase.hasLogin())
    {
      HttpSetting localOrderSetting = new HttpSetting();
      localOrderSetting.setFunctionId("userUnfinishedOrderList");
      localOrderSetting.setAttempts(1);
      localOrderSetting.setEffect(0);
      ExposureReporter localExposureReporter = new ExposureReporter(localOrderSetting);
      localOrderSetting.setListener(new UnfinishedOrderListener(this, localExposureReporter));
      this.activity.addHttpGroupWithNPSSetting(localOrderSetting);
    }
    else
    {
      this.orderContainer.setVisibility(View.GONE);
      this.unfinishedOrderContainer.removeAllViews();
    }
    // Records the scroll offset at the end of every resume. -1, set by the constructor and by
    // resetScrollSnapshot, marks that no snapshot is held.
    this.scrollYSnapshot = this.scrollView.getScrollY();
  }

  final void requestRedDot()
  {
    HttpSetting localHttpSetting = new HttpSetting();
    localHttpSetting.setFunctionId("redDot");
    localHttpSetting.setEffect(0);
    localHttpSetting.setCacheMode(2);
    localHttpSetting.setHost("cc.m.shop.example");
    // The string read here is the one saveRedDotParams wrote, so each redDot request echoes back
    // the channels and last-read notices stored after the previous reply.
    String str = this.prefs.getString("redDotParams", "");
    try
    {
      // reuse the stored parameters, or start from scratch when none are stored
      if ((str != null) && (!TextUtils.isEmpty(str)))
      {
        localHttpSetting.setJsonParams(new JSONObject(str));
      }
      else
      {
        // With nothing stored yet, the request starts from lastTime 0.
        JSONObject localJSONObject = new JSONObject();
        localJSONObject.put("lastTime", 0);
        localHttpSetting.setJsonParams(localJSONObject);
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    localHttpSetting.setListener(new RedDotListener(this));
    this.activity.addHttpGroupWithNPSSetting(localHttpSetting);
  }

  public void onStart()
  {
    super.onStart();
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Product localProduct = (Product)paramAdapterView.getAdapter().getItem(paramInt);
    String str = String.valueOf(localProduct.getId());
    ClickStatistics.onClick(getActivity().getBaseContext(), "MyJD_GuessYouLike", getClass().getName(), str);
    // Maps the adapter position back into itemList, so positions past the end wrap around:
    // position 13 with 5 items gives index 3. itemList must hold at least one item here, because a
    // size of zero makes the modulo throw.
    int i = paramInt % this.itemList.size();
    Bundle localBundle = new Bundle();
    localBundle.putLong("id", localProduct.getId());
    localBundle.putString("index", i + "");
    localBundle.putString("rid", this.requestId);
    localBundle.putString("expid", this.expId);
    localBundle.putString("csku", localProduct.getId() + "");
    SourceEntity localSourceEntity = new SourceEntity("guess", "");
    ProductNavigator.navigate(this.activity, localBundle, localSourceEntity);
    ClickStatistics.sendClickEvent(this.activity, "MyJD_GuessYouLike", localProduct.getId() + "", "", this, "", ProductDetailActivity.class, localProduct.getId() + "");
  }

  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only RESULT_OK is handled. Request 1 crops the returned data URI, request 2 crops the
    // captured file if it exists, and request 3 applies the crop result. The superclass is called
    // for every result.
    if (paramInt2 == Activity.RESULT_OK)
    {
      switch (paramInt1)
      {
      case 1:
        if (paramIntent != null)
          this.avatarManager.startCrop(paramIntent.getData());
        break;
      case 2:
        try
        {
          File localFile = AvatarManager.getCaptureFile();
          if ((localFile != null) && (localFile.isFile()))
          {
            Uri localUri = Uri.fromFile(localFile);
            this.avatarManager.startCrop(localUri);
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
        break;
      case 3:
        if (paramIntent != null)
          this.avatarManager.handleCropResult(paramIntent);
        break;
      default:
        break;
      }
    }
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  public View makeView()
  {
    ImageView localImageView = new ImageView(this.activity);
    localImageView.setTag("icon");
    localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    // Each switcher image fills the width and 15% of the screen height: 15 × 1920 / 100 = 288 px.
    localImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 15 * DPIUtil.getHeight() / 100));
    return localImageView;
  }

  final boolean isNameEmpty()
  {
    return (this.nameView == null) || (TextUtils.isEmpty(this.nameView.getText()));
  }

  final void requestMyJdHome()
  {
    HttpSetting localHttpSetting = new HttpSetting();
    localHttpSetting.setFunctionId("myJdHome");
    if (isNameEmpty())
      localHttpSetting.setNotifyUser(true);
    localHttpSetting.setEffect(0);
    localHttpSetting.setLocalFileCache(true);
    localHttpSetting.setBussinessId(100);
    localHttpSetting.setHost("cc.m.shop.example");
    // forceRefresh only switches the cache mode and is not cleared here.
    if (this.forceRefresh)
      localHttpSetting.setCacheMode(2);
    else
      localHttpSetting.setCacheMode(0);
    // The cache lifetime comes from preferences and falls back to 0 when no value has been stored.
    localHttpSetting.setLocalFileCacheTime(CommonUtil.getLongFromPreference("myJdHome", 0L));
    ExposureReporter localExposureReporter = new ExposureReporter(localHttpSetting);
    localHttpSetting.setListener(new MyJdHomeListener(this, localExposureReporter));
    this.activity.addHttpGroupWithNPSSetting(localHttpSetting);
  }

  public void onDestroyView()
  {
    this.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
    super.onDestroyView();
  }
}
