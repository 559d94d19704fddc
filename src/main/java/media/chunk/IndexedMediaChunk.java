package media.chunk;

import androidx.media3.common.C;
import androidx.media3.common.Format;

import androidx.media3.common.util.Assertions;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

/**
 * A {@link BaseMediaChunk}, the data of which has some meaningful index.
 */
public abstract class IndexedMediaChunk extends BaseMediaChunk {

  /**
   * An index for the data to which this chunk belongs, or {@link C#INDEX_UNSET}.
   */
  public final long chunkIndex;

  /**
   * @param dataSource The source from which the data should be loaded.
   * @param dataSpec Defines the data to be loaded.
   * @param trackFormat See {@link #trackFormat}.
   * @param trackSelectionReason See {@link #trackSelectionReason}.
   * @param trackSelectionData See {@link #trackSelectionData}.
   * @param startTimeUs The start time of the media contained by the chunk, in microseconds.
   * @param endTimeUs The end time of the media contained by the chunk, in microseconds.
   * @param chunkIndex The index of the chunk.
   */
  public IndexedMediaChunk(
      DataSource dataSource,
      DataSpec dataSpec,
      Format trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      long startTimeUs,
      long endTimeUs,
      long chunkIndex) {
    // All indexed chunks get track type 1.
    super(dataSource, dataSpec, /* trackType= */ 1, trackFormat,
        trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs);
    // Runs after super has stored the format, but construction still fails on null.
    Assertions.checkNotNull(trackFormat);
    this.chunkIndex = chunkIndex;
  }

  /**
   * If the chunk refers to indexed data, returns the index of the next chunk. Else returns
   * {@link C#INDEX_UNSET}.
   */
  public long getNextChunkIndex() {
    // C.INDEX_UNSET passes through unchanged. Otherwise the index advances by one, for example 7
    // becomes 8.
    return chunkIndex != C.INDEX_UNSET ? chunkIndex + 1 : C.INDEX_UNSET;
  }

}
