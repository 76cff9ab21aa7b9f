/*
 * Renders an article as a RecyclerView list of floors. Each floor is an IFloorEntity whose
 * getFloorType value picks the holder built in onCreateViewHolder, and an optional footer view
 * forms the final row. Callers fill the list with addList, setFloorList or insertEntity, and they
 * set the footer and the page parameter. onBindViewHolder then hands each floor to its holder's
 * bindEntity. Floor types with no matching case get a zero-size blank row, so unknown data takes
 * no space.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxian.view.viewholder.Article5ItemHolder;
import com.weltetia.app.mall.faxian.view.viewholder.Article6ItemHolder;
import com.weltetia.app.mall.faxian.view.viewholder.Article7ItemHolder;
import com.weltetia.app.mall.faxian.view.viewholder.ArticleAdvertisementImgHolder;
import com.weltetia.app.mall.faxian.view.viewholder.ArticleBannerHolder;
import com.weltetia.app.mall.faxian.view.viewholder.ArticleBaseHolder;
import com.weltetia.app.mall.faxian.view.viewholder.ArticleCommentHeaderHolder;
import com.weltetia.app.mall.faxian.view.viewholder.ArticleImgHolder;
import com.weltetia.app.mall.faxian.view.viewholder.ArticleMovieHolder;
import com.weltetia.app.mall.faxian.view.viewholder.ArticleProductHolder;
import com.weltetia.app.mall.faxian.view.viewholder.ArticleRecommendSkuItemHolder;
import com.weltetia.app.mall.faxian.view.viewholder.ArticleTextHolder;
import com.weltetia.app.mall.faxian.view.viewholder.AuthorHolder;
import com.weltetia.app.mall.faxian.view.viewholder.AuthorHolder2;
import com.weltetia.app.mall.faxian.view.viewholder.CommentHolder;
import com.weltetia.app.mall.faxian.view.viewholder.EmptyHolder;
import com.weltetia.app.mall.faxian.view.viewholder.MarginHolder;
import com.weltetia.app.mall.faxian.view.viewholder.RelatedArticleHolder;
import com.weltetia.app.mall.faxian.view.viewholder.TripleMixedItemHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscoverArticleAdapter extends RecyclerView.Adapter
{
	/**
	 * Backing rows: position i shows floorList.get(i), and the footer, when set, sits at index
	 * floorList.size().
	 */
	private List<IFloorEntity> floorList;
	private LayoutInflater inflater;
	private Context context;
	private View footerView;
	/**
	 * Passed only to Article7ItemHolder when that holder is created, so it must be set before
	 * those rows are first built; holders made earlier keep the value they received.
	 */
	private String page_param;

	public DiscoverArticleAdapter(Context context)
	{
		this(context, null);
	}

	/**
	 * Always starts with an empty list; rows arrive later through addList, setFloorList or
	 * insertEntity.
	 */
	private DiscoverArticleAdapter(Context context, List<IFloorEntity> floorList)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.floorList = new ArrayList<>();
	}

	/**
	 * Appends the entries and ignores null or empty input. Nothing here notifies RecyclerView, so
	 * the caller must call notifyDataSetChanged for the new rows to appear.
	 */
	public final void addList(List<IFloorEntity> floorEntityList)
	{
		if(floorEntityList!=null && !floorEntityList.isEmpty()){
			floorList.addAll(floorEntityList);
		}
	}

	/**
	 * Setting null removes the footer row from getItemCount; like addList, this does not refresh
	 * the list by itself.
	 */
	public final void setFooterView(View builder)
	{
		footerView = builder;
	}

	@Override
    public int getItemCount()
    {
        // Example: 4 floors and a footer give 5 rows, with positions 0 to 3 for floors and 4 for
        // the footer.
        return (footerView == null ? 0 : 1) + (floorList.size());
    }

    @Override
    public int getItemViewType(int position)
    {
    	// The footer check comes first because the last position has no entry in floorList when a
    	// footer is set; type 1551 is matched in onCreateViewHolder to wrap footerView.
    	if( position == getItemCount()-1 && footerView!=null){
			return 1551;
		}
        return floorList.get(position).getFloorType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	ArticleBaseHolder viewHolder = null;
        // Every branch yields an ArticleBaseHolder, which onBindViewHolder relies on when it
        // casts.
        switch (viewType) {
        case 1553:
        {
        	View flexibleLayoutView = inflater.inflate(R.layout.discover_article_banner_item, parent, false);
            viewHolder = new ArticleBannerHolder(flexibleLayoutView);
            break;
        }
        case 1542:
        {
        	View articleImageView = inflater.inflate(R.layout.discover_article_image, parent, false);
            viewHolder = new ArticleImgHolder(articleImageView);
            break;
        }
        case 1544:
        {
            View articleTextView = inflater.inflate(R.layout.discover_article_text_item, parent, false);
            viewHolder = new ArticleTextHolder(articleTextView);
            break;
        }
        case 1537:
        {
        	View articleAuthor = inflater.inflate(R.layout.discover_article_author_item, parent, false);
            viewHolder = new AuthorHolder(articleAuthor);
            break;
        }
        case 1538:
        {
        	// Inflated with a null parent, so the layout root's own layout attributes are not
        	// applied and RecyclerView gives the row default layout params; the same holds for
        	// cases 1793 to 1796.
        	View articleAuthor = inflater.inflate(R.layout.discover_article_author_item2, null);
        	viewHolder = new AuthorHolder2(articleAuthor);
			break;
		}
        case 1552:
        {
        	View tripleMixedItemView = inflater.inflate(R.layout.discover_article_triple_mixed_item, parent, false);
            viewHolder = new TripleMixedItemHolder(tripleMixedItemView);
            break;
        }
        case 1546:
        {
        	View relatedArticleView = inflater.inflate(R.layout.discover_article_related_articles_item, parent, false);
            viewHolder = new RelatedArticleHolder(relatedArticleView);
            break;
        }
        case 1543:
        {
        	View productCardView = inflater.inflate(R.layout.discover_aritcle_product_card, parent, false);
            viewHolder = new ArticleProductHolder(productCardView);
            break;
        }
        case 1547:
        {
        	View commentView = inflater.inflate(R.layout.discover_article_comment_item, parent, false);
            viewHolder = new CommentHolder(commentView);
            break;
        }
        case 1550:
        {
        	View commentHeaderView = inflater.inflate(R.layout.discover_article_comment_header, parent, false);
            viewHolder = new ArticleCommentHeaderHolder(commentHeaderView);
            break;
        }
        case 1545:
        {
        	View movieView = inflater.inflate(R.layout.discover_article_movie_item, parent, false);
            viewHolder = new ArticleMovieHolder(movieView);
            break;
        }
        case 1554:
        {
        	View advertisementView = inflater.inflate(R.layout.discover_article_advertisement_img, parent, false);
            viewHolder = new ArticleAdvertisementImgHolder(advertisementView);
            break;
        }
        case 1551:
        {
        	// The footer row reuses the single footerView passed to setFooterView instead of
        	// inflating a layout.
        	viewHolder = new EmptyHolder(footerView);
			break;
		}
		case 1548:
		{
			// A plain View with no size set, used as a spacing row.
			View emptyView = new View(context);
			viewHolder = new MarginHolder(emptyView);
			break;
		}
        case 1793:
        {
        	View article5View = inflater.inflate(R.layout.layout_discover_article_5, null);
        	viewHolder = new Article5ItemHolder(article5View);
        	break;
        }
        case 1794:
        {
        	View article6View = inflater.inflate(R.layout.layout_discover_article_6, null);
        	viewHolder = new Article6ItemHolder(article6View);
        	break;

        }
        case 1795:
        {
			View suggestSkuItemView = inflater.inflate(R.layout.layout_discover_article_7, null);
        	viewHolder = new Article7ItemHolder(suggestSkuItemView, page_param);
        	break;
        }
        case 1796:
		{
			View suggestSkuItemView = inflater.inflate(R.layout.layout_discover_article_recommend_sku, null);
			viewHolder = new ArticleRecommendSkuItemHolder(suggestSkuItemView);
			break;
		}
        default: // 未知类型显示为零尺寸的空白视图
        {
        	View emptyView = new View(context);
        	emptyView.setLayoutParams(new RecyclerView.LayoutParams(0,0));
            viewHolder =  new EmptyHolder(emptyView);
            break;
        }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	ArticleBaseHolder articleHolder = (ArticleBaseHolder)holder;
    	// Skips binding for the footer position, since footerView has no floor entry; every other
    	// position binds floorList.get(position).
    	if( position < getItemCount() && (footerView==null || position != getItemCount()-1)){
    		articleHolder.bindEntity(floorList.get(position));
		}
    }

	public final void setPageParam(String param){
		this.page_param = param;
	}

	public final List<IFloorEntity> getFloorList(){
		return this.floorList;
	}

    /**
     * Replaces the list object itself, so later addList and insertEntity calls change the caller's
     * list; no refresh is triggered.
     */
    public final void setFloorList(List<IFloorEntity> entityList){
		this.floorList = entityList;
	}

	/**
	 * Accepts pos only below getItemCount(). With a footer, an entity can therefore go at
	 * floorList.size(): with 3 floors plus a footer, pos 3 lands after the third floor. Without a
	 * footer, that end position is refused. A negative pos throws from List.add.
	 */
	public final void insertEntity(IFloorEntity entity, int pos){
		if(floorList!=null && pos < getItemCount()) {
			floorList.add(pos,entity);
			notifyDataSetChanged();
		}
	}

}
