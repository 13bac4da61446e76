/*
 * Builds a Pipeline from a new ObjectPool of the given size and a caller-supplied provider. Every
 * pipeline shares one static IdentifierClient scheduler.
 */
package app.pipeline;

import app.pipeline.core.Pipeline;
import app.pool.ObjectPool;

import identifier.IdentifierClient;

public abstract class PipelineFactory {

    /**
     * A single instance is created at class load and passed to every pipeline built here.
     */
    public static final IdentifierClient defaultScheduler = new IdentifierClient();

    public static Pipeline create(int poolSize, ObjectProvider provider) {
        ObjectPool pool = new ObjectPool(poolSize);
        return new Pipeline(pool, provider, defaultScheduler, 9);
    }
}
