// Stand-in for Glide 4 (com.bumptech.glide.load.engine.Resource).
package com.bumptech.glide.load.engine;

public interface Resource<Z> {
    Z get();
}
