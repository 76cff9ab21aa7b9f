/*
 * Builds a pull-from-start, vertical pull-to-refresh header and marks one of its texts with
 * TEXT_TAG. The constructor tags the first TextView found in the inflated header, and tags nothing
 * if there is none.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新的头部：文字可按页面的主题换色，页面通过 tag
 * "com.weltetia.common.widget.LoadingHead.mTextView" 找到它
 */
public class LoadingHead extends LoadingLayout {

    public static final String TEXT_TAG = "com.weltetia.common.widget.LoadingHead.mTextView";

    public LoadingHead(Context context) {
        super(context, PullToRefreshBase.Mode.PULL_FROM_START, PullToRefreshBase.Orientation.VERTICAL);
        TextView textView = findFirstText(this);
        if (textView != null) {
            textView.setTag(TEXT_TAG);
        }
    }

    /**
     * Depth-first with children in index order, checking the view itself before its children, so
     * the first text in layout order wins.
     */
    private static TextView findFirstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findFirstText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
