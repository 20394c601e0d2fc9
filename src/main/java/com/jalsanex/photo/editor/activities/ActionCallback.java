package com.jalsanex.photo.editor.activities;

import ads.AdManager;

import config.AdConfig;

import filter.Filter;

public final class ActionCallback implements AdManager.AdCallback {
    public final Filter item;
    public final PhotoPickerActivity$FilterListener owner;

    public ActionCallback(PhotoPickerActivity$FilterListener owner, Filter item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * The filter is applied only after the ad is accepted. Dismissing the ad leaves the filter
     * unapplied.
     */
    @Override
    public final void onAccept() {
        AdManager.loadAds(this.owner.this$0, AdConfig.pickerAdPrimary, AdConfig.pickerAdSecondary, AdConfig.pickerAdTertiary, AdConfig.pickerAdQuaternary);
        this.owner.this$0.applyFilter(this.item);
    }

    @Override
    public final void onDismiss() {
    }
}
