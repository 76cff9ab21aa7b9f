package com.weltetia.app.mall.personel.home;

import com.weltetia.common.entity.personal.NoticeParament;

/**
 * Reports when a notice is tapped (showNotice) and when it is closed (hideNotice).
 */
public interface NoticeListener {
    void showNotice(NoticeParament noticeParament);

    void hideNotice(NoticeParament noticeParament);
}
