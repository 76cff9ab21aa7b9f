package com.weltetia.app.mall.personel.home;

import com.weltetia.common.entity.personal.NoticeParament;

/**
 * Reports when a notice is shown and when it is tapped.
 */
public interface NoticeListener {
    void onNoticeShown(NoticeParament noticeParament);

    void onNoticeClicked(NoticeParament noticeParament);
}
