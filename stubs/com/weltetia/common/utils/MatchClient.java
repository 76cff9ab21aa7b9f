/*
 * Stand-in for the face-to-face matching service (a server that pairs phones shaken together and
 * relays a share between them), which can't be had. The clients connected in this process form
 * one room: a client that connects is matched with every other connected client and both hear of
 * it; send() hands the JSON to the receiver, if it is still connected, and tells the sender whether
 * it arrived (1) or not (0). Matches and results reach the listener on the main thread after
 * LATENCY, as a server's answers would.
 */
package com.weltetia.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.common.login.LoginUserBase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MatchClient {

    public interface Listener {
        void onConnected();

        /** A user shaken at the same time: receiverUuid, receiverPin, receiverDN, receiverTitle. */
        void onMatched(JSONObject receiver);

        void onSendResult(String receiverUuid, int result);
    }

    static final int LATENCY = 200;

    private static final List<MatchClient> ROOM = new ArrayList<MatchClient>();

    private final String uuid = UUID.randomUUID().toString();
    private final String pin = LoginUserBase.getUserPin();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void connect() {
        List<MatchClient> others;
        synchronized (ROOM) {
            others = new ArrayList<MatchClient>(ROOM);
            ROOM.add(this);
        }
        if (listener != null) {
            listener.onConnected();
        }
        for (MatchClient other : others) {
            other.notifyMatched(this);
            notifyMatched(other);
        }
    }

    public void disconnect() {
        synchronized (ROOM) {
            ROOM.remove(this);
        }
    }

    /** The content goes to the receiver's phone, which opens it; here only its arrival is told. */
    public void send(final String receiverUuid, JSONObject content) {
        boolean arrived = false;
        synchronized (ROOM) {
            for (MatchClient client : ROOM) {
                arrived |= client.uuid.equals(receiverUuid) && client != this;
            }
        }
        final int result = arrived && content != null ? 1 : 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSendResult(receiverUuid, result);
                }
            }
        }, LATENCY);
    }

    private void notifyMatched(MatchClient other) {
        if (listener == null) {
            return;
        }
        final JSONObject receiver = new JSONObject();
        try {
            receiver.put("receiverUuid", other.uuid);
            receiver.put("receiverPin", other.pin == null ? "" : other.pin);
            receiver.put("receiverDN", "");
            receiver.put("receiverTitle", "");
        } catch (Exception e) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onMatched(receiver);
            }
        }, LATENCY);
    }
}
