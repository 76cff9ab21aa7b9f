package com.weltetia.app.mall.faxianV2.mvp.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * The article page's navigator; its jumps go through JumpUtil and the page's listeners.
 */
public class ArticleNavigator extends BaseNavigator {
}
