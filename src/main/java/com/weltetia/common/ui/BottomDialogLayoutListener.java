/*
 * One-shot global-layout listener that, once the bottom dialog has been measured, caps its parent
 * layout's height. It uses heightPercent7 when the title layout is GONE and heightPercent6
 * otherwise.
 */
package com.weltetia.common.ui;

import android.view.View;
import android.view.ViewTreeObserver;

final class BottomDialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final JDBottomDialog dialog;
	
	BottomDialogLayoutListener(JDBottomDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public final void onGlobalLayout() {
        // 移除此监听器
		dialog.mParentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // 获取底部布局高度，如果超过指定高度，则设定为指定高度
        int layoutHeight = dialog.mParentLayout.getHeight();
        // The limit depends on whether the title takes up space: only the GONE state switches to
        // the other value.
        int contentMaxHeight = dialog.heightPercent6;
        if (dialog.mTitleLayout.getVisibility() == View.GONE) {
            contentMaxHeight = dialog.heightPercent7;
        }
        if (layoutHeight > contentMaxHeight) {
        	// Only an oversized layout is changed; requestLayout makes the new height take effect
        	// in another layout pass.
        	dialog.mParentLayout.getLayoutParams().height = contentMaxHeight;
        	dialog.mParentLayout.requestLayout();
        }
    }
}
