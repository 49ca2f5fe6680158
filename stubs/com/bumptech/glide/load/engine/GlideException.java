// Stand-in for Glide 4 (com.bumptech.glide.load.engine.GlideException).
package com.bumptech.glide.load.engine;

public final class GlideException extends Exception {
    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
