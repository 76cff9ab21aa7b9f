/*
 * Renders one promotional bundle as a card. The card starts collapsed, showing the bundle price
 * and a strip of product images, and can be expanded into per-SKU rows with list, bundle and saved
 * prices. After construction, setData supplies the image domain and source entity, then
 * bindData2View fills the texts and builds the rows and images from a PdPromotionPackEntry. Taps
 * on the card, top bar or image strip are handed to OnRefreshViewListener, whose owner decides
 * whether to call clickTopView. The add-to-cart button turns the entry into a Pack for
 * OnAdd2CarListener.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.graphics.Paint;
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
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.productdetail.ProductPacksListActivity;
import com.weltetia.app.mall.productdetail.utils.PDOrderNavigator;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionPackEntry;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionPackProductEntry;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PDProductPacksItemView extends FrameLayout implements View.OnClickListener
{
	/**
	 * Used to inflate and create child views, and cast to BaseActivity when a row opens pack
	 * detail, so it has to be a BaseActivity.
	 */
	Context				mContext;
	private OnRefreshViewListener	mRefreshViewListner;
	private OnAdd2CarListener		mOnAdd2CarListener;
	private RelativeLayout			mParentView;
	private TextView				mTopPackPriceView;
	private TextView				mTopPackTitle;
	private LinearLayout			mPackContainerLayout;
	private TextView				mOldPriceView;
	private TextView				mBottomPackPrice;
	private TextView				mSavePriceView;
	private TextView				mAdd2CarBtn;
	private RelativeLayout			mPackExpandLayout;
	private RelativeLayout			mPackTopLayout;
	private HorizontalScrollView	mPackImageScrollView;
	private LinearLayout			mPcakImgContainerLayout;

	private SourceEntity						mSource;
	private PdPromotionPackEntry				mPdPromPackEntry;
	/**
	 * The companion SKUs only; the main SKU comes from the entry's Main* fields and is always
	 * placed first.
	 */
	private List<PdPromotionPackProductEntry>	mProductList;
	/**
	 * Prefix joined to each relative picture path; while it is empty, image URLs stay null.
	 */
	private String								mImageDomain;
	private JDDisplayImageOptions				mDisplayImageOptions;

	/**
	 * Fired for taps on the card container, top bar and image strip; the view never toggles
	 * itself, so the listener receives the view to act on.
	 */
	public interface OnRefreshViewListener
	{
		public void onRefreshView(PDProductPacksItemView view);
	}

	public interface OnAdd2CarListener
	{
		/**
		 * Receives a new Pack built at the moment of each add-to-cart tap.
		 */
		public void onAdd2Car(Pack pack);
	}

	public PDProductPacksItemView(Context context)
	{
		super(context);
		mContext = context;
		initView();
	}

	/**
	 * Inflates into this FrameLayout and caches the children, leaving the card collapsed: expand
	 * layout GONE and the top-bar tag true.
	 */
	public void initView()
	{
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.lib_pd_promotion_pack_item, this);
		mParentView = (RelativeLayout) findViewById(R.id.pack_item_container);
		mParentView.setOnClickListener(this);
		mTopPackPriceView = (TextView) view.findViewById(R.id.pack_price);
		mTopPackTitle = (TextView) view.findViewById(R.id.pack_name);
		mOldPriceView = (TextView) view.findViewById(R.id.pack_old_price);
		// setFlags replaces every paint flag, so strike-through and anti-aliasing are the only
		// flags left on the old-price text.
		mOldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		mBottomPackPrice = (TextView) view.findViewById(R.id.pack_new_price);
		mSavePriceView = (TextView) view.findViewById(R.id.pack_save_price);
		mAdd2CarBtn = (TextView) view.findViewById(R.id.pack_add2car_btn);
		mAdd2CarBtn.setOnClickListener(this);
		mPackExpandLayout = (RelativeLayout) view.findViewById(R.id.pack_expand_layout);
		mPackExpandLayout.setVisibility(View.GONE);
		// Making the expanded area clickable lets it consume its own taps, so they do not fall
		// through to the container's click listener and refresh the card.
		mPackExpandLayout.setClickable(true);

		mPackTopLayout = (RelativeLayout) view.findViewById(R.id.pack_top_layout);
		mPackTopLayout.setOnClickListener(this);
		// True marks the collapsed state that clickTopView reads.
		mPackTopLayout.setTag(true);
		mPackImageScrollView = (HorizontalScrollView) view.findViewById(R.id.pack_img_scrollview);
		mPackContainerLayout = (LinearLayout) view.findViewById(R.id.pack_container_layout);

		mPcakImgContainerLayout = (LinearLayout) view.findViewById(R.id.pack_imgs_layout);
		mPcakImgContainerLayout.setOnClickListener(this);
	}

	/**
	 * Must run before bindData2View, because the image views built there read mImageDomain when
	 * they are created.
	 */
	public void setData(String imageDomain, SourceEntity source, boolean isFollowStandard)
	{
		mImageDomain = imageDomain;
		mSource = source;
	}

	public void setOnRefreshViewListener(OnRefreshViewListener listener)
	{
		mRefreshViewListner = listener;
	}

	public void setOnAdd2CarListener(OnAdd2CarListener listener)
	{
		mOnAdd2CarListener = listener;
	}

	public void setTopPackTitle(String title)
	{
		if (mTopPackTitle != null)
		{
			mTopPackTitle.setText(title);
		}
	}

	/**
	 * Appends rows and images to the containers without clearing them, so a second call on the
	 * same view adds a second set.
	 */
	public void bindData2View(PdPromotionPackEntry packEntry)
	{
		mPdPromPackEntry = packEntry;
		// Built before getPackView and getPackImgView, which pass these 3dp rounded-corner options
		// to every image.
		mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3.0f)));
		mProductList = mPdPromPackEntry.ProductList;
		mTopPackPriceView.setText(packEntry.PackPrice);
		mBottomPackPrice.setText(getPackPrice(packEntry));
		mSavePriceView.setText(getResources().getString(R.string.pd_pack_discount) + packEntry.Discount);
		mOldPriceView.setText(getResources().getString(R.string.pd_pack_jd_price) + "  " + packEntry.PackListPrice);
		getPackView(packEntry);
		getPackImgView(packEntry);
	}

	/**
	 * Only the amount is styled: with label "Price", ret is "Price  " (7 chars), so for "99.00"
	 * the span covers indices 7 to 12 in bold red.
	 */
	private CharSequence getPackPrice(PdPromotionPackEntry packEntry)
	{
		String ret = getResources().getString(R.string.pd_pack_price) + "  ";
		CharSequence priceStr = ret + packEntry.PackPrice;

		SpannableStringBuilder ssb = new SpannableStringBuilder(priceStr);

		ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), ret.length(), priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pd_red)), ret.length(), priceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		return ssb;
	}

	/**
	 * Adds the main SKU row with no top margin, then one row per companion with a 16dp gap; two
	 * companions give three rows.
	 */
	private void getPackView(PdPromotionPackEntry packEntry)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 0;
		mPackContainerLayout.addView(getPackItemView(packEntry.MainSkuPicUrl, packEntry.MainSkuName, packEntry.MainSkuId), params);

		int size = mProductList.size();
		int margin = DPIUtil.dip2px(16.0f);
		for (int i = 0; i < size; i++)
		{
			PdPromotionPackProductEntry product = mProductList.get(i);
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = margin;
			mPackContainerLayout.addView(getPackItemView(product), params);
		}
	}

	/**
	 * Same order as the rows, main SKU first, each image followed by a 12dp right margin.
	 */
	private void getPackImgView(PdPromotionPackEntry packEntry)
	{
		ImageView imageView = getPackItemImgView(packEntry.MainSkuPicUrl,12);
		mPcakImgContainerLayout.addView(imageView);

		int size = mProductList.size();
		for (int i = 0; i < size; i++)
		{
			PdPromotionPackProductEntry product = mProductList.get(i);
			ImageView view = getPackItemImgView(product.SkuPicUrl,12);
			mPcakImgContainerLayout.addView(view);
		}
	}

	/**
	 * The margin argument is in dp and converted here; the image is a square sized from
	 * pd_suit_image_height.
	 */
	private ImageView getPackItemImgView(String url,int margin)
	{
		String imageUrl = null;
		// With no domain, imageUrl stays null and displayImage is passed null instead of a bare
		// path.
		if (!TextUtils.isEmpty(mImageDomain))
		{
			imageUrl = mImageDomain + url;
		}

		int size = getResources().getDimensionPixelSize(R.dimen.pd_suit_image_height);
		ImageView imageView = new SimpleDraweeView(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.rightMargin=DPIUtil.dip2px(margin);
		imageView.setLayoutParams(params);
		JDImageUtils.displayImage(imageUrl, imageView, mDisplayImageOptions);

		return imageView;
	}

	private View getPackItemView(PdPromotionPackProductEntry productEntry)
	{
		return getPackItemView(productEntry.SkuPicUrl, productEntry.SkuName, productEntry.SkuId);
	}

	/**
	 * Each row has its own RelativeLayout, so the fixed child ids used by the RIGHT_OF and BELOW
	 * rules are unique within their parent.
	 */
	private View getPackItemView(String imgUrl, final String skuTitle, final long skuId)
	{

		RelativeLayout relativebl = new RelativeLayout(mContext);

		// Zero right margin; the title's own left margin spaces it from the image.
		ImageView imageView = getPackItemImgView(imgUrl,0);
		imageView.setId(R.id.pd_promotion_item_img);
		relativebl.addView(imageView);

		TextView skuTitleV = new TextView(mContext);
		RelativeLayout.LayoutParams skuTitleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		skuTitleParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
		skuTitleParams.leftMargin = (int) getResources().getDimension(R.dimen.pd_space_width_9);
		skuTitleParams.rightMargin = (int) getResources().getDimension(R.dimen.pd_space_width_10);
		skuTitleV.setId(R.id.pd_promotion_item_name);
		skuTitleV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
		skuTitleV.setTextColor(getResources().getColor(R.color.pd_black_45));
		skuTitleV.setText(skuTitle);
		relativebl.addView(skuTitleV, skuTitleParams);

		ImageView dividerImgView = new SimpleDraweeView(mContext);
		// A 1px-high full-width divider placed under the image.
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		dividerParams.addRule(RelativeLayout.BELOW, imageView.getId());
		dividerParams.topMargin = (int) getResources().getDimension(R.dimen.pd_space_width_16);
		dividerImgView.setId(R.id.pd_promotion_item_divider);
		dividerImgView.setBackgroundResource(R.drawable.pd_deliver_h);
		relativebl.addView(dividerImgView, dividerParams);

		relativebl.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Logs the click with the SKU id as text before navigating, so tracking runs even
				// if navigation throws.
				ProductDetailTracker.onClick("Saleinfo_Packlist", null, ProductPacksListActivity.class.getName(), null,
						null, null, ProductDetailActivity.class.getName(), String.valueOf(skuId));

				// Opens the detail for this row's SKU, tagging the source as "packs" rather than
				// the card's mSource.
				PDOrderNavigator.openPackDetail((BaseActivity)mContext,skuId,skuTitle,new SourceEntity("packs",null));
			}
		});

		return relativebl;
	}

	/**
	 * Swaps the image strip and top price for the detailed rows, and sets the tag to false so the
	 * next clickTopView collapses.
	 */
	public void showPacksView()
	{
		mPackImageScrollView.setVisibility(View.GONE);

		mPackExpandLayout.setVisibility(View.VISIBLE);

		mTopPackPriceView.setVisibility(View.GONE);

		mPackTopLayout.setTag(false);
	}

	/**
	 * Reverses showPacksView and sets the tag back to true.
	 */
	public void hiddenPacksView()
	{
		mPackImageScrollView.setVisibility(View.VISIBLE);

		mPackExpandLayout.setVisibility(View.GONE);

		mTopPackPriceView.setVisibility(View.VISIBLE);

		mPackTopLayout.setTag(true);

	}

	public void clickTopView()
	{
		// The tag holds true while collapsed (images strip shown, details hidden), as after initView
		// or hiddenPacksView, so a true tag toggles to expanded. The unboxing below never sees
		// null.
		boolean isExpand = (Boolean) mPackTopLayout.getTag();
		if (isExpand)
		{
			showPacksView();
		}
		else
		{
			hiddenPacksView();
		}
	}

	/**
	 * Num is fixed at 0; prices and discount are copied as the entry's strings, and mSource is
	 * attached so the cart keeps this card's origin.
	 */
	private Pack transferPack()
	{
		Pack pack = new Pack();
		pack.setId(mPdPromPackEntry.PackId);
		pack.setMainId(mPdPromPackEntry.MainSkuId);
		pack.setMainSkuName(mPdPromPackEntry.MainSkuName);

		pack.setName(mPdPromPackEntry.PackName);

		pack.setNum(0);
		pack.setMainSkuPicUrl(mPdPromPackEntry.MainSkuPicUrl);
		pack.setOriginalPrice(mPdPromPackEntry.PackListPrice);
		pack.setFinalPrice(mPdPromPackEntry.PackPrice);
		pack.setDiscount(mPdPromPackEntry.Discount);
		// The main SKU is built from the entry's Main* fields and passed to addProduct after the
		// companion list has been set.
		Product product = new Product();
		product.setName(mPdPromPackEntry.MainSkuName);
		product.setImage(mPdPromPackEntry.MainSkuPicUrl, null);
		product.setId(mPdPromPackEntry.MainSkuId);

		pack.setProductList(getProductList());
		pack.addProduct(product, true);
		pack.setSourceEntity(mSource);
		
		return pack;
	}

	/**
	 * Maps each companion entry to a Product in list order; an empty list yields an empty result.
	 * Needs bindData2View first, since mProductList is unset until then.
	 */
	public List<Product> getProductList()
	{
		List<Product> list = new ArrayList<Product>();
		for (PdPromotionPackProductEntry entry : mProductList)
		{
			Product product = new Product();
			product.setName(entry.SkuName);
			product.setImage(entry.SkuPicUrl, null);
			product.setId(entry.SkuId);
			list.add(product);
		}
		return list;
	}

	@Override
	public void onClick(View v)
	{
		// Row views carry their own listeners, so only these cached ids reach this switch.
		switch (v.getId())
		{

		case R.id.pack_imgs_layout:
		case R.id.pack_item_container:
		case R.id.pack_top_layout:

			// Both listeners are dereferenced without a check, so they need to be set before the
			// first tap.
			mRefreshViewListner.onRefreshView(this);
			break;

		case R.id.pack_add2car_btn:
			Pack pack = transferPack();
			mOnAdd2CarListener.onAdd2Car(pack);
			break;

		default:
			break;
		}
	}

}
