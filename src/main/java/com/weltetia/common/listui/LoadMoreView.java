package com.weltetia.common.listui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.LoadState;

/**
 * The list footer of BaseUIRecyleView: faxianV2's LoadMoreView driven by a ListLoadState (same states,
 * same names), with a page's own text for the end of the list.
 */
public class LoadMoreView extends com.weltetia.app.mall.faxianV2.common.ui.LoadMoreView {

    private String noMoreText;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setStatus(ListLoadState status) {
        setState(LoadState.valueOf(status.name()));
        if (status == ListLoadState.NOMORE && noMoreText != null) {
            ((TextView) findViewById(R.id.loading_tv)).setText(noMoreText);
        }
    }

    //网络或数据出错时点击重试
    public void setRetry(OnClickListener retry) {
        setRetryListener(retry);
    }

    public void setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
    }
}
