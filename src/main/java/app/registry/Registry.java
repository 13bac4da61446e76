/*
 * Holds one process-wide map from string keys to values of any type.
 */
package app.registry;

import java.util.HashMap;

public abstract class Registry {
	public static final HashMap<String, Object> entries = new HashMap<>(0);
}
