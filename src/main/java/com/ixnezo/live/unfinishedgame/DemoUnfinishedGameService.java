/*
 * Serves a fixed in-memory list of placeholder games, which is useful without any project files on
 * disk. The list is built once in the constructor and never changes.
 */
package com.ixnezo.live.unfinishedgame;

import android.support.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.Team;

import java.util.ArrayList;
import java.util.List;

public class DemoUnfinishedGameService implements UnfinishedGameService {


    private final List<UnfinishedGame> unfinishedGames;

    public DemoUnfinishedGameService(int numGames) {


        // Each game has an empty path, fresh entities, a score of 0:0 and the id i*100. For
        // example, numGames=3 gives the ids 0, 100 and 200. A numGames of 0 gives an empty list.
        unfinishedGames = Stream.ofRange(0, numGames)
                .map(i -> new UnfinishedGame("", new Competition(), i * 100, new Team(), new Team(), 0, 0))
                .collect(Collectors.toList());

    }

    @Override
    public boolean hasUnfinishedGames() {
        return !unfinishedGames.isEmpty();
    }

    @NonNull
    @Override
    public List<UnfinishedGame> getUnfinishedGames() {
        // Returns a copy, so callers cannot change the internal list.
        return new ArrayList<>(unfinishedGames);
    }

    /**
     * Does nothing, so hasUnfinishedGames keeps returning true afterwards.
     */
    @Override
    public void finishUnfinishedGames() {

    }
}
