/*
 * Builds one standalone brand-day product tile per entity in a list, filling in the prices, the
 * image and a sold-out marker; callers pair getCount with createItemView for each position.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProductEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class LiangfanProductViewBuilder
{
	private List<LiangfanProductEntity> mList = null;

	public LiangfanProductViewBuilder(List<LiangfanProductEntity> list)
	{
		this.mList = list;
	}

	public int getCount()
	{
		// A null list reports 0 items; getProduct reads the list directly, so positions must stay
		// below getCount.
		return mList == null ? 0 : mList.size();
	}

	public LiangfanProductEntity getProduct(int position)
	{
		return mList.get(position);
	}

	public View createItemView(int position, ViewGroup parent)
	{
		// A new view is inflated with no parent on every call; nothing is recycled.
		View v = ImageUtil.inflate(R.layout.miaosha_liangfan_brandday_product_item, null);
		LiangfanProductEntity product = getProduct(position);
		// 秒杀价
		TextView tv = (TextView) v.findViewById(R.id.id_miaosha_liangfan_brandday_item_miaosha_price_tv);
		tv.setText(product.getMiaoShaPrice());
		// 京东价格
		tv = (TextView) v.findViewById(R.id.id_miaosha_liangfan_brandday_item_jd_price_tv);
		tv.setText(product.getJdPrice());
		// The list price is drawn struck through; setFlags replaces all paint flags, so
		// anti-aliasing is set again alongside the strike-through.
		tv.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		// 图片
		SimpleDraweeView iv = (SimpleDraweeView) v.findViewById(R.id.id_miaosha_liangfan_brandday_item_image);
		JDImageUtils.displayImage(product.imageurl, iv);
		// 缺货

		SimpleDraweeView soldOutImage = (SimpleDraweeView) v.findViewById(R.id.id_miaosha_liangfan_brandday_item_sold_out_image);
		// Only the exact string "false" shows the sold-out image; null or any other value hides
		// it.
		if ("false".equals(product.miaoSha))
		{
			soldOutImage.setVisibility(View.VISIBLE);
		}
		else
		{
			soldOutImage.setVisibility(View.GONE);
		}
		return v;
	}
}
