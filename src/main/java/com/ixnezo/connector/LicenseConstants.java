/*
 * Holds a deaccent flag and the recbox lookup URL template with its {id} placeholder.
 */
package com.ixnezo.connector;

public final class LicenseConstants {
	
	public static final boolean DEACCENT = false;
	
	public static final String RECBOX_URL = "http://recbox-host.example/recbox.php?id={id}";
	
	private LicenseConstants(){}
}
