/*
 * Binds an author's articles into a RecyclerView, with one row for each entry of the inherited
 * data list and a trailing row for the shared footer view when one is set. onCreateViewHolder
 * inflates an article row or wraps the footer, and getItemViewType decides which one each position
 * gets. onBindViewHolder fills the image, read count, optional publish date and title, then
 * attaches a click listener that carries the article id. setShowDate must be called before rows
 * are bound for dates to appear.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.author.AuthorArticlesEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 作者页面 - 文章适配器
 */
public class AuthorArticlesAdapter extends BaseRecyclerViewAdapter {
    final String tag = AuthorArticlesAdapter.class.getSimpleName();
    /**
     * Adapter全局的上下文
     */
    Context context2;
    /**
     * 外部设置，是否显示时间日期控件
     */
    private boolean showDate;

    public AuthorArticlesAdapter(Context context2) {
        super(context2);
        this.context2 = context2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case typeContent:
                // Inflated without a parent, so the row takes no layout params from the
                // RecyclerView.
                View contentView = ImageUtil.inflate(R.layout.item_author_articles, null);
                viewHolder = new ArticleViewHolder(contentView);
                break;
            case typeFooter:
                viewHolder = new SimpleViewHolder(footer);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case typeContent:
                // Guards the cast and get below, so a content type never reads past the data list.
                if (position < dataList.size()) {
                    final ArticleViewHolder vh = (ArticleViewHolder) holder;
                    final AuthorArticlesEntity.AuthorArticlesItem item = (AuthorArticlesEntity.AuthorArticlesItem) dataList.get(position);
                    JDImageUtils.displayImage(item.indexImg, vh.image);
                    vh.readCountView.setText(item.totalPV + "阅读");
                    // A date is shown only when the caller enabled it through setShowDate.
                    if (showDate && !TextUtils.isEmpty(String.valueOf(item.publishTime))) {
                        vh.dateView.setVisibility(View.VISIBLE);
                        vh.divider.setVisibility(View.VISIBLE);
                        // publishTime is taken as epoch milliseconds and formatted in the device's
                        // default time zone, for example 1448454860369 becomes a year-month-day
                        // string such as 2015年11月25日.
                        vh.dateView.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(item.publishTime)));
                    } else {
                        // Reset explicitly because holders are recycled: a row that showed a date
                        // must hide it for the next item. INVISIBLE keeps the space, so row height
                        // does not change.
                        vh.dateView.setVisibility(View.INVISIBLE);
                        vh.divider.setVisibility(View.INVISIBLE);
                    }
                    vh.descView.setText(item.title);

                    // The article id is passed to ArticleClickListener under the key "id".
                    Bundle bundle = new Bundle();
                    bundle.putString("id",item.articleId);
                    vh.itemView.setOnClickListener(new ArticleClickListener(vh,bundle));
                }

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the data list size are articles. The last position is the footer only
        // when a footer exists. Any other position yields -1, for which onCreateViewHolder returns
        // no holder.
        if (position < dataList.size()) {
            return typeContent;
        }
        if (position == getItemCount() - 1 && footer != null) {
            return typeFooter;
        }
        return -1;
    }

    final class ArticleViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView dateView;
        TextView descView;
        TextView readCountView;
        View divider;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.iv_bg);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            readCountView = (TextView) itemView.findViewById(R.id.tv_read_count);
            divider =  itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Must not be null, since the Boolean is unboxed into the primitive field.
     */
    public final void setShowDate(Boolean showDate) {
        this.showDate = showDate;
    }

}
