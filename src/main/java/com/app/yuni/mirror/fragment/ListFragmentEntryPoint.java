/*
 * Empty entry point that HiltMirrorListFragmentBase casts its generated component to while
 * attaching.
 */
package com.app.yuni.mirror.fragment;

public interface ListFragmentEntryPoint {}
