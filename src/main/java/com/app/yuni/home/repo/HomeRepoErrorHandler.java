/*
 * Logs a failed HomeRepo or MirrorRepo request and forwards the error to the caller, with actionId
 * choosing the message and the repository type. Ids 0 to 4 treat repo as a HomeRepo, while ids 5
 * to 8 and any other id treat it as a MirrorRepo. A repo of the other type throws
 * ClassCastException. Every branch keeps the same order: replace a null error with empty text for
 * logging, write the error log with id, then invoke callback with the original, possibly null,
 * error. Each call returns Unit.INSTANCE, as a Kotlin Function1 expects.
 */
package com.app.yuni.home.repo;

import com.app.yuni.base.repository.BaseRepository;
import com.app.yuni.home.activity.AddIdolRequestCallback;
import com.app.yuni.home.fragment.IdolDataCallback;
import com.app.yuni.home.fragment.IdolProfileYuniCallback;
import com.app.yuni.message.vm.IdolErrorLogCallback;
import com.app.yuni.mirror.repo.MirrorRepo;
import com.core.base.ktx.AppLogger;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class HomeRepoErrorHandler
    implements Function1
{

    @Override
    public Object invoke(Object o)
    {
        // The cases differ only in their fixed message prefix and in which repository class the
        // log is written against.
        switch (actionId) {
            case 0:
                {
                    HomeRepo homeRepo = (HomeRepo) repo;
                    Function1 target = callback;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(homeRepo,
                            "HomeRepo \u83b7\u53d6\u4eca\u65e5\u4efb\u52a1\u770b\u677f\u5931\u8d25\uff0cidolId=" + id
                            + ", error=" + s1);
                    target.invoke(s);
                    break;
                }
            case 1:
                {
                    HomeRepo homeRepo = (HomeRepo) repo;
                    Function1 target = callback;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(homeRepo,
                            "HomeRepo \u5220\u9664\u660e\u661f\u597d\u53cb\u5931\u8d25\uff0cidolId=" + id
                            + ", error=" + s1);
                    target.invoke(s);
                    break;
                }
            case 2:
                {
                    HomeRepo homeRepo = (HomeRepo) repo;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(homeRepo,
                            "HomeRepo \u83b7\u53d6\u660e\u661f\u8be6\u60c5\u5931\u8d25\uff0cidolId=" + id
                            + ", error=" + s1);
                    // Calls callback directly rather than through a local variable, with the same
                    // effect as the other cases.
                    callback.invoke(s);
                    break;
                }
            case 3:
                {
                    HomeRepo homeRepo = (HomeRepo) repo;
                    Function1 target = callback;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(homeRepo,
                            "HomeRepo \u83b7\u53d6\u660e\u661f\u4e2a\u4eba\u4fe1\u606f\u9875\u9762\u5931\u8d25\uff0cidolId=" + id
                            + ", error=" + s1);
                    target.invoke(s);
                    break;
                }
            case 4:
                {
                    HomeRepo homeRepo = (HomeRepo) repo;
                    Function1 target = callback;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(homeRepo,
                            "HomeRepo \u83b7\u53d6\u660e\u661f\u4e2a\u6027\u5316\u4fe1\u606f\u5931\u8d25\uff0cidolId=" + id
                            + ", error=" + s1);
                    target.invoke(s);
                    break;
                }
            case 5:
                {
                    MirrorRepo mirrorRepo = (MirrorRepo) repo;
                    Function1 target = callback;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(mirrorRepo,
                            "MirrorRepo \u83b7\u53d6\u5361\u7247\u5217\u8868\u5931\u8d25\uff0cidolId=" + id
                            + ", error=" + s1);
                    target.invoke(s);
                    break;
                }
            case 6:
                {
                    MirrorRepo mirrorRepo = (MirrorRepo) repo;
                    Function1 target = callback;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    // Here id is logged as a workId rather than an idolId; case 8 does the same,
                    // so callers of ids 6 and 8 pass a work id as the long argument.
                    AppLogger.error(mirrorRepo,
                            "MirrorRepo \u91cd\u65b0\u5236\u4f5c\u7528\u6237\u4f5c\u54c1\u5931\u8d25\uff0cworkId=" + id
                            + ", error=" + s1);
                    target.invoke(s);
                    break;
                }
            case 7:
                {
                    MirrorRepo mirrorRepo = (MirrorRepo) repo;
                    Function1 target = callback;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(mirrorRepo,
                            "MirrorRepo \u83b7\u53d6\u5e26\u697c\u5c42\u5361\u7247\u5217\u8868\u5931\u8d25\uff0cidolId=" + id
                            + ", error=" + s1);
                    target.invoke(s);
                    break;
                }
            case 8:
                {
                    MirrorRepo mirrorRepo = (MirrorRepo) repo;
                    Function1 target = callback;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(mirrorRepo,
                            "MirrorRepo \u67e5\u8be2\u4f5c\u54c1\u5236\u4f5c\u72b6\u6001\u5931\u8d25\uff0cworkId=" + id
                            + ", error=" + s1);
                    target.invoke(s);
                    break;
                }
            // Reached for any actionId outside 0 to 8, such as 9 or a negative value, so an
            // unexpected id still logs through MirrorRepo.
            default:
                {
                    MirrorRepo mirrorRepo = (MirrorRepo) repo;
                    Function1 target = callback;
                    String s = (String) o;
                    String s1 = s == null ? "" : s;
                    AppLogger.error(mirrorRepo,
                            "MirrorRepo \u83b7\u53d6 Banner \u5217\u8868\u5931\u8d25\uff0cidolId=" + id
                            + ", error=" + s1);
                    target.invoke(s);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public final int actionId;
    /**
     * Held as Object so one handler class can serve both repository types; its runtime type must
     * match the actionId range.
     */
    public final Object repo;
    /**
     * The single long written by every branch; whether it is an idol id or a work id depends on
     * actionId.
     */
    public final long id;
    public final Function1 callback;

    public HomeRepoErrorHandler(Object baserepository, long l, Function1 resultcallback, int i)
    {
        actionId = i;
        repo = baserepository;
        id = l;
        callback = resultcallback;
    }
}
