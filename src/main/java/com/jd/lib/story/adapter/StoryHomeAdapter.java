/*
 * Renders story list rows by extending the story list adapter with publisher details: publish time
 * or featured label, user name, avatar and medal. Row creation and rebinding are split.
 * initListItemView finds the extra views and attaches click handlers once per new row.
 * updateListItemView runs on each bind, after the parent's binding, and fills those views from
 * holder.item. The subclass holder returned by getViewHolder is what both methods cast to, so the
 * parent must hand back that same object.
 */
package com.jd.lib.story.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.util.ImageOptionUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

/**
 * Title: StoryHomeAdapter</>
 * <p/>
 * Description: 列表数据源
 */
public class StoryHomeAdapter extends StoryListAdapter {
    /**
     * Image-loading options with the default face drawable set, so avatars loaded through them
     * fall back to that image.
     */
    JDDisplayImageOptions options = ImageOptionUtil.getOptionWithDefaultImage(R.drawable.lib_story_icon_face_default);

    public StoryHomeAdapter(Context context) {
        super(context);
    }

    /**
     * Delegates with an empty event id, so all three-argument paths set both inherited fields.
     */
    public StoryHomeAdapter(Context context, int type) {
        this(context, type, "");
    }

    /**
     * Stores the list type and event id in inherited fields; this constructor and the one-argument
     * one both call super(context), but only this path sets them.
     */
    public StoryHomeAdapter(Context context, int type, String storyEventId) {
        super(context);
        this.mType = type;
        mStoryEventId = storyEventId;
    }

    @Override
    protected View getListItemView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.lib_story_story_list_item, null);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new SubViewHolder();
    }

    /**
     * The parent builds the row first, then the extra views are looked up in the returned view.
     * Name and face clicks use the inherited listeners, attached here once per created row, not on
     * each bind.
     */
    @Override
    protected View initListItemView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        View itemView = super.initListItemView(position, convertView, parent, viewHolder);
        SubViewHolder holder = (SubViewHolder) viewHolder;
        holder.tv_pubTime = (TextView) itemView.findViewById(R.id.story_pub_time);
        holder.tv_userName = (TextView) itemView.findViewById(R.id.story_user_name);
        holder.tv_userName.setOnClickListener(goToSelfPageFromClickName);
        holder.im_face = (ImageView) itemView.findViewById(R.id.story_user_face);
        holder.fl_face = (FrameLayout) itemView.findViewById(R.id.layout_face);
        holder.fl_face.setOnClickListener(goToSelfPageFromClickFace);

        holder.img_medal = (ImageView) itemView.findViewById(R.id.story_medal);
        return itemView;
    }

    @Override
    protected void updateListItemView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        // The parent's binding runs first; the fields below are read from holder.item after it
        // returns, and nothing is drawn when the holder or its item is null.
        super.updateListItemView(position, convertView, parent, viewHolder);
        SubViewHolder holder = (SubViewHolder) viewHolder;

        if (holder != null && holder.item != null) {
            int id;
            // A featured item shows the well-chosen label in one colour with the top icon. Any
            // other item shows its formatted publish date in grey with a clock icon.
            if (holder.item.isTop) {
                holder.tv_pubTime.setText(mContext.getString(R.string.lib_story_well_chosen));
                holder.tv_pubTime.setTextColor(mContext.getResources().getColor(R.color.lib_story_font_deb058));
                id = R.drawable.lib_story_is_top_icon;
            } else {
                holder.tv_pubTime.setText(StoryItem.formatPubDate(holder.item.pubDate));
                holder.tv_pubTime.setTextColor(mContext.getResources().getColor(R.color.lib_story_font_b0b0b0));
                id = R.drawable.lib_story_icon_clock;
            }

            Drawable drawable = mContext.getResources().getDrawable(id);
            if (drawable != null) {
                // setCompoundDrawables draws a drawable at its current bounds, so they are set to
                // its minimum size first; without this the icon would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_pubTime.setCompoundDrawables(drawable, null, null, null);
            }
            //发布者
            holder.tv_userName.setText(holder.item.pubUserName);
            // Both clickable views carry the current item as their tag, so a recycled row's
            // handlers see this row's item, not the one it showed before.
            holder.fl_face.setTag(holder.item);
            holder.tv_userName.setTag(holder.item);
            if (!TextUtils.isEmpty(holder.item.pubUserImg)) {
                JDImageUtils.displayImage(holder.item.pubUserImg, holder.im_face, options, false);
            } else {
                // With no avatar URL the default face is set directly; otherwise a recycled row
                // would keep the previous user's avatar.
                holder.im_face.setImageResource(R.drawable.lib_story_icon_face_default);
            }

            // Cleared before loading, so a recycled row does not show the earlier medal while the
            // new one loads or when it is hidden.
            holder.img_medal.setImageDrawable(null);
            if (!TextUtils.isEmpty(holder.item.medalType)) {
                JDImageUtils.displayImage(holder.item.medalType, holder.img_medal, null, false);
                holder.img_medal.setVisibility(View.VISIBLE);
            } else {
                holder.img_medal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Left empty in this subclass, so a refresh of a single item does nothing here.
     */
    @Override
    protected void refresh(StoryItem storyItem) {

    }

    /**
     * tv_body is declared but never assigned in this class.
     */
    class SubViewHolder extends ViewHolder {
        public TextView tv_body;
        public TextView tv_pubTime;
        public TextView tv_userName;
        public ImageView im_face;
        public FrameLayout fl_face;

        public ImageView img_medal;

    }
}
