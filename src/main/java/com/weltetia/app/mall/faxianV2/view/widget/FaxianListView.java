/*
 * Declares the operations a discovery list screen offers: showing a list of entries with an extra
 * int, messages, loading and failure states, ending a pull refresh, and a two-number progress
 * update.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface FaxianListView extends IBaseUI
{
  void showDiscoveryList(List<DiscoveryBaseEntity> paramList, int paramInt);

  void showMessage(String paramString);

  void showLoading();

  void hideLoading();

  void onRefreshComplete();

  void showFailLayout();

  void updateProgress(int paramInt1, int paramInt2);
}
