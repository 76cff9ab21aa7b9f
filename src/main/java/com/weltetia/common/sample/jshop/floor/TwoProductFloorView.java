/*
 * Renders one floor row that holds two products. createView inflates the layout and caches every
 * child view in fields. bindItem then fills each half from a JshopTwoProductFloorItem, so
 * createView must run first, and setContext before both, since mContext inflates the layout and
 * resolves resources. Each half follows the same steps: visibility and click tag, bought or
 * followed tag, ebook icon, image, name badge, prices, a limited set of small promotion icons, the
 * out-of-stock look, and a promotion image. Clicks on either half go through one
 * ProductClickListener, which finds the product by the layout's tag.
 */
package com.weltetia.common.sample.jshop.floor;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MarketPriceFormatter;
import com.weltetia.common.entity.Product;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopTwoProductFloorItem;
import com.weltetia.common.sample.jshop.util.CenteredImageSpan;
import com.weltetia.common.sample.jshop.util.SpannableStringUtils;

public class TwoProductFloorView extends BaseFloorItem {
	/**
	 * Views of the first product half, looked up in createView and null until it has run.
	 */
	private RelativeLayout oneProductLayout;
	private SimpleDraweeView oneProductImage;
	private SimpleDraweeView oneProductCornerImage;
	private TextView oneProductAdsText;
	private SimpleDraweeView oneProductEbookIcon;
	private TextView oneProductName;
	private TextView oneProductAuthor;
	private RelativeLayout oneProductPriceLayout;
	private TextView oneProductJdPrice;
	private TextView oneProductMartPrice;
	private LinearLayout oneProductGridLayout;
	private TextView oneProductBoughtTag;
	private SimpleDraweeView oneProductInternationalIcon;
	private SimpleDraweeView oneProductVipIcon;
	private SimpleDraweeView oneProductJiangIcon;
	private SimpleDraweeView oneProductZengIcon;
	private SimpleDraweeView oneProductShanIcon;
	private SimpleDraweeView oneProductDouIcon;
	private SimpleDraweeView oneProductQuanIcon;
	private SimpleDraweeView oneProductOneHourIcon;
	private TextView oneProductJshopIcon;
	private TextView oneProductSellerText;
	private TextView noStockText;
	private View noStockBg;
	private SimpleDraweeView item618Image;

	/**
	 * Views of the second product half. They mirror the first half and come from ids prefixed two_
	 * in the same layout.
	 */
	private RelativeLayout twoProductLayout;
	private SimpleDraweeView twoProductImage;
	private TextView twoProductAdsText;
	private SimpleDraweeView twoProductEbookIcon;
	private TextView twoProductName;
	private TextView twoProductAuthor;
	private RelativeLayout twoProductPriceLayout;
	private TextView twoProductJdPrice;
	private TextView twoProductMartPrice;
	private LinearLayout twoProductGridLayout;
	private TextView twoProductBoughtTag;
	private SimpleDraweeView twoProductInternationalIcon;
	private SimpleDraweeView twoProductVipIcon;
	private SimpleDraweeView twoProductJiangIcon;
	private SimpleDraweeView twoProductZengIcon;
	private SimpleDraweeView twoProductShanIcon;
	private SimpleDraweeView twoProductDouIcon;
	private SimpleDraweeView twoProductQuanIcon;
	private SimpleDraweeView twoProductOneHourIcon;
	private TextView twoProductJshopIcon;
	private TextView twoProductSellerText;
	private TextView twoProductNoStockText;
	private View twoProductNoStockBg;
	private SimpleDraweeView twoProduct618Image;

	/**
	 * One listener serves both halves; it tells them apart only by the Product stored as each
	 * layout's tag.
	 */
	private View.OnClickListener itemClickListener = new ProductClickListener(this);

	/**
	 * Nothing is set up here; the context, shop id and vender id come through the base class
	 * setters, and the views come from createView.
	 */
	public TwoProductFloorView() {
	}

	/**
	 * A hot or new product gets "1 " put before its name, and the "1" at index 0 is then drawn as
	 * an image badge by a CenteredImageSpan. Hot wins when both flags are set. Example: a hot
	 * product named Tea shows as the hot badge, a space, then Tea. A product that is neither shows
	 * its plain name without the prefix.
	 */
	private void setNameWithBadge(Product product, TextView name) {

		String srcText = "1 " + product.getName();
		SpannableStringBuilder builder = new SpannableStringBuilder(srcText);
		if (!TextUtils.isEmpty(builder)) {

			if (product.isHot()) {
				CenteredImageSpan span = new CenteredImageSpan(mContext.getApplicationContext(),
						R.drawable.jshop_label_sales_hot);
				builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				name.setText(builder);
			} else if (product.isNew()) {
				CenteredImageSpan span = new CenteredImageSpan(mContext.getApplicationContext(),
						R.drawable.jshop_label_sales_new);
				builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				name.setText(builder);
			} else {
				name.setText(product.getName());
			}

		}
	}

	/**
	 * Only the listed promotion flags can show the text badge, and only when the promotion name is
	 * non-empty. Example: flag 10 with name X shows X on the label_16 background, while flag 2 or
	 * an empty name hides it.
	 */
	private static void bindPromBadge(Product product, TextView promBadge) {
		switch (product.getPromFlag()) {
		case 4:
		case 3:
		case 1:
		case 18:
		case 19:
		case 20:
		case 10:
		case 15:
		case 7:
		case 16:
		case 17:
		case 23:
			if (!TextUtils.isEmpty(product.getPromName())) {
				promBadge.setBackgroundResource(com.weltetia.common.R.drawable.label_16);
				promBadge.setText(product.getPromName());
				promBadge.setVisibility(View.VISIBLE);
			} else {
				promBadge.setVisibility(View.GONE);
			}
			break;
		default:
			promBadge.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Shows the promotion image only for an in-stock product, meaning an empty stock state string,
	 * that also has a non-empty icon URL; otherwise it is hidden. A null product leaves the view
	 * untouched.
	 */
	private static void bindPromotionIcon(Product product, SimpleDraweeView icon) {

		if (product != null) {
			boolean isLack = false;
			if (!TextUtils.isEmpty(product.getStockStateStr())) {
				isLack = true;
			}
			if (!isLack) {
				if (!TextUtils.isEmpty(product.getPromotionIconUrl())) {
					icon.setVisibility(View.VISIBLE);
					icon.setImageURI(Uri.parse(product.getPromotionIconUrl()));
				} else {
					icon.setVisibility(View.GONE);
				}
			} else {
				icon.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void bindItem(JshopFloorItem floor) {
		// Items of any other floor type are ignored, and the views keep whatever an earlier bind
		// set.
		if (floor instanceof JshopTwoProductFloorItem) {
			Product oneProduct = ((JshopTwoProductFloorItem) floor).getProductOne();
			if (oneProduct == null) {
				// INVISIBLE rather than GONE keeps the missing half's space, so the other half
				// stays in place.
				oneProductLayout.setVisibility(View.INVISIBLE);
			} else {
				oneProductLayout.setVisibility(View.VISIBLE);
				// The tag is what ProductClickListener reads, so it must be set before a click can
				// arrive.
				oneProductLayout.setTag(oneProduct);
				oneProductLayout.setOnClickListener(itemClickListener);

				// bought / followed tag
				String priority = oneProduct.getPriority();
				// Priority "1" and "2" pick the two fixed labels, and an empty priority hides the
				// tag. The text is only written when the tag switches from hidden to visible.
				if (!TextUtils.isEmpty(priority)) {
					if (oneProductBoughtTag.getVisibility() != View.VISIBLE) {
						oneProductBoughtTag.setVisibility(View.VISIBLE);

						if ("1".equals(priority)) {
							oneProductBoughtTag.setText("已购买");
						} else if ("2".equals(priority)) {
							oneProductBoughtTag.setText("已关注");
						}
					}
				} else {
					if (oneProductBoughtTag.getVisibility() != View.GONE) {
						oneProductBoughtTag.setVisibility(View.GONE);
					}
				}

				if (oneProduct.getIsEbook()) {
					oneProductEbookIcon.setVisibility(View.VISIBLE);
				} else {
					oneProductEbookIcon.setVisibility(View.GONE);
				}

				oneProductImage.setImageURI(Uri.parse(oneProduct.getImageUrl()));
				oneProduct.setShowMarketPrice(false);

				MarketPriceFormatter formatter = new MarketPriceFormatter(mContext, oneProduct);
				// An empty JD price gives empty text; otherwise the price is formatted through the
				// pg_home_jdpirce string resource.
				String jdPriceText = TextUtils.isEmpty(oneProduct.getJdPrice()) ? ""
						: mContext.getString(R.string.pg_home_jdpirce, oneProduct.getJdPrice());
				setNameWithBadge(oneProduct, oneProductName);
				Spannable appendJdPriceText = null;
				// If building the sized spannable throws, the error is printed and the price view
				// receives null instead.
				try {
					appendJdPriceText = SpannableStringUtils.createSizedSpannable(jdPriceText, -1,
							mContext.getResources().getDimensionPixelSize(R.dimen.jshop_product_grid_price_size));
				} catch (Exception e) {
					e.printStackTrace();
				}

				oneProductJdPrice.setText(appendJdPriceText);
				oneProductMartPrice.setText(formatter.getMarketPriceOnlyNumber());

				// shownIcon is how many small promotion icons may still appear. It starts at 3,
				// the one-hour icon cuts it to 1, and any non-zero promotion flag cuts it to 0.
				// That holds even when bindPromBadge then hides the badge. Zeng, Jiang, flash sale
				// and Dou each use one slot, in that order; Quan is checked last and uses none.
				// Example: not one-hour, flag 0, all five set: Zeng, Jiang and the flash-sale icon
				// show and Dou and Quan stay hidden.
				int shownIcon = 3;
				Boolean isOneHour = oneProduct.getAvailableInStore();
				if (isOneHour != null && isOneHour.booleanValue()) {
					oneProductOneHourIcon.setVisibility(View.VISIBLE);
					shownIcon = 1;
				} else {
					oneProductOneHourIcon.setVisibility(View.GONE);
				}
				if (oneProduct.getPromFlag() != 0) {
					bindPromBadge(oneProduct, oneProductJshopIcon);
					shownIcon = 0;
				} else {
					oneProductJshopIcon.setVisibility(View.GONE);
				}
				if (oneProduct.getIsPromotionZeng() && shownIcon > 0) {
					oneProductZengIcon.setVisibility(View.VISIBLE);
					shownIcon--;
				} else {
					oneProductZengIcon.setVisibility(View.GONE);
				}

				if (oneProduct.getIsPromotionJiang() && shownIcon > 0) {
					oneProductJiangIcon.setVisibility(View.VISIBLE);
					shownIcon--;
				} else {
					oneProductJiangIcon.setVisibility(View.GONE);
				}

				// Flash sale is an int flag, and only the value 1 counts.
				if (oneProduct.getIsFlashSale() == 1 && shownIcon > 0) {
					oneProductVipIcon.setVisibility(View.VISIBLE);
					shownIcon--;
				} else {
					oneProductVipIcon.setVisibility(View.GONE);
				}

				if (oneProduct.getIsPromotionDou() && shownIcon > 0) {
					oneProductDouIcon.setVisibility(View.VISIBLE);
					shownIcon--;
				} else {
					oneProductDouIcon.setVisibility(View.GONE);
				}

				if (oneProduct.getIsPromotionQuan() && shownIcon > 0) {
					oneProductQuanIcon.setVisibility(View.VISIBLE);
				} else {
					oneProductQuanIcon.setVisibility(View.GONE);
				}

				// A non-empty stock state string marks the product as out of stock. It shows the
				// no-stock overlay, grays the price and name, and halves the alpha of the image
				// and icons. Both branches set every one of these properties, so a later bind with
				// a different product overwrites what an earlier one left.
				if (oneProduct != null) {
					boolean isLack = false;
					if (!TextUtils.isEmpty(oneProduct.getStockStateStr())) {
						isLack = true;
					}
					float imageAlpha = 1f;
					if (isLack) {
						noStockText.setVisibility(View.VISIBLE);
						noStockBg.setVisibility(View.VISIBLE);
						oneProductJdPrice.setTextColor(mContext.getResources().getColor(R.color.pd_gray));
						oneProductName.setTextColor(mContext.getResources().getColor(R.color.pd_gray));

						imageAlpha = 0.5f;
					} else {
						noStockText.setVisibility(View.GONE);
						noStockBg.setVisibility(View.GONE);
						oneProductJdPrice.setTextColor(mContext.getResources().getColor(R.color.jshop_m_price));
						oneProductName.setTextColor(mContext.getResources().getColor(R.color.c_666666));

						imageAlpha = 1f;
					}

					// Alpha goes to the image and the small icons, while the text views are grayed
					// by color instead; the promotion badge text keeps full alpha.
					oneProductImage.setAlpha(imageAlpha);
					oneProductZengIcon.setAlpha(imageAlpha);
					oneProductJiangIcon.setAlpha(imageAlpha);
					oneProductVipIcon.setAlpha(imageAlpha);
					oneProductDouIcon.setAlpha(imageAlpha);
					oneProductQuanIcon.setAlpha(imageAlpha);
					oneProductEbookIcon.setAlpha(imageAlpha);
					oneProductOneHourIcon.setAlpha(imageAlpha);
					oneProductBoughtTag.setAlpha(imageAlpha);
				}

				// Drawn last, after the stock check, and bindPromotionIcon hides it again for an
				// out-of-stock product.
				bindPromotionIcon(oneProduct, item618Image);
			}
			// The second half repeats the first half's steps on the two-prefixed views; a null
			// product makes only this half INVISIBLE.
			Product twoProduct = ((JshopTwoProductFloorItem) floor).getProductTwo();
			if (twoProduct == null) {
				twoProductLayout.setVisibility(View.INVISIBLE);
			} else {
				twoProductLayout.setVisibility(View.VISIBLE);
				twoProductLayout.setTag(twoProduct);
				twoProductLayout.setOnClickListener(itemClickListener);


				// bought / followed tag
				String priority = twoProduct.getPriority();
				// Same tag rule as the first half: "1" and "2" choose the label, the text changes
				// only when the tag becomes visible, and an empty priority hides it.
				if (!TextUtils.isEmpty(priority)) {
					if (twoProductBoughtTag.getVisibility() != View.VISIBLE) {
						twoProductBoughtTag.setVisibility(View.VISIBLE);

						if ("1".equals(priority)) {
							twoProductBoughtTag.setText("已购买");
						} else if ("2".equals(priority)) {
							twoProductBoughtTag.setText("已关注");
						}
					}
				} else {
					if (twoProductBoughtTag.getVisibility() != View.GONE) {
						twoProductBoughtTag.setVisibility(View.GONE);
					}
				}

				if (twoProduct.getIsEbook()) {
					twoProductEbookIcon.setVisibility(View.VISIBLE);
				} else {
					twoProductEbookIcon.setVisibility(View.GONE);
				}

				twoProductImage.setImageURI(Uri.parse(twoProduct.getImageUrl()));
				twoProduct.setShowMarketPrice(false);

				MarketPriceFormatter formatter = new MarketPriceFormatter(mContext, twoProduct);
				// A missing JD price yields empty text here too; a present one goes through the
				// same price string resource.
				String jdPriceText = TextUtils.isEmpty(twoProduct.getJdPrice()) ? ""
						: mContext.getString(R.string.pg_home_jdpirce, twoProduct.getJdPrice());
				setNameWithBadge(twoProduct, twoProductName);
				Spannable appendJdPriceText = null;
				// A failure while sizing leaves the spannable null, so this half's price view is
				// set to null as well.
				try {
					appendJdPriceText = SpannableStringUtils.createSizedSpannable(jdPriceText, -1,
							mContext.getResources().getDimensionPixelSize(R.dimen.jshop_product_grid_price_size));
				} catch (Exception e) {
					e.printStackTrace();
				}

				twoProductJdPrice.setText(appendJdPriceText);
				twoProductMartPrice.setText(formatter.getMarketPriceOnlyNumber());

				// Same icon budget as the first half. Example: available in store, no promotion
				// flag, Zeng and Dou set gives budget 1. Zeng shows and takes it, so Dou stays
				// hidden.
				int shownIcon = 3;
				Boolean isOneHour = twoProduct.getAvailableInStore();
				if (isOneHour != null && isOneHour.booleanValue()) {
					twoProductOneHourIcon.setVisibility(View.VISIBLE);
					shownIcon = 1;
				} else {
					twoProductOneHourIcon.setVisibility(View.GONE);
				}
				if (twoProduct.getPromFlag() != 0) {
					bindPromBadge(twoProduct, twoProductJshopIcon);
					shownIcon = 0;
				} else {
					twoProductJshopIcon.setVisibility(View.GONE);
				}
				if (twoProduct.getIsPromotionZeng() && shownIcon > 0) {
					twoProductZengIcon.setVisibility(View.VISIBLE);
					shownIcon--;
				} else {
					twoProductZengIcon.setVisibility(View.GONE);
				}

				if (twoProduct.getIsPromotionJiang() && shownIcon > 0) {
					twoProductJiangIcon.setVisibility(View.VISIBLE);
					shownIcon--;
				} else {
					twoProductJiangIcon.setVisibility(View.GONE);
				}

				if (twoProduct.getIsFlashSale() == 1 && shownIcon > 0) {
					twoProductVipIcon.setVisibility(View.VISIBLE);
					shownIcon--;
				} else {
					twoProductVipIcon.setVisibility(View.GONE);
				}

				if (twoProduct.getIsPromotionDou() && shownIcon > 0) {
					twoProductDouIcon.setVisibility(View.VISIBLE);
					shownIcon--;
				} else {
					twoProductDouIcon.setVisibility(View.GONE);
				}

				if (twoProduct.getIsPromotionQuan() && shownIcon > 0) {
					twoProductQuanIcon.setVisibility(View.VISIBLE);
				} else {
					twoProductQuanIcon.setVisibility(View.GONE);
				}

				// Out-of-stock handling matches the first half: overlay, gray text and 0.5 alpha
				// when the stock state string is non-empty; the normal colors and full alpha
				// otherwise.
				if (twoProduct != null) {
					boolean isLack = false;
					if (!TextUtils.isEmpty(twoProduct.getStockStateStr())) {
						isLack = true;
					}
					float imageAlpha = 1f;
					if (isLack) {
						twoProductNoStockText.setVisibility(View.VISIBLE);
						twoProductNoStockBg.setVisibility(View.VISIBLE);
						twoProductJdPrice.setTextColor(mContext.getResources().getColor(R.color.pd_gray));
						twoProductName.setTextColor(mContext.getResources().getColor(R.color.pd_gray));

						imageAlpha = 0.5f;
					} else {
						twoProductNoStockText.setVisibility(View.GONE);
						twoProductNoStockBg.setVisibility(View.GONE);
						twoProductJdPrice.setTextColor(mContext.getResources().getColor(R.color.jshop_m_price));
						twoProductName.setTextColor(mContext.getResources().getColor(R.color.c_666666));

						imageAlpha = 1f;
					}

					twoProductImage.setAlpha(imageAlpha);
					twoProductZengIcon.setAlpha(imageAlpha);
					twoProductJiangIcon.setAlpha(imageAlpha);
					twoProductVipIcon.setAlpha(imageAlpha);
					twoProductDouIcon.setAlpha(imageAlpha);
					twoProductQuanIcon.setAlpha(imageAlpha);
					twoProductEbookIcon.setAlpha(imageAlpha);
					twoProductOneHourIcon.setAlpha(imageAlpha);
					twoProductBoughtTag.setAlpha(imageAlpha);
				}

				// Promotion image for the second half, shown only when the product is in stock and
				// has an icon URL.
				bindPromotionIcon(twoProduct, twoProduct618Image);
			}

		}
	}

	@Override
	public final View createView() {
		// The layout is inflated without a parent, so the caller must attach the returned root.
		// The lookups fill the fields bindItem relies on, and calling bindItem before this would
		// touch null views.
		View view = LayoutInflater.from(mContext).inflate(R.layout.jshop_product_two_product_item, null);

		// First-half views use unprefixed ids, apart from the author and the promotion badge.
		oneProductLayout = (RelativeLayout) view.findViewById(R.id.product_list_one_item_layout);
		oneProductImage = (SimpleDraweeView) view.findViewById(R.id.product_item_image);
		oneProductCornerImage = (SimpleDraweeView) view.findViewById(R.id.product_item_image_cornerbg);
		oneProductAdsText = (TextView) view.findViewById(R.id.product_item_ads_text);
		oneProductEbookIcon = (SimpleDraweeView) view.findViewById(R.id.product_item_ebook_icon);
		oneProductName = (TextView) view.findViewById(R.id.product_item_name);
		oneProductAuthor = (TextView) view.findViewById(R.id.first_product_item_author);
		oneProductPriceLayout = (RelativeLayout) view.findViewById(R.id.product_price_layout);
		oneProductJdPrice = (TextView) view.findViewById(R.id.product_item_jdPrice);
		oneProductMartPrice = (TextView) view.findViewById(R.id.product_item_martPrice);
		oneProductGridLayout = (LinearLayout) view.findViewById(R.id.product_item_grid_layout);
		oneProductBoughtTag = (TextView) view.findViewById(R.id.product_attention_bought_img);
		oneProductInternationalIcon = (SimpleDraweeView) view.findViewById(R.id.product_item_grid_international);
		oneProductVipIcon = (SimpleDraweeView) view.findViewById(R.id.product_item_grid_vip_icon);
		oneProductJiangIcon = (SimpleDraweeView) view.findViewById(R.id.product_item_grid_jiang_icon);
		oneProductZengIcon = (SimpleDraweeView) view.findViewById(R.id.product_item_grid_zeng_icon);
		oneProductShanIcon = (SimpleDraweeView) view.findViewById(R.id.product_item_grid_shan_icon);
		oneProductDouIcon = (SimpleDraweeView) view.findViewById(R.id.product_item_grid_dou_icon);
		oneProductQuanIcon = (SimpleDraweeView) view.findViewById(R.id.product_item_grid_quan_icon);
		oneProductOneHourIcon = (SimpleDraweeView) view.findViewById(R.id.product_item_grid_one_hour_come);
		oneProductJshopIcon = (TextView) view.findViewById(R.id.jshop_product_icon);
		oneProductSellerText = (TextView) view.findViewById(R.id.product_item_seller_text);
		noStockBg = view.findViewById(R.id.product_item_no_stock_bg);
		noStockText = (TextView) view.findViewById(R.id.product_item_no_stock_text);
		item618Image = (SimpleDraweeView) view.findViewById(R.id.product_item_618);
		// Second-half views use ids prefixed two_, apart from the badge id jshop_two_product_icon.
		twoProductLayout = (RelativeLayout) view.findViewById(R.id.product_list_two_item_layout);
		twoProductImage = (SimpleDraweeView) view.findViewById(R.id.two_product_item_image);
		twoProductAdsText = (TextView) view.findViewById(R.id.two_product_item_ads_text);
		twoProductEbookIcon = (SimpleDraweeView) view.findViewById(R.id.two_product_item_ebook_icon);
		twoProductName = (TextView) view.findViewById(R.id.two_product_item_name);
		twoProductAuthor = (TextView) view.findViewById(R.id.two_product_item_author);
		twoProductPriceLayout = (RelativeLayout) view.findViewById(R.id.two_product_price_layout);
		twoProductJdPrice = (TextView) view.findViewById(R.id.two_product_item_jdPrice);
		twoProductMartPrice = (TextView) view.findViewById(R.id.two_product_item_martPrice);
		twoProductGridLayout = (LinearLayout) view.findViewById(R.id.two_product_item_grid_layout);
		twoProductBoughtTag = (TextView) view.findViewById(R.id.two_product_attention_bought_img);
		twoProductInternationalIcon = (SimpleDraweeView) view.findViewById(R.id.two_product_item_grid_international);
		twoProductVipIcon = (SimpleDraweeView) view.findViewById(R.id.two_product_item_grid_vip_icon);
		twoProductJiangIcon = (SimpleDraweeView) view.findViewById(R.id.two_product_item_grid_jiang_icon);
		twoProductZengIcon = (SimpleDraweeView) view.findViewById(R.id.two_product_item_grid_zeng_icon);
		twoProductShanIcon = (SimpleDraweeView) view.findViewById(R.id.two_product_item_grid_shan_icon);
		twoProductDouIcon = (SimpleDraweeView) view.findViewById(R.id.two_product_item_grid_dou_icon);
		twoProductQuanIcon = (SimpleDraweeView) view.findViewById(R.id.two_product_item_grid_quan_icon);
		twoProductOneHourIcon = (SimpleDraweeView) view.findViewById(R.id.two_product_item_grid_one_hour_come);
		twoProductJshopIcon = (TextView) view.findViewById(R.id.jshop_two_product_icon);
		twoProductSellerText = (TextView) view.findViewById(R.id.two_product_item_seller_text);
		twoProductNoStockBg = view.findViewById(R.id.two_product_item_no_stock_bg);
		twoProductNoStockText = (TextView) view.findViewById(R.id.two_product_item_no_stock_text);
		twoProduct618Image = (SimpleDraweeView) view.findViewById(R.id.two_product_item_618);

		// The root holds both halves; each call creates a new view and replaces all the cached
		// references with its children.
		return view;
	}

}
