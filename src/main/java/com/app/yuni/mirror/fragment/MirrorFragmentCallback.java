/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.app.yuni.mirror.fragment;

public interface MirrorFragmentCallback {
}
