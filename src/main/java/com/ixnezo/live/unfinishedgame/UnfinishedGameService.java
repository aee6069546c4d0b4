/*
 * The contract shared by the demo and file-based services: check for, list and mark finished all
 * unfinished games.
 */
package com.ixnezo.live.unfinishedgame;

import android.support.annotation.NonNull;

import java.util.List;

public interface UnfinishedGameService {
    boolean hasUnfinishedGames();

    @NonNull
    List<UnfinishedGame> getUnfinishedGames();

    void finishUnfinishedGames();
}
