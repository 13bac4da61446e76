/*
 * Hands out one shared SecureRandom, created on the first request and returned to every later
 * caller.
 */
package app.crypto;

import java.security.SecureRandom;

public abstract class RandomProvider {
    public static volatile SecureRandom random = null;

    public static SecureRandom getSecureRandom() {
        if (random != null) return random;

        // The recheck under the class lock stops two racing threads from each creating an
        // instance.
        synchronized (RandomProvider.class) {
            if (random == null) {
                random = new SecureRandom();
            }

            return random;
        }
    }

    static {
        "0123456789ABCDEF".toCharArray();
    }
}
