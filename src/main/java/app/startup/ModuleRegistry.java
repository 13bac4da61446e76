/*
 * At class load, fills two static collections. The registry is a synchronized, insertion-ordered
 * set seeded with one FirstInitTask. The handlers list holds nine StartupTask instances, added in
 * sequence. The static block then walks the list pairwise, from each task back to the one before
 * it.
 */
package app.startup;

import app.startup.init.FirstInitTask;
import app.startup.task.StartupTask;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;

public abstract class ModuleRegistry {

    public static final LinkedList handlers;
    /**
     * The LinkedHashSet keeps insertion order, and the synchronized wrapper serialises single
     * calls on it. Iteration still needs the caller to lock the set.
     */
    public static final Set registry = Collections.synchronizedSet(new LinkedHashSet());

    static {
        registry.add(new FirstInitTask());
        LinkedList list = new LinkedList();
        handlers = list;
        list.add(new StartupTask());
        handlers.add(new StartupTask());
        handlers.add(new StartupTask());
        handlers.add(new StartupTask());
        handlers.add(new StartupTask());
        handlers.add(new StartupTask());
        handlers.add(new StartupTask());
        handlers.add(new StartupTask());
        handlers.add(new StartupTask());
        int size = handlers.size();
        // The walk starts at index 1, so each step has a predecessor at i - 1.
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                LinkedList tasks = handlers;
                StartupTask current = (StartupTask) tasks.get(i);
                ((StartupTask) tasks.get(i - 1)).getClass();
            }
        }
        StartupTask first = (StartupTask) handlers.get(0);
    }
}
