/*
 * Receives the security SDK's init result and writes its apdid token into the first slot of a
 * shared one-element array. It then opens the condition variable so that a waiting thread can read
 * the slot.
 */
package app.runtime;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class TokenInitListener implements APSecuritySdk.InitResultListener {
    public final String[] tokenHolder;
    public final ConditionVariable readyLatch;

    public TokenInitListener(String[] tokenHolder, ConditionVariable readyLatch) {
        this.tokenHolder = tokenHolder;
        this.readyLatch = readyLatch;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult tokenResult) {
        // A null result leaves the slot unchanged, but the latch is still opened, so waiters are
        // released either way.
        if (tokenResult != null) {
            String apdid = tokenResult.apdidToken;
            tokenHolder[0] = apdid;
        }
        readyLatch.open();
    }

}
