/*
 * Tracks image tasks in flight in a lazily created singleton, and every list operation is
 * synchronized on that instance. Callers add a task when it starts and finish it when it ends.
 * cancel and pause also set the task's cancelled flag, which stays readable through isCancelled
 * after the task leaves the list.
 */
package com.weltetia.common.utils.task;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在进行的图片加载任务。取消的任务不再回调；pause() 让此前发起的任务都不再回调，给之后的加载让路
 */
public class ImageTaskManager {

    private static ImageTaskManager instance;

    private final List<ImageTask> running = new ArrayList<ImageTask>();

    public static synchronized ImageTaskManager getInstance() {
        if (instance == null) {
            instance = new ImageTaskManager();
        }
        return instance;
    }

    /**
     * 任务的结果：加载完成后带着图片和文件，之前两者都是 null
     */
    public static ImageTask getResult(ImageTask task) {
        // Returns the task itself, since the result is the bitmap and file that setResult stored
        // on it.
        return task;
    }

    public synchronized void add(ImageTask task) {
        running.add(task);
    }

    public synchronized void finish(ImageTask task) {
        // List.remove drops only the first matching entry and ignores a task that is not in the
        // list, so a task added twice needs two finish calls.
        running.remove(task);
    }

    public synchronized void cancel(ImageTask task) {
        task.cancelled = true;
        running.remove(task);
    }

    public synchronized void pause() {
        for (ImageTask task : running) {
            task.cancelled = true;
        }
        // Flagging comes before clearing, so only tasks added before this call are cancelled, and
        // tasks added afterwards start fresh.
        running.clear();
    }
}
