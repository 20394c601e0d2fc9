package com.jalsanex.photo.editor.model;

/**
 * One promoted app from the store's trending_app list (parsed with Gson, so the fields carry the
 * JSON names). {@code app_id} is the link opened with ACTION_VIEW; {@code banner} is a path under
 * the store's "storage/"; {@code icon} is a full image URL.
 */
public class AllAppData {
    public String app_id;
    public String app_name;
    public String banner;
    public String icon;
    public String description;

    public String getAppId() {
        return app_id;
    }

    public String getAppName() {
        return app_name;
    }

    public String getBanner() {
        return banner;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }
}
