package com.ixnezo.upload;

/**
 * interface of upload facade
 */
public interface UploadFacade {

    /**
     * upload games
     */
    void uploadGames();

}
