/*
 * Collapsible TextView paired with a separate toggle view. setCollapsed switches maxLines between
 * 3 and unlimited. Every text or state change re-checks the toggle's visibility and label. The
 * check is posted to the view's queue so it runs after the pending layout, when getLineCount
 * reflects the new text.
 */
package com.weltetia.app.mall.faxianV2.view.ShaiDanViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的描述：收起时最多显示 3 行；文字超过 3 行时显示展开按钮，点按钮在收起和展开之间切换，并告诉回调新的状态
 */
public class ExpandTextView extends TextView implements View.OnClickListener {
    static final int COLLAPSED_LINES = 3;

    public interface ExpandCallback {
        void onExpandChanged(boolean collapsed);
    }

    /**
     * Starts collapsed, but no line limit is applied until setCollapsed or setDefaultExpanded
     * runs.
     */
    private boolean collapsed = true;
    private TextView expandView;
    private ExpandCallback expandCallback;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultExpanded(boolean expanded) {
        setCollapsed(!expanded);
    }

    public void setExpandCallback(ExpandCallback callback) {
        expandCallback = callback;
    }

    /**
     * Until a toggle view is set, updateExpandView returns early and nothing can flip the state by
     * click.
     */
    public void setExpandView(TextView view) {
        expandView = view;
        view.setOnClickListener(this);
        updateExpandView();
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        // Integer.MAX_VALUE removes the line limit when expanded.
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        updateExpandView();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        updateExpandView();
    }

    private void updateExpandView() {
        if (expandView == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                boolean longText = getLineCount() > COLLAPSED_LINES;
                expandView.setVisibility(longText ? VISIBLE : GONE);
                expandView.setText(collapsed ? "展开" : "收起");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The callback receives the new state: true means the text was just collapsed.
        setCollapsed(!collapsed);
        if (expandCallback != null) {
            expandCallback.onExpandChanged(collapsed);
        }
    }
}
