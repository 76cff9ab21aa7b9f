/*
 * Tab bar built from a static list of TabInfo. onCreate takes the selected tab id from its
 * arguments and loads sTabs from preferences or defaults when that list is empty. It then makes a
 * TabItem per tab, lays out one TabBarButton per id in a RadioGroup sized to the screen, and wires
 * the check, touch and scroll listeners. A Timer runs PreviewFrameListener once after 30 s and is
 * cancelled in onDestroy. setSelectedIndex, switchTab and selectCategory change selectedIndex and
 * check the matching button by tab id. post and postDelayed are overridden with empty bodies, so
 * runnables handed to this fragment are dropped.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.frame.TabBarButton;
import com.weltetia.app.mall.utils.frame.TabBarSizing;
import com.weltetia.app.mall.utils.frame.TabInfo;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/** 导航tab栏 */
public class JDNavigationFragment extends JDFragment  {

  public static boolean ENABLED = true;
  public static boolean FLAG = false;
  /**
   * Static and shared by all instances; once filled, later instances reuse it unless it is empty.
   */
  public static List sTabs = null;

  protected RadioGroup tabGroup;
  /** 切换页面的tab */
  List tabIds = new ArrayList();
  List tabTitles = new ArrayList();
  List tabOptions = new ArrayList();
  /**
   * Maps each tab id to its TabItem; layoutTabs looks up every id in tabIds here.
   */
  HashMap tabMap = new HashMap();
  Stack history = new Stack();
  boolean hasOverflow;
  protected HorizontalScrollView scrollView;
  protected ImageView leftArrow, rightArrow;

  private SharedPreferences preferences;
  private int startIndex;
  private int defaultIndex;
  private RadioGroup.LayoutParams tabParams;

  /**
   * Stays -1 until switchTab records the previously checked button id.
   */
  private int lastChecked = -1;
  protected int selectedIndex = 0;
  /**
   * Delay in milliseconds before the preview timer task runs.
   */
  private final int timeout=30000;
  private Timer previewTimer;

  /** 请求导航红点数据 */
  static void requestRedDot(JDNavigationFragment fragment) {
    // Builds the red-dot request with a fixed function id, host and cache mode, and sends it
    // through the fragment's MyActivity, so the fragment must be attached.
    HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
    setting.setFunctionId("redDot");
    setting.setEffect(0);
    setting.setHost("cc.mall.example");
    setting.setCacheMode(2);
    String params = CommonUtil.getJdSharedPreferences().getString("redDotParams", "");
    try {
      // A stored JSON string is sent as-is; without one, the body holds only the current time as
      // lastTime. Malformed stored JSON is caught and the request goes out without JSON params.
      if (params != null && !TextUtils.isEmpty(params)) {
        setting.setJsonParams(new JSONObject(params));
      } else {
        JSONObject object = new JSONObject();
        object.put("lastTime", System.currentTimeMillis());
        setting.setJsonParams(object);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    setting.setListener(new RedDotListener(fragment));
    fragment.activity.addHttpGroupWithNPSSetting(setting);
  }

  @Override
  public void onDestroy() {
    // Cancelling stops the 30 s preview task from firing after the fragment is gone.
    if (previewTimer != null) {
      previewTimer.cancel();
      previewTimer = null;
    }
    super.onDestroy();
  }

  public final int getSelectedIndex(){
	  return selectedIndex;
  }
  
  public static JDNavigationFragment newInstance(int lastIndex){
	  JDNavigationFragment f = new JDNavigationFragment();
	  Bundle bundle = new Bundle();
	  // onCreate copies this into selectedIndex, but loadTabs may overwrite it when sTabs still
	  // has to be loaded.
	  bundle.putInt("lastIndex", lastIndex);
	  f.setArguments(bundle);
	  return f;
  }
  
  @Override
  public final View createContentView(LayoutInflater inflater) {
  	View view = inflater.inflate(R.layout.jd_navigation_fragment, null);
  	
  	// Even when hidden, the views are still found and configured, so the code below does not need
  	// a null case.
  	if(NavigationStyle.isNavigationHidden()){
  	  view.setVisibility(View.GONE);
  	}
  	
      scrollView = (HorizontalScrollView) view.findViewById(R.id.scroll_container);
      tabGroup = (RadioGroup) view.findViewById(R.id.tab_group);
      leftArrow = (ImageView) view.findViewById(R.id.navigation_arrow_left);
      rightArrow = (ImageView) view.findViewById(R.id.navigation_arrow_right);
      startIndex = 0;
      defaultIndex = 3;
      // Locks on an interned string literal, the same monitor layoutTabs holds while it walks
      // tabIds.
      synchronized ("JDNavigationFragment") {
        tabIds = new ArrayList();
    }
      tabParams = new RadioGroup.LayoutParams(64, RadioGroup.LayoutParams.WRAP_CONTENT);
      
      return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // super.onCreate calls createContentView, so tabGroup and scrollView exist before layoutTabs
    // and the listener setup below.
    super.onCreate(savedInstanceState);
     if(getArguments()!=null){
    	 selectedIndex = getArguments().getInt("lastIndex");
     }
    // Keeps the tab bar attached across onStop instead of detaching it.
    keepViewOnStop = false;
    previewTimer = new Timer();
    previewTimer.schedule(new PreviewFrameListener(this), timeout);
    if(sTabs==null || sTabs.size() <= 0)
    	sTabs = loadTabs(getActivity());
    
    final int length = sTabs.size();
    for (int i = 0; i < length; ++i) {
      // The selected tab uses the two-argument TabItem constructor, and every other tab uses the
      // three-argument one with true.
      TabItem tab = ((TabInfo)sTabs.get(i)).getTabId()==selectedIndex?new TabItem(this, ((TabInfo)sTabs.get(i)).getTabId()):
          new TabItem(this, ((TabInfo)sTabs.get(i)).getTabId(), true);
      new TabRequest(this, ((TabInfo)sTabs.get(i)).getLabel(), ((TabInfo)sTabs.get(i)).getFunctionId(), ((TabInfo)sTabs.get(i)).getIconUrl());
      tabMap.put(tab.tabId, tab);
    }

    // layoutTabs walks tabIds in parallel with tabTitles and tabOptions by index, so those three
    // lists must have matching entries.
    layoutTabs(selectedIndex);

    tabGroup.setOnCheckedChangeListener(checkListener);
    
    scrollView.setOnTouchListener(new ScrollTouchListener(this));

  }

  private void layoutTabs(int selectedIndex) {
    tabGroup.removeAllViews();
    // If DPIUtil throws, this fallback of 5 tabs per screen is used.
    int maxCount = 5;
    try{
    	// E.g. a 1080 px screen where 64 dp is 192 px fits 1080/192 = 5 tabs.
    	maxCount = DPIUtil.getWidth() / DPIUtil.dip2px(64);
    }catch(Exception e){
    }
    
    int width = DPIUtil.getWidth();
    int size = 0;
    if (tabIds.size() <= maxCount){
    	// tabIds must be non-empty, since its size is the divisor; e.g. with 4 tabs, 1080 px and
    	// 110 px reserved, each tab gets (1080-110)/4 = 242 px.
    	size = (width - DPIUtil.dip2px(36.5f)) / tabIds.size();
    }else {
    	size = (width - DPIUtil.dip2px(36.5f)) / maxCount;
    	// Overflow is flagged and the right arrow shown only when there are more tabs than
    	// maxCount allows.
    	hasOverflow = true;
          rightArrow.setVisibility(View.VISIBLE);
    }
    // Sizes are published in static TabBarSizing fields for use outside this class.
    TabBarSizing.itemWidth = size;
    TabBarSizing.screenWidth = width;
    tabParams = new RadioGroup.LayoutParams(size, RadioGroup.LayoutParams.FILL_PARENT);    
    TabItem checkedTab = null;
    synchronized ("JDNavigationFragment") {
       for (int i = 0; i < tabIds.size(); ++i) {
          TabBarButton tabbarbtn = new TabBarButton(BaseApplication.getInstance().getApplicationContext());
          
          // Every id in tabIds must have an entry in tabMap, or tabItem is null and the next line
          // throws.
          TabItem tabItem = (TabItem)tabMap.get(tabIds.get(i));
          final int id = tabItem.tabId;
          if(id==selectedIndex){
            checkedTab = tabItem;
          }
          // Only ids 2, 3 and 4 have their buttons registered with MainFrameActivity.
          if(id==2){
              MainFrameActivity.bindTabView(id, tabbarbtn);
          }
          if(id==3){
              MainFrameActivity.bindTabView(id, tabbarbtn);
          }
          if(id==4){
        	  MainFrameActivity.bindTabView(id, tabbarbtn);
    	  }
          // The option array length picks the icon mode: 1 uses the same icon for both states, 2
          // uses two icons with isDefault from sTabs at the same index, 3 parses resource ids from
          // entries 1 and 2, and any other length sets no icons.
          String[] s = (String[]) tabOptions.get(i);
          if(s.length == 1){
            tabbarbtn.setTabIcons(tabTitles.get(i).toString(), s[0], s[0], false, false);
          }else if(s.length == 2){
            tabbarbtn.setTabIcons(tabTitles.get(i).toString(), s[0], s[1],((TabInfo) sTabs.get(i)).isDefault(), false);
          }else if(s.length == 3){
              tabbarbtn.setTabIconsByRes(tabTitles.get(i).toString(), Integer.parseInt(s[1]), Integer.parseInt(s[2]));
          }
          
          // The button id is the tab id, so RadioGroup.check selects by tab id rather than by
          // position.
          tabbarbtn.setId(id);
          tabParams.gravity = Gravity.BOTTOM;
          tabbarbtn.setPadding(0, 0, 0, 0);
          tabbarbtn.setGravity(Gravity.CENTER);
          tabbarbtn.setOnTouchListener(tabTouchListener);
          if(i<this.tabIds.size()-1){
            tabParams.rightMargin = (int) DPIUtil.dip2px(3);
          }
          tabGroup.addView(tabbarbtn,i, tabParams);
        }
    }
    
    // checkedTab is set only if some id matched selectedIndex, so select() is skipped otherwise.
    tabGroup.check(selectedIndex);
    if (checkedTab != null) {
      checkedTab.select();
    }
  }
  
  /**
   * 
   * 跳转到对应的tab
   * */
  public final void setSelectedIndex(int index){
    selectedIndex = index;
	 // With the bar hidden, the main frame is asked to show the tab directly; a host that is not a
	 // MainFrameActivity ends in a caught ClassCastException.
	 if (NavigationStyle.isNavigationHidden()) {
		  try {
				MainFrameActivity activity = (MainFrameActivity) this.activity;
		      if(activity!=null){
		        activity.showTab(index);
		      }
			} catch (Exception e) {
				e.printStackTrace();
			}
	  }
    tabGroup.check(index);
  }
  
  public final void switchTab(Integer index){
    this.selectedIndex=index;
    // Acts only when the id differs from the one checked, recording the old id and flagging the
    // check as programmatic with its pending tab before calling check.
    if(tabGroup.getCheckedRadioButtonId()!=index){
      lastChecked=tabGroup.getCheckedRadioButtonId();
      checkListener.setProgrammatic(true);
      checkListener.setPendingTab(index);
      tabGroup.check(index);
    }
  }
 
  /** 清除点击历史 */
  public final void clearHistory() {
    history.clear();
  }

  @Override
  public final void post(Runnable runnable) {
  }

  @Override
  public final void postDelayed(Runnable runnable,int delayMillis) {
  }
  
  private View.OnTouchListener tabTouchListener = new LayoutListener(this);
  /** 选中的tab改变 */
	private TabCheckListener checkListener = new TabCheckListener(this);

  String pageKey = "";
  String pageSource = "";
  
  private List loadTabs(Context context) {
    preferences = CommonUtil.getJdSharedPreferences();
    if(preferences==null){
      preferences = getActivity().getSharedPreferences("shared_navigation", Context.MODE_PRIVATE);
    }
    // The stored first-tab code maps to a tab id: category 1, find 2, cart 3, home 4, and anything
    // else, including the default index, 0.
    String firstTabCode = preferences.getString("defaultFunction_JDNavigationFragment", "index");
    if("category".equals(firstTabCode)){
      selectedIndex = 1;
    }
    else if("find".equals(firstTabCode)){
        selectedIndex = 2;
    }
    else if("home".equals(firstTabCode)){
        selectedIndex = 4;
    }
    else if("cart".equals(firstTabCode)){
        selectedIndex = 3;
    }else{
      selectedIndex = 0;
    }
    int dataVersion = preferences.getInt("dataVersion_JDNavigationFragment", 0);
    // A data version of zero, a zero cache time, or empty function ids each fall back to the
    // built-in tabs.
    if(dataVersion==0){
      initDefaultTabs(context);
      return sTabs;
    }else{
      long cacheTime = preferences.getLong("cacheTime_JDNavigationFragment", 0);
      if(cacheTime==0){
        initDefaultTabs(context);
        return sTabs;
      }else{
        String functionIds = preferences.getString("functionIds_JDNavigationFragment", "");
        String labelNames = preferences.getString("labelNames_JDNavigationFragment", "");
        if(functionIds==null || "".equals(functionIds)){
          initDefaultTabs(context);
          return sTabs;
        }
        try{
          if (null == sTabs) {
            sTabs = new ArrayList();
          }else{
            sTabs.clear();
          }
          // E.g. ids "index, cart,,home" with labels "A,B" give index named A, cart named B, and
          // home with an empty name; the blank entry is skipped, but labels still pair by original
          // position and are not trimmed.
          String[] idArray = functionIds.split(",");
          String[] nameArray = labelNames.split(",");
          
          for(int i=0;i<idArray.length;i++){
            String id = idArray[i].trim();
            if(id==null || "".equals(id)){
              continue;
            }
            
            String tabName = "";
            if(i<nameArray.length){
              tabName = nameArray[i];
            }
            
            sTabs.add(new TabInfo(context, tabName, id, false));
          }
        }catch(Exception e){
          // Any parse failure discards partial results and rebuilds the five default tabs.
          initDefaultTabs(context);
        }
        return sTabs;
      }
    }
  }
  
  private static void initDefaultTabs(Context context){
    // The existing list is cleared in place, so holders of the same list object see the defaults.
    if (null == sTabs) {
      sTabs = new ArrayList();
    }else{
      sTabs.clear();
    }
    // Defaults, in order: index, category, find, cart and home, each flagged true.
    sTabs.add(new TabInfo(context, "首页", "index", true));
      sTabs.add(new TabInfo(context, "分类", "category", true));
      sTabs.add(new TabInfo(context, "发现", "find", true));
      sTabs.add(new TabInfo(context, "购物车", "cart", true));
      sTabs.add(new TabInfo(context, "我的商城", "home", true));
  }

  public final void fetchTabData(final String label, String imageUrl) {
	  // The label is handed to the callback so the loaded image can be tied to its tab.
	  ImageLoader.load(imageUrl, null, new TabDataCallback(this, label));
  }
   
  public final void selectCategory(int categoryId) {
    // categoryId is not read; the call always selects tab id 1 and checks it.
    selectedIndex = 1;
    tabGroup.check(1);
  } 
}
