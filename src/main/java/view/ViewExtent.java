/*
 * An IndexedEntry that also carries a mutable long extent.
 */
package view;

import base.IndexedEntry;

public final class ViewExtent extends IndexedEntry
{
	public long extent;

	public ViewExtent(int capacity) {
		super(capacity);
	}

}
