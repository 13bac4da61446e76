/*
 * Hands out random ports below a bound, never repeating one, and remembers each one it returns.
 */
package app.utils;

import java.util.ArrayList;
import java.util.Random;

public abstract class RandomPortUtils {

    public static final ArrayList usedPorts = new ArrayList();
    public static final Random random = new Random();

    public static synchronized int nextRandomPort(int minPort) {

        while (true) {

            // The range is [minPort - 10000, minPort) above 20000, else [minPort/2, minPort). For
            // example, 30000 gives 20000 to 29999 and 1000 gives 500 to 999. Port 1025 is skipped.
            int maxPort = minPort > 20000
                    ? (minPort - 10000)
                    : (minPort / 2);

            int port = random.nextInt(minPort - maxPort) + maxPort;

            if (port != 1025 && !usedPorts.contains(port)) {
                usedPorts.add(port);
                return port;
            }

        }

    }

}
