/*
 * Handles the edit-enable query sent by OrderDetailInteractor.requestEditEnable. It posts one
 * event with the server text as its message and orderCanEdit as the bundle flag. Errors, and
 * replies without an orderEditEnable object, post nothing, so receivers get no event in those
 * cases.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderIdEvent;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class EditEnableListener implements OnCommonListener
{
  final OrderDetailInteractor interactor;

  EditEnableListener(OrderDetailInteractor orderDetailInteractor)
  {
    this.interactor = orderDetailInteractor;
  }

  @Override
  public final void onReady(HttpSettingParams httpSettingParams)
  {
  }

  @Override
  public final void onError(HttpError httpError)
  {
  }

  @Override
  public final void onEnd(HttpResponse httpResponse)
  {
    JSONObjectProxy editEnable = httpResponse.getJSONObject().getJSONObjectOrNull("orderEditEnable");
    if (editEnable != null)
    {
      boolean primitive = editEnable.optBoolean("orderCanEdit");
      String text = editEnable.optString("text");
      OrderIdEvent event = this.interactor.createEvent("ORDER_DETAIL_EDIT_ENABLE", text);
      Bundle bundle = new Bundle();
      bundle.putBoolean("flag", primitive);
      event.setBundle(bundle);
      this.interactor.postEvent(event);
    }
  }
}
