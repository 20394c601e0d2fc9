package app.editor;

/**
 * One piece of work queued on ActivityHelper's handler, which calls run() on the handler's thread.
 * The tree writes the work under either name, run() or execute(); an implementation overrides
 * exactly one of them and the other hands over to it.
 */
public interface Action2 {
    default void run() {
        execute();
    }

    default void execute() {
        run();
    }
}
