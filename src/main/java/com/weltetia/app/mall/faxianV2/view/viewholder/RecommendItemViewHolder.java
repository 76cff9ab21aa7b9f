/*
 * Builds one recommend-feed row in code rather than from a layout resource: a 16:9 video view with
 * the title laid over its top, then an info bar holding the avatar, author, like count and comment
 * count. Holder finds these views by child index, so the build order in onCreateView and Holder's
 * indices must match. Binding fills the views from the RecommendEntity and sets one click listener
 * on the title and info bar. updateFond and updateCommentCount change the entity, and redraw only
 * while the bound holder still shows this item.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.faxianV2.common.utils.CountFormatUtil;
import com.weltetia.app.mall.faxianV2.common.video.ItemVideoView;
import com.weltetia.app.mall.faxianV2.model.entity.RecommendEntity;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 推荐流的一条视频：封面上可直接播放（ItemVideoView），下方作者、点赞数和评论数，点击标题或信息栏进详情
 */
public class RecommendItemViewHolder extends AListItem {

    /**
     * A view id generated once serves as the view type, so all instances of this item share one
     * type without a layout resource; getLayoutId returns it in place of a real layout.
     */
    private static final int VIEW_TYPE = View.generateViewId();

    /**
     * The holder from the latest bind, used by the update methods; it is null before the first
     * bind and may since have been recycled to another row.
     */
    private Holder holder;

    @Override
    public int getLayoutId() {
        return VIEW_TYPE;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ItemVideoView videoView = new ItemVideoView(context);
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(16);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setPadding(DPIUtil.dip2px(12), DPIUtil.dip2px(10), DPIUtil.dip2px(12), 0);
        // The title is white text over the top of the video; Holder reads it as the video view's
        // last child, so nothing may be added to the video view after it.
        videoView.addOverlay(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The width is the screen width and the height is nine sixteenths of it; for example, a
        // width of 1080 gives 1080 * 9 / 16 = 607, since integer division drops the .5.
        root.addView(videoView, new LinearLayout.LayoutParams(DPIUtil.getWidth(), DPIUtil.getWidth() * 9 / 16));

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(LinearLayout.HORIZONTAL);
        info.setGravity(Gravity.CENTER_VERTICAL);
        info.setPadding(DPIUtil.dip2px(12), DPIUtil.dip2px(8), DPIUtil.dip2px(12), DPIUtil.dip2px(8));
        SimpleDraweeView avatar = new SimpleDraweeView(context);
        info.addView(avatar, new LinearLayout.LayoutParams(DPIUtil.dip2px(24), DPIUtil.dip2px(24)));
        // The info children must stay in the order avatar, author, like count, comment count,
        // because Holder reads them by index 0 to 3.
        TextView author = infoText(context, Color.parseColor("#333333"));
        // Zero width with weight 1 lets the author fill whatever space the avatar and the two
        // counters leave, pushing the counters to the right edge.
        info.addView(author, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView fond = infoText(context, Color.parseColor("#686868"));
        info.addView(fond);
        TextView comment = infoText(context, Color.parseColor("#686868"));
        info.addView(comment);
        root.addView(info, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return root;
    }

    /**
     * Shared style for the three info texts: 12sp, a single line, and 8dp left padding to separate
     * each from the view before it.
     */
    private static TextView infoText(Context context, int color) {
        TextView text = new TextView(context);
        text.setTextSize(12);
        text.setTextColor(color);
        text.setSingleLine();
        text.setPadding(DPIUtil.dip2px(8), 0, 0, 0);
        return text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Context context) {
        // Kept so that later updates from the detail page can redraw this row.
        holder = (Holder) viewHolder;
        RecommendEntity entity = (RecommendEntity) data;
        holder.videoView.setVideo(entity.videoUrl, entity.imgUrl);
        holder.title.setText(entity.title);
        JDImageUtils.displayImage(entity.authorPic, holder.avatar);
        holder.author.setText(entity.authorName);
        showFond(entity);
        showCommentCount(entity);
        // A new listener is made on each bind; it reads the entity through getData at click time.
        RecommendItemClickListener clickListener = new RecommendItemClickListener(this);
        holder.title.setOnClickListener(clickListener);
        holder.info.setOnClickListener(clickListener);
    }

    private void showFond(RecommendEntity entity) {
        // A liked item shows a filled heart in red, and an unliked item shows an outline heart in
        // grey; the number comes from CountFormatUtil.formatCount.
        holder.fond.setText((entity.hasFond ? "♥ " : "♡ ") + CountFormatUtil.formatCount(entity.fondNum, 99999, 0));
        holder.fond.setTextColor(entity.hasFond ? Color.parseColor("#f15353") : Color.parseColor("#686868"));
    }

    private void showCommentCount(RecommendEntity entity) {
        holder.comment.setText("评论 " + CountFormatUtil.formatCount(entity.commentNum, 99999, 0));
    }

    //详情页点赞或取消后更新
    public void updateFond(boolean hasFond, String fondNum) {
        RecommendEntity entity = (RecommendEntity) data;
        entity.hasFond = hasFond;
        entity.fondNum = fondNum;
        // The holder may have been recycled to another row since the bind, so it is redrawn only
        // when its adapter position still equals this item's; the entity is updated either way, so
        // the next bind shows the new value.
        if (holder != null && holder.getAdapterPosition() == position) {
            showFond(entity);
        }
    }

    //详情页发表评论后更新
    public void updateCommentCount(String commentCount) {
        RecommendEntity entity = (RecommendEntity) data;
        entity.commentNum = commentCount;
        // Same check as in updateFond: the entity always takes the new count, and the view is
        // redrawn only if it still shows this item.
        if (holder != null && holder.getAdapterPosition() == position) {
            showCommentCount(entity);
        }
    }

    /**
     * Caches the row's views by walking the hierarchy from onCreateView by index, with no id
     * lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ItemVideoView videoView;
        final TextView title;
        final LinearLayout info;
        final SimpleDraweeView avatar;
        final TextView author;
        final TextView fond;
        final TextView comment;

        Holder(View itemView) {
            super(itemView);
            LinearLayout root = (LinearLayout) itemView;
            videoView = (ItemVideoView) root.getChildAt(0);
            title = (TextView) videoView.getChildAt(videoView.getChildCount() - 1);
            info = (LinearLayout) root.getChildAt(1);
            avatar = (SimpleDraweeView) info.getChildAt(0);
            author = (TextView) info.getChildAt(1);
            fond = (TextView) info.getChildAt(2);
            comment = (TextView) info.getChildAt(3);
        }
    }
}
