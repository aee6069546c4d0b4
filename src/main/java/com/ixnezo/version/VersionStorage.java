/*
 * Persists the highest migration version already applied, so that later runs skip every action up
 * to it.
 */
package com.ixnezo.version;

public interface VersionStorage {
    int getHandledVersion();

    void storeHighestSuccessVersion(int versionNumber);
}
