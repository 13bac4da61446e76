/*
 * Gson type token carrying List<InternalCookie>, the same type ParseCookiesListType captures.
 */
package com.app.yuni.network.cookie

import com.google.gson.reflect.TypeToken

class ToJsonListType : TypeToken<List<InternalCookie>>()
