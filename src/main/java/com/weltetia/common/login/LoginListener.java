package com.weltetia.common.login;

/**
 * 标记随登录状态刷新的页面（旧版首页）：它们在 onResume 里自己查 LoginUserBase.hasLogin()
 */
public interface LoginListener {
}
