/*
 * Binds notice rows for StoryNoticeFragment: each row shows a product image, the trimmed comment
 * text and a formatted date from one MessageInfo. Recycled views are reused through a
 * StoryNoticeFragment$ViewHolder kept in the view's tag.
 */
package com.jd.lib.story.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.entity.MessageInfo;
import com.jd.lib.story.util.ImageOptionUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

class StoryNoticeFragment$StoryNoticeAdapter extends AbsAdapter
{
  final StoryNoticeFragment fragment;
  /**
   * These display options fall back to the same default drawable that getView sets when a notice
   * has no image URL.
   */
  JDDisplayImageOptions options = ImageOptionUtil.getOptionWithDefaultImage(R.drawable.lib_story_message_product_default);

  public StoryNoticeFragment$StoryNoticeAdapter(StoryNoticeFragment fragment, Context context)
  {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    // A view is inflated and its holder filled only when no recycled view is offered, so
    // afterwards the tag always holds a holder.
    if (view == null)
    {
      StoryNoticeFragment$ViewHolder newHolder = new StoryNoticeFragment$ViewHolder(this.fragment);
      view = this.mInflater.inflate(R.layout.lib_story_fragment_notice_item, null);
      newHolder.im_product = ((ImageView)view.findViewById(R.id.im_product));
      newHolder.tv_date = ((TextView)view.findViewById(R.id.tv_date));
      newHolder.tv_reply = ((TextView)view.findViewById(R.id.tv_count));
      view.setTag(newHolder);
    }
    StoryNoticeFragment$ViewHolder viewHolder = (StoryNoticeFragment$ViewHolder)view.getTag();
    MessageInfo messageInfo = (MessageInfo)this.mContent.get(position);
    if (messageInfo != null)
    {
      // Each field is set on both branches, so a recycled row does not keep text or an image from
      // its previous notice. A null MessageInfo leaves the row as it was.
      if (!TextUtils.isEmpty(messageInfo.commentInfo))
        viewHolder.tv_reply.setText(messageInfo.commentInfo.trim());
      else
        viewHolder.tv_reply.setText("");
      if (!TextUtils.isEmpty(messageInfo.imgUrl))
        JDImageUtils.displayImage(messageInfo.imgUrl, viewHolder.im_product, this.options, false);
      else
        viewHolder.im_product.setImageResource(R.drawable.lib_story_message_product_default);
      viewHolder.tv_date.setText(MessageInfo.convertDate(messageInfo.date));
    }
    return view;
  }
}
