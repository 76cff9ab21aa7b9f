/*
 * Checks runtime permissions through the application context and, when asked, posts a request to
 * the activity's UI thread. Explanation dialogs name permissions by localized title, and titles
 * already shown this run are remembered so they are not shown again. Callbacks are stored under a
 * cycling request code and taken back out in onRequestPermissionsResult, which reports granted,
 * denied or canceled and sends permanently denied permissions to a settings dialog. The
 * necessary-permission flag is recomputed whenever that result arrives.
 */
package com.weltetia.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.common.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限：检查、按需弹出说明对话框并申请、把系统回调转给调用方
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    public static final String KEY_MODULE = "permission_module";
    public static final String KEY_CLASS = "permission_class";
    public static final String KEY_METHOD = "permission_method";

    /** 应用运行必需的权限 */
    private static final String[] NECESSARY_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 本次运行已弹过说明的权限（标题） */
    public static final List<String> popupedPermissions = new ArrayList<String>();

    /** 必需权限是否都已获得 */
    public static boolean hasHandleNecessaryPermissions = false;

    /**
     * Maps a request code to its pending callback; each entry is removed when the result for that
     * code arrives.
     */
    private static final SparseArray<PermissionResultCallBack> callBacks = new SparseArray<PermissionResultCallBack>();
    private static final SparseArray<String> moduleNames = new SparseArray<String>();
    /**
     * The last code handed out by getRequestCode, always in 1..200 after the first call.
     */
    private static int requestCode = 0;

    /**
     * 申请结果回调，只需覆盖关心的情况
     */
    public interface PermissionResultCallBack {
        default void onGranted() {
            if (Log.D) {
                Log.d(TAG, "onGranted");
            }
        }

        default void onDenied() {
            if (Log.D) {
                Log.d(TAG, "onDenied");
            }
        }

        default void onCanceled() {
            if (Log.D) {
                Log.d(TAG, "onCanceled");
            }
        }

        default void onIgnored() {
            if (Log.D) {
                Log.d(TAG, "onIgnored");
            }
        }

        default void onOpenSetting() {
            if (Log.D) {
                Log.d(TAG, "onOpenSetting");
            }
        }
    }

    /**
     * 申请来源（模块、类、方法），用于埋点
     */
    public static Bundle generateBundle(String module, String className, String method) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MODULE, module);
        bundle.putString(KEY_CLASS, className);
        bundle.putString(KEY_METHOD, method);
        return bundle;
    }

    private static Context context() {
        return JdSdk.getInstance().getApplication();
    }

    private static boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String moduleName(Bundle bundle) {
        return bundle == null ? "" : bundle.getString(KEY_MODULE, "");
    }

    /**
     * 都已授权返回 true；否则 request 为 true 时弹说明并申请，结果经 callBack 返回
     */
    public static boolean hasGrantedPermissions(Activity activity, Bundle bundle, String[] permissions, boolean request, PermissionResultCallBack callBack) {
        // The loop stops at the first missing permission; an empty array leaves all true.
        boolean all = true;
        for (String permission : permissions) {
            if (!granted(permission)) {
                all = false;
                break;
            }
        }
        // When a request is posted the method still returns false at once, and the outcome arrives
        // later through callBack.
        if (!all && request && activity != null) {
            // The weak reference keeps a pending request from holding a finished activity in
            // memory.
            activity.runOnUiThread(new PermissionRequestRunnable(permissions, new WeakReference(activity), moduleName(bundle), callBack));
        }
        return all;
    }

    public static boolean hasPermission(Activity activity, Bundle bundle, String permission, PermissionResultCallBack callBack) {
        return hasGrantedPermissions(activity, bundle, new String[]{permission}, true, callBack);
    }

    /**
     * The bundle is ignored here; only the grant state is checked.
     */
    public static boolean hasGrantedPhoneState(Bundle bundle) {
        return granted(Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasGrantedContacts(Bundle bundle) {
        return granted(Manifest.permission.READ_CONTACTS);
    }

    public static boolean hasGrantedLocation(Bundle bundle) {
        // Either precision is enough, so a coarse-only grant returns true.
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasGrantedContacts(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        return hasPermission(activity, bundle, Manifest.permission.READ_CONTACTS, callBack);
    }

    public static boolean hasGrantedLocation(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        // The request is made only when neither location permission is held, and then both are
        // asked for together.
        return hasGrantedLocation(bundle) || hasGrantedPermissions(activity, bundle, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, true, callBack);
    }

    public static boolean hasGrantedRecordAudio(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        return hasPermission(activity, bundle, Manifest.permission.RECORD_AUDIO, callBack);
    }

    public static boolean hasGrantedExternalStorage(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        return hasPermission(activity, bundle, Manifest.permission.WRITE_EXTERNAL_STORAGE, callBack);
    }

    public static boolean hasGrantedCamera(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        return hasPermission(activity, bundle, Manifest.permission.CAMERA, callBack);
    }

    /**
     * 检查必需权限，结果记入 hasHandleNecessaryPermissions
     */
    public static boolean hasNecessaryPermissions() {
        boolean all = true;
        for (String permission : NECESSARY_PERMISSIONS) {
            // &= checks every entry without stopping early, and the flag ends true only if all are
            // granted.
            all &= granted(permission);
        }
        hasHandleNecessaryPermissions = all;
        return all;
    }

    public static void requestNecessaryPermissions(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        // When everything is already granted the callback fires synchronously and no dialog or
        // request is made.
        if (hasNecessaryPermissions()) {
            if (callBack != null) {
                callBack.onGranted();
            }
            return;
        }
        hasGrantedPermissions(activity, bundle, NECESSARY_PERMISSIONS, true, callBack);
    }

    public static boolean isNecessaryPermissions(List<String> permissions) {
        // The size check together with containsAll means exactly the necessary set in any order;
        // [PHONE_STATE, PHONE_STATE] fails because storage is missing.
        return permissions.size() == NECESSARY_PERMISSIONS.length && permissions.containsAll(Arrays.asList(NECESSARY_PERMISSIONS));
    }

    /**
     * 只含必需权限中的一部分
     */
    public static boolean isPartOfNecessaryPermissions(List<String> permissions) {
        // A non-empty subset, the full set included, counts; an empty list returns false.
        return !permissions.isEmpty() && Arrays.asList(NECESSARY_PERMISSIONS).containsAll(permissions);
    }

    public static String getPermissionTitle(String permission) {
        int res;
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            res = R.string.permission_phone_state;
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            res = R.string.permission_storage;
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            res = R.string.permission_camera;
        } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
            res = R.string.permission_contacts;
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            res = R.string.permission_location;
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            res = R.string.permission_record_audio;
        } else if (Manifest.permission.READ_SMS.equals(permission) || Manifest.permission.SEND_SMS.equals(permission)) {
            res = R.string.permission_sms;
        } else {
            // Unknown permissions fall back to the raw permission string as their title.
            return permission;
        }
        return context().getString(res);
    }

    public static List<String> getTitleList(List<String> permissions) {
        List<String> titles = new ArrayList<String>();
        for (String permission : permissions) {
            String title = getPermissionTitle(permission);
            // Duplicates are dropped while first-seen order is kept, so fine and coarse location
            // together give one title.
            if (!titles.contains(title)) {
                titles.add(title);
            }
        }
        return titles;
    }

    /**
     * 权限标题用顿号连接，如“电话、存储”
     */
    public static String generatePermissionMsgs(List<String> permissions) {
        StringBuilder builder = new StringBuilder();
        for (String title : getTitleList(permissions)) {
            // The separator goes only between titles; an empty list yields "".
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(title);
        }
        return builder.toString();
    }

    /**
     * Titles are recorded rather than permission names, and handleHasNotNecessaryPermissions
     * checks against them the same way.
     */
    public static void addToPopupedPermissions(List<String> permissions) {
        for (String title : getTitleList(permissions)) {
            if (!popupedPermissions.contains(title)) {
                popupedPermissions.add(title);
            }
        }
    }

    public static void printPopup() {
        if (Log.D) {
            Log.d(TAG, "popupedPermissions:" + popupedPermissions);
        }
    }

    public static synchronized int getRequestCode() {
        // Codes cycle 1, 2, …, 200, 1: from 200, 200 % 200 + 1 = 1. Zero is never returned, and
        // synchronization keeps concurrent callers from getting the same code.
        requestCode = requestCode % 200 + 1;
        return requestCode;
    }

    public static void registCallBack(int code, PermissionResultCallBack callBack) {
        callBacks.put(code, callBack);
    }

    public static void registModuleName(String moduleName, int code) {
        moduleNames.put(code, moduleName);
    }

    /**
     * 申请埋点
     */
    public static void record(String moduleName, String[] permissions) {
        // The event label joins module and permissions, e.g. "pay_[android.permission.CAMERA]".
        JDMtaUtils.sendCommonData(context(), "Permission_Request", moduleName + "_" + Arrays.toString(permissions));
    }

    /**
     * 必需权限的说明对话框：取消或去授权
     */
    public static void handleNecessaryPermissionDialog(String moduleName, WeakReference actRef, String msgs, List<String> permissionsNeeded, PermissionResultCallBack callBack) {
        Activity activity = (Activity) actRef.get();
        // If the activity is gone or finishing, no dialog is shown and callBack is not invoked.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity,
                activity.getString(R.string.permission_dialog_msg_app_necessary_grant, msgs),
                activity.getString(R.string.permission_dialog_btn_cancel), activity.getString(R.string.permission_dialog_btn_grant));
        // Back press and outside taps cannot dismiss it, so the user must pick one of the two
        // buttons; the function dialog below stays cancelable.
        dialog.setCancelable(false);
        dialog.setOnLeftButtonClickListener(new PermissionCancelClickListener(permissionsNeeded, dialog, msgs, callBack));
        // The request listener receives the weak reference rather than the activity, so it can
        // tell whether the activity is still alive when clicked.
        dialog.setOnRightButtonClickListener(new PermissionRequestClickListener(dialog, permissionsNeeded, moduleName, callBack, actRef));
        dialog.show();
    }

    /**
     * 功能所需权限的说明对话框
     */
    public static void handleFunctionPermissionDialog(String moduleName, WeakReference actRef, String msgs, List<String> permissionsNeeded, PermissionResultCallBack callBack) {
        Activity activity = (Activity) actRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity,
                activity.getString(R.string.permission_dialog_msg_function_necessary_grant, msgs),
                activity.getString(R.string.permission_dialog_btn_cancel), activity.getString(R.string.permission_dialog_btn_grant));
        dialog.setOnLeftButtonClickListener(new PermissionCancelClickListener(permissionsNeeded, dialog, msgs, callBack));
        // This dialog uses the request-code listener variant, unlike the necessary dialog's
        // PermissionRequestClickListener.
        dialog.setOnRightButtonClickListener(new PermissionRequestWithCodeClickListener(dialog, callBack, moduleName, permissionsNeeded, actRef));
        dialog.show();
    }

    /**
     * 必需权限未获得时，先申请必需权限
     */
    public static void handleHasNotNecessaryPermissions(Activity activity, String moduleName, PermissionResultCallBack callBack) {
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<String>();
        for (String permission : NECESSARY_PERMISSIONS) {
            // A permission is skipped if it is granted or if its title was already shown in an
            // explanation this run.
            if (!granted(permission) && !popupedPermissions.contains(getPermissionTitle(permission))) {
                missing.add(permission);
            }
        }
        // When nothing is left to explain, the caller gets onIgnored instead of a dialog.
        if (missing.isEmpty()) {
            if (callBack != null) {
                callBack.onIgnored();
            }
            return;
        }
        // Only the missing ones are asked for: a request of both would pass them again to
        // PermissionRequestRunnable, which sends one necessary permission back here.
        handleNecessaryPermissionDialog(moduleName, new WeakReference(activity), generatePermissionMsgs(missing), missing, callBack);
        // Titles are recorded after the dialog call, so a later call in the same run skips these
        // permissions.
        addToPopupedPermissions(missing);
    }

    /**
     * 被拒绝且不再询问时，引导去设置页
     */
    static void showSettingDialog(Activity activity, List<String> permissions, PermissionResultCallBack callBack) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String msgs = generatePermissionMsgs(permissions);
        // The app-necessary wording is used when every listed permission belongs to the necessary
        // set; otherwise the function wording is used.
        boolean necessary = isPartOfNecessaryPermissions(permissions);
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity,
                activity.getString(necessary ? R.string.permission_dialog_msg_app_necessary_setting : R.string.permission_dialog_msg_function_necessary_setting, msgs),
                activity.getString(R.string.permission_dialog_btn_cancel), activity.getString(R.string.permission_dialog_btn_open));
        // This cancel listener differs from the one used by the explanation dialogs, although both
        // receive the same list, message and callback.
        dialog.setOnLeftButtonClickListener(new PermissionCancelLoggedClickListener(permissions, dialog, msgs, callBack));
        dialog.setOnRightButtonClickListener(new PermissionSettingsClickListener(permissions, dialog, callBack));
        dialog.show();
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void goToAppSetting(PermissionResultCallBack callBack) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context().getPackageName(), null));
        // The activity is started from the application context rather than an activity, so it
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
        if (callBack != null) {
            // onOpenSetting fires right after the settings screen is launched, before any change
            // the user may make there.
            callBack.onOpenSetting();
        }
    }

    /**
     * 系统申请结果：全部通过回调 onGranted，否则 onDenied；被永久拒绝的再引导去设置
     */
    public static void onRequestPermissionsResult(Activity activity, int code, String[] permissions, int[] grantResults) {
        // The entry is taken and removed before anything else, so each code's callback fires at
        // most once and its slot is free when the counter wraps around.
        PermissionResultCallBack callBack = callBacks.get(code);
        callBacks.remove(code);
        moduleNames.remove(code);
        // Android delivers empty arrays when a request is interrupted, which is reported as a
        // cancel.
        if (permissions.length == 0 || grantResults.length == 0) {
            if (callBack != null) {
                callBack.onCanceled();
            }
            return;
        }
        List<String> denied = new ArrayList<String>();
        List<String> deniedForever = new ArrayList<String>();
        // The loop is bounded by both lengths, so mismatched arrays cannot overrun.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // A denial with no rationale to show marks a permanent refusal; with a null
                // activity nothing is classed as permanent.
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    deniedForever.add(permissions[i]);
                }
            }
        }
        // The necessary-permission flag is refreshed whatever the outcome.
        hasNecessaryPermissions();
        // For example, [CAMERA, RECORD_AUDIO] with [GRANTED, DENIED] leaves denied =
        // [RECORD_AUDIO], so this branch is skipped and onDenied runs.
        if (denied.isEmpty()) {
            if (callBack != null) {
                callBack.onGranted();
            }
            return;
        }
        // The settings dialog is shown and onDenied is still delivered, so the caller hears of the
        // denial even if the user then opens settings.
        if (!deniedForever.isEmpty()) {
            showSettingDialog(activity, deniedForever, callBack);
        }
        if (callBack != null) {
            callBack.onDenied();
        }
    }

    /**
     * 应用专属的外部存储目录
     */
    public static File getExternalFilesDir(String type) {
        return context().getExternalFilesDir(type);
    }
}
