/*
 * One hot search word read from JSON, where hotWord maps to value and num maps to position.
 * Equality, hash and ordering all use position alone, so two entries with the same position but
 * different words count as equal and sort together.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.Search;

import com.jd.framework.json.anotation.JSONField;

public class HotwordInfo implements Comparable<HotwordInfo> {
    @JSONField(name = "hotWord")
    public String value;
    @JSONField(name = "num")
    public Integer position;

    public HotwordInfo() {
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (another == null || getClass() != another.getClass()) return false;
        HotwordInfo info = (HotwordInfo) another;
        // value is ignored here, so a null position on both sides makes any two instances equal.
        return (position != null ?
                position.equals(info.position) :
                info.position == null);
    }

    @Override
    public int hashCode() {
        return position != null ? position.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "HotwordInfo{" +
                "position=" + position +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int compareTo(HotwordInfo another) {//搜索热词的比较
        // Sorts by position in ascending order: positions 2 and 5 give -1, and 5 and 2 give 1.
        // Both positions must be non-null, because calling intValue on a null Integer throws.
        return position.intValue() < another.position.intValue() ?
                -1 :
                position.intValue() > another.position.intValue() ?
                        1 : 0;
    }

}
