package com.weltetia.app.mall.voice;

/**
 * @Description: 语音听写事件（经 EventBus 发给 JDVoiceInputUtils）：eventType 为
 * "event_type_jd_voice_input_on_*"，音量事件带 volume，结果事件带 result 和 isLast。
 */
public class JDVoiceInputEvent {
    public final String eventType;
    public int volume;
    public String result;
    public boolean isLast;

    public JDVoiceInputEvent(String eventType) {
        this.eventType = eventType;
    }
}
