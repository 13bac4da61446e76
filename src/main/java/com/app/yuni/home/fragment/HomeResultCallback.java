/*
 * Adapts a Kotlin one-argument callback to an IdolProfileFragment. Id 0 casts the result to
 * HomeSparkEntity and binds the spark; any other id casts it to HomeIntimacyEntity and binds the
 * heart level, so a mismatched result throws ClassCastException.
 */
package com.app.yuni.home.fragment;

import app.home.data.HomeIntimacyEntity;
import app.home.data.HomeSparkEntity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class HomeResultCallback
    implements Function1
{

    @Override
    public Object invoke(Object o)
    {
        switch (actionId) {
            case 0: // '\0'
                fragment.bindSpark((HomeSparkEntity) o);
                break;

            default:
                fragment.bindHeartLevel((HomeIntimacyEntity) o);
                break;
        }
        return Unit.INSTANCE;
    }

    public final int actionId;
    public final IdolProfileFragment fragment;

    public HomeResultCallback(IdolProfileFragment idolcardfragment, int i)
    {
        actionId = i;
        fragment = idolcardfragment;
    }
}
