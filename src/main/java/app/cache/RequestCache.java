/*
 * Holds one static raw HashMap, created with zero initial capacity and shared by all callers.
 */
package app.cache;

import java.util.HashMap;

public abstract class RequestCache {

    public static final HashMap cache = new HashMap(0);

}
