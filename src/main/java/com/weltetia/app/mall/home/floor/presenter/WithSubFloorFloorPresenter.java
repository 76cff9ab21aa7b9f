/*
 * Presenter for a floor made of several sub-floors that the UI sets up one after another. Each
 * bind resets the counters, then onFloorBound walks the sub-floors, skipping empty or unsupported
 * ones and passing each valid one the previous valid view id plus a new id. subFloorTotal tracks
 * how many sub-floors are expected to report back, and onSubFloorInited notifies the UI once that
 * many have. Sub-floor views are cached in a concurrent map keyed by an MD5 of template and
 * element ids, and a cached key skips the support check.
 */
package com.weltetia.app.mall.home.floor.presenter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.binder.WithSubFloorParser;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.WithSubFloorFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallWithSubFloorFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WithSubFloorFloorPresenter extends FloorPresenter<WithSubFloorFloorEntity,WithSubFloorParser,IMallWithSubFloorFloorUI>{
    /**
     * Number of sub-floors expected to report through onSubFloorInited; it starts at the
     * configured count and drops by one for each empty or unsupported sub-floor.
     */
    protected int subFloorTotal = 0;
    /**
     * Init callbacks received since the last bind.
     */
    protected int subFloorInitedCount = 0;
    /**
     * Sub-floor views keyed by computeSubFloorKey and filled through putSubFloorView.
     */
    private ConcurrentHashMap<String,View> subFloorViews = new ConcurrentHashMap<>();

    public WithSubFloorFloorPresenter(Class<WithSubFloorFloorEntity> floorEntityClass, Class<WithSubFloorParser> floorBinderClass) {
        super(floorEntityClass, floorBinderClass);
    }

    @Override
    public void bindFloorData(HomeFloorNewModel floorModel, HomeFloorNewElements elements) {
        // 每次刷新楼层把子楼层计数清空
        subFloorTotal = 0;
        subFloorInitedCount = 0;
        super.bindFloorData(floorModel, elements);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements elements) {
        super.onFloorBound(floorModel, elements);

        IMallWithSubFloorFloorUI ui = getUI();
        if(ui != null){
            // The UI is cleared first so content from earlier data does not remain when the
            // sub-floors are set up again.
            ui.cleanUI();
            int subFloorCount = floorEntity.getSubFloorCount();
            if(subFloorCount>0){//有子楼层
                // 初始化标题栏
                ui.initTitleBar(floorModel);
                // 初始化子楼层布局
                int firstViewId;
                // The first valid sub-floor is chained to the title view when a title is shown,
                // otherwise to id 0.
                if(floorEntity.isShowTitle()){
                    firstViewId = R.id.mallfloor_floor_title;
                }else{
                    firstViewId = 0;
                }
                floorEntity.setSubFloorDividerHeight(floorModel.innerInterval);
                subFloorTotal = subFloorCount;
                // New ids start at 0x0100 and rise by one for each non-empty sub-floor,
                // unsupported ones included, so assigned ids can have gaps.
                int curViewId = 0x0100;
                int lastViewId = firstViewId;
                for(int i=0;i<subFloorCount;i++){
                    HomeFloorNewElements subElements = floorEntity.getSubFloorByPos(i);
                    // Null or empty sub-floors get no view and are removed from subFloorTotal.
                    if(subElements != null && subElements.getData() != null && subElements.getData().size()!=0){
                        String key = computeSubFloorKey(subElements);
                        // Only uncached sub-floors are checked for support; with 3 sub-floors
                        // where one is empty and one unsupported, subFloorTotal ends at 1.
                        if(!subFloorViews.containsKey(key)){
                            FloorType type = FloorType.fromElements(subElements);
                            if(FloorHelper.isSupportedFloor(type)) {
                                ui.initSubFloorView(floorModel,subElements, lastViewId, curViewId);
                                lastViewId = curViewId;
                            }else {
                                subFloorTotal--;
                            }
                        }else{
                            ui.initSubFloorView(floorModel,subElements, lastViewId, curViewId);
                            lastViewId = curViewId;
                        }
                        curViewId++;
                    }else{
                        subFloorTotal--;
                    }
                }
                if(lastViewId == firstViewId){//标题之后没有一个有效子楼层，清除标题栏
                    ui.cleanUI();
                }
            }
        }
    }

    /**
     * 获取新数据中子楼层view的key
     */
    public String computeSubFloorKey(HomeFloorNewElements elements){
        // Element ids are concatenated in order, prefixed with the template and hashed with MD5,
        // so the same template and id sequence always give the same key while a reordering gives a
        // different one.
        StringBuffer buffer = new StringBuffer();
        for(int j=0;j<elements.getData().size();j++){
            String id = elements.getData().get(j).getId();
            buffer.append(id);
        }
        String key = buffer.toString();
        key = elements.tpl+key;
        return Md5Encrypt.md5(key);
    }

    public Set<Map.Entry<String,View>> getSubFloorEntries(){
        return subFloorViews==null? null : subFloorViews.entrySet();
    }

    public View getSubFloorView(String key){
        return subFloorViews.get(key);
    }
    public void putSubFloorView(String key,View view){
        // Later binds whose sub-floor keys are present here bypass the FloorType support check in
        // onFloorBound.
        subFloorViews.put(key,view);
    }

    @Override
    public int getBottomDividerHeight() {
        return floorEntity.getBottomDividerHeight();
    }

    /**
     * 子楼层inited时被调用
     */
    public void onSubFloorInited(){
        // The UI is notified once the count reaches subFloorTotal; with a total of 0 it never
        // fires, and callbacks beyond the total notify again.
        subFloorInitedCount++;
        if(Log.D) Log.i("MallWithSubFloorFloorPresenter", "onFloorSubThreadInited-labelSubFloorInited:"+subFloorInitedCount+"-"+subFloorTotal);
        if(subFloorTotal>0 && subFloorInitedCount>=subFloorTotal){
            IMallWithSubFloorFloorUI ui = getUI();
            if(ui != null){
                ui.onAllSubFloorInited();
            }
        }
    }

    /**
     * 子楼层间是否有divider
     */
    public boolean hasSubFloorDivider2(){
        return floorEntity.hasSubFloorDivider();
    }

    public void setLayoutHeight(int layoutHeight) {
        floorEntity.setLayoutHeight(layoutHeight);
    }

    /**
     * Marks every cached MallBaseFloor as not holding current data, while other view types in the
     * map are left untouched.
     */
    public void resetSubFloorDataFlags(){
        if(subFloorViews != null){
            Set<Map.Entry<String,View>> subFloors = subFloorViews.entrySet();
            if(subFloors != null){
                for(Map.Entry<String,View> subFloorEntry:subFloors){
                    View subFloorView = subFloorEntry.getValue();
                    if(subFloorView instanceof MallBaseFloor){
                        ((MallBaseFloor)subFloorView).setCurrentDataFlag(false);
                    }
                }
            }
        }
    }

}
