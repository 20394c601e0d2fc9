/*
 * Declares a pair of start and finish callbacks for a unit of work.
 */
package app.editor;

public interface BackgroundJob {
    void onStart();

    void onFinish();
}
