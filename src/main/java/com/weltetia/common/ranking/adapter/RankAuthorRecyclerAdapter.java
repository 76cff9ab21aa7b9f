/*
 * Shows an author ranking as a list: an optional header row built from the author's logo, logo
 * note and name, followed by one row per entry of the author's shopuideList. hasAuthorInfo decides
 * whether the header exists. getItemCount, getItemViewType and onBindViewHolder each call it, so
 * the header slot and the index shift for list rows always agree. onCreateViewHolder inflates one
 * layout per view type, and each holder looks up its child views once so that binding only sets
 * data.
 */
package com.weltetia.common.ranking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.bean.RankAuthor;
import com.weltetia.common.utils.JDImageUtils;

public class RankAuthorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE = 0;
    private static final int NORMAL_TYPE = 1;
    private Context context;
    private LayoutInflater inflater;
    private RankAuthor author;

    public RankAuthorRecyclerAdapter(Context context, RankAuthor author) {
        this.context = context;
        this.author = author;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * True when at least one of logoUrl, logoNote or author is non-empty. The author must be
     * non-null; getItemCount returns 0 for a null author, so no position is ever bound or typed in
     * that case.
     */
    private static boolean hasAuthorInfo(RankAuthor author) {
        return !TextUtils.isEmpty(author.logoUrl) || !TextUtils.isEmpty(author.logoNote) || !TextUtils.isEmpty(author.author);
    }

    @Override
    public int getItemCount() {
        // The count is the header (0 or 1) plus the list size, and a null list adds nothing. An
        // author with only header fields gives 1, and a null author gives 0. Example: header
        // fields present and 4 entries give 5.
        int size = 0;
        if (author != null) {
            if (author.shopuideList == null) {
                if (hasAuthorInfo(author)) {
                    size += 1;
                }
            } else {
                size += author.shopuideList.size();
                if (hasAuthorInfo(author)) {
                    size += 1;
                }
            }
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when hasAuthorInfo holds. Otherwise every
        // position, including 0, is a list row.
        if (position == 0 && hasAuthorInfo(author)) {
            return HEADER_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null only for a view type other than the two constants, and getItemViewType
        // returns only those two.
        RecyclerView.ViewHolder holder = null;
        View child;
        switch (viewType) {
            case HEADER_TYPE:
                child = inflater.inflate(R.layout.rank_author_header, parent, false);
                holder = new HeadViewHolder(child);
                break;
            case NORMAL_TYPE:
                child = inflater.inflate(R.layout.rank_author_normal, parent, false);
                holder = new NormalViewHolder(child);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == HEADER_TYPE) {
            HeadViewHolder viewHolder = (HeadViewHolder) holder;
            JDImageUtils.displayImage(author.logoUrl, viewHolder.logoView);
            viewHolder.logoNoteView.setText(author.logoNote);
            viewHolder.authorView.setText(author.author);
        } else {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // With a header, adapter position 1 maps to list index 0, so the index is shifted down
            // by one. Without a header, positions map directly to list indexes.
            if (hasAuthorInfo(author)) {
                position -= 1;
            }
            RankAuthor.ShopuideListEntity item = author.shopuideList.get(position);
            // A null entry is still bound, with empty values, so a recycled row does not keep the
            // banner and texts of the entry it showed before.
            if (item != null) {
                JDImageUtils.displayImage(item.banner, viewHolder.bannerView);
                viewHolder.readCountView.setText(item.readCount);
                viewHolder.descriptionView.setText(item.rankDes);
            } else {
                JDImageUtils.displayImage("", viewHolder.bannerView);
                viewHolder.readCountView.setText("");
                viewHolder.descriptionView.setText("");
            }
        }
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView logoView;
        public TextView authorView;
        public TextView logoNoteView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            this.logoView = (SimpleDraweeView) itemView.findViewById(R.id.iv_logo);
            this.authorView = (TextView) itemView.findViewById(R.id.tv_author);
            this.logoNoteView = (TextView) itemView.findViewById(R.id.tv_logo_note);
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView readCountView;
        public SimpleDraweeView bannerView;
        public TextView descriptionView;

        /**
         * Each child view is found once per inflated row; onBindViewHolder then only writes data
         * into these fields.
         */
        public NormalViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_rank_title);
            this.readCountView = (TextView) itemView.findViewById(R.id.tv_read_count);
            this.bannerView = (SimpleDraweeView) itemView.findViewById(R.id.iv_banner);
            this.descriptionView = (TextView) itemView.findViewById(R.id.tv_des);
        }
    }
}
