// Stand-in for Glide 4 (com.bumptech.glide.TransitionOptions): kept on the request; the stand-in does not animate.
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> implements Cloneable {
}
