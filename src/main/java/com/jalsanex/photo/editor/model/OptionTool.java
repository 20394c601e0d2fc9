/*
 * Mutable holder for an option's name, image resource ID and section flag, which defaults to
 * false.
 */
package com.jalsanex.photo.editor.model;

public class OptionTool {
    public boolean section;
    public String name;
    public int image;
    public OptionTool(String name, boolean section) {
        this.name = name;
        this.section = section;
    }
    public OptionTool() {
        this.section = false;
    }
}
