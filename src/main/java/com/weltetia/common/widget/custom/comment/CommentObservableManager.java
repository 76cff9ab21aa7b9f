/*
 * Spreads comment events to every registered CommentListener. The single manager is created lazily
 * and keeps a duplicate-free list. Each notify call walks a copy of that list, so a listener may
 * register or deregister from inside a callback. Adding and deleting also tell each listener to
 * change its comment count, right after the add or delete call.
 */
package com.weltetia.common.widget.custom.comment;

import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论的发表、点赞、删除在各个评论列表、文章页和晒单之间同步：登记的每个监听者都会收到通知，
 * 发表和删除同时带来评论数的增减
 */
public class CommentObservableManager {

    private static CommentObservableManager manager;
    private final List<CommentListener> listeners = new ArrayList<CommentListener>();

    /**
     * Synchronized so that two threads calling at once still share one instance.
     */
    public static synchronized CommentObservableManager getManager() {
        if (manager == null) {
            manager = new CommentObservableManager();
        }
        return manager;
    }

    public synchronized void registerCommentObserver(CommentListener listener) {
        // Nulls are ignored, and a listener already present by equals is not added twice, so it
        // hears each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void deregisterCommentObserver(CommentListener listener) {
        listeners.remove(listener);
    }

    public void notifyAddComment(CommentEntity commentEntity) {
        // The copy is taken under the lock, but the callbacks run outside it.
        for (CommentListener listener : snapshot()) {
            listener.addComment(commentEntity);
            listener.changeCommentNum(true, commentEntity);
        }
    }

    public void notifyDeleteComment(CommentEntity commentEntity) {
        for (CommentListener listener : snapshot()) {
            listener.deleteComment(commentEntity);
            listener.changeCommentNum(false, commentEntity);
        }
    }

    public void notifyZanComment(CommentEntity commentEntity) {
        for (CommentListener listener : snapshot()) {
            listener.zanComment(commentEntity);
        }
    }

    private synchronized List<CommentListener> snapshot() {
        return new ArrayList<CommentListener>(listeners);
    }

    /**
     * 监听者只覆写关心的事件
     */
    public abstract static class CommentListener {
        public void addComment(CommentEntity commentEntity) {
        }

        public void deleteComment(CommentEntity commentEntity) {
        }

        public void zanComment(CommentEntity commentEntity) {
        }

        public void changeCommentNum(boolean isAdd, CommentEntity commentEntity) {
        }

        /** 评论页告知的评论总数，sourceTag 为打开评论页的列表 */
        public void SyncCommentNum(int commentNumber, String sourceTag) {
        }
    }
}
