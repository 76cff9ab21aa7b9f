/*
 * Binds MessageCenterAddressBookItem entries into RecyclerView rows showing a name, a rounded
 * avatar, a follower count, a post count and a follow or followed button. The RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which delegate to createItemViewHolder and
 * bindViewHolder. Binding stores the row position as a tag on the row, its layout and the follow
 * button, so click handlers can map a view back to its item. Row taps go through onClick to an
 * optional OnItemClickListener, while the layout and the follow button get their own handler
 * objects on each bind.
 */
package com.weltetia.app.mall.messagecenter.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.model.MessageCenterAddressBookItem;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MessageCenterAddressBookTopAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    ArrayList<MessageCenterAddressBookItem> items = new ArrayList<>();
    private OnItemClickListener itemClickListener = null;
    MyActivity activity;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up here once
     * the RecyclerView is notified.
     */
    public MessageCenterAddressBookTopAdapter(ArrayList<MessageCenterAddressBookItem> items, MyActivity
            activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Relies on the Integer position tag that bindViewHolder sets on the row view.
            itemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView nameText;
        TextView releaseCountText;
        TextView followedCountText;
        SimpleDraweeView addressIcon;
        SimpleDraweeView followButton;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rel_msg_item);
            nameText = (TextView) itemView.findViewById(R.id.txt_msg_name);
            followedCountText = (TextView) itemView.findViewById(R.id.txt_msg_followedCount);
            releaseCountText = (TextView) itemView.findViewById(R.id.txt_msg_releaseCount);
            addressIcon = (SimpleDraweeView) itemView.findViewById(R.id.img_msg_address_icon);
            followButton = (SimpleDraweeView) itemView.findViewById(R.id.img_address_follow);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View sv = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_center_address_book_top_item, null, false);
        ViewHolder vh = new ViewHolder(sv);
        // The adapter itself is each row's click listener, which routes taps to onClick.
        sv.setOnClickListener(this);
        return vh;
    }

    /**
     * Replaces only the list reference; nothing here tells the RecyclerView to redraw, so the
     * caller must notify it for rows to refresh.
     */
    public void setItems(ArrayList<MessageCenterAddressBookItem> items) {
        this.items = items;

    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Out-of-range positions skip every text, image and tag update, but the click handlers
        // below are still attached.
        if (position < items.size()) {
            holder.nameText.setText(items.get(position).recommendName);
            JDDisplayImageOptions options = new JDDisplayImageOptions();
            options.setPlaceholder(19);
            options.displayer(new JDRoundedBitmapDisplayer(3));
            JDImageUtils.displayImage(items.get(position).recommendPic, holder.addressIcon, options);
            // The count goes through formatFollowerCount, so a zero or negative count shows the
            // label with nothing after it.
            holder.followedCountText.setText("粉丝数"+formatFollowerCount(items.get(position).authorFollowedCount.intValue()));
            holder.releaseCountText.setText("发布"+items.get(position).contentNum+"篇");
            holder.itemView.setTag(position);
            holder.itemLayout.setTag(position);
            holder.followButton.setTag(position);
            if (!items.get(position).hasFollow) {
                holder.followButton.setImageResource(R.drawable.msg_follow);
            } else {
                holder.followButton.setImageResource(R.drawable.msg_hasfollowed);
            }
        }
        // New handler objects are created on every bind and replace those left from the row's
        // previous item.
        bindFollowClick(holder.followButton);
        holder.itemLayout.setOnClickListener(new ItemClickHandler(this));
    }

    private void bindFollowClick(SimpleDraweeView followButton) {
        followButton.setOnClickListener(new FollowClickHandler(this,followButton));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Example: 9999 stays "9999". 12345 becomes 1.2345, rounded half-up to one decimal, giving
     * "1.2万". Exactly 100000 gives "10.0万" because doubleValue prints the decimal. Anything above
     * 100000 becomes "10万+".
     */
    private String formatFollowerCount(int followerCount) {
        if (followerCount <= 0) {
            return "";
        }
        if (followerCount < 10000) {
            return String.valueOf(followerCount);
        } else if (followerCount > 100000) {
            return "10万+";
        } else {
            return new BigDecimal((double) followerCount / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "万";
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder,position);
    }
}
