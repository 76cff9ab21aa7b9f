/*
 * Backs a list of "N串1" options for N from 2 to 8, storing each option's state as bits in a
 * SparseIntArray keyed by N: bit 0 means enabled and bit 1 means selected. The setMin/setMax
 * methods enable or disable keys by comparing the new bound with the stored one, and the reset
 * methods return both bounds to 2..8. getView draws each row from these bits, and getSelectedNums
 * returns the keys that are both enabled and selected. None of the mutators calls
 * notifyDataSetChanged, so rows show new state only when the list is redrawn.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.lottery.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 串数单选框Adapter
 * @see ChuanSelector
 */
class ChuanSelector$ChuangSelectorAdapter extends BaseAdapter {

    // 选项状态
    //　不可用
    private static final int STATUS_NONE = 0;
    //　可用但未选中
    private static final int STATUS_ENABLED = 1;
    //　选中（bit-2）
    private static final int STATUS_SELECTED = 1 << 1;

    /**
     * Inclusive bounds of the option keys, giving seven options.
     */
    private static final int sBegin = 2;
    private static final int sEnd = 8;

    private LayoutInflater mLayoutInflater;
    private SparseIntArray mChuanStatus;
    /**
     * The current bounds are kept so that each setter only changes the keys between the old bound
     * and the new one.
     */
    private int mMinChuanNumber;
    private int mMaxChuanNumber;
    final ChuanSelector chuanSelector;

    public ChuanSelector$ChuangSelectorAdapter(ChuanSelector chuanSelector, Context context) {
        this.chuanSelector = chuanSelector;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMinChuanNumber = sBegin;
        mMaxChuanNumber = sEnd;
        mChuanStatus = new SparseIntArray();
        // Keys are appended in ascending order, so the entry at position p has key p + sBegin,
        // which getItemId relies on.
        for (int i = sBegin; i <= sEnd; i++) {
            mChuanStatus.append(i, STATUS_ENABLED);
        }
    }

    @Override
    public int getCount() {
        return mChuanStatus.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw status bits, not the N value.
        return mChuanStatus.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Maps a position to its N value, for example position 0 to 2 and position 6 to 8.
        return position + sBegin;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChuanSelector$ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.lottery_widget_chuan_selector_item, parent, false);
            holder = new ChuanSelector$ViewHolder();
            holder.chuanSelectorTextView = (TextView) convertView.findViewById(R.id.lottery_match_chuan_item_textview);
            convertView.setTag(holder);
        } else {
            holder = (ChuanSelector$ViewHolder) convertView.getTag();
        }
        // 初始化项背景与文字颜色
        int number = (int) getItemId(position);
        // For example, position 1 shows "3串1".
        holder.chuanSelectorTextView.setText(new StringBuilder(String.valueOf(number)).append("串1").toString());
        int status = mChuanStatus.get(number);
        // A disabled row takes precedence, so a row whose selected bit is still set but which is
        // disabled shows the disabled look.
        if ((status & STATUS_ENABLED) == STATUS_NONE) { // 不可用
            holder.chuanSelectorTextView.setEnabled(false);
            holder.chuanSelectorTextView.setTextColor(chuanSelector.getResources().getColor(R.color.line_dark2));
            holder.chuanSelectorTextView.setBackgroundResource(R.drawable.lottery_selector_chuan_item_disabled);
        } else { // 可用
            holder.chuanSelectorTextView.setEnabled(true);
            holder.chuanSelectorTextView.setTextColor(chuanSelector.getResources().getColor(R.color.text_black));
            if ((status & STATUS_SELECTED) == STATUS_NONE) { // 未选择
                holder.chuanSelectorTextView.setBackgroundResource(R.drawable.lottery_selector_chuan_item_unselected);
            } else {
                holder.chuanSelectorTextView.setBackgroundResource(R.drawable.lottery_selector_chuan_item_selected);
            }
        }
        return convertView;
    }

    /**
     * 设置最小串数
     * @param minChuanNumber
     */
    public void setMinChuanNumber(int minChuanNumber) {
        // Values above 8 are ignored, while values below 2 are clamped to 2.
        if (minChuanNumber > sEnd) {
            return;
        }
        minChuanNumber = (minChuanNumber < sBegin) ? sBegin : minChuanNumber;
        if (mMinChuanNumber < minChuanNumber) {
            // Raising the minimum from 2 to 4 clears the enabled bit of keys 2 and 3 but keeps
            // their selected bits.
            for (int i = mMinChuanNumber; i < minChuanNumber; i++) {
                int status = mChuanStatus.get(i);
                mChuanStatus.put(i, status & ~STATUS_ENABLED);
            }
        } else if (mMinChuanNumber > minChuanNumber) {
            // Lowering the minimum from 4 to 2 enables keys 2 and 3 again.
            for (int i = minChuanNumber; i < mMinChuanNumber; i++) {
                int status = mChuanStatus.get(i);
                mChuanStatus.put(i, status | STATUS_ENABLED);
            }
        } else { // 与现在的最小串数相同
            int status = mChuanStatus.get(minChuanNumber);
            mChuanStatus.put(minChuanNumber, status | STATUS_ENABLED);
        }
        mMinChuanNumber = minChuanNumber;
    }

    /**
     * 设置最大串数
     * @param maxChuanNumber
     */
    public void setMaxChuanNumber(int maxChuanNumber) {
        // Unlike the minimum, an out-of-range maximum is ignored rather than clamped.
        if (maxChuanNumber < sBegin || maxChuanNumber > sEnd) {
            return;
        }
        if (mMaxChuanNumber < maxChuanNumber) {
            // Raising the maximum from 5 to 8 enables keys 6, 7 and 8.
            for (int i = mMaxChuanNumber + 1; i <= maxChuanNumber; i++) {
                int status = mChuanStatus.get(i);
                mChuanStatus.put(i, status | STATUS_ENABLED);
            }
        } else if (mMaxChuanNumber > maxChuanNumber) {
            // Lowering the maximum from 8 to 5 disables keys 6, 7 and 8.
            for (int i = maxChuanNumber + 1; i <= mMaxChuanNumber; i++) {
                int status = mChuanStatus.get(i);
                mChuanStatus.put(i, status & ~STATUS_ENABLED);
            }
        } else { // 与现在的最大串数相同
            int status = mChuanStatus.get(maxChuanNumber);
            mChuanStatus.put(maxChuanNumber, status | STATUS_ENABLED);
        }
        mMaxChuanNumber = maxChuanNumber;
    }

    /**
     * 重置已有的串数状态至 可用
     * 毫无疑问，重置后的串数是从最小串数到最大串数区间所有的串数
     */
    public void resetAllEnabled() {
        // The bounds go back to the full range, so later setter calls compute their changes from 2
        // and 8.
        mMinChuanNumber = sBegin;
        mMaxChuanNumber = sEnd;
        for (int i = mMinChuanNumber; i <= mMaxChuanNumber; i++) {
            int status = mChuanStatus.get(i);
            mChuanStatus.put(i, status | STATUS_ENABLED);
        }
    }

    /**
     * 重置已有的串数状态至 不可用
     */
    public void resetAllDisabled() {
        // The bounds are full although every key is now disabled, so a following
        // setMinChuanNumber(2) takes the equal branch and enables only key 2.
        mMinChuanNumber = sBegin;
        mMaxChuanNumber = sEnd;
        for (int i = mMinChuanNumber; i <= mMaxChuanNumber; i++) {
            int status = mChuanStatus.get(i);
            mChuanStatus.put(i, status & ~STATUS_ENABLED);
        }
    }

    /**
     * 用户点击某个串数选项，更改其状态：可用——>已选择；已选择——>未选择
     * @param position
     */
    public void negationItem(int position) {
        int number = (int) getItemId(position);
        int status = mChuanStatus.get(number);
        // This equals status XOR STATUS_SELECTED, which flips the selected bit and leaves the
        // enabled bit as it is: status 1 becomes 3, and status 3 becomes 1.
        mChuanStatus.put(number, ~(status & STATUS_SELECTED) & (status | STATUS_SELECTED));
    }

    /**
     * 设置某个串数选项是否选中
     * @param number
     * @param select
     */
    public void setSelected(int number, boolean select) {
        int status = mChuanStatus.get(number);
        // number is the N key itself, not a list position.
        int newStatus = select ? (status | STATUS_SELECTED) : (status & ~STATUS_SELECTED);
        mChuanStatus.put(number, newStatus);
    }

    /**
     * 重置已有的串数状态使其都未被选择
     */
    public void resetAllUnSelected() {
        for (int i = sBegin; i <= sEnd; i++) {
            int status = mChuanStatus.get(i);
            // Enabled bits are left unchanged.
            mChuanStatus.put(i, status & ~STATUS_SELECTED);
        }
    }

    /**
     * 获取已选择的串数
     * @return
     */
    public List getSelectedNums() {
        List list = new ArrayList();
        for (int i = 0; i < mChuanStatus.size(); i++) {
            int status = mChuanStatus.valueAt(i);
            // An option that is disabled after being selected is left out but keeps its selected
            // bit, so it is listed again once it is enabled.
            if ((status & STATUS_SELECTED) != STATUS_NONE && (status & STATUS_ENABLED) != STATUS_NONE) { // 已选择并可用
                list.add(mChuanStatus.keyAt(i));
            }
        }
        return list;
    }

}
