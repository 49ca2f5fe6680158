// Stand-in for Glide 4 (com.bumptech.glide.request.FutureTarget): submit()'s result; get() blocks for it.
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R>, Target<R> {
}
