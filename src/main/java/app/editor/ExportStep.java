package app.editor;

/**
 * A step of the frame editor's work queued with ActivityHelper.post; like any Action2 it is
 * written as run() or as execute().
 */
public interface ExportStep extends Action2 {
}
