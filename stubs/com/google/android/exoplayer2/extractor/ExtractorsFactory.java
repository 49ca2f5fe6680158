// Stand-in for ExoPlayer's ExtractorsFactory (com.google.android.exoplayer2.extractor): the container readers to use.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
