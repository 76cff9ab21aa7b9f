/*
 * Plain data holder for comment counts, the consultation flag and count, and the leading comment
 * items. It has no behavior.
 */
package com.weltetia.app.mall.productdetail.entity.detailcomment;

import java.util.List;

/**
 * 商详页的评价摘要：各类评价数、晒图数、咨询数与前几条评价
 */
public class PdCommentInfo {
    public int allCnt;
    public int goodCnt;
    public int badCnt;
    public int pictureCnt;
    public int consultationCount;
    public boolean canConsultFlag;
    public List<PdCommentItemInfo> commentInfoList;
}
