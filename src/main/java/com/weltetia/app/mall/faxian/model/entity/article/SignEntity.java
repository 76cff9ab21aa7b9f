/*
 * Floor entity for an author signature with a link; isGone set true hides it.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

public class SignEntity implements IFloorEntity {

    public String authorSign = "";
    public String authorUrl = "";
    public boolean isGone = false;  // 为true时不显示

    @Override
    public int getFloorType() {
        return 1541;
    }

}
