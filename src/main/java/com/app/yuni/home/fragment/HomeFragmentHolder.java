/*
 * Adapts a HomeFragment to InteractionListener by keeping a final reference to it; it declares no
 * methods of its own.
 */
package com.app.yuni.home.fragment;

import hero.InteractionListener;

/**
 * 持有 HomeFragment 的交互监听器。
 */
public final class HomeFragmentHolder implements InteractionListener {

    public final HomeFragment fragment;

    public HomeFragmentHolder(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
