package com.weltetia.common.ui;

import android.support.v4.app.DialogFragment;

/**
 * 对话框fragment 基类
 */
public class BaseDialogFragment extends DialogFragment {
}
