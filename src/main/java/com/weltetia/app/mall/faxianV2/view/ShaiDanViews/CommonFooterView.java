/*
 * Clickable text footer for paged lists. setFooterState maps a state code to its text. A click in
 * state 0 or 3 switches to state 1 and then calls the load-more listener. The caller must set the
 * footer back to 0, 2 or 3 when loading ends, or it stays at loading.
 */
package com.weltetia.app.mall.faxianV2.view.ShaiDanViews;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 列表底部：0 点击加载更多，1 加载中，2 没有更多，3 加载失败（点击重试）；只有 0 和 3 可点
 */
public class CommonFooterView extends TextView implements View.OnClickListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private int footerState;
    private OnLoadMoreListener loadMoreListener;

    public CommonFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#848689"));
        int padding = DPIUtil.dip2px(14);
        setPadding(0, padding, 0, padding);
        setOnClickListener(this);
    }

    public void setFooterState(int state) {
        footerState = state;
        switch (state) {
            case 1:
                setText("加载中...");
                break;
            case 2:
                setText("没有更多了");
                break;
            case 3:
                setText("加载失败，点击重试");
                break;
            // Any code other than 1, 2 or 3, including unknown values, shows the load-more text.
            // onClick still reacts only to stored codes 0 and 3.
            default:
                setText("点击加载更多");
                break;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void onClick(View v) {
        if ((footerState == 0 || footerState == 3) && loadMoreListener != null) {
            // Switching to loading first makes repeated clicks do nothing while the request runs.
            setFooterState(1);
            loadMoreListener.onLoadMore();
        }
    }
}
