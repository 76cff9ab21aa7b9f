/*
 * Contract mapping each floor's string id, class name and integer type to one another, plus
 * per-floor queries for reuse and divider lines.
 */
package com.weltetia.sdk.platform.floor;

/*! 楼层管理者
*  注册楼层，获取类名，获取id
*/
public interface IFloorManager{
    public void registerFloor(String id, String className, boolean reUsed, boolean hasDivider);
    public void registerFloor(String id, String className);
    public String getClassNameById(String id);
    public String getClassNameByType(int type);
    public int getTypeByClassName(String className);
    public int getTypeById(String id);
    public String getIdByType(int type);
    public String getIdByClassName(String className);
    /**
     * Overloaded by type and by id, so callers holding either key need not convert first.
     */
    public boolean isFloorReUsed(int type);
    public boolean isFloorReUsed(String id);
    public boolean isLine(int type);
    public boolean isLine(String id);
    public boolean isEmptyLine(String id);
    public void setEmptyDiliverLine(String id);
}
