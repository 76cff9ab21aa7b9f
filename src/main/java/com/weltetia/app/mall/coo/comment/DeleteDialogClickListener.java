/*
 * Delete button of the image viewer: builds a confirmation dialog whose prompt depends on whether
 * the current image has comment text. It stores the dialog on the activity so the confirm and
 * cancel listeners can dismiss it, then shows it.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialogFactory;

final class DeleteDialogClickListener implements View.OnClickListener
{
    final CooImageActivity activity;

    DeleteDialogClickListener(CooImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Object str;

        // Any non-empty comment at mPosition selects the with-text prompt; a null or empty comment
        // selects the plain one.
        if (TextUtils.isEmpty((CharSequence)this.activity.comments.get(this.activity.mPosition))) {
            str = this.activity.getString(R.string.coo_dialog_delete);
        }
        else {
            str = this.activity.getString(R.string.coo_dialog_delete_withtext);
        }

        this.activity.dialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this.activity, (String)str, "", "取消", "确定");
        this.activity.dialog.setCanceledOnTouchOutside(true);

        // negButton carries the delete action and posButton carries the dismiss action.
        this.activity.dialog.negButton.setOnClickListener(new DeleteConfirmClickListener(this));

        this.activity.dialog.posButton.setOnClickListener(new DeleteCancelClickListener(this));

        this.activity.dialog.show();
    }
}
