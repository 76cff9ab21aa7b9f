/*
 * Builds a floor whose rows are component objects made by the renderer registered for its
 * p_templateAndStyleId. A floor holds one sprite, a list of sprites, or groups of sprites chosen
 * by the checked tab, and getSprite maps a list position to one of them through
 * p_firstProductPosition. A tab selection sets p_checkedListPosition, which recomputes p_size
 * through getNewExtendedCount.
 */
package com.weltetia.common.babel.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.engine.BabelComponentEntity;
import com.weltetia.common.babel.engine.FloorRenderer;

import java.util.ArrayList;

/**
 * 新楼层
 */
public class NewFloorEntity extends FloorEntity {
    @Override
    protected boolean parseData(JDJSONObject floorData) {
        // Returns false when the engine or its renderers are missing, when no renderer matches the
        // template id, or when parsing the floor data fails.
        boolean result = false;
        if (babelEngine != null && babelEngine.getRenderers() != null) {
            int find = babelEngine.getRenderers().indexOf(p_templateAndStyleId);
            if (find >= 0) {
                sprite = createSprite(babelEngine.getRenderers().getRenderer(find));
                if (sprite != null && sprite.parse(floorData)) {
                    putIds(sprite);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * @apiNote 创建Sprite
     */
    protected BabelComponentEntity createSprite(FloorRenderer renderer) {
        BabelComponentEntity sprite = null;
        // A null component, or one that is not a BabelComponentEntity, gives null, and callers
        // skip it.
        Object object = renderer.createComponent();
        if (object != null && object instanceof BabelComponentEntity) {
            sprite = (BabelComponentEntity) object;
            sprite.pageInfo = babelEngine.getPageInfo();
            sprite.floor = this;
            sprite.type = p_templateAndStyleId;
        }
        return sprite;
    }

    @Override
    public String getItemTemplateAndStyleId(int p) {
        BabelComponentEntity sprite = getSprite(p);
        // Unique sprites get a per-floor suffix, for example type "x" on floor 3 gives
        // "x_ttt_unique_3", so they do not share a view type with other floors; no sprite gives an
        // empty string.
        return sprite != null ? sprite.type + (sprite.isUnique ? "_ttt_unique_" + p_localFloorNum : "") : "";
    }

    @Override
    public DecorationData getDecorationData(int p) {
        BabelComponentEntity sprite = getSprite(p);
        return sprite != null ? sprite.decoration : null;
    }

    @Override
    public boolean isRowTwo(int p) {
        BabelComponentEntity sprite = getSprite(p);
        return sprite != null ? sprite.rowTwo : false;
    }

    @Override
    public int getExtendedCount() {
        // One item sits at the floor's own position, so only the rest are extra: p_size 4 gives 3,
        // while 0 stays 0.
        return p_size > 0 ? p_size - 1 : p_size;
    }

    @Override
    public int getNewExtendedCount() {
        // Recomputes p_size from the sprite list or the checked group. The group path needs
        // p_checkedListPosition of 0 or above; otherwise p_size keeps its old value.
        if (sprites != null) {
            p_size = sprites.size();
        } else if (groupSprites != null && p_checkedListPosition >= 0) {
            p_size = groupSprites.get(p_checkedListPosition).getListSize();
        }
        return p_size;
    }

    public BabelComponentEntity getSprite(int p) {
        BabelComponentEntity result = null;
        if (p >= 0) {
            // A single sprite answers for every non-negative position; otherwise p is made
            // relative to p_firstProductPosition, so first position 5 and p 7 pick sprites index
            // 2.
            if (sprite != null) result = sprite;
            else if (sprites != null) {
                p = p - p_firstProductPosition;
                if (p >= 0 && p < sprites.size()) {
                    result = sprites.get(p);
                }
            } else if (groupSprites != null) {
                // Uses the group chosen by the last tab selection.
                result = groupSprites.get(p_checkedListPosition).getSprite(p - p_firstProductPosition);
            }
        }
        return result;
    }

    //tab相关方法
    @Override
    public void setCheckedTabPosition(int checkedPosition, String groupId) {
        this.p_checkedTabPosition = checkedPosition;
        // With no group id, the tab position is used directly as the group index.
        if (TextUtils.isEmpty(groupId)) {
            setCheckedListPosition(checkedPosition);
        } else {
            if (groupSprites != null && !groupSprites.isEmpty()) {
                // Tries the group at the same index first, then searches by id, and falls back to
                // -1 when none matches; with no groups, the checked list position stays unchanged.
                if (checkedPosition < groupSprites.size() && groupId.equals(groupSprites.get(checkedPosition).getGroupId())) {
                    setCheckedListPosition(checkedPosition);
                } else {
                    int size = groupSprites.size();
                    for (int i = 0; i < size; i++) {
                        if (groupId.equals(groupSprites.get(i).getGroupId())) {
                            setCheckedListPosition(i);
                            return;
                        }
                    }
                    setCheckedListPosition(-1);
                }
            }
        }
    }

    @Override
    protected void setCheckedListPosition(int position) {
        this.p_checkedListPosition = position;
        getNewExtendedCount();
    }

    protected void toList(JDJSONArray array, FloorRenderer renderer) {
        // Replaces any earlier sprite list; entries that are not objects, or that fail to create
        // or parse, are dropped, so indexes can drift from the JSON array.
        sprites = new ArrayList<>();
        if (array != null && array.size() > 0) {
            int size = array.size();
            JDJSONObject object;
            BabelComponentEntity entity;
            for (int i = 0; i < size; i++) {
                object = array.optJSONObject(i);
                if (object != null) {
                    entity = createSprite(renderer);
                    if (entity != null && entity.parse(object)) {
                        putIds(entity);
                        sprites.add(entity);
                    }
                }
            }
        }
    }

    /**
     * Copies this floor's ids into the sprite's data so its items carry them; skipped when the
     * sprite has no data.
     */
    protected void putIds(BabelComponentEntity entity) {
        if (entity != null && entity.data != null) {
            entity.data.p_babelId = p_babelId;
            entity.data.p_dataActivityId = p_dataActivityId;
            entity.data.p_activityId = p_activityId;
            entity.data.p_pageId = p_pageId;
        }
    }
}
