/*
 * Shows hot words and search history in two modes: with history, the words form a single
 * horizontal row of TextViews above the history list; without history, they appear in a scrolling
 * tag cloud fed by HotwordAdapter over wordTexts. freshHotWord and freshHistory refill the backing
 * lists in place and switch modes. The layout is inflated in the constructor, while child views,
 * adapters and both confirmation dialogs are wired in onFinishInflate, so setListener and the
 * refresh methods need that step done first. Click, touch and dialog handlers are separate classes
 * that each receive this view.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.WordEntity;
import com.weltetia.app.mall.searchRefactor.view.filter.SearchHistoryAdapter;
import com.weltetia.app.mall.searchRefactor.view.filter.HotwordAdapter;
import com.weltetia.common.entity.SearchHistory;
import com.weltetia.common.tagcloud.CloudTagLayout;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHotwordView extends LinearLayout {
    Context context;
    /**
     * Read in a field initializer, after the superclass constructor; used both as each row item's
     * side padding and as its left margin.
     */
    int tvMarginHor= getResources().getDimensionPixelSize(R.dimen.search_hotword_text_margin_hor);

    private HorizontalScrollView horizontalLayout;
    private ScrollView scrollLayout;

    private LinearLayout horizontalContainer;
    private CloudTagLayout scrollContainer;

    private JDListView listView;
    private LinearLayout historyLayout;

    SearchHistoryAdapter historyAdapter;
    private HotwordAdapter adapter;

    SearchHotwordListener listener;

    /**
     * Kept in the same order as the row, so the index given to HotwordClickListener matches the
     * entity.
     */
    List<WordEntity> wordList=new ArrayList<>();
    // The words' texts, as the cloud's adapter shows them.
    private List<String> wordTexts=new ArrayList<>();
    /**
     * The same list object is given to SearchHistoryAdapter, and the code clears and refills it
     * rather than replacing it.
     */
    List<SearchHistory> historyList=new ArrayList<>();

    /**
     * Set by a long-press handler; it holds the entry that the single-delete dialog acts on.
     */
    SearchHistory history; // 长按选中、待删除的历史

    private View delView;
    private View delBtn;

    JDDialog jdSingleDialog;
    JDDialog jdGroupDialog;

    String channalName;

    public SearchHotwordView(Context context) {
        this(context, null);
    }

    public SearchHotwordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.view_search_hotword, this);
    }

    /**
     * Runs when this view is itself inflated from XML; creating it in code skips initView and the
     * dialogs, leaving those fields null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        initSingleDialog();
        initGroupDialog();
    }

    public void initData(String channalName){
        this.channalName=channalName;
    }

    private void initView() {
        horizontalLayout=((HorizontalScrollView) findViewById(R.id.layout_horizontal));
        scrollLayout=((ScrollView) findViewById(R.id.layout_scroll));
        horizontalContainer=((LinearLayout) findViewById(R.id.container_horizontal));
        scrollContainer=((CloudTagLayout) findViewById(R.id.container_scroll));
        // Built over wordTexts, the same list that freshHotWord clears and refills.
        adapter = new HotwordAdapter(context, wordTexts);
        scrollContainer.setAdapter(adapter);
        scrollContainer.setItemClickListener(new HotwordTagClickListener(this));
        historyLayout = (LinearLayout) findViewById(R.id.layout_history);
        listView = (JDListView) findViewById(R.id.list_history);
        delView = LayoutInflater.from(context).inflate(R.layout.view_search_del, null);
        delBtn = delView.findViewById(R.id.del_history_button);
        historyAdapter=new SearchHistoryAdapter(context, historyList);
        // The footer is added before setAdapter, which older ListView versions require, and is
        // marked not selectable so taps on it do not count as list item clicks.
        listView.addFooterView(delView,null,false);
        listView.setAdapter(historyAdapter);
        listView.setOnTouchListener(new HotwordTouchListener(this));
        //清除历史记录
        delBtn.setOnClickListener(new HotwordDialogClickListener(this));
        //点击页面上的历史搜索记录
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        //长按某条搜索历史
        listView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
    }

    private void initSingleDialog(){
        //单个删除历史搜索记录的弹框
        try {
            // Any exception leaves jdSingleDialog null, and then no buttons get listeners.
            jdSingleDialog= JDDialogFactory.getInstance().createJdDialogWithStyle2(context, "确定要删除该条搜索历史？", "取消", "删除");
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        if(jdSingleDialog!=null){
            jdSingleDialog.setOnRightButtonClickListener(new HistoryDeleteClickListener(this));
            jdSingleDialog.setOnLeftButtonClickListener(new HistoryCancelClickListener(this));
        }
    }

    private void initGroupDialog(){
        //删除所有历史搜索记录的弹框
        try {
            jdGroupDialog= JDDialogFactory.getInstance().createJdDialogWithStyle2(context, "确定清空历史搜索吗？", "取消", "确定");
        } catch (IllegalArgumentException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        if(jdGroupDialog!=null){
            jdGroupDialog.setOnRightButtonClickListener(new ClearHistoryClickListener(this));
            jdGroupDialog.setOnLeftButtonClickListener(new DialogDismissClickListener(this));
        }
    }

    /**
     * historyAdapter exists only after initView, so this must follow inflation.
     */
    public void setListener(SearchHotwordListener listener){
        this.listener=listener;
        historyAdapter.setListener(listener);
    }

    /**
     * A null or empty list is ignored and the previous words stay; otherwise both word views are
     * rebuilt and the mode follows the current historyList, so calling freshHistory first makes
     * the mode reflect the new history.
     */
    public void freshHotWord(List<WordEntity> list){
        if(list!=null&&!list.isEmpty()){
            wordList.clear();
            wordList.addAll(list);
            wordTexts.clear();
            for (WordEntity word : list) {
                wordTexts.add(word.string);
            }
            freshScroolLayout();
            freshHorizontalLayout();
            if(historyList.isEmpty()){
                showScrollLayout();
            }else{
                showHorizontalLayout();
            }
        }
    }

    /**
     * Only history and mode change here; the word views keep whatever freshHotWord last built.
     */
    public void freshHistory(List<SearchHistory> list){
        if(list!=null&&!list.isEmpty()){
            // Null or empty history switches to the cloud and empties historyList and the
            // adapter contents.
            showHorizontalLayout();
            historyList.clear();
            historyList.addAll(list);
            historyAdapter.notifyDataSetChanged();
        }else {
            showScrollLayout();
            historyList.clear();
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * History mode: word row plus history list, with the cloud hidden.
     */
    private void showHorizontalLayout(){
        scrollLayout.setVisibility(View.GONE);
        horizontalLayout.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
    }

    final void showScrollLayout(){
        scrollLayout.setVisibility(View.VISIBLE);
        horizontalLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * One single-line TextView per word, 23dp high with a left margin of tvMarginHor and no right
     * margin, each carrying its entity and index for clicks.
     */
    private void freshHorizontalLayout(){
        horizontalContainer.removeAllViews();
        for (int i=0;i<wordList.size();i++){
            WordEntity word=wordList.get(i);
            TextView text=new TextView(context);
            text.setPadding(tvMarginHor, 0, tvMarginHor, 0);
            text.setGravity(Gravity.CENTER);
            text.setText(word.string);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setTextColor(getResources().getColor(R.color.c_686868));
            text.setBackgroundResource(R.drawable.search_history_tag);
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setOnClickListener(new HotwordClickListener(this, word, i));

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(23));
            params.setMargins(tvMarginHor, 0, 0, 0);
            horizontalContainer.addView(text, params);
        }
    }

    /**
     * Drops the cloud's current children before notifying the adapter over the refilled wordTexts.
     */
    private void freshScroolLayout(){
        scrollContainer.removeAllViews();
        adapter.notifyDataSetChanged();
    }
}
