/*
 * A "删除" text button for a comment. Each constructor styles it and registers it as its own click
 * listener. initData() stores the target comment. A click, debounced to one per 500 ms, notifies
 * the DeleteListener and then shows a confirmation dialog. The dialog is built once and reused,
 * and its buttons are wired to cancel and confirm listener objects. checkLoginAndDelete() wraps
 * the deletion in a runnable and hands it to LoginUser's executeLoginRunnable together with the
 * host activity.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 评论删除按钮
 */
public class CommentDeleteView extends TextView implements View.OnClickListener {
    /**
     * Set by initData(). It is replaced on each bind of a recycled row.
     */
    CommentEntity mEntity;

    DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * The time of the last accepted click in milliseconds. It starts at 0, so the first click is
     * always accepted.
     */
    private long lastClickTime;

    JDDialog deleteDialog;

    public CommentDeleteView(Context context) {
        super(context);
        initView();
    }

    public CommentDeleteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentDeleteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.setPadding(DPIUtil.dip2px(5), DPIUtil.dip2px(5), DPIUtil.dip2px(5), DPIUtil.dip2px(5));
        this.setGravity(Gravity.CENTER);
        this.setText("删除");
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        this.setTextColor(Color.parseColor("#86888a"));
        this.setOnClickListener(this);
    }

    public void initData(CommentEntity model) {
        mEntity = model;
    }

    @Override
    public void onClick(View v) {
        // For example, a click at 1000 ms is accepted and stored. A click at 1300 ms is dropped
        // because only 300 ms passed. A click at 1500 ms is accepted again.
        if (System.currentTimeMillis() - lastClickTime >= 500) {
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }
        if (deleteListener != null) {
            // The listener is told about every accepted click, before the dialog appears and
            // regardless of whether the user confirms.
            deleteListener.onClick(v);
        }
        showDeleteDialog();
    }

    /**
     * 登录后执行删除评论
     */
    final void checkLoginAndDelete(BaseActivity mHostActivity, CommentEntity mEntity, DeleteListener listener) {
        // The runnable receives this view, the entity, the activity and the listener. It is passed
        // to the login helper with the given activity and a fixed request code.
        Runnable runnable = new DeleteCommentRunnable(this, mEntity, mHostActivity, listener);
        LoginUser.getInstance().executeLoginRunnable(mHostActivity, runnable, 802);
    }

    private void showDeleteDialog() {
        // The dialog is created on the first click and kept, so its texts and button listeners are
        // set only once per view.
        if (deleteDialog == null) {
            deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(),
                    "确定删除此评论", "取消", "确定");
            deleteDialog.setCanceledOnTouchOutside(true);
            deleteDialog.setCancelable(true);
            deleteDialog.setOnLeftButtonClickListener(new DeleteCancelListener(this));
            deleteDialog.setOnRightButtonClickListener(new DeleteConfirmListener(this));
        }
        // The dialog is shown only when the context is a BaseActivity that is not finishing.
        // Otherwise the dialog may be created but is never displayed.
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            deleteDialog.show();
        }
    }

    final BaseActivity getHostActivity() {
        // Returns null when the context is not a BaseActivity. A wrapper context around an
        // activity is not unwrapped, so it also yields null.
        return getContext() instanceof BaseActivity ? (BaseActivity) getContext() : null;
    }

    public interface DeleteListener {
        void onClick(View v);

        void onDeleteSuccess(CommentEntity entity);
    }
}
