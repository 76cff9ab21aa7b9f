/*
 * Feeds a RecyclerView a list of category pictures, optionally led by a single header view at
 * adapter position 0. The picture list is copied once in the constructor; when a header is set
 * every data position is shifted by one, and getItemCount, getItemViewType and onBindViewHolder
 * all apply that same offset. Binding a picture also posts an exposure event on the default
 * EventBus and attaches a click listener for that entity.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.CategoryEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelCategoryRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View headerView;
    CategoryEntity categoryEntity;
    private List<PicEntity> list = new ArrayList<>();
    Context context;

    /**
     * The entity list is copied only when context, entity and its list are all non-null; otherwise
     * the adapter stays empty and context stays null.
     */
    public BabelCategoryRightAdapter(Context context, CategoryEntity categoryEntity) {
        if (context != null && categoryEntity != null && categoryEntity.list != null) {
            this.context = context;
            this.categoryEntity = categoryEntity;
            list.addAll(categoryEntity.list);
        }
    }

    /**
     * Item count and every position offset read this field, so setting it changes which list entry
     * each adapter position maps to.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public boolean isHeader(int position) {
        return headerView != null && position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // RecyclerView passes the view type here, not a position; type 0 comes from
        // getItemViewType only for the header.
        if (position == 0) {
            return new HeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.babel_category_right_item,null);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int positon) {
        if (!isHeader(positon)) {
            // With a header set, adapter position 3 maps to list index 2; without one the index
            // equals the position.
            int realPosition = positon -(headerView == null ? 0 : 1);
            final PicEntity entity = list.get(realPosition);
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", categoryEntity.p_babelId, entity.expoSrv));

            ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;
            String title = entity.name;
            // Titles longer than six characters are cut to their first six, so a nine-character
            // name keeps only its first six characters.
            if (!TextUtils.isEmpty(title) && title.length() > 6) {
                title = title.substring(0,6);
            }
            itemViewHolder.textView.setText(title);
            JDImageUtils.displayImage(entity.pictureUrl,itemViewHolder.image);
            itemViewHolder.itemView.setOnClickListener(new PicClickListener(this, entity));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        int itemCount = list.size();
        return itemCount + (headerView != null ? 1 : 0);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView textView;
        public ItemViewHolder(View view) {
            super(view);
            image = (ImageView)view.findViewById(R.id.babel_category_right_image);
            textView = (TextView)view.findViewById(R.id.babel_category_right_text);
        }
    }
}
