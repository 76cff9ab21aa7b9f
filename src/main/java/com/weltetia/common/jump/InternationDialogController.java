/*
 * Shows a single reusable confirm dialog with "取消" and "切换" buttons, once the previous dialog is
 * closed and the hosting BaseActivity is running. The dialog and its message and listeners
 * (mMainDialog, mMsg, mLeftButtonClickListener, mRightButtonClickListener) come from the
 * DialogController base class.
 */
package com.weltetia.common.jump;

import android.content.Context;
import android.view.View;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.DialogController;

public class InternationDialogController extends DialogController {
    private static final String TAG = "InternationDialogController";

    public InternationDialogController(Context activity) {
        super(activity);
    }

    @Override
    protected void tryShowMainDialog() {
        // 弹出窗口前, 将上一次的弹窗关起来
        safelyDismissDialog(mMainDialog);

        // 必须是正常状态的BaseActivity, 否则不能展示弹窗
        if (checkBaseActivityIsRunning()) {
            if (null == mMainDialog) {
                // The dialog is created only once and reused on later calls, which is why the
                // message and listeners are set again below on every show.
                mMainDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(mActivity, mMsg, "取消", "切换");
                mMainDialog.setCanceledOnTouchOutside(false);
                // Back presses and outside touches can't close it, so only the two buttons do.
                mMainDialog.setCancelable(false);
            }

            // When a listener is null, that button keeps whatever listener an earlier call
            // attached to the reused dialog.
            if (null != mRightButtonClickListener) {
                mMainDialog.setOnRightButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRightButtonClickListener.onClick(v);
                        // Each wrapped handler runs the caller's callback first and then closes
                        // the dialog.
                        safelyDismissDialog(mMainDialog);
                    }
                });
            }

            if (null != mLeftButtonClickListener) {
                mMainDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLeftButtonClickListener.onClick(v);
                        safelyDismissDialog(mMainDialog);
                    }
                });
            }

            // The message is set on every call so that a reused dialog shows the current mMsg and
            // not the one it was created with.
            mMainDialog.setMessage(mMsg);
            safelyShowDialog(mMainDialog);
        }
    }
}
