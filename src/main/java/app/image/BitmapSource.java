/*
 * Immutable pair of a Bitmap and an ownership flag, with value equality and hashing over both
 * fields.
 */
package app.image;

import android.graphics.Bitmap;


public final class BitmapSource
{
	public final Bitmap bitmap;
	public final boolean owned;

	public BitmapSource(Bitmap bitmap, boolean owned)
	{
		this.bitmap = bitmap;
		this.owned = owned;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (this == o) {
			return true;
		}
		if (o instanceof BitmapSource) {
			BitmapSource other = (BitmapSource) o;
			// equals and hashCode both dereference bitmap, so a null bitmap throws
			// NullPointerException there.
			return bitmap.equals(other.bitmap) && owned == other.owned;
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		return Boolean.hashCode(owned) + bitmap.hashCode() * 31;
	}

	@Override
	public final String toString()
	{
		return new StringBuilder("BitmapSource(bitmap=").append(bitmap).append(", owned=").append(owned).append(')').toString();
	}
}
