/*
 * A filter page that lists level-four catalogs as single-choice rows. init builds the list from
 * the SearchFilter, with its selected order as the checked row, and wires the scroll and
 * item-click listeners; it must run after construction for the page to have content. Both
 * listeners use the activity field, so setActivity must be called before the user scrolls or taps.
 * The adapter keeps the checked index, which the click listener moves, and a back press hides the
 * keyboard and asks the fragment to close and refresh with no bundle.
 */
package com.weltetia.app.mall.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.CatelogyLevelFour;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;

public class CategoryFilterPanel extends FilterPage
{
    /**
     * Adapter over the catalog list that draws the row at index checked in red and every other row
     * unchecked in dark grey.
     */
    final class CategoryAdapter extends BaseAdapter
    {

        private List<CatelogyLevelFour> categories;
        private int index;

        @Override
        public final int getCount()
        {
            int i;
            // A null list counts as zero rows, so the list simply shows nothing.
            if(categories != null)
                i = categories.size();
            else
                i = 0;
            return i;
        }

        @Override
        public final Object getItem(int i)
        {
            // Returns the catalog name rather than the entity; the click listener casts this value
            // to String for the summary text.
            return categories.get(i).getCatalogName();
        }

        @Override
        public final long getItemId(int i)
        {
            return i;
        }

        public final int getIndex()
        {
            return index;
        }

        @Override
        public final View getView(final int position, View view, ViewGroup viewgroup)
        {
            ItemViewHolder holder;
            // A recycled row reuses the holder stored in its tag; only new rows are inflated from
            // the price item layout and given a holder.
            if(view == null)
            {
                view = ImageUtil.inflate(R.layout.filter_price_item, null);
                holder = new ItemViewHolder();
                holder.text = (TextView)view.findViewById(R.id.price_text);
                holder.radio = (RadioButton)view.findViewById(R.id.price_check);
                view.setTag(holder);
            } else
            {
                holder = (ItemViewHolder)view.getTag();
            }
            holder.text.setText(categories.get(position).getCatalogName());
            // An index of -1 or past the end matches no position, leaving every row unchecked.
            if(position == index)
            {
                holder.radio.setChecked(true);
                holder.text.setTextColor(CommonUtil.getColor(R.color.c_F15353));
            } else
            {
                holder.text.setTextColor(CommonUtil.getColor(R.color.c_252525));
                holder.radio.setChecked(false);
            }
            return view;
        }

        /**
         * notifyDataSetChanged redraws the visible rows so the check moves to the new position.
         */
        public final void setIndex(int i)
        {
            index = i;
            notifyDataSetChanged();
        }

        public CategoryAdapter(List<CatelogyLevelFour> list, int i)
        {
            super();
            categories = list;
            index = i;
        }
    }

    /**
     * Caches the row's text and radio views so getView does not look them up on each bind.
     */
    static final class ItemViewHolder
    {

        RadioButton radio;
        TextView text;

        ItemViewHolder()
        {
        }
    }


    /**
     * Stays null until init finds a non-empty catalog list.
     */
    CategoryAdapter adapter;
    BaseActivity activity;
    private List<CatelogyLevelFour> categories;
    ListView listView;
    TextView selectedText;

    public CategoryFilterPanel(SearchFilter searchfilter, RelativeLayout relativelayout, ProductFilterSecondPageFragment productfiltersecondpagefragment)
    {
        super(productfiltersecondpagefragment, relativelayout, searchfilter);
    }

    @Override
    public final boolean handleBackPress()
    {
        activity.hideSoftInput();
        if(fragment != null)
            fragment.closeAndRefreshForBookCategory2(null);
        return false;
    }

    public final void init()
    {
        if(searchFilter == null)
            return;
        categories = searchFilter.getCatelogyLevelFourList();
        int i = searchFilter.getSelectedOrder();
        // A missing or empty catalog list returns without adding a view, leaving listView and
        // adapter null.
        if(categories == null || categories.size() <= 0)
        {
            return;
        } else
        {
            List<CatelogyLevelFour> list = categories;
            View view = ImageUtil.inflate(R.layout.filter_second_page_layout, null);
            listView = (ListView)view.findViewById(R.id.filter_second_page_list);
            listView.setOnScrollListener(new CategoryScrollListener(this));
            adapter = new CategoryAdapter(list, i);
            listView.setAdapter(adapter);
            // The listener gets the same list the adapter shows, so positions map to the same
            // catalog entries.
            listView.setOnItemClickListener(new CategoryItemClickListener(this, list));
            super.addView(view);
            return;
        }
    }

    public final void setActivity(BaseActivity activity)
    {
        this.activity = activity;
    }

    public final void setSelectedText(TextView textview)
    {
        selectedText = textview;
    }
}
