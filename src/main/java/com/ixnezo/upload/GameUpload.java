/*
 * Contract for creating a game on the server and getting its id, and for editing an existing game.
 */
package com.ixnezo.upload;

import android.support.annotation.NonNull;

import com.ixnezo.base.tv.entities.TransportGame;

public interface GameUpload {
    long addGame(@NonNull String ixnezoURL, TransportGame game);

    boolean editGame(@NonNull String ixnezoURL, TransportGame game);
}
