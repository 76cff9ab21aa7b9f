/*
 * Hosts a campaign page and picks its main content from the intent extras: a native module
 * fragment, an immersive React Native fragment, or a web fragment. Fragments placed in
 * babel_contents are kept in fragmentCache, keyed by tab id. showOnlyFragment hides every other
 * cached fragment and mirrors visibility with manual onPause and onResume calls. A bottom bar can
 * arrive from the view model observers or from the presenter's showNavigation. It is built once in
 * babel_bottom, and its tab changes swap the cached fragments. Floating XView overlays are created
 * lazily on the first request and reconfigured on later ones. onCreate must read the extras and
 * create fragmentCache before initContentFragments, because that method depends on both.
 */
package com.weltetia.common.babel.view.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.Callback;
import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.XView.IXView;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.babel.common.utils.BabelBundleUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelBottomNavEntity;
import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.BabelJumpEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;
import com.weltetia.common.babel.model.state.BabelViewModel;
import com.weltetia.common.babel.presenter.NavigationPresenter;
import com.weltetia.common.babel.contract.BabelHomeView;
import com.weltetia.common.babelrn.utils.BabelRNUtils;
import com.weltetia.common.babelrn.entity.BabelRNEntity;
import com.weltetia.common.babelrn.view.RNFragment;
import com.weltetia.common.jdreactFramework.activities.OnXViewActionListener;
import com.weltetia.common.jdreactFramework.utils.AbstractJDReactInitialHelper;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.common.web.ui.FollowMFragment;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter callbacks (showNavigation, showPageLayout, jump) and the XView show, close and destroy
 * requests come in through the two implemented interfaces.
 */
public class BabelActivity extends MvpBaseActivity implements BabelHomeView, OnXViewActionListener {

  /**
   * Stays null until the first initBottomNav call, so it also serves as the marker that the bottom
   * bar exists; onPostResume and selectTab do nothing while it is null.
   */
  BabelNavigationFragment navigationFragment;
  /**
   * Set only by showModuleFragment, so it stays null when the first content is RN or web;
   * showPageLayout checks for that.
   */
  private BabelModuleFragment moduleFragment;
  /**
   * Key 0 holds the initial content, key 10 the web page used when queryNative finds no native
   * page, and other keys hold bottom-tab ids.
   */
  SparseArray<BaseFragment> fragmentCache;
  private FrameLayout layout;
  private BabelViewModel viewModel;
  FragmentManager mFragmentManager;
  private IXView mXView;
  Bundle mBundle;
  private boolean queryNative;
  private String des;
  private String mUrl;
  private String isNative;
  String activityId;

  @Override
  protected BasePresenter createPresenter() {
    return createBabelPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    statusBarTransparentEnable = true;
    super.onCreate(savedInstanceState);
    setUseBasePV(false);
    DensityUtils.adaptDensity(this);
    ((NavigationPresenter) getPresenter()).attachUI(this);
    mFragmentManager = getSupportFragmentManager();
    // If reading the extras throws, activityId becomes an empty string so setBabelId still gets a
    // value; queryNative stays false and isNative null, so initContentFragments falls through to
    // the native module page.
    try {
      mBundle = getIntent().getExtras();
      if (mBundle != null) {
        activityId = mBundle.getString("activityId");
        isNative = mBundle.getString("isNative");
        queryNative = mBundle.getBoolean("queryNative", false);
        des = mBundle.getString("des");
        mUrl = BabelBundleUtils.getUrl(mBundle);
      }
    } catch (Throwable e) {
      activityId = "";
    }
    ((NavigationPresenter) getPresenter()).setBabelId(activityId);
    // Must exist before initContentFragments, which stores the first content fragment in it.
    fragmentCache = new SparseArray<>();
    initContentFragments();
    // Observers are registered last so any value they deliver finds fragmentCache and the initial
    // content already in place.
    initViewModel();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // Density is adapted again on every configuration change, such as a rotation, before the base
    // class handles the new configuration.
    DensityUtils.adaptDensity(this);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected BaseNavigator createNavigator() {
    return null;
  }

  @Override
  protected int createLayout() {
    return R.layout.babel_activity;
  }

  /**
   * createPresenter goes through this factory, and onCreate casts the presenter to
   * NavigationPresenter, so an override must return that type or a subclass of it.
   */
  protected NavigationPresenter createBabelPresenter() {
    return new NavigationPresenter();
  }

  private void initContentFragments() {
    layout = (FrameLayout) findViewById(R.id.babel_contents);
    //有来源queryNative标示，使用模块化组件（Fragment）来实现跳转到指定tab页
    if (queryNative && !"babel".equals(des) && !TextUtils.isEmpty(mUrl) && mBundle != null) {
      if ("1".equals(mBundle.getString("has_native"))) {
        // mBundle itself becomes the module fragment's arguments, so removing the key here means
        // that fragment no longer sees queryNative.
        removeBundleKey("queryNative");
        showModuleFragment();
      } else {
        //navigationFragment不存在，使用h5承接
        showModuleFragment();
        // The native page is shown first, then hidden by showOnlyFragment, which leaves the web
        // page cached under key 10 as the only visible content.
        BaseFragment fragment = createWebFragment(getIntent().getExtras());
        if (fragment != null) {
          fragmentCache.put(10, fragment);
        }
        showOnlyFragment(fragment);
      }
    } else {
      removeBundleKey("queryNative");
      //如果Intent中的rn组件能正常打开，走rn沉浸式页面
      if ("2".equals(isNative) && ((NavigationPresenter) getPresenter()).checkRnIntent(getIntent(), this) != null) {
        BaseFragment fragment = new BabelImmersiveRNFragment();
        fragment.setArguments(mBundle);
        showFragment(fragment, R.id.babel_contents);
        fragmentCache.put(0, fragment);
        //url打开H5，加载h5
      } else if ("1".equals(isNative) || "2".equals(isNative)) {
        // createUrlFragment returns null for an empty mUrl, and showFragment then adds nothing.
        BaseFragment fragment = createUrlFragment(mUrl);
        showFragment(fragment, R.id.babel_contents);
        fragmentCache.put(0, fragment);
        //走原生页面
      } else {
        showModuleFragment();
      }
    }
  }

  private void removeBundleKey(String key) {
    try {
      if (mBundle != null) {
        mBundle.remove(key);
      }
    } catch (Exception ignored) {
    }
  }

  private void showModuleFragment() {
    moduleFragment = new BabelModuleFragment();
    moduleFragment.setArguments(mBundle);
    showFragment(moduleFragment, R.id.babel_contents);
    fragmentCache.put(0, moduleFragment);
  }

  /**
   * Replaces the container's content only when the fragment is not yet added.
   * commitAllowingStateLoss does not throw after the state is saved, but the change can be lost if
   * that state is later restored.
   */
  private void showFragment(BaseFragment fragment, int id) {
    if (fragment != null) {
      FragmentTransaction transaction = mFragmentManager.beginTransaction();
      if (!fragment.isAdded()) {
        transaction.replace(id, fragment);
        transaction.show(fragment);
      }
      transaction.commitAllowingStateLoss();
    }
  }

  private void initViewModel() {
    // Scoped to this activity, so the same view model instance survives configuration changes.
    viewModel = ViewModelProviders.of(this).get(BabelViewModel.class);
    viewModel.getBottomNavLiveData().observe(this, new NavEntityObserver(this));
    viewModel.getNativeInfoLiveData().observe(this, new FloatEntityObserver(this));
  }

  @Override
  public String getPageParam() {
    return activityId;
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    if (navigationFragment != null) {
      // Hidden tab fragments are resumed along with the activity, so every added cached fragment
      // except the checked tab is paused again, and its page-view reporting is switched off.
      int checkedTabId = navigationFragment.getCheckedTabId();
      int size = fragmentCache.size();
      for (int i = 0; i < size; i++) {
        if (fragmentCache.keyAt(i) != checkedTabId && fragmentCache.valueAt(i).isAdded()) {
          fragmentCache.valueAt(i).onPause();
          fragmentCache.valueAt(i).setIsUseBasePV(false);
        }
      }
    }
  }

  public void resumeXView() {
    if (mXView != null) {
      mXView.onResume();
    }
  }

  public void stopXView() {
    if (mXView != null) {
      mXView.onStop();
    }
  }

  public void initBottomNav(BabelBottomNavEntity entity) {
    // Runs only once. onTabChanged is called for the initial index before the bar is built, so
    // footTabIndex must be a valid index into tabList.
    if (navigationFragment == null) {
      onTabChanged(entity.footTabIndex, entity.tabList.get(entity.footTabIndex));
      navigationFragment = new BabelNavigationFragment();
      Bundle bundle = new Bundle();
      bundle.putString("backgroundColor", entity.tabBackgroundColor);
      bundle.putString("backgroundImgUrl", entity.tabBackgroundImgUrl);
      // The cast requires tabList to actually be an ArrayList of Parcelable items.
      bundle.putParcelableArrayList("tabList", (ArrayList) entity.tabList);
      bundle.putInt("firstPosition", entity.footTabIndex);
      bundle.putInt("tabNavStyle", entity.footTabNavStyle);
      bundle.putDouble("posReservation", entity.horizontalPositionReservation);
      navigationFragment.setArguments(bundle);
      showFragment(navigationFragment, R.id.babel_bottom);
      navigationFragment.setOnCheckedChangeListener(new BottomNavListener(this));
      // The cast requires the content container to sit in a RelativeLayout; the margin is in
      // pixels, so the content extends 6px under the bar.
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
      params.bottomMargin = -6;
      layout.setLayoutParams(params);
    }
  }

  public void selectTab(String tabId) {
    if (navigationFragment != null) {
      navigationFragment.checkTabByKey(tabId);
    }
  }

  /**
   * 底部导航点击埋点上报
   */
  void sendBottomNavStat(BabelJumpEntity entity) {
    try {
      // srv stays an empty string for a null entity, and eventParam stays null unless jsonSrv is
      // non-empty.
      String srv = "";
      if (entity != null) {
        srv = entity.getSrv();
      }
      HashMap<String, String> eventParam = null;
      if (entity != null && !TextUtils.isEmpty(entity.jsonSrv)) {
        eventParam = new HashMap<>();
        eventParam.put("jsp", entity.jsonSrv);
      }
      // Any failure while reporting is swallowed and printed only when Log.E is on, so a click is
      // never interrupted by the report.
      JDMtaUtils.sendCommonDataWithExt(this, "Babel_BottomNevigation", srv, "onClick",
          ((NavigationPresenter) getPresenter()).getActivityId(),
          ((NavigationPresenter) getPresenter()).getPageId(), "", "", "", eventParam);
    } catch (Throwable e) {
      if (Log.E) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onBackPressed() {
    // When the visible fragment is an RNFragment with a helper, the back press goes to the React
    // side and the activity is not finished.
    Fragment fragment = findVisibleFragment(getSupportFragmentManager());
    if(fragment != null && fragment instanceof RNFragment){
      AbstractJDReactInitialHelper jdReactInitHelper = ((RNFragment) fragment).getReactHelper();
      if(jdReactInitHelper != null){
        jdReactInitHelper.onBackPressed();
        return;
      }
    }
    super.onBackPressed();
  }

  private Fragment findVisibleFragment(FragmentManager fragmentManager) {
    if (fragmentManager != null) {
      List<Fragment> fragmentList = fragmentManager.getFragments();
      // Scans from the last fragment to the first, so the most recently added visible fragment
      // wins; a null list starts the loop at -1, and the method returns null.
      for (int i = (fragmentList != null ? fragmentList.size() : 0) - 1; i >= 0; i--) {
        Fragment fragment = fragmentList.get(i);
        if (fragment instanceof Fragment) {
          if (((Fragment) fragment).isVisible()) {
            return (Fragment) fragment;
          }
        }
      }
    }
    return null;
  }

  public void showFloatXView(BabelFloatEntity entity) {
    XViewEntity xViewEntity = new XViewEntity();
    xViewEntity.url = entity.xViewUrl;
    // Only isPassThrough "1" lets touches pass through; any other value, null included, makes the
    // overlay intercept them.
    xViewEntity.isIntercepted = !"1".equals(entity.isPassThrough);
    // styleId must be non-null; "0" turns on the close-button placement in showXViewEntity.
    showXViewEntity(xViewEntity, entity.srv, null, null, entity.styleId.equals("0"));
  }

  /**
   * The outcome depends on checkedId and des, and des must be non-null. A non-zero id with a des
   * other than "m" re-keys the module fragment under that id. Id 0 with such a des changes
   * nothing. Any id with "m" removes the module fragment and, when jump is set, shows a tab
   * fragment. Example: id 2 with "m" removes the module page and caches and shows a new RN or web
   * fragment under key 2.
   */
  public void onTabChanged(int checkedId, NavigationEntity entity) {
    String des = entity.getDes();
    if (checkedId != 0 || des.equals("m")) {
      if (checkedId != 0 && !des.equals("m")) {
        fragmentCache.remove(0);
        fragmentCache.put(checkedId, moduleFragment);
      } else {
        fragmentCache.remove(0);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(moduleFragment);
        transaction.commitAllowingStateLoss();
        if (entity.jump != null) {
          BaseFragment fragment = createTabFragment(checkedId, entity);
          if (fragment != null) {
            fragmentCache.put(checkedId, fragment);
          }
          showOnlyFragment(fragment);
        }
      }
    }
  }

  /**
   * Chooses RN when the entity is built in, forced, or its bundle and module are available, and a
   * web page when the "url" parameter is present; it returns null otherwise. The RN path reads
   * entity.jump.params, so jump must be non-null, as onTabChanged checks.
   */
  final BaseFragment createTabFragment(int checkedId, NavigationEntity entity) {
    BaseFragment fragment = null;
    if (entity != null) {
      BabelRNEntity rnEntity = entity.getRNRntity();
      if (rnEntity != null && (rnEntity.isBuildIn() ||
          rnEntity.forceToShowRN() ||
          BabelRNUtils.isRnAvailable(rnEntity.jsBundleName, rnEntity.moduleName))) {
        fragment = new BabelImmersiveRNFragment();
        Bundle bundle = BabelBundleUtils.parseToBundle(entity.jump.params);
        if (bundle == null) {
          bundle = new Bundle();
        }
        // The RN tab receives the hosting page's activityId as parentActivityId.
        bundle.putString("parentActivityId", activityId);
        fragment.setArguments(bundle);
      } else {
        String url = entity.getParamValue("url");
        if (url != null) {
          fragment = createUrlFragment(url);
        }
      }
    }
    return fragment;
  }

  /**
   * Writes its flags into the bundle it receives, so a caller's bundle is changed. A des of
   * "guanzhu" selects FollowMFragment, and any other value, null included, selects
   * CommonMFragment.
   */
  private BaseFragment createWebFragment(Bundle extras) {
    if (extras == null) {
      extras = new Bundle();
    }
    BaseFragment fragment;
    if ("guanzhu".equals(extras.getString("des"))) {
      fragment = new FollowMFragment();
    } else {
      fragment = new CommonMFragment();
    }
    extras.putBoolean("showSubPage", true);
    extras.putBoolean("needCheckToNative", false);
    extras.putBoolean("statusbar_always_transparent", isStatusBarTintEnable());
    fragment.setArguments(extras);
    return fragment;
  }

  public BaseFragment createUrlFragment(String url) {
    BaseFragment fragment = null;
    if (!TextUtils.isEmpty(url)) {
      Bundle currentBundle = new Bundle();
      currentBundle.putString("url", url);
      fragment = createWebFragment(currentBundle);
    }
    return fragment;
  }

  /**
   * Returns null for an empty url or when the parsed bundle has no activityId; otherwise the
   * fragment is marked hasParseBottomNav.
   */
  public BaseFragment createModuleFragment(String url) {
    BaseFragment fragment = null;
    if (!TextUtils.isEmpty(url)) {
      BabelModuleFragment moduleFragment = new BabelModuleFragment();
      Bundle bundle = BabelBundleUtils.parseToBundle(url);
      if (bundle != null && bundle.containsKey("activityId")) {
        bundle.putBoolean("hasParseBottomNav", true);
        moduleFragment.setArguments(bundle);
        fragment = moduleFragment;
      }
    }
    return fragment;
  }

  @Override
  public void showProgress() {
  }

  @Override
  public void hideProgress() {
  }

  @Override
  public boolean isRetain() {
    return false;
  }

  /**
   * Hide and show do not change a fragment's lifecycle, so onPause, onResume and the page-view
   * flag are called by hand to match visibility. The method is synchronized on the activity.
   */
  final synchronized void showOnlyFragment(BaseFragment fragment) {
    if (fragment != null && fragmentCache != null) {
      FragmentTransaction transaction = mFragmentManager.beginTransaction();
      int size = fragmentCache.size();
      for (int i = 0; i < size; i++) {
        if (fragmentCache.valueAt(i).isAdded() && fragmentCache.valueAt(i) != fragment) {
          transaction.hide(fragmentCache.valueAt(i));
          fragmentCache.valueAt(i).onPause();
          fragmentCache.valueAt(i).setIsUseBasePV(false);
        }
      }
      if (fragment.isAdded()) {
        transaction.show(fragment);
        fragment.onResume();
        fragment.setIsUseBasePV(true);
      } else {
        try {
          // If the add throws, the fragment is still shown in the same transaction.
          transaction.add(R.id.babel_contents, fragment);
          transaction.show(fragment);
        } catch (Exception e) {
          transaction.show(fragment);
        }
      }
      transaction.commitAllowingStateLoss();
      // Running the transaction at once means isAdded is already true for the fragment when this
      // method returns.
      mFragmentManager.executePendingTransactions();
    }
  }

  @Override
  public void showXView(int srvType, String url, boolean isIntercepted, long autoRemoveDelayTime,
                        Callback xviewReceivedCallback, Callback xviewClickCallback) {
    XViewEntity xViewEntity = new XViewEntity();
    xViewEntity.url = url;
    xViewEntity.isIntercepted = isIntercepted;
    xViewEntity.autoRemoveDelayTime = autoRemoveDelayTime;
    showXViewEntity(xViewEntity, null, xviewReceivedCallback, xviewClickCallback, false);
  }

  @Override
  public void closeXView() {
    // The overlay is stopped before it is closed.
    if (mXView != null) {
      mXView.onStop();
    }
    if (mXView != null) {
      mXView.closeXView();
    }
  }

  @Override
  public void destroyXView() {
    if (mXView != null) {
      mXView.destroyXView();
    }
  }

  @Override
  public void showXView(XViewEntity xViewEntity, String id) {
    showXViewEntity(xViewEntity, id, null, null, false);
  }

  @Override
  public void showPageLayout(BabelHeadEntity headEntity, TabConfigEntity configEntity, List<NavigationEntity> navigationList, int selectedNavigation) {
    // The top tabs replace the module fragment's floors with a pager of the navigation pages.
    if (moduleFragment != null) {
      moduleFragment.showPagerView(headEntity, configEntity, navigationList, selectedNavigation, null);
    }
  }

  @Override
  public void showNavigation(List<NavigationEntity> navigationList, int selectedIndex) {
    BabelBottomNavEntity entity = new BabelBottomNavEntity();
    entity.setTabList(navigationList);
    entity.setFootTabIndex(selectedIndex);
    initBottomNav(entity);
  }

  @Override
  public void jump(int type, JumpEntity jump) {
    JumpUtil.execJump(this, jump, type);
  }

  /**
   * Attaches the overlay to the first child of the content view and does nothing when that child
   * is not a ViewGroup. The overlay is created once and reconfigured afterwards, with a new
   * callback holder on every call.
   */
  private void showXViewEntity(XViewEntity entity, String srv, Callback xviewReceivedCallback,
                               Callback xviewClickCallback, boolean needTrial) {
    View metaView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    if (metaView instanceof ViewGroup) {
      XViewCallbackHolder callbackHolder = new XViewCallbackHolder(this, srv, entity, xviewReceivedCallback, xviewClickCallback);
      if (mXView == null) {
        mXView = XViewHelper.createXView(this, (ViewGroup) metaView, BabelActivity.class.getSimpleName(), entity, callbackHolder);
      } else {
        mXView.configXView((ViewGroup) metaView, entity, callbackHolder);
      }
      if (mXView != null) {
        if (needTrial) {
          float yRatio;
          int screenWidth = DensityUtils.getScreenWidth();
          // A screen width of 0 would divide by zero below, so a fixed ratio of 0.75 is used
          // instead.
          if (screenWidth == 0) {
            yRatio = 0.75f;
          } else {
            int statusHeight = DensityUtils.getStatusBarHeight();
            // 关闭按钮的纵向位置比例
            float actualHeaderHeight = (0.79646015f * statusHeight + screenWidth) / 2f + statusHeight * 42 / 750;
            yRatio = actualHeaderHeight / screenWidth;
          }
          mXView.configCloseButton(null, 0.5f, yRatio);
        }
        mXView.autoShowXView();
      }
    }
  }

}
