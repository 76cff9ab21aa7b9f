package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

import com.weltetia.common.entity.JumpEntity;

/**
 * Author row of view type 1, with name, picture, id, title, follow flag and jump data bound to the
 * author card.
 */
public class VBAuthorEntity extends BaseVideoBuyEntity {

    public String authorPic;
    public String authorName;
    public String authorId;
    public String title;
    /**
     * Passed unchanged as an int to the follow button's bindFollow.
     */
    public int hasfollowed;
    public JumpEntity authorJump;

    @Override
    public short getType() {
        return 1;
    }
}
