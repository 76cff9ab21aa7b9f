/*
 * Declares how the order remark field is shown or enabled, read and cleared.
 */
package com.weltetia.app.mall.settlement.fillorder;

public interface RemarkView {

    void setRemarkEnabled(boolean showRemark, boolean enabled);

    String getRemark();

    void clearRemark();
}
