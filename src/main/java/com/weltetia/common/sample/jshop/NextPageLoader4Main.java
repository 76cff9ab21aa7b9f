/*
 * Base class for paging a shop's main list; subclasses supply toList() to parse a response.
 * showPageOne() resets paging and calls tryShowNextPage(), which either shows an already buffered
 * page or starts loadNextPage(). loadNextPage() advances pageNum and sends the shared JSON params
 * plus page size and index through the HttpGroup, with this object as listener. isLoading blocks a
 * second request until onEnd or onError clears it. onEnd hands the response to
 * BuildFloorItemsRunnable on the activity handler. showNextPage() appends a page to
 * mJshopMainList, which MainListAdapter also displays, and on Wi-Fi requests the following page at
 * once.
 */
package com.weltetia.common.sample.jshop;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.adapter.MainListAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NextPageLoader4Main implements
        IDestroyListener, HttpGroup.OnAllListener {

  private IMyActivity myActivity;
  protected HttpGroup httpGroup;
  protected AdapterView adapterView;

  private View loadingView;

  private Handler handler;

  protected HttpRequest httpRequest;

  protected String functionId = "search";

  /**
   * When true, tryShowNextPage() requests a page as soon as nothing is buffered.
   */
  private boolean isPreloading = true;


  /**
   * Index of the last requested page; 0 means none yet, so the first loadNextPage() asks for page
   * 1.
   */
  protected Integer pageNum = 0;

  protected String pageNumParamKey = "pageIdx";

  protected String pageSizeParamKey = "pageSize";

  protected Integer pageSize = 10;

  private boolean isWifi = false;

  private static final String TAG = "NextPageLoader4Main";

  protected JSONObject mParams; /** 服务器post提交数据使用 **/

  /**
   * After initJshopMainList() this list is shared with MainListAdapter, so adding to it or
   * clearing it changes what is displayed once notifyDataSetChanged() runs.
   */
  ArrayList<JshopFloorItem> mJshopMainList = new ArrayList<JshopFloorItem>();
  /**
   * Buffered next page waiting to be shown; null or empty means tryShowNextPage() has to request
   * one.
   */
  ArrayList<JshopFloorItem> mNextList = null;
  private ArrayList<JshopFloorItem> mCacheList = null;

  private boolean firstLoad = true;

  public boolean loadedLastPage = false;

  private boolean loadedShow = false;

  protected boolean isPaging = true;

  public boolean isLoading = false;

  private boolean isEffect = false;

  private boolean httpNotifyUser = false;

  private boolean isUseCache = false;

  public String host = Configuration.getSearchHost();

  private HashMap<Integer, Boolean> loadedMap = new HashMap<Integer, Boolean>();

  private final Boolean TRUE = new Boolean(true);

  private MainListAdapter adapter;

  private int mCataIndex;
  private List<JshopFloorItem> floorItemList;
  /**
   * Registers as a destroy listener on the activity and uses the activity's handler for response
   * work.
   */
  public NextPageLoader4Main(IMyActivity myActivity,
      HttpGroup httpGroup, AdapterView adapterView, View loadingView,
      JSONObject mParams
  ) {
    this.myActivity = myActivity;
    this.handler = myActivity.getHandler();
    myActivity.addDestroyListener(this);
    this.httpGroup = httpGroup;
    this.adapterView = adapterView;
    this.loadingView = loadingView;
    this.mParams = mParams;
  }

  /**
   * mCataIndex is the last index of the incoming list; for example 3 items give 2 and an empty
   * list gives -1. The adapter is built only once, and later calls replace the fields but only
   * notify the existing adapter.
   */
  public void initJshopMainList(ArrayList<JshopFloorItem> jshopMainList, List<JshopFloorItem> floorItemList, final String newWareurl) {
    this.mJshopMainList = jshopMainList;
    mCataIndex = jshopMainList.size() - 1;
    this.floorItemList = floorItemList;
    if(adapter == null){
      adapter = new MainListAdapter(myActivity, floorItemList, mJshopMainList, newWareurl);
      adapterView.setAdapter(adapter);
    }else{
      notifyDataSetChanged();
    }
  }

  /**
   * Resets to the state before page 1 without stopping a running request or notifying the adapter.
   */
  public void clearAllData(){

    loadedMap.clear();
    if(mJshopMainList != null){
      mJshopMainList.clear();
    }
    if(mNextList != null && mNextList.size() > 0){
      mNextList.clear();
      mNextList = null;
    }
    if(loadedLastPage){
      loadedLastPage = false;
    }
    pageNum = 0;
  }
    public ArrayList<JshopFloorItem> getmJshopMainList() {
    return mJshopMainList;
  }

  /**
   * Restarts from page 1: it stops any running request, drops the buffered page (also emptying its
   * contents when clear is true), and allows the effect flag only when no adapter exists yet. The
   * final tryShowNextPage() loads page 1 if isPreloading is set.
   */
  public void showPageOne(boolean clear) {
    if (Log.D) {
      Log.d("NextPageLoader4Main", "showPageOne() ===>> ");
    }

    loadedMap.clear();
    firstLoad = adapter == null;
    pageNum = 0;
    loadedLastPage = false;
    if (clear && mNextList != null) {
      mNextList.clear();
    }
    mNextList = null;

    try {
      if (httpRequest != null && !httpRequest.isStop()) {
        httpRequest.stop();
      }
      isLoading = false;
    }catch (Exception e){
      e.printStackTrace();
    }

    applyLoadedShow();
    tryShowNextPage();
  }

  private void applyLoadedShow() {
    Log.d("NextPageLoader4Main", "applyLoadedShow");
    loadedShow = true;
  }

  /**
   * One-shot read: returns true once after applyLoadedShow(), then false until applyLoadedShow()
   * is called again.
   */
  final boolean loadedShow() {
    boolean flag = false;
    if (loadedShow) {
      loadedShow = false;
      flag = true;
    }
    return flag;
  }

  /**
   * Each item is counted twice against pageSize. With pageSize 10, 5 items give 10 and more pages
   * follow, while 4 items give 8 and this becomes the last page. Turning isPaging off makes every
   * page the last.
   */
  protected boolean judgeIsLastPage(ArrayList<?> list) {
    boolean flag = false;
    int size = list.size()*2;
    Log.e(TAG, "list size = "+size);
    if (Log.D) {
      Log.d("NextPageLoader4Main", "judgeIsLastPage() -->> size = " + size);
    }
    if (size >= pageSize.intValue() && isPaging) {
      flag = false;
    } else {
      flag = true;
    }

    if (Log.D) {
      Log.d("NextPageLoader4Main", "judgeIsLastPage() -->> flag = " + flag);
    }
    return flag;
  }


  public void setmParams(JSONObject mParams) {
    this.mParams = mParams;
  }

  public JSONObject getmParams() {
    return mParams;
  }

  protected abstract ArrayList<?> toList(HttpResponse httpResponse);

  /**
   * Writes pageSize as a string, for example "10", into the shared params; a JSONException is only
   * logged at verbose level.
   */
  protected void handleParamsBeforeLoading() {
    try {
      getmParams().put(pageSizeParamKey, "" + pageSize);
    } catch (JSONException e) {
      if (Log.V) {
        Log.v("NextPageLoader", "JSONException -->> ", e);
      }
    }
  }

  public void onStart() {
  }

  /**
   * Synchronized with tryShowNextPage(). A call made while a request is in flight does nothing
   * because of isLoading, so pageNum advances once per request sent.
   */
  protected synchronized void loadNextPage() {
    if (Log.D) {
      Log.d("NextPageLoader4Main", "loadNextPage() ====>> isLoading = " + isLoading);
    }
    if (!isLoading){
      pageNum++;
      isLoading = true;
      HttpSetting httpSetting = new HttpSetting();
      httpSetting.setFunctionId(functionId);
      httpSetting.setJsonParams(getmParams());

      httpSetting.putJsonParam(pageSizeParamKey, pageSize);
      httpSetting.putJsonParam(pageNumParamKey, pageNum);
      httpSetting.setListener(this);
      if (isUseCache) {
        httpSetting.setLocalFileCache(true);
        httpSetting.setLocalFileCacheTime(10 * 1000);/** 本地保存10秒时间 **/
      }
      if (!TextUtils.isEmpty(host)) {
        httpSetting.setHost(host);
      }
      httpSetting.setNotifyUser(httpNotifyUser);

      // The effect flag is 1 only for the first request after a reset with no adapter, and only
      // when isEffect is set.
      if (firstLoad && isEffect) {
        httpSetting.setEffect(1);
      } else {
        httpSetting.setEffect(0);
      }
      firstLoad = false;
      if (httpGroup != null) {
        httpRequest = httpGroup.add(httpSetting);
      }
    }
  }

  /**
   * selectIndex is the list size before appending. The view scrolls only when page 1 is appended
   * to a list that already held items, and it moves just past the floors; for example 3 floors
   * plus 1 header view give position 4.
   */
  final void showNextPage(ArrayList<JshopFloorItem> nextList) {
    if (Log.E)
      Log.e("!!!!!", "mainlist = " + mJshopMainList.size() + " nextList = " + mNextList.size());

    int selectIndex = mJshopMainList.size();
    mJshopMainList.addAll(nextList);

    Log.w(TAG, "notifyDataSetChanged");
    notifyDataSetChanged();
    // 第一页之后滚动到楼层之后的位置
    if (pageNum == 1 && selectIndex > 0 && adapterView != null) {
      int select = adapterView.getSelectedItemPosition();
      if (floorItemList != null) {
        select = floorItemList.size();
      }

      if (adapterView instanceof ListView) {
        select += (((ListView) adapterView).getHeaderViewsCount());
      }

      if (adapterView instanceof ListView) {
        ((ListView) adapterView).smoothScrollToPosition(select);
      } else {
        adapterView.setSelection(select);
      }
    }
    mNextList = null;

    if (Log.D) {
      Log.d("NextPageLoader4Main", "showItemList size = " + mJshopMainList.size());
    }
    // The following page is preloaded only on Wi-Fi; otherwise it waits for another
    // tryShowNextPage() call.
    if (judgeIsLastPage(nextList)) {
      loadedLastPage = true;
    } else {
      Log.d("alexwu", "judgeIsLastPage(itemList)==false");
      if (Log.D)
        System.err.println("showNextPage() isPreloading " + isPreloading);
      isWifi = NetUtils.isWifi();
      if (isWifi) {
        loadNextPage();
      }
    }
     handler.postDelayed(new Runnable() {
       @Override
       public void run() {
       }
     },500);
  }

  /**
   * Does nothing once the last page has loaded. With no buffered page it arms loadedShow and, if
   * preloading, requests one; otherwise it shows the buffered page.
   */
  public synchronized void tryShowNextPage() {

    if (loadedLastPage) {
      if (Log.D) {
        Log.v("NextPageLoader4Main", "loadedLast Page " + loadedLastPage);
      }
    } else {
      ArrayList<JshopFloorItem> nextList = mNextList;
      if (nextList == null || nextList.size() == 0) {
        Log.d("alexwu","secondNextItemList == null || secondNextItemList.size() == 0");
        applyLoadedShow();
        if (isPreloading) {
          loadNextPage();
        }
      } else {
        showNextPage(nextList);
      }
    }
  }

  /**
   * isLoading is cleared on the callback thread, but parsing and list building run on the activity
   * handler: BuildFloorItemsRunnable pairs the products into two-product floors.
   */
  public void onEnd(final HttpResponse httpResponse) {
    isLoading = false;
    handler.post(new BuildFloorItemsRunnable(this, httpResponse));
  }

  public void onProgress(int progress, int total) {
  }

  /**
   * Clears isLoading so that a later loadNextPage() can send again.
   */
  public void onError(HttpError error) {
    isLoading = false;
  }

  public void notifyDataSetChanged() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

}
