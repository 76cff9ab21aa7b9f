package com.weltetia.common.login;

/**
 * 登录成功回调；参数为发起登录时携带的标记
 */
public interface ILogin {

    void onSuccess(String tag);
}
