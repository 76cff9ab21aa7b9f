/*
 * One synchronized process-wide map from soleTag to the page's MtaListener. Registering a tag
 * already present replaces the old listener, and get returns null for a tag never registered or
 * already removed.
 */
package com.weltetia.common.widget.custom.comment;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论区的点击统计：每个页面以自己的 soleTag 登记一个 MtaListener，它的评论区点击时取来上报，页面销毁时注销
 */
public class CommentMtaListener {

    public abstract static class MtaListener {
        public abstract void send();

        public abstract void reply();

        public abstract void zan(String id);

        public abstract void expand();

        public abstract void delete(String id);

        public abstract void author(String authorId);
    }

    private static final CommentMtaListener INSTANCE = new CommentMtaListener();
    /**
     * Keys are soleTags as stored in CommentNetEntity.nextPageUse.
     */
    private final Map<String, MtaListener> listeners = new HashMap<>();

    public static CommentMtaListener getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String soleTag, MtaListener listener) {
        listeners.put(soleTag, listener);
    }

    public synchronized MtaListener get(String soleTag) {
        return listeners.get(soleTag);
    }

    public synchronized void unregister(String soleTag) {
        listeners.remove(soleTag);
    }
}
