/*
 * Builds the newer hot-search floor of the ranking home page: a banner plus a horizontal
 * RecyclerView that shows the rankInfo list through RankHomeSubRecyclerAdapter. The constructor
 * stores its settings, inflates the layout, sets a horizontal LinearLayoutManager and calls
 * bindData once. bindData takes cateId from the first rankInfo entry for the banner jump and
 * builds a keyword string from that entry's first ten hot searches. It also wires the exposure and
 * item-selection callbacks that send analytics events and jumps.
 */
package com.weltetia.common.ranking.floor;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.adapter.RankHomeSubRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ranking.view.RankExposureHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;

public class RankHomeFloorHotSearchNew extends RelativeLayout{

    private boolean hideDivider;
    RankAddress address;
    String source;
    int floorIndex;
    String pageParams;
    String extra1;
    String extra2;
    private boolean showTitle;
    /**
     * Starts empty and is replaced in bindData by the first rankInfo entry's cateId, which the
     * banner jump carries.
     */
    String cateId ="";

    private ViewGroup rootView;

    private RecyclerView contentView;

    private View divider;

    private SimpleDraweeView banner;
    Context context;
    /**
     * Each argument goes to the field of the same name, except right_EXTRA, which becomes source.
     */
    public RankHomeFloorHotSearchNew(Context context, RankHome.RankFloorsEntity bean, boolean hideDivider, RankAddress address, String right_EXTRA, int floorIndex, String pageParams, String extra1, String extra2, boolean showTitle) {
        super(context);
        this.context = context;
        this.hideDivider = hideDivider;
        this.address = address;
        this.source = right_EXTRA;
        this.floorIndex = floorIndex;
        this.pageParams = pageParams;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.showTitle  = showTitle;
        ImageUtil.inflate(R.layout.rank_floor_item_hot_search_new,this);
        rootView = (ViewGroup) findViewById(R.id.root_view);
        contentView = (RecyclerView) findViewById(R.id.view_content);
        // The list scrolls horizontally. Its adapter is only set later, in bindData.
        contentView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        divider = findViewById(R.id.view_divider);
        banner = (SimpleDraweeView) findViewById(R.id.rank_main_banner);
        bindData(bean);
    }

    private void sendHeadlineMta(int index) {
        if (Log.D) {
            Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeHeadline\nevent param: " + index + "_Search\npage: RankHomeActivity\npage params: " + pageParams + "\npage_id: ProcurementRanking_HomeMain");
        }
        JDMtaUtils.sendCommonData(context, "ProcurementRanking_HomeHeadline", index + "_Search", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
    }

    private void sendLabelMta(int index, int position, String keyword) {
        if (Log.D) {
            Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeLabel\nevent param: " + index + "_" + position + "_" + keyword + "_Search\npage: RankHomeActivity\npage params: " + pageParams + "\npage_id: ProcurementRanking_HomeMain");
        }
        JDMtaUtils.sendCommonData(context, "ProcurementRanking_HomeLabel", index + "_" + position + "_" + keyword + "_Search", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
    }

    private void bindData(final RankHome.RankFloorsEntity bean) {

        // cateId is read from the first entry even when that entry's hotSearch list is null.
        if (bean != null && bean.rankInfo != null && bean.rankInfo.size() > 0 && bean.rankInfo.get(0) != null) {
            cateId = bean.rankInfo.get(0).cateId;
        }

        // comma-separated keys of the first ten hot searches
        StringBuilder keywordsSb = new StringBuilder();
        // Keywords hold at most ten keys, each followed by a comma, with an empty slot for each
        // null entry.
        if (bean != null && bean.rankInfo != null && bean.rankInfo.size() > 0 && bean.rankInfo.get(0) != null && bean.rankInfo.get(0).hotSearch != null) {
            for (int i = 0; i < (bean.rankInfo.get(0).hotSearch.size() >= 10 ? 10 : bean.rankInfo.get(0).hotSearch.size()); i++) {
                if (bean.rankInfo.get(0).hotSearch.get(i) != null) {
                    keywordsSb.append(bean.rankInfo.get(0).hotSearch.get(i).searchKey).append(",");
                } else {
                    keywordsSb.append(",");
                }
            }
        }
        final String keywords = keywordsSb.toString();
        if (Log.D) {
            Log.d("RankHomeFloorHotSearchNew","keywords.."+keywords);
        }

        if (bean != null){
            if(hideDivider){
                divider.setVisibility(GONE);
            }else{
                divider.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.banner)) {
                JDImageUtils.displayImage(bean.banner, banner);
            } else {
                banner.setImageResource(R.drawable.rank_main_banner_shop);
            }

            // The local copy fixes the value that the banner listener captures at bind time, and
            // it shadows the field inside the listener.
            final String cateId = this.cateId;
            banner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cateId is concatenated into a fixed encoded jump string. It stays empty when
                    // there is no first entry, and a null cateId is appended as the text "null".
                    JumpUtil.execJump(context, "openApp.example://virtual?params=%7B\"des\"%3A\"RNOpenPage\"%2C%22moduleName%22%3A\"RankingList%22%2C%22title%22%3A%22%E5%88%B0%E5%93%81%E7%89%8C%E5%BA%97%E6%8E%92%E8%A1%8C%E6%A6%9C%22%2C%22cateId%22%3A"+cateId+"%7D", JDMtaUtils.TIP_FROM_POSITION_BANNER);
                    sendHeadlineMta(floorIndex);
                }
            });

            // The list hides when there is no first entry, or when that entry's hotSearch list is
            // null or empty, even if later rankInfo entries hold data.
            if (bean.rankInfo == null || bean.rankInfo.size() == 0||bean.rankInfo.get(0)==null||bean.rankInfo.get(0).hotSearch == null||bean.rankInfo.get(0).hotSearch.size() == 0){
                contentView.setVisibility(GONE);
            }else {
                contentView.setVisibility(VISIBLE);
                // The exposure callback's position indexes bean.rankInfo, and the event JSON also
                // carries the keyword string and that position as resident.
                RankExposureHelper.bindExposure(contentView, 1, new RankExposureHelper.IExposureListener() {
                    @Override
                    public void onExposure(int position) {
                        JDMtaUtils.sendCommonData(context, "M_jdrank_boardhotsearch_hotlabel_exp", "{\"hotkey\":" + "\"" + bean.rankInfo.get(position).hotSearch + "\"" + ",\"rankList\":" + "\"" + keywords + "\"" + ",\"resident\":" + "\"" + position + "\"" + "}");
                    }
                });
                contentView.setHasFixedSize(true);
                // The adapter receives the whole rankInfo list, not just the first entry.
                RankHomeSubRecyclerAdapter adapter = new RankHomeSubRecyclerAdapter(context,bean.rankInfo,12);
                contentView.setAdapter(adapter);
                adapter.setItemSelectListener(new RankHomeSubRecyclerAdapter.ItemSelectListener() {
                    @Override
                    public void select(int itemPosition,int pos) {
                        if (bean.rankInfo == null){
                            return;
                        }
                        // pos picks the rankInfo entry and itemPosition the hot search within it.
                        // itemPosition is reported and passed as position without any offset,
                        // while rankList always holds the first entry's keywords.
                        sendLabelMta(floorIndex, itemPosition, bean.rankInfo.get(pos).hotSearch.get(itemPosition).searchKey);
                        JumpUtil.execJump(context,bean.rankInfo.get(pos).hotSearch.get(itemPosition).jump,JDMtaUtils.TIP_FROM_POSITION_HOT_SEARCH,"position",""+itemPosition,"rankList",keywords);
                    }
                });
            }
        }else {
            // A null bean only hides the list, and the divider and banner keep their layout
            // defaults.
            contentView.setVisibility(GONE);
        }
    }
}
