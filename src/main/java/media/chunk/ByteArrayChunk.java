package media.chunk;

import java.io.IOException;
import java.util.Arrays;

import androidx.media3.common.C;
import androidx.media3.common.Format;

import androidx.media3.common.util.Util;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;

/**
 * A {@link BaseMediaChunk} that uses a {@link DataSource} to read data into a byte array.
 */
public abstract class ByteArrayChunk extends BaseMediaChunk {

  /**
   * Both the buffer growth step and the maximum bytes per read.
   */
  private static final int READ_GRANULARITY = 16 * 1024;

  private byte[] data;
  /**
   * Volatile because cancelLoad is called from another thread than load.
   */
  private volatile boolean loadCanceled;

  /**
   * @param dataSource The source from which the data should be loaded.
   * @param dataSpec Defines the data to be loaded.
   * @param trackType The type of the chunk.
   * @param trackFormat See {@link #trackFormat}.
   * @param trackSelectionReason See {@link #trackSelectionReason}.
   * @param trackSelectionData See {@link #trackSelectionData}.
   * @param data An optional recycled array that can be used as a holder for the data.
   */
  public ByteArrayChunk(
      DataSource dataSource,
      DataSpec dataSpec,
      int trackType,
      Format trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      byte[] data) {
    super(
        dataSource,
        dataSpec,
        trackType,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        /* startTimeUs= */ C.TIME_UNSET,
        /* endTimeUs= */ C.TIME_UNSET);
    // With a null data argument, the shared empty array is never written: the first capacity check
    // copies it.
    this.data = data != null ? data : Util.EMPTY_BYTE_ARRAY;
  }

  /**
   * Called by {@link #load()} to consume data once it has been loaded.
   *
   * @param data The loaded data.
   * @param limit The limit of valid data in {@code data}.
   */
  protected abstract void onDataLoaded(byte[] data, int limit);

  // Loadable implementation

  @Override
  public final void cancelLoad() {
    loadCanceled = true;
  }

  @Override
  public final void load() throws IOException {
    try {
      upstream.open(dataSpec);

      int loadPosition = 0;
      int bytesRead = 0;
      // Cancellation is checked only between reads, so a blocking read completes first.
      while (bytesRead != C.RESULT_END_OF_INPUT && !loadCanceled) {
        // One growth step is enough because loadPosition never exceeds the buffer length. Example:
        // length 32768, position 20000 gives 32768 < 36384, so it grows to 49152.
        ensureDataCapacity(loadPosition);
        bytesRead = upstream.read(data, loadPosition, READ_GRANULARITY);
        if (bytesRead != C.RESULT_END_OF_INPUT) {
          loadPosition += bytesRead;
        }
      }
      // A canceled load never calls onDataLoaded, though partial bytes remain in data.
      if (!loadCanceled) {
        onDataLoaded(data, loadPosition);
      }
    } finally {
      // Runs on success, cancellation and exceptions alike.
      DataSourceUtil.closeQuietly(upstream);
    }
  }

  /**
   * The array may be longer than the valid bytes. The limit is given only to onDataLoaded.
   */
  public byte[] getData() {
    return data;
  }

  private void ensureDataCapacity(int position) {
    if (data.length < position + READ_GRANULARITY) {
      data = Arrays.copyOf(data, data.length + READ_GRANULARITY);
    }
  }
}
