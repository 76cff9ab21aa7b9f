/*
 * Keeps the suggestion screen's data in one instance, built by a static initializer behind a
 * private constructor: the tips and shop tips lists, the current input text, a hot word list, a
 * CMS word entity and two public fields. Search history is not stored here but read from
 * SearchHistoryTable on each call. clearState empties only the tips, the hot words and the input
 * text.
 */
package com.weltetia.app.mall.searchRefactor.model.state;

import com.weltetia.app.mall.searchRefactor.model.entity.Search.CmsWordEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.HotwordList;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tip;
import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.database.table.SearchHistoryTable;
import com.weltetia.common.entity.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public final class SuggestState extends BaseState {
    private static SuggestState instance;

    private SuggestState() {
    }

    public static SuggestState getInstance() {
        return instance;
    }

    static {
        instance = new SuggestState();
    }
    /**
     * Package-private, so code in this package can read or replace these fields without going
     * through the accessors.
     */
    List<Tip> tips;
    CharSequence inputText;
    HotwordList hotwordList;
    CmsWordEntity cmsWord;
    List<Tip> shopTips;
    public boolean needsRefresh;
    public String remquery;
    public final List<Tip> getTips() {
        return tips;
    }

    public final void setTips(List<Tip> tips) {
        this.tips = tips;
    }

    public final CharSequence getInputText() {
        return inputText;
    }

    public final void setInputText(CharSequence inputText) {
        this.inputText = inputText;
    }

    public final HotwordList getHotwordList() {
        return hotwordList;
    }

    public final void setHotwordList(HotwordList hotwordList) {
        this.hotwordList = hotwordList;
    }

    public final CmsWordEntity getCmsWord() {
        return cmsWord;
    }

    public final void setCmsWord(CmsWordEntity cmsWord) {
        this.cmsWord = cmsWord;
    }

    public final List<Tip> getShopTips() {
        return shopTips;
    }

    public final void setShopTips(List<Tip> shopTips) {
        this.shopTips = shopTips;
    }

    /**
     * Static and uncached: every call reads the table again rather than any field of this state.
     */
    public static ArrayList<SearchHistory> getSearchHistory() {
        return SearchHistoryTable.getAllSearchHistory();
    }

    @Override
    public final void clearState(int type) {
        // The type argument is ignored. The word list is emptied in place but the hotwordList
        // object is kept, so getHotwordList still returns it; cmsWord, shopTips, needsRefresh and
        // remquery are not touched.
        if (null != hotwordList && null != hotwordList.wordList) {
            hotwordList.wordList.clear();
        }
        // clear runs before the field is nulled, so anyone still holding the same list sees it
        // emptied too.
        if (null != tips) {
            tips.clear();
            tips = null;
        }
        if (null != inputText) {
            inputText = null;
        }
    }
}
