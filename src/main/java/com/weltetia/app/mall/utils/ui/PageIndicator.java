package com.weltetia.app.mall.utils.ui;

import android.support.v4.view.ViewPager;

/**
 * An indicator that follows a ViewPager: it takes the pager's page changes.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
