/*
 * Keeps one process-wide registry of comment lists and passes each add or delete to them.
 * Registration ignores null and duplicates. Notification runs over a copy taken under the lock, on
 * the caller's thread and without holding the lock. A listener may therefore register or
 * unregister inside its callback without upsetting the loop.
 */
package com.weltetia.app.mall.faxianV2.common.comment;

import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes each added or deleted comment on to every registered comment list.
 */
public class CommentCenter {
    private static CommentCenter instance;
    private final List<CommentChangeListener> listeners = new ArrayList<>();

    public static synchronized CommentCenter getInstance() {
        if (instance == null) {
            instance = new CommentCenter();
        }
        return instance;
    }

    public synchronized void register(CommentChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(CommentChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyAddComment(CommentEntity entity) {
        for (CommentChangeListener listener : snapshot()) {
            listener.notifyAddComment(entity);
        }
    }

    public void notifyDeleteComment(CommentEntity entity) {
        for (CommentChangeListener listener : snapshot()) {
            listener.notifyDeleteComment(entity);
        }
    }

    private synchronized List<CommentChangeListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
