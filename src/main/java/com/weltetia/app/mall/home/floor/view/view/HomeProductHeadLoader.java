/*
 * Pages recommended products for a HomeProductHeadView and mirrors each page's outcome onto that
 * view's footer and loading flags. Each response yields the intro text, the total page count and
 * the item list. Pages are passed on to the view's data listener, and the first load that brings
 * data posts one update of the entrance text.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.widget.ListView;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.model.entity.HomeRecommendTwoEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.PagingListView;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class HomeProductHeadLoader extends PagingListView {
  final HomeProductHeadView headView;
  /**
   * Becomes true after the first response with a non-empty list and stays true for the rest of the
   * loader's life.
   */
  boolean hasInit = false;

  HomeProductHeadLoader(HomeProductHeadView view, IMyActivity iMyActivity, ListView listView, String functionId) {
    super(iMyActivity, null, functionId);
    this.headView = view;
  }

  @Override
  protected final ArrayList<?> toList(HttpGroup.HttpResponse response) {
    JSONObjectProxy json = response.getJSONObject();
    try {
      // floorIntro and totalPage are stored before the list is checked, so they change even when
      // the response has no items.
      headView.refreshText = json.optString("floorIntro");
      setTotalPage(json.optInt("totalPage"));
      JSONArrayPoxy arrayPoxy = json.getJSONArrayOrNull("recommendList");
      if (arrayPoxy != null && arrayPoxy.length() > 0) {
        hasInit = true;
        return HomeRecommendTwoEntity.toList(arrayPoxy);
      }
    } catch (IllegalAccessError ignored) {
    } catch (Exception ignored) {
    }
    // Before any data has arrived, an empty or failed response yields null; after that, it yields
    // an empty list. Both IllegalAccessError and other exceptions end up here.
    return !hasInit ? null : new ArrayList<>();
  }

  @Override
  protected void onOnePageLoading() {
    if (headView.footerView != null) {
      // Footer state 0 is set while a page loads, and state 1 is set on error.
      headView.footerView.setFooterState(0);
    }
  }

  @Override
  protected final void onOnePageEnd(boolean hasNext) {
    // Footer becomes 2 with data, 3 without, once no more pages remain.
    if (!hasNext && (headView.footerView != null)) {
      if (this.hasData()) {
        headView.footerView.setFooterState(2);
      } else {
        headView.footerView.setFooterState(3);
      }
    }
    // The text refresh is posted only once, because mHasData is set right after the post and later
    // pages skip it.
    if (this.hasInit && !headView.mHasData) {
      ((JDHomeFragment) headView.fragment).thisActivity.post(new HomeProductHeadRefreshRunnable(this));
      headView.mHasData = true;
    }
    headView.mInLoading = false;
  }

  @Override
  protected final void onOnePageErr() {
    if (headView.footerView != null) {
      headView.footerView.setFooterState(1);
    }
    headView.mInLoading = false;
  }

  @Override
  protected final boolean showNextPageData(ArrayList<?> arrayList) {
    return headView.mOnDataGetListener != null ? headView.mOnDataGetListener.onDataGet(arrayList, getPageIndex()) : false;
  }
}
