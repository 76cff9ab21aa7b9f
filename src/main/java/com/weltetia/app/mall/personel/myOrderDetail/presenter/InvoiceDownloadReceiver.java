/*
 * Receives DownloadManager completion broadcasts and compares each one with the download id the
 * presenter stored. On a match it resets that id to -1, then clears and unregisters itself through
 * the application context so it handles the completion once. It then queries DownloadManager for
 * the finished entry and, while the presenter is shown, toasts the entry's local URI.
 */
package com.weltetia.app.mall.personel.myOrderDetail.presenter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class InvoiceDownloadReceiver extends BroadcastReceiver {
  final OrderDetailPresenter presenter;

  InvoiceDownloadReceiver(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
      // Defaults to -1 when the broadcast carries no id.
      long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
      if (Log.D) {
        Log.d("OrderDetailPresenter"," download complete! id : " + downloadID + ", mCurrentDownloadID : "
            + presenter.downloadId);
      }
      // Completions of other download ids are ignored.
      if (downloadID == presenter.downloadId) {

        // The id is reset and the presenter's reference is cleared before unregistering, so the
        // same completion cannot be handled twice through this presenter.
        presenter.downloadId = -1L;
        BroadcastReceiver receiver = presenter.downloadReceiver;
        presenter.downloadReceiver = null;
        context.getApplicationContext().unregisterReceiver(receiver);

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadID);
        Cursor downloadedCursor = null;

        try {
          downloadedCursor = presenter.downloadManager.query(query);
          if (downloadedCursor != null && downloadedCursor.moveToFirst()) {
            // COLUMN_LOCAL_URI holds the local file location and COLUMN_URI the source address;
            // the toast shows the local one.
            int fileNameIdx = downloadedCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
            int uriIdx = downloadedCursor.getColumnIndex(DownloadManager.COLUMN_URI);
            String title = downloadedCursor.getString(fileNameIdx);
            String fileUri = downloadedCursor.getString(uriIdx);
            if (Log.D) {
              Log.d("OrderDetailPresenter", title + " : " + fileUri);
            }

            if (presenter.isShow()) {
              ToastUtils.longToast(presenter.mContext,
                  "\u7535\u5b50\u53d1\u7968\u4e0b\u8f7d\u6210\u529f\uff0c\u8bf7\u67e5\u770b\uff1a" + title);
            }
          }
        } catch (Exception e) {
          if (Log.D) {
            Log.d("OrderDetailPresenter", "download -->> " + e);
          }
        } finally {
          if (null != downloadedCursor) {
            downloadedCursor.close();
          }
        }
      }
    }
  }
}
