/*
 * Plain data holder with raw-typed lists; tags and options start empty, and images starts null.
 */
package app.editor;

import java.util.ArrayList;

public final class FrameData {
    public ArrayList images;
    public ArrayList tags = new ArrayList<>();
    public ArrayList options = new ArrayList<>();
    public String title;
    public long timestamp;
    public int count;
}
