package com.weltetia.app.mall.personel.home.view;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.NoticeActionListener;
import com.weltetia.common.entity.personal.NoticeParament;

public class TopNoticeView extends NoticeBaseView implements View.OnClickListener {
    private NoticeParament notice;
    private NoticeActionListener noticeListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing notifies the listener first and then hides the view, even when no listener
            // is set. A content tap only notifies.
            case R.id.jd_notify_message_close:
                if (noticeListener != null) {
                    noticeListener.onNoticeClosed(notice);
                }
                this.setVisibility(View.GONE);
                break;
            case R.id.jd_notify_message_content:
                if (noticeListener != null) {
                    noticeListener.onNoticeClicked(notice);
                }
                break;
            default:
                break;
        }
    }
}
