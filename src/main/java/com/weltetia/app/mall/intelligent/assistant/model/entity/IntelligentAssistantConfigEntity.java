/*
 * Mutable holder for an assistant configuration: an input hint, extend-function entries, share
 * data and a share flag, a background ware, a page size and a quit-guide flag. Every field starts
 * at its Java default, so object getters return null and getWarePageSize returns 0 until set.
 * setExtendFunctionList and addExtendFunctionItem both write the same list field.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

import java.util.ArrayList;
import java.util.List;

public class IntelligentAssistantConfigEntity {

    private String textInputHint;
    private List<ExtendFunctionBean> extendFunctionList;
    private Share share;
    private boolean isShare;
    private WareEntity background;
    private int warePageSize;
    private boolean showQuitGuide;

    public boolean isShowQuitGuide() {
        return showQuitGuide;
    }

    public void setShowQuitGuide(boolean showQuitGuide) {
        this.showQuitGuide = showQuitGuide;
    }

    public WareEntity getBackground() {
        return background;
    }

    public void setBackground(WareEntity background) {
        this.background = background;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public int getWarePageSize() {
        return warePageSize;
    }

    public void setWarePageSize(int warePageSize) {
        this.warePageSize = warePageSize;
    }

    public String getTextInputHint() {
        return textInputHint;
    }

    public void setTextInputHint(String textInputHint) {
        this.textInputHint = textInputHint;
    }

    public List<ExtendFunctionBean> getExtendFunctionList() {
        return extendFunctionList;
    }

    public void setExtendFunctionList(List<ExtendFunctionBean> extendFunctionList) {
        // An empty list is ignored and the current list, or null, is kept. The argument must not
        // be null, since isEmpty is called on it.
        if (!extendFunctionList.isEmpty()) {
            this.extendFunctionList = extendFunctionList;
        }
    }

    public void addExtendFunctionItem(ExtendFunctionBean bean) {
        // Creates the list on the first add if none was set. If the caller set a list earlier,
        // items are added to that same list object.
        if (null == extendFunctionList) {
            extendFunctionList = new ArrayList<ExtendFunctionBean>();
        }
        extendFunctionList.add(bean);
    }

    @Override
    public String toString() {
        // Only textInputHint and extendFunctionList are printed.
        return "IntelligentAssistantConfigEntity{" +
                "textInputHint='" + textInputHint + '\'' +
                ", extendFunctionList=" + extendFunctionList +
                '}';
    }
}
