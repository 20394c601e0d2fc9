/*
 * Plain data holder with title, subtitle, description and image URL strings.
 */
package app.editor;

public final class FrameInfo {
    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;
}
