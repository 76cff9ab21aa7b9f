/*
 * Adapts one ranking entity to a RecyclerView list whose rows depend on a rank type string.
 * Product types show product rows, rank3006 shows shops and rank3005 shows hot searches, and each
 * list can be framed by a header row and a footer row. getItemCount and getItemViewType map
 * adapter positions to the header (type 0), data rows (type 1) and the footer (type 2).
 * onCreateViewHolder picks a layout and holder from the view type and rankType, and
 * onBindViewHolder dispatches on the holder's class, reading the list entry at the position minus
 * one when a header exists. Header, footer and topic texts come from setters that only store
 * fields, so the setters must run before rows are bound or the caller must refresh the list
 * afterwards.
 */
package com.weltetia.common.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.bean.RankInfo;
import com.weltetia.common.ranking.util.RankTrendHelper;
import com.weltetia.common.ranking.view.RankTimeView;
import com.weltetia.common.ui.CustomTextViewNoEnter;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds three source lists but reads only the one that rankType selects. Counting and view-type
 * checks short-circuit on the type strings, so the unused lists may be null.
 */
public class RankListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Log tag; each log call is guarded by Log.D, so nothing is logged or concatenated when debug
	 * logging is off.
	 */
	private static final String TAG = RankListRecyclerAdapter.class.getSimpleName();
	/**
	 * When true, position 0 is the header row and data entry i sits at position i + 1. Every
	 * position calculation reads this flag, so changing it without a full refresh misaligns rows
	 * with data.
	 */
	boolean hasHeader = true;
	/**
	 * 排行榜类型
	 */
	private String rankType = null;

	/**
	 * Read for every product-type rank, including the topic type rank3007 and rank3003. The
	 * entity's list is kept by reference, not copied.
	 */
	private List<RankInfo.RankInfoEntity.ProductsEntity> products;
	/**
	 * Read only when rankType is rank3006.
	 */
	private List<RankInfo.RankInfoEntity.ShopInfoEntity> shops;
	/**
	 * Read only when rankType is rank3005.
	 */
	private List<RankInfo.RankInfoEntity.HotSearchEntity> hotSearches;
	/** 尾部显示内容 */
	private String footerText;
	/**
	 * When true, the generic footer text is shown without the refresh drawable on its left.
	 */
	private boolean hideFooterIcon;

	/**
	 * When true, one extra row follows the data rows, and getItemViewType reports it as type 2.
	 */
	private boolean hasFooter = true;

	/**
	 * Created once from the constructor's context and reused for every onCreateViewHolder call.
	 */
	private LayoutInflater inflater;
	/**
	 * Used for resources, such as dimensions and the footer drawable, and for the footprint lookup
	 * in RankTrendHelper.
	 */
	Context context;
	/**
	 * Stays null until setCallback is called.
	 */
	RankAdapterCallback callback;
	/**
	 * Stays null until setEventListener is called.
	 */
	RankItemListener eventListener;
	/**
	 * Image URL for the rank3007 topic header; an empty value leaves the header image loading a
	 * one-space path.
	 */
	private String topicImage;
	/**
	 * Topic header text; an empty value hides the text view.
	 */
	private String topicText;
	/**
	 * Topic footer banner URL; an empty value hides both the banner and its label.
	 */
	private String topicFooterImage;
	/**
	 * Topic footer next-page title; an empty value hides the next-page block and its divider.
	 */
	private String topicFooterText;
	/**
	 * Text for the generic header's time tip; an empty value clears it.
	 */
	private String headText;

	/**
	 * rankInfo must not be null, since its three lists are read here. hasHeader and hasFooter
	 * decide the row layout that getItemCount and getItemViewType compute.
	 */
	public RankListRecyclerAdapter(Context context, RankInfo.RankInfoEntity rankInfo, String rankType, boolean hasHeader, boolean hasFooter) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.rankType = rankType;
		// The lists are stored by reference, so changes to the entity's lists reach the adapter,
		// but they show only after the caller notifies it.
		products = rankInfo.products;
		shops = rankInfo.shopInfo;
		hotSearches = rankInfo.hotSearch;
		this.hasHeader = hasHeader;
		this.hasFooter = hasFooter;
	}

	/**
	 * Only stores the callback; nothing is called here.
	 */
	public final void setCallback(RankAdapterCallback callback) {
		this.callback = callback;
	}

	private String topicSubtitle;

	/**
	 * Shown in the topic header's read-count view on the next bind; an empty value hides that
	 * view.
	 */
	public final void setTopicSubtitle(String topicSubtitle) {
		this.topicSubtitle = topicSubtitle;
	}

	/**
	 * Used only when a TopicHeaderViewHolder is bound, which needs rankType rank3007 and
	 * hasHeader.
	 */
	public final void setTopicImage(String topicImage) {
		this.topicImage = topicImage;
	}

	/**
	 * Read when the topic header is next bound; the setter does not refresh rows already on
	 * screen.
	 */
	public final void setTopicText(String topicText) {
		this.topicText = topicText;
	}

	/**
	 * Read when the topic footer is next bound; it controls the banner and its label together.
	 */
	public final void setTopicFooterImage(String topicFooterImage) {
		this.topicFooterImage = topicFooterImage;
	}

	/**
	 * A non-empty value also makes the footer attach its next-page click listener.
	 */
	public final void setTopicFooterText(String topicFooterText) {
		this.topicFooterText = topicFooterText;
	}

	/**
	 * Only stores the listener for later use.
	 */
	public final void setEventListener(RankItemListener listener) {
		eventListener = listener;
	}

	/**
	 * 设置头部内容
	 * */
	public final void setHeadText(String headText) {
		// Like the other setters, this does not notify the adapter, so a header already bound
		// keeps its old text until it is bound again.
		this.headText = headText;
	}

	@Override
	public int getItemCount() {
		// Counts the rows of the list chosen by rankType and adds one slot each for the header and
		// footer. For example, 10 products with both give 12, and with only a footer give 11. A
		// null list or an unknown type gives 0, so neither header nor footer appears.
		int count = 0;
		if (isProductRankType()) {
			if (products != null) {
				// Here & and | are non-short-circuit boolean operators; on two plain fields they
				// give the same result as && and ||.
				count = hasHeader & hasFooter ? products.size() + 2 : hasHeader | hasFooter ? products.size() + 1 : products.size();
			}
		} else if ("rank3006".equals(rankType)) {
			// rank3006 counts shops the same way.
			if (shops != null) {
				count = hasHeader & hasFooter ? shops.size() + 2 : hasHeader | hasFooter ? shops.size() + 1 : shops.size();
			}
		} else if ("rank3005".equals(rankType)) {
			// rank3005 counts hot searches the same way.
			if (hotSearches != null) {
				count = hasHeader & hasFooter ? hotSearches.size() + 2 : hasHeader | hasFooter ? hotSearches.size() + 1 : hotSearches.size();
			}
		}
		return count;
	}

	/**
	 * 是否为商品排行榜
	 */
	private boolean isProductRankType() {
		return "rank3001".equals(rankType) || "rank3002".equals(rankType) || "rank3004".equals(rankType)
				|| "rank3008".equals(rankType) || "rank3009".equals(rankType)
				|| "rank3007".equals(rankType) || "rank3003".equals(rankType)
				|| "rank3010".equals(rankType)
				|| "rank3011".equals(rankType)
				|| "rank3012".equals(rankType)
				|| "rank3013".equals(rankType);
	}

	private boolean isLastPosition(int position) {
		// True for the adapter position of the final product row. With a header and 10 products
		// that is position 10; without one it is position 9. It reads products, so the shop and
		// hot-search binders repeat the test against their own lists.
		return hasHeader ? position == products.size() : position == (products.size() - 1);
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 0 for the header, 2 for the slot right after the last data row, and 1 otherwise.
		// With a header, a footer and 5 shops of type rank3006: position 0 gives 0, positions 1 to
		// 5 give 1, and position 6 gives 2. The footer test needs hasFooter, so without a footer
		// no position returns 2.
		if (hasHeader && position == 0) {
			return 0;
		} else if (hasFooter && ((isProductRankType() && (hasHeader && position == products.size() + 1 || !hasHeader && position == products.size()))
				|| ("rank3006".equals(rankType) && (hasHeader && position == shops.size() + 1 || !hasHeader && position == shops.size()))
				|| ("rank3005".equals(rankType) && (hasHeader && position == hotSearches.size() + 1 || !hasHeader && position == hotSearches.size())))) {
			// The footer position equals the active list's size, plus one when a header comes
			// first.
			return 2;
		} else {
			// Data rows land here. An unknown rankType would also land here, but getItemCount
			// gives such types no rows.
			return 1;
		}
	}

	private RankInfo.RankInfoEntity.ProductsEntity getProduct(int position) {
		// Removes the header slot from the position to get the list index. Position 0 with a
		// header is not a product row, so callers must pass data-row positions only.
		return hasHeader ? products.get(position - 1) : products.get(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// Only viewType and rankType pick the holder. onBindViewHolder later recognizes the row by
		// the holder's class, so each layout here must be paired with the holder class its binder
		// casts to.
		switch (viewType) {
			case 0:
				// The topic type rank3007 has its own header and footer layouts; all other types
				// share the generic header with the time tip and the generic footer.
				if ("rank3007".equals(rankType)) {
					View rootView = inflater.inflate(R.layout.activity_rank_topic_content, parent, false);
					holder = new TopicHeaderViewHolder(rootView);
				} else {
					View rootView = inflater.inflate(R.layout.rank_info_header, parent, false);
					holder = new HeadViewHolder(rootView);
				}
				break;
			case 2:
				if ("rank3007".equals(rankType)) {
					View rootView = inflater.inflate(R.layout.rank_info_topic_footer, parent, false);
					holder = new TopicFooterViewHolder(rootView);
				} else {
					View rootView = inflater.inflate(R.layout.rank_info_footer, parent, false);
					holder = new FooterViewHolder(rootView);
				}
				break;
			default:
				// The local copy shadows the field and is checked for emptiness first, because a
				// switch on a null String throws NullPointerException.
				String rankType = this.rankType;
				if (TextUtils.isEmpty(rankType)) {
					View rootView = inflater.inflate(R.layout.rank_view_invalid_layout, parent, false);
					holder = new InvalidViewHolder(rootView);
					break;
				}
				switch (rankType) {
					// Seven product types share the hot layout and HotViewHolder.
					case "rank3001":
					case "rank3008":
					case "rank3009":
					case "rank3010":
					case "rank3011":
					case "rank3012":
					case "rank3013":
						// rootView is declared in this first case, and the later cases reuse it
						// because all cases of a switch share one scope. Each case must assign it
						// before use.
						View rootView = inflater.inflate(R.layout.rank_list_item_hot, parent, false);
						holder = new HotViewHolder(rootView);
						break;
					case "rank3002":
						rootView = inflater.inflate(R.layout.rank_list_item_discount, parent, false);
						holder = new DiscountViewHolder(rootView);
						break;
					case "rank3004":
						rootView = inflater.inflate(R.layout.rank_list_item_last_day, parent, false);
						holder = new LastDayViewHolder(rootView);
						break;
					case "rank3006":
						rootView = inflater.inflate(R.layout.rank_list_item_shop, parent, false);
						holder = new ShopViewHolder(rootView);
						break;
					case "rank3005":
						rootView = inflater.inflate(R.layout.rank_list_item_hot_search, parent, false);
						holder = new HotSearchViewHolder(rootView);
						break;
					case "rank3007":
						rootView = inflater.inflate(R.layout.activity_rank_topic_item, parent, false);
						holder = new TopicViewHolder(rootView);
						break;
					case "rank3003":
						rootView = inflater.inflate(R.layout.rank_list_item_des, parent, false);
						holder = new DesViewHolder(rootView);
						break;
					// Unlisted types get the placeholder layout instead of failing.
					default:
						rootView = inflater.inflate(R.layout.rank_view_invalid_layout, parent, false);
						holder = new InvalidViewHolder(rootView);
						break;
				}
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// key and value hold the first desc entry for the hot, discount and last-day branches. -1
		// and an empty string mean no entry; -1 matches no case below, so the status views stay
		// hidden.
		Integer key = -1;
		String value = "";
		if (holder instanceof HeadViewHolder) {
			HeadViewHolder headViewHolder = (HeadViewHolder) holder;
			// An empty or null headText sets empty text, which clears text left over from an
			// earlier bind.
			if (!TextUtils.isEmpty(headText)) {
				headViewHolder.timeTipView.setText(headText);
			} else {
				headViewHolder.timeTipView.setText("");
			}
		} else if (holder instanceof FooterViewHolder) {
			FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
			if (!TextUtils.isEmpty(footerText)) {
				footerViewHolder.footerText.setText(footerText);
			} else {
				footerViewHolder.footerText.setText("");
			}

			// Clearing the drawables when the icon is hidden also removes one set on a recycled
			// footer.
			if (hideFooterIcon) {
				footerViewHolder.footerText.setCompoundDrawables(null, null, null, null);
			} else {
				Drawable drawable = context.getResources().getDrawable(R.drawable.ranking_refresh_icon);
				// setCompoundDrawables draws the drawable with its current bounds, so the bounds
				// are set to its minimum size first. Without them the drawable has empty bounds
				// and does not show.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				footerViewHolder.footerText.setCompoundDrawables(drawable, null, null, null);
			}
		} else if (holder instanceof HotViewHolder) {
			HotViewHolder hotViewHolder = (HotViewHolder) holder;
			if (Log.D) {
				Log.d(TAG, "dealWithHot: " + position);
			}
			// Hot rows read the product through getProduct, so the position must be a data row.
			RankInfo.RankInfoEntity.ProductsEntity product = getProduct(position);
			if (product != null) {
				// A new listener is attached on every bind, so a click refers to the product now
				// at this position, not to whatever the recycled holder showed before.
				hotViewHolder.rootView.setOnClickListener(new HotClickListener(this,product, hotViewHolder));
				// An empty path is replaced by a one-space string rather than skipping the call,
				// so the loader still handles this view on every bind of a recycled holder.
				if (TextUtils.isEmpty(product.imgPath)) {
					JDImageUtils.displayImage(" ", hotViewHolder.productImage);
				} else {
					JDImageUtils.displayImage(product.imgPath, hotViewHolder.productImage);
				}
				// The footprint mark shows only when the product's wareId is in the collection
				// returned by RankTrendHelper.getFootprintWareIds. An empty or null wareId never
				// matches.
				if (!TextUtils.isEmpty(product.wareId) && RankTrendHelper.getFootprintWareIds(context).contains(product.wareId)) {
					hotViewHolder.footprintIcon.setVisibility(View.VISIBLE);
				} else {
					hotViewHolder.footprintIcon.setVisibility(View.GONE);
				}
				//按机型调整标签上边距
				String modelString = Build.MODEL;
				// The label's params are cast to RelativeLayout.LayoutParams, so the label must
				// sit in a RelativeLayout. Its top margin comes from one of four dimension
				// resources, chosen by a case-insensitive exact match of Build.MODEL against the
				// listed model strings, with the _mormal dimension as the fallback.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotViewHolder.ziyingBaoyouView.getLayoutParams();
				if ("YQ601".equalsIgnoreCase(modelString)
						|| "MX5".equalsIgnoreCase(modelString)) {
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_jianguo), 0, 0);
				} else if ("X9077".equalsIgnoreCase(modelString)
						|| "X9007".equalsIgnoreCase(modelString)) {
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_X9077), 0, 0);
				} else if ("MI 3".equalsIgnoreCase(modelString)
						|| "MI 2SC".equalsIgnoreCase(modelString)
						|| "MI 4LTE".equalsIgnoreCase(modelString)
						|| "HM NOTE 1S".equalsIgnoreCase(modelString)
						|| "2014011".equalsIgnoreCase(modelString)
						|| "2014812".equalsIgnoreCase(modelString)
						|| "MI 2A".equalsIgnoreCase(modelString)
						|| "2013023".equalsIgnoreCase(modelString)) {
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_mi3s), 0, 0);
				} else {
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_mormal), 0, 0);
				}
				// Setting the params back makes the view lay out again with the new margin.
				hotViewHolder.ziyingBaoyouView.setLayoutParams(layoutParams);
				String productName;
				// Tag "10000" shows the 自营 label and "20000" shows the 包邮 label, each on its own
				// background colour. Any other tag, including null, hides the label. While a label
				// shows, eight leading spaces are put before the name, so the name's first line
				// starts after that run of blanks.
				if ("10000".equals(product.tag)) {
					//自营
					hotViewHolder.ziyingBaoyouView.setText("自营");
					hotViewHolder.ziyingBaoyouView.setBackgroundColor(Color.parseColor("#f02b2b"));
					hotViewHolder.ziyingBaoyouView.setVisibility(View.VISIBLE);
					productName = "        " + (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
				} else if ("20000".equals(product.tag)) {
					//包邮
					hotViewHolder.ziyingBaoyouView.setText("包邮");
					hotViewHolder.ziyingBaoyouView.setBackgroundColor(Color.parseColor("#4fd88a"));
					hotViewHolder.ziyingBaoyouView.setVisibility(View.VISIBLE);
					productName = "        " + (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
				} else {
					hotViewHolder.ziyingBaoyouView.setVisibility(View.GONE);
					productName = (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
				}
				// A null wareName becomes an empty string, so the view never receives null.
				hotViewHolder.contentInfoView.setText(productName);


				// Only the first entry that the map's iterator yields is used. With several
				// entries, which one comes first depends on the map implementation behind desc.
				if (product.desc != null) {
					Set<Map.Entry<Integer, String>> entries = product.desc.entrySet();
					Iterator<Map.Entry<Integer, String>> iterator = entries.iterator();
					if (iterator.hasNext()) {
						Map.Entry<Integer, String> next = iterator.next();
						key = next.getKey();
						value = next.getValue();
					}
				}
				// All four optional status views are hidden first, so a recycled holder does not
				// keep another product's status. The switch then reveals one of them at most.
				hotViewHolder.remainLayout.setVisibility(View.GONE);
				hotViewHolder.timeLayout.setVisibility(View.GONE);
				hotViewHolder.noStockView.setVisibility(View.GONE);
				hotViewHolder.promotionView.setVisibility(View.GONE);
				// Keys 1 and 2 show value in noStockView with #848689 text. Key 3 shows the remain
				// layout with value as the stock number, key 4 passes value to
				// RankTimeView.setTimeMillis, key 5 shows noStockView in #f02b2b, and key 6 fills
				// the promotion view. Other keys, and empty values, show nothing.
				switch (key) {
					case 1:
						if (!TextUtils.isEmpty(value)) {
							hotViewHolder.noStockView.setTextColor(Color.parseColor("#848689"));
							hotViewHolder.noStockView.setVisibility(View.VISIBLE);
							hotViewHolder.noStockView.setText(value);
						}
						break;
					case 2:
						if (!TextUtils.isEmpty(value)) {
							hotViewHolder.noStockView.setTextColor(Color.parseColor("#848689"));
							hotViewHolder.noStockView.setVisibility(View.VISIBLE);
							hotViewHolder.noStockView.setText(value);
						}
						break;
					case 3:
						if (!TextUtils.isEmpty(value)) {
							hotViewHolder.remainLayout.setVisibility(View.VISIBLE);
							hotViewHolder.stockNumView.setVisibility(View.VISIBLE);
							hotViewHolder.stockNumView.setText(value);
						}
						break;
					case 4:
						if (!TextUtils.isEmpty(value)) {
							// The string is handed over unparsed; RankTimeView.setTimeMillis does
							// the interpretation.
							hotViewHolder.timeView.setTimeMillis(value);
							hotViewHolder.timeLayout.setVisibility(View.VISIBLE);
						}
						break;
					case 5:
						if (!TextUtils.isEmpty(value)) {
							hotViewHolder.noStockView.setTextColor(Color.parseColor("#f02b2b"));
							hotViewHolder.noStockView.setText(value);
							hotViewHolder.noStockView.setVisibility(View.VISIBLE);
						}
						break;
					case 6:
						if (!TextUtils.isEmpty(value)) {
							hotViewHolder.promotionView.setText(value);
							hotViewHolder.promotionView.setVisibility(View.VISIBLE);
						}
						break;
				}

				// Without a server icon, the badge falls back to a local drawable: the inactive
				// one for keys 1 and 2, the same keys that use the #848689 status colour, and the
				// active one otherwise.
				String rankIcon = product.rankIcon;
				if (TextUtils.isEmpty(rankIcon)) {
					if (key == 1 || key == 2) {
						hotViewHolder.hotImage.setImageResource(R.drawable.ranking_hot_bg_inactive);
					} else {
						hotViewHolder.hotImage.setImageResource(R.drawable.ranking_hot_bg_active);
					}
				} else {
					JDImageUtils.displayImage(rankIcon, hotViewHolder.hotImage);
				}
				if (TextUtils.isEmpty(product.hotScore)) {
					hotViewHolder.hotNumView.setText("");
				} else {
					try {
						float hotScore = Float.parseFloat(product.hotScore);
						// Example: "123.9" parses to 123.9f, truncates toward zero to 123 and
						// shows "123°". "4.2" becomes 4 and is raised to 10, and "2500" is capped
						// at 999. A string Float.parseFloat rejects clears the text instead of
						// crashing the bind.
						int hotScoreInt = Float.valueOf(hotScore).intValue();
						if (hotScoreInt < 10) {
							hotScoreInt = 10;
						} else if (hotScoreInt > 999) {
							hotScoreInt = 999;
						}
						hotViewHolder.hotNumView.setText(hotScoreInt + "°");
					} catch (NumberFormatException e) {
						hotViewHolder.hotNumView.setText("");
					}
				}
				String jdPrice = product.jdPrice;
				// The price shows as ¥ plus the raw string only when removing every dot leaves
				// digits. So "59.90" gives "¥59.90", while "-1" or "59,90" give 暂无报价.
				String priceText = TextUtils.isEmpty(jdPrice) ? "暂无报价" : (TextUtils.isDigitsOnly(jdPrice.replaceAll("\\.", "")) ? "¥" + jdPrice : "暂无报价");
				hotViewHolder.hotPriceView.setText(priceText);

				// A null list from RankTrendHelper.splitRankDigits hides the whole rank-number
				// block. Otherwise ranking is parsed from product.ranking, and any failure, such
				// as null or non-numeric text, counts as 0.
				List<Integer> trendList = RankTrendHelper.splitRankDigits(product.currentRank);
				if (null == trendList) {
					hotViewHolder.riseNumberView.setVisibility(View.GONE);
				} else {
					hotViewHolder.riseNumberView.setVisibility(View.VISIBLE);
					int ranking = 0;
					try {
						ranking = Integer.parseInt(product.ranking);
					} catch (Exception e) {
						ranking = 0;
					}
					// A positive ranking is treated as a rise and a negative one as a fall; zero
					// shows no change overlay unless the entry is new.
					boolean isRise = ranking > 0;
					// All three number slots are hidden first and then filled from the right.
					// Element 0 goes to riseIcon2, element 1 to riseIcon1 and element 2 to
					// riseIcon0. A list with more than three elements leaves all three hidden.
					hotViewHolder.riseIcon0.setVisibility(View.INVISIBLE);
					hotViewHolder.riseIcon1.setVisibility(View.INVISIBLE);
					hotViewHolder.riseIcon2.setVisibility(View.INVISIBLE);
					if (trendList.size() == 1) {
						// Only a one-element list passes hasTrend as true, which gives values 1 to
						// 3 their red images; longer lists use the blue image for every value.
						setRankNumberImage(hotViewHolder.riseIcon2, trendList.get(0), true);
						hotViewHolder.riseIcon2.setVisibility(View.VISIBLE);
					} else if (trendList.size() == 2) {
						setRankNumberImage(hotViewHolder.riseIcon2, trendList.get(0), false);
						setRankNumberImage(hotViewHolder.riseIcon1, trendList.get(1), false);
						hotViewHolder.riseIcon2.setVisibility(View.VISIBLE);
						hotViewHolder.riseIcon1.setVisibility(View.VISIBLE);
					} else if (trendList.size() == 3) {
						setRankNumberImage(hotViewHolder.riseIcon2, trendList.get(0), false);
						setRankNumberImage(hotViewHolder.riseIcon1, trendList.get(1), false);
						setRankNumberImage(hotViewHolder.riseIcon0, trendList.get(2), false);
						hotViewHolder.riseIcon2.setVisibility(View.VISIBLE);
						hotViewHolder.riseIcon1.setVisibility(View.VISIBLE);
						hotViewHolder.riseIcon0.setVisibility(View.VISIBLE);
					}
					// A new entry shows the cover with the new text and hides the change number
					// and arrow, whatever ranking holds.
					if (product.newX) {
						hotViewHolder.coverIcon.setVisibility(View.VISIBLE);
						hotViewHolder.riseCoverNew.setVisibility(View.VISIBLE);
						hotViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
						hotViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
					} else if (ranking != 0) {
						// A non-zero ranking shows the arrow drawable chosen by its sign and the
						// change number.
						hotViewHolder.riseCoverNew.setVisibility(View.INVISIBLE);
						hotViewHolder.riseDownIcon.setVisibility(View.VISIBLE);
						hotViewHolder.riseCoverNumber.setVisibility(View.VISIBLE);
						hotViewHolder.riseDownIcon.setImageResource(isRise ? R.drawable.ranking_rise_icon : R.drawable.ranking_down_icon);
						// isTop compares RankTrendHelper.getRankChange(ranking) with 1. isNotTop
						// tests the raw adapter position, header slot included, for 10 or more.
						// When both hold, the cover, number and arrow shown just above are hidden
						// again; with a header, position 10 is the tenth data row.
						boolean isTop = RankTrendHelper.getRankChange(ranking) == 1;
						boolean isNotTop = (position >= 10);
						if (isNotTop && isTop) {
							hotViewHolder.coverIcon.setVisibility(View.INVISIBLE);
							hotViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
							hotViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
						} else {
							hotViewHolder.coverIcon.setVisibility(View.VISIBLE);
							hotViewHolder.riseCoverNumber.setVisibility(View.VISIBLE);
							hotViewHolder.riseDownIcon.setVisibility(View.VISIBLE);
						}
						// The number shown is whatever getRankChange returns for ranking, and its
						// colour follows the same rise or fall choice as the arrow.
						hotViewHolder.riseCoverNumber.setText(RankTrendHelper.getRankChange(ranking) + "");
						hotViewHolder.riseCoverNumber.setTextColor(isRise ? Color.parseColor("#f02b2b") : Color.parseColor("#34b37f"));
					} else {
						// Neither new nor changed: the whole overlay is hidden so a recycled
						// holder shows no stale change.
						hotViewHolder.coverIcon.setVisibility(View.INVISIBLE);
						hotViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
						hotViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
						hotViewHolder.riseCoverNew.setVisibility(View.INVISIBLE);
					}
				}
			}
			//最后一项隐藏分割线
			if (isLastPosition(position)) {
				// The divider is set on both branches, so a holder that was last in the list gets
				// its divider back when it is reused in the middle.
				hotViewHolder.dividerView.setVisibility(View.GONE);
			} else {
				hotViewHolder.dividerView.setVisibility(View.VISIBLE);
			}
		} else if (holder instanceof DiscountViewHolder) {
			// Discount rows repeat the hot row's image, footprint, label, name, status and trend
			// steps. They differ in the discount block and in showing a current and a
			// struck-through original price instead of the hot score and badge.
			DiscountViewHolder discountViewHolder = (DiscountViewHolder) holder;
			if (Log.D) {
				Log.d(TAG, "dealWithHot: " + position);
			}
			RankInfo.RankInfoEntity.ProductsEntity product = getProduct(position);
			if (product != null) {
				// As in the hot row, a fresh listener tied to this product and holder replaces the
				// previous one on each bind.
				discountViewHolder.rootView.setOnClickListener(new product(this,product, discountViewHolder));
				if (TextUtils.isEmpty(product.imgPath)) {
					JDImageUtils.displayImage(" ", discountViewHolder.productImage);
				} else {
					JDImageUtils.displayImage(product.imgPath, discountViewHolder.productImage);
				}
				if (!TextUtils.isEmpty(product.wareId) && RankTrendHelper.getFootprintWareIds(context).contains(product.wareId)) {
					discountViewHolder.footprintIcon.setVisibility(View.VISIBLE);
				} else {
					discountViewHolder.footprintIcon.setVisibility(View.GONE);
				}
				//按机型调整标签上边距
				String modelString = Build.MODEL;
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) discountViewHolder.ziyingBaoyouView.getLayoutParams();
				if ("YQ601".equalsIgnoreCase(modelString)
						|| "MX5".equalsIgnoreCase(modelString)) {
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_jianguo), 0, 0);
				} else if ("X9077".equalsIgnoreCase(modelString)
						|| "X9007".equalsIgnoreCase(modelString)) {
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_X9077), 0, 0);
				} else if ("MI 3".equalsIgnoreCase(modelString)
						|| "MI 2SC".equalsIgnoreCase(modelString)
						|| "MI 4LTE".equalsIgnoreCase(modelString)
						|| "HM NOTE 1S".equalsIgnoreCase(modelString)
						|| "2014011".equalsIgnoreCase(modelString)
						|| "2014812".equalsIgnoreCase(modelString)
						|| "MI 2A".equalsIgnoreCase(modelString)
						|| "2013023".equalsIgnoreCase(modelString)) {
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_mi3s), 0, 0);
				} else {
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_mormal), 0, 0);
				}
				discountViewHolder.ziyingBaoyouView.setLayoutParams(layoutParams);
				String productName;
				if ("10000".equals(product.tag)) {
					//自营
					discountViewHolder.ziyingBaoyouView.setText("自营");
					discountViewHolder.ziyingBaoyouView.setBackgroundColor(Color.parseColor("#f02b2b"));
					discountViewHolder.ziyingBaoyouView.setVisibility(View.VISIBLE);
					productName = "        " + (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
				} else if ("20000".equals(product.tag)) {
					//包邮
					discountViewHolder.ziyingBaoyouView.setText("包邮");
					discountViewHolder.ziyingBaoyouView.setBackgroundColor(Color.parseColor("#4fd88a"));
					discountViewHolder.ziyingBaoyouView.setVisibility(View.VISIBLE);
					productName = "        " + (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
				} else {
					discountViewHolder.ziyingBaoyouView.setVisibility(View.GONE);
					productName = (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
				}
				discountViewHolder.contentInfoView.setText(productName);


				// Only the first entry the iterator yields feeds key and value, as in the hot row.
				if (product.desc != null) {
					Set<Map.Entry<Integer, String>> entries = product.desc.entrySet();
					Iterator<Map.Entry<Integer, String>> iterator = entries.iterator();
					if (iterator.hasNext()) {
						Map.Entry<Integer, String> next = iterator.next();
						key = next.getKey();
						value = next.getValue();
					}
				}
				// The status views are reset before the switch for the same recycling reason as in
				// the hot row.
				discountViewHolder.remainLayout.setVisibility(View.GONE);
				discountViewHolder.timeLayout.setVisibility(View.GONE);
				discountViewHolder.noStockView.setVisibility(View.GONE);
				discountViewHolder.promotionView.setVisibility(View.GONE);
				switch (key) {
					case 1:
						if (!TextUtils.isEmpty(value)) {
							discountViewHolder.noStockView.setTextColor(Color.parseColor("#848689"));
							discountViewHolder.noStockView.setVisibility(View.VISIBLE);
							discountViewHolder.noStockView.setText(value);
						}
						break;
					case 2:
						if (!TextUtils.isEmpty(value)) {
							discountViewHolder.noStockView.setTextColor(Color.parseColor("#848689"));
							discountViewHolder.noStockView.setVisibility(View.VISIBLE);
							discountViewHolder.noStockView.setText(value);
						}
						break;
					case 3:
						if (!TextUtils.isEmpty(value)) {
							discountViewHolder.remainLayout.setVisibility(View.VISIBLE);
							discountViewHolder.stockNumView.setVisibility(View.VISIBLE);
							discountViewHolder.stockNumView.setText(value);
						}
						break;
					case 4:
						if (!TextUtils.isEmpty(value)) {
							discountViewHolder.timeView.setTimeMillis(value);
							discountViewHolder.timeLayout.setVisibility(View.VISIBLE);
						}
						break;
					case 5:
						if (!TextUtils.isEmpty(value)) {
							discountViewHolder.noStockView.setTextColor(Color.parseColor("#f02b2b"));
							discountViewHolder.noStockView.setText(value);
							discountViewHolder.noStockView.setVisibility(View.VISIBLE);
						}
						break;
					case 6:
						if (!TextUtils.isEmpty(value)) {
							discountViewHolder.promotionView.setText(value);
							discountViewHolder.promotionView.setVisibility(View.VISIBLE);
						}
						break;
				}

				// Keys 1 and 2 give the discount block the #d7d7d7 background and other keys
				// #f02b2b. This runs even without desc, where key stays -1 and takes the #f02b2b
				// branch.
				if (key == 1 || key == 2) {
					discountViewHolder.discountLayout.setBackgroundColor(Color.parseColor("#d7d7d7"));
				} else {
					discountViewHolder.discountLayout.setBackgroundColor(Color.parseColor("#f02b2b"));
				}

				// discountScore is shown as given, with no numeric check, unlike the prices below.
				if (TextUtils.isEmpty(product.discountScore)) {
					discountViewHolder.discountView.setText(" ");
				} else {
					discountViewHolder.discountView.setText(product.discountScore);
				}
				StringBuilder jdPriceBuilder = new StringBuilder();
				String jdPrice = product.jdPrice;
				if (TextUtils.isEmpty(jdPrice)) {
					jdPriceBuilder.append("暂无报价");
				} else if (TextUtils.isDigitsOnly(jdPrice.replaceAll("\\.", ""))) {
					jdPriceBuilder.append("¥").append(jdPrice);
				} else {
					jdPriceBuilder.append("暂无报价");
				}
				discountViewHolder.jdPriceView.setText(jdPriceBuilder.toString());
				// setFlags replaces all of the paint's flags with strike-through and anti-alias,
				// so the original price is drawn crossed out and any other paint flag is cleared.
				discountViewHolder.pcPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				StringBuilder pcPriceBuilder = new StringBuilder();
				String pcPrice = product.pcPrice;
				// The original price must pass the same dot-stripped digit check as the current
				// price. It is padded with a space on each side, so "99" becomes " ¥99 ". On
				// failure it is hidden with INVISIBLE, which keeps its space in the layout.
				if (!TextUtils.isEmpty(pcPrice) && TextUtils.isDigitsOnly(pcPrice.replaceAll("\\.", ""))) {
					pcPriceBuilder.append(" ¥").append(pcPrice).append(" ");
					discountViewHolder.pcPriceView.setText(pcPriceBuilder.toString());
					discountViewHolder.pcPriceView.setVisibility(View.VISIBLE);
				} else {
					discountViewHolder.pcPriceView.setVisibility(View.INVISIBLE);
				}
				// The rank-number, new and change overlay is filled exactly as for hot rows.
				List<Integer> trendList = RankTrendHelper.splitRankDigits(product.currentRank);
				if (null == trendList) {
					discountViewHolder.riseNumberView.setVisibility(View.GONE);
				} else {
					discountViewHolder.riseNumberView.setVisibility(View.VISIBLE);
					int ranking = 0;
					try {
						ranking = Integer.parseInt(product.ranking);
					} catch (Exception e) {
						ranking = 0;
					}
					boolean isRise = ranking > 0;
					discountViewHolder.riseIcon0.setVisibility(View.INVISIBLE);
					discountViewHolder.riseIcon1.setVisibility(View.INVISIBLE);
					discountViewHolder.riseIcon2.setVisibility(View.INVISIBLE);
					if (trendList.size() == 1) {
						setRankNumberImage(discountViewHolder.riseIcon2, trendList.get(0), true);
						discountViewHolder.riseIcon2.setVisibility(View.VISIBLE);
					} else if (trendList.size() == 2) {
						setRankNumberImage(discountViewHolder.riseIcon2, trendList.get(0), false);
						setRankNumberImage(discountViewHolder.riseIcon1, trendList.get(1), false);
						discountViewHolder.riseIcon2.setVisibility(View.VISIBLE);
						discountViewHolder.riseIcon1.setVisibility(View.VISIBLE);
					} else if (trendList.size() == 3) {
						setRankNumberImage(discountViewHolder.riseIcon2, trendList.get(0), false);
						setRankNumberImage(discountViewHolder.riseIcon1, trendList.get(1), false);
						setRankNumberImage(discountViewHolder.riseIcon0, trendList.get(2), false);
						discountViewHolder.riseIcon2.setVisibility(View.VISIBLE);
						discountViewHolder.riseIcon1.setVisibility(View.VISIBLE);
						discountViewHolder.riseIcon0.setVisibility(View.VISIBLE);
					}
					if (product.newX) {
						discountViewHolder.coverIcon.setVisibility(View.VISIBLE);
						discountViewHolder.riseCoverNew.setVisibility(View.VISIBLE);
						discountViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
						discountViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
					} else if (ranking != 0) {
						discountViewHolder.riseCoverNew.setVisibility(View.INVISIBLE);
						discountViewHolder.riseDownIcon.setVisibility(View.VISIBLE);
						discountViewHolder.riseCoverNumber.setVisibility(View.VISIBLE);
						discountViewHolder.riseDownIcon.setImageResource(isRise ? R.drawable.ranking_rise_icon : R.drawable.ranking_down_icon);
						boolean isTop = RankTrendHelper.getRankChange(ranking) == 1;
						// With a header, positions of 10 and up are the tenth data row onward; the
						// cover is dropped there when getRankChange returns 1.
						boolean isNotTop = (position >= 10);
						if (isNotTop && isTop) {
							discountViewHolder.coverIcon.setVisibility(View.INVISIBLE);
							discountViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
							discountViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
						} else {
							discountViewHolder.coverIcon.setVisibility(View.VISIBLE);
							discountViewHolder.riseCoverNumber.setVisibility(View.VISIBLE);
							discountViewHolder.riseDownIcon.setVisibility(View.VISIBLE);
						}
						discountViewHolder.riseCoverNumber.setText(RankTrendHelper.getRankChange(ranking) + "");
						discountViewHolder.riseCoverNumber.setTextColor(isRise ? Color.parseColor("#f02b2b") : Color.parseColor("#34b37f"));
					} else {
						discountViewHolder.coverIcon.setVisibility(View.INVISIBLE);
						discountViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
						discountViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
						discountViewHolder.riseCoverNew.setVisibility(View.INVISIBLE);
					}
				}
			}
			//最后一项隐藏分割线
			if (isLastPosition(position)) {
				// The last discount row loses its divider; others show it.
				discountViewHolder.dividerView.setVisibility(View.GONE);
			} else {
				discountViewHolder.dividerView.setVisibility(View.VISIBLE);
			}
		} else if (holder instanceof LastDayViewHolder) {
			// Last-day rows have no trend block and no RankTimeView. Instead, a rest-time text is
			// shown on every bound product.
			LastDayViewHolder lastDayViewHolder = (LastDayViewHolder) holder;
			if (Log.D) {
				Log.d(TAG, "dealWithLastDay: " + position);
			}
			RankInfo.RankInfoEntity.ProductsEntity product = getProduct(position);
			if (product != null) {
				// A fresh listener bound to this product and holder replaces the recycled one.
				lastDayViewHolder.rootView.setOnClickListener(new OrderCallback(this,product, lastDayViewHolder));
				if (TextUtils.isEmpty(product.imgPath)) {
					JDImageUtils.displayImage(" ", lastDayViewHolder.productImage);
				} else {
					JDImageUtils.displayImage(product.imgPath, lastDayViewHolder.productImage);
				}
				if (!TextUtils.isEmpty(product.wareId) && RankTrendHelper.getFootprintWareIds(context).contains(product.wareId)) {
					lastDayViewHolder.footprintIcon.setVisibility(View.VISIBLE);
				} else {
					lastDayViewHolder.footprintIcon.setVisibility(View.GONE);
				}
				//按机型调整标签上边距
				String modelString = Build.MODEL;
				// Logs the device model so the margin branch chosen below can be checked in debug
				// builds.
				if (Log.D) {
					Log.d(TAG, "phoneModel:" + modelString);
				}
				// Same model-based top margin as the hot row, with a debug log in some branches.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lastDayViewHolder.ziyingBaoyouView.getLayoutParams();
				if ("YQ601".equalsIgnoreCase(modelString)
						|| "MX5".equalsIgnoreCase(modelString)) {
					if (Log.D) {
						Log.d(TAG, "01");
					}
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_jianguo), 0, 0);
				} else if ("X9077".equalsIgnoreCase(modelString)
						|| "X9007".equalsIgnoreCase(modelString)) {
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_X9077), 0, 0);
				} else if ("MI 3".equalsIgnoreCase(modelString)
						|| "MI 2SC".equalsIgnoreCase(modelString)
						|| "MI 4LTE".equalsIgnoreCase(modelString)
						|| "HM NOTE 1S".equalsIgnoreCase(modelString)
						|| "2014011".equalsIgnoreCase(modelString)
						|| "2014812".equalsIgnoreCase(modelString)
						|| "MI 2A".equalsIgnoreCase(modelString)
						|| "2013023".equalsIgnoreCase(modelString)) {
					if (Log.D) {
						Log.d(TAG, "02");
					}
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_mi3s), 0, 0);
				} else {
					if (Log.D) {
						Log.d(TAG, "03");
					}
					layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_mormal), 0, 0);
				}
				lastDayViewHolder.ziyingBaoyouView.setLayoutParams(layoutParams);
				// Same label and eight-space name prefix rules as the hot row.
				String productName;
				if ("10000".equals(product.tag)) {
					//自营
					lastDayViewHolder.ziyingBaoyouView.setText("自营");
					lastDayViewHolder.ziyingBaoyouView.setBackgroundColor(Color.parseColor("#f02b2b"));
					lastDayViewHolder.ziyingBaoyouView.setVisibility(View.VISIBLE);
					productName = "        " + (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
				} else if ("20000".equals(product.tag)) {
					//包邮
					lastDayViewHolder.ziyingBaoyouView.setText("包邮");
					lastDayViewHolder.ziyingBaoyouView.setBackgroundColor(Color.parseColor("#4fd88a"));
					lastDayViewHolder.ziyingBaoyouView.setVisibility(View.VISIBLE);
					productName = "        " + (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
				} else {
					lastDayViewHolder.ziyingBaoyouView.setVisibility(View.GONE);
					productName = (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
				}
				lastDayViewHolder.contentInfoView.setText(productName);
				// Same dot-stripped digit check as the other rows, falling back to 暂无报价.
				StringBuilder jdPriceBuilder = new StringBuilder();
				String jdPrice = product.jdPrice;
				if (TextUtils.isEmpty(jdPrice)) {
					jdPriceBuilder.append("暂无报价");
				} else if (TextUtils.isDigitsOnly(jdPrice.replaceAll("\\.", ""))) {
					jdPriceBuilder.append("¥").append(jdPrice);
				} else {
					jdPriceBuilder.append("暂无报价");
				}
				lastDayViewHolder.jdPriceView.setText(jdPriceBuilder.toString());
				// Strike-through is applied by replacing the paint flags, as in the discount row.
				lastDayViewHolder.pcPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				StringBuilder pcPriceBuilder = new StringBuilder();
				String pcPrice = product.pcPrice;
				if (!TextUtils.isEmpty(pcPrice) && TextUtils.isDigitsOnly(pcPrice.replaceAll("\\.", ""))) {
					pcPriceBuilder.append(" ¥").append(pcPrice).append(" ");
					lastDayViewHolder.pcPriceView.setText(pcPriceBuilder.toString());
					lastDayViewHolder.pcPriceView.setVisibility(View.VISIBLE);
				} else {
					lastDayViewHolder.pcPriceView.setVisibility(View.INVISIBLE);
				}

				// desc is read after the prices here, but the same first-entry rule applies.
				if (product.desc != null) {
					Set<Map.Entry<Integer, String>> entries = product.desc.entrySet();
					Iterator<Map.Entry<Integer, String>> iterator = entries.iterator();
					if (iterator.hasNext()) {
						Map.Entry<Integer, String> next = iterator.next();
						key = next.getKey();
						value = next.getValue();
					}
				}
				if (Log.D) {
					Log.d(TAG, "key: " + key + ", value: " + value);
				}
				// The rest-time layout is hidden along with the status views, but it is shown
				// again unconditionally after the switch.
				lastDayViewHolder.remainLayout.setVisibility(View.GONE);
				lastDayViewHolder.restTimeLayout.setVisibility(View.GONE);
				lastDayViewHolder.noStockView.setVisibility(View.GONE);
				lastDayViewHolder.promotionView.setVisibility(View.GONE);
				// This switch has no case 4, so a key of 4 shows no status in last-day rows.
				switch (key) {
					case 1:
						if (!TextUtils.isEmpty(value)) {
							lastDayViewHolder.noStockView.setTextColor(Color.parseColor("#848689"));
							lastDayViewHolder.noStockView.setVisibility(View.VISIBLE);
							lastDayViewHolder.noStockView.setText(value);
						}
						break;
					case 2:
						if (!TextUtils.isEmpty(value)) {
							lastDayViewHolder.noStockView.setTextColor(Color.parseColor("#848689"));
							lastDayViewHolder.noStockView.setVisibility(View.VISIBLE);
							lastDayViewHolder.noStockView.setText(value);
						}
						break;
					case 3:
						if (!TextUtils.isEmpty(value)) {
							lastDayViewHolder.remainLayout.setVisibility(View.VISIBLE);
							lastDayViewHolder.stockNumView.setVisibility(View.VISIBLE);
							lastDayViewHolder.stockNumView.setText(value);
						}
						break;
					case 5:
						if (!TextUtils.isEmpty(value)) {
							lastDayViewHolder.noStockView.setTextColor(Color.parseColor("#f02b2b"));
							lastDayViewHolder.noStockView.setText(value);
							lastDayViewHolder.noStockView.setVisibility(View.VISIBLE);
						}
						break;
					case 6:
						if (!TextUtils.isEmpty(value)) {
							lastDayViewHolder.promotionView.setText(value);
							lastDayViewHolder.promotionView.setVisibility(View.VISIBLE);
						}
						break;
				}
				// RankTrendHelper.formatRestTimeHtml builds HTML from promotionEndTimeSpan, and
				// Html.fromHtml turns its markup into styled text for the plain TextView.
				lastDayViewHolder.restTimeLayout.setVisibility(View.VISIBLE);
				lastDayViewHolder.timeView.setText(Html.fromHtml(RankTrendHelper.formatRestTimeHtml(product.promotionEndTimeSpan)));
			}
			//最后一项隐藏分割线
			if (isLastPosition(position)) {
				lastDayViewHolder.dividerView.setVisibility(View.GONE);
			} else {
				lastDayViewHolder.dividerView.setVisibility(View.VISIBLE);
			}
		} else if (holder instanceof ShopViewHolder) {
			// Shop rows are bound in their own method.
			bindShopViewHolder((ShopViewHolder) holder, position);
		} else if (holder instanceof HotSearchViewHolder) {
			HotSearchViewHolder hotSearchViewHolder = (HotSearchViewHolder) holder;
			if (Log.D) {
				Log.d(TAG, "dealWithHotSearch");
			}
			// Hot searches apply the header offset directly instead of going through getProduct.
			RankInfo.RankInfoEntity.HotSearchEntity hotSearch = hasHeader ? hotSearches.get(position - 1) : hotSearches.get(position);
			if (hotSearch != null) {
				// The listener gets the raw adapter position, header slot included.
				hotSearchViewHolder.rootView.setOnClickListener(new RightClickListener(this,hotSearch, position));
				if (TextUtils.isEmpty(hotSearch.searchKey)) {
					hotSearchViewHolder.hotSearchWord.setText("");
				} else {
					// The keyword is wrapped in # on both sides, for example phone becomes
					// #phone#; an empty keyword clears the text.
					hotSearchViewHolder.hotSearchWord.setText("#" + hotSearch.searchKey + "#");
				}

				if (TextUtils.isEmpty(hotSearch.searchCount)) {
					hotSearchViewHolder.followerCountView.setText("");
				} else {
					hotSearchViewHolder.followerCountView.setText(hotSearch.searchCount);
				}
				// The rank-number overlay follows the same rules as product rows, using the hot
				// search's own currentRank, ranking and newX.
				List<Integer> trendList = RankTrendHelper.splitRankDigits(hotSearch.currentRank);
				if (null == trendList) {
					hotSearchViewHolder.riseNumberView.setVisibility(View.GONE);
				} else {
					hotSearchViewHolder.riseNumberView.setVisibility(View.VISIBLE);
					int ranking = 0;
					try {
						ranking = Integer.parseInt(hotSearch.ranking);
					} catch (Exception e) {
						ranking = 0;
					}
					boolean isRise = ranking > 0;
					hotSearchViewHolder.riseIcon0.setVisibility(View.INVISIBLE);
					hotSearchViewHolder.riseIcon1.setVisibility(View.INVISIBLE);
					hotSearchViewHolder.riseIcon2.setVisibility(View.INVISIBLE);
					if (trendList.size() == 1) {
						setRankNumberImage(hotSearchViewHolder.riseIcon2, trendList.get(0), true);
						hotSearchViewHolder.riseIcon2.setVisibility(View.VISIBLE);
					} else if (trendList.size() == 2) {
						setRankNumberImage(hotSearchViewHolder.riseIcon2, trendList.get(0), false);
						setRankNumberImage(hotSearchViewHolder.riseIcon1, trendList.get(1), false);
						hotSearchViewHolder.riseIcon2.setVisibility(View.VISIBLE);
						hotSearchViewHolder.riseIcon1.setVisibility(View.VISIBLE);
					} else if (trendList.size() == 3) {
						setRankNumberImage(hotSearchViewHolder.riseIcon2, trendList.get(0), false);
						setRankNumberImage(hotSearchViewHolder.riseIcon1, trendList.get(1), false);
						setRankNumberImage(hotSearchViewHolder.riseIcon0, trendList.get(2), false);
						hotSearchViewHolder.riseIcon2.setVisibility(View.VISIBLE);
						hotSearchViewHolder.riseIcon1.setVisibility(View.VISIBLE);
						hotSearchViewHolder.riseIcon0.setVisibility(View.VISIBLE);
					}
					if (hotSearch.newX) {
						hotSearchViewHolder.coverIcon.setVisibility(View.VISIBLE);
						hotSearchViewHolder.riseCoverNew.setVisibility(View.VISIBLE);
						hotSearchViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
						hotSearchViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
					} else if (ranking != 0) {
						hotSearchViewHolder.riseCoverNew.setVisibility(View.INVISIBLE);
						hotSearchViewHolder.riseDownIcon.setVisibility(View.VISIBLE);
						hotSearchViewHolder.riseCoverNumber.setVisibility(View.VISIBLE);

						hotSearchViewHolder.riseDownIcon.setImageResource(isRise ? R.drawable.ranking_rise_icon : R.drawable.ranking_down_icon);
						boolean isTop = RankTrendHelper.getRankChange(ranking) == 1;
						boolean isNotTop = (position >= 10);
						if (isNotTop && isTop) {
							hotSearchViewHolder.coverIcon.setVisibility(View.INVISIBLE);
							hotSearchViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
							hotSearchViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
						} else {
							hotSearchViewHolder.coverIcon.setVisibility(View.VISIBLE);
							hotSearchViewHolder.riseCoverNumber.setVisibility(View.VISIBLE);
							hotSearchViewHolder.riseDownIcon.setVisibility(View.VISIBLE);
						}
						hotSearchViewHolder.riseCoverNumber.setText(RankTrendHelper.getRankChange(ranking) + "");
						hotSearchViewHolder.riseCoverNumber.setTextColor(isRise ? Color.parseColor("#f02b2b") : Color.parseColor("#34b37f"));
					} else {
						hotSearchViewHolder.coverIcon.setVisibility(View.INVISIBLE);
						hotSearchViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
						hotSearchViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
						hotSearchViewHolder.riseCoverNew.setVisibility(View.INVISIBLE);
					}
				}
				// One preview image shows per product, up to three. With four or more, three show,
				// the fourth is loaded into productImage4, and image4Mask is made visible; entries
				// after the fourth are not read. A null list hides all previews like an empty one.
				if (hotSearch.products != null) {
					switch (hotSearch.products.size()) {
						case 0:
							hotSearchViewHolder.productImage1.setVisibility(View.INVISIBLE);
							hotSearchViewHolder.productImage2.setVisibility(View.INVISIBLE);
							hotSearchViewHolder.productImage3.setVisibility(View.INVISIBLE);
							hotSearchViewHolder.image4Mask.setVisibility(View.INVISIBLE);
							break;
						case 1:
							hotSearchViewHolder.productImage1.setVisibility(View.VISIBLE);
							loadHotSearchProductImage(0, hotSearch, hotSearchViewHolder.productImage1);
							hotSearchViewHolder.productImage2.setVisibility(View.INVISIBLE);
							hotSearchViewHolder.productImage3.setVisibility(View.INVISIBLE);
							hotSearchViewHolder.image4Mask.setVisibility(View.INVISIBLE);
							break;
						case 2:
							hotSearchViewHolder.productImage1.setVisibility(View.VISIBLE);
							hotSearchViewHolder.productImage2.setVisibility(View.VISIBLE);
							loadHotSearchProductImage(0, hotSearch, hotSearchViewHolder.productImage1);
							loadHotSearchProductImage(1, hotSearch, hotSearchViewHolder.productImage2);
							hotSearchViewHolder.productImage3.setVisibility(View.INVISIBLE);
							hotSearchViewHolder.image4Mask.setVisibility(View.INVISIBLE);
							break;
						case 3:
							hotSearchViewHolder.productImage1.setVisibility(View.VISIBLE);
							hotSearchViewHolder.productImage2.setVisibility(View.VISIBLE);
							hotSearchViewHolder.productImage3.setVisibility(View.VISIBLE);
							loadHotSearchProductImage(0, hotSearch, hotSearchViewHolder.productImage1);
							loadHotSearchProductImage(1, hotSearch, hotSearchViewHolder.productImage2);
							loadHotSearchProductImage(2, hotSearch, hotSearchViewHolder.productImage3);
							hotSearchViewHolder.image4Mask.setVisibility(View.INVISIBLE);
							break;
						default:
							hotSearchViewHolder.productImage1.setVisibility(View.VISIBLE);
							hotSearchViewHolder.productImage2.setVisibility(View.VISIBLE);
							hotSearchViewHolder.productImage3.setVisibility(View.VISIBLE);
							hotSearchViewHolder.image4Mask.setVisibility(View.VISIBLE);
							loadHotSearchProductImage(0, hotSearch, hotSearchViewHolder.productImage1);
							loadHotSearchProductImage(1, hotSearch, hotSearchViewHolder.productImage2);
							loadHotSearchProductImage(2, hotSearch, hotSearchViewHolder.productImage3);
							// productImage4's own visibility is never set here; only image4Mask is
							// toggled.
							loadHotSearchProductImage(3, hotSearch, hotSearchViewHolder.productImage4);
							break;
					}
				} else {
					hotSearchViewHolder.productImage1.setVisibility(View.INVISIBLE);
					hotSearchViewHolder.productImage2.setVisibility(View.INVISIBLE);
					hotSearchViewHolder.productImage3.setVisibility(View.INVISIBLE);
					hotSearchViewHolder.image4Mask.setVisibility(View.INVISIBLE);
				}

				// Despite the name, this marks the last hot-search row, whose divider is hidden.
				// With a header and 8 searches that is position 8.
				boolean isFooter = hasHeader ? position == hotSearches.size() : position == (hotSearches.size() - 1);
				if (isFooter) {
					hotSearchViewHolder.dividerView.setVisibility(View.GONE);
				} else {
					hotSearchViewHolder.dividerView.setVisibility(View.VISIBLE);
				}
			}
		} else if (holder instanceof TopicViewHolder) {
			TopicViewHolder tViewHolder = (TopicViewHolder) holder;
			// Topic rows (rank3007) read products through getProduct like the other product rows.
			RankInfo.RankInfoEntity.ProductsEntity product = getProduct(position);
			// A null product returns early, leaving the holder's previous content in place.
			if (product == null) return;

			String name = product.wareName;
			if (TextUtils.isEmpty(name)) name = "";

			// currentRank 3 and name Lamp give "NO.3 Lamp"; an empty name leaves "NO.3 ".
			StringBuilder sb = new StringBuilder("NO.").append(product.currentRank).append(" ").append(name);
			tViewHolder.titleView.setText(sb);

			String introduce = product.introduce;
			if (TextUtils.isEmpty(introduce)) {
				tViewHolder.contentView.setVisibility(View.GONE);
			} else {
				tViewHolder.contentView.setText(introduce);
				tViewHolder.contentView.setVisibility(View.VISIBLE);
			}
			// Topic rows load bigImgPath rather than imgPath, and an empty path is passed as an
			// empty string, not a space.
			String imgUrl = product.bigImgPath;
			if (TextUtils.isEmpty(imgUrl)) {
				JDImageUtils.displayImage("", tViewHolder.imageView);
			} else {
				JDImageUtils.displayImage(imgUrl, tViewHolder.imageView);
			}

			// Unlike the list rows, a non-numeric price is shown as it is instead of being
			// replaced by 暂无报价.
			String jdPrice = product.jdPrice;
			if (TextUtils.isEmpty(jdPrice)) {
				tViewHolder.priceView.setText("暂无报价");
			} else {
				if (TextUtils.isDigitsOnly(jdPrice.replaceAll("\\.", ""))) {
					tViewHolder.priceView.setText("¥" + jdPrice);
				} else {
					tViewHolder.priceView.setText(jdPrice);
				}
			}
			// The topic divider stays visible and is collapsed by height instead: 0 on the last
			// row, rank_topic_divider_height otherwise. setLayoutParams afterwards applies the new
			// height.
			ViewGroup.LayoutParams params = tViewHolder.dividerView.getLayoutParams();
			if (isLastPosition(position)) {
				params.height = 0;
				tViewHolder.dividerView.setVisibility(View.VISIBLE);
			} else {
				params.height = context.getResources().getDimensionPixelSize(R.dimen.rank_topic_divider_height);
				tViewHolder.dividerView.setVisibility(View.VISIBLE);
			}
			tViewHolder.dividerView.setLayoutParams(params);

			// The listener gets the adapter position and the product.
			tViewHolder.rootView.setOnClickListener(new ConfirmClickListener(this,position, product));
		} else if (holder instanceof TopicHeaderViewHolder) {
			TopicHeaderViewHolder headerViewHolder = (TopicHeaderViewHolder) holder;
			// With an empty topicImage the loader gets a one-space path, and the image view's
			// visibility is left as it was.
			if (TextUtils.isEmpty(topicImage)) {
				JDImageUtils.displayImage(" ", headerViewHolder.topicImage);
			} else {
				headerViewHolder.topicImage.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(topicImage, headerViewHolder.topicImage);
			}
			// The subtitle goes into the read-count view, which is hidden when the subtitle is
			// empty.
			if (TextUtils.isEmpty(topicSubtitle)) {
				headerViewHolder.readCountView.setVisibility(View.GONE);
			} else {
				headerViewHolder.readCountView.setText(topicSubtitle);
				headerViewHolder.readCountView.setVisibility(View.VISIBLE);
			}
			// The topic text view is hidden rather than cleared when topicText is empty.
			if (TextUtils.isEmpty(topicText)) {
				headerViewHolder.topicText.setVisibility(View.GONE);
			} else {
				headerViewHolder.topicText.setVisibility(View.VISIBLE);
				headerViewHolder.topicText.setText(topicText);
			}
		} else if (holder instanceof TopicFooterViewHolder) {
			TopicFooterViewHolder topicFooterViewHolder = (TopicFooterViewHolder) holder;
			// The banner and its label appear together only when topicFooterImage is set.
			if (TextUtils.isEmpty(topicFooterImage)) {
				topicFooterViewHolder.labelView.setVisibility(View.GONE);
				topicFooterViewHolder.bannerImage.setVisibility(View.GONE);
			} else {
				topicFooterViewHolder.labelView.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(topicFooterImage, topicFooterViewHolder.bannerImage);
				topicFooterViewHolder.bannerImage.setVisibility(View.VISIBLE);
			}
			// The next-page block and its divider appear only with topicFooterText, and only then
			// is the click listener attached.
			if (TextUtils.isEmpty(topicFooterText)) {
				topicFooterViewHolder.dividerView.setVisibility(View.GONE);
				topicFooterViewHolder.nextPageView.setVisibility(View.GONE);
			} else {
				topicFooterViewHolder.dividerView.setVisibility(View.VISIBLE);
				topicFooterViewHolder.nextPageView.setVisibility(View.VISIBLE);
				topicFooterViewHolder.nextPageTitle.setText(topicFooterText);
				topicFooterViewHolder.nextPageView.setOnClickListener(new orderStatusLoaded(this));
			}
		} else if(holder instanceof DesViewHolder){
			// rank3003 rows are bound in their own method.
			bindDesViewHolder((DesViewHolder)holder,position);
		}
	}
	
	private static void loadHotSearchProductImage(int index, RankInfo.RankInfoEntity.HotSearchEntity hotSearch, SimpleDraweeView imageView) {
		// index must be below hotSearch.products.size(); the caller's switch on that size keeps it
		// in range. An empty imgPath still triggers a load with a one-space path.
		if (TextUtils.isEmpty(hotSearch.products.get(index).imgPath)) {
			JDImageUtils.displayImage(" ", imageView);
		} else {
			JDImageUtils.displayImage(hotSearch.products.get(index).imgPath, imageView);
		}
	}

	private static void loadShopProductImage(int index, RankInfo.RankInfoEntity.ShopInfoEntity shop, SimpleDraweeView imageView) {
		// index must be below shop.products.size(), which the size switch in bindShopViewHolder
		// ensures. An empty imgPath loads a one-space path.
		if (TextUtils.isEmpty(shop.products.get(index).imgPath)) {
			JDImageUtils.displayImage(" ", imageView);
		} else {
			JDImageUtils.displayImage(shop.products.get(index).imgPath, imageView);
		}
	}

	/**
	 * Collects the non-empty wareIds of the shop's products in list order, skipping null products.
	 * For example, ids A, empty and B give [A, B]. The same list goes to every listener on the
	 * row, and the shop index is the position minus one with a header.
	 */
	private void bindShopViewHolder(ShopViewHolder holder, int position) {
		if (Log.D) {
			Log.d(TAG, "dealWithShop");
		}
		List<String> shopProductId = new ArrayList<>();
		RankInfo.RankInfoEntity.ShopInfoEntity shop = hasHeader ? shops.get(position - 1) : shops.get(position);
		if (shop != null) {
			if (shop.products != null) {
				// The loop runs only when both the shop and its product list exist; otherwise the
				// id list stays empty.
				for (int i = 0; i < shop.products.size(); ++i) {
					RankInfo.RankInfoEntity.ShopInfoEntity.ProductsEntity product = shop.products.get(i);
					if (product != null && !TextUtils.isEmpty(product.wareId)) {
						shopProductId.add(product.wareId);
					}
				}
			}
		}
		// A null shop leaves the holder exactly as it was recycled.
		if (shop != null) {
			// The top row's listener gets the shop, its wareId list and the raw adapter position.
			holder.topRow.setOnClickListener(new courierInfo(this,shop,shopProductId,position));
			// An empty logo first passes a one-space path to the loader and then sets
			// rank_shop_logo_default directly on the view.
			if (TextUtils.isEmpty(shop.shopLogo)) {
				JDImageUtils.displayImage(" ", holder.shopLogo);
				holder.shopLogo.setImageResource(R.drawable.rank_shop_logo_default);
			} else {
				JDImageUtils.displayImage(shop.shopLogo, holder.shopLogo);
			}
			// Empty shop names and follower counts clear the text, so recycled holders don't show
			// old values.
			if (TextUtils.isEmpty(shop.shopName)) {
				holder.shopNameView.setText("");
			} else {
				holder.shopNameView.setText(shop.shopName);
			}
			if (TextUtils.isEmpty(shop.followNum)) {
				holder.followerCountView.setText("");
			} else {
				holder.followerCountView.setText(shop.followNum);
			}
			//最后一条数据不显示底部分隔线
			boolean isFooter = hasHeader ? position == shops.size() : position == (shops.size() - 1);
			// With a header and 6 shops the last shop is at position 6, and without one at
			// position 5; only that row hides its divider.
			if (isFooter) {
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}

			// The rank-number overlay for shops uses the same digit placement, new flag and change
			// rules as product rows.
			List<Integer> trendList = RankTrendHelper.splitRankDigits(shop.currentRank);
			if (null == trendList) {
				holder.riseNumberView.setVisibility(View.GONE);
			} else {
				holder.riseNumberView.setVisibility(View.VISIBLE);
				int ranking = 0;
				try {
					ranking = Integer.parseInt(shop.ranking);
				} catch (Exception e) {
					ranking = 0;
				}
				boolean isRise = ranking > 0;
				holder.riseIcon0.setVisibility(View.INVISIBLE);
				holder.riseIcon1.setVisibility(View.INVISIBLE);
				holder.riseIcon2.setVisibility(View.INVISIBLE);
				if (trendList.size() == 1) {
					setRankNumberImage(holder.riseIcon2, trendList.get(0), true);
					holder.riseIcon2.setVisibility(View.VISIBLE);
				} else if (trendList.size() == 2) {
					setRankNumberImage(holder.riseIcon2, trendList.get(0), false);
					setRankNumberImage(holder.riseIcon1, trendList.get(1), false);
					holder.riseIcon2.setVisibility(View.VISIBLE);
					holder.riseIcon1.setVisibility(View.VISIBLE);
				} else if (trendList.size() == 3) {
					setRankNumberImage(holder.riseIcon2, trendList.get(0), false);
					setRankNumberImage(holder.riseIcon1, trendList.get(1), false);
					setRankNumberImage(holder.riseIcon0, trendList.get(2), false);
					holder.riseIcon2.setVisibility(View.VISIBLE);
					holder.riseIcon1.setVisibility(View.VISIBLE);
					holder.riseIcon0.setVisibility(View.VISIBLE);
				}
				if (shop.newX) {
					holder.coverIcon.setVisibility(View.VISIBLE);
					holder.riseCoverNew.setVisibility(View.VISIBLE);
					holder.riseDownIcon.setVisibility(View.INVISIBLE);
					holder.riseCoverNumber.setVisibility(View.INVISIBLE);
				} else if (ranking != 0) {
					holder.riseCoverNew.setVisibility(View.INVISIBLE);
					holder.riseDownIcon.setVisibility(View.VISIBLE);
					holder.riseCoverNumber.setVisibility(View.VISIBLE);

					holder.riseDownIcon.setImageResource(isRise ? R.drawable.ranking_rise_icon : R.drawable.ranking_down_icon);
					boolean isTop = RankTrendHelper.getRankChange(ranking) == 1;
					// isNotTop counts the header slot, so with a header it starts at the tenth
					// shop.
					boolean isNotTop = (position >= 10);
					if (isNotTop && isTop) {
						holder.coverIcon.setVisibility(View.INVISIBLE);
						holder.riseCoverNumber.setVisibility(View.INVISIBLE);
						holder.riseDownIcon.setVisibility(View.INVISIBLE);
					} else {
						holder.coverIcon.setVisibility(View.VISIBLE);
						holder.riseCoverNumber.setVisibility(View.VISIBLE);
						holder.riseDownIcon.setVisibility(View.VISIBLE);
					}
					holder.riseCoverNumber.setText(RankTrendHelper.getRankChange(ranking) + "");
					holder.riseCoverNumber.setTextColor(isRise ? Color.parseColor("#f02b2b") : Color.parseColor("#34b37f"));
				} else {
					holder.coverIcon.setVisibility(View.INVISIBLE);
					holder.riseDownIcon.setVisibility(View.INVISIBLE);
					holder.riseCoverNumber.setVisibility(View.INVISIBLE);
					holder.riseCoverNew.setVisibility(View.INVISIBLE);
				}
			}

			// At most three preview images show. Each visible image gets its own listener built
			// from the shop, the wareId list and the position, with a different listener class per
			// slot and per product count. Three or more products fall to the default branch.
			if (shop.products != null) {
				switch (shop.products.size()) {
					case 0:
						holder.productImage1.setVisibility(View.INVISIBLE);
						holder.productImage2.setVisibility(View.INVISIBLE);
						holder.productImage3.setVisibility(View.INVISIBLE);
						break;
					case 1:
						holder.productImage1.setVisibility(View.VISIBLE);
						loadShopProductImage(0, shop, holder.productImage1);
						holder.productImage1.setOnClickListener(new ViewClickListener(this,shop,shopProductId,position));
						holder.productImage2.setVisibility(View.INVISIBLE);
						holder.productImage3.setVisibility(View.INVISIBLE);
						break;
					case 2:
						holder.productImage1.setVisibility(View.VISIBLE);
						holder.productImage2.setVisibility(View.VISIBLE);
						loadShopProductImage(0, shop, holder.productImage1);
						holder.productImage1.setOnClickListener(new ResponseListener(this,shop,shopProductId,position));
						holder.productImage2.setOnClickListener(new mapStopped(this,shop,shopProductId,position));
						loadShopProductImage(1, shop, holder.productImage2);
						holder.productImage3.setVisibility(View.INVISIBLE);
						break;
					default:
						holder.productImage1.setVisibility(View.VISIBLE);
						holder.productImage2.setVisibility(View.VISIBLE);
						holder.productImage3.setVisibility(View.VISIBLE);
						loadShopProductImage(0, shop, holder.productImage1);
						loadShopProductImage(1, shop, holder.productImage2);
						loadShopProductImage(2, shop, holder.productImage3);
						holder.productImage1.setOnClickListener(new recommendView(this,shop,shopProductId,position));
						holder.productImage2.setOnClickListener(new courierLocLoaded(this,shop,shopProductId,position));
						holder.productImage3.setOnClickListener(new DelayedRefreshTask(this,shop,shopProductId,position));
						break;
				}
			} else {
				holder.productImage1.setVisibility(View.INVISIBLE);
				holder.productImage2.setVisibility(View.INVISIBLE);
				holder.productImage3.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void bindDesViewHolder(DesViewHolder desViewHolder, int position) {
		// Follows the hot row's steps with two differences. The label also gets a 5 dp left margin
		// and ten leading name spaces instead of eight, and a price-drop number with an icon
		// replaces the hot score. key and value are local here because this binder has its own
		// method.
		if (Log.D) {
			Log.d(TAG, "dealWithDes: " + position);
		}
		// The product comes through getProduct, so the header offset applies as in the other
		// product rows.
		RankInfo.RankInfoEntity.ProductsEntity product = getProduct(position);
		if (product != null) {
			// A fresh listener for this product and holder is attached on every bind.
			desViewHolder.rootView.setOnClickListener(new RefreshTask(this,product, desViewHolder));
			if (TextUtils.isEmpty(product.imgPath)) {
				JDImageUtils.displayImage(" ", desViewHolder.productImage);
			} else {
				JDImageUtils.displayImage(product.imgPath, desViewHolder.productImage);
			}
			if (!TextUtils.isEmpty(product.wareId) && RankTrendHelper.getFootprintWareIds(context).contains(product.wareId)) {
				desViewHolder.footprintIcon.setVisibility(View.VISIBLE);
			} else {
				desViewHolder.footprintIcon.setVisibility(View.GONE);
			}
			//按机型调整标签上边距
			String modelString = Build.MODEL;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) desViewHolder.ziyingBaoyouView.getLayoutParams();
			if ("YQ601".equalsIgnoreCase(modelString)
					|| "MX5".equalsIgnoreCase(modelString)) {
				// DPIUtil.dip2px converts 5 dp to pixels for the left margin; the top margin
				// follows the same model table as the other rows.
				layoutParams.setMargins(DPIUtil.dip2px(5.0F), context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_jianguo), 0, 0);
			} else if ("X9077".equalsIgnoreCase(modelString)
					|| "X9007".equalsIgnoreCase(modelString)) {
				layoutParams.setMargins(DPIUtil.dip2px(5.0F), context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_X9077), 0, 0);
			} else if ("MI 3".equalsIgnoreCase(modelString)
					|| "MI 2SC".equalsIgnoreCase(modelString)
					|| "MI 4LTE".equalsIgnoreCase(modelString)
					|| "HM NOTE 1S".equalsIgnoreCase(modelString)
					|| "2014011".equalsIgnoreCase(modelString)
					|| "2014812".equalsIgnoreCase(modelString)
					|| "MI 2A".equalsIgnoreCase(modelString)
					|| "2013023".equalsIgnoreCase(modelString)) {
				layoutParams.setMargins(DPIUtil.dip2px(5.0F), context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_mi3s), 0, 0);
			} else {
				layoutParams.setMargins(DPIUtil.dip2px(5.0F), context.getResources().getDimensionPixelSize(R.dimen.rank_product_detail_tag_top_padding_mormal), 0, 0);
			}
			desViewHolder.ziyingBaoyouView.setLayoutParams(layoutParams);
			String productName;
			// The ten spaces, two more than in the other product rows, go with the extra 5 dp left
			// margin on the label.
			if ("10000".equals(product.tag)) {
				//自营
				desViewHolder.ziyingBaoyouView.setText("自营");
				desViewHolder.ziyingBaoyouView.setBackgroundColor(Color.parseColor("#f02b2b"));
				desViewHolder.ziyingBaoyouView.setVisibility(View.VISIBLE);
				productName = "          " + (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
			} else if ("20000".equals(product.tag)) {
				//包邮
				desViewHolder.ziyingBaoyouView.setText("包邮");
				desViewHolder.ziyingBaoyouView.setBackgroundColor(Color.parseColor("#4fd88a"));
				desViewHolder.ziyingBaoyouView.setVisibility(View.VISIBLE);
				productName = "          " + (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
			} else {
				desViewHolder.ziyingBaoyouView.setVisibility(View.GONE);
				productName = (TextUtils.isEmpty(product.wareName) ? "" : product.wareName);
			}
			desViewHolder.contentInfoView.setText(productName);
			Integer key = -1;
			String value = "";
			// Only the first entry that desc's iterator yields is used.
			if (product.desc != null) {
				Set<Map.Entry<Integer, String>> entries = product.desc.entrySet();
				Iterator<Map.Entry<Integer, String>> iterator = entries.iterator();
				if (iterator.hasNext()) {
					Map.Entry<Integer, String> next = iterator.next();
					key = next.getKey();
					value = next.getValue();
				}
			}
			// All four status views are hidden before the switch reveals one at most, for the same
			// recycling reason as in the hot row.
			desViewHolder.remainLayout.setVisibility(View.GONE);
			desViewHolder.timeLayout.setVisibility(View.GONE);
			desViewHolder.noStockView.setVisibility(View.GONE);
			desViewHolder.promotionView.setVisibility(View.GONE);
			switch (key) {
				case 1:
					if (!TextUtils.isEmpty(value)) {
						desViewHolder.noStockView.setTextColor(Color.parseColor("#848689"));
						desViewHolder.noStockView.setVisibility(View.VISIBLE);
						desViewHolder.noStockView.setText(value);
					}
					break;
				case 2:
					if (!TextUtils.isEmpty(value)) {
						desViewHolder.noStockView.setTextColor(Color.parseColor("#848689"));
						desViewHolder.noStockView.setVisibility(View.VISIBLE);
						desViewHolder.noStockView.setText(value);
					}
					break;
				case 3:
					if (!TextUtils.isEmpty(value)) {
						desViewHolder.remainLayout.setVisibility(View.VISIBLE);
						desViewHolder.stockNumView.setVisibility(View.VISIBLE);
						desViewHolder.stockNumView.setText(value);
					}
					break;
				case 4:
					if (!TextUtils.isEmpty(value)) {
						desViewHolder.timeView.setTimeMillis(value);
						desViewHolder.timeLayout.setVisibility(View.VISIBLE);
					}
					break;
				case 5:
					if (!TextUtils.isEmpty(value)) {
						desViewHolder.noStockView.setTextColor(Color.parseColor("#f02b2b"));
						desViewHolder.noStockView.setText(value);
						desViewHolder.noStockView.setVisibility(View.VISIBLE);
					}
					break;
				case 6:
					if (!TextUtils.isEmpty(value)) {
						desViewHolder.promotionView.setText(value);
						desViewHolder.promotionView.setVisibility(View.VISIBLE);
					}
					break;
			}
			// Keys 1 and 2 pick the rank_list_des_gray_icon drawable and all other keys
			// rank_list_des_icon. desIcon is a SimpleDraweeView given a local resource.
			if(key == 1 || key == 2){
				desViewHolder.desIcon.setImageResource(R.drawable.rank_list_des_gray_icon);
			}else{
				desViewHolder.desIcon.setImageResource(R.drawable.rank_list_des_icon);
			}
			String priceDownScore = product.priceDownScore;
			String discountScore = "";
			// Once the dot-stripped string is all digits, only the part before the first dot is
			// shown: "35.80" gives "35" and "12" gives "12". Anything else shows empty text.
			if(!TextUtils.isEmpty(priceDownScore) && TextUtils.isDigitsOnly(priceDownScore.replaceAll("\\.", ""))){
				discountScore = priceDownScore.split("\\.")[0];
			}
			desViewHolder.desPriceView.setText(discountScore);

			// Same price formatting as the other product rows.
			StringBuilder jdPriceBuilder = new StringBuilder();
			String jdPrice = product.jdPrice;
			if (TextUtils.isEmpty(jdPrice)) {
				jdPriceBuilder.append("暂无报价");
			} else if (TextUtils.isDigitsOnly(jdPrice.replaceAll("\\.", ""))) {
				jdPriceBuilder.append("¥").append(jdPrice);
			} else {
				jdPriceBuilder.append("暂无报价");
			}
			desViewHolder.jdPriceView.setText(jdPriceBuilder.toString());
			// Replacing the paint flags draws the original price struck through.
			desViewHolder.pcPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			StringBuilder pcPriceBuilder = new StringBuilder();
			String pcPrice = product.pcPrice;
			if (!TextUtils.isEmpty(pcPrice) && TextUtils.isDigitsOnly(pcPrice.replaceAll("\\.", ""))) {
				pcPriceBuilder.append(" ¥").append(pcPrice).append(" ");
				desViewHolder.pcPriceView.setText(pcPriceBuilder.toString());
				desViewHolder.pcPriceView.setVisibility(View.VISIBLE);
			} else {
				desViewHolder.pcPriceView.setVisibility(View.INVISIBLE);
			}
			// The rank-number overlay follows the shared rules: digits placed right to left, new
			// overrides change, and the cover is dropped at positions of 10 and up when the change
			// is 1.
			List<Integer> trendList = RankTrendHelper.splitRankDigits(product.currentRank);
			if (null == trendList) {
				desViewHolder.riseNumberView.setVisibility(View.GONE);
			} else {
				desViewHolder.riseNumberView.setVisibility(View.VISIBLE);
				int ranking = 0;
				try {
					ranking = Integer.parseInt(product.ranking);
				} catch (Exception e) {
					ranking = 0;
				}
				boolean isRise = ranking > 0;
				desViewHolder.riseIcon0.setVisibility(View.INVISIBLE);
				desViewHolder.riseIcon1.setVisibility(View.INVISIBLE);
				desViewHolder.riseIcon2.setVisibility(View.INVISIBLE);
				if (trendList.size() == 1) {
					setRankNumberImage(desViewHolder.riseIcon2, trendList.get(0), true);
					desViewHolder.riseIcon2.setVisibility(View.VISIBLE);
				} else if (trendList.size() == 2) {
					setRankNumberImage(desViewHolder.riseIcon2, trendList.get(0), false);
					setRankNumberImage(desViewHolder.riseIcon1, trendList.get(1), false);
					desViewHolder.riseIcon2.setVisibility(View.VISIBLE);
					desViewHolder.riseIcon1.setVisibility(View.VISIBLE);
				} else if (trendList.size() == 3) {
					setRankNumberImage(desViewHolder.riseIcon2, trendList.get(0), false);
					setRankNumberImage(desViewHolder.riseIcon1, trendList.get(1), false);
					setRankNumberImage(desViewHolder.riseIcon0, trendList.get(2), false);
					desViewHolder.riseIcon2.setVisibility(View.VISIBLE);
					desViewHolder.riseIcon1.setVisibility(View.VISIBLE);
					desViewHolder.riseIcon0.setVisibility(View.VISIBLE);
				}
				if (product.newX) {
					desViewHolder.coverIcon.setVisibility(View.VISIBLE);
					desViewHolder.riseCoverNew.setVisibility(View.VISIBLE);
					desViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
					desViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
				} else if (ranking != 0) {
					desViewHolder.riseCoverNew.setVisibility(View.INVISIBLE);
					desViewHolder.riseDownIcon.setVisibility(View.VISIBLE);
					desViewHolder.riseCoverNumber.setVisibility(View.VISIBLE);
					desViewHolder.riseDownIcon.setImageResource(isRise ? R.drawable.ranking_rise_icon : R.drawable.ranking_down_icon);
					boolean isTop = RankTrendHelper.getRankChange(ranking) == 1;
					boolean isNotTop = (position >= 10);
					if (isNotTop && isTop) {
						desViewHolder.coverIcon.setVisibility(View.INVISIBLE);
						desViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
						desViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
					} else {
						desViewHolder.coverIcon.setVisibility(View.VISIBLE);
						desViewHolder.riseCoverNumber.setVisibility(View.VISIBLE);
						desViewHolder.riseDownIcon.setVisibility(View.VISIBLE);
					}
					desViewHolder.riseCoverNumber.setText(RankTrendHelper.getRankChange(ranking) + "");
					desViewHolder.riseCoverNumber.setTextColor(isRise ? Color.parseColor("#f02b2b") : Color.parseColor("#34b37f"));
				} else {
					desViewHolder.coverIcon.setVisibility(View.INVISIBLE);
					desViewHolder.riseDownIcon.setVisibility(View.INVISIBLE);
					desViewHolder.riseCoverNumber.setVisibility(View.INVISIBLE);
					desViewHolder.riseCoverNew.setVisibility(View.INVISIBLE);
				}
			}
		}
		//最后一项隐藏分割线
		if (isLastPosition(position)) {
			// This runs even for a null product, so the divider always matches the row's position.
			desViewHolder.dividerView.setVisibility(View.GONE);
		} else {
			desViewHolder.dividerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Maps a value from 0 to 9 to its number drawable. Values 1, 2 and 3 have red and blue
	 * variants chosen by hasTrend, and the rest have only blue. Values outside 0 to 9 leave the
	 * image unchanged, so a recycled view keeps its previous number.
	 */
	private static void setRankNumberImage(ImageView imageView, int number, boolean hasTrend) {
		switch (number) {
			case 0:
				imageView.setImageResource(R.drawable.ranking_number_0_blue);
				break;
			case 1:
				imageView.setImageResource(hasTrend ? R.drawable.ranking_number_1_red : R.drawable.ranking_number_1_blue);
				break;
			case 2:
				imageView.setImageResource(hasTrend ? R.drawable.ranking_number_2_red : R.drawable.ranking_number_2_blue);
				break;
			case 3:
				imageView.setImageResource(hasTrend ? R.drawable.ranking_number_3_red : R.drawable.ranking_number_3_blue);
				break;
			case 4:
				imageView.setImageResource(R.drawable.ranking_number_4_blue);
				break;
			case 5:
				imageView.setImageResource(R.drawable.ranking_number_5_blue);
				break;
			case 6:
				imageView.setImageResource(R.drawable.ranking_number_6_blue);
				break;
			case 7:
				imageView.setImageResource(R.drawable.ranking_number_7_blue);
				break;
			case 8:
				imageView.setImageResource(R.drawable.ranking_number_8_blue);
				break;
			case 9:
				imageView.setImageResource(R.drawable.ranking_number_9_blue);
				break;
			default:
				break;
		}
	}

	/**
	 * Stores both values for the next bind of a FooterViewHolder. It does not notify the adapter,
	 * so a footer already on screen changes only when it is bound again. Topic footers do not read
	 * these fields.
	 */
	public final void setFooterText(String footerText, boolean hideIcon) {
		this.footerText = footerText;
		this.hideFooterIcon = hideIcon;
	}

	/**
	 * A single-method callback the host supplies through setCallback.
	 */
	public interface RankAdapterCallback {
		void onCallback();
	}

	/**
	 * Looks up the shop row's views once per holder. coverIcon always gets the ranking_cover_white
	 * drawable here, while the product holders take it from their layouts.
	 */
	public static class ShopViewHolder extends RecyclerView.ViewHolder {
		public View topRow;
		public SimpleDraweeView shopLogo;
		public TextView shopNameView;
		public TextView followerCountView;
		public SimpleDraweeView productImage1;
		public SimpleDraweeView productImage2;
		public SimpleDraweeView productImage3;
		public ImageView riseIcon0;
		public ImageView riseIcon1;
		public ImageView riseDownIcon;
		public ImageView riseIcon2;
		public ImageView coverIcon;
		public TextView riseCoverNumber;
		public TextView riseCoverNew;
		public View dividerView;
		public View riseNumberView;

		public ShopViewHolder(View itemView) {
			super(itemView);
			// rl_top is the click target for the whole shop header part of the row.
			topRow = itemView.findViewById(R.id.rl_top);
			shopLogo = (SimpleDraweeView) itemView.findViewById(R.id.iv_shop_logo);
			shopNameView = (TextView) itemView.findViewById(R.id.tv_shop_name);
			followerCountView = (TextView) itemView.findViewById(R.id.tv_shop_people);
			riseNumberView = itemView.findViewById(R.id.view_ranking_item_rise_number);
			productImage1 = (SimpleDraweeView) itemView.findViewById(R.id.product_image1);
			productImage2 = (SimpleDraweeView) itemView.findViewById(R.id.product_image2);
			productImage3 = (SimpleDraweeView) itemView.findViewById(R.id.product_image3);
			riseIcon0 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_0);
			riseIcon1 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_1);
			riseIcon2 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_2);
			riseDownIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_down_icon);
			riseCoverNumber = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_number);
			riseCoverNew = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_new);
			coverIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_cover);
			// The cover drawable is fixed at creation; binding changes only its visibility.
			coverIcon.setImageResource(R.drawable.ranking_cover_white);
			riseNumberView = itemView.findViewById(R.id.view_ranking_item_rise_number);
			dividerView = itemView.findViewById(R.id.line_divider);
		}
	}

	/**
	 * Holds the keyword, count, up to four preview images and the rank-number overlay of a
	 * hot-search row.
	 */
	public static class HotSearchViewHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public TextView hotSearchWord;
		public TextView followerCountView;
		public SimpleDraweeView productImage1;
		public SimpleDraweeView productImage2;
		public SimpleDraweeView productImage3;
		public SimpleDraweeView productImage4;

		public FrameLayout image4Mask;
		public ImageView riseIcon0;
		public ImageView riseIcon1;
		public ImageView riseDownIcon;
		public ImageView riseIcon2;
		public ImageView coverIcon;
		public TextView riseCoverNumber;
		public TextView riseCoverNew;
		public View dividerView;
		public View riseNumberView;

		public HotSearchViewHolder(View itemView) {
			super(itemView);
			// root_view is the click target the binder attaches the hot-search listener to.
			rootView = itemView.findViewById(R.id.root_view);
			hotSearchWord = (TextView) itemView.findViewById(R.id.hot_search_word);
			followerCountView = (TextView) itemView.findViewById(R.id.tv_shop_people);
			riseNumberView = itemView.findViewById(R.id.view_ranking_item_rise_number);
			productImage1 = (SimpleDraweeView) itemView.findViewById(R.id.product_image1);
			productImage2 = (SimpleDraweeView) itemView.findViewById(R.id.product_image2);
			productImage3 = (SimpleDraweeView) itemView.findViewById(R.id.product_image3);
			productImage4 = (SimpleDraweeView) itemView.findViewById(R.id.product_image4);
			// image4_mask is the container whose visibility the binder toggles when four or more
			// products exist.
			image4Mask = (FrameLayout) itemView.findViewById(R.id.image4_mask);
			riseIcon0 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_0);
			riseIcon1 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_1);
			riseIcon2 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_2);
			riseDownIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_down_icon);
			riseCoverNumber = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_number);
			riseCoverNew = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_new);
			coverIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_cover);
			// As in the shop holder, the cover drawable is set once at creation.
			coverIcon.setImageResource(R.drawable.ranking_cover_white);
			riseNumberView = itemView.findViewById(R.id.view_ranking_item_rise_number);
			dividerView = itemView.findViewById(R.id.line_divider);
		}
	}

	/**
	 * Uses a plain TextView for the rest time, matching the HTML text the binder sets, and has no
	 * rank-number overlay.
	 */
	public static class LastDayViewHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public SimpleDraweeView productImage;
		public TextView jdPriceView;
		public ImageView footprintIcon;
		public TextView ziyingBaoyouView;
		public TextView promotionView;
		public CustomTextViewNoEnter contentInfoView;
		public LinearLayout remainLayout;
		public TextView stockNumView;
		public TextView noStockView;
		public TextView pcPriceView;
		public LinearLayout restTimeLayout;
		public TextView timeView;
		public View dividerView;

		public LastDayViewHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.root_view);
			productImage = (SimpleDraweeView) itemView.findViewById(R.id.product_image);
			footprintIcon = (ImageView) itemView.findViewById(R.id.iv_product_footprint);
			ziyingBaoyouView = (TextView) itemView.findViewById(R.id.tv_ziying_baoyou);
			contentInfoView = (CustomTextViewNoEnter) itemView.findViewById(R.id.tv_content_info);
			remainLayout = (LinearLayout) itemView.findViewById(R.id.remain_layout);
			stockNumView = (TextView) itemView.findViewById(R.id.stock_num);
			noStockView = (TextView) itemView.findViewById(R.id.no_stock);
			promotionView = (TextView) itemView.findViewById(R.id.tv_promotion);
			jdPriceView = (TextView) itemView.findViewById(R.id.tv_jd_price);
			pcPriceView = (TextView) itemView.findViewById(R.id.tv_pc_price);
			// ll_rest_time is shown on every bind that has a product.
			restTimeLayout = (LinearLayout) itemView.findViewById(R.id.ll_rest_time);
			timeView = (TextView) itemView.findViewById(R.id.tv_time_view);
			dividerView = itemView.findViewById(R.id.line_divider);
		}
	}

	/**
	 * Adds a price-drop text and icon to the shared product row views.
	 */
	public static class DesViewHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public SimpleDraweeView productImage;
		public TextView jdPriceView;
		public SimpleDraweeView desIcon;
		public ImageView footprintIcon;
		public TextView ziyingBaoyouView;
		public TextView promotionView;
		public CustomTextViewNoEnter contentInfoView;
		public TextView desPriceView;
		public LinearLayout remainLayout;
		public TextView stockNumView;
		public TextView noStockView;
		public LinearLayout timeLayout;
		public RankTimeView timeView;
		public ImageView riseIcon0;
		public ImageView riseIcon1;
		public ImageView riseDownIcon;
		public ImageView riseIcon2;
		public ImageView coverIcon;
		public TextView riseCoverNumber;
		public TextView riseCoverNew;
		public View riseNumberView;
		public TextView pcPriceView;
		public View dividerView;

		public DesViewHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.root_view);
			productImage = (SimpleDraweeView) itemView.findViewById(R.id.product_image);
			footprintIcon = (ImageView) itemView.findViewById(R.id.iv_product_footprint);
			ziyingBaoyouView = (TextView) itemView.findViewById(R.id.tv_ziying_baoyou);
			contentInfoView = (CustomTextViewNoEnter) itemView.findViewById(R.id.tv_content_info);
			remainLayout = (LinearLayout) itemView.findViewById(R.id.remain_layout);
			stockNumView = (TextView) itemView.findViewById(R.id.stock_num);
			noStockView = (TextView) itemView.findViewById(R.id.no_stock);
			timeLayout = (LinearLayout) itemView.findViewById(R.id.time_layout);
			timeView = (RankTimeView) itemView.findViewById(R.id.time_view);
			promotionView = (TextView) itemView.findViewById(R.id.tv_promotion);
			jdPriceView = (TextView) itemView.findViewById(R.id.tv_jd_price);
			pcPriceView = (TextView) itemView.findViewById(R.id.tv_pc_price);
			riseIcon0 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_0);
			riseIcon1 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_1);
			riseIcon2 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_2);
			riseDownIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_down_icon);
			riseCoverNumber = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_number);
			riseCoverNew = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_new);
			coverIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_cover);
			riseNumberView = itemView.findViewById(R.id.view_ranking_item_rise_number);
			dividerView = itemView.findViewById(R.id.line_divider);
			desPriceView = (TextView) itemView.findViewById(R.id.tv_des_price);
			// iv_des_ic receives local drawables chosen by the status key.
			desIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_des_ic);
		}
	}

	/**
	 * discountLayout is the block whose background the binder colours by status key, and
	 * discountView shows discountScore inside it.
	 */
	public static class DiscountViewHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public SimpleDraweeView productImage;
		public TextView jdPriceView;
		public View discountLayout;
		public ImageView footprintIcon;
		public TextView ziyingBaoyouView;
		public TextView promotionView;
		public CustomTextViewNoEnter contentInfoView;
		public LinearLayout remainLayout;
		public TextView stockNumView;
		public TextView noStockView;
		public LinearLayout timeLayout;
		public RankTimeView timeView;
		public TextView discountView;
		public TextView pcPriceView;
		public ImageView riseIcon0;
		public ImageView riseIcon1;
		public ImageView riseDownIcon;
		public ImageView riseIcon2;
		public ImageView coverIcon;
		public TextView riseCoverNumber;
		public TextView riseCoverNew;
		public View riseNumberView;
		public View dividerView;

		public DiscountViewHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.root_view);
			productImage = (SimpleDraweeView) itemView.findViewById(R.id.product_image);
			footprintIcon = (ImageView) itemView.findViewById(R.id.iv_product_footprint);
			ziyingBaoyouView = (TextView) itemView.findViewById(R.id.tv_ziying_baoyou);
			contentInfoView = (CustomTextViewNoEnter) itemView.findViewById(R.id.tv_content_info);
			remainLayout = (LinearLayout) itemView.findViewById(R.id.remain_layout);
			stockNumView = (TextView) itemView.findViewById(R.id.stock_num);
			noStockView = (TextView) itemView.findViewById(R.id.no_stock);
			timeLayout = (LinearLayout) itemView.findViewById(R.id.time_layout);
			timeView = (RankTimeView) itemView.findViewById(R.id.time_view);
			promotionView = (TextView) itemView.findViewById(R.id.tv_promotion);
			// ll_discount is typed as a plain View because only its background is changed.
			discountLayout = itemView.findViewById(R.id.ll_discount);
			discountView = (TextView) itemView.findViewById(R.id.tv_discount);
			jdPriceView = (TextView) itemView.findViewById(R.id.tv_jd_price);
			pcPriceView = (TextView) itemView.findViewById(R.id.tv_pc_price);
			riseIcon0 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_0);
			riseIcon1 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_1);
			riseIcon2 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_2);
			riseDownIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_down_icon);
			riseCoverNumber = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_number);
			riseCoverNew = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_new);
			coverIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_cover);
			riseNumberView = itemView.findViewById(R.id.view_ranking_item_rise_number);
			dividerView = itemView.findViewById(R.id.line_divider);
		}
	}

	/**
	 * hotImage takes either a downloaded rank icon or a local badge, and hotNumView and
	 * hotPriceView replace the two-price block of the discount row.
	 */
	public static class HotViewHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public SimpleDraweeView productImage;
		public ImageView footprintIcon;
		public TextView ziyingBaoyouView;
		public TextView promotionView;
		public CustomTextViewNoEnter contentInfoView;
		public LinearLayout remainLayout;
		public TextView stockNumView;
		public TextView noStockView;
		public LinearLayout timeLayout;
		public RankTimeView timeView;
		public SimpleDraweeView hotImage;
		public TextView hotNumView;
		public TextView hotPriceView;
		public ImageView riseIcon0;
		public ImageView riseIcon1;
		public ImageView riseDownIcon;
		public ImageView riseIcon2;
		public ImageView coverIcon;
		public TextView riseCoverNumber;
		public TextView riseCoverNew;
		public View riseNumberView;
		public View dividerView;

		public HotViewHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.root_view);
			productImage = (SimpleDraweeView) itemView.findViewById(R.id.product_image);
			footprintIcon = (ImageView) itemView.findViewById(R.id.iv_product_footprint);
			ziyingBaoyouView = (TextView) itemView.findViewById(R.id.tv_ziying_baoyou);
			contentInfoView = (CustomTextViewNoEnter) itemView.findViewById(R.id.tv_content_info);
			remainLayout = (LinearLayout) itemView.findViewById(R.id.remain_layout);
			stockNumView = (TextView) itemView.findViewById(R.id.stock_num);
			noStockView = (TextView) itemView.findViewById(R.id.no_stock);
			timeLayout = (LinearLayout) itemView.findViewById(R.id.time_layout);
			timeView = (RankTimeView) itemView.findViewById(R.id.time_view);
			promotionView = (TextView) itemView.findViewById(R.id.tv_promotion);
			// hot_num shows the score clamped to between 10 and 999 with a degree sign.
			hotNumView = (TextView) itemView.findViewById(R.id.hot_num);
			hotImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_hot);
			hotPriceView = (TextView) itemView.findViewById(R.id.tv_hot_price);
			riseIcon0 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_0);
			riseIcon1 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_1);
			riseIcon2 = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_icon_2);
			riseDownIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_down_icon);
			riseCoverNumber = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_number);
			riseCoverNew = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_new);
			coverIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_cover);
			riseNumberView = itemView.findViewById(R.id.view_ranking_item_rise_number);
			dividerView = itemView.findViewById(R.id.line_divider);
		}
	}

	/**
	 * Generic footer with one text view; its left drawable is set or cleared at bind time.
	 */
	public static class FooterViewHolder extends RecyclerView.ViewHolder {
		public TextView footerText;

		public FooterViewHolder(View itemView) {
			super(itemView);
			footerText = (TextView) itemView.findViewById(R.id.ranking_list_footer_text);
		}
	}

	/**
	 * Generic header; its single text view shows headText.
	 */
	public static class HeadViewHolder extends RecyclerView.ViewHolder {
		public TextView timeTipView;

		public HeadViewHolder(View itemView) {
			super(itemView);
			timeTipView = (TextView) itemView.findViewById(R.id.time_tip_tv);
		}
	}

	/**
	 * Header used only for rank3007; readCountView shows topicSubtitle.
	 */
	public static class TopicHeaderViewHolder extends RecyclerView.ViewHolder {
		//header view holder：topic
		public SimpleDraweeView topicImage;
		public TextView topicText;
		public TextView readCountView;

		public TopicHeaderViewHolder(View itemView) {
			super(itemView);
			topicImage = (SimpleDraweeView) itemView.findViewById(R.id.ranking_topic_image);
			topicText = (TextView) itemView.findViewById(R.id.ranking_topic_text);
			readCountView = (TextView) itemView.findViewById(R.id.tv_read_count);
		}
	}

	/**
	 * Footer used only for rank3007. labelView and bannerImage are shown together, as are
	 * dividerView and nextPageView.
	 */
	public static class TopicFooterViewHolder extends RecyclerView.ViewHolder {
		//footer view holder：topic
		public SimpleDraweeView bannerImage;
		public TextView nextPageTitle;
		public View labelView;
		public View dividerView;
		public View nextPageView;

		public TopicFooterViewHolder(View itemView) {
			super(itemView);
			labelView = itemView.findViewById(R.id.rl_lable);
			bannerImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_banner_topic_footer);
			// ll_next_page is the view that receives the click listener when topicFooterText is
			// set.
			nextPageView = itemView.findViewById(R.id.ll_next_page);
			nextPageTitle = (TextView) itemView.findViewById(R.id.tv_next_page_title);
			dividerView = itemView.findViewById(R.id.divider);
		}
	}

	/**
	 * Topic item holder. Its fields are package-private and read only by this adapter's topic
	 * binder.
	 */
	public static class TopicViewHolder extends RecyclerView.ViewHolder {
		//item view holder：topic
		View rootView;
		SimpleDraweeView imageView;
		TextView titleView;
		TextView contentView;
		TextView priceView;
		View dividerView;

		public TopicViewHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.root_view);
			titleView = (TextView) itemView.findViewById(R.id.ranking_topic_item_title);
			contentView = (TextView) itemView.findViewById(R.id.ranking_topic_item_text);
			imageView = (SimpleDraweeView) itemView.findViewById(R.id.ranking_topic_item_image);
			// view_divider is collapsed by height rather than by visibility.
			dividerView = itemView.findViewById(R.id.view_divider);
			priceView = (TextView) itemView.findViewById(R.id.tv_price);
		}
	}

	/**
	 * Wraps the placeholder layout for empty or unlisted rank types. onBindViewHolder has no
	 * branch for it, so it is never filled.
	 */
	public static class InvalidViewHolder extends RecyclerView.ViewHolder {
		public InvalidViewHolder(View itemView) {
			super(itemView);
		}
	}
}
