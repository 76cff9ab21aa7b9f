/*
 * Keeps one process-wide ILoginUserTemp inside a lazily created singleton. setLoginUser must run,
 * typically at application init, before any getLoginUser call, or the getter throws
 * NullPointerException.
 */
package com.weltetia.jdsdk.login;

/**
 * 1、公共模块中获取ILoginUser，先调setLoginUser()，再调getLoginUser()。<br/>
 * 2、setLoginUser()保存全局的loginUser。<br/>
 */
public class LoginUserHelper {
    private static LoginUserHelper loginUserHelper;
    private ILoginUserTemp loginUser;

    private LoginUserHelper() {
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized LoginUserHelper getInstance() {
        if (loginUserHelper == null) {
            loginUserHelper = new LoginUserHelper();
        }
        return loginUserHelper;
    }

    /**
     * Each call replaces the previous user. Passing null makes later getLoginUser calls throw.
     */
    public void setLoginUser(ILoginUserTemp loginUser) {
        this.loginUser = loginUser;
    }

    public ILoginUserTemp getLoginUser() {
        if (loginUser == null) {
            throw new NullPointerException("loginUser is null, should call setLoginUser() when application init");
        }
        return loginUser;
    }
}
