/*
 * Empty interface that HiltBaseFragment casts its generated component to when it injects on
 * attach.
 */
package com.app.yuni.home.fragment;

public interface AppReviewFragmentInjector {
}
