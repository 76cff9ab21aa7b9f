/*
 * Runs the font rows' state changes on the activity's handler. Messages carry a list position in
 * arg1 and an event code in what, and come from DownloadEventRelay, FontItemClickHandler and the
 * dialog buttons. Each case updates activity fields such as downloading, downloadingPosition and
 * selectedIndex, or shows a dialog, and picks a new status string for the row. After the switch
 * the row is written back to the adapter and the list, and any position at or past the list size
 * drops the message.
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

final class FontHandler extends Handler {

	final FontSettingActivity activity;

	FontHandler(FontSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		String status = "";
		int position = msg.arg1;
		if (activity.list != null && activity.list.size() > position) {
			FontInfo font = activity.list.get(position);
			switch (msg.what) {
			case 10000:
				// download finished: unpack the font archive
				activity.downloading = false;
				activity.downloadingPosition = -1;
				// The archive is read from the font directory as <fontId>.zip and unpacked into
				// that same directory, with the id string as the third argument; fontId 12 reads
				// 12.zip.
				boolean suc = FontUtils.unzipFont(FontUtils.getFontDirectory()
						+ File.separator + font.fontId + ".zip",
						FontUtils.getFontDirectory(), "" + font.fontId);
				if (suc) {// downloaded, decompressed
					status = "使用";
					// The font_use preference, true by default, makes the coupon offer happen
					// once: it is set to false right away, so later downloads skip this branch
					// even when no coupon is enabled.
					activity.activityEnabled = CommonUtil
							.getJdSharedPreferences().getBoolean(
									"font_use", true);
					if (activity.activityEnabled) {
						CommonUtil
								.getJdSharedPreferences()
								.edit()
								.putBoolean(
										"font_use",
										false).commit();
						if (activity.activityInfo != null
								&& activity.activityInfo.couponEnabled) {
							if (activity.exitDialog != null
									&& activity.exitDialog.isShowing()) {
								activity.exitDialog.hide();
							}
							if (activity.retryDialog == null) {
								activity.retryDialog = activity.createDialog(
										activity.activityInfo.couponTitle,
										activity.getString(R.string.get_coupon_fangqilingqu),
										activity.getString(R.string.get_coupon_qulingquan),
										new CouponCancelClickListener(this),
										new CouponConfirmClickListener(this)
										);
							}
							// Every dialog shown in this class uses this guard: not already
							// showing, and the activity not finishing.
							if (activity.retryDialog != null
									&& !activity.retryDialog.isShowing()
									&& !activity.isFinishing()) {
								activity.retryDialog.show();
							}
						} else {
							// no coupon offer: the item is left unchanged
							return;
						}
					}
				} else {
					// An unzip failure puts the row back to the download status and shows a long
					// toast unless the activity is closing.
					status = "下载";
					if (!activity.isFinishing())
						Toast.makeText(activity, "下载过程中出现了异常，请稍后再试吧！", Toast.LENGTH_LONG).show();
				}
				break;
			case 10002:
				// download progress
				status = "";
				// Progress at or above 99 counts as done. For example, arg2 99 sets the status to
				// "使用" and stores progress 0, while arg2 42 stores 42 and keeps the current
				// status.
				int progress = msg.arg2;
				if (progress >= 99) {
					status = "使用";
					progress = 0;
				}
				font.progress = progress;
				break;
			case 10001:
				// cancel the download
				status = "下载";
				// The task is cancelled by position and font id string, and the status returns to
				// download even when no service is bound.
				if (activity.downloadService != null && font != null)
					activity.downloadService.cancelDownload(position, ""
							+ font.fontId);
				break;
			case 10003:
				// start the download, asking first on a metered network
				status = "取消下载";
				// Without a bound service only the status changes; nothing starts and the
				// downloading markers stay as they were.
				if (activity.downloadService != null) {
					activity.downloading = true;
					activity.downloadingPosition = position;
					if (!FontUtils.isWifiConnected()) {
						if (activity.warnDialog == null)
							activity.warnDialog = activity
									.createDialog(activity
											.getString(R.string.net_switch_tip),
											activity.getString(R.string.cancel),
											activity.getString(R.string.net_switch_jixuxiazai), null, null);
						// The listeners are rebound on every start because the cached warn dialog
						// must act on the current position and font.
						activity.warnDialog
								.setOnLeftButtonClickListener(new NoWifiCancelClickListener(this, position));
						activity.warnDialog
								.setOnRightButtonClickListener(new NoWifiConfirmClickListener(this, position, font));
						if (activity.warnDialog != null
								&& !activity.warnDialog.isShowing()
								&& !activity.isFinishing()) {
							activity.warnDialog.show();
						}
					} else {
						activity.downloadService.startDownload(position,
								font.fontUrl, "" + font.fontId);
					}
				}
				break;
			case 10004:
				// download failed: offer a retry
				if (activity.downloadService != null) {
					activity.downloadService.cancelDownload(position, ""
							+ font.fontId);
					activity.downloading = false;
					activity.downloadingPosition = -1;
					if (activity.switchDialog == null)
						activity.switchDialog = activity
								.createDialog(
										activity.getString(R.string.net_error_tip),
										activity.getString(R.string.cancel),
										activity.getString(R.string.net_error_chongxinxiazai),
										null, null);
					activity.switchDialog
							.setOnRightButtonClickListener(new RetryClickListener(this, position));
					try {
						if (activity.switchDialog != null
								&& !activity.switchDialog.isShowing()
								&& !activity.isFinishing()) {
							activity.switchDialog.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					status = "下载";
				}
				break;
			case 10005:
				status = "下载";
				activity.downloading = false;
				activity.downloadingPosition = -1;
				break;
			case 10006:
				// switch to this font and restart the app
				status = "使用中";
				if (activity.list != null) {
					// The previously selected row goes back to "使用" only when selectedIndex is
					// inside the list. A negative or out-of-range value skips this step.
					if (activity.selectedIndex >= 0 && activity.selectedIndex < activity.list.size()) {
						FontInfo fontInfo = activity.list
								.get(activity.selectedIndex);
						fontInfo.status = "使用";// the previously used font becomes selectable again
						activity.list
								.set(activity.selectedIndex, fontInfo);
						activity.adapter.updateItem(fontInfo,
								activity.selectedIndex);
					}
					activity.selectedIndex = position;
					SharedPreferences.Editor sf = CommonUtil
							.getJdSharedPreferences().edit();
					// Position 0 maps to the default typeface key, and any other row stores
					// <fontId>.ttf; fontId 7 stores 7.ttf.
					if(position==0) {
						sf.putString("system_typeface",
								"defaultTypeface");
					} else {
						sf.putString("system_typeface", font.fontId + ".ttf");
					}
					// commit writes synchronously, so the choice is stored before the runnable is
					// posted 500 ms later.
					sf.commit();
					ToastUtils.showToast("请稍等，系统重启中");
					this.postDelayed(new RestartAppRunnable(this),
							500L);
				}
				break;
			default:
				break;
			}
			// An empty status, as from progress below 99 or an error with no bound service, leaves
			// font.status as it is, but the row is still refreshed.
			if (font != null) {
				if (!TextUtils.isEmpty(status))
					font.status = status;

				activity.adapter.updateItem(font, position);
				activity.list.set(position, font);
			}
		}
	}
}
