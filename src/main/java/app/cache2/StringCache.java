/*
 * Keeps strings in one process-wide map, each valid for one day from its latest put; get removes
 * and hides any entry past that age.
 */
package app.cache2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public abstract class StringCache {

	public static final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<>();

	public static void put(String key, String value) {
		// A null value is stored as an empty string, so get returns null only for missing or
		// expired keys.
		if (value == null)
			value = "";
		CacheEntry entry = entries.get(key);
		if (entry == null)
			entry = new CacheEntry();
		entry.value = value;
		entry.ttlMillis = TimeUnit.DAYS.toMillis(1);
		entry.savedAt = System.currentTimeMillis();
		entries.put(key, entry);
	}

	public static String get(String key) {
		CacheEntry entry = entries.get(key);
		if (entry == null)
			return null;
		final long savedAt = entry.savedAt;
		final long ttlMillis = entry.ttlMillis;
		final long diff = System.currentTimeMillis() - savedAt;
		// Saved at time t with a one-day ttl, an entry expires at t + 86,400,000 ms; at exactly
		// that moment diff equals ttlMillis, so it is already treated as gone.
		if (diff >= ttlMillis || entry.value == null) {
			entries.remove(key);
			return null;
		}
		return entry.value;
	}

}
