/*
 * Describes one migration step; PerformAction reports Success or Failure so that the manager knows
 * whether to go on to the next version.
 */
package com.ixnezo.version;

public interface VersionChangeAction {
    Result PerformAction();

    enum Result {
        Success,
        Failure
    }
}
