/*
 * Resource ids for the two dialog styles of the auth SDK screens.
 */
package com.app.yuni.base;

public final class R$style {

    public static int base_auth_sdk_activity_dialog = 2131887299;

    public static int base_auth_sdk_privacy_dialog = 2131887300;

    private R$style() {
    }
}
