/*
 * Passes voice dictation events from the default EventBus to one JDVoiceInputListener. setListener
 * stores the listener and registers this object with the bus. The bus then delivers each event on
 * the main thread to onEventMainThread, which calls the listener method that matches the event
 * type string. close unregisters this object, and after that no more events arrive.
 */
package com.weltetia.app.mall.voice;

import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

/**
 *  @Description: 语音听写辅助类
 */
public class JDVoiceInputUtils{

    private static final String TAG = JDVoiceInputUtils.class.getName();

    private JDVoiceInputListener listener;

    private EventBus eventBus = EventBus.getDefault();

    /**
     * Calling this again only replaces the listener, because the isRegistered check stops a second
     * registration.
     */
    public void setListener(JDVoiceInputListener listener) {
        this.listener = listener;
        //注册EventBus以接收语音听写事件
        if(!eventBus.isRegistered(this)) {
            eventBus.register(this);
            if(Log.D){
                Log.d(TAG,"注册语音听写EventBus！");
            }
        }
    }

    /**
     * 监听回调
     * @param event
     */
    public void onEventMainThread(JDVoiceInputEvent event){
        // An event that arrives while no listener is set is logged and then dropped, not queued.
        if(listener == null){
            if(Log.D){
                Log.e(TAG,"未设置语音听写监听器！");
            }
            return;
        }
        // The event type is matched against these exact strings, and a type that matches none
        // falls to default and is ignored.
        switch (event.eventType){

            case "event_type_jd_voice_input_on_volume":
                // Only the volume level is passed on, and the raw data argument is always null on
                // this path.
                listener.onVolumeChanged(event.volume,null);
                break;

            case "event_type_jd_voice_input_on_create":
                listener.onVoiceInputCreate();
                break;

            case "event_type_jd_voice_input_on_destroy":
                listener.onVoiceInputDestroy();
                break;

            case "event_type_jd_voice_input_on_destroy_after":
                listener.onVoiceInputDestroyAfter();
                break;

            case "event_type_jd_voice_input_on_begin":
                listener.onBeginOfSpeech();
                break;

            case "event_type_jd_voice_input_on_end":
                listener.onEndOfSpeech();
                break;

            case "event_type_jd_voice_input_on_result":
                listener.onResult(event.result,event.isLast);
                break;

            case "event_type_jd_voice_input_on_error":
                listener.onError();
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing if this object is not registered, so calling it more than once is harmless. The
     * listener reference is kept, so a later setListener call registers this object again.
     */
    public void close(){
        if(eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            if(Log.D){
                Log.d(TAG, "解绑语音听写EventBus！");
            }
        }
    }
}
