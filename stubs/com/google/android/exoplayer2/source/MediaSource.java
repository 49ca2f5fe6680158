// Stand-in for ExoPlayer's MediaSource (com.google.android.exoplayer2.source): something the player can be prepared with.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
