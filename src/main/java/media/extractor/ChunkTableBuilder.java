/*
 * Builds a flat sample table for fixed-size frames stored in chunks, giving each output buffer its
 * file offset, byte size, timestamp and flags. buildTable first counts the entries so the arrays
 * can be sized exactly, then fills them in a second pass over the same chunks.
 */
package media.extractor;

abstract class ChunkTableBuilder {

    public static final class ChunkTable {
        public final long[] offsets;
        public final int[] sizes;
        public final int maxSize;
        public final long[] timesUs;
        public final int[] flags;
        public final long durationUs;

        private ChunkTable(long[] offsets, int[] sizes, int maxSize,
                          long[] timesUs, int[] flags, long durationUs) {
            this.offsets = offsets;
            this.sizes = sizes;
            this.maxSize = maxSize;
            this.timesUs = timesUs;
            this.flags = flags;
            this.durationUs = durationUs;
        }
    }

    // Splits each chunk into buffers of at most 8192 bytes, or of one frame where a frame is larger.
    public static ChunkTable buildTable(
            int bytesPerFrame,
            long[] chunkOffsets,
            int[] chunkSamplesPerChunk,
            long startTimeUs) {

        // Frames per buffer, at least one. With 4-byte frames this is 2048, so a 5000-frame chunk
        // becomes entries of 2048, 2048 and 904 frames, or 8192, 8192 and 3616 bytes.
        int maxBufferSize = Math.max(1, 8192 / bytesPerFrame);

        int tableSize = 0;
        for (int i = 0; i < chunkSamplesPerChunk.length; i++) {
            // addExact throws ArithmeticException rather than wrapping if the entry count
            // overflows an int.
            tableSize = Math.addExact(tableSize, (int) androidx.media3.common.util.Util.ceilDivide(chunkSamplesPerChunk[i], maxBufferSize));
        }

        long[] offsets = new long[tableSize];
        int[] sizes = new int[tableSize];
        long[] timesUs = new long[tableSize];
        int[] flags = new int[tableSize];

        int maxSize = 0;
        int tablePosition = 0;
        int framePosition = 0;

        // chunkOffsets must have at least as many entries as chunkSamplesPerChunk, or this loop
        // throws; chunks with zero samples add no entries.
        for (int i = 0; i < chunkSamplesPerChunk.length; i++) {
            int remaining = chunkSamplesPerChunk[i];
            long offset = chunkOffsets[i];

            while (remaining > 0) {
                int bufferFrames = Math.min(maxBufferSize, remaining);
                offsets[tablePosition] = offset;
                sizes[tablePosition] = bytesPerFrame * bufferFrames;
                maxSize = Math.max(maxSize, sizes[tablePosition]);
                // The timestamp is the number of frames before this buffer times startTimeUs, and
                // multiplying the int by a long widens the product to long.
                timesUs[tablePosition] = framePosition * startTimeUs;
                flags[tablePosition] = 1;

                offset += sizes[tablePosition];
                framePosition += bufferFrames;
                remaining -= bufferFrames;
                tablePosition++;
            }
        }

        // The total duration is the frame count times startTimeUs, which matches the timestamp the
        // next buffer would have had.
        long durationUs = startTimeUs * framePosition;
        return new ChunkTable(offsets, sizes, maxSize, timesUs, flags, durationUs);
    }
}
