/*
 * Binds BannerEntity2 rows of the big-promotion list. Each row gets a title, a banner image sized
 * to the screen, a click listener and a footer, and entities with status 0 get a grey title and a
 * visible mask. BigProPageLoader supplies the fragment for resources and reports whether the last
 * page is loaded, which decides the footer on the final row.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.BannerEntity2;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * outer gives access to the fragment's resources and to the loader's last-page state.
 */
final class BigProAdapter extends MySimpleAdapter {
	final BigProPageLoader outer;

	BigProAdapter(BigProPageLoader loader, IMyActivity activity, List paramList, int paramInt, String[] from, int[] to, boolean paramBoolean, JDDisplayImageOptions options)
	{
		// The layout is always jshop_big_promotion_item, and images are shown by getView through
		// JDImageUtils.
		super(activity, paramList, R.layout.jshop_big_promotion_item, from, to, true, null);
		this.outer = loader;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = super.getView(position, convertView, parent);
		// The holder is cached in the view tag, so the findViewById lookups run only when the
		// returned view has no tag yet. Recycled views reuse their holder.
		JShopBigProFragment.PromoItemHolder holder = (JShopBigProFragment.PromoItemHolder)view.getTag();
		if (holder == null)
		{
			holder = new JShopBigProFragment.PromoItemHolder();
			holder.mTitle = (TextView)view.findViewById(R.id.big_pro_title);
			holder.icon = (ImageView)view.findViewById(R.id.big_pro_img);
			holder.subtitle = ((TextView)view.findViewById(R.id.shop_mask));
			holder.mFooter = view.findViewById(R.id.footer);
			view.setTag(holder);
		}
		BannerEntity2 itemEntity = (BannerEntity2)getItem(position);
		// A null entity leaves the view exactly as the base adapter returned it, so nothing here
		// is rebound for it.
		if (itemEntity != null)
		{
			if (TextUtils.isEmpty(itemEntity.title))
				holder.mTitle.setVisibility(View.GONE);
			else
			{
				holder.mTitle.setVisibility(View.VISIBLE);
				holder.mTitle.setText(itemEntity.title);
				// Status 0 gets the grey title color and, further down, a visible shop_mask. Any
				// other status gets the normal title color and a hidden mask.
				if (itemEntity.status == 0)
					holder.mTitle.setTextColor(outer.fragment.getResources().getColor(R.color.jshop_prmotion_kit_price_grey));
				else
					holder.mTitle.setTextColor(outer.fragment.getResources().getColor(R.color.jshop_prmotion_kit_title));
			}
			// banner keeps a 710:268 aspect ratio across the padded screen width
			int i = DPIUtil.getWidth() - (int)outer.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding) * 2;
			// Integer division truncates the height. For a screen 1080 px wide and a padding of 15
			// px, i = 1050 and j = 1050 * 268 / 710 = 396.
			int j = i * 268 / 710;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, j);
			holder.icon.setLayoutParams(layoutParams);
			// A fresh listener is attached on every bind, so a recycled row never keeps the entity
			// or position of the row it showed before.
			holder.icon.setOnClickListener(new PromotionBannerClickListener(this, itemEntity, position));
			JDImageUtils.displayImage(ShopUtils.formatImageUrl(itemEntity.imgUrl), holder.icon);
			if (itemEntity.status == 0)
				holder.subtitle.setVisibility(View.VISIBLE);
			else
				holder.subtitle.setVisibility(View.GONE);
			// The footer appears only on the final row, and only once the loader reports the last
			// page loaded. Every other row hides it, which matters because views are reused.
			if ((position == -1 + getCount()) && (outer.isLoadedLastPage()))
				holder.mFooter.setVisibility(View.VISIBLE);
			else
				holder.mFooter.setVisibility(View.GONE);
		}
		return view;
	}
}
