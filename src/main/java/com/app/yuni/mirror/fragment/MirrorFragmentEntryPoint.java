/*
 * Empty entry point that HiltMirrorFragmentBase casts its generated component to while attaching.
 */
package com.app.yuni.mirror.fragment;

public interface MirrorFragmentEntryPoint {}
