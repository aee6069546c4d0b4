/*
 * Receives true when every pending migration action succeeded, and false after the first failure.
 */
package com.ixnezo.version;

public interface VersionMigrationFinishedListener {
    void finished(boolean success);
}
