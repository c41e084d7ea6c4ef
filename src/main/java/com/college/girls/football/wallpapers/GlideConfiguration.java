package com.college.girls.football.wallpapers;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

  /**
   * Asks Glide to decode with ARGB_8888, 32 bits per pixel.
   */
  @Override
  public final void a(GlideBuilder builder) {
    builder.g = DecodeFormat.PREFER_ARGB_8888;
  }
}
