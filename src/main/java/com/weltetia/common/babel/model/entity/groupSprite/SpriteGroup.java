/*
 * Holds a group of sprite entities in public fields and serves them through the sprite-group
 * interface. Each indexed getter checks the index against p_size, not the list's own length, so
 * p_size must not exceed spriteList's size or get will throw. An out-of-range index yields null,
 * or false for isRowTwoType.
 */
package com.weltetia.common.babel.model.entity.groupSprite;

import com.weltetia.common.babel.engine.BabelComponentEntity;
import com.weltetia.common.babel.model.entity.DecorationData;

import java.util.List;

public class SpriteGroup<T extends BabelComponentEntity> implements IBabelSpriteGroup {
    public String groupId;
    public int p_size;
    public List<T> spriteList;

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public int getListSize() {
        return p_size;
    }

    @Override
    public BabelComponentEntity getSprite(int index) {
        if (index < 0 || index >= p_size) {
            return null;
        }
        return spriteList.get(index);
    }

    @Override
    public List<BabelComponentEntity> getSpriteList() {
        // Returns the stored list itself, not a copy, viewed through a raw cast as a list of the
        // base type.
        return (List<BabelComponentEntity>) (List) spriteList;
    }

    @Override
    public String getItemViewStyle(int index) {
        if (index < 0 || index >= p_size) {
            return null;
        }
        return spriteList.get(index).type;
    }

    @Override
    public DecorationData getDecorationData(int index) {
        if (index < 0 || index >= p_size) {
            return null;
        }
        return spriteList.get(index).decoration;
    }

    @Override
    public boolean isRowTwoType(int index) {
        if (index < 0 || index >= p_size){
            return false;
        }
        DecorationData decorationData = getDecorationData(index);
        // Only decorationType 4 counts as two-cell; a missing decoration means one cell.
        return decorationData != null && decorationData.decorationType == 4;
    }
}
