/*
 * Contract for recording a game: start it, then register each recorded video file.
 */
package com.ixnezo.live.export;

import java.io.File;
import java.util.Date;

public interface ExportService {
    void startGame(Date startedDate, long team1Id, long team2Id);
    void addVideo(File path);
}
