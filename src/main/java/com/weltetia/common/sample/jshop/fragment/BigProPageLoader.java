/*
 * Paged loader for a fragment's promotion list, built on NextPageLoader. toList parses each
 * response into BannerEntity2 items and records the page index, createAdapter builds a
 * BigProAdapter, and onScroll toggles the fragment's back-to-top view. Empty first pages and
 * errors do not go through the base class's own empty view. They are posted to the fragment as
 * ShowEmptyViewTask or LoadResultRunnable.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.BannerEntity2;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 翻页列表加载器 — 控制"返回顶部"按钮可见性。
 * 同时包含 createAdapter / toList / showError 实现。
 */
final class BigProPageLoader extends NextPageLoader {
  final JShopBigProFragment fragment;
  /**
   * 当前页码。
   */
  int pageIdx = 1;

  BigProPageLoader(
      JShopBigProFragment fragment,
      IMyActivity activity,
      AdapterView<?> adapterView,
      View emptyView,
      String functionId,
      JSONObject params) {
    super(activity, adapterView, emptyView, functionId, params);
    this.fragment = fragment;
  }

  @Override
  protected final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // The back-to-top view shows once the first visible row index passes 12: 13 shows it and 12
    // hides it. INVISIBLE keeps the view's layout space.
    if (firstVisibleItem > 12) {
      fragment.toTopView.setVisibility(View.VISIBLE);
    } else {
      fragment.toTopView.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public final void setSelection(int position) {}

  /**
   * 将 HTTP 响应转换为实体列表；首页无数据时显示空视图。
   */
  @Override
  protected final ArrayList<?> toList(HttpGroup.HttpResponse response) {
    ArrayList<BannerEntity2> bannerList = new ArrayList<BannerEntity2>();
    if (response != null) {
      JSONObject jo = response.getJSONObject();
      if (jo != null) {
        try {
          // pageIdx falls back to 1 when the key is absent. If parsing throws, bannerList stays
          // the empty list created above and pageIdx keeps whatever was set before the throw.
          pageIdx = jo.optInt("pageIdx", 1);
          bannerList = BannerEntity2.toList(jo.optJSONArray("result"));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // Only a first page (pageIdx of 1 or less) with no items posts the empty view. An empty later
    // page just returns the empty list.
    if (pageIdx <= 1 && bannerList.size() <= 0) {
      fragment.post(new ShowEmptyViewTask(this));
    }
    return bannerList;
  }


  /**
   * The fragment turns the loader's own no-data view off; toList and showError show its states.
   */
  @Override
  protected final void showEmpty(boolean isNetWorkError) {
    // Non-network empty cases do nothing here, because toList already handles the empty first
    // page.
    if (isNetWorkError) {
      showError();
    }
  }

  @Override
  protected final void showError() {
    Log.d("JShopBigProFragment", "  showError  ===   ");
    // The result view is updated by a runnable posted to the fragment, not from inside this
    // callback.
    fragment.post(new LoadResultRunnable(this));
  }

  @Override
  protected final MySimpleAdapter createAdapter(
      IMyActivity activity,
      HttpGroup httpGroup,
      AdapterView listView,
      ArrayList<?> entityList) {
    // Uses fragment.activity, not the activity argument. The from/to binding arrays are empty.
    return new BigProAdapter(
        this,
        fragment.activity,
        entityList,
        R.layout.jshop_big_promotion_item,
        new String[0],
        new int[0],
        true,
        null);
  }
}
