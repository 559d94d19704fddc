package media.chunk;

import androidx.media3.exoplayer.source.LoadEventInfo;

import androidx.media3.exoplayer.upstream.Loader;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import androidx.media3.common.Format;

import androidx.media3.common.util.Assertions;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;

/**
 * Base class for a chunk of media data that is loaded from a {@link DataSource}.
 */
public abstract class BaseMediaChunk implements Loader.Loadable {

  /**
   * A unique identifier for the chunk.
   */
  public final long chunkId;

  /**
   * The {@link DataSpec} that defines the data to be loaded.
   */
  public final DataSpec dataSpec;

  /**
   * The {@link DataSource} from which data is read.
   */
  protected final StatsDataSource upstream;

  /**
   * The type of the chunk.
   */
  public final int trackType;

  /**
   * The format associated with the chunk.
   */
  public final Format trackFormat;

  /**
   * The track selection reason.
   */
  public final int trackSelectionReason;

  /**
   * Optional data associated with the track selection.
   */
  public final Object trackSelectionData;

  /**
   * The start time of the media contained by the chunk.
   */
  public final long startTimeUs;

  /**
   * The end time of the media contained by the chunk.
   */
  public final long endTimeUs;

  /**
   * @param dataSource The source from which the data should be loaded.
   * @param dataSpec Defines the data to be loaded.
   * @param trackType See {@link #trackType}.
   * @param trackFormat See {@link #trackFormat}.
   * @param trackSelectionReason See {@link #trackSelectionReason}.
   * @param trackSelectionData See {@link #trackSelectionData}.
   * @param startTimeUs The start time of the media contained by the chunk, in microseconds.
   * @param endTimeUs The end time of the media contained by the chunk, in microseconds.
   */
  public BaseMediaChunk(
      DataSource dataSource,
      DataSpec dataSpec,
      int trackType,
      Format trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      long startTimeUs,
      long endTimeUs) {
    // The wrapper counts bytes and remembers the last URI and headers, which the getters below
    // report.
    this.upstream = new StatsDataSource(dataSource);
    // A null dataSpec fails here. dataSource is not checked.
    this.dataSpec = Assertions.checkNotNull(dataSpec);
    this.trackType = trackType;
    this.trackFormat = trackFormat;
    this.trackSelectionReason = trackSelectionReason;
    this.trackSelectionData = trackSelectionData;
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
    // A new id is drawn for each chunk object when it is constructed.
    this.chunkId = LoadEventInfo.getNewId();
  }

  /**
   * Can be polled while load is running to follow progress.
   */
  public final long getBytesLoaded() {
    return upstream.getBytesRead();
  }

  /**
   * If both times are C.TIME_UNSET, as ByteArrayChunk sets them, this returns 0, not an unset
   * marker.
   */
  public final long getDurationUs() {
    return endTimeUs - startTimeUs;
  }

  /**
   * Only meaningful after the upstream has been opened by a load.
   */
  public final Map<String, List<String>> getResponseHeaders() {
    return upstream.getLastResponseHeaders();
  }

  public final Uri getUri() {
    return upstream.getLastOpenedUri();
  }

}
