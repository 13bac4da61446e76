/*
 * Reads the platform line separator once, when the class is loaded.
 */
package app.startup;

public abstract class SystemConstants {

    /**
     * Holds whatever System.getProperty returned, including null if the property is unset.
     */
    public static final String lineSeparator;

    static {
        String property = System.getProperty("line.separator");
        lineSeparator = property;
    }
}
