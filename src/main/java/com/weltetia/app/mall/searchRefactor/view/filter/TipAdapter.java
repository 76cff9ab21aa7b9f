/*
 * Lists matched search suggestions, one recycled row per tip showing its name, price, brand and
 * description.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tip;

import java.util.List;

/**
 * 匹配词
 * 
 *
 */
public final class TipAdapter extends BaseAdapter {

	private List<Tip> tips;
	private Context context;
	
	public TipAdapter(Context context,List<Tip> list){
		this.context=context;
		this.tips=list;
	}
	
	@Override
	public int getCount() {
		// The list must be non-null; an empty list gives 0.
		return tips.isEmpty()?0:tips.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for an empty list; otherwise the position must be in range.
		return tips.isEmpty()?null:tips.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		TipViewHolder holder = null;
		if(convertView==null){
			holder = new TipViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_phonetype, null);
			holder.nameTxt=(TextView)convertView.findViewById(R.id.txt_name);
			holder.priceTxt=(TextView)convertView.findViewById(R.id.txt_price);
			holder.brandTxt=(TextView)convertView.findViewById(R.id.txt_brand);
			holder.descTxt=(TextView)convertView.findViewById(R.id.txt_description);
			convertView.setTag(holder);
		}else{
			holder=(TipViewHolder) convertView.getTag();
		}
		Tip tip=tips.get(postion);
		holder.nameTxt.setText(tip.wname);
		// A price is shown only when it is non-empty, not "-1" and not the no-quote text itself,
		// compared after trimming. For example, "199" shows as ¥199, while " -1 " or an empty
		// value shows the no-quote text.
		if(!TextUtils.isEmpty(tip.jdPrice)&&!tip.jdPrice.trim().equals("-1")&&!tip.jdPrice.trim().equals("暂无报价")){
			holder.priceTxt.setText("\u00a5"+tip.jdPrice);
		}else{
			holder.priceTxt.setText("暂无报价");
		}
		holder.brandTxt.setText(tip.brand);
		holder.descTxt.setText(tip.description);
		return convertView;
	}

	static final class TipViewHolder{
		TextView nameTxt;
		TextView priceTxt;
		TextView brandTxt;
		TextView descTxt;
	}
}
