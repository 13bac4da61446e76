/*
 * Serves as a one-argument result callback that either logs a failed profile request or applies a
 * loaded friend list, chosen by actionId. Ids 0 and 1 expect the fragment to be an
 * IdolProfileFragment and the argument a String error. Any other id expects a HomeFragment and a
 * List. A mismatched fragment or argument type throws ClassCastException at the cast. userId and
 * idolId are captured at construction, so the log line or the list update names the request that
 * produced the result.
 */
package com.app.yuni.home.fragment;

import java.util.List;

import com.core.base.ktx.AppLogger;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.base.ui.BaseFragment;

public final class IdolProfileCallback
    implements Function1
{

    @Override
    public Object invoke(Object o)
    {
        switch (actionId) {
            case 0:
                {
                    IdolProfileFragment cardFragment = (IdolProfileFragment) fragment;
                    String s = (String) o;
                    // A null error is logged as empty text, so the message then ends with
                    // "error=".
                    String s1 = s == null ? "" : s;
                    AppLogger.error(cardFragment,
                            new StringBuilder("IdolProfileTaFragment requestSparkStatus failed, userId=").append(userId).append(", idolId=")
                            .append(idolId).append(", error=").append(s1).toString());
                    break;
                }
            case 1:
                {
                    IdolProfileFragment cardFragment = (IdolProfileFragment) fragment;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(cardFragment,
                            new StringBuilder("IdolProfileTaFragment requestIntimacyInfo failed, userId=").append(userId).append(", idolId=")
                            .append(idolId).append(", error=").append(s1).toString());
                    break;
                }
            default:
                {
                    HomeFragment homeFragment = (HomeFragment) fragment;
                    List list = (List) o;
                    homeFragment.applyFriendList(userId, idolId, list);
                    homeFragment.completeFriendListRefresh();
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public final int actionId;
    public final BaseFragment fragment;
    public final long userId;
    public final long idolId;

    public IdolProfileCallback(BaseFragment target, long l, long l1, int i)
    {
        actionId = i;
        fragment = target;
        userId = l;
        idolId = l1;
    }
}
