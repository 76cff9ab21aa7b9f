/*
 * List adapter for the shop's member-rule rows, one row per MemberRuleEntity. Each row shows the
 * rule's level as a star rating, its discount text and an instruction line. Rows are inflated once
 * and then reused through an ItemHolder stored in the view tag.
 */
package com.weltetia.common.sample.jshop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.MemberRuleEntity;

import java.util.ArrayList;
import java.util.List;

public final class MemberRuleAdapter extends BaseAdapter {
    private Context mContext;
    private List<MemberRuleEntity> mList = new ArrayList<MemberRuleEntity>();

    public MemberRuleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list is kept by reference, not copied, so callers call notifyDataSetChanged afterwards,
     * as MemberDataRunnable does. A null list is allowed and makes getCount return 0.
     */
    public final void setData(List<MemberRuleEntity> list) {
        this.mList = list;
    }

    @Override
    public final int getCount() {
        if (this.mList == null)
            return 0;
        return this.mList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.mList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        MemberRuleAdapter.ItemHolder viewHolder;
        // A recycled view without a tag is treated like no view at all, and a fresh row is
        // inflated.
        if ((convertView == null) || (convertView.getTag() == null)) {
            viewHolder = new MemberRuleAdapter.ItemHolder();
            convertView = LinearLayout.inflate(this.mContext,
                    R.layout.jshop_member_listview_item, null);
            viewHolder.ratingBar = ((RatingBar) convertView
                    .findViewById(R.id.member_star_score));
            viewHolder.instructionText = ((TextView) convertView
                    .findViewById(R.id.member_text_instruction));
            viewHolder.discountText = ((TextView) convertView
                    .findViewById(R.id.member_text_discount));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MemberRuleAdapter.ItemHolder) convertView.getTag();
        }
        int score = 0;
        try {
            // A level that is null or not an integer leaves score at 0. For example, "3" gives
            // three stars while "abc" gives none.
            score = Integer.parseInt(this.mList.get(position).level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.ratingBar.setRating(score);
        TextView discountText = viewHolder.discountText;
        String discountStr = this.mList.get(position).discount;
        // An empty discount or the literal string "null" shows a fixed placeholder; any other
        // value is formatted into jshop_rulelist_discount.
        if (TextUtils.isEmpty(discountStr) || discountStr.equals("null")) {
            discountText.setText("敬请期待");
        } else {
            discountText.setText(mContext.getString(R.string.jshop_rulelist_discount, discountStr));
        }
        // Score 1 gets a fixed first-transaction text. Every other score, including 0 from a bad
        // level, formats jshop_rulelist_info with orderPrice and orderCount, with an empty or null
        // value replaced by "".
        if (score == 1)
            viewHolder.instructionText.setText("首次交易完成");
        else {
            String orderPrice = this.mList.get(position).orderPrice;
            String orderCount = this.mList.get(position).orderCount;
            viewHolder.instructionText.setText(this.mContext.getString(
                    R.string.jshop_rulelist_info,
                    TextUtils.isEmpty(orderPrice) ? "" : orderPrice,
                    TextUtils.isEmpty(orderCount) ? "" : orderCount));
        }
        return convertView;
    }

    static final class ItemHolder {
        TextView discountText;
        TextView instructionText;
        RatingBar ratingBar;
    }
}
