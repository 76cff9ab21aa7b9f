package com.weltetia.cleanmvp.ui;

import android.os.Bundle;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;

/**
 * MVP 的 Fragment：创建时（或第一次使用时）得到自己的 Presenter 和 Navigator，销毁时从 Presenter 解绑。
 * Subclasses attach themselves (getPresenter().attachUI(this)) once their views exist; one with its own
 * onEvent* method hears the EventBus while it lives.
 */
public abstract class MvpBaseFragment<P extends BasePresenter, N extends BaseNavigator> extends BaseFragment implements IBaseUI {
    private P mPresenter;
    private N mNavigator;

    protected abstract P createPresenter();

    protected abstract N createNavigator();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter();
        mNavigator = createNavigator();
        for (Method method : getClass().getMethods()) {
            if (method.getName().startsWith("onEvent") && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    public P getPresenter() {
        // Created on first use: a page may be paused or resumed by hand before it is created.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return mPresenter;
    }

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public N getNavigator() {
        return mNavigator;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.shortToast(message);
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachUI(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
