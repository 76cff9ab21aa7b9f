/*
 * HttpGroup callback for an invoice download started by OrderDetailPresenter. On completion it
 * copies the saved file into the presenter's downloadPath and toasts the target path; on error it
 * toasts a failure message. The start, progress and pause callbacks do nothing. Toasts appear only
 * while the presenter is shown.
 */
package com.weltetia.app.mall.personel.myOrderDetail.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;

final class InvoiceDownloadListener implements HttpGroup.OnAllAndPauseListener {
  final OrderDetailPresenter presenter;

  InvoiceDownloadListener(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public final void onStart() {

  }

  @Override public final void onEnd(HttpGroup.HttpResponse httpResponse) {
    File dowloadedFile = httpResponse.getSaveFile();
    // The target path is computed before the checks. The copy runs only when downloadPath is
    // non-empty and the saved file exists, but the toast below shows this path in either case.
    String saveFileName = presenter.downloadPath + File.separator + dowloadedFile.getName();
    if (!TextUtils.isEmpty(presenter.downloadPath) && dowloadedFile.exists()) {
      OrderHelper.copyFile(dowloadedFile.getAbsoluteFile().toString(), saveFileName);
    }

    if (presenter.isShow()) {
      ToastUtils.shortToast(presenter.mContext,
          "\u7535\u5b50\u53d1\u7968\u4e0b\u8f7d\u6210\u529f\uff0c\u8bf7\u67e5\u770b\uff1a" + saveFileName);
    }
  }

  @Override public final void onError(HttpGroup.HttpError httpError) {
    if (presenter.isShow()) {
      ToastUtils.shortToast(presenter.mContext,
          "\u7535\u5b50\u53d1\u7968\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }
  }

  @Override public final void onProgress(int progress, int total) {

  }

  @Override public final void onPause() {

  }
}
