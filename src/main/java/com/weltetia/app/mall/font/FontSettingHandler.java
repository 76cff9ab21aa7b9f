/*
 * Central state machine for the font list: every message carries a list position in arg1 and a
 * what code, coming from row taps, dialog buttons or download callbacks. Each code updates shared
 * activity fields (hasDownloading, downloadingIndex, currentIndex, the dialogs) and picks a new
 * status label; after the switch the label is written into the item and the adapter row is
 * refreshed. Messages for a position past the list end are dropped before any work.
 */
package com.weltetia.app.mall.font;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;

class FontSettingHandler extends Handler {
    final FontSettingActivity activity;

    FontSettingHandler(FontSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        final int handlerType = msg.what;
        int index = msg.arg1;
        FontInfo item;
        // Empty means keep the item's current label; only non-empty values are written back at the
        // end.
        String newStatus = "";
        if (activity.list == null || activity.list.size() <= index) {
            return;
        }
        item = activity.list.get(index);

        switch (handlerType) {
            // 下载完成
            case 10000:
                activity.hasDownloading = false;
                activity.downloadingIndex = -1;
                // The archive is looked for as fontId.zip in the font directory; unzipFont
                // extracts the first ttf as fontId.ttf and deletes the zip either way, so a failed
                // extract resets the row to download.
                if (!FontUtils.unzipFont(FontUtils.getFontDir() + File.separator + item.fontId + ".zip", FontUtils.getFontDir(), item.fontId + "", item.fontSize)) {
                    if (!activity.isFinishing()) {
                        Toast.makeText(activity, "下载过程中出现了异常，请稍后再试吧！", Toast.LENGTH_LONG).show();
                    }
                    newStatus = "下载";
                } else {
                    newStatus = "使用";
                    // font_use, defaulting to true, is a one-time flag cleared before
                    // fontInfo.enabled is checked, so only the first successful install can offer
                    // the coupon.
                    activity.fontUseEnabled = CommonUtil.getJdSharedPreferences().getBoolean("font_use", true);
                    if (activity.fontUseEnabled) {
                        //发优惠券
                        CommonUtil.getJdSharedPreferences().edit().putBoolean("font_use", false).commit();
                        if (activity.fontInfo != null && activity.fontInfo.enabled) {
                            if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
                                activity.exitDialog.hide();
                            }
                            // The dialog is created once and reused, so later shows keep the first
                            // tip text.
                            if (activity.downloadDialog == null) {
                                activity.downloadDialog = activity.createDialog(activity.fontInfo.tip, activity.getString(R.string.get_coupon_fangqilingqu),
                                        activity.getString(R.string.get_coupon_qulingquan),
                                        new CouponCancelListener(this),
                                        new CouponJumpListener(this));
                            }
                            if (activity.downloadDialog != null && !activity.downloadDialog.isShowing() && !activity.isFinishing()) {
                                activity.downloadDialog.show();
                            }
                        } else {
                            // This break leaves the switch just like the one below; the status
                            // update still runs.
                            break;
                        }
                    }
                }
                break;
            // 取消下载按钮
            case 10001:
                newStatus = "下载";
                // 取消下载
                if (activity.downloadService != null && item != null) {
                    activity.downloadService.cancelDownload(index, item.fontId + "");
                }
                break;
            // 下载进度
            case 10002:
                int progress = msg.arg2;
                // For example 99 flips the row to use and stores progress 0, while 50 keeps the
                // cancel label and stores 50.
                if (progress >= 99) {
                    newStatus = "使用";
                    progress = 0;
                }
                item.progress = progress;
                break;
            // 开始下载
            case 10003:
                // 如果不是wifi网络，提示用户是否继续下载
                newStatus = "取消下载";
                // The label becomes cancel even without a bound service, in which case nothing
                // starts.
                if (activity.downloadService != null) {
                    activity.hasDownloading = true;
                    activity.downloadingIndex = index;
                    // On mobile data the start is deferred to the switch dialog; its button
                    // listeners are replaced each time so they target this position and item.
                    if (FontUtils.isMobileNetwork()) {
                        if (activity.switchDialog == null) {
                            activity.switchDialog = activity.createDialog(activity.getString(R.string.net_switch_tip), activity.getString(R.string.cancel), activity.getString(R.string.net_switch_jixuxiazai), null, null);
                        }
                        activity.switchDialog.setOnLeftButtonClickListener(new NoWifiCancelListener(this, index));
                        activity.switchDialog.setOnRightButtonClickListener(new NoWifiDownloadListener(this, index, item));
                        if (!activity.switchDialog.isShowing() && !activity.isFinishing()) {
                            activity.switchDialog.show();
                        }
                    } else {
                        activity.downloadService.startDownload(index, item.fontUrl, item.fontId + "");
                    }
                }
                break;
            // 下载错误
            case 10004:
                // The failed task is cancelled, the downloading markers are cleared and a retry
                // dialog is offered; retry resends 10003 for the same position.
                if (activity.downloadService != null) {
                    activity.downloadService.cancelDownload(index, item.fontId + "");
                    activity.hasDownloading = false;
                    activity.downloadingIndex = -1;
                    if (activity.errorDialog == null) {
                        activity.errorDialog = activity.createDialog(activity.getString(R.string.net_error_tip), activity.getString(R.string.cancel), activity.getString(R.string.net_error_chongxinxiazai), null, null);
                    }
                    activity.errorDialog.setOnRightButtonClickListener(new RetryDownloadListener(this, index));
                    // Any exception from show is printed and ignored, and the label still resets.
                    try {
                        if (!activity.errorDialog.isShowing() && !activity.isFinishing()) {
                            activity.errorDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newStatus = "下载";
                }
                break;
            // 下载暂停
            case 10005:
                // Pause clears the downloading markers without calling the service.
                newStatus = "下载";
                activity.hasDownloading = false;
                activity.downloadingIndex = -1;
                break;
            // 使用本字体
            case 10006:
                // Switching fonts demotes the previously current row to use, records the new
                // currentIndex, saves system_typeface, then restarts the app 500 ms later through
                // RestartAppRunnable.
                newStatus = "使用中";
                if (activity.list != null) {
                    if (activity.currentIndex >= 0 && activity.currentIndex < activity.list.size()) {
                        FontInfo oldItem = activity.list.get(activity.currentIndex);
                        oldItem.fontStatus = "使用";
                        activity.list.set(activity.currentIndex, oldItem);
                        activity.adapter.updateItem(oldItem, activity.currentIndex);
                    }

                    activity.currentIndex = index;
                    SharedPreferences.Editor mSpeakMethodEditor = CommonUtil.getJdSharedPreferences().edit();
                    // Row 0 is treated as the system default font rather than a downloaded file.
                    if (index == 0) {
                        mSpeakMethodEditor.putString("system_typeface", "defaultTypeface");
                    } else {
                        mSpeakMethodEditor.putString("system_typeface", item.fontId + ".ttf");
                    }
                    mSpeakMethodEditor.commit();
                    ToastUtils.showToast("请稍等，系统重启中");
                    postDelayed(new RestartAppRunnable(this), 500);
                }
                break;
            default:
                break;
        }
        // The adapter is refreshed for every message, even with an unchanged label, which is how
        // progress values reach the row.
        if (item != null) {
            if (!TextUtils.isEmpty(newStatus)) {
                item.fontStatus = newStatus;
            }
            activity.adapter.updateItem(item, index);
            activity.list.set(index, item);
        }
    }
}
