package com.ixnezo.base.tv.entities;

import java.util.Date;

/**
 * A message from the server to the camera, read from JSON.
 */
public class ServerMessage {
    private Long id;
    private Boolean syncrequired;
    private Date createdAt;
    private String text;

    public long getId() {
        return id == null ? 0 : id;
    }

    public boolean isSyncrequired() {
        return syncrequired != null && syncrequired;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getText() {
        return text;
    }
}
