/*
 * Declares the callbacks that drive a discovery list page: showing a page of entries, switching to
 * the empty or failure layout, showing an error message, updating page counts and ending the
 * pull-to-refresh state.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public abstract interface FaxianPageView extends IBaseUI
{
  public abstract void onRefreshComplete();

  public abstract void showFailLayout();

  public abstract void showDiscoveryList(List<DiscoveryBaseEntity> list, int page);

  public abstract void updatePageCount(int first, int second);

  public abstract void showEmptyState();

  public abstract void showErrorToast(String message);
}
