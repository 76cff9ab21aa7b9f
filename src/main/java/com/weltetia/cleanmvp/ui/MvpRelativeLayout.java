/*
 * Abstract RelativeLayout that serves as an MVP UI. It binds itself to its presenter while it sits
 * in a window and unbinds when it leaves. The presenter is made on the first getPresenter() or
 * supplied through setPresenter.
 */
package com.weltetia.cleanmvp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * MVP 的控件：Presenter 在第一次使用时创建；控件在窗口上时绑定，离开窗口时解绑。
 */
public abstract class MvpRelativeLayout<P extends BasePresenter> extends RelativeLayout implements IBaseUI {
    private P mPresenter;

    public MvpRelativeLayout(Context context) {
        super(context);
    }

    public MvpRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return mPresenter;
    }

    /**
     * Replaces the held presenter without detaching the old one. Attach and detach use whichever
     * presenter is held at that moment, so set it before the view reaches a window.
     */
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getPresenter() != null) {
            getPresenter().attachUI(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reads the field rather than getPresenter(), so leaving a window never creates a
        // presenter.
        if (mPresenter != null) {
            mPresenter.detachUI(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.shortToast(getContext(), message);
    }
}
