package com.app.yuni.home.fragment;

import app.home.adapter.AvatarAdapter;
import app.home.adapter.TaskAdapter;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * HomeFragment 中按 kind 区分的无参 lambda：创建任务/标签适配器，或触发明星信息加载。
 */
public final class HomeAdapterFactory
        implements Function0 {

    public final int kind;
    public final HomeFragment fragment;

    public HomeAdapterFactory(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        HomeFragment home = fragment;
        switch (kind) {
            case 0: {
                // Arity 2 matches the two parameters in the descriptor, the overview and the
                // clicked task item.
                // The fragment's onDailyTaskClick, as the task adapter's click callback.
                kotlin.jvm.functions.Function2 fn = (overview, item) -> {
                    home.onDailyTaskClick((app.home.data.DailyTaskOverviewEntity) overview, (app.home.data.DailyTaskItemEntity) item);
                    return Unit.INSTANCE;
                };
                return new TaskAdapter(fn);
            }
            case 1:
                home.loadPendingIdolInfos();
                return Unit.INSTANCE;
            case 2:
                // Label taps go to HomeLabelHandler's non-zero branch, which handles selection and
                // the profile page.
                return new AvatarAdapter(new HomeLabelHandler(home, 1));
            default:
                home.loadSelectedIdolInfo();
                return Unit.INSTANCE;
        }
    }
}
