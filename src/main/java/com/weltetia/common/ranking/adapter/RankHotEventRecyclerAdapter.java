/*
 * Renders a hot-event ranking list: a header row with a banner and an optional title, one row per
 * activity, and an optional footer row showing footerText. Positions are laid out as header at 0,
 * activity i at i + 1, and the footer at activities.size() + 1 only when footerText is non-empty;
 * getItemCount, getItemViewType and onBindViewHolder all depend on this layout. Taps on an
 * activity row are forwarded to a RankItemListener with the row position and the activity's id,
 * category id, name and follower count. The constructor loads a font into a static field, and
 * NormalViewHolder applies it to the rank digits, so holders must be created after an adapter has
 * been constructed.
 */
package com.weltetia.common.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.util.RankTrendHelper;
import com.weltetia.common.ranking.bean.RankInfo;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class RankHotEventRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "RankHotEventRecyclerAdapter";
    /**
     * Shared by all instances. Each constructor call reloads it from the assets and replaces the
     * earlier value, and NormalViewHolder reads it when a row is inflated.
     */
    private static Typeface typeface;
    private Context context;
    private LayoutInflater inflater;
    private String source;
    /**
     * Taken from the entity at construction and may be null. When it is null the list shows
     * nothing, not even the header.
     */
    private List<RankInfo.RankInfoEntity.ActivitiesEntity> activities;
    private String bannerUrl;
    private String title;
    /**
     * Empty or null means no footer row. getItemCount and getItemViewType read it on every call,
     * so changing it changes both the row count and where the footer sits.
     */
    private String footerText;
    RankItemListener listener;

    public final void setListener(RankItemListener listener) {
        this.listener = listener;
    }

    public final void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * entity must be non-null because its activities field is read directly. bannerUrl may be
     * empty, in which case the header falls back to a bundled drawable.
     */
    public RankHotEventRecyclerAdapter(Context context, RankInfo.RankInfoEntity entity, String source, String bannerUrl) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.source = source;
        this.activities = entity.activities;
        this.bannerUrl = bannerUrl;
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/impact.ttf");
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 5 activities and a footer: position 0 is the header, positions 1 to 5 are
        // activity rows and position 6 is the footer. Without footerText, position 6 does not
        // exist.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (!TextUtils.isEmpty(footerText) && position == activities.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null only for a view type other than the three constants, and
        // getItemViewType never returns any other value.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_HEAD:
                view = inflater.inflate(R.layout.rank_hot_event_header, parent, false);
                holder = new HeadViewHolder(view);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.rank_hot_event_normal, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.rank_info_footer, parent, false);
                holder = new FooterViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by holder class, which matches the view type that
        // onCreateViewHolder created for this position.
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder head = (HeadViewHolder) holder;
            // An empty title hides the tip view with GONE so it takes no space. A non-empty title
            // makes it visible again, because a recycled header may have been hidden by an earlier
            // bind.
            if (TextUtils.isEmpty(title)) {
                head.timeTipView.setVisibility(View.GONE);
            } else {
                head.timeTipView.setText(title);
                head.timeTipView.setVisibility(View.VISIBLE);
            }
            // With no banner URL, the header shows a bundled default drawable instead of loading
            // an image.
            if (TextUtils.isEmpty(bannerUrl)) {
                head.imageView.setImageResource(R.drawable.rank_event_banner_default);
            } else {
                JDImageUtils.displayImage(bannerUrl, head.imageView);
            }
        } else if (holder instanceof NormalViewHolder) {
            NormalViewHolder normal = (NormalViewHolder) holder;
            RankInfo.RankInfoEntity.ActivitiesEntity hotEvent = null;
            // A null list leaves hotEvent null and the row unbound. In that case getItemCount
            // already returns 0.
            if (activities != null) {
                // position 0 is the header
                hotEvent = activities.get(position - 1);
            }
            if (hotEvent != null) {
                // These values are copied into final locals so the anonymous click listeners can
                // capture them. Every tap target in this row reports the same five values together
                // with the bound position.
                final String activityId = hotEvent.activityId;
                final String cateId = hotEvent.cateId;
                final String activityName = hotEvent.activityName;
                final String followNum = hotEvent.followNum;
                ((NormalViewHolder) holder).topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onClick(position, activityId, cateId, activityName, followNum);
                    }
                });
                // Empty names are written as empty text so a recycled row never shows the previous
                // activity's category or name.
                if (TextUtils.isEmpty(hotEvent.cateName)) {
                    ((NormalViewHolder) holder).categoryView.setText("");
                } else {
                    ((NormalViewHolder) holder).categoryView.setText(hotEvent.cateName);
                }
                if (TextUtils.isEmpty(hotEvent.activityName)) {
                    ((NormalViewHolder) holder).nameView.setText("");
                } else {
                    ((NormalViewHolder) holder).nameView.setText(hotEvent.activityName);
                }

                // Only the value 1 shows the badge. INVISIBLE rather than GONE keeps its space, so
                // the row layout does not shift from one row to the next.
                if (hotEvent.isJdActivity == 1) {
                    ((NormalViewHolder) holder).ziyingView.setVisibility(View.VISIBLE);
                } else {
                    ((NormalViewHolder) holder).ziyingView.setVisibility(View.INVISIBLE);
                }

                // An empty count clears the text but leaves the visibility as it was. A non-empty
                // count forces the view visible.
                if (TextUtils.isEmpty(hotEvent.followNum)) {
                    ((NormalViewHolder) holder).peopleCountView.setText("");
                } else {
                    ((NormalViewHolder) holder).peopleCountView.setVisibility(View.VISIBLE);
                    ((NormalViewHolder) holder).peopleCountView.setText(hotEvent.followNum);
                    new StringBuilder("peopleNum:").append(hotEvent.followNum);
                }

                {
                    // activityEndTimeSpan is read as seconds: 5430 gives hour 1 and minute 30
                    // (5430 % 3600 = 1830, then 1830 / 60 = 30). If parsing fails, both values
                    // stay 0.
                    int hour = 0, minute = 0;
                    try {
                        hour = Integer.parseInt(hotEvent.activityEndTimeSpan) / 3600;
                        minute = Integer.parseInt(hotEvent.activityEndTimeSpan) % 3600 / 60;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A span of more than 24 hours, or an empty one, shows the ongoing text with
                    // no countdown. A non-empty span that fails to parse keeps hour and minute at
                    // 0, so it takes the countdown branch and shows 0 and 0.
                    if (!TextUtils.isEmpty(hotEvent.activityEndTimeSpan) && hour <= 24) {
                        // Java integer division truncates toward zero, so a small negative span
                        // such as -100 seconds gives hour 0 but minute -1. That is why either
                        // value being negative marks the event as ended.
                        if (hour < 0 || minute < 0) {  //活动结束
                            ((NormalViewHolder) holder).timeLayout.setVisibility(View.GONE);
                            ((NormalViewHolder) holder).peopleCountView.setVisibility(View.VISIBLE);
                            ((NormalViewHolder) holder).peopleCountLastView.setVisibility(View.VISIBLE);
                            ((NormalViewHolder) holder).peopleCountLastView.setText("人在抢·活动已结束");
                        } else {  // 活动继续
                            ((NormalViewHolder) holder).timeLayout.setVisibility(View.VISIBLE);
                            ((NormalViewHolder) holder).peopleCountLastView.setText("人在抢·");
                            ((NormalViewHolder) holder).hourView.setText(hour + "");  //设置小时
                            // Minutes are shown without zero padding, so 5 minutes appears as 5.
                            String _minute = "";
                            _minute += minute;
                            ((NormalViewHolder) holder).minuteView.setText(_minute);
                        }
                    } else {
                        ((NormalViewHolder) holder).timeLayout.setVisibility(View.GONE);
                        ((NormalViewHolder) holder).peopleCountLastView.setVisibility(View.VISIBLE);
                        ((NormalViewHolder) holder).peopleCountLastView.setText("人在抢·火热进行中…");
                    }
                }

                {
                    //品牌名称
                    if (hotEvent.brandNameList != null) {
                        // At most three brand names are shown. For each count the unused info
                        // views are set to GONE, and a list of three or more shows only its first
                        // three entries.
                        switch (hotEvent.brandNameList.size()) {
                            case 0:
                                ((NormalViewHolder) holder).info1View.setVisibility(View.GONE);
                                ((NormalViewHolder) holder).info2View.setVisibility(View.GONE);
                                ((NormalViewHolder) holder).info3View.setVisibility(View.GONE);
                                break;
                            case 1:
                                ((NormalViewHolder) holder).info1View.setVisibility(View.VISIBLE);
                                setBrandName(0, hotEvent, ((NormalViewHolder) holder).info1View);
                                ((NormalViewHolder) holder).info2View.setVisibility(View.GONE);
                                ((NormalViewHolder) holder).info3View.setVisibility(View.GONE);
                                break;
                            case 2:
                                ((NormalViewHolder) holder).info1View.setVisibility(View.VISIBLE);
                                ((NormalViewHolder) holder).info2View.setVisibility(View.VISIBLE);
                                setBrandName(0, hotEvent, ((NormalViewHolder) holder).info1View);
                                setBrandName(1, hotEvent, ((NormalViewHolder) holder).info2View);
                                ((NormalViewHolder) holder).info3View.setVisibility(View.GONE);
                                break;
                            default:
                                ((NormalViewHolder) holder).info1View.setVisibility(View.VISIBLE);
                                ((NormalViewHolder) holder).info2View.setVisibility(View.VISIBLE);
                                ((NormalViewHolder) holder).info3View.setVisibility(View.VISIBLE);
                                setBrandName(0, hotEvent, ((NormalViewHolder) holder).info1View);
                                setBrandName(1, hotEvent, ((NormalViewHolder) holder).info2View);
                                setBrandName(2, hotEvent, ((NormalViewHolder) holder).info3View);
                        }
                    } else {
                        ((NormalViewHolder) holder).info1View.setVisibility(View.GONE);
                        ((NormalViewHolder) holder).info2View.setVisibility(View.GONE);
                        ((NormalViewHolder) holder).info3View.setVisibility(View.GONE);
                    }
                }

                {
                    //商品图片
                    if (hotEvent.products != null) {
                        // Up to three product images use the same scheme as the brand names, but
                        // unused slots are INVISIBLE so the row keeps its width. Each visible
                        // image gets a click listener that reports the same activity as the top
                        // layout.
                        switch (hotEvent.products.size()) {
                            case 0:
                                ((NormalViewHolder) holder).productImage1.setVisibility(View.INVISIBLE);
                                ((NormalViewHolder) holder).productImage2.setVisibility(View.INVISIBLE);
                                ((NormalViewHolder) holder).productImage3.setVisibility(View.INVISIBLE);
                                break;
                            case 1:
                                ((NormalViewHolder) holder).productImage1.setVisibility(View.VISIBLE);
                                setProductImage(0, hotEvent, ((NormalViewHolder) holder).productImage1);
                                ((NormalViewHolder) holder).productImage1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null)
                                            listener.onClick(position, activityId, cateId, activityName, followNum);
                                    }
                                });
                                ((NormalViewHolder) holder).productImage2.setVisibility(View.INVISIBLE);
                                ((NormalViewHolder) holder).productImage3.setVisibility(View.INVISIBLE);
                                break;
                            case 2:
                                ((NormalViewHolder) holder).productImage1.setVisibility(View.VISIBLE);
                                ((NormalViewHolder) holder).productImage2.setVisibility(View.VISIBLE);
                                setProductImage(0, hotEvent, ((NormalViewHolder) holder).productImage1);
                                setProductImage(1, hotEvent, ((NormalViewHolder) holder).productImage2);
                                ((NormalViewHolder) holder).productImage3.setVisibility(View.INVISIBLE);
                                ((NormalViewHolder) holder).productImage1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null)
                                            listener.onClick(position, activityId, cateId, activityName, followNum);
                                    }
                                });
                                ((NormalViewHolder) holder).productImage2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null)
                                            listener.onClick(position, activityId, cateId, activityName, followNum);
                                    }
                                });
                                break;
                            default:
                                ((NormalViewHolder) holder).productImage1.setVisibility(View.VISIBLE);
                                ((NormalViewHolder) holder).productImage2.setVisibility(View.VISIBLE);
                                ((NormalViewHolder) holder).productImage3.setVisibility(View.VISIBLE);
                                setProductImage(0, hotEvent, ((NormalViewHolder) holder).productImage1);
                                setProductImage(1, hotEvent, ((NormalViewHolder) holder).productImage2);
                                setProductImage(2, hotEvent, ((NormalViewHolder) holder).productImage3);

                                ((NormalViewHolder) holder).productImage1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null)
                                            listener.onClick(position, activityId, cateId, activityName, followNum);
                                    }
                                });
                                ((NormalViewHolder) holder).productImage2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null)
                                            listener.onClick(position, activityId, cateId, activityName, followNum);
                                    }
                                });
                                ((NormalViewHolder) holder).productImage3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null)
                                            listener.onClick(position, activityId, cateId, activityName, followNum);
                                    }
                                });

                                break;
                        }
                    } else {
                        ((NormalViewHolder) holder).productImage1.setVisibility(View.INVISIBLE);
                        ((NormalViewHolder) holder).productImage2.setVisibility(View.INVISIBLE);
                        ((NormalViewHolder) holder).productImage3.setVisibility(View.INVISIBLE);
                    }
                }

                {
                    // A null currentRank hides the whole rank block. Otherwise the rank is split
                    // across two digit views, and the trend cover is chosen below.
                    if (hotEvent.currentRank == null) {
                        ((NormalViewHolder) holder).riseNumberView.setVisibility(View.GONE);
                    } else {
                        ((NormalViewHolder) holder).riseNumberView.setVisibility(View.VISIBLE);
                        int currentRank = Integer.parseInt(hotEvent.currentRank);
                        int ranking = 0;
                        try {
                            // ranking is the movement value. A missing or non-numeric value falls
                            // back to 0, which the cover logic below treats as no movement, and
                            // the sign of the value picks the rise or the down icon.
                            ranking = Integer.valueOf(hotEvent.ranking);
                        } catch (Exception e) {

                        }
                        new StringBuilder("hotEvent.getCurrentRank():").append(hotEvent.currentRank);
                        boolean up = ranking > 0;
                        // Ranks 1 to 9 get a leading 0, so 3 is shown as 0 and 3. Ranks 1 to 3 use
                        // one color and ranks 4 to 9 another. A rank of 0 or below changes neither
                        // view, so both keep the text and colors from an earlier bind.
                        if (currentRank > 0 && currentRank < 10) {  //个位数的排名
                            ((NormalViewHolder) holder).rankTensView.setText("0");
                            ((NormalViewHolder) holder).rankOnesView.setText(hotEvent.currentRank);
                            if (currentRank < 4) {
                                ((NormalViewHolder) holder).rankTensView.setTextColor(Color.parseColor("#FF9742"));
                                ((NormalViewHolder) holder).rankOnesView.setTextColor(Color.parseColor("#FF9742"));
                            } else {
                                ((NormalViewHolder) holder).rankTensView.setTextColor(Color.parseColor("#7ECEF1"));
                                ((NormalViewHolder) holder).rankOnesView.setTextColor(Color.parseColor("#7ECEF1"));
                            }
                        } else if (currentRank > 9) {  //十位数的排名
                            // The two digits come from integer division and remainder, so 27 gives
                            // 2 and 7. For a rank of 100 or more, the tens view gets all but the
                            // last digit: 123 gives 12 and 3.
                            int tensNumber = currentRank / 10;
                            int onesNumber = currentRank % 10;
                            String tens = tensNumber + "";
                            String ones = onesNumber + "";
                            ((NormalViewHolder) holder).rankTensView.setText(tens);
                            ((NormalViewHolder) holder).rankOnesView.setText(ones);
                            ((NormalViewHolder) holder).rankTensView.setTextColor(Color.parseColor("#7ECEF1"));
                            ((NormalViewHolder) holder).rankOnesView.setTextColor(Color.parseColor("#7ECEF1"));
                        }


                        // newX takes priority over any movement: the cover shows only the new
                        // marker, even when ranking is non-zero.
                        if (hotEvent.newX) {
                            ((NormalViewHolder) holder).coverLayout.setVisibility(View.VISIBLE);
                            ((NormalViewHolder) holder).coverNewView.setVisibility(View.VISIBLE);
                            ((NormalViewHolder) holder).riseIcon.setVisibility(View.INVISIBLE);
                            ((NormalViewHolder) holder).coverNumberView.setVisibility(View.INVISIBLE);
                        } else if ((ranking != 0)) {
                            ((NormalViewHolder) holder).coverLayout.setVisibility(View.VISIBLE);
                            ((NormalViewHolder) holder).coverNewView.setVisibility(View.INVISIBLE);
                            ((NormalViewHolder) holder).riseIcon.setVisibility(View.VISIBLE);
                            ((NormalViewHolder) holder).coverNumberView.setVisibility(View.VISIBLE);
                            ((NormalViewHolder) holder).riseIcon.setImageResource(up ? R.drawable.ranking_hotevent_rise_icon : R.drawable.ranking_hotevent_down_icon);
                            // From adapter position 10 on, which is the tenth activity and later,
                            // a trend value of 1 hides the icon and the number while the cover
                            // layout itself stays visible.
                            if (position >= 10 && (RankTrendHelper.getTrendValue(ranking) == 1)) {
                                ((NormalViewHolder) holder).coverNumberView.setVisibility(View.INVISIBLE);
                                ((NormalViewHolder) holder).riseIcon.setVisibility(View.INVISIBLE);
                            } else {
                                ((NormalViewHolder) holder).coverNumberView.setVisibility(View.VISIBLE);
                                ((NormalViewHolder) holder).riseIcon.setVisibility(View.VISIBLE);
                            }
                            ((NormalViewHolder) holder).coverNumberView.setText(RankTrendHelper.getTrendValue(ranking) + "");
                        } else {
                            ((NormalViewHolder) holder).coverLayout.setVisibility(View.INVISIBLE);
                            ((NormalViewHolder) holder).riseIcon.setVisibility(View.INVISIBLE);
                            ((NormalViewHolder) holder).coverNumberView.setVisibility(View.INVISIBLE);
                            ((NormalViewHolder) holder).coverNewView.setVisibility(View.INVISIBLE);
                        }
                    }
                }


                //最后一个item之下没有分割线
                boolean isLastItem = position == activities.size();
                // Activity rows occupy positions 1 to activities.size(), so position ==
                // activities.size() is the last activity row. Its divider is hidden even when a
                // footer row follows it.
                if (isLastItem) {
                    ((NormalViewHolder) holder).dividerView.setVisibility(View.GONE);
                } else {
                    ((NormalViewHolder) holder).dividerView.setVisibility(View.VISIBLE);
                }

            }
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).textView.setText(footerText);
            ((FooterViewHolder) holder).textView.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * index must be within brandNameList; the switch above only passes indexes below the list
     * size. An empty or null entry clears the text view.
     */
    private static void setBrandName(int index, RankInfo.RankInfoEntity.ActivitiesEntity entity, TextView target) {
        if (TextUtils.isEmpty(entity.brandNameList.get(index))) {
            target.setText("");
        } else {
            target.setText(entity.brandNameList.get(index));
        }
    }


    /**
     * Follows the same contract as setBrandName, applied to the products list. An empty imgPath is
     * replaced by a single-space string rather than passed through unchanged.
     */
    private static void setProductImage(int index, RankInfo.RankInfoEntity.ActivitiesEntity entity, SimpleDraweeView target) {
        if (TextUtils.isEmpty(entity.products.get(index).imgPath)) {
            JDImageUtils.displayImage(" ", target);
        } else {
            JDImageUtils.displayImage(entity.products.get(index).imgPath, target);
        }
    }

    @Override
    public int getItemCount() {
        // A null activity list yields no rows at all, not even the header. Otherwise one row is
        // added for the header, plus one more for the footer when footerText is non-empty: 5
        // activities and a footer give 7.
        if (activities == null) {
            return 0;
        }
        if (TextUtils.isEmpty(footerText)) {
            return activities.size() + 1;
        } else {
            return activities.size() + 2;
        }

    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;
        public TextView timeTipView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.image_view);
            timeTipView = (TextView) itemView.findViewById(R.id.time_tip_tv);
        }
    }

    /**
     * Holds all child views of an activity row. The two rank digit views get the shared static
     * typeface here, so an adapter constructor must already have loaded it.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        public View topLayout;
        public TextView categoryView;
        public TextView nameView;
        public TextView info1View, info2View, info3View;
        public TextView ziyingView;
        public TextView peopleCountView, peopleCountLastView;
        public LinearLayout timeLayout;
        public TextView hourView, minuteView;
        public SimpleDraweeView productImage1, productImage2, productImage3;
        public TextView rankTensView, rankOnesView;
        public FrameLayout coverLayout;
        public ImageView riseIcon;
        public TextView coverNumberView, coverNewView;
        public View riseNumberView;
        public View dividerView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.rl_top);
            this.categoryView = (TextView) itemView.findViewById(R.id.event_category);
            this.nameView = (TextView) itemView.findViewById(R.id.event_name);
            this.info1View = (TextView) itemView.findViewById(R.id.event_info1);
            this.info2View = (TextView) itemView.findViewById(R.id.event_info2);
            this.info3View = (TextView) itemView.findViewById(R.id.event_info3);
            this.ziyingView = (TextView) itemView.findViewById(R.id.tv_ziying);
            this.peopleCountView = (TextView) itemView.findViewById(R.id.text_how_much_people);
            this.peopleCountLastView = (TextView) itemView.findViewById(R.id.text_how_much_people_last);
            this.timeLayout = (LinearLayout) itemView.findViewById(R.id.layout_how_much_time);
            this.hourView = (TextView) itemView.findViewById(R.id.text_time_hour);
            this.minuteView = (TextView) itemView.findViewById(R.id.text_time_minute);

            this.productImage1 = (SimpleDraweeView) itemView.findViewById(R.id.product_image1);
            this.productImage2 = (SimpleDraweeView) itemView.findViewById(R.id.product_image2);
            this.productImage3 = (SimpleDraweeView) itemView.findViewById(R.id.product_image3);

            this.rankTensView = (TextView) itemView.findViewById(R.id.tv_ranking_rise_number_shi);
            this.rankOnesView = (TextView) itemView.findViewById(R.id.tv_ranking_rise_number_ge);
            rankTensView.setTypeface(typeface);
            rankOnesView.setTypeface(typeface);
            this.coverLayout = (FrameLayout) itemView.findViewById(R.id.iv_ranking_cover);
            this.riseIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_rise_down_icon);
            this.coverNumberView = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_number);
            this.coverNewView = (TextView) itemView.findViewById(R.id.tv_ranking_rise_cover_new);
            this.riseNumberView = itemView.findViewById(R.id.view_ranking_item_rise_number);
            this.dividerView = itemView.findViewById(R.id.line_divider);
        }
    }

    /**
     * Footer row. Binding writes footerText into this view and removes any compound drawables the
     * layout gave it.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.ranking_list_footer_text);
        }
    }
}
