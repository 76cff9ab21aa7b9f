/*
 * Fills a search-result header with up to three blocks: a sponsored keyword line, a recommended
 * shop card in either a plain or a banner style, and a promotion strip, which is either attached
 * under the shop card or standalone. The constructor inflates the layout, onFinishInflate looks up
 * the child views once, and initData binds one ShopInfo and its entity. initData picks which
 * variants to show and writes measured heights and the chosen card style back onto that ShopInfo.
 * The public show and hide methods later toggle the same blocks, and read the saved style flag to
 * pick the card. Two static counters are shared by every instance, so exposure reports fire only
 * on the first pass through their branch until initOnlyReportOnce resets both.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductListRecommendActivity;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter;
import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.MobileShopEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionsEntity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 商品列表页-店铺和活动信息
 */
public class ProductListShopAtyView extends LinearLayout {
	/**
	 * Used only as the tag for debug log lines.
	 */
	private static final String TAG = "ProductListShopAtyInfo";
	Context context;

	private TextView shopAdviceTextView;
	private LinearLayout shopAdviceView;

	private RelativeLayout jshopRecommendShopbanner;
	private LinearLayout jshopListItemRight, jshopListItemRightTwoLines, jshopListItemRightThreeLines;
	private ImageView jshopListItemSelfSupport;
	private TextView jshopListItemName, jshopListItemNameTwoLines, jshopListItemNameThreeLines, jshopListItemNew, jshopListItemQuan, jshopListItemSecKill, jshopListItemNewThreeLines, jshopListItemQuanThreeLines, jshopListItemSecKillThreeLines;
	private TextView jshopListItemScore, jshopListItemFavourite, jshopListItemScoreThreeLines, jshopListItemFavouriteTwoLines, jshopListItemFavouriteThreeLines;
	private LinearLayout searchRecommendActivityLayout;
	private LinearLayout iconThreeLinesIcon;
	private RelativeLayout searchRecommendActivityLayoutInfo1;
	/**
	 * Static, so every instance shares it; initData adds one on each binding that has a
	 * recommended shop and reports only while the value is at most 1.
	 */
	private static int shopFirstToReport = 0;
	/**
	 * Shared the same way for the standalone promotion strip; it is incremented whether or not the
	 * banner image is shown.
	 */
	private static int activityFirstToReport = 0;

	private RelativeLayout jshopHasBannerLayout;
	private ImageView jshopHasBannerLogo;
	private ImageView jshopHasBannerImgPath;
	private TextView jshopHasBannerShopName, jshopHasBannerShopType, jshopHasBannerScore, jshopHasBannerFollowedCount, jshopHasBannerHasNew, jshopHasBannerHasCoupon, jshopHasBannerSecKill;
	private ImageView jshopHasBannerNextImg;
	/**
	 * Full seckill label text, taken from the layout once, so a label that was shortened during an
	 * earlier binding can be restored before it is measured again.
	 */
	private CharSequence jshopHasBannerSecKillText;
	private ProductListPresenter presenter;

	private RelativeLayout productTopLayout;
	/**
	 * Kept so the show and hide methods can read isHasImgPath; it stays null until initData runs
	 * and is reset to null when initData gets a null ShopInfo.
	 */
	private ShopInfo shopInfo;
	private String betterBrandAdvice;
	MobileShopEntity mobileEntity;
	PromotionsEntity promotionsEntity;

	public ProductListShopAtyView(Context context) {
		this(context, null);
	}

	/**
	 * Inflating with attach set to true adds the layout's views as children of this view, which
	 * lets findViewById on this view reach them.
	 */
	public ProductListShopAtyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.product_list_shop_activity, this, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// All view fields are assigned only here, so initData and the toggle methods depend on
		// inflation having finished first.
		findViews();

	}

	/**
	 * 寻找view
	 */
	private void findViews() {
		shopAdviceView = (LinearLayout) findViewById(R.id.shop_advice_info);
		shopAdviceTextView = (TextView) findViewById(R.id.tv_shop_advice_info);

		// 店铺
		jshopRecommendShopbanner = (RelativeLayout) findViewById(R.id.search_recommend_shop_info);
		jshopListItemRight = (LinearLayout) findViewById(R.id.jshop_list_item_right);
		jshopListItemRightTwoLines = (LinearLayout) findViewById(R.id.jshop_list_item_right_two_lines);
		jshopListItemRightThreeLines = (LinearLayout) findViewById(R.id.jshop_list_item_right_three_lines);
		jshopListItemNew = (TextView) findViewById(R.id.jshop_list_item_new);
		jshopListItemQuan = (TextView) findViewById(R.id.jshop_list_item_quan);
		jshopListItemSecKill = (TextView) findViewById(R.id.jshop_list_item_seckill);
		jshopListItemNewThreeLines = (TextView) findViewById(R.id.jshop_list_item_new_three_lines);
		jshopListItemQuanThreeLines = (TextView) findViewById(R.id.jshop_list_item_quan_three_lines);
		jshopListItemSecKillThreeLines = (TextView) findViewById(R.id.jshop_list_item_seckill_three_lines);
		iconThreeLinesIcon = (LinearLayout) findViewById(R.id.icon_three_lines_icon);
		jshopListItemSelfSupport = (ImageView) findViewById(R.id.jshop_list_item_self_support);
		jshopListItemScoreThreeLines = (TextView) findViewById(R.id.jshop_list_item_score_three_lines);
		jshopListItemScore = (TextView) findViewById(R.id.jshop_list_item_score);
		jshopListItemName = (TextView) findViewById(R.id.jshop_list_item_name);
		jshopListItemNameTwoLines = (TextView) findViewById(R.id.jshop_list_item_name_two_lines);
		jshopListItemNameThreeLines = (TextView) findViewById(R.id.jshop_list_item_name_three_lines);
		jshopListItemFavourite = (TextView) findViewById(R.id.jshop_list_item_favorite);
		jshopListItemFavouriteTwoLines = (TextView) findViewById(R.id.jshop_list_item_favorite_two_lines);
		jshopListItemFavouriteThreeLines = (TextView) findViewById(R.id.jshop_list_item_favorite_three_lines);
		jshopHasBannerLayout = (RelativeLayout) findViewById(R.id.search_recommend_shop_info_hasBanner);
		jshopHasBannerLogo = (ImageView) findViewById(R.id.jshop_hasBanner_item_logo);
		jshopHasBannerShopName = (TextView) findViewById(R.id.jshop_hasBanner_item_name);
		jshopHasBannerShopType = (TextView) findViewById(R.id.jshop_hasBanner_item_shop_type);
		jshopHasBannerImgPath = (ImageView)findViewById(R.id.jshop_hasBanner_item_banner);
		jshopHasBannerScore = (TextView) findViewById(R.id.jshop_hasBanner_item_shop_score);
		jshopHasBannerFollowedCount = (TextView) findViewById(R.id.jshop_hasBanner_item_des);
		jshopHasBannerHasNew = (TextView) findViewById(R.id.jshop_hasBanner_item_new);
		jshopHasBannerHasCoupon = (TextView) findViewById(R.id.jshop_hasBanner_item_quan);
		jshopHasBannerSecKill = (TextView) findViewById(R.id.jshop_hasBanner_item_seckill);
		// Captured right after lookup, while the label still holds its layout text.
		jshopHasBannerSecKillText = jshopHasBannerSecKill.getText();

		// 活动
		searchRecommendActivityLayoutInfo1 = (RelativeLayout) findViewById(R.id.rl_seacch_recommend_activity_info1);
		searchRecommendActivityLayout = (LinearLayout) findViewById(R.id.search_recommend_activity_layout);
		jshopHasBannerNextImg = (ImageView) findViewById(R.id.jshop_banner_next_img);
	}

	/**
	 * 绑定数据
	 */
	public void initData(ProductListEntity entity, ShopInfo shopInfo, ProductListPresenter presenter, BaseActivity catBaseActivity, RelativeLayout productTopLayout) {
		// These are stored before the null check, so a later call with a null ShopInfo still
		// replaces the presenter and top layout used by the toggle methods.
		this.presenter = presenter;
		this.productTopLayout = productTopLayout;
		this.shopInfo = shopInfo;

		if (null != productTopLayout) {
			// Stops any animation still running on the shared top layout before new data changes
			// the heights below it.
			productTopLayout.clearAnimation();
		}

		// Returns without changing any visibility, so the blocks keep whatever state the previous
		// binding left.
		if (shopInfo == null) {
			return;
		}

		mobileEntity = shopInfo.mobileshopEntity;
		promotionsEntity = shopInfo.promotionsEntity;

		// 直通车横幅
		if (!TextUtils.isEmpty(entity.betterBrandAdvice)) {
			betterBrandAdvice = entity.betterBrandAdvice;
			int firstQuotationIndex = 0;
			int secondQuotationIndex = 0;

			if (!TextUtils.isEmpty(betterBrandAdvice)) {
				// lastIndexOf finds the last pair of curly quotes; for "Try “shoes” here" the
				// indexes are 4 and 10, so the keyword is substring(5, 10), which is "shoes".
				firstQuotationIndex = betterBrandAdvice.lastIndexOf("“");
				secondQuotationIndex = betterBrandAdvice.lastIndexOf("”");
			}
			final String brandAdvice =  betterBrandAdvice.substring(firstQuotationIndex + 1, secondQuotationIndex);

			SpannableString spannable = new SpannableString(betterBrandAdvice);
			int textColor = getResources().getColor(R.color.c_F15353);
			// 设置关键字颜色
			ForegroundColorSpan span = new ForegroundColorSpan(textColor);
			// The colour covers exactly the keyword range taken above, not the quote marks.
			spannable.setSpan(span, firstQuotationIndex + 1, secondQuotationIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 设置字体大小（绝对值,单位：dip）
			AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
			spannable.setSpan(ass, 0, betterBrandAdvice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			shopAdviceTextView.setText(spannable);

			SearchViewHelper.showView(shopAdviceView);

			// The click listener gets the bare keyword, without the quotes.
			shopAdviceView.setOnClickListener(new ShopSearchClickListener(this, brandAdvice, catBaseActivity));
			// Measured only after the view is shown, so the stored height reflects the visible
			// line.
			shopInfo.adviceViewHeight = SearchViewHelper.getViewHeight(shopAdviceView);
		} else {
			SearchViewHelper.hideView(shopAdviceView);
		}

		// The shop card needs both the shop JSON and a presenter; from here on mobileEntity is
		// dereferenced, so it must be non-null.
		if (!TextUtils.isEmpty(shopInfo.jsonRecommendShop) && presenter != null) {
			// Hides the standalone promotion strip first, so it never shows together with a shop
			// card.
			if (searchRecommendActivityLayout != null && searchRecommendActivityLayout.getVisibility() == View.VISIBLE) {
				hideAtyWithoutShop();
			}

			// 如果店铺推荐中，需要使用的图片地址为空,则使用原来的样式
			if (TextUtils.isEmpty(mobileEntity.imagePath)) {
				shopInfo.isHasImgPath = false;
				SearchViewHelper.showView(jshopRecommendShopbanner);
				SearchViewHelper.hideView(jshopHasBannerLayout);
				shopInfo.recommendShopViewHeight = SearchViewHelper.getViewHeight(jshopRecommendShopbanner);

				ImageView iv_shop_list_item_logo = (ImageView) findViewById(R.id.jshop_list_item_logo);
				if (null != iv_shop_list_item_logo) {
					// The placeholder is set before loading, so a logo from the previous binding
					// does not stay when the new URL is empty or while it loads.
					iv_shop_list_item_logo.setImageResource(R.drawable.none);
					if (!TextUtils.isEmpty(mobileEntity.logoUrl)) {
						JDImageUtils.displayImage(mobileEntity.logoUrl, iv_shop_list_item_logo);
					}
				}
				// 是否自营
				if (!entity.isPopStore) {
					jshopListItemSelfSupport.setImageResource(R.drawable.label_s_14);
					jshopListItemSelfSupport.setVisibility(VISIBLE);
				} else {
					// 是否染钻
					if (mobileEntity.isDiamond) {
						jshopListItemSelfSupport.setImageResource(R.drawable.label_s_20);
						jshopListItemSelfSupport.setVisibility(VISIBLE);
					} else {
						jshopListItemSelfSupport.setVisibility(INVISIBLE);
					}
				}
				// The three row layouts cover all four combinations of isPopStore and isHasIcon:
				// pop with icons uses the single row, exactly one of the two uses the three-line
				// row, and neither uses the two-line row, so each binding shows exactly one.
				if (entity.isPopStore && shopInfo.isHasIcon()) {
					jshopListItemRight.setVisibility(View.VISIBLE);
					jshopListItemRightTwoLines.setVisibility(View.GONE);
					jshopListItemRightThreeLines.setVisibility(View.GONE);
					// The name is set only when it is non-empty, so an empty name leaves the
					// previous text in place.
					if (!TextUtils.isEmpty(mobileEntity.shopName)) {
						jshopListItemName.setText(mobileEntity.shopName);
					}
					// 逛店铺icon itemNewGoods
					if (mobileEntity.hasNewWare) {
						SearchViewHelper.showView(jshopListItemNew);
					} else {
						SearchViewHelper.hideView(jshopListItemNew);
					}
					// 逛店铺icon itemQuan
					if (mobileEntity.hasCoupon) {
						SearchViewHelper.showView(jshopListItemQuan);
					} else {
						SearchViewHelper.hideView(jshopListItemQuan);
					}
					// 逛店铺icon itemseckill
					if (mobileEntity.hasSeckill) {
						SearchViewHelper.showView(jshopListItemSecKill);
					} else {
						SearchViewHelper.hideView(jshopListItemSecKill);
					}
					// 关注人数
					if (mobileEntity.followCount != null && mobileEntity.followCount != -99999L) {
						jshopListItemFavourite.setText(mobileEntity.followCount + "人关注");
						jshopListItemFavourite.setVisibility(View.VISIBLE);
					} else {
						jshopListItemFavourite.setVisibility(View.GONE);
					}
					// 综合评分
					if (mobileEntity.score != -99999) {
						// Rounds to one decimal place: a score of 4.86 becomes 48.6, rounds to 49
						// and is shown as 4.9.
						Double scores = Math.round(Double.valueOf(mobileEntity.score * 10)) / 10.0;
						jshopListItemScore.setText("综合评分" + scores);
						jshopListItemScore.setVisibility(View.VISIBLE);
					} else {
						jshopListItemScore.setVisibility(View.GONE);
					}
				}
				if ((entity.isPopStore && !shopInfo.isHasIcon()) || (!entity.isPopStore && shopInfo.isHasIcon())) {
					jshopListItemRight.setVisibility(View.GONE);
					jshopListItemRightTwoLines.setVisibility(View.GONE);
					jshopListItemRightThreeLines.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(mobileEntity.shopName)) {
						jshopListItemNameThreeLines.setText(mobileEntity.shopName);
					}

					// Within the three-line layout, only a non-pop store with icons shows the icon
					// row.
					if ((!entity.isPopStore && shopInfo.isHasIcon())) {
						iconThreeLinesIcon.setVisibility(VISIBLE);
						// 逛店铺icon itemNewGoods
						if (mobileEntity.hasNewWare) {
							SearchViewHelper.showView(jshopListItemNewThreeLines);
						} else {
							SearchViewHelper.hideView(jshopListItemNewThreeLines);
						}
						// 逛店铺icon itemQuan
						if (mobileEntity.hasCoupon) {
							SearchViewHelper.showView(jshopListItemQuanThreeLines);
						} else {
							SearchViewHelper.hideView(jshopListItemQuanThreeLines);
						}
						// 逛店铺icon itemseckill
						if (mobileEntity.hasSeckill) {
							SearchViewHelper.showView(jshopListItemSecKillThreeLines);
						} else {
							SearchViewHelper.hideView(jshopListItemSecKillThreeLines);
						}
					}

					if (entity.isPopStore && !shopInfo.isHasIcon()) {
						// Made visible before the score check below, which hides it again when the
						// score is -99999.
						jshopListItemScoreThreeLines.setVisibility(VISIBLE);
						iconThreeLinesIcon.setVisibility(View.GONE);
						// 关注人数
						if (mobileEntity.followCount != null && mobileEntity.followCount != -99999L) {
							jshopListItemFavouriteThreeLines.setText(mobileEntity.followCount + "人关注");
							jshopListItemFavouriteThreeLines.setVisibility(View.VISIBLE);
						} else {
							jshopListItemFavouriteThreeLines.setVisibility(View.GONE);
						}
						// 综合评分
						if (mobileEntity.score != -99999) {
							Double scores = Math.round(Double.valueOf(mobileEntity.score * 10)) / 10.0;
							jshopListItemScoreThreeLines.setText("综合评分" + scores);
						} else {
							jshopListItemScoreThreeLines.setVisibility(View.GONE);
						}
					}
				}
				if (!entity.isPopStore && !shopInfo.isHasIcon()) {
					jshopListItemRight.setVisibility(View.GONE);
					jshopListItemRightTwoLines.setVisibility(View.VISIBLE);
					jshopListItemRightThreeLines.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(mobileEntity.shopName)) {
						jshopListItemNameTwoLines.setText(mobileEntity.shopName);
					}
					// 关注人数
					if (mobileEntity.followCount != null && mobileEntity.followCount != -99999L) {
						jshopListItemFavouriteTwoLines.setText(mobileEntity.followCount + "人关注");
						jshopListItemFavouriteTwoLines.setVisibility(View.VISIBLE);
					} else {
						jshopListItemFavouriteTwoLines.setVisibility(View.GONE);
					}
				}

				// Plain-card clicks use the no-follow listener, while the banner card below uses
				// the follow listener.
				jshopRecommendShopbanner.setOnClickListener(new ShopHomeNoFollowClickListener(this, presenter, catBaseActivity));
			}
			else {
				shopInfo.isHasImgPath = true;
				// The height is measured right after the banner card is shown, before the plain
				// card is hidden.
				jshopHasBannerLayout.setVisibility(View.VISIBLE);
				shopInfo.recommendShopViewHeight = SearchViewHelper.getViewHeight(jshopHasBannerLayout);
				SearchViewHelper.hideView(jshopRecommendShopbanner);
				if (TextUtils.isEmpty(mobileEntity.logoUrl)) {
					jshopHasBannerLogo.setVisibility(View.GONE);
				} else {
					jshopHasBannerLogo.setVisibility(View.VISIBLE);
					JDImageUtils.displayImage(mobileEntity.logoUrl, jshopHasBannerLogo);
				}

				// 是否自营
				if (!entity.isPopStore) {
					jshopHasBannerShopType.setBackgroundResource(R.drawable.label_16);
					jshopHasBannerShopType.setText("京东自营");
					jshopHasBannerShopType.setVisibility(View.VISIBLE);
				} else {
					// 是否染钻
					if (mobileEntity.isDiamond) {
						jshopHasBannerShopType.setBackgroundResource(R.drawable.label_01);
						jshopHasBannerShopType.setText("品质认证");
						jshopHasBannerShopType.setVisibility(View.VISIBLE);
					} else {
						jshopHasBannerShopType.setText("");
						jshopHasBannerShopType.setVisibility(View.GONE);
					}
				}

				// Set with no empty check, unlike the plain card, so a null or empty name clears
				// the text.
				jshopHasBannerShopName.setText(mobileEntity.shopName);

				// 店铺名称过长时限制其宽度
				int screenWidth = DPIUtil.getWidth();
				int nameViewMaxWidth = screenWidth - DPIUtil.dip2px(131) -
						SearchViewHelper.getViewWidth(jshopHasBannerShopType);
				int currNameWidth = SearchViewHelper.getViewWidth(jshopHasBannerShopName);

				if (currNameWidth > nameViewMaxWidth) {
					jshopHasBannerShopName.getLayoutParams().width =
							DPIUtil.getWidth() - DPIUtil.dip2px(130) -
									SearchViewHelper.getViewWidth(jshopHasBannerShopType);
				}

				JDImageUtils.displayImage(mobileEntity.imagePath, jshopHasBannerImgPath);


				// The two text slots change roles: for pop stores the score slot holds the score
				// and the follower slot holds the count, while for other stores the score slot
				// holds the follower count and the follower slot holds the description.
				if (entity.isPopStore) {
					// 综合评分
					if (mobileEntity.score != -99999) {
						Double scores = Math.round(Double.valueOf(mobileEntity.score * 10)) / 10.0;
						setScore(jshopHasBannerScore, scores + "");
						jshopHasBannerScore.setVisibility(View.VISIBLE);
					} else {
						jshopHasBannerScore.setVisibility(View.GONE);
					}
					// 关注人数
					if (!Long.valueOf(-99999L).equals(mobileEntity.followCount)) {
						// Counts of 100000 and above are shown in units of ten thousand using
						// integer division, so 123456 gives "12万人关注".
						String followedCount = (mobileEntity.followCount == null ? "" : (mobileEntity.followCount >= 100000 ? (mobileEntity.followCount / 10000 + "万人关注") : (mobileEntity.followCount + "人关注")));
						// 字数过多时截取8个字+"..."
						if (followedCount.length() > 8) {
							followedCount = followedCount.substring(0, 8) + "...";
						}
						jshopHasBannerFollowedCount.setText(followedCount);
						jshopHasBannerFollowedCount.setVisibility(View.VISIBLE);
					} else {
						jshopHasBannerFollowedCount.setVisibility(View.GONE);
					}
				} else {

					// 关注人数
					if (!Long.valueOf(-99999L).equals(mobileEntity.followCount)) {
						String followedCount = (mobileEntity.followCount == null ? "" : mobileEntity.followCount >= 100000 ? (mobileEntity.followCount / 10000 + "万人关注") : (mobileEntity.followCount + "人关注"));
						// 字数过多时截取8个字+"..."
						if (followedCount.length() > 8) {
							followedCount = followedCount.substring(0, 8) + "...";
						}
						jshopHasBannerScore.setText(followedCount);
						jshopHasBannerScore.setVisibility(View.VISIBLE);
					} else {
						jshopHasBannerScore.setVisibility(View.GONE);
					}

					if (!TextUtils.isEmpty(mobileEntity.desc)) {
						String desc = mobileEntity.desc;
						// 字数过多时截取16个字+"..."
						if (desc.length() > 16) {
							desc = desc.substring(0, 16) + "...";
						}
						jshopHasBannerFollowedCount.setText(desc);
						jshopHasBannerFollowedCount.setVisibility(View.VISIBLE);
					} else {
						jshopHasBannerFollowedCount.setVisibility(View.GONE);
					}
				}

				// Adds up the widths of the visible new and coupon labels, plus 10dp each, to
				// decide whether the full seckill label still fits.
				int width = 0;
				if (mobileEntity.hasNewWare) {
					SearchViewHelper.showView(jshopHasBannerHasNew);
					width += SearchViewHelper.getViewWidth(jshopHasBannerHasNew) + DPIUtil.dip2px(10);
				} else {
					SearchViewHelper.hideView(jshopHasBannerHasNew);
				}
				if (mobileEntity.hasCoupon) {
					SearchViewHelper.showView(jshopHasBannerHasCoupon);
					width += SearchViewHelper.getViewWidth(jshopHasBannerHasCoupon) + DPIUtil.dip2px(10);
				} else {
					SearchViewHelper.hideView(jshopHasBannerHasCoupon);
				}
				if (mobileEntity.hasSeckill) {
					// The room allowed for the labels is 39.76% of the screen width minus 36dp and
					// the arrow image; on a 1080px, 3x screen with a 60px arrow that is (1080 -
					// 108 - 60) * 0.3976, which is 362px.
					int maxwidth = (int) ((DPIUtil.getWidth() - DPIUtil.dip2px(36) - SearchViewHelper.getViewWidth(jshopHasBannerNextImg)) * 0.3976);
					// Restores the full text before measuring, so the choice between full and
					// short text is made again on every binding.
					jshopHasBannerSecKill.setText(jshopHasBannerSecKillText);
					if (width + SearchViewHelper.getViewWidth(jshopHasBannerSecKill) > maxwidth) {
						jshopHasBannerSecKill.setText(R.string.product_label_seckill_short);   //超过最大长度就剪短一下
					}
					SearchViewHelper.showView(jshopHasBannerSecKill);
				} else {
					SearchViewHelper.hideView(jshopHasBannerSecKill);
				}

				jshopHasBannerLayout.setOnClickListener(new ShopHomeFollowClickListener(this, presenter, catBaseActivity));
			}
		}

		// This flag is separate from the shop JSON check above; it gates the exposure reports and
		// the strip attached to the shop card.
		if (shopInfo.hasRecommendShop) {
			shopFirstToReport = shopFirstToReport + 1;
			if (shopFirstToReport <= 1) {
				sendCommonData("Searchlist_ShopPopup_Expo",  "", "", presenter.getPageParam(), "");
				if (!TextUtils.isEmpty(shopInfo.jsonRecommendActivity)) {
					// Uses the four-argument overload, which sends an empty event function.
					sendCommonData("Searchlist_Activity_Expo", "0", presenter.getPageParam(), PDHelper.getPDClassName());
				}
			}

			// The attached strip replaces the standalone one, which is hidden first if it is
			// visible.
			if (!TextUtils.isEmpty(shopInfo.jsonRecommendActivity)) {
				TextView tv_title = (TextView) findViewById(R.id.tv_seacch_recommend_activity_title);
				if (searchRecommendActivityLayout != null && searchRecommendActivityLayout.getVisibility() == View.VISIBLE) {
					hideAtyWithoutShop();
				}
				searchRecommendActivityLayoutInfo1.setVisibility(View.VISIBLE);

				// 如果店铺推荐中，需要使用的图片地址为空,则使用原来的样式
				if (TextUtils.isEmpty(mobileEntity.imagePath)) {
					shopInfo.recommendActivityWithShopViewHeight = SearchViewHelper.getViewHeight(jshopRecommendShopbanner) + SearchViewHelper.getViewHeight(searchRecommendActivityLayoutInfo1);
				} else {
					shopInfo.recommendActivityWithShopViewHeight = SearchViewHelper.getViewHeight(jshopHasBannerLayout) + SearchViewHelper.getViewHeight(searchRecommendActivityLayoutInfo1);
				}

				// The title is set only when both the view and the title exist, so otherwise the
				// previous title remains.
				if (tv_title != null && !TextUtils.isEmpty(promotionsEntity.title)) {
					tv_title.setText(promotionsEntity.title);
				}

				searchRecommendActivityLayoutInfo1.setOnClickListener(new PromotionClickListener(this, catBaseActivity, presenter));
			} else {
				searchRecommendActivityLayoutInfo1.setVisibility(View.GONE);
			}
		} else {
			// With no recommended shop, both cards and the attached strip are hidden; then the
			// standalone strip is shown with promotion data, or a fallback banner, or neither.
			hideShopWithoutAty();
			if (searchRecommendActivityLayoutInfo1 != null && searchRecommendActivityLayoutInfo1.getVisibility() == View.VISIBLE) {
				searchRecommendActivityLayoutInfo1.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(shopInfo.jsonRecommendActivity)) {
				searchRecommendActivityLayout.setVisibility(View.VISIBLE);

				// "查看更多"按钮
				RelativeLayout moreEntrance = (RelativeLayout) findViewById(R.id.rl_search_recommend_activity_info2);

				if (moreEntrance != null) {
					// The more entry is shown only when isMore is true, but its click listener is
					// attached either way.
					if (promotionsEntity.isMore) {
						moreEntrance.setVisibility(View.VISIBLE);
						if (Log.D) {
							Log.d(TAG, "handleShopBanner() -->> 跳推荐活动页面");
						}
					} else {
						if (Log.D) {
							Log.d(TAG, "handleShopBanner() -->> 隐藏推荐活动条目");
						}
						moreEntrance.setVisibility(View.GONE);
					}
					moreEntrance.setOnClickListener(new RecommendSearchClickListener(this));
				}

				SimpleDraweeView searchRecommendBannerImageView = (SimpleDraweeView) findViewById(R.id.iv_search_recommend_banner);
				// The counter rises before the image check, so a first binding with an empty
				// imgUrl uses up the report and later bindings do not report until a reset.
				activityFirstToReport = activityFirstToReport + 1;
				if (searchRecommendBannerImageView != null) {
					// banner是否显示
					if (!TextUtils.isEmpty(promotionsEntity.imgUrl)) {
						searchRecommendBannerImageView.setVisibility(View.VISIBLE);
						if (activityFirstToReport <= 1) {
							sendCommonData("Searchlist_Activity_Expo", "0", presenter.getPageParam(), PDHelper.getPDClassName());
						}
						JDImageUtils.displayImage(promotionsEntity.imgUrl, searchRecommendBannerImageView);
					} else {
						if (Log.D) {
							Log.d(TAG, "handleShopBanner() -->> " + "banner Gone");
						}
						searchRecommendBannerImageView.setVisibility(View.GONE);
					}
					// The listener is attached even when the banner is hidden.
					searchRecommendBannerImageView.setOnClickListener(new PromotionClickListener2(this, catBaseActivity, presenter));
				}

				shopInfo.recommendActivityViewHeight = SearchViewHelper.getViewHeight(searchRecommendActivityLayout);
			} else if (entity.newEgg != null && !TextUtils.isEmpty(entity.newEgg.banUrl) && !TextUtils.isEmpty(entity.newEgg.linkUrl)){
					searchRecommendActivityLayout.setVisibility(View.VISIBLE);
					SimpleDraweeView searchRecommendBannerImageView = (SimpleDraweeView) findViewById(R.id.iv_search_recommend_banner);
					activityFirstToReport = activityFirstToReport + 1;
					if (activityFirstToReport <= 1 ) {
						sendCommonData("Searchlist_Activity_Expo", "1", presenter.getPageParam(), PDHelper.getPDClassName());
					}
					if (searchRecommendBannerImageView != null) {
						searchRecommendBannerImageView.setVisibility(View.VISIBLE);
						JDImageUtils.displayImage(entity.newEgg.banUrl, searchRecommendBannerImageView);
						searchRecommendBannerImageView.setOnClickListener(new NewEggClickListener(this, entity, presenter, catBaseActivity));
					}
					shopInfo.recommendActivityViewHeight = SearchViewHelper.getViewHeight(searchRecommendActivityLayout);
			} else {
				hideAtyWithoutShop();
			}
		}
	}

	/**
	 * This opens the recommend list page with the presenter's params as a string and its keyword.
	 */
	final void enterRecommendSearchActivity() {
		// Reads the params and keyword of the presenter saved by the latest initData at the moment
		// of the call.
		SearchViewHelper.openActivity(context, ProductListRecommendActivity.class, presenter.getParams().toString(), presenter.keyWord);
	}

	private void sendCommonData(String pageId, String event, String pParam, String pdParam) {
		// Passes an empty event function and an empty last argument, with ProductListActivity as
		// the page class.
		JDMtaUtils.sendCommonData(context, pageId, event, "", ProductListActivity.class, pParam, pdParam, "");
	}

	final void sendCommonData(String pageId, String event, String eventFunc, String pParam, String pdParam) {
		// Same as the private overload, except that the caller supplies the event function.
		JDMtaUtils.sendCommonData(context, pageId, event, eventFunc, ProductListActivity.class, pParam, pdParam, "");
	}

	/**
	 * Sets both shared counters back to zero so that the next bindings report their exposures
	 * again.
	 */
	public static void initOnlyReportOnce() {
		activityFirstToReport = 0;
		shopFirstToReport = 0;
	}

	public void showAdviceView() {
		shopAdviceView.setVisibility(View.VISIBLE);
	}

	public void hideAdviceView() {
		shopAdviceView.setVisibility(View.GONE);
	}


	/**
	 * 直通车(仅活动模块)不展示的情况下
	 */
	public void hideAtyWithoutShop() {
		searchRecommendActivityLayout.setVisibility(View.GONE);
	}

	public void showAtyWithoutShop() {
		searchRecommendActivityLayout.setVisibility(View.VISIBLE);
	}

	public void hideShopWithoutAty() {
		SearchViewHelper.hideView(jshopHasBannerLayout);
		SearchViewHelper.hideView(jshopRecommendShopbanner);
	}

	public void showShopWithoutAty() {
		// The attached strip is always hidden, but the card is shown only when shopInfo is set,
		// and isHasImgPath decides which card.
		searchRecommendActivityLayoutInfo1.setVisibility(View.GONE);

		if (shopInfo != null) {
			if (!shopInfo.isHasImgPath) {
				SearchViewHelper.showView(jshopRecommendShopbanner);
				SearchViewHelper.hideView(jshopHasBannerLayout);
			} else {
				SearchViewHelper.showView(jshopHasBannerLayout);
				SearchViewHelper.hideView(jshopRecommendShopbanner);
			}
		}
	}

	public void hideShopAndAty() {
		// Hides only the card that initData chose, leaving the other one as it is.
		if (shopInfo != null) {
			if (!shopInfo.isHasImgPath) {
				SearchViewHelper.hideView(jshopRecommendShopbanner);
			} else {
				SearchViewHelper.hideView(jshopHasBannerLayout);
			}
		}

		searchRecommendActivityLayoutInfo1.setVisibility(View.GONE);
	}

	public void showShopAndAty() {
		// Shows the strip even when shopInfo is null and no card can be chosen.
		if (shopInfo != null) {
			if (!shopInfo.isHasImgPath) {
				SearchViewHelper.showView(jshopRecommendShopbanner);
			} else {
				SearchViewHelper.showView(jshopHasBannerLayout);
			}
		}

		searchRecommendActivityLayoutInfo1.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds "综合评分" followed by the score in red, so setScore(view, "4.9") shows "综合评分4.9" with
	 * only "4.9" coloured.
	 */
	public void setScore(TextView textViewScore, String score) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("综合评分");
		SpannableString spanText = new SpannableString(score);
		spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#f23030")), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(spanText);
		textViewScore.setText(spannableStringBuilder);
	}
}
