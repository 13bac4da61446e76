/*
 * Holds the tag that v_2.g derives from "WorkerFactory", computed once when the class loads.
 */
package androidx.work;

import runtime.Checks;

public abstract class e0_2 {
    public static final String a;

    static {
        String tag = v_2.g("WorkerFactory");
        Checks.checkExpressionNotNull(tag, "tagWithPrefix(\"WorkerFactory\")");
        a = tag;
    }
}
