/*
 * Sets the two @Inject fields of UploadOverviewFragment from Dagger providers. injectMembers fills
 * both fields, and each static method fills one. Every call asks the provider again with get(), so
 * what arrives depends on the provider's scope.
 */
package com.ixnezo.live.gui;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.live.bl.UploadQueueInfoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadOverviewFragment_MembersInjector implements MembersInjector<UploadOverviewFragment> {
    private final Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public UploadOverviewFragment_MembersInjector(Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider, Provider<AnalyticsService> analyticsServiceProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider fails
        // later, in injectMembers.
        assert uploadQueueInfoServiceProvider != null;
        this.uploadQueueInfoServiceProvider = uploadQueueInfoServiceProvider;
        assert analyticsServiceProvider != null;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    public static MembersInjector<UploadOverviewFragment> create(Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider, Provider<AnalyticsService> analyticsServiceProvider) {
        return new UploadOverviewFragment_MembersInjector(uploadQueueInfoServiceProvider, analyticsServiceProvider);
    }

    @Override
    public void injectMembers(UploadOverviewFragment instance) {
        // A null instance throws NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.uploadQueueInfoService = this.uploadQueueInfoServiceProvider.get();
            instance.analyticsService = this.analyticsServiceProvider.get();
        }
    }

    /**
     * These static setters set one field each and do not check instance for null.
     */
    public static void injectUploadQueueInfoService(UploadOverviewFragment instance, Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider) {
        instance.uploadQueueInfoService = uploadQueueInfoServiceProvider.get();
    }

    public static void injectAnalyticsService(UploadOverviewFragment instance, Provider<AnalyticsService> analyticsServiceProvider) {
        instance.analyticsService = analyticsServiceProvider.get();
    }
}
