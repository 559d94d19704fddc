/*
 * Parses DVB-style subtitle payloads into bitmap cues. parse points the shared buffer at the input
 * range, inflates it when its first byte matches, clears SubtitleState and reads segments until
 * fewer than three bytes remain. Display definition, CLUT and object data segments accumulate into
 * SubtitleState. Each end-of-display-set segment turns that state into a Cue and clears it. All
 * cues from one call reach the sink as a single CuesWithTiming.
 */
package subtitle.dvb;

import android.graphics.Bitmap;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Inflater;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;

public final class DvbSubtitleDecoder implements SubtitleParser {

  /**
   * Reused across parse calls and reset over each new input range.
   */
  private final ParsableByteArray dataBuffer;
  private final ParsableByteArray inflatedBuffer;
  /**
   * Created lazily for the first payload that needs inflating, then reused.
   */
  private Inflater inflater;
  private final SubtitleState state;

  public DvbSubtitleDecoder() {
    dataBuffer = new ParsableByteArray();
    inflatedBuffer = new ParsableByteArray();
    state = new SubtitleState();
  }

  private void inflatePayload(ParsableByteArray data) {
    // An empty buffer or a different first byte leaves the data to be parsed as it is.
    if (data.bytesLeft() <= 0 || data.peekUnsignedByte() != 0x78) {
      // Data does not need to be inflated.
      return;
    }
    if (inflater == null) {
      inflater = new Inflater();
    }
    // On success the working buffer is repointed at the inflated bytes from position 0. On failure
    // the original bytes are parsed unchanged.
    if (Util.inflate(data, inflatedBuffer, inflater)) {
      data.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
    }
  }

  private static Cue parseSegment(ParsableByteArray dataBuffer, SubtitleState subtitleState) {
    int limit = dataBuffer.limit();
    // Each segment header is 3 bytes: a type byte, then a 16-bit big-endian body length. For
    // example, bytes 0x15 0x00 0x0A announce an object data segment with a 10-byte body.
    int segmentType = dataBuffer.readUnsignedByte();
    int segmentLength = dataBuffer.readUnsignedShort();

    int segmentEnd = dataBuffer.getPosition() + segmentLength;

    // A segment that claims more bytes than remain jumps to the limit, so the loop in parse exits.
    if (segmentEnd > limit) {
      dataBuffer.setPosition(limit);
      return null;
    }
    Cue result = null;

    switch (segmentType) {
      case 0x14:
        // CLUT definition segment.
        subtitleState.parseClut(dataBuffer, segmentLength);
        break;
      case 0x15:
        // Object data segment.
        subtitleState.parseObjectData(dataBuffer, segmentLength);
        break;
      case 0x80:
        // End of display set segment.
        result = subtitleState.buildCue();
        subtitleState.clear();
        break;
      case 0x16:
        // Display definition segment.
        subtitleState.parseDisplayDefinition(dataBuffer, segmentLength);
        break;
      default:
        // Do nothing.
        break;
    }

    // Moves past any body bytes the handler left unread, and past bodies of unknown types, so the
    // next header stays aligned.
    dataBuffer.setPosition(segmentEnd);
    return result;
  }

  @Override
  public Subtitle parseToLegacySubtitle(byte[] data, int offset, int length) {
    return SubtitleParser.super.parseToLegacySubtitle(data, offset, length);
  }

  @Override
  public void parse(
      byte[] input,
      int offset,
      int length,
      SubtitleParser.OutputOptions outputOptions,
      Consumer<CuesWithTiming> sink) {
    dataBuffer.reset(input, offset + length);
    dataBuffer.setPosition(offset);
    inflatePayload(dataBuffer);
    // Clearing here stops partial state from an earlier input carrying into this one.
    state.clear();

    List<Cue> cues = new ArrayList<>();
    while (dataBuffer.bytesLeft() >= 3) {
      Cue cue = parseSegment(dataBuffer, state);
      if (cue != null) {
        cues.add(cue);
      }
    }
    // The list may be empty; both timing arguments get the same constant.
    sink.accept(new CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L));
  }

  @Override
  public void reset() {
    SubtitleParser.super.reset();
  }

  @Override
  public int getCueReplacementBehavior() {
    return 2;
  }

  /** The state of the DVB subtitle. */
  private static final class SubtitleState {

    /**
     * Collects the encoded pixel data for one object. It is sized from the first object segment
     * and filled across later ones; its position records how much has arrived.
     */
    private final ParsableByteArray objectBuffer;
    /**
     * 256 packed ARGB colours, indexed by palette byte.
     */
    private final int[] clut;
    private int videoWidth;
    private int videoHeight;
    private int positionX;
    private int positionY;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Set by parseClut; buildCue refuses to build a cue without it.
     */
    private boolean clutUpdated;

    public SubtitleState() {
      objectBuffer = new ParsableByteArray();
      clut = new int[256];
    }

    /**
     * After 3 skipped bytes, the high bit of a flag byte marks a first segment. That segment
     * carries a 24-bit length (which includes the 4 size bytes), the width and the height. A
     * length of 104 therefore sizes objectBuffer for 100 bytes. Any segment then appends its
     * remaining bytes where the buffer left off, clipped to the room left; sectionLength 20 with
     * the flag set leaves 20-4-7=9 bytes to copy.
     */
    private void parseObjectData(ParsableByteArray dataBuffer, int sectionLength) {
      if (sectionLength < 4) {
        return;
      }
      dataBuffer.skipBytes(3);
      boolean isBaseScanLine = (dataBuffer.readUnsignedByte() & 0x80) != 0;

      int remainingLength = sectionLength - 4;
      if (isBaseScanLine) {
        if (remainingLength < 7) {
          return;
        }

        int topFieldDataLength = dataBuffer.readUnsignedInt24();
        if (topFieldDataLength < 4) {
          return;
        }
        bitmapWidth = dataBuffer.readUnsignedShort();
        bitmapHeight = dataBuffer.readUnsignedShort();
        objectBuffer.reset(topFieldDataLength - 4);
        remainingLength -= 7;
      }
      int position = objectBuffer.getPosition();
      int limit = objectBuffer.limit();
      if (position < limit && remainingLength > 0) {
        int bytesToRead = Math.min(remainingLength, limit - position);
        dataBuffer.readBytes(objectBuffer.getData(), position, bytesToRead);
        objectBuffer.setPosition(position + bytesToRead);
      }
    }

    /**
     * Needs 19 bytes: width and height, 11 skipped bytes, then the X and Y position. Extra bytes
     * are left for parseSegment to skip.
     */
    private void parseDisplayDefinition(ParsableByteArray dataBuffer, int sectionLength) {
      if (sectionLength < 19) {
        return;
      }
      videoWidth = dataBuffer.readUnsignedShort();
      videoHeight = dataBuffer.readUnsignedShort();
      dataBuffer.skipBytes(11);
      positionX = dataBuffer.readUnsignedShort();
      positionY = dataBuffer.readUnsignedShort();
    }

    private void parseClut(ParsableByteArray dataBuffer, int sectionLength) {
      // Each entry is 5 bytes. There's a 2 byte header.
      if (sectionLength % 5 != 2) {
        // Length is invalid.
        return;
      }

      dataBuffer.skipBytes(2);
      Arrays.fill(clut, 0);

      // For sectionLength 12, 12 % 5 is 2, and 12 / 5 gives 2 entries after the header. The fill
      // above leaves unlisted indexes at 0, which is fully transparent.
      int entryCount = sectionLength / 5;
      for (int i = 0; i < entryCount; i++) {
        int index = dataBuffer.readUnsignedByte();
        int y = dataBuffer.readUnsignedByte();
        int cr = dataBuffer.readUnsignedByte();
        int cb = dataBuffer.readUnsignedByte();
        int alpha = dataBuffer.readUnsignedByte();
        double yDouble = y;
        double crDouble = cr - 128;
        double cbDouble = cb - 128;
        // Converts Y, Cr and Cb to RGB, clamps each channel to 0..255 and packs the result as
        // alpha<<24 | R<<16 | G<<8 | B. For example, y=128 with cr=cb=128 gives grey 128,128,128.
        clut[index] =
                Util.constrainValue((int) (yDouble + 1.402 * crDouble), 0, 255) << 16
                | Util.constrainValue((int) (yDouble - 0.34414 * cbDouble - 0.71414 * crDouble), 0, 255) << 8
                | Util.constrainValue((int) (yDouble + 1.772 * cbDouble), 0, 255)
                | (alpha << 24);
      }
      clutUpdated = true;
    }

    /**
     * A cue is built only when the display size, the bitmap size, a CLUT and a completely filled
     * object buffer are all present, and the bitmap fits inside the video.
     */
    public Cue buildCue() {
      // If the subtitle is incomplete or invalid then return null.
      if (videoWidth == 0 || videoHeight == 0
          || bitmapWidth == 0 || bitmapHeight == 0
          || objectBuffer.limit() == 0 || objectBuffer.getPosition() != objectBuffer.limit() || !clutUpdated) {
        return null;
      }

      if (bitmapWidth > videoWidth || bitmapHeight > videoHeight) {
        return null;
      }
      // Computed as a long so the product cannot overflow before the checks. The second check
      // rejects sizes that the encoded bytes cannot cover.
      long pixelCount = (long) bitmapWidth * bitmapHeight;
      // Each encoded byte can describe at most 0x3FFF pixels.
      if (pixelCount > Integer.MAX_VALUE || pixelCount > (long) objectBuffer.limit() * 0x3FFF) {
        return null;
      }

      // Rewinds to the start so the collected bytes can be decoded.
      objectBuffer.setPosition(0);

      int[] bitmapPixels = new int[(int) pixelCount];
      int bitmapPixelIndex = 0;
      // A non-zero byte paints one pixel. A zero byte is followed by a switch byte: 0 ends a
      // string; bit 0x40 selects a 14-bit run (low 6 bits plus the next byte), otherwise a 6-bit
      // run; bit 0x80 means a palette byte follows, otherwise index 0 is used. For example, 00 85
      // 07 paints 5 pixels with clut[7].
      while (bitmapPixelIndex < bitmapPixels.length && objectBuffer.bytesLeft() > 0) {
        int entryPixelIndex = bitmapPixelIndex;
        int x = objectBuffer.readUnsignedByte();
        if (x != 0) {
          // The entry is a single non-zero pixel.
          bitmapPixels[entryPixelIndex++] = clut[x];
        } else {
          // A truncated entry stops decoding, and pixels not yet written stay 0.
          if (objectBuffer.bytesLeft() < 1) {
            break;
          }
          int switchBits = objectBuffer.readUnsignedByte();
          if (switchBits == 0) {
            // The entry is the end of the string.
            continue;
          }
          int extraBytes = ((switchBits & 0x40) != 0 ? 1 : 0) + ((switchBits & 0x80) != 0 ? 1 : 0);
          if (objectBuffer.bytesLeft() < extraBytes) {
            break;
          }
          int runLength;
          int paletteIndex;
          if ((switchBits & 0x40) == 0) {
            // Run length is held in the low 6 bits.
            runLength = (switchBits & 0x3F);
            paletteIndex = ((switchBits & 0x80) == 0) ? 0 : objectBuffer.readUnsignedByte();
          } else {
            // Run length is held in the low 6 bits and the next byte.
            runLength = ((switchBits & 0x3F) << 8) | objectBuffer.readUnsignedByte();
            paletteIndex = ((switchBits & 0x80) == 0) ? 0 : objectBuffer.readUnsignedByte();
          }
          int color = clut[paletteIndex];
          // Clamping keeps a run from writing past the end of the bitmap; a run of 0 consumes its
          // bytes but paints nothing.
          runLength = Math.min(runLength, bitmapPixels.length - bitmapPixelIndex);
          Arrays.fill(bitmapPixels, bitmapPixelIndex, entryPixelIndex += runLength, color);
        }
        bitmapPixelIndex = entryPixelIndex;
      }

      // Position and size are fractions of the video size; positionX 360 with videoWidth 720 gives
      // 0.5.
      Bitmap bitmap = Bitmap.createBitmap(bitmapPixels, bitmapWidth, bitmapHeight,
              Bitmap.Config.ARGB_8888);
      return new Cue.Builder()
          .setBitmap(bitmap)
          .setPosition((float) positionX / videoWidth)
          .setPositionAnchor(Cue.ANCHOR_TYPE_START)
          .setLine((float) positionY / videoHeight, 0)
          .setLineAnchor(Cue.ANCHOR_TYPE_START)
          .setSize((float) bitmapWidth / videoWidth)
          .setBitmapHeight((float) bitmapHeight / videoHeight)
          .build();
    }

    /**
     * Leaves the CLUT contents in place, but clearing clutUpdated means buildCue will not use them
     * until a new CLUT segment arrives.
     */
    public void clear() {
      videoWidth = 0;
      videoHeight = 0;
      positionX = 0;
      positionY = 0;
      bitmapWidth = 0;
      bitmapHeight = 0;
      objectBuffer.reset(0);
      clutUpdated = false;
    }
  }

}
