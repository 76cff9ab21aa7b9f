/*
 * Renders one row of the product detail promotion list, either a gift-style promotion through
 * bindGift or a horizontal strip of packs through bindPacks. bind must run first, because it
 * copies the entry, source and detail fields that the price text, image domain and click intents
 * read. bindPacks adds one column per non-null pack: a numbered caption above the main SKU image,
 * followed by arrows and the pack's product images. onClick dispatches on an int tag stored under
 * a fixed key. The pack container opens the pack list screen, and the promotion-button branch uses
 * the view's plain tag to open a product list, a web link, a gift product page or a shop member
 * page.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.product.ProductPacksListActivity;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionEntry;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionGiftEntry;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionPackEntry;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionPackProductEntry;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.utils.ActivityJumper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.JshopMemberActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 描述：商品详情中促销列表中每个促销信息的item视图
 *
 */
public class PDPromotionItemView extends FrameLayout implements View.OnClickListener {
	private Context context;

	/**
	 * Values stored under the productdetail_promotion_item_roots_relativelayout tag key and
	 * compared in onClick.
	 */
	private final static int TYPE_PROMOTION_BUTTON = 1;
	private final static int TYPE_PACKS_BUTTON = 2;

	/**
	 * Passed to every tracker call as the page the click came from.
	 */
	private static final String PRODUCT_DETAIL_CLASS = ProductDetailActivity.class.getName();

	private View rootView;

	private TextView labelView; // 促销类型，如：赠品、套装、优惠组合
	private TextView valueView; // 促销标题

	private ImageView iconView; // 促销图标
	private PdPromotionGiftEntry giftEntry; // 赠品信息
	/**
	 * Sent whole as the packinfo extra when the pack strip is tapped.
	 */
	private PdPromotionEntry promotionEntry; // 套装信息
	private ProductDetailEntity detailEntity;
	private SourceEntity source;
	/**
	 * Concatenated directly in front of each relative image path in createPackColumn.
	 */
	private String imageDomain; // 图片服务器域名url
	private String skuId;
	private boolean isPop;
	/**
	 * Kept boxed and put into the pack list intent as is.
	 */
	private Boolean fromCar;
	private String managerKey;

	private TextView packCountView; // 套装数量

	private String price;
	private TextView giftNumView;
	private LinearLayout packContainer;
	private HorizontalScrollView packScroll;
	private View dividerView;
	private String vendorId;
	private String shopId;

	public PDPromotionItemView(Context context) {
		super(context);
		this.context = context;
		// 添加每条促销信息
		rootView = LayoutInflater.from(this.context).inflate(R.layout.c_productdetail_promotion_list_item, this); // 会自动加上控件到layout中

		dividerView = rootView.findViewById(R.id.divider);
		labelView = (TextView) rootView.findViewById(R.id.tv_type);
		valueView = (TextView) rootView.findViewById(R.id.tv_content);

		packCountView = (TextView) rootView.findViewById(R.id.tv_pack_num);
		giftNumView = (TextView) rootView.findViewById(R.id.tv_gift_num);
		packContainer = (LinearLayout) rootView.findViewById(R.id.ll_pack);
		// Tagging the container with TYPE_PACKS_BUTTON makes taps on the pack strip open the pack
		// list screen.
		packContainer.setTag(R.id.productdetail_promotion_item_roots_relativelayout, TYPE_PACKS_BUTTON);
		packContainer.setOnClickListener(this);
		packScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_pack);
		iconView = (ImageView) rootView.findViewById(R.id.iv_type);

		// Taps on the item itself also go to onClick, which reads the same tag key from this view.
		setOnClickListener(this);
	}

	public final void bind(PdPromotionEntry promotionEntry, SourceEntity source, ProductDetailEntity detailEntity, String price) {
		this.promotionEntry = promotionEntry;
		this.imageDomain = promotionEntry.getDomain();
		this.source = source;
		this.detailEntity = detailEntity;
		// Stored as text because it is sent as a string extra and tracker argument.
		this.skuId = String.valueOf(this.detailEntity.id);
		this.isPop = this.detailEntity.mBasicInfo.isPop;
		this.fromCar = this.detailEntity.isFromCar;
		this.price = price;
		this.managerKey = this.detailEntity.mManageKey;
		this.vendorId = this.detailEntity.mBasicInfo.venderId;
		this.shopId = this.detailEntity.getShopId();
	}

	/**
	 * 隐藏、显现分隔线
	 */
	public final void setDividerVisible(boolean visibility) {
		if (dividerView != null) {
			// Passing true sets the divider to GONE and false sets it to VISIBLE.
			dividerView.setVisibility(visibility ? View.GONE : View.VISIBLE);
		}

	}

	/**
	 * 隐藏、显现标签
	 */
	public final void setLabelHidden(boolean visibility) {
		if (labelView != null) {
			// true makes the label INVISIBLE, so it keeps its space and the content column stays
			// aligned.
			labelView.setVisibility(visibility ? View.INVISIBLE : View.VISIBLE);
		}

	}

	public final ImageView getIconView() {
		return this.iconView;
	}

	public final void bindGift(PdPromotionGiftEntry entry) {
		this.giftEntry = entry;
		// Gift rows never show the pack strip.
		packScroll.setVisibility(View.GONE);
		labelView.setText(entry.getText());
		valueView.setText(entry.getValue());
		String num = entry.getNum();

		// An empty count hides the view, but the text is still set, so a shown count always reads
		// "X" plus the number.
		giftNumView.setVisibility(TextUtils.isEmpty(num) ? View.GONE : View.VISIBLE);
		giftNumView.setText("X" + entry.getNum());
	}

	public final void bindPacks(List<PdPromotionPackEntry> packs2) {
		// A null or empty list hides the whole item instead of leaving an empty row.
		if (packs2 == null || packs2.isEmpty()) {
			this.setVisibility(View.GONE);
		} else {
			this.setVisibility(View.VISIBLE);
			packScroll.setVisibility(View.VISIBLE);
			labelView.setText(R.string.productdetail_buybox_promotion_packs_str);
			giftNumView.setVisibility(View.GONE);
			// The caption number comes from the list index, so null entries still use up a number:
			// [A, null, B] gives captions "套装1" and "套装3".
			for (int i = 0, size = packs2.size(); i < size; i++) {
				PdPromotionPackEntry pack = packs2.get(i);
				if (pack != null) {
					LinearLayout row = new LinearLayout(context);
					LinearLayout.LayoutParams childParams = createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					row.setOrientation(LinearLayout.VERTICAL);
					TextView packTitle = new TextView(context);
					String title = "套装" + (i + 1);
					packTitle.setText(title);
					packTitle.setGravity(Gravity.CENTER);
					packTitle.setTextColor(context.getResources().getColor(R.color.productdetail_buynotice_color));
					packTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
					packTitle.setPadding(0, 0, 0, DPIUtil.dip2px(6.0F));
					row.addView(packTitle, childParams);
					View packColumn = createPackColumn(pack.getProductList(), pack.getMainSkuPicUrl());
					row.addView(packColumn, childParams);
					LinearLayout.LayoutParams scrollParams = createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// 43 dp separates each pack column from the next.
					scrollParams.rightMargin = DPIUtil.dip2px(43.0F);
					packContainer.addView(row, scrollParams);
				}
			}
			// The count includes null entries, so [A, null, B] reports three packs while drawing
			// two columns.
			int packCount = packs2.size();

			if (!TextUtils.isEmpty(this.price)) {
				String price = this.price;
				String oldPrice = context.getString(R.string.productdetail_promotion_oldprice) + price + "元";
				SpannableStringBuilder ssb = new SpannableStringBuilder(oldPrice);
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xfff23030);
				// The span starts one character before the price so that it also covers the
				// trailing "元": with price "99" it colours the last three characters, "99元".
				ssb.setSpan(foregroundColorSpan, oldPrice.length() - price.length() - 1, oldPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				valueView.setText(ssb);
			}

			if (packCount > 0) {
				packCountView.setVisibility(View.VISIBLE);
				// The count is formatted into the productdetail_buybox_packcount string resource.
				packCountView.setText(context.getString(R.string.productdetail_buybox_packcount, packCount));
			} else {
				packCountView.setVisibility(View.GONE);
			}
		}
	}

	private LinearLayout createPackColumn(List<PdPromotionPackProductEntry> products, String mainImg) {
		LinearLayout col = new LinearLayout(context);
		col.setOrientation(LinearLayout.HORIZONTAL);
		col.setGravity(Gravity.CENTER);
		// A pack with no extra products gets an empty column, without even the main image.
		if (!products.isEmpty()) {
			int itemCount = products.size();
			// Every image in the column is a square whose side is the x100 dimension.
			final int imgWidth = (int) context.getResources().getDimension(R.dimen.x100);
			// A new 4 dp rounded displayer is created for each column and shared by that column's
			// images.
			JDDisplayImageOptions options = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4.0F)));
			ImageView mainImageView = createProductImage();
			JDImageUtils.displayImage(imageDomain + mainImg, mainImageView, options);
			col.addView(mainImageView, createLayoutParams(imgWidth, imgWidth));
			col.addView(createArrowImage(), createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			for (int i = 0; i < itemCount; i++) {
				ImageView pimage = createProductImage();
				PdPromotionPackProductEntry pack = products.get(i);
				if (pack != null) {
					JDImageUtils.displayImage(imageDomain + pack.getSkuPicUrl(), pimage, options);
					col.addView(pimage, createLayoutParams(imgWidth, imgWidth));
					// Arrows go only between images: two products give main, arrow, first, arrow,
					// second. A null entry adds neither an image nor an arrow.
					if (i != itemCount - 1) {
						col.addView(createArrowImage(), createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					}
				}

			}
		}
		return col;
	}

	private ImageView createProductImage() {
		ImageView image = new SimpleDraweeView(context);
		image.setBackgroundResource(R.drawable.productdetail_packs_productimage_bg);
		int pad = DPIUtil.dip2px(1.0F);
		// The 1 dp padding leaves a band where the background drawable shows around the picture.
		image.setPadding(pad, pad, pad, pad);
		return image;
	}

	private static LinearLayout.LayoutParams createLayoutParams(int width, int height) {
		return new LinearLayout.LayoutParams(width, height);
	}

	private ImageView createArrowImage() {
		ImageView image = new SimpleDraweeView(context);
		image.setImageResource(R.drawable.productdetails_packs_small_icon);
		return image;
	}

	@Override
	public void onClick(View v) {
		// The tag under this key must be an Integer, since it is cast and unboxed before the
		// switch.
		final int type = (Integer) v.getTag(R.id.productdetail_promotion_item_roots_relativelayout);
		switch (type) {
			case TYPE_PROMOTION_BUTTON:// 促销按钮
				// The plain tag selects the action: 1 opens the promotion product list, 2 a link,
				// 3 the gift product and 4 the shop member page; these branches all read
				// giftEntry, which bindGift sets.
				switch ((Integer) v.getTag()) {
					case 1:// 促销商品列表
						try {
							Intent intent = new Intent(context, ProductListActivity.class);
							intent.putExtra("activityId", giftEntry.getPromoId());
							intent.putExtra("skuId", skuId);
							intent.putExtra("tip", giftEntry.getValue());
							intent.putExtra("inlet", 0);
							context.startActivity(intent);
							// Tracking runs only after startActivity returns, so a missing
							// activity skips both the screen and the tracking.
							ProductDetailTracker.onClick("Productdetail_SaleLabel", giftEntry.getPromoId(), PRODUCT_DETAIL_CLASS, skuId,
									ProductListActivity.class.getName(), null);
						} catch (ActivityNotFoundException e) {
							// A missing activity is swallowed and its trace printed only when
							// debug logging is on.
							if (Log.D) {
								e.printStackTrace();
							}
						}

						break;
					case 2:// 打开促销链接
						ProductDetailTracker.onClick("Productdetail_SaleLabel", giftEntry.getLink(), PRODUCT_DETAIL_CLASS, skuId);
						// The context must be a MyActivity, because it is cast before the URL is
						// opened.
						CommonUtil.goToMWithUrlNotInFrame((MyActivity) context, giftEntry.getLink());
						break;
					case 3:// 打开赠品商品
						try {
							ProductDetailTracker.onClick("Productdetail_SaleLabel", giftEntry.getSkuId(), PRODUCT_DETAIL_CLASS, skuId, null,
									null, PRODUCT_DETAIL_CLASS, giftEntry.getSkuId());
							// The gift SKU id is parsed with Long.valueOf; a parse failure lands
							// in the catch below after the click has already been tracked.
							ActivityJumper.jumpToProductDetail((MyActivity) context, Long.valueOf(giftEntry.getSkuId()), "", source);
						} catch (Exception e) {
							if (Log.D) {
								e.printStackTrace();
							}
						}

						break;
					case 4:// 打开店铺会员页
						try {
							Intent intent = new Intent(context, JshopMemberActivity.class);
							intent.putExtra("shopId", shopId);
							intent.putExtra("vendorId", vendorId);
							context.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							if (Log.D) {
								e.printStackTrace();
							}
						}
						break;
				}
				break;
			case TYPE_PACKS_BUTTON:
				// The extras all come from fields copied in bind, so bind must have run before
				// this tap.
				Intent intent = new Intent(context, ProductPacksListActivity.class);
				intent.putExtra("source", source);
				intent.putExtra("packinfo", promotionEntry);
				intent.putExtra("pop", isPop);
				intent.putExtra("fromCar", fromCar);
				intent.putExtra("managerKey", managerKey);
				context.startActivity(intent);
				ProductDetailTracker.onClick("Saleinfo_Packlist", null, PRODUCT_DETAIL_CLASS, skuId, null, null,
						ProductPacksListActivity.class.getName(), null);
				break;
		}
	}
}
