package com.app.yuni.home.fragment;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.base.ui.BaseFragment;

/**
 * Ids 0 and 1 expand or collapse the intro of an IdolCardFragment. Any other id casts to
 * IdolProfileFragment, so a target type that doesn't match its id throws ClassCastException.
 */
public final class IdolProfileAction
    implements Function0
{

    @Override
    public Object invoke()
    {
        switch (actionId) {
            case 0: // '\0'
                ((IdolCardFragment)fragment).isIntroExpanded = true;
                ((IdolCardFragment)fragment).updateIntroduction();
                return Unit.INSTANCE;

            case 1: // '\001'
                ((IdolCardFragment)fragment).isIntroExpanded = false;
                ((IdolCardFragment)fragment).updateIntroduction();
                return Unit.INSTANCE;
        }
        BaseBundle bundle = ((IdolProfileFragment)fragment).arguments;
        // Missing arguments, or a missing key, both yield 0L.
        return bundle != null ? Long.valueOf(bundle.getLong("extra_idol_profile_idol_id", 0x0L)) : Long.valueOf(0x0L);
    }

    public final int actionId;
    public final BaseFragment fragment;

    public IdolProfileAction(BaseFragment target, int i)
    {
        actionId = i;
        fragment = target;
    }
}
