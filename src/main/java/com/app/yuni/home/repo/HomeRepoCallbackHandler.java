/*
 * Handles request failures for HomeRepo and MirrorRepo, with actionId deciding how the shared
 * fields are read. For id 0, target is a HomeRepo, extra is the IdolInteractionReportParams and id
 * is the idol id used in a warning. For id 1, target is a HomeRepo and extra is a Long idol id.
 * For any other id, extra is a MirrorRepo and target is a String type code. Each branch logs and
 * then hands the unmodified error to the callback, cast to the type that branch expects.
 */
package com.app.yuni.home.repo;

import com.app.yuni.home.fragment.IdolProfileCallback;
import com.app.yuni.home.fragment.InteractionReportCallback;
import com.app.yuni.mirror.repo.MirrorRepo;
import com.core.base.ktx.AppLogger;

import app.home.data.HomeHeroInteractionPresets;
import app.home.data.IdolInteractionReportParams;
import kotlin.jvm.functions.Function1;
import common.helpers.CommonUtils2;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class HomeRepoCallbackHandler
    implements Function1
{

    /**
     * The fields are typed Object because their meaning depends on actionId; a combination that
     * does not match the branch throws ClassCastException at the cast.
     */
    public final int actionId;
    public final Object target;
    public final long id;
    public final Object extra;
    public final Function1 callback;

    /**
     * This constructor always sets actionId to 1. It stores the HomeRepo as target and the Long as
     * extra, and a null Long is logged as "null".
     */
    public HomeRepoCallbackHandler(HomeRepo homerepo, long l, Long long1, IdolProfileCallback resultcallback)
    {
        actionId = 1;
        target = homerepo;
        id = l;
        extra = long1;
        callback = resultcallback;
    }

    @Override
    public Object invoke(Object o)
    {
        switch (actionId) {
            case 0:
                {
                    IdolInteractionReportParams params = (IdolInteractionReportParams) extra;
                    HomeRepo homeRepo = (HomeRepo) target;
                    InteractionReportCallback reportCallback = (InteractionReportCallback) callback;
                    String s = (String) o;
                    String trigger = HomeHeroInteractionPresets.getInteractionText(params);
                    String actionCode = params.getActionCode();
                    // A blank trigger is dropped: for "  " triggerPart stays null and triggerText
                    // becomes empty, while a non-blank trigger is appended after the fixed prefix.
                    boolean blank = StringsKt.isBlank(trigger);
                    String triggerPart = null;
                    if (blank) {
                        trigger = null;
                    }
                    if (trigger != null) {
                        triggerPart = "\uff0c\u89e6\u53d1\u533a\u57df/\u624b\u52bf=".concat(trigger);
                    }
                    String triggerText = triggerPart == null ? "" : triggerPart;
                    String gestureCode = params.getGestureCode();
                    String error = s != null ? s : "";
                    StringBuilder builder = CommonUtils2.buildLongBuilderThree(id,
                            "HomeRepo \u4e0a\u62a5\u660e\u661f\u4e92\u52a8\u52a8\u4f5c\u5931\u8d25\uff0c\u660e\u661fID=",
                            "\uff0c\u52a8\u4f5c\u7f16\u7801=", actionCode);
                    builder.append(triggerText).append("\uff0c\u624b\u52bf\u7f16\u7801=").append(gestureCode).append("\uff0c\u9519\u8bef\u4fe1\u606f=");
                    // This branch logs at warn level, unlike the other two branches, which log
                    // errors.
                    AppLogger.warn(homeRepo, builder.append(error).toString());
                    reportCallback.invoke(s);
                    break;
                }
            case 1:
                {
                    HomeRepo homeRepo = (HomeRepo) target;
                    Long idolId = (Long) extra;
                    IdolProfileCallback profileCallback = (IdolProfileCallback) callback;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(homeRepo,
                            "HomeRepo \u83b7\u53d6\u706b\u82b1\u72b6\u6001\u5931\u8d25\uff0cuserId=" + id + ", idolId="
                            + idolId + ", idolInstanceId=null, error=" + s1);
                    profileCallback.invoke(s);
                    break;
                }
            default:
                {
                    // Here the object roles are swapped compared with branches 0 and 1: extra
                    // holds the repository and target holds the type code.
                    MirrorRepo mirrorRepo = (MirrorRepo) extra;
                    String typeCode = (String) target;
                    Function1 dispatcher = callback;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(mirrorRepo,
                            "MirrorRepo \u83b7\u53d6\u5199\u771f\u9986\u8be6\u7ec6\u5217\u8868\u5931\u8d25\uff0ctypeCode="
                            + typeCode + ", idolId=" + id + ", error=" + s1);
                    dispatcher.invoke(s);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * The arguments run extra, target, long id, callback, actionId, so callers pass extra before
     * target.
     */
    public HomeRepoCallbackHandler(Object extraValue, Object targetValue, long l, Function1 resultcallback, int i)
    {
        actionId = i;
        extra = extraValue;
        target = targetValue;
        id = l;
        callback = resultcallback;
    }
}
