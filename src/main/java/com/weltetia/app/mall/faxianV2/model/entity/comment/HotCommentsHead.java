/*
 * Header floor for hot comments. It has no data and only reports floor type 1568.
 */
package com.weltetia.app.mall.faxianV2.model.entity.comment;

import com.weltetia.common.widget.custom.comment.ICommentFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

public class HotCommentsHead implements IFloorEntity, ICommentFloorEntity {

    @Override
    public int getFloorType() {
        return 1568;
    }
}
