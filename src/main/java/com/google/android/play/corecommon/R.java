package com.google.android.play.corecommon;

/**
 * R class.
 */
public final class R {
  private R() {}

  /** R.style class. */
  public static final class style {
    private style() {}

    public static int Theme_PlayCore_Transparent = 0x7f11028b;
  }
}
