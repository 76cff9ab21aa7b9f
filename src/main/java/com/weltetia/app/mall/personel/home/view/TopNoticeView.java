/*
 * Dismissable notice bar. The constructor only stores the notice; initialize must be called
 * afterwards to inflate the layout, show the message and attach this view as click listener on the
 * text and the close button. Taps on the text go to the NoticeListener's showNotice, while the
 * close button calls hideNotice and then hides the bar.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.NoticeListener;
import com.weltetia.common.entity.personal.NoticeParament;

public class TopNoticeView extends NoticeBaseView implements View.OnClickListener {
    private NoticeParament notice;
    private NoticeListener noticeListener;

    public TopNoticeView(Context context, NoticeParament notice) {
        super(context);
        this.notice = notice;
    }

    public void setListener(NoticeListener listener) {
        this.noticeListener = listener;
    }

    /**
     * 填入通知文字并挂上点击和关闭
     */
    public void initialize() {
        LayoutInflater.from(getContext()).inflate(R.layout.jd_notify_message_layout, this, true);
        TextView content = (TextView) findViewById(R.id.jd_notify_message_content);
        // A null notice shows an empty text rather than failing.
        content.setText(notice == null ? "" : notice.message);
        content.setOnClickListener(this);
        findViewById(R.id.jd_notify_message_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jd_notify_message_close:
                // The listener is optional; without one, closing still hides the view.
                if (noticeListener != null) {
                    noticeListener.hideNotice(notice);
                }
                this.setVisibility(View.GONE);
                break;
            case R.id.jd_notify_message_content:
                if (noticeListener != null) {
                    noticeListener.showNotice(notice);
                }
                break;
            default:
                break;
        }
    }
}
