/*
 * Feeds a list of dynamic comments to a list view. When there are none, it shows one placeholder
 * row sized to fill most of the screen. The first comment row also carries the comment-count
 * header and an optional notice. The header's TextView is kept so setCommentCount can refresh it
 * in place. setData appends, addComment prepends and removeComment deletes, and each of them calls
 * notifyDataSetChanged when it changes the list.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.Entity.JshopComment.JshopDynamicComment;
import com.weltetia.common.sample.jshop.utils.SpannableStringUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态评论适配器
 */
public class JshopCommentAdapter extends BaseAdapter {

	private List<JshopDynamicComment> mList = new ArrayList<JshopDynamicComment>();
	/**
	 * Header TextView of the row last bound at position 0; it stays null until such a row is
	 * built, and setCommentCount skips it until then.
	 */
	private TextView commentCountView;
	private MyActivity activity;
	/**
	 * Shown as "评论" followed by this number in the header; set it before binding, or through
	 * setCommentCount to update a header already on screen.
	 */
	public int commentCount = 0;
	/**
	 * Optional notice, shown in the first comment row or in the placeholder only when non-empty.
	 */
	public String noticeText;

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	public JshopCommentAdapter(MyActivity activity) {
		this.activity = activity;
	}

	/**
	 * Appends rather than replaces, so each new batch extends the list; a null list2 makes addAll
	 * throw NullPointerException.
	 */
	public void setData(List<JshopDynamicComment> list2) {
		if (mList != null) {
			mList.addAll(list2);
			notifyDataSetChanged();
		}
	}

	public boolean isDataEmpty() {
		return mList == null ? true :mList.isEmpty() ;
	}

	/**
	 * Reports empty from the data alone, even though getCount returns 1 then, because the
	 * placeholder row is still drawn.
	 */
	@Override
	public boolean isEmpty() {
		return isDataEmpty();
	}

	@Override
	public int getCount() {
		// With no comments one row is reported, so getView has a slot for the placeholder: 0
		// comments gives 1, 3 gives 3.
		return (mList != null && !mList.isEmpty()) ? mList.size() : 1;
	}

	public JshopDynamicComment getComment(int position) {
		// Returns null at the placeholder position, so callers must handle null.
		return (mList != null && !mList.isEmpty()) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mList != null && !mList.isEmpty()) {
			return buildCommentView(position, convertView, parent);
		} else
			return createEmptyView();
	}

	private View buildCommentView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		// The placeholder layout carries no tag, so a recycled placeholder fails this check and a
		// fresh comment row is inflated instead of casting a wrong tag.
		if (convertView == null || convertView.getTag() == null) {
			convertView = ImageUtil.inflate(activity, R.layout.jshop_dy_comment_item, null);
			holder = new CommentViewHolder();
			holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.jshop_comment_icon);
			holder.contentView = (TextView) convertView.findViewById(R.id.comment_info);
			holder.timeView = (TextView) convertView.findViewById(R.id.comment_time);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.floorNumber = (TextView) convertView.findViewById(R.id.floor_number);
			holder.replyLayout = convertView.findViewById(R.id.p_comment_layout);
			holder.replyContent = (TextView) convertView.findViewById(R.id.p_comment_info);
			holder.commentNumberView = (TextView) convertView.findViewById(R.id.top_comment_num);
			holder.noticeContainer = convertView.findViewById(R.id.notice_container);
			holder.noticeContent = (TextView) convertView.findViewById(R.id.notice_content);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		JshopDynamicComment info = getComment(position);
		// A floorNo of -1 hides the floor label; any other value shows as the number followed by
		// 楼.
		if (info != null && info.floorNo != -1) {
			holder.floorNumber.setVisibility(View.VISIBLE);
			holder.floorNumber.setText(info.floorNo + "楼");
		} else {
			holder.floorNumber.setVisibility(View.GONE);
		}

		// Reset first because a recycled view may still show the notice from an earlier position-0
		// binding.
		holder.noticeContainer.setVisibility(View.GONE);
		if (position == 0) {
			holder.commentNumberView.setVisibility(View.VISIBLE);
			// Remembered so setCommentCount can change the shown count without rebinding the row.
			commentCountView = holder.commentNumberView;
			commentCountView.setText("评论" + commentCount);

			if (!TextUtils.isEmpty(noticeText)) {
				holder.noticeContainer.setVisibility(View.VISIBLE);
				holder.noticeContent.setText(noticeText);
			}
		} else {
			holder.commentNumberView.setVisibility(View.GONE);
		}
		if (info != null) {
			holder.contentView.setText(info.comment);
			holder.userName.setText(info.userName);

			int userNameColor;
			// isVender 0 gets the orange-yellow color and any other value gets gray.
			if (info.isVender == 0) {
				userNameColor = 0xffffb032;
			} else {
				userNameColor = 0xff828282;
			}
			holder.userName.setTextColor(userNameColor);

			holder.contentView.setText(info.comment);
			holder.timeView.setText(info.cTime);
			if (TextUtils.isEmpty(info.pComment)) {
				holder.replyLayout.setVisibility(View.GONE);
			} else {
				holder.replyLayout.setVisibility(View.VISIBLE);
				String prefix = info.pUserName + "：";
				// The full reply line, the "name：" prefix and a color chosen by pmySelf go to
				// highlightInColor, which builds the spannable shown below.
				Spannable span = SpannableStringUtils.highlightInColor("回复　" + prefix + info.pComment, prefix, info.pmySelf ? 0xffffcc00 : 0xff9b9b9b);

				holder.replyContent.setText(span);
			}

			if (!TextUtils.isEmpty(info.headPic)) {
				JDImageUtils.displayImage(info.headPic,
						holder.avatar);
			} else {
				holder.avatar.setImageResource(R.drawable.jshop_user_icon);
			}
		} else {
			Log.d("JshopDynaCommentAdapter", "error");
		}
		return convertView;
	}

	static class CommentViewHolder {
		SimpleDraweeView avatar;
		TextView contentView;
		TextView timeView;
		TextView userName;
		TextView replyContent;
		TextView floorNumber;
		TextView commentNumberView;

		View replyLayout;

		View noticeContainer;
		TextView noticeContent;
	}

	public void removeComment(JshopDynamicComment pc) {
		if (mList != null && !mList.isEmpty()) {
			// List.remove matches by equals, so only the first equal entry is removed; if none
			// matches, the list is unchanged but the view is still refreshed.
			mList.remove(pc);
			notifyDataSetChanged();
		}
	}

	public void setCommentCount(int cc) {
		commentCount = cc;
		if (commentCountView != null) {
			commentCountView.setText("评论" + cc);
		}
	}

	public void addComment(JshopDynamicComment jdc) {
		if (mList != null) {
			// Inserted at index 0, so the new comment takes the first row under the count header.
			mList.add(0, jdc);
			notifyDataSetChanged();
		}
	}

	public View createEmptyView() {
		LinearLayout layout = new LinearLayout(activity);
		// Height is DPIUtil.getHeight() minus 109 dp converted to pixels, and the width fills the
		// parent.
		LinearLayout.LayoutParams args = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DPIUtil.getHeight() - DPIUtil.dip2px(109f));
		View view = ImageUtil.inflate(R.layout.jshop_dynamic_comment_empty, null, false);
		View noticeContainer = view.findViewById(R.id.notice_container);
		TextView noticeTV = (TextView) view.findViewById(R.id.notice_content);
		// Hidden by default and revealed only when noticeText has content.
		noticeContainer.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(noticeText)) {
			noticeContainer.setVisibility(View.VISIBLE);
			noticeTV.setText(noticeText);
		}

		view.setLayoutParams(args);
		layout.addView(view);

		return layout;
	}
}
