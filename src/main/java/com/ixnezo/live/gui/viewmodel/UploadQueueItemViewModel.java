/*
 * Holds the display data for one upload-queue row: description, video URL, thumbnail and upload
 * progress. Only the progress can change after construction. setPercentage stores it and notifies
 * BR.percentage so bound progress views refresh.
 */
package com.ixnezo.live.gui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;

import com.ixnezo.vicam.BR;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadQueueItemViewModel extends BaseObservable {
    private static Logger log = LoggerFactory.getLogger(UploadQueueItemViewModel.class);

    private final String description;
    private float uploadPercentage;
    private final String videoUrl;
    private final Drawable thumbnail;

    public UploadQueueItemViewModel(String description, float uploadPercentage, String videoUrl, Drawable thumbnail) {
        this.description = description;
        this.uploadPercentage = uploadPercentage;
        this.videoUrl = videoUrl;
        this.thumbnail = thumbnail;

        log.debug("CONSTRUCT desc " + this.description + " uploadPerc " + this.uploadPercentage + " vidUrl " + this.videoUrl + " thumbnail " + this.thumbnail);
    }

    public void setPercentage(float percentage) {
        this.uploadPercentage = percentage;
        // The notification targets the property of getPercentage, so bindings re-read the
        // truncated integer value.
        notifyPropertyChanged(BR.percentage);
    }

    @Bindable
    public String getVideoUrl() {
        // UploadQueueViewModel uses this value as the key to match a row against an updated
        // video's path.
        return videoUrl;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    @Bindable
    public int getPercentage() {
        // The float is truncated toward zero for binding; for example, 42.9 is shown as 42.
        return (int) uploadPercentage;
    }

    @Bindable
    public Drawable getThumbnail() {
        return thumbnail;
    }
}
