/*
 * Builds its whole view in code. Builder collects the items, type, title, selected index and
 * listener, and build() passes the Builder to the constructor, which lays an optional title over a
 * three-column RecyclerView driven by QQGameBusinessAdapter. The Builder's values are read only in
 * the constructor, so calling its setters after build() leaves an existing dialog as it was.
 */
package com.weltetia.common.phonecharge.charge.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.phonecharge.charge.presenter.adapter.QQGameBusinessAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * The charge page's choice dialog: a title and a grid of buttons (QQGameBusinessAdapter), the
 * chosen one marked; a tap hands the item, its position and the dialog's type to the listener.
 */
public class ChargeSelectDialog extends Dialog {

    ChargeSelectDialog(Context context, Builder builder) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // A null or empty title adds no TextView, so the grid sits at the top.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.parseColor("#252525"));
            title.setPadding(0, DPIUtil.dip2px(12), 0, DPIUtil.dip2px(12));
            layout.addView(title);
        }
        RecyclerView grid = new RecyclerView(context);
        // Three columns: seven items fill two rows and one cell of a third.
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        QQGameBusinessAdapter adapter = new QQGameBusinessAdapter(context, builder.dialogType);
        // The selection is set before the data; -1 comes from the Builder when setSelectedPosition
        // is never called.
        adapter.setSelectedPosition(builder.selectedPosition);
        adapter.setListener(builder.listener);
        adapter.setData(builder.items);
        grid.setAdapter(adapter);
        layout.addView(grid);
        setContentView(layout);
        // A tap outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {
        final Context context;
        List<String> items;
        String dialogType;
        String title;
        int selectedPosition = -1;
        QQGameBusinessAdapter.ItemSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public Builder setDialogType(String dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItemSelectListener(QQGameBusinessAdapter.ItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the Builder's current values.
         */
        public ChargeSelectDialog build() {
            return new ChargeSelectDialog(context, this);
        }
    }
}
