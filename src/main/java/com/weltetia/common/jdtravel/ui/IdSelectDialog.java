/*
 * Shows a list of string options in an untitled dialog and reports taps through the listener it is
 * given. The constructor builds a StringOptionAdapter with the options and wraps the listener in
 * IdSelectDialogListener, and onCreate attaches that adapter to the list. The selected value is
 * set and read through the adapter.
 */
package com.weltetia.common.jdtravel.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.adapter.StringOptionAdapter;
import android.view.Window;

public final class IdSelectDialog extends Dialog {

    private ListView mList = null;
    private StringOptionAdapter adapter;
    private Context mContext = null;

    public IdSelectDialog(Context context, StringOptionAdapter.OnOptionSelectedListener listener, String[] options) {
        super(context, R.style.ThemeWithCorners);
        mContext = context;
        // The adapter is built here rather than in onCreate, so setSelectedId can be called before
        // the dialog is first shown.
        adapter = new StringOptionAdapter(mContext, new IdSelectDialogListener(this, listener), options);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.flight_id_select_layout);
        mList = (ListView) findViewById(R.id.id_list);
        mList.setAdapter(adapter);
    }

    /**
     * Shows the options at the height of the anchor (the focused view), or centred without one.
     */
    public final void showAtLocation(View anchor) {
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Only y changes, to the anchor's top edge on screen; a null anchor leaves the window
            // attributes as they are.
            getWindow().getAttributes().y = location[1];
        }
        show();
    }

    public final void clearSelection(int selected) {
        adapter.selectedIndex = 0x63;
    }

    public final void setSelectedId(String option) {
        adapter.setSelectedValue(option);
    }

    public final String getSelectedId() {
        return adapter.getSelected();
    }
}
