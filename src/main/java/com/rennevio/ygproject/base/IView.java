/*
 * Marker type bounding the view a presenter attaches to; it declares nothing.
 */
package com.rennevio.ygproject.base;

public interface IView {
}
