/*
 * Feeds a grid of recommendation items followed by one footer row. Each item's view type is its
 * RecommendItem.type, and position RecommendList.size() gets the footer type. The footer holder
 * comes from recommendUtil when geneIndex is 0 and from a plain layout otherwise, and the span
 * lookup makes the footer fill a whole row. Item holders inflate only the stub for their type and
 * read the outer RecommendList when bound, so setList appends to that same list before notifying.
 */
package com.weltetia.common.recommend.generecommend;

import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.ExpoDataStore;
import com.weltetia.common.R;
import com.weltetia.common.recommend.entity.RecommendDna;
import com.weltetia.common.recommend.entity.RecommendItem;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.RecommendPromotion;
import com.weltetia.common.recommend.forlist.RecommendDnaViewHolder;
import com.weltetia.common.recommend.forlist.RecommendProductViewHolder;
import com.weltetia.common.recommend.forlist.RecommendPromotionViewHolder;
import com.weltetia.common.recommend.forlist.RecommendUtil;

import java.util.ArrayList;

public class RcomGeneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Must differ from every RecommendItem.type, since getItemViewType returns item types
     * unchanged and this value marks the footer.
     */
    public static final int TYPE_RECOMMEND_FOOTER = 999;
    private RecommendGeneUtil recommendUtil;
    private ArrayList<RecommendItem> RecommendList = new ArrayList<RecommendItem>(); //推荐商品
    /**
     * RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
     */
    private JDDisplayImageOptions jdDisplayImageOptions = new JDDisplayImageOptions().bitmapConfig(Bitmap.Config.RGB_565);

    /**
     * Gene page index; only page 0 takes its footer from recommendUtil.
     */
    private final int geneIndex;

    /**
     * Copies the given items into the adapter's own list; a null or empty list leaves it empty.
     */
    public RcomGeneAdapter(ArrayList<RecommendItem> productList, RecommendGeneUtil recommendUtil, int position) {
        if (productList != null && productList.size() > 0) {
            RecommendList.addAll(productList);
        }
        this.recommendUtil = recommendUtil;
        geneIndex = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (TYPE_RECOMMEND_FOOTER == viewType) {
            if(geneIndex == 0) {
                // The first gene's footer holder is built by recommendUtil itself.
                viewHolder = recommendUtil.onCreateRecommedFooterViewHolder(parent);
            } else {
                viewHolder = new GeneFooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_gene_footer, parent,
                        false));
            }
        } else{
            View view=  LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_genetab_item, parent,
                    false);
            // The parent's context must be a BaseActivity, or this cast fails.
            viewHolder = new RecommendGeneTabViewHolder((BaseActivity) parent.getContext(), view, viewType);
            ((RecommendGeneTabViewHolder)viewHolder).setClickedListener(recommendUtil.getClickedListener());
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (TYPE_RECOMMEND_FOOTER != viewType) {
            // Footer rows are skipped; item rows bind with showType 0 and recommendUtil's three
            // exposure stores.
            if(holder instanceof RecommendGeneTabViewHolder){
                ((RecommendGeneTabViewHolder)holder).bindRecommendViewHolder(position, viewType, recommendUtil.getExpoDataStore(),
                        0, jdDisplayImageOptions, recommendUtil.getExpoDataAggreation(), recommendUtil.getExpoDataDetails());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, but none at all when empty, e.g. 6 items give 7 rows with
        // the footer at 6.
        return RecommendList.size() != 0 ? RecommendList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position RecommendList.size() is the footer, e.g. position 6 of 6 items gives 999.
        return (RecommendList == null || position != RecommendList.size()) && RecommendList != null ? RecommendList.get(position).type : TYPE_RECOMMEND_FOOTER;
    }

    /** 设置推荐商品数据 */
    public void setList(ArrayList<RecommendItem> recommendList, boolean isLastPage) {
        // An empty or null batch changes nothing.
        if (recommendList != null && recommendList.size() > 0) {
            // If the list already held items, only the new range is announced from the old size,
            // e.g. 6 held plus 4 new inserts 6 to 9 and moves the footer to 10; if it was empty, a
            // full refresh also brings in the footer row.
            if (RecommendList != null && RecommendList.size() > 0) {
                RecommendList.addAll(recommendList);
                notifyItemRangeInserted(RecommendList.size()-recommendList.size(), recommendList.size());
            } else {
                if(RecommendList != null) {
                    RecommendList.addAll(recommendList);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the live list itself, so edits through it bypass the notify calls.
     */
    public ArrayList<RecommendItem> getRecommendList() {
        return RecommendList;
    }

    /**
     * 底部 footer 占满一整行，其余每项占一列
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only when a GridLayoutManager is already set at attach time.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer spans every column, e.g. both in a two-span grid; items take one.
                    return getItemViewType(position) == TYPE_RECOMMEND_FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Holds one sub-holder, built for its view type; the other two stay null.
     */
    public class RecommendGeneTabViewHolder extends RecyclerView.ViewHolder {


        RecommendProductViewHolder  leftProductViewHolder;
        RecommendDnaViewHolder      leftDnaViewHoler;
        RecommendPromotionViewHolder leftPromotionViewHolder;

        public RecommendGeneTabViewHolder(BaseActivity activity, View itemView, int viewType) {
            super(itemView);
            // Types other than 0, 2 and 3 inflate no stub and leave every sub-holder null.
            switch (viewType){
                case 0: // 商品
                    ViewStub productStub = (ViewStub)itemView.findViewById(R.id.recommend_product_left);
                    if(productStub!=null){
                        View view = productStub.inflate();
                        leftProductViewHolder = new RecommendProductViewHolder(activity, view);
                    }
                    break;
                case 2: // DNA
                    ViewStub dnaStub = (ViewStub)itemView.findViewById(R.id.recommend_dna_left);
                    if(dnaStub!=null){

                        View view = dnaStub.inflate();
                        leftDnaViewHoler = new RecommendDnaViewHolder(view);
                    }
                    break;
                case 3: // 促销
                    ViewStub promotionStub = (ViewStub)itemView.findViewById(R.id.recommend_promotion_left);
                    if(promotionStub!=null){
                        View view = promotionStub.inflate();
                        leftPromotionViewHolder = new RecommendPromotionViewHolder(view);
                    }
                    break;

            }

        }

//        recommend gene tab 中的一个 tab 实例
        public void bindRecommendViewHolder(int position, int viewType, ExpoDataStore expoDataStore, int showType,
                                            JDDisplayImageOptions jdDisplayImageOptions, ExpoDataStore expoDataAgreation, ExpoDataStore expoDataDetail){
            // Positions at or past the list size, such as the footer's, bind nothing.
            if(position<RecommendList.size()){
                switch (viewType){
                    case 0:
                        RecommendProduct left = RecommendList.get(position).product;
                        // Items with isSimilarGoods "1" report exposure to the details store,
                        // others to the main store.
                        if(left != null && !TextUtils.isEmpty(left.isSimilarGoods) && "1".equals(left.isSimilarGoods)){
                            leftProductViewHolder.setProduct(left, position, expoDataDetail, showType, jdDisplayImageOptions);
                        } else {
                            leftProductViewHolder.setProduct(left, position, expoDataStore, showType, jdDisplayImageOptions);
                        }
                        break;
                    case 2:
                        RecommendDna leftDna = RecommendList.get(position).dna;
                        leftDnaViewHoler.setDna(leftDna, jdDisplayImageOptions);
                        break;
                    case 3:
                        RecommendPromotion left_promotion = RecommendList.get(position).promotion;
                        leftPromotionViewHolder.setPromotion(left_promotion);
                        break;
                }
            }
        }

        /**
         * The listener reaches only the sub-holder that was built.
         */
        public void setClickedListener(RecommendUtil.OnRecommendClickedListener listener){
            if(leftProductViewHolder != null){
                leftProductViewHolder.setClickedListener(listener);
            }
            if(leftDnaViewHoler != null){
                leftDnaViewHoler.setClickedListener(listener);
            }
            if(leftPromotionViewHolder != null){
                leftPromotionViewHolder.setClickedListener(listener);
            }
        }
    }
}
