/*
 * Models one group of trial offers inside a floor and exposes it through the IBabelGroupEntity
 * accessors. The constructor needs a non-null FloorEntity, builds its items through
 * TrialEntity.toList with itself as owner, and may drop the last item for one template. The
 * accessors then report the size and return items by position.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.List;

public class TrialGroup implements IBabelGroupEntity {

    public String groupId;
    public List<TrialEntity> adList;
    public FloorEntity p_floorEntity;

    public TrialGroup(JDJSONObject jsonObject, FloorEntity floorEntity) {
        // Set first, because the pairing check below reads this floor's template id.
        this.p_floorEntity = floorEntity;

        this.groupId = jsonObject.optString("groupId");
        this.adList = TrialEntity.toList(jsonObject.optJSONArray("adList"), this);

        // 该模板两两成对展示，数量为奇数时去掉最后一个
        if ("advert_try_0".equals(this.p_floorEntity.p_templateAndStyleId) && (adList != null) && ((adList.size() & 1) == 1)) {
            // For example, five items give 5 & 1 == 1, so index 4 is removed and four remain; an
            // even count is left as it is.
            this.adList.remove(adList.size() - 1);
        }

    }

    /**
     * 解析TrialGroupList
     * @param jsonArray
     * @param floorEntity
     * @return
     */
    public static ArrayList<TrialGroup> toList(JDJSONArray jsonArray, FloorEntity floorEntity) {
        ArrayList<TrialGroup> List = new ArrayList<TrialGroup>();

        if ((jsonArray == null) || (jsonArray.size() <= 0)) {
            return List;
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            JDJSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                List.add(new TrialGroup(jsonObject, floorEntity));
            }
        }

        return List;
    }

    /**
     * 返回组id
     * @return
     */
    @Override
    public String getGroupId() {
        return groupId;
    }

    /**
     * 数据源的长度
     * @return
     */
    @Override
    public int getListSize() {
        // Returns 0 rather than failing when adList is null.
        return (null != adList) ? adList.size() : 0;
    }

    /**
     * 返回对应位置的数据
     * @param position
     * @return
     */
    @Override
    public BabelExtendEntity getBabelExtendEntity(int position) {
        // Out-of-range positions give null; with four items, both 4 and -1 return null.
        return ((position >= 0) && (position < adList.size())) ? adList.get(position) : null;
    }

    /**
     * This override and the two after it give the same null or false answer for every position.
     */
    @Override
    public String getItemViewStyle(int position) {
        return null;
    }

    @Override
    public DecorationData getDecorationData(int position) {
        return null;
    }

    @Override
    public boolean isRowTwoType(int position) {
        return false;
    }

}
