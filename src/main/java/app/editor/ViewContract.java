package app.editor;

/** Marks a screen that a presenter (base.BaseState) reports to. */
public interface ViewContract {
}
