/*
 * Exposes one process-wide Hashtable, whose operations are synchronized, through a static field.
 */
package app.holder;

import java.util.Hashtable;

public abstract class SharedCache {
    public static final Hashtable entries = new Hashtable();

}
