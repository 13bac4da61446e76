package com.app.yuni.home.fragment;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.base.ui.BaseFragment;

/**
 * Ids 0 and 1 expand or collapse the intro of an IdolProfileFragment; any other id reads its
 * idol id argument. A target of another type throws ClassCastException.
 */
public final class IdolProfileAction
    implements Function0
{

    @Override
    public Object invoke()
    {
        switch (actionId) {
            case 0: // '\0'
                ((IdolProfileFragment)fragment).setIntroExpanded(true);
                ((IdolProfileFragment)fragment).updateIntroduction();
                return Unit.INSTANCE;

            case 1: // '\001'
                ((IdolProfileFragment)fragment).setIntroExpanded(false);
                ((IdolProfileFragment)fragment).updateIntroduction();
                return Unit.INSTANCE;
        }
        BaseBundle bundle = ((IdolProfileFragment)fragment).getArguments();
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
