/*
 * Empty type that HiltMirrorGuideFragment casts its fragment component to on first attach.
 */
package com.app.yuni.mirror.fragment;

public interface MirrorGuideFragmentComponent {
}
