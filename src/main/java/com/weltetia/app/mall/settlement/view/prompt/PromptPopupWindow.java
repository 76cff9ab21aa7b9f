/*
 * Subclasses PopupWindow without adding or overriding any members.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.widget.PopupWindow;

public class PromptPopupWindow extends PopupWindow {
}
