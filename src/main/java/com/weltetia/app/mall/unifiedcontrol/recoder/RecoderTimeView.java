package com.weltetia.app.mall.unifiedcontrol.recoder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The recording time "mm:ss" followed by its end: the limit while recording, the recorded length
 * once finished.
 */
public class RecoderTimeView extends TextView {
    private String time = "00:00";
    private String end = "";

    public RecoderTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextTime(String minutes, String seconds) {
        time = minutes + ":" + seconds;
        setText(time + end);
    }

    public void setTextEnd(String end) {
        this.end = end;
        setText(time + end);
    }

    /**
     * The time reached becomes the end that playback counts up to.
     */
    public void setFinishTime() {
        setTextEnd("/" + time);
    }
}
