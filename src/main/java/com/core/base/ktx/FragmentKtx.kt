package com.core.base.ktx

/**
 * Marker that the base fragments (BaseFragment, BaseDialogFragment) implement. No caller uses a
 * member of it.
 */
interface FragmentKtx
