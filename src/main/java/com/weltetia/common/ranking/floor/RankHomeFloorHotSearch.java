/*
 * Builds one hot-search floor of the ranking home page as a RelativeLayout, filled once from the
 * RankFloorsEntity passed to the constructor. The constructor inflates the layout into this view,
 * looks up each child view it uses, then calls bindData, which reads only the first rankInfo entry
 * and its hotSearch list. Up to three entries go into fixed preview slots. When there are four or
 * more, the rest go into a grid through RankHotSearchGridAdapter. Clicks on the banner, a preview
 * slot or a grid cell run JumpUtil.execJump and then report an analytics event through
 * sendHeadlineMta or sendLabelMta, both tagged with the pageParams field.
 */
package com.weltetia.common.ranking.floor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.adapter.RankHotSearchGridAdapter;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * Description:热搜楼层
 */
public class RankHomeFloorHotSearch extends RelativeLayout{

    /**
     * Set by findViewById in the constructor before bindData runs, so bindData and its click
     * listeners can use them directly.
     */
    public View rootView;

    public SimpleDraweeView banner;
    /**
     * category content visiable
     */
    public LinearLayout previewLayout;

    public JDGridView gridMoreCate;
    public RelativeLayout preview1Layout;
    public RelativeLayout preview2Layout;
    public RelativeLayout preview3Layout;

    /**
     * Each preview slot has an image, a category label and a people label, and bindData fills slot
     * n from hotSearch entry n-1.
     */
    public SimpleDraweeView preview1Image;
    public TextView preview1People;
    public TextView preview1Cate;

    public SimpleDraweeView preview2Image;
    public TextView preview2Cate;
    public TextView preview2People;

    public SimpleDraweeView preview3Image;
    public TextView preview3Cate;
    public TextView preview3People;

    public View divider;
    Context context;

    /**
     * Chooses in bindData whether the divider is GONE or VISIBLE.
     */
    private boolean hideDivider;
    RankAddress address;
    String source;
    /**
     * Leads every analytics event param, so floor 2's banner click is reported as "2_Search".
     */
    int floorIndex;
    /**
     * Sent as the page-params value of every analytics event from this floor.
     */
    String pageParams;
    String extra1;
    String extra2;

    /**
     * Arguments land in fields by position, not by name: extra1 becomes source, bottomCateNames
     * becomes pageParams, bottomCateId becomes extra1 and s becomes extra2. Callers must therefore
     * pass the page params as the seventh argument.
     */
    public RankHomeFloorHotSearch(Context context, RankHome.RankFloorsEntity bean, boolean hideDivider, RankAddress address, String extra1,int floorIndex, String bottomCateNames, String bottomCateId, String s) {
        super(context);
        this.context = context;

        this.hideDivider = hideDivider;
        this.address = address;
        this.source = extra1;
        this.floorIndex = floorIndex;
        this.pageParams = bottomCateNames;
        this.extra1 = bottomCateId;
        this.extra2 = s;

        // Inflation must come before the lookups below, since they search this view's children for
        // the layout's ids.
        ImageUtil.inflate(R.layout.rank_floor_item_hot_search,this);

        rootView = findViewById(R.id.root_view);
        banner = (SimpleDraweeView) findViewById(R.id.rank_main_banner);
        previewLayout = (LinearLayout) findViewById(R.id.ll_preview);
        gridMoreCate = (JDGridView) findViewById(R.id.grid_more_cate);
        preview1Layout = (RelativeLayout) findViewById(R.id.rl_preview1);
        preview2Layout = (RelativeLayout) findViewById(R.id.rl_preview2);
        preview3Layout = (RelativeLayout) findViewById(R.id.rl_preview3);
        preview1Image = (SimpleDraweeView) findViewById(R.id.iv_product_preview1);
        preview1Cate = (TextView) findViewById(R.id.tv_preview1_des_cate);
        preview1People = (TextView) findViewById(R.id.tv_preview1_des_people);
        preview2Image = (SimpleDraweeView) findViewById(R.id.iv_product_preview2);
        preview2Cate = (TextView) findViewById(R.id.tv_preview2_des_cate);
        preview2People = (TextView) findViewById(R.id.tv_preview2_des_people);
        preview3Image = (SimpleDraweeView) findViewById(R.id.iv_product_preview3);
        preview3Cate = (TextView) findViewById(R.id.tv_preview3_des_cate);
        preview3People = (TextView) findViewById(R.id.tv_preview3_des_people);
        divider = findViewById(R.id.view_divider);
        // Runs last so that every view field is already set. A null bean is handled there by
        // hiding the preview row and the grid.
        bindData(bean);
    }

    /**
     * Reports a banner click, so index 2 gives the event param "2_Search". The debug log repeats
     * the same values only when Log.D is set.
     */
    private void sendHeadlineMta(int index) {
        if (Log.D) {
            Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeHeadline\nevent param: " + index + "_Search\npage: RankHomeActivity\npage params: " + pageParams + "\npage_id: ProcurementRanking_HomeMain");
        }
        JDMtaUtils.sendCommonData(context, "ProcurementRanking_HomeHeadline", index + "_Search", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
    }

    /**
     * Reports a click on one hot search: index 2, position 5 and keyword "tea" give the event
     * param "2_5_tea_Search". Positions count from 1, first across the preview slots and then
     * across the grid cells.
     */
    private void sendLabelMta(int index, int position, String keyword) {
        if (Log.D) {
            Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeLabel\nevent param: " + index + "_" + position + "_" + keyword + "_Search\npage: RankHomeActivity\npage params: " + pageParams + "\npage_id: ProcurementRanking_HomeMain");
        }
        JDMtaUtils.sendCommonData(context, "ProcurementRanking_HomeLabel", index + "_" + position + "_" + keyword + "_Search", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
    }

    /**
     * bind floor object
     * @param bean
     */
    private void bindData(final RankHome.RankFloorsEntity bean) {
        // comma-separated keys of the first ten hot searches
        StringBuilder keywordsSb = new StringBuilder();
        // Requires a first rankInfo entry and its hotSearch list, otherwise keywords stays an
        // empty string.
        if (bean != null && bean.rankInfo !=null && bean.rankInfo.size() > 0 && bean.rankInfo.get(0) != null && bean.rankInfo.get(0).hotSearch != null){
            // The bound is the smaller of the list size and 10, so with 12 entries the loop stops
            // after index 9 and with 4 entries after index 3.
            for (int i=0;i<(bean.rankInfo.get(0).hotSearch.size() >= 10 ? 10:bean.rankInfo.get(0).hotSearch.size());i++){
                if (bean.rankInfo.get(0).hotSearch.get(i) != null){
                    keywordsSb.append(bean.rankInfo.get(0).hotSearch.get(i).searchKey).append(",");
                }else {
                    // A null entry still adds a separator, which keeps each key at its list
                    // position: entries a, null, c give "a,,c,".
                    keywordsSb.append(",");
                }
            }

        }
        // Final so the grid click listener can capture it. It is sent as rankList with every grid
        // jump.
        final String keywords = keywordsSb.toString();

        if (bean != null){
            if(hideDivider){
                divider.setVisibility(GONE);
            }else{
                divider.setVisibility(VISIBLE);
            }
            // Captured by the banner listener, which jumps to the first entry's jump target.
            final List<RankHome.RankFloorsEntity.RankInfoEntity> itemList = bean.rankInfo;
            if (!TextUtils.isEmpty(bean.banner)) {
                JDImageUtils.displayImage(bean.banner, banner);
            } else {
                // Without a banner URL, a bundled drawable is shown instead.
                banner.setImageResource(R.drawable.rank_main_banner_hot_search);
            }
            banner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at click time. If the list is null or empty, or its first entry is
                    // null, the click does nothing and no event is sent.
                    if (itemList == null || itemList.isEmpty() || itemList.get(0) == null) {
                        return;
                    }
                    JumpUtil.execJump(context, itemList.get(0).jump, JDMtaUtils.TIP_FROM_POSITION_BANNER);
                    sendHeadlineMta(floorIndex);
                }
            });
            // Without a first entry and its hotSearch list, both sections hide and the method
            // returns before any preview listener is installed.
            if (bean.rankInfo == null || itemList == null || itemList.size() <= 0 || itemList.get(0) == null || itemList.get(0).hotSearch == null){
                previewLayout.setVisibility(GONE);
                gridMoreCate.setVisibility(GONE);
                return;
            }
            final List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity> hotSearchList = itemList.get(0).hotSearch;
            // The branch depends on list size: 0 hides everything, 1 to 3 fill that many preview
            // slots, and 4 or more fill all three slots and put the rest in the grid.
            switch (hotSearchList.size()){
                case 0:
                    previewLayout.setVisibility(GONE);
                    gridMoreCate.setVisibility(GONE);
                    break;
                // With one entry, slots two and three are INVISIBLE rather than GONE, so they keep
                // their space in the row.
                case 1:
                    previewLayout.setVisibility(VISIBLE);
                    preview2Layout.setVisibility(INVISIBLE);
                    preview3Layout.setVisibility(INVISIBLE);
                    if (hotSearchList.get(0)!= null){
                        // The label is the search key after "#", e.g. "#tea", and the people label
                        // gets searchCount as it is.
                        preview1Cate.setText("#"+hotSearchList.get(0).searchKey);
                        preview1People.setText(hotSearchList.get(0).searchCount);
                        List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity.ProductsEntity> products = hotSearchList.get(0).products;
                        if (products != null && products.size() >0){
                            // Only the first product's image is shown. An empty imgPath is passed
                            // as a single space, and with no products the image is left untouched.
                            if (TextUtils.isEmpty(products.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", preview1Image);
                            } else {
                                JDImageUtils.displayImage(products.get(0).imgPath, preview1Image);
                            }
                        }
                    }else {
                        // If the single entry is null, the whole preview row is hidden.
                        previewLayout.setVisibility(INVISIBLE);
                    }
                    gridMoreCate.setVisibility(INVISIBLE);
                    break;
                // With two entries, slot three is hidden, and each remaining slot hides on its own
                // if its entry is null.
                case 2:
                    previewLayout.setVisibility(VISIBLE);
                    preview3Layout.setVisibility(INVISIBLE);
                    if (hotSearchList.get(0)!= null){
                        preview1Cate.setText("#"+hotSearchList.get(0).searchKey);
                        preview1People.setText(hotSearchList.get(0).searchCount);
                        List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity.ProductsEntity> products = hotSearchList.get(0).products;
                        if (products != null && products.size() >0){
                            if (TextUtils.isEmpty(products.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", preview1Image);
                            } else {
                                JDImageUtils.displayImage(products.get(0).imgPath, preview1Image);
                            }
                        }
                    }else {
                        preview1Layout.setVisibility(INVISIBLE);
                    }
                    if (hotSearchList.get(1)!= null){
                        preview2Cate.setText("#"+hotSearchList.get(1).searchKey);
                        preview2People.setText(hotSearchList.get(1).searchCount);
                        List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity.ProductsEntity> products = hotSearchList.get(1).products;
                        if (products != null && products.size() >0){
                            if (TextUtils.isEmpty(products.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", preview2Image);
                            } else {
                                JDImageUtils.displayImage(products.get(0).imgPath, preview2Image);
                            }
                        }
                    }else {
                        preview2Layout.setVisibility(INVISIBLE);
                    }
                    break;
                // With three entries, all slots are filled and the grid is removed from the
                // layout.
                case 3:
                    previewLayout.setVisibility(VISIBLE);
                    preview1Layout.setVisibility(VISIBLE);
                    preview2Layout.setVisibility(VISIBLE);
                    preview3Layout.setVisibility(VISIBLE);
                    if (hotSearchList.get(0)!= null){
                        preview1Cate.setText("#"+hotSearchList.get(0).searchKey);
                        preview1People.setText(hotSearchList.get(0).searchCount);
                        List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity.ProductsEntity> products = hotSearchList.get(0).products;
                        if (products != null && products.size() >0){
                            if (TextUtils.isEmpty(products.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", preview1Image);
                            } else {
                                JDImageUtils.displayImage(products.get(0).imgPath, preview1Image);
                            }
                        }
                    }else {
                        preview1Layout.setVisibility(INVISIBLE);
                    }
                    if (hotSearchList.get(1)!= null){
                        preview2Cate.setText("#"+hotSearchList.get(1).searchKey);
                        preview2People.setText(hotSearchList.get(1).searchCount);
                        List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity.ProductsEntity> products = hotSearchList.get(1).products;
                        if (products != null && products.size() >0){
                            if (TextUtils.isEmpty(products.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", preview2Image);
                            } else {
                                JDImageUtils.displayImage(products.get(0).imgPath, preview2Image);
                            }
                        }
                    }else {
                        preview2Layout.setVisibility(INVISIBLE);
                    }
                    if (hotSearchList.get(2)!= null){
                        preview3Cate.setText("#"+hotSearchList.get(2).searchKey);
                        preview3People.setText(hotSearchList.get(2).searchCount);
                        List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity.ProductsEntity> products = hotSearchList.get(2).products;
                        if (products != null && products.size() >0){
                            if (TextUtils.isEmpty(products.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", preview3Image);
                            } else {
                                JDImageUtils.displayImage(products.get(0).imgPath, preview3Image);
                            }
                        }
                    }else {
                        preview3Layout.setVisibility(INVISIBLE);
                    }
                    gridMoreCate.setVisibility(GONE);
                    break;
                // With four or more entries, the slots take entries 0 to 2 as in the three-entry
                // case, and the grid gets the rest.
                default:
                    previewLayout.setVisibility(VISIBLE);
                    preview1Layout.setVisibility(VISIBLE);
                    preview2Layout.setVisibility(VISIBLE);
                    preview3Layout.setVisibility(VISIBLE);
                    if (hotSearchList.get(0)!= null){
                        preview1Cate.setText("#"+hotSearchList.get(0).searchKey);
                        preview1People.setText(hotSearchList.get(0).searchCount);
                        List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity.ProductsEntity> products = hotSearchList.get(0).products;
                        if (products != null && products.size() >0){
                            if (TextUtils.isEmpty(products.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", preview1Image);
                            } else {
                                JDImageUtils.displayImage(products.get(0).imgPath, preview1Image);
                            }
                        }
                    }else {
                        preview1Layout.setVisibility(INVISIBLE);
                    }
                    if (hotSearchList.get(1)!= null){
                        preview2Cate.setText("#"+hotSearchList.get(1).searchKey);
                        preview2People.setText(hotSearchList.get(1).searchCount);
                        List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity.ProductsEntity> products = hotSearchList.get(1).products;
                        if (products != null && products.size() >0){
                            if (TextUtils.isEmpty(products.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", preview2Image);
                            } else {
                                JDImageUtils.displayImage(products.get(0).imgPath, preview2Image);
                            }
                        }
                    }else {
                        preview2Layout.setVisibility(INVISIBLE);
                    }
                    if (hotSearchList.get(2)!= null){
                        preview3Cate.setText("#"+hotSearchList.get(2).searchKey);
                        preview3People.setText(hotSearchList.get(2).searchCount);
                        List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity.ProductsEntity> products = hotSearchList.get(2).products;
                        if (products != null && products.size() >0){
                            if (TextUtils.isEmpty(products.get(0).imgPath)) {
                                JDImageUtils.displayImage(" ", preview3Image);
                            } else {
                                JDImageUtils.displayImage(products.get(0).imgPath, preview3Image);
                            }
                        }
                    }else {
                        preview3Layout.setVisibility(INVISIBLE);
                    }

                    // subList(3, size) starts at the fourth entry, so with 7 entries the grid gets
                    // indexes 3 to 6, four cells.
                    RankHotSearchGridAdapter adapter = new RankHotSearchGridAdapter(context,hotSearchList.subList(3,hotSearchList.size()),4);
                    adapter.setOnItemClickListener(new RankHotSearchGridAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity entity,int position) {
                            if (itemList == null){
                                return;
                            }
                            // Grid cell 0 is the fourth entry overall, so position + 4 gives its
                            // 1-based rank. For example, cell 2 is reported as 6, which continues
                            // after preview slots 1 to 3.
                            JumpUtil.execJump(context,entity.jump,JDMtaUtils.TIP_FROM_POSITION_HOT_SEARCH,"position",(position+4)+"","rankList",keywords);
                            sendLabelMta(floorIndex, position + 4, entity.searchKey);
                        }
                    });
                    gridMoreCate.setAdapter(adapter);
                    gridMoreCate.setVisibility(VISIBLE);
                    break;
            }
            // Listeners are set on all three slots after the switch, and each reads its entry at
            // click time. A click does nothing when that entry is null, and otherwise is reported
            // as position 1, 2 or 3.
            preview1Layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hotSearchList.get(0) == null){
                        return;
                    }
                    JumpUtil.execJump(context, hotSearchList.get(0).jump, JDMtaUtils.TIP_FROM_POSITION_HOT_SEARCH);
                    sendLabelMta(floorIndex, 1, hotSearchList.get(0).searchKey);
                }
            });
            preview2Layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hotSearchList.get(1) == null){
                        return;
                    }
                    JumpUtil.execJump(context, hotSearchList.get(1).jump, JDMtaUtils.TIP_FROM_POSITION_HOT_SEARCH);
                    sendLabelMta(floorIndex, 2, hotSearchList.get(1).searchKey);
                }
            });
            preview3Layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hotSearchList.get(2) == null){
                        return;
                    }
                    JumpUtil.execJump(context, hotSearchList.get(2).jump, JDMtaUtils.TIP_FROM_POSITION_HOT_SEARCH);
                    sendLabelMta(floorIndex, 3, hotSearchList.get(2).searchKey);
                }
            });
        }else {
            // For a null bean, both sections hide, and the banner keeps its layout default with no
            // listener.
            previewLayout.setVisibility(GONE);
            gridMoreCate.setVisibility(GONE);
        }
    }
}
