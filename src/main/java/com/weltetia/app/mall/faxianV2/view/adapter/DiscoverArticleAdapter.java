/*
 * Builds an article detail page in a RecyclerView from a list of floor entities, one row per
 * floor, plus one extra row at the end when a footer view is set. Each floor's type picks a layout
 * and holder in createHolder. Holders receive the page parameter, the article params and the
 * listeners as they stand when the holder is created, so those setters belong before the list is
 * shown. Binding hands the floor at the position to its holder and skips the footer row. The
 * adapter also keeps the latest recommended-SKU and web view holders it created.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleHuiDivEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleAdvertisementImgHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleBannerHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleBaseHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleCommentHeaderHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.CommentHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleFromHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleHuiDivHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticlePinDaoHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleRecommendSkuItemHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleRecommendSkuSecondItemHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleTagHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleVoteHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleWebViewHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleZanHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.AuthorHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.AuthorHolder2;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.EmptyHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.RelatedArticleHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.RichtextWebView;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.TripleMixedItemHolder;
import com.weltetia.common.widget.custom.CustomFollowUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscoverArticleAdapter extends RecyclerView.Adapter<ArticleBaseHolder>{

    /**
     * Passed to every holder when it is created; set by setPageParam or derived from the article
     * params.
     */
    private String page_param = "";


    /**
     * 布局视图
     */
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * 用来绑定的数据
     */
    private List<IFloorEntity> floorEntities;

    /**
     * 各种点击事件
     */
    private CustomFollowUtil.FollowStateChangeObservable followObservable;
    private CustomFollowUtil.SetoutSideViewEnabled setoutSideViewEnabled;
    private View.OnClickListener authorClickListener;
    private View.OnClickListener skuClickListener;
    private View.OnClickListener relatedClickListener;
    private View.OnClickListener tagClickListener;
    private RichtextWebView.RichTextLoadListener mRichTextLoadedListener;
    /**
     * Handed unchanged to the holders of types 1554, 1809, 1810, 1802, 1811 and 1803 when they are
     * created.
     */
    private Map<String,String> articleParams;
    /**
     * When non-null, adds one trailing row of type 1551 that wraps this very view, and makes
     * setFloorEntities append a divider floor.
     */
    private View footerView;

    /**
     * Each field holds the most recent holder of its type created here and is replaced whenever
     * the RecyclerView creates another.
     */
    private ArticleRecommendSkuItemHolder skuHolder;
    private ArticleWebViewHolder webViewHolder;




    public DiscoverArticleAdapter(Context context) {
        this(context, null);
    }

    public DiscoverArticleAdapter(Context context, List<IFloorEntity> floorEntities) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        if (null == floorEntities) {
            this.floorEntities = new ArrayList<>();
        } else {
            this.floorEntities = floorEntities;
        }
    }

    public void setArticleParams(Map<String,String> params) {
        this.articleParams = params;
        // page_param is rebuilt from the articleId, testId and articleChannel entries; a null map
        // keeps the previous page_param.
        if(articleParams != null) {
            this.page_param = CustomMtaUtil.zuhe(params.get("articleId"),params.get("testId"),params.get("articleChannel"));
        }
    }

    //页面埋点参数（如 articleId_testId），在建行之前设置
    public void setPageParam(String pageParam) {
        this.page_param = pageParam;
    }

    public void setFloorEntities(List<IFloorEntity> floors) {
        // Null becomes a new empty list; otherwise the caller's list itself is stored and may be
        // appended to below.
        floorEntities = floors == null ? new ArrayList<IFloorEntity>() : floors;
        // With a footer set and a non-empty list, an ArticleHuiDivEntity is added at the end
        // unless the last floor is already one, so repeated calls with the same list add only one.
        // Example: floors [A, B] with a footer become [A, B, divider], and the adapter shows 4
        // rows. Call setFooterView first, or no divider is added.
        if(floorEntities != null && floorEntities.size() > 0 && footerView != null && !(floorEntities.get(floorEntities.size()-1) instanceof ArticleHuiDivEntity)){
            floorEntities.add(new ArticleHuiDivEntity());
        }
        notifyDataSetChanged();
    }

    public void addList(List<? extends IFloorEntity> floors) {
        // Appends in place and sends no change notification, so the new floors appear only after a
        // later notify call.
        floorEntities.addAll(floors);
    }

    //在 position 处插入一个楼层（如新发的评论放在评论头之后），超出末尾时放在最后
    public void addFloor(IFloorEntity floor, int position) {
        // Negative positions clamp to 0: with 5 floors, -2 inserts at 0 and 9 inserts at 5.
        int index = Math.max(0, Math.min(position, floorEntities.size()));
        floorEntities.add(index, floor);
        notifyItemInserted(index);
    }

    /**
     * Returns the live list, so edits made through it change the adapter's data without any
     * notification.
     */
    public List<IFloorEntity> getFloorEntities() {
        return floorEntities;
    }

    @Override
    public ArticleBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(ArticleBaseHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        // With 6 floors and a footer this is 7; the footer row has no floor entity behind it.
        return floorEntities.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer row is checked first because floorEntities has no element at that position.
        if (footerView != null && position == getItemCount() - 1){
            return 1551;
        }
        return floorEntities.get(position).getFloorType();
    }

    public ArticleBaseHolder createHolder(ViewGroup parent, int viewType) {

        ArticleBaseHolder holder;

        // Each case inflates its own layout and passes page_param plus only the listeners or
        // params that holder uses.
        switch (viewType) {
            case 1537:
                View authorView = mLayoutInflater.inflate(R.layout.discover_article_author_item,parent,false);
                holder = new AuthorHolder(authorView,page_param,authorClickListener);
                break;
            case 1538:
                // Type 1538 shares authorClickListener with type 1537 and also gets
                // setoutSideViewEnabled and the follow state observable.
                View brandTitle = mLayoutInflater.inflate(R.layout.discover_article_author_item2,parent,false);
                holder = new AuthorHolder2(brandTitle,page_param,authorClickListener,setoutSideViewEnabled,followObservable);
                break;
            case 1552:
                View tripleMixView = mLayoutInflater.inflate(R.layout.discover_article_triple_mixed_item,parent,false);
                holder = new TripleMixedItemHolder(tripleMixView,page_param);
                break;
            case 1554:
                View advertisementView = mLayoutInflater.inflate(R.layout.discover_article_advertisement_img,parent,false);
                holder = new ArticleAdvertisementImgHolder(advertisementView,page_param,articleParams);
                break;
            case 1553:
                View bannerView = mLayoutInflater.inflate(R.layout.discover_article_banner_item,parent,false);
                holder = new ArticleBannerHolder(bannerView,page_param);
                break;
            case 1801:
                View tagView = mLayoutInflater.inflate(R.layout.layout_discover_article_tag,parent,false);
                holder = new ArticleTagHolder(tagView,page_param,tagClickListener);
                break;
            case 1547:
                View commentView = mLayoutInflater.inflate(R.layout.discover_article_comment_item,parent,false);
                holder = new CommentHolder(commentView,page_param);
                break;
            case 1550:
                View commentHeaderView = mLayoutInflater.inflate(R.layout.discover_article_comment_header,parent,false);
                holder = new ArticleCommentHeaderHolder(commentHeaderView,page_param);
                break;
            case 1546:
                View relatedView = mLayoutInflater.inflate(R.layout.discover_article_related_articles_item,parent,false);
                holder = new RelatedArticleHolder(relatedView,page_param,relatedClickListener);
                break;
            case 1796:
                View skuView = mLayoutInflater.inflate(R.layout.layout_discover_article_recommend_sku,parent,false);
                holder = new ArticleRecommendSkuItemHolder(skuView,page_param,skuClickListener);
                skuHolder = (ArticleRecommendSkuItemHolder) holder;
                break;
            case 1797:
                View skuView1 = mLayoutInflater.inflate(R.layout.layout_discover_article_recommend_second_sku,parent,false);
                holder = new ArticleRecommendSkuSecondItemHolder(skuView1,page_param,skuClickListener);
                break;
            case 1809:
                View pindaoView = mLayoutInflater.inflate(R.layout.layout_discover_article_pindao,parent,false);
                holder = new ArticlePinDaoHolder(pindaoView,page_param,articleParams);
                break;
            case 1810:
                View webviewView = mLayoutInflater.inflate(R.layout.layout_discover_article_webview,parent,false);
                holder = new ArticleWebViewHolder(webviewView,page_param,articleParams,mRichTextLoadedListener);
                // getWebViewHolder returns this reference, or null until a type 1810 row has been
                // created.
                webViewHolder = (ArticleWebViewHolder) holder;
                break;
            case 1802:
                View zanView = mLayoutInflater.inflate(R.layout.layout_discover_article_zan,parent,false);
                holder = new ArticleZanHolder(zanView,page_param,articleParams);
                break;

            case 1811:
                View voteView = mLayoutInflater.inflate(R.layout.layout_detail_vote,parent,false);
                holder = new ArticleVoteHolder(voteView,page_param,articleParams);
                break;

            case 1803:
                View fromView = mLayoutInflater.inflate(R.layout.layout_article_from,parent,false);
                holder = new ArticleFromHolder(fromView,page_param,articleParams);
                break;
            case 1804:
                View hui_div_view = mLayoutInflater.inflate(R.layout.layout_article_hui_div,parent,false);
                holder = new ArticleHuiDivHolder(hui_div_view,page_param);
                break;

            case 1551:
                // Wraps footerView itself instead of inflating a layout; no floor is bound to it
                // later.
                holder = new EmptyHolder(footerView, page_param);
                break;

            default:
                // Unknown floor types get a 0 by 0 view, so the row takes no space while positions
                // stay aligned with the floor list.
                View nullView = new View(context);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(0, 0);
                nullView.setLayoutParams(lp);
                holder = new EmptyHolder(nullView,page_param);
                break;
        }

        return holder;
    }


    public void bindHolder(ArticleBaseHolder baseholder, int position) {

        // Binds only floor rows: with 4 floors and a footer the count is 5, so position 4 is the
        // footer and is skipped, while positions 0 to 3 get their floors.
        if (position < getItemCount() && ((footerView != null && position != getItemCount()-1) || footerView == null)) {

            IFloorEntity data = floorEntities.get(position);
            baseholder.bindData(data);
        }
    }

    public void setAuthorClickListener(View.OnClickListener listener){
        this.authorClickListener = listener;
    }

    /**
     * Used only by type 1538 holders, which receive it at creation.
     */
    public void setOnFollowStateChangeObservable(CustomFollowUtil.FollowStateChangeObservable observable){
        this.followObservable = observable;
    }

    /**
     * Shared by both recommended-SKU holder types, 1796 and 1797.
     */
    public void setSkuClickListener(View.OnClickListener listener){
        this.skuClickListener = listener;
    }

    public void setRelatedClickListener(View.OnClickListener listener){
        this.relatedClickListener = listener;
    }

    public void setSetoutSideViewEnabled(CustomFollowUtil.SetoutSideViewEnabled setoutSideViewEnabled) {
        this.setoutSideViewEnabled = setoutSideViewEnabled;
    }

    public void setTagClickListener(View.OnClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Given only to the type 1810 web view holder when it is created.
     */
    public void setRichTextLoadedListener(RichtextWebView.RichTextLoadListener listener){
        this.mRichTextLoadedListener = listener;
    }

    /**
     * Does not refresh the list; set it before setFloorEntities so the row count, footer type and
     * divider all take effect together.
     */
    public void setFooterView(View footer){
        this.footerView = footer;
    }

    public ArticleWebViewHolder getWebViewHolder(){
        return webViewHolder;
    }
}
