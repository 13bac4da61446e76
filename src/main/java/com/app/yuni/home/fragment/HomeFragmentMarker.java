/*
 * Empty marker interface with no members; it adds no behavior to implementers.
 */
package com.app.yuni.home.fragment;

public interface HomeFragmentMarker {
}
