/*
 * Base screen for the MVP layer: onCreate sets the layout and builds the presenter and navigator,
 * onEvent hands events to the presenter, and onDestroy detaches the screen from the presenter
 * before the base teardown. Nothing here attaches the screen, so a presenter stays unbound until a
 * subclass calls attachUI.
 */
package com.weltetia.cleanmvp.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * MVP 的页面：onCreate 时设置 createLayout() 给的布局（并以 ButterKnife 绑定其 @Bind 视图），并创建自己的 Presenter 和 Navigator；
 * onDestroy 时从 Presenter 解绑。Subclasses attach themselves after super.onCreate.
 */
public abstract class MvpBaseActivity<P extends BasePresenter, N extends BaseNavigator> extends BaseActivity implements IBaseUI {
    private P mPresenter;
    protected N navigator;

    protected abstract int createLayout();

    protected abstract P createPresenter();

    protected abstract N createNavigator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = createLayout();
        // A layout id of 0 skips both setContentView and the view binding, for screens that build
        // their views another way; binding has to come after the content view is set.
        if (layout != 0) {
            setContentView(layout);
            ButterKnife.bind(this);
        }
        // Created after super.onCreate, so the base page setup is already done, and a subclass can
        // attach right after its call to super.
        mPresenter = createPresenter();
        navigator = createNavigator();
    }

    public P getPresenter() {
        return mPresenter;
    }

    public N getNavigator() {
        return navigator;
    }

    /**
     * An event for this page goes to its presenter.
     */
    public void onEvent(BaseEvent event) {
        if (mPresenter != null) {
            mPresenter.onEvent(event);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.shortToast(this, message);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachUI(this);
        }
        super.onDestroy();
    }
}
