/*
 * Builds a full-screen mask that holds a four-column grid of category cells and stays hidden until
 * show is called. Titles, subtitles, red dots and the selected index live in lists and fields, and
 * each change rebuilds the grid from them through refresh. Taps go out through TabPopupListener: a
 * cell reports its index and then calls the optional finish listener, while a tap on the mask asks
 * the owner to dismiss. The owner has to add getView to its layout and call dismiss itself.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 页签条展开的全部分类：半透明遮罩上的分类网格，点选分类或点遮罩收起；分类可带红点
 */
public class CategoryPopup {

    /**
     * Implemented by the owner. Neither callback hides the popup, so the owner decides when to
     * call dismiss.
     */
    public interface TabPopupListener {
        void onTabSelected(int position);

        void onPopupDismissed();
    }

    /** 在弹层里选定页签后回调 */
    public interface PopupFinishListener {
        void onFinish();
    }

    private static final int COLUMNS = 4;

    private final Context context;
    private final TabPopupListener listener;
    private final FrameLayout rootView;
    private final GridLayout grid;
    /**
     * The popup owns these lists; setTitles copies the caller's elements into them.
     */
    private final List<String> titles = new ArrayList<String>();
    private final List<String> subTitles = new ArrayList<String>();
    /**
     * Indexes of the cells that show a red dot; setRedDot keeps this list free of duplicates.
     */
    private final List<Integer> redDots = new ArrayList<Integer>();
    /**
     * Set by show and by a cell tap; refresh uses it to style the matching cell.
     */
    private int selectedIndex;
    private PopupFinishListener finishListener;
    private boolean expressNewsStyle;

    public CategoryPopup(Context context, TabPopupListener listener) {
        this.context = context;
        this.listener = listener;
        rootView = new FrameLayout(context);
        // Black at half alpha, which dims the content under the grid.
        rootView.setBackgroundColor(Color.parseColor("#80000000"));
        rootView.setVisibility(View.GONE);
        rootView.setOnClickListener(new MaskClickListener());
        grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        grid.setBackgroundColor(Color.WHITE);
        // This 10 dp padding on each side is the 20 dp that refresh subtracts when it sizes the
        // cells.
        int padding = DPIUtil.dip2px(10);
        grid.setPadding(padding, padding, padding, padding);
        rootView.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFinishListener(PopupFinishListener listener) {
        finishListener = listener;
    }

    /** 快报样式：选中的分类为黑色粗体，不用红色 */
    public void setExpressNewsStyle(boolean expressNewsStyle) {
        this.expressNewsStyle = expressNewsStyle;
    }

    public View getView() {
        return rootView;
    }

    /**
     * 分类名称，subTitles 为每个分类名下的小字，可为空
     */
    public void setTitles(List<String> titles, List<String> subTitles) {
        this.titles.clear();
        this.subTitles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        if (subTitles != null) {
            this.subTitles.addAll(subTitles);
        }
        refresh();
    }

    public void setRedDot(int index, boolean show) {
        // The contains check stops an index from being added twice. Integer.valueOf makes remove
        // drop that value rather than the element at that position.
        if (show && !redDots.contains(index)) {
            redDots.add(index);
        } else if (!show) {
            redDots.remove(Integer.valueOf(index));
        }
        refresh();
    }

    public boolean isShowing() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    public void show(int currentIndex) {
        selectedIndex = currentIndex;
        refresh();
        rootView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        rootView.setVisibility(View.GONE);
    }

    private void refresh() {
        grid.removeAllViews();
        // Example: if DPIUtil.getWidth returns 1080 and 20 dp is 60 px, each cell is (1080 - 60) /
        // 4 = 255 px wide.
        int width = (DPIUtil.getWidth() - DPIUtil.dip2px(20)) / COLUMNS;
        for (int i = 0; i < titles.size(); i++) {
            TextView item = new TextView(context);
            String text = titles.get(i);
            // The subtitle list may be shorter than the title list or hold null or empty entries;
            // those cells show only the title.
            if (i < subTitles.size() && subTitles.get(i) != null && subTitles.get(i).length() > 0) {
                text = text + "\n" + subTitles.get(i);
            }
            item.setText(text);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // The default style marks the selected cell red, while the express-news style keeps it
            // dark and makes it bold instead.
            item.setTextColor(i == selectedIndex && !expressNewsStyle ? Color.parseColor("#F23030") : Color.parseColor("#333333"));
            item.getPaint().setFakeBoldText(expressNewsStyle && i == selectedIndex);
            item.setPadding(0, DPIUtil.dip2px(8), 0, DPIUtil.dip2px(8));
            // Cells are created new on every refresh, so a dot that was removed needs no clearing.
            if (redDots.contains(i)) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fx_scrolltab_reddot, 0);
            }
            item.setOnClickListener(new ItemClickListener(i));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = width;
            grid.addView(item, lp);
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        private final int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Stored so the next refresh highlights this cell even before show is called again.
            selectedIndex = position;
            listener.onTabSelected(position);
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }
    }

    /** 点遮罩：由页签条决定收起 */
    private class MaskClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            listener.onPopupDismissed();
        }
    }
}
