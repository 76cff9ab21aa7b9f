/*
 * Builds and runs the brand step of the product filter's second page. initView reads the
 * SearchFilter and picks one of two modes. With two brand lists, two tabs switch between a
 * brand-ordered list and an alphabetical list with a letter side bar. Otherwise one plain value
 * list is shown. Both modes share one multi-choice ListView, and each tab keeps its own
 * SparseBooleanArray of checked positions, so ticks survive tab switches. The OK button writes the
 * checked positions into the SearchFilter, updates the summary text and the check box rows in
 * firstLayout and secondLayout, resets the other brand list, and closes the fragment with a result
 * Bundle. setActivity and setOkButton must be called before initView, and setValueText before OK
 * is pressed.
 */
package com.weltetia.app.mall.product;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.FilterBrand;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.entity.SortModel;
import com.weltetia.common.ui.JDDrawableCheckBox;
import com.weltetia.common.ui.JDSideBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选页品牌布局
 */
public final class BrandFilterLayout extends FilterPage implements View.OnClickListener {

    private Button okButton;
    private FrameLayout contentLayout;
    private TextView sortByBrandText;
    private TextView sortByAlphabetText;
    /**
     * Moves between the two tab labels when the tab changes.
     */
    TabIndicator tabIndicator;
    /**
     * Summary label that OK and resetSelection rewrite. It must be supplied through setValueText.
     */
    TextView valueText;
    /**
     * Row of check boxes refreshed as level 1 by refreshCheckStates.
     */
    private LinearLayout firstLayout;
    /**
     * Holds the level 2 and level 3 check box rows refreshed by refreshCheckStates.
     */
    private LinearLayout secondLayout;
    BaseActivity activity;

    ListView listView;
    /**
     * Adapter for the brand tab, or for the single list in one-list mode. It is created once and
     * reused on later shows.
     */
    CheckableBaseAdapter brandAdapter;
    /**
     * Checked positions of the brand tab, keyed by list position. It is seeded from the filter the
     * first time that tab is shown.
     */
    private SparseBooleanArray brandSelection;
    private FilterBrand brandFilter;
    AlphabetAdapter alphabetAdapter;
    /**
     * The alphabetical list in tabbed mode. It stays null in one-list mode.
     */
    private FilterBrand alphabetBrandFilter;
    private SparseBooleanArray alphabetSelection;

    private JDSideBar sideBar;

    /**
     * True while the brand tab or the single list is showing, false on the alphabet tab.
     */
    boolean isBrandTab = true;
    /**
     * True only when the filter carries exactly two brand lists.
     */
    boolean isBrand;
    /**
     * Keeps the first show from moving the indicator. initView positions it itself in tabbed mode.
     */
    private boolean isFirstShow = true;

    public BrandFilterLayout(SearchFilter searchFilter, RelativeLayout layout,
            ProductFilterSecondPageFragment fragment) {
        super(fragment, layout, searchFilter);
    }

    public void initView() {
        // With no filter, nothing is built or added to the page.
        if (searchFilter == null) {
            return;
        }
        List<FilterBrand> brandList = searchFilter.getBrandList();
        // Exactly two lists turn on tabbed mode. Any other count, or a null list, falls back to
        // searchFilter.getValueList.
        if (searchFilter.getBrandList() != null && brandList.size() == 2) {
            isBrand = true;
        } else {
            isBrand = false;
        }
        if (isBrand) {
            FilterBrand brand1 = brandList.get(0);
            // The lists may come in either order: whichever is flagged isSortByAlphabet becomes
            // the alphabet list, and the other becomes the brand list.
            if (brand1.isSortByAlphabet) {
                alphabetBrandFilter = brand1;
                brandFilter = brandList.get(1);
            } else {
                brandFilter = brand1;
                alphabetBrandFilter = brandList.get(1);
            }
        }

        View rootView = ImageUtil.inflate(R.layout.filter_brand_layout, null);

        LinearLayout brandLayout = (LinearLayout) rootView.findViewById(R.id.brand_tab_layout);
        sortByBrandText = (TextView) rootView.findViewById(R.id.sort_by_brand_text);
        sortByAlphabetText = (TextView) rootView.findViewById(R.id.sort_by_alphabet_text);
        tabIndicator = (TabIndicator) rootView.findViewById(R.id.indicator);
        sortByBrandText.setOnClickListener(this);
        sortByAlphabetText.setOnClickListener(this);
        // In one-list mode the tab labels, indicator and dividers are hidden, so the alphabet tab
        // cannot be reached.
        if (isBrand) {
            brandLayout.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.line2).setVisibility(View.GONE);
            tabIndicator.setVisibility(View.GONE);
            rootView.findViewById(R.id.title_margin_view).setVisibility(View.GONE);
            rootView.findViewById(R.id.line1).setVisibility(View.GONE);
            brandLayout.setVisibility(View.GONE);
        }

        listView = (ListView) rootView.findViewById(R.id.filter_second_brand_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.content_layout);

        if (isBrand) {
            // Tabbed mode opens on the alphabet tab. Because showAlphabetList leaves the indicator
            // alone on the first show, the indicator and colours are set 200 ms later through the
            // fragment.
            showAlphabetList();
            fragment.post(new Runnable() {

                @Override
                public void run() {
                    tabIndicator.setCurrentTab(null, sortByAlphabetText);
                    updateTabColors(true);
                }
            }, 200);
        } else {
            showBrandList();
        }
        super.addView(rootView);
    }

    /**
     * Draws the active tab label in c_F15353 and the other in c_848689.
     */
    protected void updateTabColors(boolean isAlphabet) {
        if (isAlphabet) {
            sortByBrandText.setTextColor(activity.getResources().getColor(R.color.c_848689));
            sortByAlphabetText.setTextColor(activity.getResources().getColor(R.color.c_F15353));
        } else { // To brand tab
            sortByBrandText.setTextColor(activity.getResources().getColor(R.color.c_F15353));
            sortByAlphabetText.setTextColor(activity.getResources().getColor(R.color.c_848689));
        }
    }

    private void showBrandList() {

        isBrandTab = true;

        // The side bar belongs only to the alphabet tab, so it is hidden here.
        if (sideBar != null && sideBar.getVisibility() != View.GONE) {
            sideBar.setVisibility(View.GONE);
        }
        // Only tabbed mode switches the filter's selected brand to brandFilter. One-list mode uses
        // the filter as it is.
        if (isBrand) {
            searchFilter.setSelectedBrand(brandFilter);
        }
        showOkButton();
        // Seeded only once. Later shows reuse the array that onClick saved from the adapter, so
        // ticks made before a tab switch are kept.
        if (brandSelection == null) {
            SparseBooleanArray temp = new SparseBooleanArray();
            List<Integer> selectedList = searchFilter.getSelectedOrders();
            if (selectedList != null && selectedList.size() > 0) {
                for (Integer i : selectedList) {
                    temp.put(i, true);
                }
            }
            brandSelection = temp;
        }
        if (brandAdapter == null) {
            // Values come from brandFilter in tabbed mode and from the filter's own value list
            // otherwise.
            String[] brands = isBrand ? brandFilter.getValues() : searchFilter.getValueList();
            brandAdapter = new MultiChoiceFilterAdapter(brands, brandSelection);
        } else {
            brandAdapter.setChecked(brandSelection);
        }

        setListPadding(false);
        listView.setAdapter(brandAdapter);
        // Scrolls to the first checked row so a restored selection is in view.
        if (brandSelection.size() > 0) {
            listView.setSelection(findFirstCheckedPosition(brandSelection));
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ItemViewHolder listHolder = (ItemViewHolder) view.getTag();
                        SparseBooleanArray currentChecked = brandAdapter.getChecked();
                        // SelectionUtils.canSelect decides whether this tap may change the row. If
                        // not, the row stays as it is and a toast about the selection limit
                        // appears. The change goes into the adapter's own array, which is what
                        // applyBrandSelection reads.
                        if (SelectionUtils.canSelect(currentChecked, position, true)) {
                            listHolder.checkBox.toggle();
                            if (currentChecked != null) {
                                currentChecked.put(position, listHolder.checkBox.isChecked());
                            }
                            brandAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.shortToast(activity, "筛选个数不能超过5哦~");
                        }
                    }
                });
        if (!isFirstShow) {
            tabIndicator.setCurrentTab(sortByAlphabetText, sortByBrandText);
            updateTabColors(false);
        }
        isFirstShow = false;
    }

    /**
     * SparseBooleanArray keeps keys in ascending order, so this returns the lowest position whose
     * value is true. For example, {2:false, 5:true, 9:true} gives 5. An empty array, or one
     * holding only false, gives 0, the top of the list.
     */
    private static int findFirstCheckedPosition(SparseBooleanArray sba) {
        int position = 0;
        final int size = sba.size();
        for (int index = 0; index < size; index++) {
            final int key = sba.keyAt(index);
            if (sba.get(key)) {
                position = key;
                break;
            }
        }
        return position;
    }

    public void setValueText(TextView valueText) {
        this.valueText = valueText;
    }

    public void setSecondLayout(LinearLayout secondLayout) {
        this.secondLayout = secondLayout;
    }

    public void setFirstLayout(LinearLayout firstLayout) {
        this.firstLayout = firstLayout;
    }

    /**
     * Each row covers three orders. Level n uses n*3-3, n*3-2 and n*3-1, so level 1 maps orders
     * 0–2 to children 0–2, level 2 maps 3–5, and level 3 maps 6–8. Rows without exactly four
     * children are skipped, and the fourth child is never changed. contains autoboxes the int, so
     * it matches Integer entries by value.
     */
    private static void updateCheckBoxes(LinearLayout layout, int level, List<Integer> selectedOrders) {
        if (layout == null) {
            return;
        }
        if (layout.getChildCount() != 4) {
            return;
        }
        if (selectedOrders.contains(level * 3 - 3)) {
            ((JDDrawableCheckBox) layout.getChildAt(0)).setChecked(true);
        } else {
            ((JDDrawableCheckBox) layout.getChildAt(0)).setChecked(false);
        }
        if (selectedOrders.contains(level * 3 - 2)) {
            ((JDDrawableCheckBox) layout.getChildAt(1)).setChecked(true);
        } else {
            ((JDDrawableCheckBox) layout.getChildAt(1)).setChecked(false);
        }
        if (selectedOrders.contains(level * 3 - 1)) {
            ((JDDrawableCheckBox) layout.getChildAt(2)).setChecked(true);
        } else {
            ((JDDrawableCheckBox) layout.getChildAt(2)).setChecked(false);
        }
    }

    /**
     * A null list counts as empty and unticks every box. secondLayout's child count selects the
     * rows: one child is level 2, two children are levels 2 and 3, and any other count leaves it
     * untouched.
     */
    final void refreshCheckStates(List<Integer> selectedOrders) {
        if (selectedOrders == null) {
            selectedOrders = new ArrayList<Integer>();
        }
        updateCheckBoxes(firstLayout, 1, selectedOrders);
        if (secondLayout != null) {
            switch (secondLayout.getChildCount()) {
            case 1:
                updateCheckBoxes((LinearLayout) secondLayout.getChildAt(0), 2, selectedOrders);
                break;
            case 2:
                updateCheckBoxes((LinearLayout) secondLayout.getChildAt(0), 2, selectedOrders);
                updateCheckBoxes((LinearLayout) secondLayout.getChildAt(1), 3, selectedOrders);
                break;
            default:
                break;
            }
        }
    }

    final void applyBrandSelection() {
        // The brand adapter's checked keys become the new selected orders. A null or empty result
        // goes through resetSelection instead.
        List<Integer> selectedOrders = SelectionUtils.getCheckedKeys(brandAdapter.getChecked());
        if (selectedOrders != null && selectedOrders.size() > 0) {
            searchFilter.setSelectedOrders(selectedOrders);
            valueText.setText(searchFilter.getItemShowValues());
            valueText.setTextColor(activity.getResources().getColor(R.color.c_F15353));
            refreshCheckStates(selectedOrders);
        } else {
            resetSelection();
        }

        // 重置另一个品牌的筛选
        if (alphabetBrandFilter != null) {
            alphabetBrandFilter.reset();
        }
    }

    final void resetSelection() {
        // The list is cleared in place and set back on the filter before every box is unticked.
        // The summary then returns to "全部" in c_686868.
        List<Integer> selectedOrders = searchFilter.getSelectedOrders();
        if (selectedOrders != null) {
            selectedOrders.clear();
            searchFilter.setSelectedOrders(selectedOrders);
            refreshCheckStates(selectedOrders);
        } else {
            refreshCheckStates(null);
        }
        valueText.setText("全部");
        valueText.setTextColor(activity.getResources().getColor(R.color.c_686868));
    }

    @Override
    public void onClick(View v) {
        // The tracking event is sent on every tap, but the list switches only when the other tab
        // is showing. Before switching, the leaving tab's adapter selection is saved, so its next
        // show restores it rather than reseeding from the filter.
        switch (v.getId()) {
        case R.id.sort_by_brand_text:
            JDMtaUtils.sendCommonData(activity, "Searchlist_Allbrand_Recommend", "", "onClick", activity, "", "", "");
            if (!isBrandTab) {
                alphabetSelection = alphabetAdapter.getChecked();
                showBrandList();
            }
            break;
        case R.id.sort_by_alphabet_text:
            JDMtaUtils.sendCommonData(activity, "Searchlist_Allbrand_SortbyWord", "", "onClick", activity, "", "", "");
            if (isBrandTab) {
                brandSelection = brandAdapter.getChecked();
                showAlphabetList();
            }
            break;
        default:
            break;
        }
    }

    private void showOkButton() {
        // The visibility check makes the setup run once. Later calls find the button visible and
        // keep the first listener, which reads isBrandTab at click time.
        if (okButton.getVisibility() != View.VISIBLE) {
            okButton.setVisibility(View.VISIBLE);
            okButton.setText(CommonUtil.getString(R.string.ok));
            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the alphabet tab in tabbed mode takes this branch. One-list mode and
                    // the brand tab both use applyBrandSelection.
                    if (isBrand && !isBrandTab) {
                        // Apply alphabet selections
                        SparseBooleanArray selection = alphabetAdapter.getChecked();
                        if (selection.size() > 0) {
                            List<Integer> selectedOrders = SelectionUtils.getCheckedKeys(selection);
                            if (selectedOrders != null && selectedOrders.size() > 0) {
                                searchFilter.setSelectedOrders(selectedOrders);
                                valueText.setText(searchFilter.getItemShowValues());
                                valueText.setTextColor(activity.getResources().getColor(R.color.c_F15353));
                                // Passing null unticks every box in firstLayout and secondLayout
                                // instead of mirroring the alphabet orders there.
                                refreshCheckStates(null);
                            } else {
                                resetSelection();
                            }
                        } else {
                            resetSelection();
                        }

                        // 重置另一个品牌的筛选
                        if (brandFilter != null) {
                            brandFilter.reset();
                        }
                    } else { // Apply brand selections
                        applyBrandSelection();
                    }
                    // "is_brand" is always set. "is_alphabet_brand" is added only in tabbed mode
                    // and is true when the alphabet tab was showing at OK.
                    Bundle b = new Bundle();
                    b.putBoolean("is_brand", isBrand);
                    if (isBrand) {
                        b.putBoolean("is_alphabet_brand", !isBrandTab);
                    }
                    fragment.closeAndRefresh2(b);
                }
            });
        }
    }

    private void showAlphabetList() {
        // Reached only in tabbed mode, because the tab labels are hidden otherwise, so
        // alphabetBrandFilter is set here.
        isBrandTab = false;

        searchFilter.setSelectedBrand(alphabetBrandFilter);
        showOkButton();
        // Seeded from alphabetBrandFilter's orders on the first show only, like the brand tab's
        // array.
        if (alphabetSelection == null) {
            SparseBooleanArray temp = new SparseBooleanArray();
            List<Integer> selectedList = alphabetBrandFilter.getSelectedOrders();
            if (selectedList != null && selectedList.size() > 0) {
                for (Integer i : selectedList) {
                    temp.put(i, true);
                }
            }
            alphabetSelection = temp;
        }
        if (alphabetAdapter == null) {
            alphabetAdapter = new AlphabetAdapter(alphabetBrandFilter, alphabetSelection);
        } else {
            alphabetAdapter.setChecked(alphabetSelection);
        }
        // The side bar is created and added once, then only shown or hidden on later switches.
        if (sideBar == null) {
            sideBar = new JDSideBar(activity);
            // One letter string per alphabet key, or null when the key array is empty.
            sideBar.letters = toStringArray(alphabetBrandFilter.getAlphabetKeysArray());

            sideBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
            // 20 dp wide and pinned right. This matches the list's right padding set through
            // setListPadding(true).
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DPIUtil.dip2px(20),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
            sideBar.setLayoutParams(params);
            sideBar.setOnLetterChangedListener(new JDSideBar.OnLetterChangedListener() {

                @Override
                public void onLetterChanged(String key) {
                    // Jumps to the first row whose upper-cased sort letter equals the touched
                    // letter. A result of -1, meaning no such row, leaves the list where it is.
                    int position = alphabetAdapter.getPositionForSection(key.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            });
            contentLayout.addView(sideBar);
        }

        setListPadding(true);
        if (sideBar.getVisibility() != View.VISIBLE) {
            sideBar.setVisibility(View.VISIBLE);
        }

        listView.setAdapter(alphabetAdapter);
        // Called even with no ticks, in which case findFirstCheckedPosition returns 0 and the list
        // goes to the top.
        listView.setSelection(findFirstCheckedPosition(alphabetSelection));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AlphabetViewHolder holder = (AlphabetViewHolder) view.getTag();
                        SparseBooleanArray temp = alphabetAdapter.getChecked();
                        if (Log.D) {
                            Log.d("BaseFilterLayout", "onItemClick() -->> temp.size() = " + temp.size());
                        }
                        // Passes false here where the brand tab passes true, with the same toast
                        // when the tap is refused.
                        if (SelectionUtils.canSelect(temp, position, false)) {
                            holder.checkBox.toggle();
                            temp.put(position, holder.checkBox.isChecked());
                            alphabetAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.shortToast(activity, "筛选个数不能超过5哦~");
                        }
                    }
                });
        if (!isFirstShow) {
            tabIndicator.setCurrentTab(sortByBrandText, sortByAlphabetText);
            updateTabColors(true);
        }
        isFirstShow = false;
    }

    private void setListPadding(boolean hasSidebar) {
        if (hasSidebar) { // alphabet tab
            // The right padding keeps rows from being drawn under the 20 dp side bar.
            listView.setPadding(0, 0, DPIUtil.dip2px(20), 0);

        } else { // brand tab

            listView.setPadding(0, 0, 0, 0);

        }
    }

    /**
     * Lists the alphabet brand's SortModel entries in the order given and acts as a
     * SectionIndexer. A section is the character code of a sort letter. Its selection array is the
     * object shared with alphabetSelection, so ticks made through it update that field too.
     */
    final class AlphabetAdapter extends CheckableBaseAdapter implements SectionIndexer {
        SparseBooleanArray selection;

        List<SortModel> sortModelList;

        FilterBrand filter;

        public AlphabetAdapter(FilterBrand filter, SparseBooleanArray checked) {
            super();
            this.filter = filter;
            this.selection = checked;
            this.sortModelList = filter.getSortModelList();
        }

        @Override
        public void setChecked(SparseBooleanArray selection) {
            this.selection = selection;

        }

        @Override
        public SparseBooleanArray getChecked() {
            return selection;
        }

        @Override
        public int getCount() {
            return sortModelList.size();
        }

        @Override
        public Object getItem(int position) {
            return sortModelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SortModel model = sortModelList.get(position);

            final AlphabetViewHolder holder;
            if (convertView == null) {
                // A new row inflates the layout and stores its holder as the tag. Recycled rows
                // take the holder back from the tag.
                holder = new AlphabetViewHolder();
                convertView = ImageUtil.inflate(R.layout.filter_alphabet_brand_item, null);
                holder.titleText = (TextView) convertView.findViewById(R.id.filter_alphabet_title);
                holder.catalogText = (TextView) convertView.findViewById(R.id.filter_alphabet_catalog);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.filter_alphabet_check);
                holder.divider = convertView.findViewById(R.id.filter_alphabet_line);
                // Caps the title at five eighths of the popup width, e.g. 500 px for an 800 px
                // popup.
                int maxWidth = SearchViewHelper.getPopupWidth((Activity) activity) * 5 / 8;
                holder.titleText.setMaxWidth(maxWidth);
                convertView.setTag(holder);
            } else {
                holder = (AlphabetViewHolder) convertView.getTag();
            }

            // 根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);

            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                // For example, with sort letters A, A, B only rows 0 and 2 reach this branch, so
                // each letter group shows its header and divider once.
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);

                holder.catalogText.setText(model.getSortLetters());
            } else {
                holder.divider.setVisibility(View.GONE);
                holder.catalogText.setVisibility(View.GONE);
            }
            // Positions missing from the array read as unchecked. Checked rows get a ticked box
            // and a c_F15353 title.
            boolean isChecked = selection.get(position);
            holder.checkBox.setChecked(isChecked);
            if (isChecked) {
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.c_F15353));
            } else {
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.c_252525));
            }
            holder.titleText.setText(sortModelList.get(position).name);

            return convertView;
        }

        @Override
        public Object[] getSections() {
            // Returns no section objects. Sections are looked up only through the two methods
            // below.
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Linear scan for the first row whose upper-cased sort letter has the given code. For
            // example, 'B' (66) gives the first B row, and -1 means no row matches.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = sortModelList.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the character code of the first sort letter exactly as stored, with no
            // upper-casing.
            return sortModelList.get(position).getSortLetters().charAt(0);
        }

    }

    static final class AlphabetViewHolder {
        TextView titleText;
        TextView catalogText;
        CheckBox checkBox;
        View divider;
    }

    /**
     * Turns each char into a one-letter String, e.g. {'A','B'} becomes {"A","B"}. An empty array
     * gives null rather than an empty array.
     */
    private static String[] toStringArray(char[] carray) {
        if (carray.length > 0) {
            String[] sa = new String[carray.length];
            for (int i = 0; i < sa.length; i++) {
                sa[i] = String.valueOf(carray[i]);
            }
            return sa;
        } else {
            return null;
        }
    }

    /**
     * Must be called before initView, since tab colours, the side bar and the adapters all read
     * resources through this activity.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Must be called before initView, because both list shows go through showOkButton.
     */
    public void setOkButton(Button okButton) {
        this.okButton = okButton;
    }
}
