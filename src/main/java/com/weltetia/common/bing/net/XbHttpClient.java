/*
 * Builds and queues the chat's network requests. Each request becomes an HttpSetting holding a
 * function id, JSON params and a listener, and is added to the activity's async pool. send marks a
 * text message as waiting before queueing it, so that the path-3 listener's finishSending releases
 * it. upload reads the photo file in full, reporting progress on each read, and sends it
 * base64-encoded. send casts the activity to JDXBChatActivity, so it needs that type.
 */
package com.weltetia.common.bing.net;

import android.util.Base64;

import com.weltetia.common.bing.JDXBChatActivity;
import com.weltetia.common.bing.model.ChatMessage;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The chat's requests: a function id and its JSON body, on the screen's request pool.
 */
public class XbHttpClient {

    private final IMyActivity activity;

    public XbHttpClient(IMyActivity activity) {
        this.activity = activity;
    }

    /** effect: the loading effect of HttpSetting (-1 none). */
    public void request(String functionId, JSONObject params, int effect, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        setting.setJsonParams(params);
        // A negative effect keeps HttpSetting's default effect; send and upload both pass -1.
        if (effect >= 0) {
            setting.setEffect(effect);
        }
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    public void request(String functionId, JSONObject params, int effect, boolean notifyUser,
            HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        setting.setJsonParams(params);
        // Unlike the four-argument form, this one sets effect even when it is negative, and it
        // also sets notifyUser.
        setting.setEffect(effect);
        setting.setNotifyUser(notifyUser);
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /** A typed message ("sendXBMsg"): the answer goes to the chat's path-3 listener. */
    public void send(ChatMessage message) {
        JSONObject params = new JSONObject();
        try {
            params.put("msg_id", message.messageId);
            params.put("content", message.getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // start runs before the request is queued, so the message is already on the waiting list
        // when the reply's finishSending runs.
        message.start();
        request("sendXBMsg", params, -1, ((JDXBChatActivity) activity).createCommonListener(3));
    }

    /** A photo ("sendXBImage", the file in base64): progress and answer go to the two listeners. */
    public void upload(ChatMessage message, HttpGroup.OnProgressListener progress, HttpGroup.OnCommonListener result) {
        JSONObject params = new JSONObject();
        try {
            File file = new File(message.getImagePath());
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    // A negative count means end of stream, and the loop stops with the bytes read
                    // so far.
                    if (n < 0) {
                        break;
                    }
                    read += n;
                    // Progress counts bytes read from disk, not bytes sent over the network.
                    progress.onProgress(data.length, read);
                }
            } finally {
                in.close();
            }
            params.put("msg_id", message.messageId);
            params.put("image", Base64.encodeToString(data, Base64.NO_WRAP));
        } catch (IOException | JSONException e) {
            // onError gets null here instead of an HttpError, and no request is sent.
            result.onError(null);
            return;
        }
        request("sendXBImage", params, -1, result);
    }
}
