/*
 * Provides one shared transform that does nothing: it adds nothing to the digest and returns the
 * given resource unchanged at any requested size.
 */
package app.transform;

import android.content.Context;

import java.security.MessageDigest;

import p9.i_2;

import r9.u_2;

public final class IdentityTransform implements i_2 {
	
	public static final IdentityTransform INSTANCE = new IdentityTransform();
	
	@Override
	public void a(MessageDigest messageDigest) {}
	
	@Override
	public u_2 b(Context context, u_2 resource, int outWidth, int outHeight) {
		return resource;
	}
}
