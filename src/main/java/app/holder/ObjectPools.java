/*
 * Holds one shared pool, created once with the argument 20.
 */
package app.holder;

public abstract class ObjectPools {

	public static final BoundedPool pool = new BoundedPool(20);
}
