/*
 * Routes comment-area actions to per-page callbacks keyed by a soleTag string. A page registers
 * its CommentActionCallback under its tag. Each Tracker method looks the tag up in the singleton
 * and forwards the action, or silently drops it when nothing is registered. One callback is kept
 * per tag, and access to the map is synchronized on the singleton.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论区的操作（发表、回复、点赞、展开、删除、点作者）按评论区的 soleTag 交给该页面登记的
 * CommentActionCallback，由页面上报
 */
public class CommentManager {

    /**
     * Created lazily by getInstance, which is synchronized so that two threads cannot each create
     * a manager.
     */
    private static CommentManager instance;
    /**
     * Tracker holds no state of its own, so one shared instance serves every caller.
     */
    private static final Tracker TRACKER = new Tracker();
    private final Map<String, CommentActionCallback> callbacks = new HashMap<String, CommentActionCallback>();

    public static synchronized CommentManager getInstance() {
        if (instance == null) {
            instance = new CommentManager();
        }
        return instance;
    }

    public static Tracker getTracker() {
        return TRACKER;
    }

    public synchronized void register(String soleTag, CommentActionCallback callback) {
        // Registering the same tag again replaces the earlier callback instead of adding a second
        // one.
        callbacks.put(soleTag, callback);
    }

    public synchronized void unregister(String soleTag) {
        callbacks.remove(soleTag);
    }

    synchronized CommentActionCallback callback(String soleTag) {
        // Returns null for an unknown or unregistered tag, which is why every Tracker method
        // checks the result before calling it.
        return callbacks.get(soleTag);
    }

    public static class Tracker {

        public void reply(String soleTag) {
            CommentActionCallback callback = getInstance().callback(soleTag);
            if (callback != null) {
                callback.reply();
            }
        }

        public void zan(String soleTag, String commentId) {
            CommentActionCallback callback = getInstance().callback(soleTag);
            if (callback != null) {
                callback.zan(commentId);
            }
        }

        public void author(String soleTag, String userId) {
            CommentActionCallback callback = getInstance().callback(soleTag);
            if (callback != null) {
                callback.author(userId);
            }
        }

        public void expand(String soleTag) {
            CommentActionCallback callback = getInstance().callback(soleTag);
            if (callback != null) {
                callback.expand();
            }
        }

        public void delete(String soleTag, String commentId) {
            CommentActionCallback callback = getInstance().callback(soleTag);
            if (callback != null) {
                callback.delete(commentId);
            }
        }
    }

    public abstract static class CommentActionCallback {
        public abstract void send();

        public abstract void reply();

        public abstract void zan(String commentId);

        public abstract void expand();

        public abstract void delete(String commentId);

        public abstract void author(String userId);
    }
}
