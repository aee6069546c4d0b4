/*
 * Supplies an optional authorization value that the upload classes hand to each HTTP request.
 */
package com.ixnezo.upload;

import com.ixnezo.base.Optional;

public interface AuthService {
    Optional<String> getAuth();
}
