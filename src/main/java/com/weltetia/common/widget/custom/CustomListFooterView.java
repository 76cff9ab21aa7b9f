/*
 * Footer whose Builder always finishes in the three-argument create, which sets the no-data text,
 * the end text and the author name on a new footer.
 */
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;

/**
 * 列表底部视图（加载中 / 出错重试 / 没有更多 / 没有内容），即 ChannelFooterView，由 Builder 带上各状态的文字创建。
 */
public class CustomListFooterView extends ChannelFooterView {

    public CustomListFooterView(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * The Builder holds only the context, so one Builder can create any number of footers.
         */
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param noDataText  没有内容时的文字（空时用默认文字）
         * @param endDataText 没有更多时的文字（空时用默认文字）
         * @param authorName  列表的对象名
         */
        public CustomListFooterView create(String noDataText, String endDataText, String authorName) {
            CustomListFooterView footerView = new CustomListFooterView(context);
            footerView.setNoDataText(noDataText);
            footerView.setEndDataText(endDataText);
            footerView.setAuthorName(authorName);
            return footerView;
        }

        /**
         * 列表到底时显示 endTextView 的文字；底部自带的图片代替 endImageView
         */
        public CustomListFooterView create(TextView endTextView, ImageView endImageView) {
            // Uses the TextView's current text as both the no-data and the end text, with no
            // author name; endImageView is not read.
            String endText = endTextView.getText().toString();
            return create(endText, endText, null);
        }
    }
}
