/*
 * On each scroll change, reads the popup's view through the reflected field and calls the wrapped
 * listener only while that view is non-null.
 */
package com.weltetia.app.mall.utils;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

/**
 * Forwards scroll changes to the delegate only while the popup's view field is set.
 */
final class PopupScrollListener implements ViewTreeObserver.OnScrollChangedListener{
	final Field popupViewField;
	final PopupWindow popupWindow;
	final ViewTreeObserver.OnScrollChangedListener delegate;
	PopupScrollListener(Field popupViewField, PopupWindow popupWindow, ViewTreeObserver.OnScrollChangedListener delegate) {
		 this.popupViewField = popupViewField;
		 this.popupWindow  = popupWindow;
		 this.delegate  = delegate;
	}
	 public void onScrollChanged() {
		// A reflection failure, such as an inaccessible field or a value that is not a View, is
		// printed and that scroll change is skipped.
		try {
			View view = (View) popupViewField.get(popupWindow);
			if(null != view) {
				delegate.onScrollChanged();
			}
		} catch (Exception e) {
			 e.printStackTrace();
		}
		 
	}
}
