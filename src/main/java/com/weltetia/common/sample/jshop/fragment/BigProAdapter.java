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
 * Binds BannerEntity2 items to rows of the jshop_big_promotion_item layout.
 */
final class BigProAdapter extends MySimpleAdapter {
	final BigProPageLoader outer;

	BigProAdapter(BigProPageLoader paramBigProPageLoader, IMyActivity paramIMyActivity, List paramList, int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt, boolean paramBoolean, JDDisplayImageOptions paramJDDisplayImageOptions)
	{
		super(paramIMyActivity, paramList, R.layout.jshop_big_promotion_item, paramArrayOfString, paramArrayOfInt, true, null);
		this.outer = paramBigProPageLoader;
	}
	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		View localView = super.getView(paramInt, paramView, paramViewGroup);
		// The holder is built only when the view has no tag yet, so the findViewById lookups run
		// once per row view and recycled views reuse them.
		JShopBigProFragment.PromoItemHolder localViewHolder = (JShopBigProFragment.PromoItemHolder)localView.getTag();
		if (localViewHolder == null)
		{
			localViewHolder = new JShopBigProFragment.PromoItemHolder();
			localViewHolder.mTitle = (TextView)localView.findViewById(R.id.big_pro_title);
			localViewHolder.icon = (ImageView)localView.findViewById(R.id.big_pro_img);
			localViewHolder.subtitle = ((TextView)localView.findViewById(R.id.shop_mask));
			localViewHolder.mFooter = localView.findViewById(R.id.footer);
			localView.setTag(localViewHolder);
		}
		BannerEntity2 itemEntity = (BannerEntity2)getItem(paramInt);
		// A null item leaves the recycled view showing its previous content.
		if (itemEntity != null)
		{
			if (TextUtils.isEmpty(itemEntity.title))
				localViewHolder.mTitle.setVisibility(View.GONE);
			else
			{
				localViewHolder.mTitle.setVisibility(View.VISIBLE);
				localViewHolder.mTitle.setText(itemEntity.title);
				// Status 0 greys the title and shows the shop_mask subtitle. Any other status uses
				// the normal title colour and hides the subtitle.
				if (itemEntity.status == 0)
					localViewHolder.mTitle.setTextColor(outer.fragment.getResources().getColor(R.color.jshop_prmotion_kit_price_grey));
				else
					localViewHolder.mTitle.setTextColor(outer.fragment.getResources().getColor(R.color.jshop_prmotion_kit_title));
			}
			// banner keeps a 710:268 aspect ratio across the padded screen width
			int i = DPIUtil.getWidth() - (int)outer.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding) * 2;
			// Integer maths: a width of 1080 with padding 20 gives i = 1040 and j = 1040 * 268 /
			// 710 = 392.
			int j = i * 268 / 710;
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(i, j);
			localViewHolder.icon.setLayoutParams(localLayoutParams);
			// A new listener is made on every bind so it carries this row's entity and position.
			localViewHolder.icon.setOnClickListener(new PromotionBannerClickListener(this, itemEntity, paramInt));
			JDImageUtils.displayImage(ShopUtils.formatImageUrl(itemEntity.imgUrl), localViewHolder.icon);
			if (itemEntity.status == 0)
				localViewHolder.subtitle.setVisibility(View.VISIBLE);
			else
				localViewHolder.subtitle.setVisibility(View.GONE);
			// The footer shows only under the last row, and only once the loader reports that the
			// last page has been loaded.
			if ((paramInt == -1 + getCount()) && (outer.isLoadedLastPage()))
				localViewHolder.mFooter.setVisibility(View.VISIBLE);
			else
				localViewHolder.mFooter.setVisibility(View.GONE);
		}
		return localView;
	}
}
