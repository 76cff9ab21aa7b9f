/*
 * Builds one expandable pack card for the product detail page. bindPack fills the price texts,
 * then adds a row and a thumbnail for the main SKU followed by one for each pack product; URLs use
 * the prefix and source set earlier through setSourceInfo. Expansion state lives in the expand
 * button's Boolean tag, which collapse, expand and toggle keep in step with the visibility of the
 * scroll area, placeholder and mark price. Taps on the header, expand button or image row go to
 * the PackBuyListener, while the more view builds a Pack from the bound entry for the
 * PackItemSelectListener.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionPackEntry;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionPackProductEntry;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商品详情套装item视图
 */
public class PDProductPacksItemView extends FrameLayout implements View.OnClickListener {
	/**
	 * Used both to inflate the layout and to create every row, image and text view built in code.
	 */
	Context context;
	/**
	 * Set by bindPack; the more branch of onClick reads it, so that branch relies on bindPack
	 * having run.
	 */
	private PdPromotionPackEntry pack;
	/** 套装包含的商品列表 */
	private List<PdPromotionPackProductEntry> productList;

	private PackBuyListener packsClickListener;
	private PackItemSelectListener packSelectListener;
	private SourceEntity source;
	/**
	 * Put directly in front of each relative image path; when it is empty or null, createImageView
	 * passes a null URL instead.
	 */
	private String imagePrefix;
	/**
	 * Rebuilt on every bindPack call and shared by all thumbnails created afterwards, so it must
	 * exist before addProductRows runs.
	 */
	private JDDisplayImageOptions imageOptions;

	private TextView priceView;// 套装markprice
	private TextView titleView;// 套装标题
	private TextView listPriceView;
	private TextView discountPriceView;
	private TextView discountView;

	private TextView moreView;
	private HorizontalScrollView scrollView;
	private LinearLayout imageRow;
	private RelativeLayout headerLayout;// 套装标题
	private RelativeLayout emptyView;
	/**
	 * Its tag holds the expanded state as a Boolean and is the only record of that state.
	 */
	private RelativeLayout expandButton;// 用于展开和收起的按钮
	private LinearLayout mainRow;

	public PDProductPacksItemView(Context context) {
		super(context);
		this.context = context;
		// Inflating with this view as root attaches the layout to this FrameLayout and returns
		// this view itself, so findViewById here and on rootView search the same children.
		View rootView = LayoutInflater.from(this.context).inflate(R.layout.productdetail_packs_item_view, this); // 会自动加上控件到layout中

		headerLayout = (RelativeLayout) findViewById(R.id.header_view);
		headerLayout.setOnClickListener(this);

		priceView = (TextView) rootView.findViewById(R.id.tv_mark_price);
		titleView = (TextView) rootView.findViewById(R.id.title_view);
		listPriceView = (TextView) rootView.findViewById(R.id.list_price_view);
		discountPriceView = (TextView) rootView.findViewById(R.id.tv_pack_discount_price);
		discountView = (TextView) rootView.findViewById(R.id.tv_pack_discount);
		moreView = (TextView) rootView.findViewById(R.id.more_view);
		moreView.setOnClickListener(this);

		emptyView = (RelativeLayout) rootView.findViewById(R.id.empty_view);
		// The placeholder starts hidden and is clickable with no listener, so taps on it are
		// consumed there.
		emptyView.setVisibility(View.GONE);
		emptyView.setClickable(true);
		expandButton = (RelativeLayout) rootView.findViewById(R.id.expand_button);
		expandButton.setOnClickListener(this);
		// toggle casts this tag to Boolean, so it has to be set before any toggle call; false
		// makes the first toggle expand.
		expandButton.setTag(false);

		scrollView = (HorizontalScrollView) rootView.findViewById(R.id.scroll_view);

		mainRow = (LinearLayout) rootView.findViewById(R.id.main_row);

		imageRow = (LinearLayout) rootView.findViewById(R.id.image_row);
		imageRow.setOnClickListener(this);
	}

	/**
	 * Call before bindPack, because image URLs are built from the prefix when each thumbnail is
	 * created.
	 */
	public final void setSourceInfo(String imagePrefix, SourceEntity source) {
		this.imagePrefix = imagePrefix;
		this.source = source;
	}

	public final void setPacksClickListener(PackBuyListener listener) {
		this.packsClickListener = listener;
	}

	public final void setPackSelectListener(PackItemSelectListener listener) {
		this.packSelectListener = listener;
	}

	/**
	 * 设置视图标题
	 */
	public final void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public final void bindPack(PdPromotionPackEntry pack) {
		this.pack = pack;
		// The 3 dp corner radius is converted to pixels for the rounded displayer used by every
		// thumbnail of this pack.
		this.imageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3.0F)));
		this.productList = pack.getProductList();
		// The mark price view gets the bare pack price, while discountPriceView below gets a
		// styled copy with a label.
		priceView.setText(pack.getPackPrice());
		// 套装价：粗体并着色
		String pricePrefix = getResources().getString(R.string.price_num) + "  ";
		// Both spans start at the prefix length and end at the full length, so only the price is
		// styled; with a three-character prefix and price "99", they cover indexes 3 to 5.
		SpannableStringBuilder priceBuilder = new SpannableStringBuilder(pricePrefix + pack.getPackPrice());
		ForegroundColorSpan priceColorSpan = new ForegroundColorSpan(0xfff15353);
		priceBuilder.setSpan(new StyleSpan(Typeface.BOLD), pricePrefix.length(), (pricePrefix + pack.getPackPrice()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The two span flags differ only for text later inserted at the span start, and this
		// builder is not edited after this point.
		priceBuilder.setSpan(priceColorSpan, pricePrefix.length(), (pricePrefix + pack.getPackPrice()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		discountPriceView.setText(priceBuilder);
		discountView.setText(getResources().getString(R.string.discount) + pack.getDiscount());
		listPriceView.setText(getResources().getString(R.string.originalPrice) + "  " + pack.getPackListPrice());
		// Both helpers append children without removing earlier ones, so a second bindPack call
		// adds a second set of rows and images.
		this.addProductRows(pack);
		this.addProductImages(pack);
	}

	/**
	 * 生成套装中各个商品的行（图片+文字+分割线）<br>
	 */
	private void addProductRows(PdPromotionPackEntry pack) {

		// The main SKU row gets no top margin; each later row gets its own params with a 16 dp
		// margin.
		final LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); // item的宽和高

		// 主商品要加到第一行中
		lParams.topMargin = 0;
		View item = createProductRow(pack.getMainSkuPicUrl(), pack.getMainSkuName(), pack.getMainSkuId());
		mainRow.addView(item, lParams); // 会自动加上控件到layout中

		// productList holds only the extra products, so two entries give three rows with top
		// margins of 0, 16 and 16 dp.
		int textChildNum = productList.size();
		final int viewSpace = DPIUtil.dip2px(16.0F);
		for (int i = 0; i < textChildNum; i++) {
			PdPromotionPackProductEntry productEntry = productList.get(i);
			item = createProductRow(productEntry.getSkuPicUrl(), productEntry.getSkuName(), productEntry.getSkuId());
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rowParams.topMargin = viewSpace;
			mainRow.addView(item, rowParams); // 会自动加上控件到layout中
		}
	}

	private void addProductImages(PdPromotionPackEntry pack) {

		// 主商品要加到第一行中

		ImageView item = null;
		// The margin is given in dp and converted in createImageView; every thumbnail in the
		// strip, the last one included, gets 12 dp to its right.
		item = createImageView(pack.getMainSkuPicUrl(), 12);
		imageRow.addView(item); // 会自动加上控件到layout中

		int textChildNum = productList.size();
		for (int i = 0; i < textChildNum; i++) {
			PdPromotionPackProductEntry productEntry = productList.get(i);
			item = createImageView(productEntry.getSkuPicUrl(), 12);
			imageRow.addView(item); // 会自动加上控件到layout中
		}
	}

	/**
	 * 创建一个商品的图片
	 */
	private ImageView createImageView(String imageUrl, int rightMargin) {
		// Without a prefix the URL is null rather than the bare relative path.
		String imgUrl = !TextUtils.isEmpty(imagePrefix) ? (imagePrefix + imageUrl) : null;
		// Each thumbnail is square, with both sides taken from the x100 dimension.
		int size = getResources().getDimensionPixelSize(R.dimen.x100);
		ImageView image = new SimpleDraweeView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.rightMargin = DPIUtil.dip2px(rightMargin);
		image.setLayoutParams(params);
		JDImageUtils.displayImage(imgUrl, image, imageOptions);
		return image;
	}

	/**
	 * 创建套装中的每一个商品的视图<br>
	 * 
	 * @param imageUrl 产品图片
	 * @param text 产品描述
	 * @param skuId 商品编号
	 * @return 商品行视图
	 */
	private View createProductRow(String imageUrl, String text, long skuId) {
		RelativeLayout rowView = new RelativeLayout(context);

		ImageView productButtonImage = createImageView(imageUrl, 0);
		// 设置商品图片居左，下面的文字僅能居右显示，所以要设置Id,并将图片填加到布局中
		productButtonImage.setId(R.id.productbutton_image);
		rowView.addView(productButtonImage);

		TextView productTitle = new TextView(context); // 商品的标题
		RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tParams.addRule(RelativeLayout.RIGHT_OF, productButtonImage.getId());
		tParams.leftMargin = (int) getResources().getDimension(R.dimen.x20); // 图片和title之间的间距
		tParams.rightMargin = (int) getResources().getDimension(R.dimen.x4); // title右边的间距
		productTitle.setId(R.id.producttitle_text);
		productTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
		productTitle.setTextColor(getResources().getColor(R.color.productdetail_photo_listprice_color));
		productTitle.setText(text);

		rowView.addView(productTitle, tParams);

		SimpleDraweeView divingLine = new SimpleDraweeView(context);
		// The divider is one pixel high and as wide as the row.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1); // 上面的长宽分别为控件的宽、高
		params.addRule(RelativeLayout.BELOW, productButtonImage.getId()); // 分割线要放到图片的下面
		params.topMargin = (int) getResources().getDimension(R.dimen.x10);// 分割线到图片之间的距离
		divingLine.setId(R.id.diving_line);
		divingLine.setBackgroundResource(R.drawable.pdcarousel_diving_line);
		rowView.addView(divingLine, params);
		// Each row gets its own listener instance holding that row's SKU id and name.
		rowView.setOnClickListener(new ProductRowClickListener(this, skuId, text));
		return rowView;
	}

	/**
	 * 收缩单品
	 */
	public final void collapse() {
		// Collapsing hides the product strip and mark price and shows the placeholder; expand does
		// the reverse, and both update the tag toggle reads.
		scrollView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		priceView.setVisibility(View.GONE);
		expandButton.setTag(false);
	}

	/**
	 * 展开单品
	 */
	public final void expand() {
		scrollView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		priceView.setVisibility(View.VISIBLE);
		expandButton.setTag(true);
	}

	/**
	 * 展开或收缩单品
	 */
	public final void toggle() {
		// An unset or non-Boolean tag would make this cast fail, which is why the constructor
		// stores false.
		if ((Boolean) expandButton.getTag()) {
			collapse();
		} else {
			expand();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.expand_button:
			case R.id.header_view:
			case R.id.image_row:
				// These three targets all report the whole card to the buy listener instead of
				// handling the tap here.
				packsClickListener.onPackClick(this);
				break;
			case R.id.more_view:
				// The Pack copies ids, names, image and prices from the bound entry; the count
				// starts at 0.
				Pack jdPack = new Pack();
				jdPack.setId(pack.getPackId());
				jdPack.setMainId(pack.getMainSkuId());
				jdPack.setMainSkuName(pack.getMainSkuName());
				jdPack.setName(pack.getPackName());
				jdPack.setNum(0);
				jdPack.setMainSkuPicUrl(pack.getMainSkuPicUrl());
				jdPack.setOriginalPrice(pack.getPackListPrice());
				jdPack.setFinalPrice(pack.getPackPrice());
				jdPack.setDiscount(pack.getDiscount());

				Product pro = new Product();
				pro.setName(pack.getMainSkuName());
				pro.setImage(pack.getMainSkuPicUrl(), null);
				pro.setId(pack.getMainSkuId());

				// The extra products are set as the list first, and the main product is then
				// passed separately through addProduct with true.
				List<Product> proList = new ArrayList<Product>();
				for (PdPromotionPackProductEntry entry : productList) {
					Product p = new Product();
					p.setName(entry.getSkuName());
					p.setImage(entry.getSkuPicUrl(), null);
					p.setId(entry.getSkuId());
					proList.add(p);
				}
				jdPack.setProductList(proList);
				jdPack.addProduct(pro, true);
				// The source from setSourceInfo travels with the pack to the select listener.
				jdPack.setSourceEntity(source);
				packSelectListener.onPackSelect(jdPack);
				break;
		}
	}
}
