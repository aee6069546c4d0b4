/*
 * Holds one immutable batch of remote information for a view to show: server messages, three view
 * and video counts, and two flags. Every field is final and set once in the constructor. The
 * getters return exactly what was passed in; the message list is stored and returned as given, not
 * copied.
 */
package com.ixnezo.live.gui.viewmodel;

import com.ixnezo.base.tv.entities.ServerMessage;

import java.util.List;

public class RemoteInfoViewUpdateData {

    private final List<ServerMessage> serverMessages;

    /**
     * The three counts are boxed Longs, so null is accepted here. Unboxing a null getter result
     * into a long throws NullPointerException.
     */
    private final Long todayVideoViewsValue;

    private final Long totalVideoViewsValue;

    private final Long totalVideoCountValue;

    /**
     * The flags are primitives, so unlike the counts they always hold true or false.
     */
    private final boolean isSyncRequired;

    private final boolean isUploadPossible;

    public RemoteInfoViewUpdateData(List<ServerMessage> serverMessages, Long todayVideoViewsValue, Long totalVideoViewsValue, Long totalVideoCountValue, boolean isSyncRequired, boolean isUploadPossible) {
        this.serverMessages = serverMessages;
        this.todayVideoViewsValue = todayVideoViewsValue;
        this.totalVideoViewsValue = totalVideoViewsValue;
        this.totalVideoCountValue = totalVideoCountValue;
        this.isSyncRequired = isSyncRequired;
        this.isUploadPossible = isUploadPossible;
    }

    public List<ServerMessage> getServerMessages() {
        return serverMessages;
    }

    public Long getTodayVideoViewsValue() {
        return todayVideoViewsValue;
    }

    public Long getTotalVideoViewsValue() {
        return totalVideoViewsValue;
    }

    public Long getTotalVideoCountValue() {
        return totalVideoCountValue;
    }

    public boolean isSyncRequired() {
        return isSyncRequired;
    }

    public boolean isUploadPossible() {
        return isUploadPossible;
    }
}
