/*
 * Supplies the current License; the implementation below fetches it over HTTP.
 */
package com.ixnezo.connector;

import com.ixnezo.live.bl.License;

public interface LicenseService {

	License loadLicense();
}
