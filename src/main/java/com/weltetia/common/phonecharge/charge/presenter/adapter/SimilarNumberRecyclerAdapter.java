/*
 * Lists up to three contacts, showing each number with its first length characters highlighted in
 * red and the contact's name beside it. setContacts supplies the list, the highlight length and
 * whether delete icons show, then refreshes. Eleven-digit numbers are spaced 3-4-4, and the
 * highlight end is shifted to cover the added spaces. Delete clicks carry the bound position and
 * row clicks carry the holder, each handed to a listener class built with this adapter.
 */
package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.charge.engin.entity.Contact;

import java.util.List;

public class SimilarNumberRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    List<Contact.ContactBean> contactList;
    ContactActionListener listener;
    private boolean showDelete;//是否显示删除按钮
    /**
     * Number of leading digits to highlight. A value of 0 or less leaves the number unhighlighted.
     */
    private int length;

    public SimilarNumberRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setContacts(List<Contact.ContactBean> contactList, int length, boolean showDelete) {
        this.contactList = contactList;
        this.length = length;
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    public void setListener(ContactActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NumberViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Shows at most three rows, even when the list is longer.
        return contactList == null ? 0 : Math.min(3, contactList.size());
    }

    public interface ContactActionListener {
        void onDeleteClick(int position);
        void onContactClick(Contact.ContactBean entity);
    }

    public NumberViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.charge_similar_number_item, parent, false);
        return new NumberViewHolder(view);
    }

    public void bindHolder(NumberViewHolder holder, int position) {
        // A null entry blanks both texts. contactList is non-null here because getItemCount
        // returns 0 otherwise.
        if (contactList.get(position) != null) {
            String number = contactList.get(position).number;
            // An 11-digit number like 13812345678 becomes "138 1234 5678". The second insert at
            // index 8 counts the first space already added.
            StringBuilder sb = new StringBuilder(number);
            if (number.length() == 11) {
                sb.insert(3, " ");
                sb.insert(8, " ");
            }
            SpannableString ss = new SpannableString(sb.toString());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#f23030"));
            // Shift the highlighted length past the inserted spaces
            int tmp = length;
            // E.g. length 3 stays 3, length 4 becomes 5 ("138 1", length 11 becomes 13, the whole
            // text. Numbers that weren't spaced keep the length unshifted.
            if (number.length() == 11 && length >= 4) {
                tmp = length + 1;
            }
            // A length of 8 gives tmp 9 after the first step and 10 after this one, covering "138
            // 1234 5".
            if (number.length() == 11 && tmp >= 8) {
                tmp = tmp + 1;
            }
            if (length > 0) {
                // If tmp runs past the text, for example with a length of 12 on a spaced number
                // (tmp 14 against 13 characters), setSpan throws. The exception is logged and the
                // number shows without a highlight.
                try {
                    ss.setSpan(span, 0, tmp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.numberView.setText(ss);
            holder.nameView.setText(contactList.get(position).name);
        } else {
            holder.numberView.setText("");
            holder.nameView.setText("");
        }

        // Visibility is set on every bind, so a recycled row never keeps the other state.
        if (showDelete) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
        // 删除
        holder.deleteView.setOnClickListener(new ContactDeleteClickListener(this, position));

        // The row listener gets the holder, while the delete listener above gets the position
        // fixed at this bind.
        holder.rootView.setOnClickListener(new ContactItemClickListener(this, holder));

    }

    public static class NumberViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public View divider;
        public TextView numberView;
        public TextView nameView;
        public ImageView deleteView;
        public NumberViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(com.weltetia.common.R.id.root_view);
            divider = itemView.findViewById(R.id.line);
            numberView = (TextView) itemView.findViewById(R.id.phone_number);
            nameView = (TextView) itemView.findViewById(R.id.phone_name);
            deleteView = (ImageView) itemView.findViewById(R.id.lib_phone_charge_log_del);
        }
    }
}
