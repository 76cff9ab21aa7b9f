/*
 * Shows goods-picture chat entries as a paged list: the rows on screen come from items, and
 * further rows are copied into it from the full list held in allItems. onCreateViewHolder inflates
 * each row and routes row clicks to the registered OnItemClickListener with the row position.
 * onBindViewHolder fills the image, name and price, and puts a "more" control on the last row
 * while hasMore is set. loadNextPage extends items from allItems one page at a time and recomputes
 * hasMore.
 */
package com.weltetia.app.mall.intelligent.assistant.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageDataEntity;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.FromXdGoodpicViewHolder;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;
import android.text.Spanned;

/**
 * 商品图片消息的adapter
 */
public class GoodsPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    public boolean hasMore=false;//判断是否有更多
    private List<ChatMessageDataEntity> items=new ArrayList<ChatMessageDataEntity>();//当前显示的数据
    /**
     * Empty until setAllItems is called. loadNextPage copies from index items.size() onward, so
     * items must be a leading slice of this list.
     */
    private List<ChatMessageDataEntity> allItems=new ArrayList<ChatMessageDataEntity>();//所有的数据
    private OnItemClickListener itemClickListener = null;
    private int pageSize=0;//一页的数据个数
    protected Context context;

    public GoodsPicAdapter(Context context, List<ChatMessageDataEntity> items, int pageSize) {
        this.context = context;
        // The caller's list is kept by reference, so loadNextPage appends into that same list
        // object.
        this.items = items;
        this.pageSize=pageSize;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.xd_msgfromgoodspic_rv_item, null);
        FromXdGoodpicViewHolder holder = new FromXdGoodpicViewHolder(v);
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The tag is the position stored by onBindViewHolder.
            itemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FromXdGoodpicViewHolder picHolder= (FromXdGoodpicViewHolder) holder;
        // The tag is set before the data checks, so a click on a row with a null entry still
        // reports its position.
        holder.itemView.setTag(position);

        if (null != items && items.size() != 0 && null != items.get(position)) {

            if (null != items.get(position).getIcon() && items.get(position).getIcon().size() > 0) {

                String imageurl = items.get(position).getIcon().get(0);
                if (!TextUtils.isEmpty(imageurl)) {
                    JDImageUtils.displayImage(imageurl, picHolder.picImage);
                }
            }

            //名称
            String nameStr = items.get(position).getTitle1();
            if (!TextUtils.isEmpty(nameStr)) {
                picHolder.name.setText(nameStr);
            }

            //价格
            String pricetr = items.get(position).getTitle2();
            if (!TextUtils.isEmpty(pricetr)) {
                SpannableString spannableString = new SpannableString(pricetr);

                int index=0;//"."小数点的位置
                if(pricetr.contains(".")){
                    index=pricetr.indexOf(".");
                }
                // For a non-empty string indexOf is below the length, and so is 0. Example
                // "12.50": index 2, so "12" gets textBig and ".50" gets textSmall. With no decimal
                // point, index stays 0 and the whole price gets textSmall.
                if(index<pricetr.length()){
                    spannableString.setSpan(new TextAppearanceSpan(context, R.style.textBig), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TextAppearanceSpan(context, R.style.textSmall), index, pricetr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    picHolder.priceText.setText(spannableString);
                }else{
                    picHolder.priceText.setText(pricetr);
                }

            }

            //最后一条消息的获取更多
            if(hasMore && position>0 && position==(items.size()-1)){
                picHolder.moreLayout.setVisibility(View.VISIBLE);
            }else{
                picHolder.moreLayout.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind, replacing the previous one.
            picHolder.moreLayout.setOnClickListener(new LoadNextPageListener(GoodsPicAdapter.this));

        }
    }


    /**
     * 更多
     */
    final void loadNextPage() {
        // Example: 10 rows shown, pageSize 10, 25 in allItems. The first call gives allcount 20,
        // so hasMore is true and indices 10 to 19 are added. The next call gives 30, which is
        // clamped to 25, so hasMore is false and indices 20 to 24 are added. Only the lists and
        // hasMore change here; no notify call is made.
        if (null!=allItems && allItems.size()!=0) {
            //将所有数据中还没有加入的下一页加入到 items中
            int allcount=items.size()+pageSize;
            // When a page ends exactly on the last entry of allItems, hasMore is cleared.
            if(allcount<allItems.size()){
                hasMore=true;
            }else {
                allcount=allItems.size();
                hasMore=false;
            }

            for(int i=items.size();i<allcount;i++){
                items.add(allItems.get(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (null != items && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ChatMessageDataEntity> getItems() {
        return items;
    }


    public void setAllItems(List<ChatMessageDataEntity> allItems) {
        this.allItems = allItems;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {

        this.itemClickListener = listener;

    }
}
