/*
 * Header floor for the full comment list, with type 1570. It holds an int count that can be set,
 * raised or lowered in chains, and getFormatCommentNum turns the count into display text.
 */
package com.weltetia.app.mall.faxianV2.model.entity.comment;

import com.weltetia.common.widget.custom.comment.ICommentFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

public class AllCommentsHead implements IFloorEntity, ICommentFloorEntity {

    public int count;

    @Override
    public int getFloorType() {
        return 1570;
    }

    public AllCommentsHead setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * No bounds are checked here; getFormatCommentNum handles counts that go negative or grow very
     * large.
     */
    public AllCommentsHead increment(int step) {
        this.count += step;
        return this;
    }

    public AllCommentsHead decrement(int step) {
        this.count -= step;
        return this;
    }

    public String getFormatCommentNum() {
        // Caps the display, so 99999 plus increment(1) gives 100000, which shows as "99999+".
        if (count > 99999) {
            return "99999+";
        }
        // Negative counts, for example 0 after decrement(2) gives -2, show as "0".
        if (count < 0) {
            return "0";
        }
        return String.valueOf(count);
    }
}
