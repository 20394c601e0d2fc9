/*
 * Holds one custom ad read by Gson from JSON keys such as "ad_type" and "click_link", with each
 * field exposed only through a getter.
 */
package com.jaltanix.customadstimer.models;

import com.google.gson.annotations.SerializedName;

public class CustomAdModel {

    /**
     * A plain int, so a record without "ad_type" leaves this at 0.
     */
    @SerializedName("ad_type")
    int adType;

    /**
     * Java names differ from the JSON keys; any string key missing from the JSON leaves its field
     * null.
     */
    @SerializedName("click_link")
    String redirectLink;

    @SerializedName("ad_image")
    String mediaURL;

    @SerializedName("icon")
    String iconURL;

    @SerializedName("title")
    String adTitle;

    @SerializedName("description")
    String adDescription;

    @SerializedName("button_text")
    String buttonText;

    public String getAdDescription() {
        return adDescription;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public int getAdType() {
        return adType;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public String getRedirectLink() {
        return redirectLink;
    }
}
