/*
 * Single-method callback that receives a LoadResult.
 */
package app.editor;

public interface ResultCallback {
    void onResult(LoadResult result);
}
