/*
 * Empty interface that HiltBaseFragmentF casts its injection component to.
 */
package com.app.yuni.mine.fragment;

public interface HiltEntryPointI {
}
