/*
 * One-method hook that lets a caller adjust a row view while it is bound.
 */
package com.weltetia.app.mall.category.adapter;

import android.view.View;

public interface ViewCallback {
	void onBindView(View view);
}
