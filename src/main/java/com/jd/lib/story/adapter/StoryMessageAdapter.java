/*
 * Binds MessageInfo entries from mContent into message-center rows of two kinds. getItemViewType
 * treats type 2 as a reply and everything else as a new-comment row. getView uses the same choice
 * to pick the layout when inflating and to decide how to fill the row. Reply rows show a colored
 * sender line and emoji-converted reply text, while other rows show a count with a colored number.
 * Every row also shows a product image, or a default drawable, and a formatted date.
 */
package com.jd.lib.story.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.entity.MessageInfo;
import com.jd.lib.story.util.EmojiUtils;
import com.jd.lib.story.util.ImageOptionUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public class StoryMessageAdapter extends AbsAdapter {

    /**
     * Display options for product images, using the same default drawable that getView sets when a
     * message has no image URL.
     */
    JDDisplayImageOptions options = ImageOptionUtil.getOptionWithDefaultImage(R.drawable.lib_story_message_product_default);

    private static final int ITEM_NEW_COMMENT = 0;//新评论
    private static final int ITEM_NEW_REPLY = 1;//新回复

    public StoryMessageAdapter(Context context) {
        super(context);

    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, so the list
        // recycles a row only into a position with the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls through to ITEM_NEW_COMMENT.
        MessageInfo item = (MessageInfo) mContent.get(position);
        if (item != null) {
            // 类型 2 为回复
            if (item.type == 2) {
                return ITEM_NEW_REPLY;
            }
        }
        return ITEM_NEW_COMMENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated and given a holder; a recycled convertView of the same view
        // type already carries its holder in the tag.
        if (convertView == null) {
            StoryMessageAdapter$ViewHolder viewHolder = new StoryMessageAdapter$ViewHolder(this);
            if (getItemViewType(position) == ITEM_NEW_REPLY) {
                convertView = mInflater.inflate(R.layout.lib_story_fragment_message_center_item_reply, null);
                viewHolder. im_product = (ImageView) convertView.findViewById(R.id.im_product);
                viewHolder. tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                viewHolder. im_arrow = (ImageView) convertView.findViewById(R.id.im_arrow_right);
                viewHolder. tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder. tv_reply = (TextView) convertView
                        .findViewById(R.id.tv_reply);
                convertView.setTag(viewHolder);
            }else {
                convertView = mInflater.inflate(R.layout.lib_story_fragment_message_center_item, null);
                viewHolder. im_product = (ImageView) convertView.findViewById(R.id.im_product);
                viewHolder. tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                viewHolder. im_arrow = (ImageView) convertView.findViewById(R.id.im_arrow_right);
                viewHolder. tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                convertView.setTag(viewHolder);
            }

        }
        StoryMessageAdapter$ViewHolder viewHolder = (StoryMessageAdapter$ViewHolder) convertView.getTag();
        MessageInfo item = (MessageInfo) mContent.get(position);
        if (item != null) {
            if (getItemViewType(position) == ITEM_NEW_REPLY) {
                if (!TextUtils.isEmpty(item.replyUserName)) {
                    String countStr = "来自" + item.replyUserName + "的回复";
                    SpannableString sp1 = new SpannableString(countStr);
                    ForegroundColorSpan span = new ForegroundColorSpan(
                            Color.parseColor("#ee3236"));
                    // The colored span covers just the name: it starts after the two-character
                    // prefix, so a name of length 3 is colored from index 2 to 5.
                    sp1.setSpan(span, 2, 2 + item.replyUserName.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.tv_count.setText(sp1);
                }
                SpannableString sReply = new SpannableString(item.commentInfo);
                // Emoji codes are converted inside the spannable before it is set on the view.
                EmojiUtils.convertPhiz(mContext, viewHolder.tv_reply, sReply);
                viewHolder.tv_reply.setText(sReply);
            }else {
                // Here commentInfo carries the count text: for example, "3" with type 1 gets the
                // new-comment suffix, and only the 3 is colored.
                changeIndicatorText(viewHolder. tv_count, item.commentInfo, item.type);
            }
            // 加载图片
            if (!TextUtils.isEmpty(item.imgUrl)) {
                JDImageUtils.displayImage(
                        item.imgUrl,
                        viewHolder.im_product, options, false);
            } else {
                // Setting the default explicitly clears any image left on a recycled row.
                viewHolder.im_product.setImageResource(R.drawable.lib_story_message_product_default);
            }
            // 时间
            viewHolder. tv_date.setText(MessageInfo.convertDate(item.date));
        }

        return convertView;
    }

    /**
     * 更改提示信息
     *
     * @param tv
     * @param countStr
     * @param type
     *            1表示新评论，2表示新回复，3表示新喜欢
     */
    private void changeIndicatorText(TextView tv, String countStr, int type) {
        if (tv != null && !TextUtils.isEmpty(countStr)) {
            // The length before the suffix marks where the count ends, so the colored span covers
            // only the count and never the appended suffix.
            int begin = countStr.length();

            // For a type other than 1, 2 or 3 nothing is appended, so the whole string is colored.
            switch (type) {
                case 1:
                    countStr += "个新评论";
                    break;
                case 2:
                    countStr += "个新回复";
                    break;
                case 3:
                    countStr += "个新喜欢";
                    break;
            }

            SpannableString sp = new SpannableString(countStr);

            ForegroundColorSpan span = new ForegroundColorSpan(
                    Color.parseColor("#ee3236"));

            sp.setSpan(span, 0, begin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv.setText(sp);
        }
    }

}
