package com.weltetia.common.listui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按事件名订阅与分发：数据层 post 结果，界面层按事件名处理
 */
public class Observable {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Map<String, List<Action>> actions = new HashMap<String, List<Action>>();

    /**
     * 事件处理
     */
    public interface Action {
        void call(Object data);
    }

    /**
     * 只需实现 onNext 的事件处理
     */
    public abstract static class Subscriber implements Action {
        @Override
        public void call(Object data) {
            onNext(data);
        }

        public abstract void onNext(Object object);
    }

    /**
     * 订阅事件，返回自身以便连续订阅
     */
    public synchronized Observable subscribe(String event, Action action) {
        List<Action> list = actions.get(event);
        if (list == null) {
            list = new ArrayList<Action>();
            actions.put(event, list);
        }
        list.add(action);
        return this;
    }

    /**
     * 在当前线程分发
     */
    public void post(String event, Object data) {
        List<Action> list;
        synchronized (this) {
            List<Action> registered = actions.get(event);
            if (registered == null) {
                return;
            }
            list = new ArrayList<Action>(registered);
        }
        for (Action action : list) {
            action.call(data);
        }
    }

    /**
     * 在主线程分发
     */
    public void postMainThread(final String event, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            post(event, data);
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    post(event, data);
                }
            });
        }
    }

    /**
     * 取消全部订阅
     */
    public synchronized void clear() {
        actions.clear();
    }
}
