/*
 * Turns a flat content list into a grid shown in a row-based list: each adapter item is one row,
 * laid out as a horizontal LinearLayout with mColumn equally weighted cells. setColumn groups
 * content positions into JdGridAdapter$GridRowItem rows, and notifyDataSetChanged rebuilds that
 * grouping before the list redraws. getView reuses the row layout and fills each cell through the
 * AdapterAble, which receives the flat position and the whole content list. Each filled cell
 * carries its flat position and the hosting AdapterView as tags, and the click handlers read those
 * tags to report flat positions.
 */
package com.jd.lib.story.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.story.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 满足需求的网格
 */
public class JdGridAdapter extends AbsAdapter implements View.OnClickListener, View.OnLongClickListener {
    /**每行的数据**/
    private ArrayList rowItems;
    /**列**/
    private int mColumn = 1;
    /**
     * Applied to every row layout in getView.
     */
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**单数是否有不同的颜色**/
    private boolean isGrayAndWhite = false;
    /**垂直分割线**/
    private int verDividerResId = -1;
    /**
     * Pixel width of the vertical divider image; the constructors load it from a dimension
     * resource and setVerDividerWidth replaces it.
     */
    private float verDividerWidth = 1;

    /** 条目点击监听 **/
    private JdGridAdapter$OnItemClickListener onItemClickListener;
    /** 条目长点击监听 **/
    private JdGridAdapter$OnItemLongClickListener onItemLongClickListener;

    /**抽象的接口**/
    private AdapterAble adapterAble;

    /**
     * 创建网格数据
     * @param context
     */
    public JdGridAdapter(Context context, ArrayList contents){
        super(context);
        rowItems = new ArrayList();
        verDividerWidth = context.getResources().getDimension(R.dimen.lib_story_grid_verdivider_width);
    }

    /**
     * 构造函数
     * @param context
     * @param objects
     * @param adapterAble
     */
    public JdGridAdapter(Context context, ArrayList objects, AdapterAble adapterAble ){
        super(context);
        // Stores the content in the inherited mContent, which getChildCount, getChildItem and the
        // item views read.
        mContent = objects;
        rowItems = new ArrayList();
        setAdapterAble(adapterAble);
        verDividerWidth = context.getResources().getDimension(R.dimen.lib_story_grid_verdivider_width);
    }

    public void setPadding(int l, int t, int r, int b){
        paddingLeft = l;
        paddingTop = t;
        paddingRight = r;
        paddingBottom = b;
    }
    /**
     * 设置抽象的获取View接口
     * @param adapterAble
     */
    public void setAdapterAble(AdapterAble adapterAble){
        this.adapterAble = adapterAble;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rows must be rebuilt before the base notify so getCount reflects the new data.
        reset();
        // Rebuilds rows with the current column count, which starts at 1.
        setColumn(mColumn);
        super.notifyDataSetChanged();
    }

    /**重置**/
    private void reset(){
        if( rowItems != null ){
            rowItems.clear();
        }
    }

    public void setGrayAndWhite(boolean isGrayAndWhite){
        this.isGrayAndWhite = isGrayAndWhite;
    }

    /**
     * 设置竖断分割线
     * @param verDividerResId
     */
    public void setVerDividerResId(int verDividerResId){
        this.verDividerResId = verDividerResId;
    }

    public void setVerDividerWidth(float dpFloat){
        verDividerWidth = dpFloat;
    }

    /**
     * 设置列数，重置数据
     * @param column
     */
    @SuppressLint("UseSparseArrays")
    public void setColumn(int column){
        // Zero or negative columns leave the existing rows and column count untouched.
        if( column > 0 ){
            if( rowItems == null ){
                rowItems = new ArrayList();
            }
            mColumn = column;
            // The previous rows are cleared so the rows are rebuilt from scratch.
            reset();
            int size = getChildCount();
            int rows;
            // Rounds up so a partial last row is kept, e.g. 7 items in 3 columns give 7/3+1 = 3
            // rows.
            if( size % mColumn == 0 ){
                rows = size / mColumn;
            } else {
                rows = size / mColumn + 1;
            }
            HashMap<Integer, Integer> colItem;
            JdGridAdapter$GridRowItem rowItem;
            for(int currentRow=0; currentRow < rows; currentRow ++){
                /*每一次创建一行的数据*/
                rowItem = new JdGridAdapter$GridRowItem(this);
                /*将这一行的多少列的数据加入行中*/
                for(int currentColumn=0; currentColumn<column;currentColumn++){
                    colItem = new HashMap<Integer, Integer>();
                    /*这一列在数据中的位置计算*/
                    int position = currentRow * column + currentColumn;
                    /*数据都加载完成*/
                    if( position < size ){
                        // Each entry is a one-key map from column index to flat position, read
                        // back in addChildView with the same column key.
                        colItem.put(currentColumn, position);
                        rowItem.list.add(colItem);
                    }
                }
                /*将这一行的数据重新设置*/
                rowItems.add(rowItem);
            }
        }
    }

    public int getChildCount(){
        return mContent.size();
    }

    public Object getChildItem(int position){
        return mContent.get(position);
    }

    @Override
    public int getCount() {
        // Counts rows, not content items, so the list asks for one view per row.
        return rowItems.size();
    }

    @Override
    public Object getItem(int position) {
        return rowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout;
        if( convertView == null ){
            layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.lib_story_new_liner_item, parent, false);
        }else{
            layout = (LinearLayout) convertView;
        }
        /*单偶间色*/
        if( isGrayAndWhite ){
            // Alternates two fixed background colors by row index; when the flag is off, a
            // recycled row keeps whatever background it already had.
            if( position % 2 == 0 ){
                layout.setBackgroundColor(Color.rgb(239, 232, 223));
            }else{
                layout.setBackgroundColor(0xfff3efea);
            }
        }
        layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return addChildView(layout, position, parent);
    }

    /**
     * 将一行中的子View加入其中
     * @param lineLayout
     * @param position
     * @return
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public View addChildView(LinearLayout lineLayout, int position, ViewGroup parent ){
        // With no content the row is returned as it came, without filling cells.
        if( getChildCount() > 0 ){
            JdGridAdapter$GridRowItem rowItem = (JdGridAdapter$GridRowItem) rowItems.get(position);
            final int size = rowItem.list.size();
            ViewGroup viewGroup;
            /*传说中的1.0，好吧，就是为了宽度一样*/
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            /*只有这一行数据存在时，某列才存在*/
            for (int column = 0; column < mColumn; column++) {
                // Cells are created lazily and stay in the recycled row, so a row that had fewer
                // cells gains the missing ones here.
                viewGroup = (LinearLayout) lineLayout.getChildAt(column);
                /*这一列之前不存在布局*/
                if (viewGroup == null) {
                    viewGroup = new LinearLayout(mContext);
                    lineLayout.addView(viewGroup, params);
                }
                View view = viewGroup.getChildAt(0);
                if (column < size) {
                    /*获取这一列在数据中的位置*/
                    HashMap<Integer, Integer> map = (HashMap<Integer, Integer>) rowItem.list.get(column);
                    int childPosition = map.get(column);
                    // The untagged value holds the flat content position; the keyed tag holds the
                    // list view so the click handlers can report it.
                    viewGroup.setTag(childPosition);
                    viewGroup.setTag(R.id.lib_story_key_parentView, parent);
                    /*把view加载进viewGroup 设置事件*/
                    if( view == null ){
                        // The first fill creates the item view; later passes hand that same view
                        // back as convertView and do not add the returned view, so only the view
                        // already in the cell is shown.
                        view = adapterAble.getListItemView(childPosition, null, parent, mContext,mContent);
                        viewGroup.addView(view, params);
                        /*添加竖直分割线*/
                        if( verDividerResId > 0 && column < mColumn-1 ){
                            ImageView imageView = new ImageView(mContext);
                            imageView.setBackgroundResource(verDividerResId);
                            viewGroup.addView(imageView, new LinearLayout.LayoutParams((int) verDividerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                    }else{
                        view = adapterAble.getListItemView(childPosition, view, parent, mContext, mContent);
                    }
                    viewGroup.setVisibility(View.VISIBLE);
                    viewGroup.setOnClickListener(this);
                    viewGroup.setOnLongClickListener(this);
                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's width so the last row's
                    // items line up with the columns above; listeners are removed so empty cells
                    // ignore taps.
                    viewGroup.setVisibility(View.INVISIBLE);
                    viewGroup.setOnClickListener(null);
                    viewGroup.setOnLongClickListener(null);
                }
            }
        }
        return lineLayout;
    }

    @Override
    public boolean onLongClick(View v) {
        // Reports only when the cell has an item view, a listener is set and the stored parent is
        // an AdapterView; returning true consumes the long press so no click follows.
        if( v instanceof ViewGroup ){
            ViewGroup viewGroup = (ViewGroup) v;
            View view = viewGroup.getChildAt(0);
            View p = (View)v.getTag(R.id.lib_story_key_parentView);
            if( onItemLongClickListener != null && view != null && p != null && p instanceof AdapterView ){
                AdapterView adapterView = (AdapterView)p;
                onItemLongClickListener.onItemLongClick( adapterView, view, (Integer)v.getTag() );
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Applies the same checks as onLongClick; the position passed is the flat content index
        // from the cell tag, not the row index.
        if( v instanceof ViewGroup ){
            ViewGroup viewGroup = (ViewGroup) v;
            View view = viewGroup.getChildAt(0);
            View p = (View)v.getTag(R.id.lib_story_key_parentView);
            if( onItemClickListener != null && view != null && p != null && p instanceof AdapterView ){
                AdapterView adapterView = (AdapterView)p;
                onItemClickListener.onItemClick( adapterView, view, (Integer)v.getTag() );
            }
        }
    }

    /**
     * 设置条目点击监听
     * @param onItemClickListener
     */
    public void setOnItemClickListener(JdGridAdapter$OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置条目长点击监听
     * @param onItemLongClickListener
     */
    public void setOnItemLongClickListener(JdGridAdapter$OnItemLongClickListener onItemLongClickListener){
        this.onItemLongClickListener = onItemLongClickListener;
    }

}
