/*
 * Fills a shop page's member floor. createView inflates the layout and keeps its label, and
 * bindItem, which needs that label, writes a status-dependent title into it and attaches a click
 * listener. When the title is empty, a default string resource chosen by status is used. For
 * status 2, the member name and level name are coloured red where they appear inside the title.
 * Floor items of other types are ignored.
 */
package com.weltetia.common.sample.jshop.floor;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopMemberFloorItem;

public class JshopMemberFloor extends BaseFloorItem {
	private TextView memberLabel;

	@Override
	public final void bindItem(JshopFloorItem floorItem) {
		if(floorItem instanceof JshopMemberFloorItem) {
			JshopMemberFloorItem memberItem = (JshopMemberFloorItem) floorItem;
			String memberTitle = memberItem.getMemberTitle();
			String memberName = memberItem.getMemberName();
			String levelName = memberItem.getLevelName();
			
			int status = memberItem.getStatus();
			
			// Statuses -1 and 1 share the not-member default and 0 uses the no-login default. Any
			// other value leaves the label text as it was, though the click listener is still
			// attached below.
			switch(status) {
			case -1 :
				if(TextUtils.isEmpty(memberTitle)) {
					memberTitle = mContext.getString(R.string.jshop_not_member_default_info);
				}
				memberLabel.setText(memberTitle);
				break;
			
			case 0 :
				if(TextUtils.isEmpty(memberTitle)) {
					memberTitle = mContext.getString(R.string.jshop_nologin_default_info);
				}
				memberLabel.setText(memberTitle);
				break;
			
			case 1 :
				if(TextUtils.isEmpty(memberTitle)) {
					memberTitle = mContext.getString(R.string.jshop_not_member_default_info);
				}
				memberLabel.setText(memberTitle);
				break;
			
			case 2 :
				if(TextUtils.isEmpty(memberTitle)) {
					memberTitle = mContext.getString(R.string.jshop_member_default_info);
					memberLabel.setText(memberTitle);
				}
				
				if(!TextUtils.isEmpty(memberTitle)) {
					SpannableStringBuilder spanBuilder = new SpannableStringBuilder(memberTitle);
					if(!TextUtils.isEmpty(memberName)) {
						// Only the first occurrence is coloured, and nothing is coloured if the
						// name is absent from the title. For example, title "Hi Ann, Gold" with
						// name "Ann" gets a span from index 3 to 6.
						int nameIndex = memberTitle.indexOf(memberName);
						if(nameIndex != -1) {
							spanBuilder.setSpan(
									new ForegroundColorSpan(Color.RED),
									nameIndex,
									nameIndex + memberName.length(),
									Spannable.SPAN_EXCLUSIVE_INCLUSIVE
									);
						}
					}
					
					if(!TextUtils.isEmpty(levelName)) {
						int levelIndex = memberTitle.indexOf(levelName);
						if(levelIndex != -1) {
							spanBuilder.setSpan(
									new ForegroundColorSpan(Color.RED),
									levelIndex,
									levelIndex + levelName.length(),
									Spannable.SPAN_EXCLUSIVE_INCLUSIVE
									);
						}
					}
					memberLabel.setText(spanBuilder);
				}

				break;
			}
			// A new listener holding this item is set on every bind and replaces the previous one.
			memberLabel.setOnClickListener(new JshopMemberClickListener(this, memberItem));
		}
	}

	@Override
	public final View createView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.jshop_member_layout, null);
		memberLabel = (TextView) view.findViewById(R.id.jshop_mem_lable);
		return view;
	}
}
