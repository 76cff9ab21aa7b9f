/*
 * A popup with a single copy button, shown beside a pressed view. The constructor sizes and
 * configures the window, and showAtAnchor records the anchor and toggles the popup.
 * CopyClickListener later reads anchorView and context from here and copies the anchor's text
 * through copyToClipboard.
 */
package com.weltetia.app.mall.settlement;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 长按 点击 复制的 PopupWindow
 */
public class CopyPopupWindow extends PopupWindow {

    private static final String TAG = CopyPopupWindow.class.getSimpleName();

    /**
     * Read by CopyClickListener for event logging.
     */
    Context context;//上下文
    /**
     * Set by showAtAnchor; CopyClickListener copies from it.
     */
    View anchorView;//锚点

    /**
     * height 弹窗依据的高度
     */
    private int height;

    public CopyPopupWindow(final Activity context, int height) {
        this.context = context;
        this.height = height;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_layout, null);
        int screenWidth = DPIUtil.getWidth();
        // Half the screen width plus 50 px, e.g. 1080 gives 590.
        int popupWidth = screenWidth / 2 + 50;

        Button copyButton = (Button) view.findViewById(R.id.copy);
        this.setContentView(view);
        this.setWidth(popupWidth);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(cd);

        copyButton.setOnClickListener(new CopyClickListener(this, context));

    }

    public void showAtAnchor(View anchor) {
        anchorView = anchor;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        if (Log.D) {
            Log.d(TAG, "location 0-->> " + location[0]);
            Log.d(TAG, "location 1-->> " + location[1]);
        }
        int xoffInPixels = location[0];
        // With the anchor at (100, 800), anchor width 200 and height 120, the popup goes to x 100
        // + 100 = 200 and y 800 − 60 = 740.
        int yoffInPixels = location[1] - height / 2;
        if(Log.D){
            Log.d(TAG, "xoffInPixels 0-->> "+xoffInPixels);
            Log.d(TAG, "yoffInPixels 1-->> "+yoffInPixels);
        }

        if (!this.isShowing()) {
            // The popup's left edge is the anchor's horizontal centre. Its top is the anchor's
            // screen y less half the given height.
            this.showAtLocation(anchor, Gravity.NO_GRAVITY, xoffInPixels +  anchor
                    .getWidth() / 2, yoffInPixels);
        } else {
            // A second call while the popup is showing dismisses it instead, so the method acts as
            // a toggle.
            dismiss();
        }
    }

    @SuppressWarnings("deprecation")
    public void copyToClipboard(String copyText, Context context) {
        ClipboardManager clip = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed first; the older android.text ClipboardManager is used, hence the
        // deprecation suppression.
        clip.setText(copyText.trim()); // 复制到黏贴板
    }

}
