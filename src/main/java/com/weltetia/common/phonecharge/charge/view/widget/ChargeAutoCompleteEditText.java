/*
 * A suggestion text field that keeps a fixed list of strings and, for the current input, narrows
 * the dropdown to entries that start with that input, colouring the matched prefix. setSuggestions
 * must be called first: until it is, updateSuggestions does nothing. Three lists share state.
 * allItems holds every suggestion. filteredItems holds the current matches with their highlight
 * ranges. The adapter's mList holds the same matches as plain strings in the same order. getView
 * reads filteredItems by row position while the count comes from mList, so both lists have to be
 * rebuilt together, as filterItems does. Matching is a prefix test followed by a search with a
 * failure table.
 */
package com.weltetia.common.phonecharge.charge.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargeAutoCompleteEditText extends AutoCompleteTextView {

    private static final int DIM_COLOR = Color.parseColor("#80000000");
    private static final int ACCENT_COLOR = Color.parseColor("#FF4081");

    private SuggestionAdapter suggestionAdapter;
    private ColorStateList textColors;
    private ColorStateList highlightColors;
    private float textSize;
    private boolean ignoreCase;

    private List<SuggestionItem> allItems;
    private List<SuggestionItem> filteredItems;

    public ChargeAutoCompleteEditText(Context context) {
        this(context, null);
    }

    public ChargeAutoCompleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public ChargeAutoCompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Styleable indexes used here: 0 is the highlight colour, 1 the text colour, 2 the
            // text size in pixels (default 0, shown as 14 sp), 3 ignore case.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChargeAutoComplTextView);
            // A colour attribute that is not set leaves its field null, and getView then falls
            // back to DIM_COLOR or ACCENT_COLOR.
            textColors = a.getColorStateList(1);
            highlightColors = a.getColorStateList(0);
            textSize = a.getDimensionPixelSize(2, 0);
            ignoreCase = a.getBoolean(3, false);
            a.recycle();
        }
        addTextWatcher();
    }

    @Override
    public void performCompletion() {
        super.performCompletion();
    }

    private void addTextWatcher() {
        addTextChangedListener(new AutoCompleteTextWatcher(this));
    }

    /**
     * An empty input returns before any filtering, so the dropdown keeps whatever it showed last.
     * When there are no matches the dropdown is dismissed; otherwise the adapter is refreshed and
     * the dropdown shown.
     */
    final void updateSuggestions(String input) {
        if (suggestionAdapter == null || suggestionAdapter.mList == null
                || TextUtils.isEmpty(input)) return;
        filterItems(input);
        if (suggestionAdapter.mList.size() == 0) {
            dismissDropDown();
        } else {
            suggestionAdapter.notifyDataSetChanged();
            if (isPopupShowing() && suggestionAdapter.mList.size() <= 0) {
                return;
            }
            showDropDown();
        }
    }

    public void setSuggestions(List<String> suggestions) {
        // wrapItems has to run before the next line because it is what assigns allItems, which is
        // copied there. The copy gives getView one item per adapter row before any filtering.
        List<String> items = wrapItems(suggestions);
        filteredItems = new ArrayList<SuggestionItem>(allItems);
        suggestionAdapter = new SuggestionAdapter(getContext(), items);
        setAdapter(suggestionAdapter);
    }

    private void filterItems(final String input) {
        List<SuggestionItem> allItems = this.allItems;
        // Matches are collected into a fresh filteredItems and a parallel string list, and mList
        // is replaced only at the end, so both stay the same length and order. Example:
        // suggestions "13800" and "13912" with input "139" give offset -1 and 0, so filteredItems
        // holds ("13912", 0, 3) and mList holds "13912".
        filteredItems = new ArrayList<SuggestionItem>();
        filteredItems.clear();
        if (allItems == null || allItems.size() == 0) return;
        List<SuggestionItem> _tmp = new ArrayList<SuggestionItem>();
        List<String> list = new ArrayList<String>();
        for (SuggestionItem item : allItems) {
            int offset = matchPrefixOffset(item.text, input, ignoreCase);
            if (-1 != offset) {
                // The highlight runs from the match offset for the length of the input, so it
                // covers the typed prefix.
                _tmp.add(new SuggestionItem(item.text, offset, offset + input.length()));
                list.add(item.text);
            }
        }
        filteredItems.addAll(_tmp);
        suggestionAdapter.mList.clear();
        suggestionAdapter.mList.addAll(list);
    }

    private List<String> wrapItems(List<String> suggestions) {
        if (suggestions == null || suggestions.size() == 0) {
            allItems = new ArrayList<SuggestionItem>();
            return new ArrayList<String>();
        }
        List<SuggestionItem> _tmp = new ArrayList<SuggestionItem>();
        for (String text : suggestions) {
            _tmp.add(new SuggestionItem(text));
        }
        allItems = new ArrayList<SuggestionItem>();
        allItems.addAll(_tmp);
        return suggestions;
    }

    /**
     * Builds the failure table for the search below. When the next characters would compare equal,
     * it stores f[k] instead of k, which skips a comparison that is bound to fail again. The
     * needle must not be empty, because f[0] is written unconditionally; matchPrefixOffset rejects
     * empty input before calling this. Example: "aab" gives [-1, -1, 1].
     */
    private static int[] computeFailureTable(char[] needle) {
        int[] f = new int[needle.length];
        f[0] = -1;
        int j = 0, k = -1;
        while (j < needle.length - 1) {
            if (k == -1 || needle[j] == needle[k]) {
                j++;
                k++;
                if (needle[j] != needle[k])
                    f[j] = k;
                else
                    f[j] = f[k];
            } else {
                k = f[k];
            }
        }
        return f;
    }

    /**
     * @param src        origin string
     * @param dest       dest string
     * @param ignoreCase If true, ignore letter case
     */
    public int matchPrefixOffset(CharSequence src, CharSequence dest, boolean ignoreCase) {
        // An input identical to the suggestion returns -1, so a fully typed entry is not offered
        // again. An input longer than the suggestion fails the regionMatches test and also returns
        // -1.
        if (TextUtils.isEmpty(dest)) return -1;
        if (TextUtils.isEmpty(src)) return -1;
        if (src.equals(dest)) return -1;
        // This prefix test (case-insensitive when ignoreCase is set) runs before the search, so any
        // match found below starts at index 0 and the method returns 0 or -1.
        if (!src.toString().regionMatches(ignoreCase, 0, dest.toString(), 0, dest.length())) return -1;
        int offset = 0;
        char[] target = dest.toString().toCharArray();
        char[] source = src.toString().toCharArray();
        int[] nextValue = computeFailureTable(target);
        int s = 0, t = 0;
        // A table value of -1 means no partial match remains, so both indexes advance. With
        // ignoreCase, characters are also compared one by one through equalsIgnoreCase.
        while (s <= source.length - 1 && t <= target.length - 1) {
            if (ignoreCase) {
                if (t == -1 || source[s] == target[t] || String.valueOf(source[s]).equalsIgnoreCase(String.valueOf(target[t]))) {
                    s++;
                    t++;
                } else {
                    t = nextValue[t];
                }
            } else {
                if (t == -1 || source[s] == target[t]) {
                    s++;
                    t++;
                } else {
                    t = nextValue[t];
                }
            }
        }
        if (t < target.length) {
            offset = -1;
        } else {
            // The loop ends when the whole target has matched, so s - target.length is the start
            // of the match. Example: source "13912" with target "139" ends with s = 3 and t = 3,
            // so the offset is 0.
            offset = s - target.length;
        }
        return offset;
    }

    class SuggestionAdapter extends BaseAdapter implements Filterable {

        private Context mContext;
        private List<String> mList;
        private SuggestionFilter suggestionFilter;

        public SuggestionAdapter(Context context, List<String> list) {
            this.mContext = context;
            // The incoming list is copied, so later clear/addAll calls in filterItems change only
            // the adapter's own list.
            mList = new ArrayList<String>();
            mList.addAll(list);
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, R.layout.lib_game_charge_account_item, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.account_item_tv);
                holder.clearView = (ImageView) convertView.findViewById(R.id.account_item_cancle);
                holder.topDivider = convertView.findViewById(R.id.divider_top);
                holder.bottomDivider = convertView.findViewById(R.id.divider_bottom);
                convertView.setTag(holder);
            }
            // Only the last row shows its bottom divider.
            if (position == getCount() - 1) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.bottomDivider.setVisibility(View.GONE);
            }
            SuggestionItem item = filteredItems.get(position);
            SpannableString ss = new SpannableString(item.text);
            holder.titleView.setTextColor(textColors == null ? DIM_COLOR : textColors.getDefaultColor());
            // A textSize of 0, which is the attribute default, shows 14 sp; any other value is the
            // pixel size converted to sp with DPIUtil.px2sp.
            holder.titleView.setTextSize(textSize == 0 ? 14 : DPIUtil.px2sp(getContext(), textSize));
            // A start of -1 means no highlight range, and the plain text is set instead of a span.
            if (-1 != item.start) {
                ss.setSpan(new ForegroundColorSpan(highlightColors == null ? ACCENT_COLOR : highlightColors.getDefaultColor()),
                        item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleView.setText(ss);
            } else {
                holder.titleView.setText(item.text);
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            if (suggestionFilter == null) {
                suggestionFilter = new SuggestionFilter();
            }
            return suggestionFilter;
        }

        private class SuggestionFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (mList == null) {
                    mList = new ArrayList<String>();
                }
                results.values = mList;
                results.count = mList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }

        private class ViewHolder {
            TextView titleView;
            ImageView clearView;
            View topDivider;
            View bottomDivider;
        }
    }
}
