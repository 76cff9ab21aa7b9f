/*
 * Builds a vote floor. parseData reads the "config", "elements", "voteActivity" and "cardConfig"
 * objects, and VoteItemEntity.toDataList turns them into one item list whose length becomes the
 * row count. super.parseData runs first, so inherited fields are set before the item list is
 * built. Position lookups subtract the first product position to index that list, and each item's
 * type decides its view id.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.CardConfig;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.model.entity.vote.ConfigEntity;
import com.weltetia.common.babel.model.entity.vote.VoteActivityEntity;
import com.weltetia.common.babel.model.entity.vote.VoteItemEntity;

import java.util.List;

/*
 * 投票楼层
 * */
public class VoteFloorEntity extends FloorEntity {
    public String foo = "";
    public List<FreelyNodeCfg> elements;
    public VoteActivityEntity voteActivity;
    public ConfigEntity config;
    public CardConfig cardConfig;
    //itemEntityList 为 elements 将每个子克重模板解析数据源后的列表
    public List<VoteItemEntity> itemEntityList;

    @Override
    protected boolean parseData(JDJSONObject object) {
        super.parseData(object);
        foo = object.optString("foo");

        JDJSONObject configObject = object.optJSONObject("config");
        if (configObject != null) {
            config = JDJSON.parseObject(configObject.toString(), ConfigEntity.class);
        }

        JDJSONArray jsonArray = object.optJSONArray("elements");
        if (jsonArray != null) {
            elements = JDJSON.parseArray(jsonArray.toString(), FreelyNodeCfg.class);
        }

        JDJSONObject voteActivityObject = object.optJSONObject("voteActivity");
        if (voteActivityObject != null) {
            voteActivity = JDJSON.parseObject(voteActivityObject.toString(), VoteActivityEntity.class);
        }

        JDJSONObject cardConfigObject = object.optJSONObject("cardConfig");
        if (cardConfigObject != null) {
            cardConfig = JDJSON.parseObject(cardConfigObject.toString(), CardConfig.class);
        }

        // Any of these inputs may still be null here when its JSON key was absent.
        itemEntityList = VoteItemEntity.toDataList(voteActivity, config, cardConfig, p_templateAndStyleId, elements, babelEngine, p_babelPageInfo);
        handleData();
        return true;
    }

    private void handleData() {
        p_isExtendListType = true;
        // A null item list gives zero rows.
        p_size = (itemEntityList != null) ? itemEntityList.size() : 0;
    }

    @Override
    public boolean isExtendEntity(int position) {
        boolean isExtendEntity = false;
        // A position is an item only when the floor is a vertical extended list and its offset
        // falls in [0, p_size). For example, with the first product at 4 and 3 items, positions 4
        // to 6 are accepted.
        if (p_isExtendListType && !p_isHorizontal) {
            int pos = position - p_firstProductPosition;
            if (pos >= 0 && pos < p_size) {
                isExtendEntity = true;
            }
        }
        return isExtendEntity;
    }

    @Override
    public BabelExtendEntity getBabelExtendEntity(int position) {
        int pos = position - p_firstProductPosition;
        // Only the "vote" template reads the item list. Otherwise the inherited lookup receives
        // the offset pos.
        if ("vote".equals(template) && pos < itemEntityList.size()) {
            return itemEntityList.get(pos);
        } else {
            return super.getBabelExtendEntity(pos);
        }
    }

    @Override
    public String getItemTemplateAndStyleId(int position) {
        // Types 0, 3, 1 and 2 map to fixed ids. Type 10001 maps to the floor's own id only for
        // vote_1 or vote_2, and 10002 maps to "vote_null" only for vote_2. Any other type falls
        // back to the inherited id, which is given the offset pos.
        int pos = position - p_firstProductPosition;
        int type = itemEntityList.get(pos).type;
        String result;
        if (type == 0) {
            result = "vote_banner";
        } else if (type == 3) {
            result = "vote_winner";
        } else if (type == 1) {
            result = "vote_state";
        } else if (type == 2) {
            result = "vote_resule";
        } else if (type == 10001 && p_templateAndStyleId.equals("vote_1")) {
            result = "vote_1";
        } else if (type == 10001 && p_templateAndStyleId.equals("vote_2")) {
            result = "vote_2";
        } else if (type == 10002 && p_templateAndStyleId.equals("vote_2")) {
            result = "vote_null";
        } else {
            result = super.getItemTemplateAndStyleId(pos);
        }
        return result;
    }
}
