// Stand-in for Glide 4 (com.bumptech.glide.manager.Lifecycle): type only; the stand-in's requests are not
// tied to a lifecycle.
package com.bumptech.glide.manager;

public interface Lifecycle {
}
