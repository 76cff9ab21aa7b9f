/*
 * Shows an address layout in a dialog that spans the screen width and is pinned to the bottom
 * edge. The constructor inflates the content view once, and callers fill it through getView before
 * calling show. Each call to show builds a new Dialog, moves the same content view into it, sizes
 * and positions the window, and applies an animation if one was set. dismiss closes only the
 * dialog created by the most recent show.
 */
package com.weltetia.app.mall.settlement;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.weltetia.app.mall.R;

public final class AddressBottomDialog {
	private Context context;

	private View contentView;

	private Dialog dialog;

	private boolean atTop = false;

	private int theme = R.style.BottomViewTheme_Defalut;

	private int animationStyle;
	
	public AddressBottomDialog(Context context, int dialogEntranceAnim,
			int dialogExitAnim) {
		this.context = context;
		// The view is inflated once and reused by every show call, so anything written into it
		// stays between showings.
		contentView = View.inflate(context, R.layout.address_bottom_view, null);
	}

	public final void show(boolean outSideCancel) {
		// A theme value of 0 falls back to the platform's default dialog theme.
		if (theme == 0) {
			dialog = new Dialog(context);
		} else {
			dialog = new Dialog(context, theme);
		}

		dialog.setCanceledOnTouchOutside(outSideCancel);
		// Android requires requestFeature before setContentView and throws if the order is
		// reversed.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		// A view may have only one parent, so it is detached from the previous dialog's window
		// before being added again.
		if (contentView.getParent() instanceof ViewGroup) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		Display d = window.getWindowManager().getDefaultDisplay(); 
		WindowManager.LayoutParams p = window.getAttributes(); 
		// Makes the window as wide as the default display.
		p.width = d.getWidth();

		if (atTop) {
			p.gravity = Gravity.TOP;
		} else {
			p.gravity = Gravity.BOTTOM;
			
		}

		// When the style is 0, the window keeps whatever animation the theme supplies.
		if (animationStyle != 0) {
			window.setWindowAnimations(animationStyle);
		}
		window.setAttributes(p);
		dialog.show();
	}

	public final void setAnimationStyle(int animationStyle) {
		this.animationStyle = animationStyle;
	}

	public final View getView() {
		return contentView;
	}
	
	public final void dismiss() {
		// Calling this before any show does nothing.
		if (null != dialog) {
			dialog.dismiss();
		}
	}
}
