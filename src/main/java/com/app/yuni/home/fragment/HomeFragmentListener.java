/*
 * Declares an empty interface; implementing it adds no methods to a class.
 */
package com.app.yuni.home.fragment;

public interface HomeFragmentListener
{
}
