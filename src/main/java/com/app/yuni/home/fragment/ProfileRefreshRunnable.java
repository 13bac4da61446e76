/*
 * Refreshes the introduction of an IdolProfileFragment when run later, but skips the update
 * whenever getView() returns null.
 */
package com.app.yuni.home.fragment;

public final class ProfileRefreshRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        if (fragment.getView() == null)
            return;
        else
            ((IdolProfileFragment) (fragment)).updateIntroduction();
        return;
    }

    public final IdolProfileFragment fragment;

    public ProfileRefreshRunnable(IdolProfileFragment idolcardfragment)
    {
        fragment = idolcardfragment;
    }
}
