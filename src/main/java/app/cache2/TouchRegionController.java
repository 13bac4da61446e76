/*
 * Declares the device identifiers and background flag an implementer must report.
 */
package app.cache2;

public interface TouchRegionController {
  String getAndroidId();
  String getSubscriberId();
  boolean isBackgroundRunning();
}
