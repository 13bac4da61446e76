/*
 * Holds one cached string with its lifetime and save time in milliseconds.
 */
package app.cache2;

public final class CacheEntry {
  public String value;
  public long ttlMillis;
  public long savedAt;
}
