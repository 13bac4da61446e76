package com.app.yuni.home.fragment;

public final class ProfileRefreshRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Skips the refresh when the view is null, so updateIntroduction only runs while a view
        // exists.
        if (fragment.view == null)
            return;
        else
            ((IdolCardFragment) (fragment)).updateIntroduction();
        return;
    }

    public final IdolCardFragment fragment;

    public ProfileRefreshRunnable(IdolCardFragment idolcardfragment)
    {
        fragment = idolcardfragment;
    }
}
