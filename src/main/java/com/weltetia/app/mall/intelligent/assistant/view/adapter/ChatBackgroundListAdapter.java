/*
 * Binds the list of chat backgrounds to horizontal thumbnail items. Each bind picks edge margins
 * by position, shows an in-use mark from the ware's own flag, loads its thumbnail and tags it with
 * its position for the click listener. The item whose position equals selectedIndex gets a rounded
 * coloured border. The in-use mark and the selection border are independent, so one item can show
 * the mark while another has the border. Setters replace state without notifying; the caller must
 * call notifyDataSetChanged.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.model.entity.WareEntity;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.ChatBackgroundListViewHolder;

import java.util.List;

/**
 * 聊天背景管理查询界面适配器
 */
public class ChatBackgroundListAdapter extends RecyclerView.Adapter<ChatBackgroundListViewHolder> {

	Context context;
	private List<WareEntity> wares;
	/**
	 * Position that gets the border; one that matches no position, such as -1, leaves every item
	 * unbordered.
	 */
	private int selectedIndex;

	public ChatBackgroundListAdapter(Context context, List<WareEntity> wares, int selectedIndex) {
		this.context = context;
		this.wares = wares;
		this.selectedIndex = selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * 创建ViewHolder
	 */
	@Override
	public ChatBackgroundListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the item root's layout params from XML are not applied
		// against the RecyclerView.
		View view = LayoutInflater.from(context).inflate(R.layout.chat_background_list_item, null);
		return new ChatBackgroundListViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ChatBackgroundListViewHolder holder, int p) {
		//区分第一个列表项与其他列表项
		if (p == 0) {
			holder.firstItemLeftMargin.setVisibility(View.VISIBLE);
			holder.notFirstItemLeftMargin.setVisibility(View.GONE);
		} else {
			holder.firstItemLeftMargin.setVisibility(View.GONE);
			holder.notFirstItemLeftMargin.setVisibility(View.VISIBLE);
		}
		//区分最后一个列表项与其他列表项
		if (p == getItemCount() - 1) {
			holder.endItemLeftMargin.setVisibility(View.VISIBLE);
		} else {
			holder.endItemLeftMargin.setVisibility(View.GONE);
		}
		WareEntity ware = wares.get(p);
		//设置当前选中标记显示
		if (ware.getIsUsed().equals("1")) {
			holder.currentSelectImageMark.setVisibility(View.VISIBLE);
			holder.currentSelectTextMark.setVisibility(View.VISIBLE);
		} else {
			holder.currentSelectImageMark.setVisibility(View.GONE);
			holder.currentSelectTextMark.setVisibility(View.GONE);
		}
		//设置背景
		holder.chatBackground.setImageURI(Uri.parse(ware.getImage2()));
		// The position is boxed into the view tag so the shared click handling can recover which
		// item was tapped.
		holder.chatBackground.setTag(Integer.valueOf(p));
		holder.chatBackground.setOnClickListener(new ItemClickListener(this));
		if (p == selectedIndex) {
			RoundingParams roundingParams =
					RoundingParams.fromCornersRadius(context.getResources().getDimension(R.dimen.chatBackgroundListItemCornersRadius));
			float borderWidth = context.getResources().getDimension(R.dimen.chatBackgroundListItemFrameWidth);
			roundingParams.setBorder(
					context.getResources().getColor(R.color.chatBackgroundListItemFrame),
					borderWidth
			);
			holder.chatBackground.getHierarchy().setRoundingParams(roundingParams);
		} else {
			// Clearing rounding on unselected items removes a border left over from a recycled
			// holder.
			holder.chatBackground.getHierarchy().setRoundingParams(null);
		}
	}

	/**
	 * 以绑定接口数据
	 */
	public void setWares(List<WareEntity> wares) {
		// The caller must notify afterwards; the activity does this in refreshAll.
		this.wares = wares;
	}

	/**
	 * 获取列表项个数
	 */
	@Override
	public int getItemCount() {
		// A null list counts as empty, so binding never runs before wares are set.
		return this.wares != null ? wares.size() : 0;
	}
}
