/*
 * Shows a paged feed of FaxianListEntity items and picks a row kind from each entry's type string
 * in getItemViewType. The row kinds are article rows, advertisements with images drawn by
 * FaxianGiftSelectionView, full-width image banners, and a banner-plus-grid block, with an
 * optional footer as the last row. updatePage replaces or extends the list and records the page,
 * tag and extra that callers read back through the getters. onCreateViewHolder builds one holder
 * class per type code, and onBindViewHolder fills it from the entry at the same position. Every
 * bind branch skips positions past the list, which only the footer can occupy.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.FaxianListEntity;
import com.weltetia.app.mall.faxian.model.entity.OnePlusImageEntity;
import com.weltetia.app.mall.faxian.view.view.FaxianGiftSelectionView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.common.utils.ImageLoadHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

import java.util.ArrayList;
import java.util.List;

public class FaxianAtcListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Feed entries in display order; a footer, when set, follows them at index mList.size().
     */
    List<FaxianListEntity> mList = new ArrayList();
    public BaseActivity activity;
    private int page;
    private String requestExtra;
    private String requestTag;
    private View footer;

    public FaxianAtcListRecyclerAdapter(BaseActivity baseActivity)
    {
        this.activity = baseActivity;
    }

    /**
     * Page 1 clears the list first and any other page appends, so page 2 after a 10-item page 1
     * gives 10 plus the new items; list must not be null, since addAll is called on it.
     */
    public final void updatePage(List<FaxianListEntity> list, int page, String requestTag, String requestExtra)
    {
        if (page == 1)
            mList.clear();
        mList.addAll(list);
        this.page = page;
        this.requestTag = requestTag;
        this.requestExtra = requestExtra;
        notifyDataSetChanged();
    }

    public final int getPage()
    {
        return this.page;
    }

    public final String getRequestTag()
    {
        return this.requestTag;
    }

    public final String getRequestExtra()
    {
        return this.requestExtra;
    }

    /**
     * Returns the live list cast to ArrayList, so changes made through it show in the adapter
     * after a notify.
     */
    public final ArrayList<FaxianListEntity> getData()
    {
        return (ArrayList)this.mList;
    }

    /**
     * Only stores the view; the row count changes on the next refresh.
     */
    public final void setFooter(View footerView)
    {
        this.footer = footerView;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Type codes here must match those returned by getItemViewType; -1 and any other unmatched
        // code get a blank View.
        switch (viewType)
        {
            case 0:
                return new ArticleViewHolder(ImageUtil.inflate(R.layout.faxian_list_article_item, null));
            case 1:
                FaxianGiftSelectionView tempView = new FaxianGiftSelectionView(activity);
                return new SimpleViewHolder(tempView);
            case 2:
               ImageViewHolder viewHolder = new ImageViewHolder(new SimpleDraweeView(activity));
               return viewHolder;
            case 3: //1plus6模块
                OnePlusViewHolder smallImageViewHolder = new OnePlusViewHolder(ImageUtil.inflate(R.layout.discover_tab_1plus6, null));
                return smallImageViewHolder;
            case 10: //footer
                // Wraps the one footer view, which must already be set when a type 10 row is
                // created.
                SimpleViewHolder simpleViewHolder = new SimpleViewHolder(footer);
                return simpleViewHolder;
            default:
                return new SimpleViewHolder(new View(this.activity));
        }

    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        switch (getItemViewType(position))
        {
            default:
                break;
            case 0:
                // Guards against binding an entry beyond the list; each case repeats this check.
                if (position >= mList.size()) {
                 break;
                }
                ArticleViewHolder articleViewHolder = (ArticleViewHolder)viewHolder;
                String indexImage = mList.get(position).indexImage;
                // With no image URL, a placeholder drawable is shown and the image_last_url tag is
                // cleared, so the tag no longer names the image of an earlier entry.
                if (TextUtils.isEmpty(indexImage)) {
                    articleViewHolder.articleImage.setImageDrawable(new ExceptionDrawable("示例"));
                    articleViewHolder.articleImage.setTag(R.id.image_last_url, null);
                } else if (ImageLoadHelper.needsReload(articleViewHolder.articleImage, indexImage)) {
                    JDImageUtils.displayImage(indexImage, articleViewHolder.articleImage);
                    articleViewHolder.articleImage.setTag(R.id.image_last_url, indexImage);
                }
                // A top of 0 hides the selected badge and any other value shows it; both branches
                // set visibility because holders are recycled.
                if (mList.get(position).top == 0)
                    articleViewHolder.selectedIcon.setVisibility(View.GONE);
                else
                    articleViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                String authorName = mList.get(position).authorName;
                articleViewHolder.authorText.setText(authorName);
                String title = mList.get(position).title;
                articleViewHolder.title.setText(title);
                int pageViewInt = mList.get(position).pageView;
                String pageView = String.valueOf(pageViewInt);
                // Counts above 99999 are capped: 123456 shows as 99999+, while 99999 itself prints
                // as is.
                if (pageViewInt > 99999) {
                    pageView = "99999+";
                }
                String str = activity.getResources().getString(R.string.faxian_article_pageview);
                articleViewHolder.pageViewText.setText( String.format(str, pageView) );
                // The position is stored on the holder, which is handed to a new
                // ArticleClickListener on every bind.
                articleViewHolder.position = position;
                articleViewHolder.itemView.setOnClickListener(new ArticleClickListener(articleViewHolder));
                break;
            case 2:
                if(position >= mList.size()){
                    break;
                }
                ImageViewHolder imageViewHolder = (ImageViewHolder)viewHolder;
                FaxianListEntity tempEntity = mList.get(position);
                // Remembers the entry on the holder so the click listener, made once in the
                // constructor, sees the entry of the current bind.
                imageViewHolder.entity = tempEntity;
                if( imageViewHolder.imageView != null && ImageLoadHelper.needsReload(imageViewHolder.imageView, tempEntity.indexImage)){
                    JDImageUtils.displayImage(tempEntity.indexImage, imageViewHolder.imageView);
                    imageViewHolder.imageView.setTag(R.id.image_last_url, tempEntity.indexImage);
                }
                break;
            case 1:
                if (position >= mList.size()) {
                    break;
                }
                FaxianListEntity entity = mList.get(position);
                SimpleViewHolder giftViewHolder = (SimpleViewHolder)viewHolder;
                // Type 1 rows are always built with a FaxianGiftSelectionView, so the instanceof
                // check only guards the cast.
                if (giftViewHolder.view instanceof FaxianGiftSelectionView){
                    ((FaxianGiftSelectionView)giftViewHolder.view).setData(entity);
                }
                break;
            case 3:
                //1plus6模块
                 if(position >= mList.size()){
                     break;
                 }
                FaxianAtcListRecyclerAdapter.OnePlusViewHolder onePlusViewHolder = (FaxianAtcListRecyclerAdapter.OnePlusViewHolder) viewHolder;
                onePlusViewHolder.bindBanner(mList.get(position).banner);
                onePlusViewHolder.bindGeneralImages(mList.get(position).general);
                break;
        }
    }

    public int getItemCount()
    {
        int footerCount = 0;
        int listCount = 0;
        if (footer == null)
            footerCount = 0;
        else
            footerCount = 1;
        if (mList == null)
            listCount = 0;
        else
            listCount = mList.size();
        return listCount + footerCount;
    }

    public int getItemViewType(int position)
    {
        // -1 is the fallback for unknown types and for advertisements with no images;
        // onCreateViewHolder turns it into a blank View with nothing bound.
        int index = -1;
        if (position < this.mList.size())
        {
            String type = (this.mList.get(position)).type;
            if ("article".equals(type)){
                index = 0;
            } else if ("advertisement".equals(type)){
                List imgList = (mList.get(position)).imgList;
                // An advertisement needs at least one image to get the gift-selection row; an
                // empty or null imgList yields -1.
                if (imgList != null && imgList.size() > 0){
                    index = 1;
                } else {
                    index = -1;
                }
            } else if("advertisement_m".equals(type)){
                index = 2;
            } else if("onePlusEntrance".equals(type)){
                index = 3;
            }
        } else if ((position == getItemCount() - 1) && (footer != null)){
            index = 10;
        }
        return index;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder{
        final FaxianAtcListRecyclerAdapter adapter = FaxianAtcListRecyclerAdapter.this;

        public FaxianListEntity entity;
        public SimpleDraweeView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = (SimpleDraweeView)itemView;
            if(this.imageView != null){
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Full width, with a height from DPIUtil.getWidthByDesignValue720 for the design
                // value 265; FIT_XY stretches the image to fill that box.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(265));
                imageView.setLayoutParams(lp);

                imageView.setOnClickListener(new BannerClickListener(this));
            }
        }
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder{

        public View view;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder{
        final FaxianAtcListRecyclerAdapter adapter = FaxianAtcListRecyclerAdapter.this;

        public ImageView articleImage;
        public ImageView selectedIcon;
        public TextView authorText;
        public TextView title;
        public TextView pageViewText;
        public int position;

        public ArticleViewHolder(View itemView)
        {
            super(itemView);
            articleImage = (ImageView)itemView.findViewById(R.id.article_item_img);
            selectedIcon = (ImageView)itemView.findViewById(R.id.article_item_selected);
            authorText = (TextView)itemView.findViewById(R.id.article_item_author);
            title = (TextView)itemView.findViewById(R.id.article_item_title);
            pageViewText = (TextView)itemView.findViewById(R.id.article_item_number);
        }
    }

    public class OnePlusViewHolder extends RecyclerView.ViewHolder{
        final FaxianAtcListRecyclerAdapter adapter = FaxianAtcListRecyclerAdapter.this;

        private SimpleDraweeView bannerImage;
        private LinearLayout smallImagesLayout;
        private View gapView;

        public OnePlusViewHolder(View itemView) {
            super(itemView);
            bannerImage = (SimpleDraweeView)itemView.findViewById(R.id.banner);
            smallImagesLayout = (LinearLayout)itemView.findViewById(R.id.small_images_layout);
            gapView = itemView.findViewById(R.id.gap);
        }

        /**
         * A null entity hides both the banner and the gap view; a non-null one loads its image and
         * replaces the click listener.
         */
        public final void bindBanner(OnePlusImageEntity entity){
            if(entity != null){
                JDImageUtils.displayImage(entity.img,bannerImage);
                bannerImage.setOnClickListener(new OnePlusClickListener(this, entity));
            }
            int visible = entity != null ? View.VISIBLE : View.GONE;
            bannerImage.setVisibility(visible);
            gapView.setVisibility(visible);
        }

        public final void bindGeneralImages(List<OnePlusImageEntity> imageEntityList){
            // Removes every child but the first, dropping rows added by an earlier bind before new
            // ones go in.
            while (smallImagesLayout.getChildCount() > 1){
                smallImagesLayout.removeViewAt(1);
            }
            if(imageEntityList == null){
                // On null, no rows are added and the banner keeps the height set by the earlier
                // bind.
                return;
            }
            //每行3个，最多3行
            LayoutInflater inflater = activity.getLayoutInflater();
            // Only full rows of three are shown, with at most three rows: 7 images give 2 rows and
            // the seventh is not shown, while 12 images give 4 rows, capped to 3.
            int rowCennt = imageEntityList.size() / 3;
            if(rowCennt > 3) {
              rowCennt = 3;
            }
            ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
            // Banner height grows with the rows: 84 dp plus 75.5 dp per row, so 2 rows give 235
            // dp, converted to pixels.
            layoutParams.height = DPIUtil.dip2px(84+75.5f*rowCennt);
            bannerImage.setLayoutParams(layoutParams);
            for(int i = 0; i < rowCennt; i++){
                // inflate with a root attaches the row to smallImagesLayout and returns
                // smallImagesLayout itself, not the new row, so findViewById below searches the
                // whole layout.
                LinearLayout linearLayout = (LinearLayout)inflater.inflate(R.layout.discover_tab_1plus6_3small_row, smallImagesLayout);
                for(int j = 0; j < 3; j++){
                    // Position of the image in the list: row 1, column 2 gives 5, and the row
                    // count keeps it below the list size.
                    int index = 3 * i + j;
                    int id;
                    if(j == 0){
                        id = R.id.general_1;
                    } else if(j == 1){
                        id = R.id.general_2;
                    } else {
                        id = R.id.general_3;
                    }
                    SimpleDraweeView view = (SimpleDraweeView)linearLayout.findViewById(id);
                    JDImageUtils.displayImage(imageEntityList.get(index).img, view);
                    // Clearing the id makes the next findViewById for the same id find the freshly
                    // inflated row instead of this already filled view.
                    view.setId(-1);
                    view.setOnClickListener(new OnePlusListClickListener(this, imageEntityList, index));
                }
            }
        }
    }
}
