// Stand-in for ExoPlayer's ConcatenatingMediaSource (com.google.android.exoplayer2.source): a playlist of sources, one
// window each. Members this app calls only.
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    public synchronized void addMediaSource(MediaSource source) {
        sources.add(source);
    }

    public synchronized void addMediaSource(int index, MediaSource source) {
        sources.add(index, source);
    }

    public synchronized void addMediaSources(Collection<MediaSource> mediaSources) {
        sources.addAll(mediaSources);
    }

    public synchronized int getSize() {
        return sources.size();
    }

    public synchronized void clear() {
        sources.clear();
    }
}
