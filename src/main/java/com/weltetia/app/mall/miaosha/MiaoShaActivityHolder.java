/*
 * Carries a single package-visible BaseActivity reference and nothing else.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.BaseActivity;

public final class MiaoShaActivityHolder {
    BaseActivity activity;
}
