/*
 * Ad callback for the photo picker: when the user accepts, it loads the picker's four ad slots and
 * then has the picker activity load the stored filter; dismissing does nothing.
 */
package com.jalsanex.photo.editor.activities;

import ads.AdManager;

import config.AdConfig;

import app.models.Filter;

public final class ActionCallback implements AdManager.AdCallback {
    public final Filter item;
    public final PhotoPickerActivity.PickerListener owner;

    public ActionCallback(PhotoPickerActivity.PickerListener owner, Filter item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onAccept() {
        // The ads are requested before the filter is loaded, and both calls use the owner's
        // activity.
        AdManager.loadAds(this.owner.activity, AdConfig.pickerAdPrimary, AdConfig.pickerAdSecondary, AdConfig.pickerAdTertiary, AdConfig.pickerAdQuaternary);
        this.owner.activity.loadSelected(this.item);
    }

    @Override
    public final void onDismiss() {
    }
}
