/*
 * Loads the brand's image URL into the holder's brand image view when run, so the load can be
 * posted or deferred as a Runnable.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import com.weltetia.common.entity.cart.yanbao.YbBrand;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 品牌图片加载类
 *
 */
final class BrandImageRunnable implements Runnable
{
	final CartYanBaoDialog.YanBaoViewHolder holder;
	final YbBrand brand;

	BrandImageRunnable(CartYanBaoDialog.YanBaoViewHolder holder, YbBrand brand)
	{
		this.holder = holder;
		this.brand = brand;
	}

	@Override
	public final void run()
	{
		JDImageUtils.displayImage(brand.getImg(), holder.brandImage);
	}
}
