/*
 * Runs after the login step. With accept false or no activity it does nothing; otherwise it shows
 * loading dialog state 1 and reloads the news with mode 2.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

/**
 * 接受了自定义页签引导并已登录：按登录用户重新取页签（结果为 customTabSucceed / customTabFailed），
 * 其间显示保存中
 */
class LoginCallback implements Runnable {
    final ExpressNewsFragment fragment;
    final boolean accept;

    LoginCallback(ExpressNewsFragment fragment, boolean accept) {
        this.fragment = fragment;
        this.accept = accept;
    }

    @Override
    public void run() {
        if (accept && fragment.thisActivity != null) {
            fragment.showLoadingDialog(1);
            fragment.getPresenter().loadNews(fragment.thisActivity, fragment.getObservable(), null, 2);
        }
    }
}
