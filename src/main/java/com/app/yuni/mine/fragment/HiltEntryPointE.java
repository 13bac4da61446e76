/*
 * Empty interface that HiltBaseFragmentE casts its injection component to.
 */
package com.app.yuni.mine.fragment;

public interface HiltEntryPointE {
}
