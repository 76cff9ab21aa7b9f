/*
 * Reacts to a choice in a game-level selector, which is one entry of a shared, ordered layoutList
 * of cascading selectors. It records the chosen value, id and index on that selector, then finds
 * the slot that follows the selector in the list. If the chosen item carries a child element, the
 * child selector already in that slot is reset with the element's data, or a new selector is built
 * and passed to layoutCallback. If the item carries no element, a child selector left over from an
 * earlier choice is reported through the callback instead.
 */
package com.weltetia.common.phonecharge.game;

import android.widget.RelativeLayout;

import com.weltetia.common.phonecharge.model.DataLists;

import java.util.ArrayList;

//等级选择事件
final class GameLevelSelectListener implements ItemSelectListener {
    
    private final GameAreaSrvSelecterLay layout;
    
    GameLevelSelectListener(GameAreaSrvSelecterLay layout) {
        super();
        
        this.layout = layout;
    }

    public final void onItemSelected(int position) {
        // Selections from layouts of any other select type, or at a position outside dataList such
        // as -1, are ignored.
        if ("game_level".equals(this.layout.selectType) 
                && position >= 0 
                && position < this.layout.dataList.size()) {
            String value = ((DataLists) this.layout.dataList.get(position)).v;
            //记录选中等级值id
            this.layout.valueId = ((DataLists) this.layout.dataList.get(position)).k;
            this.layout.valueText.setText(value);
            this.layout.selectedIndex = position;
            
            // 未找到当前布局时指向列表末尾
            int nextIndex = this.layout.layoutList.size();
            
            // Layouts are matched by paramName, not by identity, so nextIndex becomes the slot
            // right after the first selector that shares this layout's paramName. A match at index
            // 2, for example, gives 3.
            for (int p = 0; p < this.layout.layoutList.size(); p++) {
                if (this.layout.layoutList.get(p) instanceof GameAreaSrvSelecterLay) {
                    GameAreaSrvSelecterLay cur = (GameAreaSrvSelecterLay)
                            this.layout.layoutList.get(p);
                    if (cur.paramName.equals(this.layout.paramName)) {
                        nextIndex = p + 1;
                        break;
                    }
                } else if (this.layout.layoutList.get(p)
                        instanceof GameCountEditLay) {
                    GameCountEditLay cur = (GameCountEditLay) this.layout.layoutList
                            .get(p);
                }
            }
            //根据选择的数据类型初始化
            if (((DataLists) this.layout.dataList.get(position)).element != null) {
                // The following selector counts as this level's child only when its paramName
                // equals the element's name. Otherwise the branch below may create a new selector.
                boolean isExistLay = false;
                
                if (nextIndex < this.layout.layoutList.size()
                        && this.layout.layoutList.get(nextIndex) instanceof GameAreaSrvSelecterLay) {
                    GameAreaSrvSelecterLay cur = (GameAreaSrvSelecterLay) this.layout.layoutList.get(nextIndex);
                    
                    if (((DataLists) this.layout.dataList.get(position)).element.name.equals(cur.paramName)) {
                        isExistLay = true;
                    }
                }
                
                // Reusing the child resets it to the element's first entry, so the choice from the
                // previous level is not kept. When element.data is null or empty, the child keeps
                // its old value and valueId.
                if (isExistLay && nextIndex < this.layout.layoutList.size()) {
                    GameAreaSrvSelecterLay cur = (GameAreaSrvSelecterLay) this.layout.layoutList.get(nextIndex);
                    cur.selectedIndex = 0;
                    if (((DataLists) this.layout.dataList.get(position)).element.data != null
                            && ((DataLists) this.layout.dataList.get(position)).element.data.size() > 0) {
                        cur.setValue(((DataLists) this.layout.dataList.get(position)).element.data.get(0).v);
                        cur.valueId = ((DataLists) this.layout.dataList.get(position)).element.data.get(0).k;
                    }
                    cur.setName(((DataLists) this.layout.dataList.get(position)).element.label);
                    cur.paramName = ((DataLists) this.layout.dataList.get(position)).element.name;
                    cur.setDataList(((DataLists) this.layout.dataList.get(position)).element.data);
                } else {
                    // Only element type 2 builds a new selector. Other types with no matching
                    // child leave the layout list unchanged here.
                    if (((DataLists) this.layout.dataList.get(position)).element.type == 2) {
                        ArrayList<DataLists> data = ((DataLists) this.layout.dataList.get(position)).element.data;
                        RelativeLayout.LayoutParams lp;
                        GameAreaSrvSelecterLay srvSelect = new GameAreaSrvSelecterLay(
                                this.layout.context, ((DataLists) this.layout.dataList.get(position)).element.label
                                , this.layout.layoutList, this.layout.parentLayout
                                , this.layout.layoutCallback);
                        // The new selector sits 47.5 dp below this one, and its topMargin records
                        // that offset so each deeper level stacks a further 47.5 dp down. A
                        // topMargin of 0, for example, gives 47.5 and then 95.
                        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, PhoneChargeUtils.dipToPx(
                                layout.context, layout.topMargin + 47.5f), 0, 0);
                        
                        srvSelect.topMargin = this.layout.topMargin + 47.5f;
                        srvSelect.setLayoutParams(lp);
                        srvSelect.paramName = ((DataLists) this.layout.dataList
                                .get(position)).element.name;
                        srvSelect.setName(((DataLists) this.layout.dataList
                                .get(position)).element.label);
                        srvSelect.setDataList(data);
                        srvSelect.selectedIndex = 0;
                        if (data != null && data.size() > 0) {
                            srvSelect.setValue(data.get(0).v);
                            srvSelect.valueId = data.get(0).k;
                        }
                        int itemIndex = nextIndex;                    
                        // The callback receives the new selector with nextIndex as its position.
                        // This equals the layout list size when this layout was not found in the
                        // list.
                        this.layout.layoutCallback.onSrvSelected(srvSelect,itemIndex);
                    }
                }
            } else {
                // When the chosen item has no element, the following selector is treated as a
                // child of this level if its paramName matches the element name of any item in
                // this list. It is then reported once through onSrvLayoutChanged.
                if (nextIndex < this.layout.layoutList.size()
                        && this.layout.layoutList.get(nextIndex) instanceof GameAreaSrvSelecterLay) {
                    GameAreaSrvSelecterLay srvSelect = (GameAreaSrvSelecterLay) this.layout.layoutList.get(nextIndex);
                    
                    for (int d = 0; d < this.layout.dataList.size(); d++) {
                        if (((DataLists) this.layout.dataList.get(d)).element != null
                                && srvSelect.paramName
                                .equals(((DataLists) this.layout.dataList
                                        .get(d)).element.name)) {
                            this.layout.layoutCallback.onSrvLayoutChanged(srvSelect);
                            break;
                        }
                    }
                }
            }
        }
    }
}
