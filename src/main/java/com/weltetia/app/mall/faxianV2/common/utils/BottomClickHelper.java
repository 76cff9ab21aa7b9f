/*
 * Acts as a click listener that builds a fresh dialog on every click, with one row for mainTabIds
 * and one for subTabIds. Each option's tag holds its code so the shared listener can tell them
 * apart. getDialog returns the most recently built dialog.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The article's more button: a dialog with a row of options per list (share 0, back to the column
 * 1, report 2), each option tagged with its number for the page's listener.
 */
public class BottomClickHelper implements View.OnClickListener {
    /**
     * Indexed by option code, so codes must be 0, 1 or 2.
     */
    private static final String[] LABELS = {"分享", "返回专栏", "举报"};
    private final Activity activity;
    private final List<Integer> mainTabIds;
    private final List<Integer> subTabIds;
    private final View.OnClickListener listener;
    private Dialog dialog;

    public BottomClickHelper(Activity activity, View anchor, List<Integer> mainTabIds, List<Integer> subTabIds,
                             View.OnClickListener listener) {
        this.activity = activity;
        this.mainTabIds = mainTabIds;
        this.subTabIds = subTabIds;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // The main row comes first, then the sub row; an empty list still adds an empty row.
        for (List<Integer> ids : new List[]{mainTabIds, subTabIds}) {
            LinearLayout row = new LinearLayout(activity);
            for (Integer id : ids) {
                TextView option = new TextView(activity);
                option.setText(LABELS[id]);
                option.setPadding(30, 30, 30, 30);
                // The Integer code the listener reads back from the clicked view.
                option.setTag(id);
                option.setOnClickListener(listener);
                row.addView(option);
            }
            content.addView(row);
        }
        // Each click replaces the stored dialog, so an earlier one is no longer reachable through
        // getDialog.
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
