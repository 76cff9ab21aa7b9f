package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Runs Callables on a background executor. call/execute start the task and do not wait;
 * submit returns its Future. Exceptions thrown by a task stay in its Future.
 */
public class TaskRunner {

    /** Shared background pool for reports and uploads. */
    public static final ExecutorService BACKGROUND_EXECUTOR = Executors.newCachedThreadPool();

    public static final ExecutorService THREAD_POOL = BACKGROUND_EXECUTOR;

    public static final ExecutorService DEFAULT_POOL = BACKGROUND_EXECUTOR;

    public static <T> Future<T> submit(Callable<T> callable, Executor executor) {
        FutureTask<T> task = new FutureTask<T>(callable);
        (executor != null ? executor : BACKGROUND_EXECUTOR).execute(task);
        return task;
    }

    public static <T> Future<T> call(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    public static <T> void execute(Callable<T> callable, Executor executor) {
        submit(callable, executor);
    }
}
