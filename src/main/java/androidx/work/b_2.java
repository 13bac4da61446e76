/*
 * Configuration built from a v_2. It holds two ExecutorFactory executors (the second created with
 * true), the shared dispatcher, several j_2 instances and fixed limits. Only h is taken from the
 * builder.
 */
package androidx.work;

import java.util.concurrent.ExecutorService;

import common.Variant;
import scheduling.SharedDispatcher;
import util.ExecutorFactory;

public final class b_2 {
    public final ExecutorService a = ExecutorFactory.create(false);
    public final SharedDispatcher b = kotlinx.coroutines.y_2.a;
    public final ExecutorService c = ExecutorFactory.create(true);
    public final j_2 d = new j_2(0);
    public final j_2 e = j_2.a;
    public final j_2 f = j_2.b;
    public final Variant g = new Variant(12);
    public final int h;
    public final int i;
    public final int k;
    public final int j;
    public final boolean l;
    public final j_2 m;

    public b_2(v_2 builder) {
        this.h = builder.a;
        // These values are constants that do not depend on the builder.
        this.i = Integer.MAX_VALUE;
        this.k = 20;
        this.j = 8;
        this.l = true;
        this.m = new j_2(0);
    }
}
