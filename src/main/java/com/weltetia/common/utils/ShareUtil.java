/*
 * Drives a single share through static state. An entry point stores the activity, share info and
 * listeners. A channel is then chosen, either through the panel's item listener or by sendShare
 * from the first channel named, and doShare dispatches it. Channel paths end in shareComplete,
 * shareCancel or shareError. Each of these reads the listener (and channel) before reset() clears
 * them, then reports. Every entry point calls reset first, which drops the previous share's
 * listeners and channel.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享: the share panel (one row per channel of ShareInfo.getChannels(), all channels when it names none) and
 * the share of the chosen channel. Wxfriends/Wxmoments go to WeChat (WeixinUtil), CopyURL copies the link,
 * QRCode shows the link as a QR code, Moreshare hands the text to the system's share chooser. One share runs
 * at a time: its state is held in the static fields below until reset().
 */
public class ShareUtil {

    /**
     * Pairs of channel id and panel label; the panel keeps this order whatever order getChannels
     * lists them in.
     */
    static final String[][] CHANNELS = {
            {"Wxfriends", "微信好友"}, {"Wxmoments", "微信朋友圈"}, {"QRCode", "二维码"}, {"CopyURL", "复制链接"}, {"Moreshare", "更多"}};

    public static Activity mActivity;
    public static ShareInfo mShareInfo;
    public static String mSelectedChannel;
    public static Dialog mDialog;
    public static CallbackListener mCallbackListener;
    public static ClickCallbackListener mClickCallbackListener;
    public static final Handler mHandler = new Handler(Looper.getMainLooper());
    /** PNG bytes of the share logo, the WeChat thumbnail. */
    public static byte[] mBitmapThumb;
    public static volatile boolean mIsTimeout;

    /**
     * panel, open and the two-argument showShareDialog all open the panel with no listeners.
     */
    public static void panel(Activity activity, ShareInfo shareInfo) {
        showShareDialog(activity, shareInfo, null, null);
    }

    public static void open(Activity activity, ShareInfo shareInfo) {
        showShareDialog(activity, shareInfo, null, null);
    }

    /**
     * The share of an incentive activity (bizType/bizId name it); shared as any page.
     */
    public static void lottery(Activity activity, ShareInfo shareInfo, String bizType, String bizId) {
        showShareDialog(activity, shareInfo, null, null);
    }

    public static void showShareDialog(Activity activity, ShareInfo shareInfo) {
        showShareDialog(activity, shareInfo, null, null);
    }

    public static void showShareDialog(Activity activity, ShareInfo shareInfo, CallbackListener callbackListener) {
        showShareDialog(activity, shareInfo, callbackListener, null);
    }

    public static void showShareDialog(Activity activity, ShareInfo shareInfo, CallbackListener callbackListener,
                                       ClickCallbackListener clickCallbackListener) {
        if (activity == null || shareInfo == null || activity.isFinishing()) {
            return;
        }
        // An open panel is dismissed first, so only one is showing and mDialog names the current
        // one.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // reset leaves mActivity and mDialog alone; the next lines and the new dialog overwrite
        // them.
        reset();
        mActivity = activity;
        mShareInfo = shareInfo;
        mCallbackListener = callbackListener;
        mClickCallbackListener = clickCallbackListener;
        List<Map<String, String>> channels = new ArrayList<Map<String, String>>();
        for (String[] channel : CHANNELS) {
            // This is a substring test. For example, "Wxfriends|CopyURL" gives the 微信好友 and 复制链接
            // rows. An empty or null string gives all five rows.
            if (TextUtils.isEmpty(shareInfo.getChannels()) || shareInfo.getChannels().contains(channel[0])) {
                Map<String, String> item = new HashMap<String, String>();
                item.put("channel", channel[0]);
                item.put("name", channel[1]);
                channels.add(item);
            }
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new SimpleAdapter(activity, channels, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}));
        // The item listener gets the same row maps, so a clicked position maps back to its channel
        // id.
        listView.setOnItemClickListener(new ShareChannelClickListener(channels, false));
        mDialog = new AlertDialog.Builder(activity).setTitle("分享到").setView(listView).create();
        mDialog.setOnDismissListener(new ShareDismissListener());
        mDialog.show();
    }

    /**
     * The same dialog; the listener hears when it is asked for, once it shows, and when it closes.
     */
    public static void showShareDialog(Activity activity, ShareInfo shareInfo, ShareResultListener resultListener) {
        // Called before any check, so it fires even when the activity is null or finishing and no
        // dialog appears.
        resultListener.onDialogShow();
        showShareDialog(activity, shareInfo, null, null);
        // mActivity == activity shows that this call opened the dialog; on an early return,
        // mDialog and mActivity still belong to an earlier share.
        if (mDialog != null && mDialog.isShowing() && mActivity == activity) {
            resultListener.onDialogShowSuccess();
            // Replaces the dismiss listener set in the four-argument call, so resultListener is
            // handed to the one that hears the close.
            mDialog.setOnDismissListener(new ShareDismissListener(resultListener));
        }
    }

    /**
     * Shares at once, to the first channel of shareInfo.getChannels() (Moreshare when none).
     */
    public static void sendShare(Activity activity, ShareInfo shareInfo, CallbackListener callbackListener) {
        if (activity == null || shareInfo == null) {
            return;
        }
        reset();
        mActivity = activity;
        mShareInfo = shareInfo;
        mCallbackListener = callbackListener;
        String channels = shareInfo.getChannels();
        // For example, "Wxmoments;QRCode" picks "Wxmoments". This takes the first channel in
        // string order, unlike the panel. A string with no separator is used whole, after
        // trimming.
        mSelectedChannel = TextUtils.isEmpty(channels) ? "Moreshare" : channels.split("[,;|]")[0].trim();
        doShare();
    }

    static boolean isValid() {
        return mActivity != null && !mActivity.isFinishing() && mShareInfo != null && mDialog != null;
    }

    /**
     * Dispatches on mSelectedChannel; any value other than the four known ids, null included,
     * takes the system share chooser branch.
     */
    static void doShare() {
        String channel = mSelectedChannel;
        if ("Wxfriends".equals(channel) || "Wxmoments".equals(channel)) {
            final boolean toSession = "Wxfriends".equals(channel);
            // 120 is the size passed for the logo download; the runnable runs once the logo is
            // there or cannot be fetched.
            loadImageShare(120, new Runnable() {
                @Override
                public void run() {
                    Bitmap logo = mShareInfo == null ? null : mShareInfo.getShareLogo();
                    if (logo != null) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect.
                        logo.compress(Bitmap.CompressFormat.PNG, 100, out);
                        mBitmapThumb = out.toByteArray();
                    }
                    // The WeChat send is posted to the main looper, whichever thread runs this
                    // runnable.
                    mHandler.post(toSession ? new ShareToSessionTask() : new ShareToTimelineTask());
                }
            });
        } else if ("CopyURL".equals(channel)) {
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is the title and its content is the URL; the share counts as
            // complete straight away.
            clipboard.setPrimaryClip(ClipData.newPlainText(mShareInfo.getTitle(), mShareInfo.getUrl()));
            ToastUtils.showToastY("已复制到剪贴板");
            shareComplete(mShareInfo.getTransaction());
        } else if ("QRCode".equals(channel)) {
            doShareImage();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, mShareInfo.getTitle());
            // Normal text falls back to the title. With title T, no normal text and URL U, the
            // text becomes "T U"; if both are null, only U is sent.
            String text = TextUtils.isEmpty(mShareInfo.getNormalText()) ? mShareInfo.getTitle() : mShareInfo.getNormalText();
            intent.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + " ") + mShareInfo.getUrl());
            mActivity.startActivity(Intent.createChooser(intent, "分享到"));
            // Reported complete once the chooser is launched, without waiting to learn what the
            // user picked.
            shareComplete(mShareInfo.getTransaction());
        }
    }

    static void doShareImage() {
        // The flag is cleared before the task is posted, so the task starts with mIsTimeout false.
        mIsTimeout = false;
        mHandler.post(new ShowShareImageDialogTask());
    }

    /**
     * Shows the share link as a QR code.
     */
    static void alertDialogImage() {
        // A missing activity, share info or URL takes the same path as an encoding failure below.
        if (mActivity == null || mShareInfo == null || TextUtils.isEmpty(mShareInfo.getUrl())) {
            new ShareQrTimeoutTask().run();
            return;
        }
        int size = 480;
        // RGB_565 has no alpha channel and uses 16 bits a pixel, which is enough for black and
        // white modules.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(mShareInfo.getUrl(), BarcodeFormat.QR_CODE, size, size);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // setPixel is called once per pixel: 480 × 480 = 230,400 calls on this thread.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        } catch (WriterException e) {
            new ShareQrTimeoutTask().run();
            return;
        }
        ImageView imageView = new ImageView(mActivity);
        imageView.setImageBitmap(bitmap);
        // This QR dialog is not kept in mDialog, and the share is reported complete as soon as it
        // shows.
        new AlertDialog.Builder(mActivity).setTitle(mShareInfo.getTitle()).setView(imageView).show();
        shareComplete(mShareInfo.getTransaction());
    }

    /**
     * Downloads the share logo (icon url) scaled to about size pixels into the share info, then runs after;
     * after runs at once when there is no icon url or a logo is there already.
     */
    static void loadImageShare(int size, Runnable after) {
        // after runs at once in three cases: there is no share info, a logo is already set, or
        // there is no icon URL.
        if (mShareInfo == null || mShareInfo.getShareLogo() != null || TextUtils.isEmpty(mShareInfo.getIconUrl())) {
            after.run();
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setUrl(mShareInfo.getIconUrl());
        setting.setPost(false);
        setting.setNotifyUser(false);
        setting.setListener(new ShareLogoDownloadListener(after, new ExceptionReporter(setting), size));
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    public static void shareComplete(String transaction) {
        CallbackListener listener = mCallbackListener;
        String channel = mSelectedChannel;
        // The listener and channel are copied before reset() nulls them, so the callback still
        // receives them.
        reset();
        if (listener != null) {
            listener.onComplete(channel);
        }
    }

    public static void shareCancel(String transaction) {
        CallbackListener listener = mCallbackListener;
        reset();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public static void shareError(String transaction, String message) {
        CallbackListener listener = mCallbackListener;
        reset();
        if (listener != null) {
            listener.onError(message);
        }
    }

    /**
     * Clears the per-share fields but not mActivity or mDialog.
     */
    public static void reset() {
        mShareInfo = null;
        mSelectedChannel = null;
        mCallbackListener = null;
        mClickCallbackListener = null;
        mBitmapThumb = null;
        mIsTimeout = false;
    }

    public interface CallbackListener {
        /**
         * shareComplete passes the channel id here as the result.
         */
        void onComplete(Object result);

        void onError(String message);

        void onCancel();
    }

    public interface ShareResultListener {
        void onDialogShow();

        void onDialogShowSuccess();

        void onDialogDismiss();
    }

    public interface ClickCallbackListener {
        void onClick(String channel);
    }

    /**
     * Share callback handed across processes in a ShareCallbackBinder.
     */
    public interface ShareCallback {
        void onShareResult(String channel, int result);
    }
}
