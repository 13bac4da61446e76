/*
 * Empty marker interface for the banner fragment that declares no members and holds no state.
 */
package com.app.yuni.mirror.fragment;

public interface BannerFragmentInjector {}
