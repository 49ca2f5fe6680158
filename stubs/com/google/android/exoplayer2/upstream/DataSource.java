// Stand-in for ExoPlayer's DataSource (com.google.android.exoplayer2.upstream): where media bytes come from (not read here).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
