/*
 * Rows are built in code rather than inflated: a vertical LinearLayout holding an image and four
 * text views, reused through convertView, with its children read by index. Plain goods show a
 * comment count and open the comment page, while CutWareModel goods show a bargain price and state
 * with their own click listener. Paging state is the next start offset held in pageInfo and
 * advanced by addPage.
 */
package com.weltetia.app.mall.mobileChannel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.GoodProductModel;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道好货列表的适配器：每行一件商品（图、名称、价格、推荐语）和它的评论按钮。
 * 评论按钮打开评论页（请求码 0），页面回来时 JDMobileChannel 用 updateCommentCount 更新评论数。
 */
public class ChannelGoodAdapter extends BaseAdapter {
    /**
     * 已打开评论页、尚未收到它的结果；期间不再打开第二个
     */
    public static boolean isCommentPending = false;

    /**
     * This is the list the caller passed in, assigned directly, so changes made to it elsewhere
     * appear once notifyDataSetChanged runs.
     */
    private final List<GoodProductModel> goodList;
    private final String bid;
    private final MyActivity activity;
    /**
     * 下一页的起始位置，-1 表示已到最后一页
     */
    private int pageInfo;

    public ChannelGoodAdapter(ArrayList<GoodProductModel> goodList, String bid, MyActivity activity) {
        this.goodList = goodList;
        this.bid = bid;
        this.activity = activity;
        // Starts at the given list's size, so an adapter built with an empty list starts at offset
        // 0; it never starts at -1.
        this.pageInfo = goodList.size();
    }

    public ChannelGoodAdapter(MyActivity activity) {
        // No bid is given here, so comment pages opened from this adapter receive a null bId
        // extra.
        this(new ArrayList<GoodProductModel>(), null, activity);
    }

    public List<GoodProductModel> getGoodList() {
        return goodList;
    }

    public int getPageInfo() {
        return pageInfo;
    }

    /**
     * 追加一页；少于一页大小时说明已到最后一页
     */
    public final void addPage(List<GoodProductModel> page, int pageSize) {
        goodList.addAll(page);
        // A short page ends paging. E.g. with pageSize 10, a page of 10 after 20 items sets
        // pageInfo to 30, while a page of 7 sets it to -1; an empty page also gives -1 for any
        // positive pageSize.
        pageInfo = page.size() < pageSize ? -1 : goodList.size();
        notifyDataSetChanged();
    }

    /**
     * 评论页新发了 count 条评论：eId 相同的商品评论数加 count
     */
    public void updateCommentCount(int eId, int count) {
        // Every matching good is updated, so duplicate eIds each get the count added; with no
        // match only the refresh runs.
        for (GoodProductModel good : goodList) {
            if (good.eId == eId) {
                good.commentCount += count;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodList.size();
    }

    @Override
    public GoodProductModel getItem(int position) {
        return goodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row must be this same layout, because its children are cast by index below.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = DPIUtil.dip2px(10);
            row.setPadding(padding, padding, padding, padding);
            SimpleDraweeView image = new SimpleDraweeView(activity);
            row.addView(image, new LinearLayout.LayoutParams(DPIUtil.dip2px(100), DPIUtil.dip2px(100)));
            // Four text views: name at index 1, price at 2, recommendation at 3 and the action at
            // 4.
            for (int i = 0; i < 4; i++) {
                row.addView(new TextView(activity));
            }
        }
        GoodProductModel good = getItem(position);
        JDImageUtils.displayImage(good.imageUrl, (ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(good.name);
        TextView price = (TextView) row.getChildAt(2);
        TextView recommend = (TextView) row.getChildAt(3);
        TextView action = (TextView) row.getChildAt(4);
        // CutWareModel is checked first, so a cut ware shows the bargain action even though it is
        // also a GoodProductModel.
        if (good instanceof CutWareModel) {
            CutWareModel ware = (CutWareModel) good;
            // E.g. price 99 with cutPrice 79 shows "¥99  砍后 ¥79"; an empty cutPrice shows only
            // "¥99".
            price.setText("¥" + good.price + (TextUtils.isEmpty(ware.cutPrice) ? "" : "  砍后 ¥" + ware.cutPrice));
            // cutState 1 marks an already-cut ware; any other value offers the action.
            action.setText(ware.cutState == 1 ? "已砍价" : "砍价");
            action.setTag(ware);
            action.setOnClickListener(new CutWareClickListener(activity, position));
        } else {
            price.setText("¥" + good.price);
            action.setText("评论 " + good.commentCount);
            action.setOnClickListener(new CommentClickListener(this, good));
        }
        recommend.setText(good.recommend);
        // Visibility is set on every bind, so a recycled row never keeps the previous row's state.
        recommend.setVisibility(TextUtils.isEmpty(good.recommend) ? View.GONE : View.VISIBLE);
        // New listeners are set on every bind so that a recycled row never opens the previous
        // item.
        row.setOnClickListener(new GoodClickListener(activity, good));
        return row;
    }

    /**
     * 打开这件商品的评论页，评论的业务为频道的 bid、实体为商品的 eId
     */
    final void openComment(GoodProductModel good) {
        // Only one comment page opens at a time; the static flag is shared by every adapter
        // instance, and this class only ever sets it.
        if (isCommentPending) {
            return;
        }
        isCommentPending = true;
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("bId", bid);
        // eId is sent in its string form.
        intent.putExtra("eId", String.valueOf(good.eId));
        // Request code 0 is what lets the activity's result handling recognise the comment page's
        // reply.
        activity.startActivityForResult(intent, 0);
    }
}
