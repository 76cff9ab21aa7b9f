/*
 * Base expandable-list adapter that shows a list of HomeConfig groups, where each group's showItem
 * list becomes its children. Group rows are plain TextView spacers whose height separates the
 * sections. Child rows are built through CommonViewHolder.obtain with the subclass's itemLayoutId
 * and then filled by the abstract bindItemView. Subclasses also get static helpers that write
 * text, toggle visibility and read stored switches into a CommonViewHolder.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.CommonViewHolder;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;

public abstract class BaseHomeConfigAdapter extends BaseExpandableListAdapter{
    public static final String TAG = BaseHomeConfigAdapter.class.getSimpleName();

    private List<HomeConfig> configs;
    protected MyActivity myActivity;
    protected Context context;
    protected int itemLayoutId;
    /**
     * Stays true here, so the first group's spacer collapses to height 0 and the list starts
     * without a gap.
     */
    private boolean hideFirstGroup = true;


    public BaseHomeConfigAdapter(MyActivity myActivity, List<HomeConfig> configs, int itemLayoutId){
        this.configs = configs;
        this.myActivity = myActivity;
        this.context = myActivity.getApplicationContext();
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * Returns null when there are no configs or the group has no showItem entries. Otherwise
     * groupPosition and childPosition must be in range for the lists.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(configs != null && configs.size() > 0){
            HomeConfig c = configs.get(groupPosition);
            if(c.showItem != null && c.showItem.size() > 0){
                return c.showItem.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * The child may be null (see getChild), so bindItemView implementations must accept a null
     * config.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final HomeConfig homeConfig = (HomeConfig) getChild(groupPosition,childPosition);
        CommonViewHolder viewHolder;
        viewHolder = CommonViewHolder.obtain(context,convertView,parent,itemLayoutId,childPosition);
        bindItemView(viewHolder,homeConfig);
        return viewHolder.getCurrentView();
    }

    /**
     * A group with a null showItem list has no children, so it shows only its spacer row.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if(configs != null && configs.size() > 0){
            HomeConfig c = configs.get(groupPosition);
            if(c.showItem != null ){
                return c.showItem.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if(configs != null && configs.size() > 0){
            return configs.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        return configs.size();
    }

    /**
     * Ids are just positions, and hasStableIds reports false, so the list does not rely on ids
     * surviving data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The height is set on every call, so a recycled convertView gets the height for its
        // current position.
        if(convertView == null){
            convertView = ImageUtil.inflate(R.layout.personal_view_item_group,null);
        }
        // Example: with hideFirstGroup true, group 0 gets height 0, and every other group gets the
        // dimen_10 dimension cut to whole pixels.
        if(hideFirstGroup && groupPosition == 0){
            ((TextView)convertView).setHeight(0);
        }else{
            float groupHeight = context.getResources().getDimension(R.dimen.dimen_10);
            ((TextView)convertView).setHeight((int)groupHeight);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A null text is skipped, so the view keeps whatever text it already showed.
     */
    protected static void setText(CommonViewHolder helper, int resId, String text) {
        if (text != null && helper != null) {
            helper.setText4(resId, text);
        }
    }

    /**
     * Despite the name, this only shows or hides the view with resId; it does not change a checked
     * state.
     */
    protected static void setChecked(CommonViewHolder helper,int resId,boolean isChecked){
        if(helper != null){
            helper.setViewVisible(resId, isChecked);
        }
    }

    /**
     * Sets the checked state from the boolean preference stored under name, defaulting to false
     * when nothing is stored. An empty name does nothing.
     */
    protected static void setCheckedFromPreference(CommonViewHolder helper,int resId,String name){
        if(helper != null && !TextUtils.isEmpty(name)){
            helper.setChecked2(resId, CommonUtil.getBooleanFromPreference(name, false));
        }
    }

    // Ignores malformed color strings
    public static void setTextColorSafely(String evil, TextView as) {
        try {
            int color= Color.parseColor(evil);
            as.setTextColor(color);
        } catch (IllegalArgumentException e1) {
        } catch (Throwable e) {
        }
    }

    public  abstract void bindItemView(CommonViewHolder helper, HomeConfig config);

}
