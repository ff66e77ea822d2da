/*
 * Holds only the picture's path and travels in the result Intent as a Serializable.
 */
package com.esafirm.imagepicker.model;

import java.io.Serializable;

/** Stand-in for the image-picker library's picked picture; it travels in the result Intent. */
public class Image implements Serializable {
  private final String path;

  public Image(String path) {
    this.path = path;
  }

  /** The picture's path. */
  public String getPath() {
    return path;
  }
}
