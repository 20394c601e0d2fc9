/*
 * Serializable data holder for one frame category, with one getter and one setter per field and no
 * other logic. Every field except type carries a json.SerializedKey annotation whose key matches
 * the field name, pairing it with the JSON property of that name; type has no such key and is
 * filled through setType.
 */
package com.jalsanex.photo.editor.frame;

import java.io.Serializable;

public class FrameCategory implements Serializable {

    /**
     * collage_num and collage_type are the only int fields. The other values, including
     * frame_number, is_masking and ratio, are kept as text, so a caller that needs a number or a
     * flag must parse the string itself.
     */
    @json.SerializedKey("collage_num")
    private int collage_num;

    @json.SerializedKey("collage_type")
    private int collage_type;

    @json.SerializedKey("folder")
    private String folder;

    @json.SerializedKey("frame_number")
    private String frame_number;

    @json.SerializedKey("id")
    private String id;

    @json.SerializedKey("image")
    private String image;

    @json.SerializedKey("is_masking")
    private String is_masking;

    @json.SerializedKey("ratio")
    private String ratio;

    @json.SerializedKey("title")
    private String title;
    /**
     * Holds whatever setType last stored; with no key annotation it is not paired with any JSON
     * property here.
     */
    private String type;

    public int getCollage_num() {
        return this.collage_num;
    }

    public int getCollage_type() {
        return this.collage_type;
    }

    public String getFolder() {
        return this.folder;
    }

    public String getFrame_number() {
        return this.frame_number;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getIs_masking() {
        return this.is_masking;
    }

    public String getRatio() {
        return this.ratio;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setCollage_num(int collage_num) {
        this.collage_num = collage_num;
    }

    public void setCollage_type(int collage_type) {
        this.collage_type = collage_type;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setFrame_number(String frame_number) {
        this.frame_number = frame_number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_masking(String is_masking) {
        this.is_masking = is_masking;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
