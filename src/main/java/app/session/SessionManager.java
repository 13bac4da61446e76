/*
 * Keeps the signed-in user's session in three MMKV stores: a device-wide one, a session one that
 * holds the user record as JSON under "user", and a per-user one whose name comes from the current
 * user id. The device and session stores are each opened lazily, once, under the class lock. The
 * per-user store is reopened whenever the derived scope key changes. clearUser drops both the user
 * record and the cached per-user store, so the next access falls back to the guest scope. The
 * methods near the end forward to these under other names.
 */
package app.session;

import androidx.work.d0_2;

import com.app.yuni.common.entity.UserInfoEntity;
import com.tencent.mmkv.MMKV;

import java.util.Objects;


import com.google.gson.Gson;

public final class SessionManager {
  public static final SessionManager instance = new SessionManager();
  // Java callers name the same instance INSTANCE.
  public static final SessionManager INSTANCE = instance;
  public static volatile MMKV deviceStore, sessionStore;
  public static volatile MMKV userStore;
  public static volatile String currentUserId;

  public static String lastScopeKey;

  public static MMKV getDeviceStore() {
    if (deviceStore != null)
      return deviceStore;

    if (deviceStore == null) {
      synchronized (SessionManager.class) {
        // Checked again under the lock, so two threads that both pass the outer check open the
        // store only once.
        if (deviceStore == null) {
          deviceStore = MMKV.mmkvWithID("device_scope");
        }
      }
    }
    return deviceStore;
  }

  public static boolean isAgreementAccepted() {
    MMKV store = getDeviceStore();
    // Reads the "agreement" flag from the device-wide store.
    return Objects.requireNonNull(store != null ? store.decodeBool("agreement") : null);
  }

  public static MMKV getSessionStore() {
    if (sessionStore != null)
      return sessionStore;

    if (sessionStore == null) {
      synchronized (SessionManager.class) {
        if (sessionStore == null) {
          sessionStore = MMKV.mmkvWithID("session_scope");
        }
      }
    }
    return sessionStore;
  }

  // Reopens the per-user store whenever the current user scope changes.
  public static MMKV getUserStore() {
    String currentKey = getUserScopeKey();
    String currentId = currentUserId;

    MMKV current = userStore;
    // This fast path skips locking and reuses the open store while the key it was opened for still
    // matches the current scope.
    if (current != null && Objects.equals(currentId, currentKey))
      return current;

    synchronized (SessionManager.class) {
      // Rechecked against the fields under the lock, because another thread may have reopened the
      // store in the meantime. For user id 42 the store name is user_scope_user_42, and with no
      // user it is user_scope_guest.
      if (userStore == null || !Objects.equals(currentUserId, currentKey)) {
        userStore = MMKV.mmkvWithID("user_scope_" + currentKey);
        currentUserId = currentKey;
      }
      return userStore;
    }
  }

  public static String getUserScopeKey() {
    Number userId = null;

    // The user held in d0_2.d comes first, and the stored record is read only when that is null.
    if (d0_2.d != null) {
      userId = d0_2.d.getUserId();
    } else {
      UserInfoEntity info = (UserInfoEntity) loadUserInfo();
      if (info != null)
        userId = info.getUserId();
    }

    if (userId != null) {
      // intValue drops any fraction, so an id of 42 gives user_42.
      return "user_" + userId.intValue();
    }
    return "guest";
  }

  public static String getSessionString(String key) {
    MMKV store = instance.getUserStore();
    String value = store != null ? store.decodeString(key, "") : null;
    // Both a missing key and a null store come back as an empty string, never null.
    return value != null ? value : "";
  }

  public static void putSessionString(String key, String value) {
    MMKV store = getUserStore();
    if (store != null)
      store.encode(key, value);
  }

  public static UserInfoEntity loadUserInfo() {
    MMKV store = getSessionStore();
    String json = store != null ? store.decodeString("user") : null;
    // With no JSON under "user", this yields no user, and callers then treat the session as signed
    // out.
    return new Gson().fromJson(json, UserInfoEntity.class);
  }

  public static boolean hasUserInfo() {
    if (d0_2.d != null)
      return true;

    UserInfoEntity info = (UserInfoEntity) loadUserInfo();
    if (info != null) {
      // A stored user found here is kept in d0_2.d, so later checks skip the store read.
      d0_2.d = info;
      return true;
    }
    return false;
  }

  public static void clearUser() {
    d0_2.d = null;

    MMKV user = getSessionStore();
    if (user != null)
      user.removeValueForKey("user");

    // The fields are reset under the same lock that getUserStore uses, so its next call reopens
    // the store. With the user record removed above, that store is the guest one.
    synchronized (SessionManager.class) {
      currentUserId = null;
      userStore = null;
    }
  }

  // Names that callers use for the members above.

  public static boolean isLoggedIn() {
    return hasUserInfo();
  }

  /** The stored user, as loadUserInfo. */
  public static UserInfoEntity getUserInfo() {
    return loadUserInfo();
  }

  /** The user in memory, else the stored one. */
  public static UserInfoEntity currentUser() {
    UserInfoEntity user = d0_2.d;
    return user != null ? user : loadUserInfo();
  }

  public static String getString(String key) {
    return getSessionString(key);
  }

  public static void putString(String key, String value) {
    putSessionString(key, value);
  }

  /** The device store, where the service environment is kept. */
  public static MMKV getMmkv() {
    return getDeviceStore();
  }

  public static void clear() {
    clearUser();
  }
}
