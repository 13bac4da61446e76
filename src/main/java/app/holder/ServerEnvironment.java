/*
 * Picks envMode once at class load: 2 when the build string is SANDBOX, 3 for ONEBOX, otherwise 1,
 * ignoring case.
 */
package app.holder;

public abstract class ServerEnvironment {
    public static int envMode = 1;

    static {
        String buildType = "@SHIP.TO.2A2FE0D7@";
        if ("SANDBOX".equalsIgnoreCase(buildType)) {
            envMode = 2;
        } else if ("ONEBOX".equalsIgnoreCase(buildType)) {
            envMode = 3;
        } else {
            envMode = 1;
        }
    }
}
