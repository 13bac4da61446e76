package com.app.yuni.base;

public final class R {
  private R() {}
}
