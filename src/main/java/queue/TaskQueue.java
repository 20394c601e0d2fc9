package queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs tasks one after another on a single background thread.
 */
public final class TaskQueue {

    public interface Task {
        Object execute();
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static Future<Object> enqueue(Task task) {
        return EXECUTOR.submit(task::execute);
    }
}
