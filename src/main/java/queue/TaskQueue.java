package queue;

/**
 * Runs tasks one after another on a single background thread.
 */
public final class TaskQueue {

    public interface Task {
        Object execute();
    }
}
