/*
 * Saves maps to, and reads maps from, files in the app's internal storage, using OpenSerialize
 * without a cipher. Each filename is resolved by FileIO.getAbsoluteInternalPath before it is
 * opened. The class has only static methods, and its private constructor blocks instances.
 */
package com.ixnezo.base.tv.connector;

import at.lanmevo.openbase.plugin.serialize.OpenSerialize;

import com.ixnezo.util.FileIO;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Persistence {
	private Persistence() {
	}

	/**
	 * Returns false when the file cannot be opened or the map cannot be written. The file is
	 * closed in either case.
	 */
	public static <K, V> boolean store(Map<K, V> data, String filename) {
		boolean ret = false;

		try (OutputStream cache_stream = new FileOutputStream(FileIO.getAbsoluteInternalPath(filename))) {
			ret = OpenSerialize.serializeNoCipher(cache_stream, data);
		} catch (IOException e) {
			ret = false;
		}

		return ret;
	}

	/**
	 * Returns the map read from the file. If the file can't be opened or read, or deserialization
	 * yields null, it returns empty_default_value itself. The cast is unchecked, so if the stored
	 * keys or values are of another type, the error appears later, where the entries are used.
	 */
	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> load(String filename, Map<K, V> empty_default_value) {
		Map<K, V> ret = null;

		try (InputStream cache_stream = new FileInputStream(FileIO.getAbsoluteInternalPath(filename))) {
			ret = (Map<K, V>) OpenSerialize.deserializeNoCipher(cache_stream, HashMap.class);
		} catch (IOException e) {
			// An IOException is only logged at info level and not rethrown, so a missing file on
			// first launch simply falls through to the default.
			Logger log = LoggerFactory.getLogger(Persistence.class);
			log.info(e.getMessage());
		}

		return (ret != null) ? ret : empty_default_value;
	}
}
