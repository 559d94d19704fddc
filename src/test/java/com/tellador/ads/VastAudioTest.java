/*
 * Parses a fixed VAST 3.0 document holding one inline ad with two creatives, listed in reverse of
 * their sequence numbers, and checks what the selection rules pick. An MP3 decoder is first added
 * to Robolectric's codec list, so audio/mpeg files can count as playable. No decoder is added for
 * video/x-flv. The expected pick is creative c1, sequence 1, even though it is listed second. Its
 * duration, its midpoint tracking URL and its 64 kbps file, the lowest-bitrate playable file, are
 * checked too.
 */
package com.tellador.ads;

import static org.junit.Assert.assertEquals;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.tellador.ads.audio.VastAd;
import com.tellador.ads.audio.VastDocument;
import com.tellador.ads.audio.VastSelection;
import com.tellador.ads.audio.VastSelectionRules;
import com.tellador.ads.audio.VastTrackingEvent;
import com.tellador.ads.audio.VastXmlParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class VastAudioTest {
    private static final String VAST = "<VAST version=\"3.0\"><Ad id=\"ad1\"><InLine><AdSystem>Sys</AdSystem><AdTitle>Tone</AdTitle>"
            + "<Impression><![CDATA[https://t.example/imp]]></Impression><Creatives>"
            + "<Creative id=\"c2\" sequence=\"2\"><Linear><Duration>00:00:30</Duration><MediaFiles>"
            + "<MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"32\">https://m.example/low.mp3</MediaFile>"
            + "</MediaFiles></Linear></Creative>"
            + "<Creative id=\"c1\" sequence=\"1\"><Linear><Duration>00:00:15.500</Duration>"
            + "<TrackingEvents><Tracking event=\"midpoint\"><![CDATA[https://t.example/mid]]></Tracking></TrackingEvents>"
            + "<MediaFiles>"
            + "<MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"128\">https://m.example/128.mp3</MediaFile>"
            + "<MediaFile delivery=\"progressive\" type=\"video/x-flv\" bitrate=\"16\">https://m.example/16.flv</MediaFile>"
            + "<MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"64\">https://m.example/64.mp3</MediaFile>"
            + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";

    @Test
    public void parsesTheDocumentAndPicksTheLowestBitratePlayableFileOfTheFirstCreative() {
        // Without this codec, no MP3 file in the document would have a decoder.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mpeg", 44100, 2)).build())
                .build());

        VastDocument document = VastXmlParser.INSTANCE.parse(VAST);
        VastAd ad = document.getAds().get(0);
        assertEquals("https://t.example/imp", ad.getImpressionUrls().get(0));
        assertEquals(2, ad.getCreatives().size());

        // Called with a null second argument.
        VastSelection selection = VastSelectionRules.INSTANCE.selectBestCreative(ad, null);
        assertEquals("c1", selection.getCreative().getId());
        // "00:00:15.500" is 15 seconds plus 500 ms, which gives 15500 ms.
        assertEquals(Long.valueOf(15500), selection.getCreative().getDurationMs());
        assertEquals("https://t.example/mid", selection.getCreative().getTrackingEvents().get(VastTrackingEvent.MIDPOINT).get(0));
        // c1 offers 128 and 64 kbps MP3 files and a 16 kbps FLV file; the FLV has no decoder, so
        // the lower MP3, 64 kbps, is chosen.
        assertEquals("https://m.example/64.mp3", selection.getMediaFile().getUrl());
    }
}
