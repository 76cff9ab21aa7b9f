/*
 * Receives the HTTP callbacks for the order-detail request of GameChargeDetailActivity. Start and
 * progress callbacks are ignored. A finished response is wrapped in an OrderResponseRunnable and
 * an error in an ErrorToastRunnable, and both are posted through the activity's self field, so the
 * screen is updated from the posted runnable rather than inside the HTTP callback.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class OrderRequestListener
  implements HttpGroup.OnAllListener
{
  final GameChargeDetailActivity activity;

  OrderRequestListener(GameChargeDetailActivity gameChargeDetailActivity)
  {
    this.activity = gameChargeDetailActivity;
  }

  @Override
  public final void onStart()
  {
  }

  @Override
  public final void onProgress(int paramInt1, int paramInt2)
  {
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse response)
  {
    this.activity.self.post(new OrderResponseRunnable(this, response));
  }

  @Override
  public final void onError(HttpGroup.HttpError error)
  {
    this.activity.self.post(new ErrorToastRunnable(this));
  }
}
