package account;

import app.session.auth.ForceLogoutState;
import app.session.auth.ReLoginState;
import app.session.auth.TokenExpiryHandler;

/**
 * The session-expiry flags that a login or an account change starts again from: the token-expiry
 * handling, the re-login prompt and the forced logout (the same three flags a successful login
 * clears).
 */
public final class LoginState {

    private LoginState() {
    }

    public static void reset() {
        TokenExpiryHandler.handling.set(false);
        ReLoginState.flag.set(false);
        ForceLogoutState.flag.set(false);
    }
}
