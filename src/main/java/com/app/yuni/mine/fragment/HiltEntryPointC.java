/*
 * Empty interface that HiltBaseFragmentD casts its injection component to.
 */
package com.app.yuni.mine.fragment;

public interface HiltEntryPointC {
}
