/*
 * Supplies rows for a ListView that shows the sub-messages of one composite message, each row with
 * text, an icon and a divider line. getView inflates or reuses a row, then bindContent fills the
 * text and icon and applies the grayed look chosen at construction, and bindDivider hides the
 * divider on the last row. The list passed in is held by reference, so the row count follows
 * whatever that list holds when the ListView next asks.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.model.SubMessage;

import java.util.ArrayList;

public class CompositeMessageAdapter extends BaseAdapter {
	private ArrayList<SubMessage> messages;

	/**
	 * Kept so bindDivider can read the row count from the adapter actually installed on the list,
	 * which can differ from this adapter's own count when the list has header or footer views.
	 */
	private ListView listView;

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Fixed for the adapter's life; when true every row gets light gray text and a
	 * half-transparent icon.
	 */
	private boolean grayed;

	public CompositeMessageAdapter(ListView listView,ArrayList<SubMessage> messages,Context context,boolean grayed) {
		this.messages = messages;
		this.listView = listView;
		inflater = LayoutInflater.from(context);
		this.grayed = grayed;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the ListView draws no rows.
		return messages == null ? 0 :messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages == null ? 0 : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return messages == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompositeViewHolder holder = null;
			
			// A row is inflated only when no recycled view is offered, and its child views are
			// cached in a holder stored as the tag, so findViewById is not repeated for each bind.
			if(convertView==null){
				holder = new CompositeViewHolder();
				
				convertView = inflater.inflate(R.layout.message_center_compoist_item, null);
				holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.rel_two);
				holder.contentView = (TextView)convertView.findViewById(R.id.txt_composite_msg_content);
				holder.iconView = (SimpleDraweeView)convertView.findViewById(R.id.img_composite_msg_icon);
				holder.dividerView = convertView.findViewById(R.id.view_template7_split_line);

				convertView.setTag(holder);
			}else{
				holder = (CompositeViewHolder)convertView.getTag();
			}
			
			// Both binders run on every call, recycled or not, because a reused row still shows
			// the previous position's text, icon, color and divider state.
			bindContent(holder, position);
			bindDivider(holder, position);
			
			return convertView;
	}

	private void bindContent(CompositeViewHolder holder,int position){
		SubMessage message = messages.get(position);
		holder.contentView.setText(message.content);
		if(!TextUtils.isEmpty(message.imagePath)){
			holder.iconView.setImageURI(Uri.parse(message.imagePath));           
		}else{
			// Without an image path a fixed drawable resource URI is shown, so a recycled row
			// never keeps the previous message's icon.
			holder.iconView.setImageURI(Uri.parse("res://drawable-hdpi/2130839976"));
		}
		// Both branches set the color and the alpha, so a recycled row never keeps values from the
		// other branch.
		if(this.grayed){
			holder.contentView.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
			holder.iconView.setAlpha(0.5f);
		}else{
			holder.contentView.setTextColor(context.getResources().getColor(R.color.c_252525));
			holder.iconView.setAlpha(1f);				
		}
	}
	
	private void bindDivider(CompositeViewHolder holder,int position){
		ListAdapter adpater = listView.getAdapter();
		// When the installed adapter is missing or empty, the divider keeps whatever visibility
		// the recycled view had. Example: with 3 rows, positions 0 and 1 show the divider and
		// position 2 hides it.
		if(adpater!=null && !adpater.isEmpty()){
			if(adpater.getCount()-1 == position){
					holder.dividerView.setVisibility(View.GONE);
			}else{
				holder.dividerView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Child views of one row, looked up once at inflation and stored as that row's tag.
	 */
	static class CompositeViewHolder{
		RelativeLayout itemLayout;
		TextView contentView;
		SimpleDraweeView iconView;
		View dividerView; 
	}
}
