/*
 * Feeds a RecyclerView with the rows of one ranking floor, and the int floor type given to the
 * constructor drives everything it does. The constructor caches one inner list of the first rank
 * info (products, activities or hot searches), or none. getItemCount sizes that list or rankInfos
 * and adds a trailing item past three entries, and getItemViewType maps each position to the floor
 * type or to -2 for that trailing slot. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills it and attaches a new click listener built from this adapter
 * and the position. Five callback interfaces can be stored through setters.
 */
package com.weltetia.common.ranking.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.util.RankTrendHelper;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public class RankHomeSubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = RankHomeSubRecyclerAdapter.class.getSimpleName();
    /**
     * Floor type picked by the caller; the -1 default is overwritten by the constructor in every
     * case. Values handled are 0 to 4 and 6 to 12. Any other value, such as 5, is counted from
     * rankInfos, but every row of it becomes an invalid view.
     */
    private int type = -1;
    /**
     * Used during binding to load the rank badge drawables from resources, and once in the
     * constructor to obtain the inflater.
     */
    private Context context;
    /**
     * Obtained once in the constructor and reused by onCreateViewHolder for every layout it
     * inflates.
     */
    private LayoutInflater inflater;
    /**
     * Held as the caller's list object, not a copy. Hot floors (0, 8), shop floors (3, 11) and
     * unknown types show one row per entry. Product, activity and hot-search floors read only its
     * first entry, through the cached lists below.
     */
    List<RankHome.RankFloorsEntity.RankInfoEntity> rankInfos;
    /**
     * At most one of these three lists is non-null, chosen by the constructor from the first rank
     * info. Each keeps the list object it had at construction, so assigning a new list to that
     * entry later is not seen by this adapter.
     */
    List<RankHome.RankFloorsEntity.RankInfoEntity.ProductsEntity> products;
    List<RankHome.RankFloorsEntity.RankInfoEntity.ActivitiesEntity> activities;
    List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity> hotSearches;

    /**
     * A null or empty rankInfos, or a null first entry, leaves the cached list null, which
     * getItemCount turns into zero rows. The context is needed right away to build the inflater.
     */
    public RankHomeSubRecyclerAdapter(Context context, List<RankHome.RankFloorsEntity.RankInfoEntity> rankInfos, int type) {
        this.context = context;
        this.rankInfos = rankInfos;
        this.type = type;
        if (type == 1 || type == 9 || type == 2 || type == 10 || type == 7) {
            // Only rankInfos.get(0) is read: if a type 1 floor has two rank infos, the products of
            // the second entry are never shown.
            products = rankInfos != null && rankInfos.size() != 0 && rankInfos.get(0) != null ? rankInfos.get(0).products : null;
        } else if (type == 6) {
            activities = rankInfos != null && rankInfos.size() != 0 && rankInfos.get(0) != null ? rankInfos.get(0).activities : null;
        } else if (type == 4 || type == 12) {
            hotSearches = rankInfos != null && rankInfos.size() != 0 && rankInfos.get(0) != null ? rankInfos.get(0).hotSearch : null;
        }
        inflater = LayoutInflater.from(context);
    }

    // Lists longer than three get one extra trailing item; the count is capped.
    @Override
    public int getItemCount() {
        // Example for a products floor: 2 products give 2 rows and no trailing item. 7 products
        // give 8 rows, the eighth being the trailing item. 35 give 21 rows, showing products 0 to
        // 19 and the trailing item at position 20.
        int count = 0;
        if (type == 1 || type == 9 || type == 2 || type == 10 || type == 7) {
            // A null cached list, caused by an empty or null rankInfos or a null first entry,
            // leaves the count at 0.
            if (products != null) {
                if (products.size() <= 3) {
                    count = products.size();
                } else if (products.size() >= 20) {
                    count = 21;
                } else {
                    // From 4 to 19 entries the extra row comes right after the last entry; for
                    // example, 4 products give 5 rows.
                    count = products.size() + 1;
                }
            }
        } else if (type == 6) {
            if (activities != null) {
                if (activities.size() <= 3) {
                    count = activities.size();
                } else if (activities.size() >= 20) {
                    count = 21;
                } else {
                    count = activities.size() + 1;
                }
            }
        } else if (type == 4 || type == 12) {
            if (hotSearches != null) {
                if (hotSearches.size() <= 3) {
                    count = hotSearches.size();
                } else if (hotSearches.size() >= 20) {
                    count = 21;
                } else {
                    count = hotSearches.size() + 1;
                }
            }
        } else if (type == 11 || type == 3) {
            // Shop floors use a lower cap: 10 or more entries give 11 rows, so 14 shops show
            // entries 0 to 9 plus the trailing item at position 10.
            if (rankInfos != null) {
                if (rankInfos.size() <= 3) {
                    count = rankInfos.size();
                } else if (rankInfos.size() >= 10) {
                    count = 11;
                } else {
                    count = rankInfos.size() + 1;
                }
            }
        } else {
            // Floors 0 and 8, and any unrecognised type, count rankInfos directly with the cap of
            // 21. A null list yields 0.
            if (rankInfos != null) {
                if (rankInfos.size() <= 3) {
                    count = rankInfos.size();
                } else if (rankInfos.size() >= 20) {
                    count = 21;
                } else {
                    count = rankInfos.size() + 1;
                }
            }
        }
        // Every non-trailing row index below this count is smaller than the size of the list it
        // reads. That lets onBindViewHolder call get(position) without a bounds check.
        return count;
    }

    // -2 marks the trailing item, -1 an unsupported floor type.
    @Override
    public int getItemViewType(int position) {
        // This starting value is never returned unchanged, because every branch below assigns one.
        int viewType = -2;
        if (type == 1 || type == 9 || type == 2 || type == 10 || type == 7) {
            // RecyclerView asks only about positions below getItemCount, which is zero when the
            // cached list is null, so the list is non-null whenever this runs. Example: 7 products
            // give 8 rows, and position 7 is the trailing item.
            if (products.size() > 3 && position == getItemCount() - 1) {
                viewType = -2;
            } else {
                viewType = type;
            }
        } else if (type == 6) {
            if (activities.size() > 3 && position == getItemCount() - 1) {
                viewType = -2;
            } else {
                viewType = type;
            }
        } else if (type == 4 || type == 12) {
            if (hotSearches.size() > 3 && position == getItemCount() - 1) {
                viewType = -2;
            } else {
                viewType = type;
            }
        } else if (type == 0 || type == 8) {
            // Hot floors mark the trailing item the same way, and rankInfos is non-null here for
            // the same reason.
            if (rankInfos.size() > 3 && position == getItemCount() - 1) {
                viewType = -2;
            } else {
                viewType = type;
            }
        } else if (type == 3 || type == 11) {
            // For a shop floor with 14 entries the count is 11, so position 10 becomes the
            // trailing item even though entry 10 exists.
            if (rankInfos.size() > 3 && position == getItemCount() - 1) {
                viewType = -2;
            } else {
                viewType = type;
            }
        } else {
            // Unknown floor types get -1 at every position, the last one included, so they never
            // show a trailing item.
            viewType = -1;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for view types with no case below. getItemViewType returns only -2, -1 or a
        // floor type that has a case here, so the two methods must be changed together when a
        // floor is added.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case -2:
                // The trailing item uses one layout for every floor; its heights are set per floor
                // type when it is bound.
                view = inflater.inflate(R.layout.rank_homeslide_last_item, parent, false);
                holder = new LastItemViewHolder(view);
                break;
            case -1:
                // Placeholder for unknown floor types. onBindViewHolder has no case for -1, so
                // this view stays exactly as inflated.
                view = inflater.inflate(R.layout.rank_view_invalid_layout, parent, false);
                holder = new InvalidViewHolder(view);
                break;
            case 0:
                // Types 0 and 8 share HotViewHolder but inflate different layouts, so both layouts
                // must carry the ids that holder looks up.
                view = inflater.inflate(R.layout.rank_hot_item, parent, false);
                holder = new HotViewHolder(view);
                break;
            case 1:
                // Types 1 and 2 inflate the same layout but wrap it in different holder classes
                // and bind different fields.
                view = inflater.inflate(R.layout.rank_discount_lastday_item, parent, false);
                holder = new DiscountViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.rank_discount_lastday_item, parent, false);
                holder = new LastDayViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.rank_shop_item, parent, false);
                holder = new ShopViewHolder(view);
                break;
            case 6:
                view = inflater.inflate(R.layout.rank_activity_item, parent, false);
                holder = new EventViewHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.rank_hot_search_item, parent, false);
                holder = new HotSearchViewHolder(view);
                break;
            case 7:
                view = inflater.inflate(R.layout.rank_discount_des_item, parent, false);
                holder = new DesViewHolder(view);
                break;
            case 8:
                view = inflater.inflate(R.layout.rank_hot_item_new, parent, false);
                holder = new HotViewHolder(view);
                break;
            case 9:
                view = inflater.inflate(R.layout.rank_discount_discount_item_51, parent, false);
                holder = new DiscountViewHolder51(view);
                break;
            case 10:
                view = inflater.inflate(R.layout.rank_discount_lastday_item_51, parent, false);
                holder = new LastDayViewHolder51(view);
                break;
            case 11:
                // Type 11 reuses ShopViewHolder with its own layout, so that layout needs the same
                // ids as the type 3 layout.
                view = inflater.inflate(R.layout.rank_shop_item_51, parent, false);
                holder = new ShopViewHolder(view);
                break;
            case 12:
                view = inflater.inflate(R.layout.rank_hot_search_item_51, parent, false);
                holder = new HotSearchViewHolder51(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position rather than read from the holder. Both
        // come from getItemViewType, so the cast in each case matches the holder that
        // onCreateViewHolder built.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
            case 8:
                // The holder for view types 0 and 8 is a HotViewHolder, so this cast holds.
                HotViewHolder hotViewHolder = (HotViewHolder) holder;
                // A new listener is attached on every bind because recycled holders move between
                // positions; a listener left from an earlier bind would carry the old position.
                hotViewHolder.rootView.setOnClickListener(new HotItemClickListener(this, position));
                // Guards the get. The category text is cleared rather than skipped, so a recycled
                // view does not keep the previous row's category.
                if (position < rankInfos.size() && rankInfos.get(position) != null) {
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(rankInfos.get(position).cateName)) {
                        // Names longer than four chars are cut to four and followed by three dots;
                        // a six-char name keeps its first four chars. Length and substring count
                        // UTF-16 units.
                        if (rankInfos.get(position).cateName.length() > 4) {
                            sb.append(rankInfos.get(position).cateName.substring(0, 4));
                            sb.append("...");
                        } else {
                            sb.append(rankInfos.get(position).cateName);
                        }
                    }
                    // The builder is passed as the CharSequence. When cateName is empty the
                    // builder is empty too, and the label is cleared.
                    hotViewHolder.cate.setText(sb);
                } else {
                    hotViewHolder.cate.setText("");
                }
                // The preview uses the first product of this rank info. Every path through this
                // block calls displayImage on the preview, so no recycled preview is left
                // untouched.
                if (position < rankInfos.size() && rankInfos.get(position) != null && rankInfos.get(position).products != null && rankInfos.get(position).products.size() > 0) {

                    if (rankInfos.get(position).products.get(0) != null && !TextUtils.isEmpty(rankInfos.get(position).products.get(0).imgPath)) {
                        JDImageUtils.displayImage(rankInfos.get(position).products.get(0).imgPath, hotViewHolder.productPreview);
                    } else {
                        // A single space is passed as the path when the first product or its path
                        // is missing.
                        JDImageUtils.displayImage(" ", hotViewHolder.productPreview);
                    }

                    // Rank badges apply only to floor 0: positions 0, 1 and 2 get their own
                    // drawable and later positions hide the icon. Floor 8 never touches rankIcon.
                    if (type == 0) {
                        if (position == 0) {
                            hotViewHolder.rankIcon.setVisibility(View.VISIBLE);
                            hotViewHolder.rankIcon.setImageResource(R.drawable.rank_main_hot_range1_ic);
                        } else if (position == 1) {
                            hotViewHolder.rankIcon.setVisibility(View.VISIBLE);
                            hotViewHolder.rankIcon.setImageResource(R.drawable.rank_main_hot_range2_ic);
                        } else if (position == 2) {
                            hotViewHolder.rankIcon.setVisibility(View.VISIBLE);
                            hotViewHolder.rankIcon.setImageResource(R.drawable.rank_main_hot_range3_ic);
                        } else {
                            hotViewHolder.rankIcon.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // Without products the badge is hidden for floor 0 as well, so a recycled
                    // top-three view loses it.
                    if (type == 0) {
                        hotViewHolder.rankIcon.setVisibility(View.GONE);
                    }
                    JDImageUtils.displayImage(" ", hotViewHolder.productPreview);
                }
                break;
            case 1:
                DiscountViewHolder discountViewHolder = (DiscountViewHolder) holder;
                discountViewHolder.rootView.setOnClickListener(new DiscountItemClickListener(this, position));
                // For product floors every non-trailing position is below products.size(), as the
                // count rules guarantee. Only a null entry or an empty path falls back to the
                // single-space path.
                if (products.get(position) == null || TextUtils.isEmpty(products.get(position).imgPath)) {
                    JDImageUtils.displayImage(" ", discountViewHolder.productPreview);
                } else {
                    JDImageUtils.displayImage(products.get(position).imgPath, discountViewHolder.productPreview);
                }
                // setFlags replaces the paint's whole flag set, leaving only strike-through and
                // anti-alias. Repeating it on each bind gives the same result every time.
                discountViewHolder.pcPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (products.get(position) != null) {
                    StringBuilder sb = new StringBuilder();
                    // jdPrice formatting: an empty value gives the fixed no-price text. A value
                    // that is all digits once its dots are removed gets a ¥ prefix, so 12.50
                    // becomes ¥12.50. Anything else, such as text with letters, is shown
                    // unchanged.
                    String jd = products.get(position).jdPrice;
                    if (TextUtils.isEmpty(jd)) {
                        sb.append("暂无报价");
                    } else {
                        if (TextUtils.isDigitsOnly(jd.replaceAll("\\.", ""))) {
                            sb.append("¥");
                            sb.append(jd);
                        } else {
                            sb.append(jd);
                        }
                    }
                    discountViewHolder.jdPrice.setText(sb.toString());
                    sb = new StringBuilder();
                    String pc = products.get(position).pcPrice;
                    // The original price is shown, struck through, only when it is numeric;
                    // otherwise the view is hidden and its text emptied. For example, 99 shows
                    // ¥99, while an empty value hides the view.
                    if (!TextUtils.isEmpty(pc) && TextUtils.isDigitsOnly(pc.replaceAll("\\.", ""))) {
                        sb.append("¥").append(pc);
                        discountViewHolder.pcPrice.setVisibility(View.VISIBLE);
                    } else {
                        discountViewHolder.pcPrice.setVisibility(View.GONE);
                    }
                    discountViewHolder.pcPrice.setText(sb.toString());
                } else {
                    // A null product clears the text fields and shows the fixed no-price text in
                    // the price view.
                    discountViewHolder.discount.setText("");
                    discountViewHolder.jdPrice.setText("暂无报价");
                    discountViewHolder.pcPrice.setText("");
                }

                // Top-three badge by position: 0, 1 and 2 each load their own drawable. Positions
                // from 3 on hide the badge, so a recycled view drops it.
                if (position == 0) {
                    Drawable top_sub_dis = context.getResources().getDrawable(R.drawable.rank_main_discount_range1_ic);
                    discountViewHolder.rankIcon.setImageDrawable(top_sub_dis);
                    discountViewHolder.rankIcon.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    Drawable top_sub_dis = context.getResources().getDrawable(R.drawable.rank_main_discount_range2_ic);
                    discountViewHolder.rankIcon.setImageDrawable(top_sub_dis);
                    discountViewHolder.rankIcon.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    Drawable top_sub_dis = context.getResources().getDrawable(R.drawable.rank_main_discount_range3_ic);
                    discountViewHolder.rankIcon.setImageDrawable(top_sub_dis);
                    discountViewHolder.rankIcon.setVisibility(View.VISIBLE);
                } else {
                    discountViewHolder.rankIcon.setVisibility(View.GONE);
                }
                break;
            case 2:
                LastDayViewHolder lastDayViewHolder = (LastDayViewHolder) holder;
                lastDayViewHolder.rootView.setOnClickListener(new LastDayItemClickListener(this, position));
                if (products.get(position) == null || TextUtils.isEmpty(products.get(position).imgPath)) {
                    JDImageUtils.displayImage(" ", lastDayViewHolder.productPreview);
                } else {
                    JDImageUtils.displayImage(products.get(position).imgPath, lastDayViewHolder.productPreview);
                }
                lastDayViewHolder.pcPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (products.get(position) != null) {
                    // formatMinutesLeft is called twice on the same span. The first call tests for
                    // empty text, which selects the fixed promotion-ended text; the second builds
                    // the minutes label between the two fixed strings.
                    lastDayViewHolder.discount.setText(TextUtils.isEmpty(RankTrendHelper.formatMinutesLeft(products.get(position).promotionEndTimeSpan)) ? "促销已结束" : "仅剩" + RankTrendHelper.formatMinutesLeft(products.get(position).promotionEndTimeSpan) + "分钟");
                    StringBuilder sb = new StringBuilder();
                    String jd = products.get(position).jdPrice;
                    if (TextUtils.isEmpty(jd)) {
                        sb.append("暂无报价");
                    } else {
                        if (TextUtils.isDigitsOnly(jd.replaceAll("\\.", ""))) {
                            sb.append("¥");
                            sb.append(jd);
                        } else {
                            sb.append(jd);
                        }
                    }
                    lastDayViewHolder.jdPrice.setText(sb.toString());
                    sb = new StringBuilder();
                    String pc = products.get(position).pcPrice;
                    if (!TextUtils.isEmpty(pc) && TextUtils.isDigitsOnly(pc.replaceAll("\\.", ""))) {
                        sb.append("¥").append(pc);
                        lastDayViewHolder.pcPrice.setVisibility(View.VISIBLE);
                    } else {
                        lastDayViewHolder.pcPrice.setVisibility(View.GONE);
                    }
                    lastDayViewHolder.pcPrice.setText(sb.toString());
                } else {
                    lastDayViewHolder.discount.setText("");
                    lastDayViewHolder.jdPrice.setText("暂无报价");
                    lastDayViewHolder.pcPrice.setText("");
                }

                // Last-day rows on floor 2 hide the rank badge at every position.
                lastDayViewHolder.rankIcon.setVisibility(View.GONE);
                break;
            case 3:
                ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
                shopViewHolder.rootView.setOnClickListener(new ShopItemClickListener(this, position));
                // The full path needs a non-null entry with a non-null shopInfo list. Otherwise
                // the else branch shows only the category name, with the previews hidden.
                if (rankInfos.get(position) != null && rankInfos.get(position).shopInfo != null) {
                    shopViewHolder.rootView.setVisibility(View.VISIBLE);
                    // The category is set first, and cleared again below if shopInfo turns out to
                    // be empty.
                    shopViewHolder.shopCate.setText(rankInfos.get(position).cateName);
                    if (position == 0) {
                        Drawable top_sub_dis = context.getResources().getDrawable(R.drawable.rank_main_shop_range1_ic);
                        // setCompoundDrawables draws the drawable within its own bounds, which
                        // start at zero size, so they are set to its intrinsic size first; without
                        // this the badge would not show.
                        top_sub_dis.setBounds(0, 0, top_sub_dis.getIntrinsicWidth(), top_sub_dis.getIntrinsicHeight());
                        shopViewHolder.shopCate.setCompoundDrawables(top_sub_dis, null, null, null);
                    } else if (position == 1) {
                        Drawable top_sub_dis = context.getResources().getDrawable(R.drawable.rank_main_shop_range2_ic);
                        top_sub_dis.setBounds(0, 0, top_sub_dis.getIntrinsicWidth(), top_sub_dis.getIntrinsicHeight());
                        shopViewHolder.shopCate.setCompoundDrawables(top_sub_dis, null, null, null);
                    } else if (position == 2) {
                        Drawable top_sub_dis = context.getResources().getDrawable(R.drawable.rank_main_shop_range3_ic);
                        top_sub_dis.setBounds(0, 0, top_sub_dis.getIntrinsicWidth(), top_sub_dis.getIntrinsicHeight());
                        shopViewHolder.shopCate.setCompoundDrawables(top_sub_dis, null, null, null);
                    } else {
                        // Clears any badge a recycled view carried over from a top-three position.
                        shopViewHolder.shopCate.setCompoundDrawables(null, null, null, null);
                    }
                    // shopInfo is known to be non-null here, so this tests for an empty list or a
                    // null first shop. The break leaves the outer view-type switch and ends the
                    // bind with every text and preview cleared.
                    if (rankInfos.get(position).shopInfo == null || rankInfos.get(position).shopInfo.size() <= 0 || rankInfos.get(position).shopInfo.get(0) == null) {
                        shopViewHolder.preview1.setVisibility(View.INVISIBLE);
                        shopViewHolder.preview2.setVisibility(View.INVISIBLE);
                        shopViewHolder.preview3.setVisibility(View.INVISIBLE);
                        shopViewHolder.shopCate.setText("");
                        shopViewHolder.shopPeople.setText("");
                        shopViewHolder.shopName.setText("");
                        break;
                    }
                    // Only the first shop in shopInfo is shown. An empty name or follower count
                    // becomes empty text.
                    shopViewHolder.shopName.setText(TextUtils.isEmpty(rankInfos.get(position).shopInfo.get(0).shopName) ? "" : rankInfos.get(position).shopInfo.get(0).shopName);
                    shopViewHolder.shopPeople.setText(TextUtils.isEmpty(rankInfos.get(position).shopInfo.get(0).followNum) ? "" : rankInfos.get(position).shopInfo.get(0).followNum);
                    // Resetting all three previews here hides a slot that a recycled view, bound
                    // earlier to a shop with more products, left visible.
                    shopViewHolder.preview1.setVisibility(View.INVISIBLE);
                    shopViewHolder.preview2.setVisibility(View.INVISIBLE);
                    shopViewHolder.preview3.setVisibility(View.INVISIBLE);
                    // A shop with no product list keeps its name and follower count, and the
                    // method returns with the previews hidden.
                    if (rankInfos.get(position).shopInfo.get(0) == null || rankInfos.get(position).shopInfo.get(0).products == null) {
                        break;
                    }
                    List<RankHome.RankFloorsEntity.RankInfoEntity.ShopInfoEntity.ProductsEntity> tIconProducts = rankInfos.get(position).shopInfo.get(0).products;
                    // Only the first three shop products are shown. Each preview is made visible
                    // only when a product fills it, so with two products preview3 stays hidden.
                    switch (tIconProducts.size()) {
                        case 0:
                            break;
                        case 1:
                            shopViewHolder.preview1.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(tIconProducts.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder.preview1);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(0).imgPath, shopViewHolder.preview1);
                            }
                            break;
                        case 2:
                            shopViewHolder.preview1.setVisibility(View.VISIBLE);
                            shopViewHolder.preview2.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(tIconProducts.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder.preview1);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(0).imgPath, shopViewHolder.preview1);
                            }
                            if (TextUtils.isEmpty(tIconProducts.get(1).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder.preview2);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(1).imgPath, shopViewHolder.preview2);
                            }
                            break;
                        default:
                            shopViewHolder.preview1.setVisibility(View.VISIBLE);
                            shopViewHolder.preview2.setVisibility(View.VISIBLE);
                            shopViewHolder.preview3.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(tIconProducts.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder.preview1);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(0).imgPath, shopViewHolder.preview1);
                            }
                            if (TextUtils.isEmpty(tIconProducts.get(1).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder.preview2);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(1).imgPath, shopViewHolder.preview2);
                            }
                            if (TextUtils.isEmpty(tIconProducts.get(2).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder.preview3);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(2).imgPath, shopViewHolder.preview3);
                            }
                            break;
                    }
                } else {
                    // Reached when the entry or its shopInfo is null. The previews are hidden and
                    // only the category name remains, empty if it is missing.
                    shopViewHolder.preview1.setVisibility(View.INVISIBLE);
                    shopViewHolder.preview2.setVisibility(View.INVISIBLE);
                    shopViewHolder.preview3.setVisibility(View.INVISIBLE);
                    shopViewHolder.shopCate.setText(TextUtils.isEmpty(rankInfos.get(position).cateName) ? "" : rankInfos.get(position).cateName);
                    shopViewHolder.shopPeople.setText("");
                    shopViewHolder.shopName.setText("");
                }
                break;
            case 4:
                HotSearchViewHolder hotSearchViewHolder = (HotSearchViewHolder) holder;
                if (Log.D) {
                    Log.d(TAG, "dealWithHotSearch");
                }
                hotSearchViewHolder.rootView.setOnClickListener(new HotSearchItemClickListener(this, position));
                if (hotSearches.get(position) != null) {
                    // The preview appears only when the first product exists and has a non-empty
                    // path. Otherwise it is made invisible instead of being given a placeholder
                    // load, as other floors do.
                    if (hotSearches.get(position).products != null && hotSearches.get(position).products.size() > 0 && hotSearches.get(position).products.get(0) != null && !TextUtils.isEmpty(hotSearches.get(position).products.get(0).imgPath)) {
                        hotSearchViewHolder.productPreview.setVisibility(View.VISIBLE);
                        JDImageUtils.displayImage(hotSearches.get(position).products.get(0).imgPath, hotSearchViewHolder.productPreview);
                    } else {
                        hotSearchViewHolder.productPreview.setVisibility(View.INVISIBLE);
                    }
                    hotSearchViewHolder.rootView.setVisibility(View.VISIBLE);
                    // Stays null for positions 3 and up, so setCompoundDrawables below clears any
                    // badge a recycled view still carries.
                    Drawable top_sub_dis = null;
                    if (position == 0) {
                        top_sub_dis = context.getResources().getDrawable(R.drawable.rank_main_hot_search_range1_ic);
                        top_sub_dis.setBounds(0, 0, top_sub_dis.getIntrinsicWidth(), top_sub_dis.getIntrinsicHeight());
                    } else if (position == 1) {
                        top_sub_dis = context.getResources().getDrawable(R.drawable.rank_main_hot_search_range2_ic);
                        top_sub_dis.setBounds(0, 0, top_sub_dis.getIntrinsicWidth(), top_sub_dis.getIntrinsicHeight());
                    } else if (position == 2) {
                        top_sub_dis = context.getResources().getDrawable(R.drawable.rank_main_hot_search_range3_ic);
                        top_sub_dis.setBounds(0, 0, top_sub_dis.getIntrinsicWidth(), top_sub_dis.getIntrinsicHeight());
                    }
                    hotSearchViewHolder.keyword.setCompoundDrawables(top_sub_dis, null, null, null);
                    // searchKey and searchCount are set as given; TextView shows a null value as
                    // empty text.
                    hotSearchViewHolder.keyword.setText(hotSearches.get(position).searchKey);
                    hotSearchViewHolder.previewDesPeople.setText(hotSearches.get(position).searchCount);
                } else {
                    // INVISIBLE rather than GONE, so a row with a null entry still takes up its
                    // slot.
                    hotSearchViewHolder.rootView.setVisibility(View.INVISIBLE);
                }
                break;
            case 6:
                EventViewHolder eventViewHolder = (EventViewHolder) holder;
                eventViewHolder.rootView.setOnClickListener(new EventItemClickListener(this, position));
                // A null activity takes the else branch, which empties every text and sends
                // empty-path loads to all three previews.
                if (activities.get(position) != null) {
                    StringBuilder sb;
                    RankHome.RankFloorsEntity.RankInfoEntity.ActivitiesEntity tIconActivity = activities.get(position);
                    sb = new StringBuilder();
                    // An empty category hides the label and still sets the empty builder as its
                    // text. Longer names are cut to four chars plus three dots, as on the hot
                    // floor.
                    if (TextUtils.isEmpty(tIconActivity.cateName)) {
                        eventViewHolder.cateName.setVisibility(View.INVISIBLE);
                    } else {
                        eventViewHolder.cateName.setVisibility(View.VISIBLE);
                        if (tIconActivity.cateName.length() > 4) {
                            sb.append(tIconActivity.cateName.substring(0, 4));
                            sb.append("...");
                        } else {
                            sb.append(tIconActivity.cateName);
                        }
                    }
                    eventViewHolder.cateName.setText(sb);
                    // The activity name goes into the activityNote view, and activityNote goes
                    // into the followNum view, which is hidden when that note is empty.
                    eventViewHolder.activityNote.setText(tIconActivity.activityName);
                    if (TextUtils.isEmpty(tIconActivity.activityNote)) {
                        eventViewHolder.followNum.setVisibility(View.INVISIBLE);
                    } else {
                        eventViewHolder.followNum.setText(tIconActivity.activityNote);
                        eventViewHolder.followNum.setVisibility(View.VISIBLE);
                    }

                    // Preview slots beyond the product count get an empty path here, not the
                    // single space used on other floors. Products past the third are ignored.
                    if (tIconActivity.products != null) {
                        switch (tIconActivity.products.size()) {
                            case 0:
                                JDImageUtils.displayImage("", eventViewHolder.preview1);
                                JDImageUtils.displayImage("", eventViewHolder.preview2);
                                JDImageUtils.displayImage("", eventViewHolder.preview3);
                                break;
                            case 1:
                                JDImageUtils.displayImage(tIconActivity.products.get(0).imgPath, eventViewHolder.preview1);
                                JDImageUtils.displayImage("", eventViewHolder.preview2);
                                JDImageUtils.displayImage("", eventViewHolder.preview3);
                                break;
                            case 2:
                                JDImageUtils.displayImage(tIconActivity.products.get(0).imgPath, eventViewHolder.preview1);
                                JDImageUtils.displayImage(tIconActivity.products.get(1).imgPath, eventViewHolder.preview2);
                                JDImageUtils.displayImage("", eventViewHolder.preview3);
                                break;
                            default:
                                JDImageUtils.displayImage(tIconActivity.products.get(0).imgPath, eventViewHolder.preview1);
                                JDImageUtils.displayImage(tIconActivity.products.get(1).imgPath, eventViewHolder.preview2);
                                JDImageUtils.displayImage(tIconActivity.products.get(2).imgPath, eventViewHolder.preview3);
                                break;
                        }
                    } else {
                        JDImageUtils.displayImage("", eventViewHolder.preview1);
                        JDImageUtils.displayImage("", eventViewHolder.preview2);
                        JDImageUtils.displayImage("", eventViewHolder.preview3);
                    }
                } else {
                    eventViewHolder.cateName.setText("");
                    eventViewHolder.activityNote.setText("");
                    eventViewHolder.followNum.setText("");
                    JDImageUtils.displayImage("", eventViewHolder.preview1);
                    JDImageUtils.displayImage("", eventViewHolder.preview2);
                    JDImageUtils.displayImage("", eventViewHolder.preview3);
                }
                break;
            case 7:
                // Floor 7 rows bind only the image and a price-drop figure, shown in the view held
                // as jdPrice.
                DesViewHolder desViewHolder = (DesViewHolder) holder;
                desViewHolder.rootView.setOnClickListener(new DesItemClickListener(this, position));
                if (products.get(position) == null || TextUtils.isEmpty(products.get(position).imgPath)) {
                    JDImageUtils.displayImage(" ", desViewHolder.productPreview);
                } else {
                    JDImageUtils.displayImage(products.get(position).imgPath, desViewHolder.productPreview);
                }
                if (products.get(position) != null) {
                    // priceDownScore is shown with a ¥ prefix and its fraction dropped: 35.80
                    // gives ¥35 and 12 gives ¥12. Non-numeric or empty values give empty text.
                    String discount = products.get(position).priceDownScore;
                    String value = "";
                    if (!TextUtils.isEmpty(discount) && TextUtils.isDigitsOnly(discount.replaceAll("\\.", ""))) {
                        value = "¥" + discount.split("\\.")[0];
                    }
                    desViewHolder.jdPrice.setText(value);
                } else {
                    desViewHolder.jdPrice.setText("");
                }
                break;
            case 9:
                DiscountViewHolder51 discountViewHolder51 = (DiscountViewHolder51) holder;
                discountViewHolder51.rootView.setOnClickListener(new DiscountItemClickListener51(this, position));
                if (products.get(position) == null || TextUtils.isEmpty(products.get(position).imgPath)) {
                    JDImageUtils.displayImage(" ", discountViewHolder51.productPreview);
                } else {
                    JDImageUtils.displayImage(products.get(position).imgPath, discountViewHolder51.productPreview);
                }
                discountViewHolder51.pcPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (products.get(position) != null) {
                    // Read here only for the debug log; the checks below read discountScore from
                    // the entry again.
                    String discount = products.get(position).discountScore;
                    if (Log.D) {
                        Log.d(TAG, discount);
                    }
                    // Only values that are all digits once their dots are removed are split into
                    // the two discount views; anything else empties both.
                    if (!TextUtils.isEmpty(products.get(position).discountScore) && TextUtils.isDigitsOnly(products.get(position).discountScore.replaceAll("\\.", ""))) {
                        // Example: 8.5 splits into 8 and 5, giving a large 8 and the suffix .5
                        // followed by the discount mark. 9 gives a single part, shown as 9 with
                        // the mark, and the suffix view is emptied.
                        String[] discounts = products.get(position).discountScore.split("\\.");
                        if (Log.D) {
                            Log.d(TAG, discounts.length + "");
                        }
                        // 8.5.1 has three parts and takes the else branch, so only 8 with the mark
                        // is shown. 8. yields a single part, because String.split drops trailing
                        // empty strings.
                        if (discounts.length == 2) {
                            if (Log.D) {
                                Log.d(TAG, "123");
                            }
                            discountViewHolder51.discountFirstNumber.setText(discounts[0]);
                            discountViewHolder51.discount.setText( "." + discounts[1] + "折");
                        } else {
                            if (Log.D) {
                                Log.d(TAG, "222");
                            }
                            discountViewHolder51.discountFirstNumber.setText(discounts[0] + "折");
                            discountViewHolder51.discount.setText("");
                        }
                    } else {
                        discountViewHolder51.discountFirstNumber.setText("");
                        discountViewHolder51.discount.setText("");
                    }
                    // Same price formatting as floor 1: a ¥ prefix for numeric prices, and the
                    // text unchanged otherwise.
                    StringBuilder sb = new StringBuilder();
                    String jd = products.get(position).jdPrice;
                    if (TextUtils.isEmpty(jd)) {
                        sb.append("暂无报价");
                    } else {
                        if (TextUtils.isDigitsOnly(jd.replaceAll("\\.", ""))) {
                            sb.append("¥");
                            sb.append(jd);
                        } else {
                            sb.append(jd);
                        }
                    }
                    discountViewHolder51.jdPrice.setText(sb.toString());
                    sb = new StringBuilder();
                    String pc = products.get(position).pcPrice;
                    if (!TextUtils.isEmpty(pc) && TextUtils.isDigitsOnly(pc.replaceAll("\\.", ""))) {
                        sb.append("¥").append(pc);
                        discountViewHolder51.pcPrice.setVisibility(View.VISIBLE);
                    } else {
                        discountViewHolder51.pcPrice.setVisibility(View.GONE);
                    }
                    discountViewHolder51.pcPrice.setText(sb.toString());
                } else {
                    discountViewHolder51.discountFirstNumber.setText("");
                    discountViewHolder51.discount.setText("");
                    discountViewHolder51.jdPrice.setText("暂无报价");
                    discountViewHolder51.pcPrice.setText("");
                }
                break;
            case 10:
                LastDayViewHolder51 lastDayViewHolder51 = (LastDayViewHolder51) holder;
                // Floor 10 binds like floor 2 but never touches rankIcon, so the badge view keeps
                // whatever state its layout gives it.
                lastDayViewHolder51.rootView.setOnClickListener(new LastDayItemClickListener51(this, position));
                if (products.get(position) == null || TextUtils.isEmpty(products.get(position).imgPath)) {
                    JDImageUtils.displayImage(" ", lastDayViewHolder51.productPreview);
                } else {
                    JDImageUtils.displayImage(products.get(position).imgPath, lastDayViewHolder51.productPreview);
                }
                lastDayViewHolder51.pcPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (products.get(position) != null) {
                    // The empty test uses formatMinutesLeft but the label uses formatTimeLeft, so
                    // the promotion-ended text appears exactly when the minutes form is empty,
                    // whatever formatTimeLeft would return.
                    lastDayViewHolder51.discount.setText(TextUtils.isEmpty(RankTrendHelper.formatMinutesLeft(products.get(position).promotionEndTimeSpan)) ? "促销已结束" : "仅剩 " + RankTrendHelper.formatTimeLeft(products.get(position).promotionEndTimeSpan));
                    StringBuilder sb = new StringBuilder();
                    String jd = products.get(position).jdPrice;
                    if (TextUtils.isEmpty(jd)) {
                        sb.append("暂无报价");
                    } else {
                        if (TextUtils.isDigitsOnly(jd.replaceAll("\\.", ""))) {
                            sb.append("¥");
                            sb.append(jd);
                        } else {
                            sb.append(jd);
                        }
                    }
                    lastDayViewHolder51.jdPrice.setText(sb.toString());
                    sb = new StringBuilder();
                    String pc = products.get(position).pcPrice;
                    if (!TextUtils.isEmpty(pc) && TextUtils.isDigitsOnly(pc.replaceAll("\\.", ""))) {
                        sb.append("¥").append(pc);
                        lastDayViewHolder51.pcPrice.setVisibility(View.VISIBLE);
                    } else {
                        lastDayViewHolder51.pcPrice.setVisibility(View.GONE);
                    }
                    lastDayViewHolder51.pcPrice.setText(sb.toString());
                } else {
                    lastDayViewHolder51.discount.setText("");
                    lastDayViewHolder51.jdPrice.setText("暂无报价");
                    lastDayViewHolder51.pcPrice.setText("");
                }
                break;
            case 11:
                ShopViewHolder shopViewHolder51 = (ShopViewHolder) holder;
                // Floor 11 binds like floor 3, including the empty-shop and missing-product
                // handling, but uses its own listener class and puts no top-three badge on the
                // category text.
                shopViewHolder51.rootView.setOnClickListener(new ShopItemClickListener51(this, position));
                if (rankInfos.get(position) != null && rankInfos.get(position).shopInfo != null) {
                    shopViewHolder51.rootView.setVisibility(View.VISIBLE);
                    shopViewHolder51.shopCate.setText(rankInfos.get(position).cateName);
                    // With an empty shopInfo list or a null first shop, the texts and previews are
                    // cleared and the break ends the bind.
                    if (rankInfos.get(position).shopInfo == null || rankInfos.get(position).shopInfo.size() <= 0 || rankInfos.get(position).shopInfo.get(0) == null) {
                        shopViewHolder51.preview1.setVisibility(View.INVISIBLE);
                        shopViewHolder51.preview2.setVisibility(View.INVISIBLE);
                        shopViewHolder51.preview3.setVisibility(View.INVISIBLE);
                        shopViewHolder51.shopCate.setText("");
                        shopViewHolder51.shopPeople.setText("");
                        shopViewHolder51.shopName.setText("");
                        break;
                    }
                    shopViewHolder51.shopName.setText(TextUtils.isEmpty(rankInfos.get(position).shopInfo.get(0).shopName) ? "" : rankInfos.get(position).shopInfo.get(0).shopName);
                    shopViewHolder51.shopPeople.setText(TextUtils.isEmpty(rankInfos.get(position).shopInfo.get(0).followNum) ? "" : rankInfos.get(position).shopInfo.get(0).followNum);
                    shopViewHolder51.preview1.setVisibility(View.INVISIBLE);
                    shopViewHolder51.preview2.setVisibility(View.INVISIBLE);
                    shopViewHolder51.preview3.setVisibility(View.INVISIBLE);
                    if (rankInfos.get(position).shopInfo.get(0) == null || rankInfos.get(position).shopInfo.get(0).products == null) {
                        break;
                    }
                    List<RankHome.RankFloorsEntity.RankInfoEntity.ShopInfoEntity.ProductsEntity> tIconProducts = rankInfos.get(position).shopInfo.get(0).products;
                    switch (tIconProducts.size()) {
                        case 0:
                            break;
                        case 1:
                            shopViewHolder51.preview1.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(tIconProducts.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder51.preview1);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(0).imgPath, shopViewHolder51.preview1);
                            }
                            break;
                        case 2:
                            shopViewHolder51.preview1.setVisibility(View.VISIBLE);
                            shopViewHolder51.preview2.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(tIconProducts.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder51.preview1);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(0).imgPath, shopViewHolder51.preview1);
                            }
                            if (TextUtils.isEmpty(tIconProducts.get(1).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder51.preview2);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(1).imgPath, shopViewHolder51.preview2);
                            }
                            break;
                        default:
                            shopViewHolder51.preview1.setVisibility(View.VISIBLE);
                            shopViewHolder51.preview2.setVisibility(View.VISIBLE);
                            shopViewHolder51.preview3.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(tIconProducts.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder51.preview1);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(0).imgPath, shopViewHolder51.preview1);
                            }
                            if (TextUtils.isEmpty(tIconProducts.get(1).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder51.preview2);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(1).imgPath, shopViewHolder51.preview2);
                            }
                            if (TextUtils.isEmpty(tIconProducts.get(2).imgPath)) {
                                JDImageUtils.displayImage(" ", shopViewHolder51.preview3);
                            } else {
                                JDImageUtils.displayImage(tIconProducts.get(2).imgPath, shopViewHolder51.preview3);
                            }
                            break;
                    }
                } else {
                    shopViewHolder51.preview1.setVisibility(View.INVISIBLE);
                    shopViewHolder51.preview2.setVisibility(View.INVISIBLE);
                    shopViewHolder51.preview3.setVisibility(View.INVISIBLE);
                    shopViewHolder51.shopCate.setText(TextUtils.isEmpty(rankInfos.get(position).cateName) ? "" : rankInfos.get(position).cateName);
                    shopViewHolder51.shopPeople.setText("");
                    shopViewHolder51.shopName.setText("");
                }
                break;
            case 12:
                HotSearchViewHolder51 hotSearchViewHolder51 = (HotSearchViewHolder51) holder;
                if (Log.D) {
                    Log.d(TAG, "dealWithHotSearch51");
                }
                hotSearchViewHolder51.rootView.setOnClickListener(new HotSearchItemClickListener51(this, position));
                // Floor 12 hot-search rows match floor 4, except that the keyword is wrapped in
                // hash marks and no rank badge is set.
                if (hotSearches.get(position) != null) {
                    if (hotSearches.get(position).products != null && hotSearches.get(position).products.size() > 0 && hotSearches.get(position).products.get(0) != null && !TextUtils.isEmpty(hotSearches.get(position).products.get(0).imgPath)) {
                        hotSearchViewHolder51.productPreview.setVisibility(View.VISIBLE);
                        JDImageUtils.displayImage(hotSearches.get(position).products.get(0).imgPath, hotSearchViewHolder51.productPreview);
                    } else {
                        hotSearchViewHolder51.productPreview.setVisibility(View.INVISIBLE);
                    }
                    hotSearchViewHolder51.rootView.setVisibility(View.VISIBLE);
                    // Example: the keyword shoes becomes #shoes#. An empty key leaves the view
                    // empty rather than showing ##.
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(hotSearches.get(position).searchKey)) {
                        sb.append("#");
                        sb.append(hotSearches.get(position).searchKey);
                        sb.append("#");
                    }
                    hotSearchViewHolder51.keyword.setText(sb);
                    hotSearchViewHolder51.previewDesPeople.setText(hotSearches.get(position).searchCount);
                } else {
                    hotSearchViewHolder51.rootView.setVisibility(View.INVISIBLE);
                }
                break;
            case -2:
                LastItemViewHolder lastItemViewHolder = (LastItemViewHolder) holder;
                // Both params objects are changed in place and then set back on their views
                // further down.
                ViewGroup.LayoutParams rootLayoutParams = lastItemViewHolder.rootView.getLayoutParams();
                ViewGroup.LayoutParams lastItemLayoutParams = lastItemViewHolder.lastItemLayout.getLayoutParams();
                // Heights are given per floor type in dp and converted to pixels. Floors 0 and 4
                // have no case, so their trailing item keeps the heights of the inflated layout.
                // Example: floor 3 makes both the root and the inner layout 141 dp tall.
                switch (type) {
                    case 1:
                        rootLayoutParams.height = DPIUtil.dip2px(135);
                        lastItemLayoutParams.height = DPIUtil.dip2px(105);
                        break;
                    case 2:
                        rootLayoutParams.height = DPIUtil.dip2px(135);
                        lastItemLayoutParams.height = DPIUtil.dip2px(105);
                        break;
                    case 3:
                        rootLayoutParams.height = DPIUtil.dip2px(141);
                        lastItemLayoutParams.height = DPIUtil.dip2px(141);
                        break;
                    case 6:
                        rootLayoutParams.height = DPIUtil.dip2px(142);
                        lastItemLayoutParams.height = DPIUtil.dip2px(132);
                        break;
                    case 7:
                        rootLayoutParams.height = DPIUtil.dip2px(133);
                        lastItemLayoutParams.height = DPIUtil.dip2px(100);
                        break;
                    case 8:
                        rootLayoutParams.height = DPIUtil.dip2px(100);
                        lastItemLayoutParams.height = DPIUtil.dip2px(76);
                        break;
                    case 9:
                        rootLayoutParams.height = DPIUtil.dip2px(130);
                        lastItemLayoutParams.height = DPIUtil.dip2px(100);
                        break;
                    case 10:
                        rootLayoutParams.height = DPIUtil.dip2px(130);
                        lastItemLayoutParams.height = DPIUtil.dip2px(100);
                        break;
                    case 11:
                        rootLayoutParams.height = DPIUtil.dip2px(146);
                        lastItemLayoutParams.height = DPIUtil.dip2px(104);
                        break;
                    case 12:
                        rootLayoutParams.height = DPIUtil.dip2px(133);
                        lastItemLayoutParams.height = DPIUtil.dip2px(100);
                        break;
                }
                // Setting the changed params back makes the views lay out again with the new
                // heights; editing the fields alone does not trigger that.
                lastItemViewHolder.rootView.setLayoutParams(rootLayoutParams);
                lastItemViewHolder.lastItemLayout.setLayoutParams(lastItemLayoutParams);
                // Taps register only on the inner layout, not on the whole root, and the listener
                // receives this trailing item's position.
                lastItemViewHolder.lastItemLayout.setOnClickListener(new LastItemClickListener(this, position));
                break;
        }
    }

    /**
     * Looks up the activity row's child views by id once, so binding never searches the view tree.
     * Each id must exist in the inflated layout with the cast type, or the cast or a later bind
     * fails.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView cateName;
        public TextView activityNote;
        public TextView followNum;
        public SimpleDraweeView preview1;
        public SimpleDraweeView preview2;
        public SimpleDraweeView preview3;

        public EventViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            cateName = (TextView) itemView.findViewById(R.id.tv_cate_name);
            activityNote = (TextView) itemView.findViewById(R.id.tv_activity_note);
            followNum = (TextView) itemView.findViewById(R.id.tv_activity_follow_num);
            preview1 = (SimpleDraweeView) itemView.findViewById(R.id.iv_preview1);
            preview2 = (SimpleDraweeView) itemView.findViewById(R.id.iv_preview2);
            preview3 = (SimpleDraweeView) itemView.findViewById(R.id.iv_preview3);
        }
    }

    /**
     * Holder for floor 4 rows: a preview image, the keyword with its optional left badge, and the
     * search count.
     */
    public static class HotSearchViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public SimpleDraweeView productPreview;
        public TextView keyword;
        public TextView previewDesPeople;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            productPreview = (SimpleDraweeView) itemView.findViewById(R.id.iv_product_preview);
            keyword = (TextView) itemView.findViewById(R.id.tv_keyword);
            previewDesPeople = (TextView) itemView.findViewById(R.id.tv_preview_des_people);
        }
    }

    /**
     * Looks up the same four ids as HotSearchViewHolder. Floor 12 binding casts to this class, so
     * the two holders are not interchangeable.
     */
    public static class HotSearchViewHolder51 extends RecyclerView.ViewHolder {

        public View rootView;
        public SimpleDraweeView productPreview;
        public TextView keyword;
        public TextView previewDesPeople;

        public HotSearchViewHolder51(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            productPreview = (SimpleDraweeView) itemView.findViewById(R.id.iv_product_preview);
            keyword = (TextView) itemView.findViewById(R.id.tv_keyword);
            previewDesPeople = (TextView) itemView.findViewById(R.id.tv_preview_des_people);
        }
    }

    /**
     * Shared by floors 0 and 8, whose two layouts must both supply these ids. rankIcon is written
     * only for floor 0.
     */
    public static class HotViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public SimpleDraweeView productPreview;
        public ImageView rankIcon;
        public TextView cate;

        public HotViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            productPreview = (SimpleDraweeView) itemView.findViewById(R.id.iv_product_preview);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank);
            cate = (TextView) itemView.findViewById(R.id.tv_cate);
        }
    }

    /**
     * Holds the views floor 7 binds: the root, the preview and the price-drop text, found under
     * the tv_jdprice id.
     */
    public static class DesViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public SimpleDraweeView productPreview;
        public TextView jdPrice;

        public DesViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            productPreview = (SimpleDraweeView) itemView.findViewById(R.id.iv_product_preview);
            jdPrice = (TextView) itemView.findViewById(R.id.tv_jdprice);
        }
    }

    /**
     * Floor 1 holder. The same layout also backs LastDayViewHolder, which looks up the same six
     * ids.
     */
    public static class DiscountViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView rankIcon;
        public SimpleDraweeView productPreview;
        public TextView discount;
        public TextView jdPrice;
        public TextView pcPrice;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank);
            productPreview = (SimpleDraweeView) itemView.findViewById(R.id.iv_product_preview);
            discount = (TextView) itemView.findViewById(R.id.tv_discount);
            jdPrice = (TextView) itemView.findViewById(R.id.tv_jdprice);
            pcPrice = (TextView) itemView.findViewById(R.id.tv_pcprice);
        }
    }

    /**
     * Floor 9 holder. discountFirstNumber takes the integer part of the discount and discount
     * takes the fractional suffix. rankIcon is looked up but never bound.
     */
    public static class DiscountViewHolder51 extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView rankIcon;
        public SimpleDraweeView productPreview;
        public TextView discountFirstNumber;
        public TextView discount;
        public TextView jdPrice;
        public TextView pcPrice;

        public DiscountViewHolder51(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank);
            productPreview = (SimpleDraweeView) itemView.findViewById(R.id.iv_product_preview);
            discountFirstNumber = (TextView) itemView.findViewById(R.id.tv_discount_first_number);
            discount = (TextView) itemView.findViewById(R.id.tv_discount);
            jdPrice = (TextView) itemView.findViewById(R.id.tv_jdprice);
            pcPrice = (TextView) itemView.findViewById(R.id.tv_pcprice);
        }
    }

    /**
     * Floor 2 holder. Its rankIcon is looked up only to be hidden on each bind.
     */
    public static class LastDayViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public SimpleDraweeView productPreview;
        public ImageView rankIcon;
        public TextView discount;
        public TextView jdPrice;
        public TextView pcPrice;

        public LastDayViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            productPreview = (SimpleDraweeView) itemView.findViewById(R.id.iv_product_preview);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank);
            discount = (TextView) itemView.findViewById(R.id.tv_discount);
            jdPrice = (TextView) itemView.findViewById(R.id.tv_jdprice);
            pcPrice = (TextView) itemView.findViewById(R.id.tv_pcprice);
        }
    }

    /**
     * Floor 10 holder with the same ids as LastDayViewHolder, looked up in its own layout.
     * rankIcon is found but never bound.
     */
    public static class LastDayViewHolder51 extends RecyclerView.ViewHolder {

        public View rootView;
        public SimpleDraweeView productPreview;
        public ImageView rankIcon;
        public TextView discount;
        public TextView jdPrice;
        public TextView pcPrice;

        public LastDayViewHolder51(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            productPreview = (SimpleDraweeView) itemView.findViewById(R.id.iv_product_preview);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank);
            discount = (TextView) itemView.findViewById(R.id.tv_discount);
            jdPrice = (TextView) itemView.findViewById(R.id.tv_jdprice);
            pcPrice = (TextView) itemView.findViewById(R.id.tv_pcprice);
        }
    }

    /**
     * Shared by floors 3 and 11. The three preview slots are filled in order from the first shop's
     * products.
     */
    public static class ShopViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public SimpleDraweeView preview1;
        public SimpleDraweeView preview2;
        public SimpleDraweeView preview3;
        public TextView shopName;
        public TextView shopPeople;
        public TextView shopCate;

        public ShopViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            preview1 = (SimpleDraweeView) itemView.findViewById(R.id.iv_preview1);
            preview2 = (SimpleDraweeView) itemView.findViewById(R.id.iv_preview2);
            preview3 = (SimpleDraweeView) itemView.findViewById(R.id.iv_preview3);
            shopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            shopPeople = (TextView) itemView.findViewById(R.id.tv_shop_people);
            shopCate = (TextView) itemView.findViewById(R.id.tv_shop_cate);
        }
    }

    /**
     * Holder for the trailing item. Its root and inner layout are cast to RelativeLayout and
     * LinearLayout, so the layout must use those classes for the two ids. Binding resizes both per
     * floor type.
     */
    public static class LastItemViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootView;

        public LinearLayout lastItemLayout;

        public LastItemViewHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(R.id.root_view);
            lastItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_last_item);
        }
    }

    /**
     * Holds no views: rows of unknown floor types are shown as inflated and never bound.
     */
    public static class InvalidViewHolder extends RecyclerView.ViewHolder {

        public InvalidViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Callback taking a floor id, a floor name and a reload flag.
     */
    public interface CateClickListener {
        void onCateClick(int floorId, String floorName, boolean reLoad);
    }

    /**
     * pos picks the rank info and itemPosition the row inside it; the trailing "more" item gives
     * itemPosition -1.
     */
    public interface ItemSelectListener {
        void select(int itemPosition, int pos);
    }

    /**
     * Same shape as CateClickListener, with an activity id added.
     */
    public interface ActivityClickListener {
        void onActivityClick(int floorId, String floorName, String activityId, boolean reLoad);
    }

    public interface ShopClickListener {
        void onShopClick(int floorId, String floorName, boolean reLoad);
    }

    /**
     * Receives a floor id together with a product entity.
     */
    public interface ProductClickListener {
        void onClick(int floorId, RankHome.RankFloorsEntity.RankInfoEntity.ProductsEntity entity);
    }

    /**
     * Package-private and null until setCateClickListener runs. This setter and each of the others
     * replace any listener stored before.
     */
    CateClickListener cateClickListener;

    public final void setCateClickListener(CateClickListener cateClickListener) {
        this.cateClickListener = cateClickListener;
    }

    ItemSelectListener itemSelectListener;

    public final void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    ActivityClickListener activityClickListener;

    public final void setActivityClickListener(ActivityClickListener activityClickListener) {
        this.activityClickListener = activityClickListener;
    }

    ShopClickListener shopClickListener;

    public final void setShopClickListener(ShopClickListener shopClickListener) {
        this.shopClickListener = shopClickListener;
    }

    ProductClickListener productClickListener;

    public final void setProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }
}
