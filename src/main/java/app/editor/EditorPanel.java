/*
 * Subclass of ads.AdsManager that adds no members of its own.
 */
package app.editor;

public class EditorPanel extends ads.AdsManager {
}
