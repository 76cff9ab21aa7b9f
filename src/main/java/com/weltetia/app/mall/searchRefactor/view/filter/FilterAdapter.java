/*
 * Binds a list of search filters to list rows. Each row shows the filter's name, a summary of the
 * current choice on the right, and up to three options in a first line: radio buttons when the
 * filter allows one choice, check boxes when it allows several. getView inflates or reuses a row,
 * keeps its widgets in a ViewHolder2 stored as the row's tag, and sets that same holder as the tag
 * of every option widget, so click handling can get from a widget back to its row and filter.
 * Options past the third go into extra check box lines that showMoreRows builds inside the row's
 * item container on first expansion, and afterwards only shows or hides. setCheckBoxValue and
 * setRadioValue write a choice into the SearchFilter and redraw the row's summary with the rules
 * getView uses, so the selection lives in the shared filter objects rather than in the widgets.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductBaseFragment;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.ui.JDDrawableCheckBox;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.utils.ArrayAccessUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @des：筛选list的adapter
 */

public final class FilterAdapter extends BaseAdapter {

    /**
     * context
     */
    Context context;

    /**
     * 存放筛选条件的list
     */
    private List<SearchFilter> list;
    ProductBaseFragment productFragment;

    /**
     * 当前条目的viewholder的静态内部类
     */
    public final static class ViewHolder2 {

        // Header View
		private LinearLayout titleRow;
  		private TextView menuTextView;
  		/**
  		 * Right-hand summary of the current choice. getView, setCheckBoxValue and setRadioValue
  		 * all write its text and colour, and getView disables it when the filter has no options.
  		 */
  		public TextView selectedText;

  		/**
  		 * Filter last bound to this row. getView compares it by identity to tell whether a reused
  		 * row now gets a different filter, and the static setters read the selection through it,
  		 * so it must be set before any option widget can be clicked.
  		 */
  		public SearchFilter filter;
  		ImageView icon;

  		// Radio Box
		private RadioGroup radioGroup;
		/**
		 * Radio buttons for options 0, 1 and 2 of a single-choice filter. Each one shown gets the
		 * holder as its tag.
		 */
		private JDDrawableRadioButton radioButtonFirst;
		private JDDrawableRadioButton radioButtonSecond;
		private JDDrawableRadioButton radioButtonThird;

		// Check Box
		public LinearLayout firstRow;
		/**
		 * Holds the extra check box lines after the first. showMoreRows builds its children once,
		 * and getView removes them only when the row is rebound to a different filter.
		 */
		public LinearLayout itemContainer;
		/**
		 * Check boxes of the first line, for options 0 to 2 of a multi-choice filter. They are
		 * looked up inside firstRow rather than the whole row.
		 */
		private JDDrawableCheckBox checkBoxFirst;
		private JDDrawableCheckBox checkBoxSecond;
		private JDDrawableCheckBox checkBoxThird;

    }

    /**
     * 构造方法
     */
    public FilterAdapter(Context ctx, List<SearchFilter> filterList, ProductBaseFragment productFragment) {
        // The list is held by reference, not copied. getCount and getView read it directly, so it
        // must not be null.
        context = ctx;
        list = filterList;
        this.productFragment = productFragment;

    }

    /**
     * 条目类型的个数
     */
    @Override
    public int getViewTypeCount() {
		// Every row in getView is inflated from the same product_filter_list_item layout, whatever
		// count is reported here.
		return 2;
	}

    /**
     *
     * @return 条目的个数
     */
    @Override
    public int getCount() {
        // One row per list entry. A null entry still counts as a row, and getView leaves that row
        // unbound.
        return list.size();
    }

    /**
     *
     * @return null
     */
    @Override
    public Object getItem(int i) {
        // No item object is exposed. Row data is reached through the list inside getView and
        // through each holder's filter field in the click setters.
        return null;
    }

    /**
     *
     * @return 0
     */
    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    /**
     *
     * @param position 当前条目的索引
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 声明一个viewholder
        ViewHolder2 holder2;

        // 获取当前position对应的filter
        final SearchFilter filter =list.get(position);

        // 如果convertView == null，初始化Holder对象
        if (convertView == null) {

            // 创建holder
            holder2 = new ViewHolder2();

            // 初始化布局中的控件
            convertView = LayoutInflater.from(context).inflate(R.layout.product_filter_list_item, null);

            // 左侧的筛选标题区
            holder2.titleRow = (LinearLayout) convertView.findViewById(R.id.filter_listview_item_first_line);
            // The title area holds the filter name, the summary text and an icon.
            holder2.menuTextView = (TextView) convertView.findViewById(R.id.product_filter_menu);
            holder2.selectedText = (TextView) convertView.findViewById(R.id.product_filter_choosed);
            holder2.icon = (ImageView) convertView.findViewById(R.id.product_filter_iv);

            // 单选的样式
            holder2.radioGroup = (RadioGroup) convertView.findViewById(R.id.package_radio_group);
            // The radio buttons are fetched once per inflated row and reused for every later
            // filter shown in it.
            holder2.radioButtonFirst = (JDDrawableRadioButton)convertView.findViewById(R.id.package_radio1);
            holder2.radioButtonSecond = (JDDrawableRadioButton)convertView.findViewById(R.id.package_radio2);
            holder2.radioButtonThird = (JDDrawableRadioButton)convertView.findViewById(R.id.package_radio3);

            // 多选的样式
            holder2.firstRow = (LinearLayout) convertView.findViewById(R.id.product_filter_list_item_first);
            // The lookup is scoped to firstRow, so these three boxes are the first line's own even
            // though showMoreRows finds boxes with the same ids in its inflated lines.
            holder2.checkBoxFirst = (JDDrawableCheckBox) holder2.firstRow.findViewById(R.id.product_filter_checkable_item_line_first);
            holder2.checkBoxSecond = (JDDrawableCheckBox) holder2.firstRow.findViewById(R.id.product_filter_checkable_item_line_second);
            holder2.checkBoxThird = (JDDrawableCheckBox) holder2.firstRow.findViewById(R.id.product_filter_checkable_item_line_third);
            // Starts empty on a new row. Lines are added only by showMoreRows.
            holder2.itemContainer = (LinearLayout) convertView.findViewById(R.id.filter_listview_item_container);

            // 保存holder
            convertView.setTag(holder2);

        } else {

            // 有缓存，取出holder
            holder2 = (ViewHolder2) convertView.getTag();

        }


        // 给布局填充内容
        if(filter != null){

            // 获取item对应的filter
            if (holder2.filter != filter) {
                // A reused row that held another filter, compared by identity, still carries that
                // filter's extra lines. They are removed and hidden so the next expand rebuilds
                // them from the new filter. Rebinding the same filter keeps them. When the filter
                // at this position is null, none of this binding runs and the row is returned as
                // inflated or as last bound.
                holder2.itemContainer.removeAllViews();
                holder2.itemContainer.setVisibility(View.GONE);
            }
            // Stored before the widgets are updated, so that the click setters, which read the
            // filter from the holder, act on the filter now shown.
            holder2.filter = filter;

            // 设置左侧的筛选标题
            holder2.menuTextView.setText(filter.getFilterName());

            // 有可选内容（keyList和valueList，或brandList）时设置右侧已选内容
            if ( (filter.getKeyList() != null && filter.getValueList() != null) || filter.getBrandList() != null) {

                // Options exist when both keyList and valueList are non-null, or when a brand list
                // is. A filter with none of these takes the hint branch further down.
                holder2.selectedText.setEnabled(true);

                // 如果是单选
                if (!filter.isMultiSelected()) {

                    // 单选里面选中的项索引
                    if (filter.getSelectedOrder() >= 0) {


                        // selectedValue 为 选中项的值
                        String selectedValue = String.valueOf(ArrayAccessUtil.getArrayItem(filter.getValueList(), filter.getSelectedOrder(), "全部"));

                        // 单选的选中项，字体颜色有区分
                        if ("全部".equals(selectedValue)) {
                            // The text is whatever ArrayAccessUtil.getArrayItem returns for the
                            // selected order in valueList, with '全部' passed as the default. It is
                            // grey (c_686868) when equal to '全部' and red (c_F15353) otherwise.
                            // setRadioValue applies the same rule after a click.
                            holder2.selectedText.setTextColor(context.getResources().getColor(R.color.c_686868));
                        }

                        else {
                            holder2.selectedText.setTextColor(context.getResources().getColor(R.color.c_F15353));
                        }

                        // 右侧筛选条目区，设置选择的内容
                        holder2.selectedText.setText(selectedValue);

                    }

                    // 没有选中项
                    else {

                        // 没有选择要显示的内容就显示全部，并且字体颜色为灰色
                        if (filter.getValueList() != null && filter.getKeyList() != null && filter.getValueList().length > 0 && filter.getKeyList().length > 0) {
                            // With a negative order, the row is reset to a grey '全部' and the
                            // filter's selected item is cleared to an empty string only when both
                            // lists have at least one entry. With an empty list, the text and
                            // colour from the last bind remain.
                            holder2.selectedText.setTextColor(context.getResources().getColor(R.color.c_686868));
                            holder2.selectedText.setText("全部");
                            filter.setSelectedItem("");
                        }
                    }
                }

                // 多选的情况
                else {

                    // 多选时显示已选中的值
                    String itemShowValues = filter.getItemShowValues();

                    // 如果是空的，就显示全部
                    if (TextUtils.isEmpty(itemShowValues)) {
                        // getItemShowValues supplies the multi-choice summary. Null or empty is
                        // shown as '全部'.
                        itemShowValues = "全部";
                    }

                    // 有选中项，或按字母排序选了品牌时字体为红色，否则为灰色
                    if (!"全部".equals(itemShowValues) && filter.getSelectedOrders() != null
                            || filter.getSelectedBrand() != null && filter.getSelectedBrand().isSortByAlphabet && !TextUtils.isEmpty(itemShowValues)) {
                        // && binds tighter than ||. Red applies when the text is not '全部' and
                        // selectedOrders is non-null, or when the selected brand has
                        // isSortByAlphabet set. The text is never empty at this point, so the
                        // final emptiness test is always true here.
                        holder2.selectedText.setTextColor(context.getResources().getColor(R.color.c_F15353));
                    }

                    else {
                        holder2.selectedText.setTextColor(context.getResources().getColor(R.color.c_686868));
                    }

                    // 超过10个字符时截断并加省略号
                    if (itemShowValues.length() > 10) {
                        // Summaries longer than 10 characters are cut to their first 10 plus
                        // '...'. For example, a 14-character text shows 13 characters in all.
                        // setCheckBoxValue applies the same limit.
                        itemShowValues = itemShowValues.substring(0, 10) + "...";
                    }

                    // 右侧筛选条目区，设置选择的内容
                    holder2.selectedText.setText(itemShowValues);

                }
            }


            else{
                // With no options, the summary shows the hint string in grey and is disabled.
                holder2.selectedText.setText(context.getString(R.string.product_filter_hint));
                holder2.selectedText.setTextColor(context.getResources().getColor(R.color.c_686868));
                holder2.selectedText.setEnabled(false);
            }
            // Option labels come from the recommended brand values for the filter named '品牌' and
            // from valueList for all others. showMoreRows picks its labels the same way, so an
            // index means the same option in the first line and in the extra lines. For the brand
            // filter, the summary above still reads valueList.
            String[] keys;

            // 如果是品牌
            if ("品牌".equals(filter.getFilterName())) {
                keys = filter.getRecommandBrandValue();
            }

            // 正常的情况
            else {
                keys = filter.getValueList();
            }

            // keys 不为空
            if (keys != null) {

                // 多选的情况
                if (filter.isMultiSelected()) {

                    // 单选不可见
                    holder2.radioGroup.setVisibility(View.GONE);

                    // 根据数据，设置可见性
                    switch (keys.length) {
                        // No labels: the first line is hidden. The radio group was already hidden
                        // just above, and the item container is left as it is.
                        case 0:
                            holder2.firstRow.setVisibility(View.GONE);
                            break;

                        case 1:

                            // One option: the unused boxes are INVISIBLE rather than GONE, so they
                            // still take up their space in the line.
                            holder2.firstRow.setVisibility(View.VISIBLE);

                            holder2.checkBoxFirst.setVisibility(View.VISIBLE);
                            // This tag is what setCheckBoxValue reads to find the row's filter and
                            // summary. Every visible option widget gets it.
                            holder2.checkBoxFirst.setTag(holder2);

                            holder2.checkBoxSecond.setVisibility(View.INVISIBLE);

                            holder2.checkBoxThird.setVisibility(View.INVISIBLE);

                            // 填充具体的内容
                            holder2.checkBoxFirst.setText(keys[0]);

                            // 根据filter设置控件的选中状态
                            if (filter.isContain(0)) {
                                // The checked state is set both ways on every bind, because a
                                // reused row may still show the previous filter's checks.
                                holder2.checkBoxFirst.setChecked(true);
                            }

                            // 根据filter设置控件的未选中状态
                            else {
                                holder2.checkBoxFirst.setChecked(false);
                            }

                            // setOnClickListener replaces any listener from an earlier bind. A
                            // fresh listener holding this adapter is attached each time.
                            holder2.checkBoxFirst.setOnClickListener(new  CheckBoxZeroClickListener(this));
                            break;

                        case 2:

                            // Two options: the third box is INVISIBLE, and the first two show
                            // keys[0] and keys[1], each checked when isContain reports its index.
                            holder2.firstRow.setVisibility(View.VISIBLE);

                            holder2.checkBoxFirst.setVisibility(View.VISIBLE);
                            holder2.checkBoxFirst.setTag(holder2);

                            holder2.checkBoxSecond.setVisibility(View.VISIBLE);
                            holder2.checkBoxSecond.setTag(holder2);

                            holder2.checkBoxThird.setVisibility(View.INVISIBLE);

                            holder2.checkBoxFirst.setText(keys[0]);
                            holder2.checkBoxSecond.setText(keys[1]);

                            if (filter.isContain(0)) {
                                holder2.checkBoxFirst.setChecked(true);
                            } else {
                                holder2.checkBoxFirst.setChecked(false);
                            }

                            if (filter.isContain(1)) {
                                holder2.checkBoxSecond.setChecked(true);
                            } else {
                                holder2.checkBoxSecond.setChecked(false);
                            }

                            holder2.checkBoxFirst.setOnClickListener(new CheckBoxZeroCopyClickListener(this));
                            holder2.checkBoxSecond.setOnClickListener(new CheckBoxOneClickListener(this));
                            break;

                        default:
                            // Three or more options: this line shows keys[0] to keys[2]. Labels
                            // from index 3 on are placed by showMoreRows into the item container.
                            holder2.firstRow.setVisibility(View.VISIBLE);

                            holder2.checkBoxFirst.setVisibility(View.VISIBLE);
                            holder2.checkBoxFirst.setTag(holder2);

                            holder2.checkBoxSecond.setVisibility(View.VISIBLE);
                            holder2.checkBoxSecond.setTag(holder2);

                            holder2.checkBoxThird.setVisibility(View.VISIBLE);
                            holder2.checkBoxThird.setTag(holder2);

                            holder2.checkBoxFirst.setText(keys[0]);
                            holder2.checkBoxSecond.setText(keys[1]);
                            holder2.checkBoxThird.setText(keys[2]);

                            if (filter.isContain(0)) {
                                holder2.checkBoxFirst.setChecked(true);
                            } else {
                                holder2.checkBoxFirst.setChecked(false);
                            }

                            if (filter.isContain(1)) {
                                holder2.checkBoxSecond.setChecked(true);
                            } else {
                                holder2.checkBoxSecond.setChecked(false);
                            }

                            if (filter.isContain(2)) {
                                holder2.checkBoxThird.setChecked(true);
                            } else {
                                holder2.checkBoxThird.setChecked(false);
                            }

                            // Each of the three boxes gets its own listener instance holding this
                            // adapter.
                            holder2.checkBoxFirst.setOnClickListener(new CheckBoxZeroSecondClickListener(this));
                            holder2.checkBoxSecond.setOnClickListener(new CheckBoxOneCopyClickListener(this));
                            holder2.checkBoxThird.setOnClickListener(new CheckBoxTwoClickListener(this));
                            break;
                    }

                }

                // 单选的情况
                else {

                    // Single choice does not use the check box lines, so the first line and any
                    // extra lines already built are hidden.
                    holder2.firstRow.setVisibility(View.GONE);
                    holder2.itemContainer.setVisibility(View.GONE);

                    // 根据filter的keys长度判定可见性
                    switch (keys.length) {
                        case 0:
                            // No labels: the radio group is hidden entirely.
                            holder2.radioGroup.setVisibility(View.GONE);
                            break;

                        case 1:
                            // One option: the button is checked only when the selected order is
                            // exactly 0.
                            holder2.radioGroup.setVisibility(View.VISIBLE);

                            holder2.radioButtonFirst.setVisibility(View.VISIBLE);
                            holder2.radioButtonFirst.setTag(holder2);

                            holder2.radioButtonSecond.setVisibility(View.INVISIBLE);

                            holder2.radioButtonThird.setVisibility(View.INVISIBLE);

                            holder2.radioButtonFirst.setText(keys[0]);

                            if (filter.getSelectedOrder() == 0) {
                                holder2.radioButtonFirst.setChecked(true);
                            } else {
                                holder2.radioButtonFirst.setChecked(false);
                            }

                            holder2.radioButtonFirst.setOnClickListener(new RadioZeroCopyClickListener(this));
                            break;

                        case 2:
                            // Two options: orders 0 and 1 check the matching button, and any other
                            // order, negative included, clears both.
                            holder2.radioGroup.setVisibility(View.VISIBLE);

                            holder2.radioButtonFirst.setVisibility(View.VISIBLE);
                            holder2.radioButtonFirst.setTag(holder2);

                            holder2.radioButtonSecond.setVisibility(View.VISIBLE);
                            holder2.radioButtonSecond.setTag(holder2);

                            holder2.radioButtonThird.setVisibility(View.INVISIBLE);

                            holder2.radioButtonFirst.setText(keys[0]);
                            holder2.radioButtonSecond.setText(keys[1]);

                            switch (filter.getSelectedOrder()) {
                                case 0:
                                    holder2.radioButtonFirst.setChecked(true);
                                    holder2.radioButtonSecond.setChecked(false);
                                    break;
                                case 1:
                                    holder2.radioButtonFirst.setChecked(false);
                                    holder2.radioButtonSecond.setChecked(true);
                                    break;
                                default:
                                    holder2.radioButtonFirst.setChecked(false);
                                    holder2.radioButtonSecond.setChecked(false);
                                    break;
                            }

                            holder2.radioButtonFirst.setOnClickListener(new RadioZeroSecondClickListener(this));
                            holder2.radioButtonSecond.setOnClickListener(new RadioOneCopyClickListener(this));
                            break;

                        default:

                            // Three or more options: only the first three get radio buttons.
                            // Labels past index 2 have no button in this branch.
                            holder2.radioGroup.setVisibility(View.VISIBLE);

                            holder2.radioButtonFirst.setVisibility(View.VISIBLE);
                            holder2.radioButtonFirst.setTag(holder2);

                            holder2.radioButtonSecond.setVisibility(View.VISIBLE);
                            holder2.radioButtonSecond.setTag(holder2);

                            holder2.radioButtonThird.setVisibility(View.VISIBLE);
                            holder2.radioButtonThird.setTag(holder2);

                            holder2.radioButtonFirst.setText(keys[0]);
                            holder2.radioButtonSecond.setText(keys[1]);
                            holder2.radioButtonThird.setText(keys[2]);

                            // An order outside 0 to 2, such as a negative one for no selection,
                            // clears all three buttons.
                            switch (filter.getSelectedOrder()) {
                                case 0:
                                    holder2.radioButtonFirst.setChecked(true);
                                    holder2.radioButtonSecond.setChecked(false);
                                    holder2.radioButtonThird.setChecked(false);
                                    break;
                                case 1:
                                    holder2.radioButtonFirst.setChecked(false);
                                    holder2.radioButtonSecond.setChecked(true);
                                    holder2.radioButtonThird.setChecked(false);
                                    break;
                                case 2:
                                    holder2.radioButtonFirst.setChecked(false);
                                    holder2.radioButtonSecond.setChecked(false);
                                    holder2.radioButtonThird.setChecked(true);
                                    break;
                                default:
                                    holder2.radioButtonFirst.setChecked(false);
                                    holder2.radioButtonSecond.setChecked(false);
                                    holder2.radioButtonThird.setChecked(false);
                                    break;
                            }

                            // New listeners holding this adapter replace those from the last bind.
                            holder2.radioButtonFirst.setOnClickListener(new RadioZeroClickListener(this));
                            holder2.radioButtonSecond.setOnClickListener(new RadioOneClickListener(this));
                            holder2.radioButtonThird.setOnClickListener(new RadioTwoClickListener(this));
                            break;
                    }

                }

            } else {
                // No labels at all: every option area is hidden, while the title row and its
                // summary stay visible.
                holder2.radioGroup.setVisibility(View.GONE);
                holder2.firstRow.setVisibility(View.GONE);
                holder2.itemContainer.setVisibility(View.GONE);
            }

            // 筛选标题行设置tag
            holder2.titleRow.setTag(holder2);
            // The title row carries the holder as its tag like the option widgets, and gets a new
            // toggle listener holding this adapter on every bind.
            holder2.titleRow.setOnClickListener(new ToggleFilterClickListener(this));


        }

        //把处理好的convertView返回给调用者填充到listview中
        return convertView ;
    }

    /**
     * 展开或收起多选条目第一行之后的其余行，首次展开时创建这些行
     */
    static void showMoreRows(FilterAdapter adapter, ViewHolder2 holder, boolean expand) {
        // Does nothing for a row with no bound filter. Collapsing only hides the container and
        // keeps its lines, so the next expand shows them again without rebuilding. getView clears
        // them only when the row is rebound to a different filter.
        if (holder.filter != null) {
            boolean isBrand = "品牌".equals(holder.filter.getFilterName());
            if (expand) {

                // 已经创建过，直接显示
                if (holder.itemContainer.getChildCount() != 0) {
                    // Lines already built for this filter are shown again exactly as they were
                    // built.
                    holder.itemContainer.setVisibility(View.VISIBLE);
                } else {
                    String[] values;
                    // Labels are chosen the same way as getView's keys, so index i here is the
                    // same option as in the first line.
                    if ("品牌".equals(holder.filter.getFilterName())) {
                        values = holder.filter.getRecommandBrandValue();
                    } else {
                        values = holder.filter.getValueList();
                    }
                    int length = values.length;
                    // With three options or fewer, nothing is built and the container's visibility
                    // is left unchanged, since all options already sit in the first line.
                    if (length > 3) {
                        holder.itemContainer.setVisibility(View.VISIBLE);

                        // 前3项已在第一行显示
                        int rowCount = (length - 1) / 3;
                        // rowCount is the number of three-wide lines needed for the length - 3
                        // options after the first line, rounded up. Length 4 gives 1, length 7
                        // gives 2 (options 3 to 5, then 6), length 9 gives 2 (3 to 5, then 6 to
                        // 8), and length 10 gives 3.
                        for (int row = 0; row < rowCount; row++) {
                            LinearLayout layout = (LinearLayout) LayoutInflater.from(adapter.context)
                                    .inflate(R.layout.product_filter_checkable_item, null);
                            // Each line is a new inflation of product_filter_checkable_item, with
                            // 10dp of top padding converted to pixels to space it from the line
                            // above.
                            layout.setPadding(0, DPIUtil.dip2px(10.0f), 0, 0);
                            layout.setVisibility(View.VISIBLE);

                            // 品牌的最后一行：两个推荐品牌加一个更多
                            if (isBrand && row == 1 && holder.filter.getRecommandBrandValue() != null
                                    && holder.filter.getRecommandBrandValue().length >= 8) {
                                JDDrawableCheckBox first = (JDDrawableCheckBox) layout.findViewById(R.id.product_filter_checkable_item_line_first);
                                first.setTag(holder);
                                JDDrawableCheckBox second = (JDDrawableCheckBox) layout.findViewById(R.id.product_filter_checkable_item_line_second);
                                second.setTag(holder);
                                JDDrawableCheckBox third = (JDDrawableCheckBox) layout.findViewById(R.id.product_filter_checkable_item_line_third);
                                third.setTag(holder);
                                TextView more = (TextView) layout.findViewById(R.id.product_filter_checkable_item_line_fourth);
                                more.setTag(holder);
                                first.setVisibility(View.VISIBLE);
                                second.setVisibility(View.VISIBLE);
                                third.setVisibility(View.GONE);
                                more.setVisibility(View.VISIBLE);
                                first.setText(values[6]);
                                second.setText(values[7]);
                                // Check states come from isContain for indexes 6 and 7.
                                if (holder.filter.isContain(6)) {
                                    first.setChecked(true);
                                } else {
                                    first.setChecked(false);
                                }
                                if (holder.filter.isContain(7)) {
                                    second.setChecked(true);
                                } else {
                                    second.setChecked(false);
                                }
                                // Options 6 and 7 get their own listeners, and the fourth view
                                // gets BrandClickListener. All three are built with the adapter.
                                first.setOnClickListener(new CheckBoxSixClickListener(adapter));
                                second.setOnClickListener(new CheckBoxSevenClickListener(adapter));
                                more.setOnClickListener(new BrandClickListener(adapter));
                                // Logging runs only when Log.D is set.
                                if (Log.D) {
                                    Log.d("filteradapter", "品牌最后一行------" + values.length + "----");
                                }
                                // The method returns right after adding this line, which ends the
                                // loop with the brand line as the last one built. Lines built
                                // earlier in the loop were already added.
                                holder.itemContainer.addView(layout);
                                return;
                            }

                            // 不是最后一行，三项都显示
                            if (row != rowCount - 1) {
                                JDDrawableCheckBox first = (JDDrawableCheckBox) layout.findViewById(R.id.product_filter_checkable_item_line_first);
                                first.setTag(holder);
                                JDDrawableCheckBox second = (JDDrawableCheckBox) layout.findViewById(R.id.product_filter_checkable_item_line_second);
                                second.setTag(holder);
                                JDDrawableCheckBox third = (JDDrawableCheckBox) layout.findViewById(R.id.product_filter_checkable_item_line_third);
                                third.setTag(holder);
                                first.setText(values[row * 3 + 3]);
                                second.setText(values[row * 3 + 4]);
                                third.setText(values[row * 3 + 5]);
                                if (holder.filter.isContain(row * 3 + 3)) {
                                    first.setChecked(true);
                                } else {
                                    first.setChecked(false);
                                }
                                if (holder.filter.isContain(row * 3 + 4)) {
                                    second.setChecked(true);
                                } else {
                                    second.setChecked(false);
                                }
                                if (holder.filter.isContain(row * 3 + 5)) {
                                    third.setChecked(true);
                                } else {
                                    third.setChecked(false);
                                }
                                // Each listener is built with the adapter and this line's number.
                                first.setOnClickListener(new IndexedCheckBoxTimes3Plus3ClickListener(adapter, row));
                                second.setOnClickListener(new IndexedCheckBoxTimes3Plus4ClickListener(adapter, row));
                                third.setOnClickListener(new IndexedCheckBoxTimes3Plus5ClickListener(adapter, row));
                                if (Log.D) {
                                    Log.d("filteradapter", "普通筛选的非最后一行------" + holder.filter.getFilterName() + "----"
                                            + values.length + "---第" + row + "行");
                                }
                                holder.itemContainer.addView(layout);
                            }

                            // 最后一行，根据剩余个数显示
                            else {
                                if (Log.D) {
                                    Log.d("filteradapter", "普通筛选最后一行？？？------" + holder.filter.getFilterName() + "----"
                                            + values.length + "---第" + row + "行");
                                }
                                JDDrawableCheckBox first = (JDDrawableCheckBox) layout.findViewById(R.id.product_filter_checkable_item_line_first);
                                JDDrawableCheckBox second = (JDDrawableCheckBox) layout.findViewById(R.id.product_filter_checkable_item_line_second);
                                JDDrawableCheckBox third = (JDDrawableCheckBox) layout.findViewById(R.id.product_filter_checkable_item_line_third);
                                switch (length % 3) {
                                    case 0:
                                        first.setText(values[length - 3]);
                                        first.setTag(holder);
                                        second.setText(values[length - 2]);
                                        second.setTag(holder);
                                        third.setText(values[length - 1]);
                                        third.setTag(holder);
                                        if (holder.filter.isContain(length - 3)) {
                                            first.setChecked(true);
                                        } else {
                                            first.setChecked(false);
                                        }
                                        if (holder.filter.isContain(length - 2)) {
                                            second.setChecked(true);
                                        } else {
                                            second.setChecked(false);
                                        }
                                        if (holder.filter.isContain(length - 1)) {
                                            third.setChecked(true);
                                        } else {
                                            third.setChecked(false);
                                        }
                                        // These listeners are built with the full length rather
                                        // than the line number.
                                        first.setOnClickListener(new CheckBoxLengthMinus3ClickListener(adapter, length));
                                        second.setOnClickListener(new CheckBoxLengthMinus2ClickListener(adapter, length));
                                        third.setOnClickListener(new CheckBoxLengthMinus1ClickListener(adapter, length));
                                        break;
                                    case 1:
                                        first.setVisibility(View.VISIBLE);
                                        first.setTag(holder);
                                        second.setVisibility(View.INVISIBLE);
                                        third.setVisibility(View.INVISIBLE);
                                        // For example, length 7 puts option 6 alone on this line.
                                        first.setText(values[length - 1]);
                                        if (holder.filter.isContain(length - 1)) {
                                            first.setChecked(true);
                                        } else {
                                            first.setChecked(false);
                                        }
                                        first.setOnClickListener(new CheckBoxLengthMinus1SecondClickListener(adapter, length));
                                        break;
                                    case 2:
                                        first.setVisibility(View.VISIBLE);
                                        first.setTag(holder);
                                        second.setVisibility(View.VISIBLE);
                                        second.setTag(holder);
                                        third.setVisibility(View.INVISIBLE);
                                        // For example, length 5 puts options 3 and 4 on this line.
                                        first.setText(values[length - 2]);
                                        second.setText(values[length - 1]);
                                        if (holder.filter.isContain(length - 2)) {
                                            first.setChecked(true);
                                        } else {
                                            first.setChecked(false);
                                        }
                                        if (holder.filter.isContain(length - 1)) {
                                            second.setChecked(true);
                                        } else {
                                            second.setChecked(false);
                                        }
                                        first.setOnClickListener(new CheckBoxLengthMinus2CopyClickListener(adapter, length));
                                        second.setOnClickListener(new CheckBoxLengthMinus1CopyClickListener(adapter, length));
                                        break;
                                    default:
                                        break;
                                }
                                // Adds the last line, after which the loop ends.
                                holder.itemContainer.addView(layout);
                            }
                        }
                    }
                }
            } else {
                // Collapsing keeps the built lines so a later expand reuses them.
                holder.itemContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 多选框点击，更新filter的选中项和右侧显示的内容
     */
    static void setCheckBoxValue(FilterAdapter adapter, JDDrawableCheckBox box, int index) {
        // A null box leaves everything unchanged, as does a missing tag or a filter without a
        // name. The tag is expected to be the ViewHolder2 set in getView or showMoreRows.
        if (box != null) {
            ViewHolder2 holder = (ViewHolder2) box.getTag();
            if (holder != null && holder.filter != null && !TextUtils.isEmpty(holder.filter.getFilterName())) {
                // The box's checked state as read here decides whether index is added or removed.
                boolean checked = box.isChecked();
                List<Integer> selectedOrders = holder.filter.getSelectedOrders();
                if (Log.D) {
                    Log.d("filteradapter", "点击某------" + holder.filter.getFilterName() + "----" + holder.filter.getSelectedOrders());
                }
                // A filter with no selection list yet gets an empty one, which is written back
                // further down.
                if (selectedOrders == null) {
                    selectedOrders = new ArrayList<>();
                }

                // 品牌之前按字母排序选过，切回推荐品牌
                if ("品牌".equals(holder.filter.getFilterName()) && holder.filter.getSelectedBrand() != null
                        && holder.filter.getSelectedBrand().isSortByAlphabet) {
                    // When the brand filter's selected brand has isSortByAlphabet set, that brand
                    // is reset and replaced with the recommended brand. If there is no recommended
                    // brand, the method stops here and changes neither the selection nor the
                    // summary.
                    holder.filter.getSelectedBrand().reset();
                    if (holder.filter.getRecommanBand() == null) {
                        return;
                    }
                    holder.filter.setSelectedBrand(holder.filter.getRecommanBand());
                }
                if (checked) {

                    // 最多选5个
                    if (selectedOrders.size() >= 5) {
                        // At most five selections are allowed. A sixth check is refused with a
                        // toast, and the box is unchecked with its icon hidden, while the list
                        // stays as it was.
                        ToastUtils.longToast(adapter.context, "筛选个数不能超过5哦~");
                        box.setChecked(false);
                        box.setSelectedIconVisible(false);
                    } else {
                        // An index already in the list is not added twice, and the list is kept in
                        // ascending order: [1, 4] plus 2 becomes [1, 2, 4].
                        if (!selectedOrders.contains(index)) {
                            selectedOrders.add(Integer.valueOf(index));
                            Collections.sort(selectedOrders);
                        }
                        box.setSelectedIconVisible(true);
                    }
                    // The click event is sent for every check attempt, refused ones included, but
                    // not for unchecks.
                    JDMtaUtils.sendCommonData(adapter.context, "Searchfilter_ExpandAttribute", "", "onClick", adapter.context, "", "", "");
                } else {
                    if (selectedOrders.contains(index)) {
                        // Integer.valueOf makes this remove the value index, not the entry at
                        // position index. With list [2, 5] and index 5, the value 5 is removed,
                        // whereas remove(int) would throw for position 5.
                        selectedOrders.remove(Integer.valueOf(index));
                    }
                    box.setSelectedIconVisible(false);
                }
                // Storing the list back makes a newly created list reach the filter. The summary
                // is then rebuilt from the filter.
                holder.filter.setSelectedOrders(selectedOrders);
                String itemShowValues = holder.filter.getItemShowValues();
                // An empty summary shows '全部' in grey. Otherwise the text is cut to 10 characters
                // plus '...' and shown in red.
                if (TextUtils.isEmpty(itemShowValues)) {
                    itemShowValues = "全部";
                    holder.selectedText.setTextColor(adapter.context.getResources().getColor(R.color.c_686868));
                } else {
                    if (itemShowValues.length() > 10) {
                        itemShowValues = itemShowValues.substring(0, 10) + "...";
                    }
                    holder.selectedText.setTextColor(adapter.context.getResources().getColor(R.color.c_F15353));
                }
                holder.selectedText.setText(itemShowValues);
            }
        }
    }

    /**
     * 单选按钮点击，更新filter的选中项和右侧显示的内容
     */
    static void setRadioValue(FilterAdapter adapter, JDDrawableRadioButton button, int index) {
        if (button != null) {
            // The selected icon is shown before the tag is read, so it appears even when the
            // button carries no holder.
            button.setSelectedIconVisible(true);
            ViewHolder2 holder = (ViewHolder2) button.getTag();
            if (holder != null) {
                // The click event is sent whenever a holder is found, before the filter is
                // checked.
                JDMtaUtils.sendCommonData(adapter.context, "Searchfilter_ExpandAttribute", "", "onClick", adapter.context, "", "", "");
                SearchFilter filter = holder.filter;
                if (filter != null) {
                    // index becomes the filter's selected order. The summary is then rebuilt with
                    // the same lookup, default '全部' and colour rule that getView uses for a
                    // single-choice filter.
                    filter.setSelectedOrder(index);
                    String selectedValue = String.valueOf(ArrayAccessUtil.getArrayItem(filter.getValueList(), filter.getSelectedOrder(), "全部"));
                    if ("全部".equals(selectedValue)) {
                        holder.selectedText.setTextColor(adapter.context.getResources().getColor(R.color.c_686868));
                    } else {
                        holder.selectedText.setTextColor(adapter.context.getResources().getColor(R.color.c_F15353));
                    }
                    // The radio summary is not truncated, unlike the multi-choice summary.
                    holder.selectedText.setText(selectedValue);
                }
            }
        }
    }
}
