package app.dispatch;

import static org.junit.Assert.*;

import android.net.Uri;

import androidx.datastore.preferences.protobuf.h_2;
import collect.ImmutableList;
import core.TrackFormat;
import extractor.Extractor;
import hls.*;
import media.FormatBuilder;
import media.FormatGroup;
import subtitle.SubtitleExtractor;
import trackselection.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherSelectionTest {
    private static TrackFormat format(int width, int height, String mimeType) {
        FormatBuilder builder = new FormatBuilder();
        builder.width = width;
        builder.height = height;
        builder.sampleMimeType = mimeType;
        return new TrackFormat(builder);
    }

    @Test
    public void createsSubtitleOrPassthroughExtractor() {
        Object vttParser = new Object();
        ExtractorFactoryHolder holder = new ExtractorFactoryHolder(new h_2(Collections.singletonMap("text/vtt", vttParser)));
        TrackFormat vtt = format(-1, -1, "text/vtt");
        CallbackDispatcher factory = new CallbackDispatcher(0, holder, vtt);

        Extractor[] extractors = factory.withProvider(null).withFlag(true).createExtractors(Uri.parse("https://example.test/a.vtt"), null);
        assertEquals(1, extractors.length);
        assertSame(vttParser, ((SubtitleExtractor) extractors[0]).parser);
        assertSame(vtt, ((SubtitleExtractor) extractors[0]).format);
        assertSame(factory, factory.withProvider(null));

        TrackFormat video = format(1280, 720, "video/avc");
        Extractor[] passthrough = new CallbackDispatcher(0, holder, video).createExtractors();
        assertSame(video, ((PassthroughExtractor) passthrough[0]).format);
    }

    private static boolean[] withinConstraints(ImmutableList candidates) {
        boolean[] within = new boolean[candidates.size()];
        for (int i = 0; i < within.length; i++) {
            within[i] = ((VideoTrackCandidate) candidates.get(i)).isWithinMaxConstraints;
        }
        return within;
    }

    @Test
    public void videoCandidatesAreCappedByViewport() {
        FormatGroup group = new FormatGroup(format(1920, 1080, null), format(1280, 720, null),
                format(3840, 2160, null), format(-1, -1, null));
        CallbackDispatcher factory = new CallbackDispatcher(12, new SelectionParameters(1920, 1080, true), new int[]{0, 7});

        ImmutableList candidates = (ImmutableList) factory.createTrackSelections(1, group, new int[]{4, 4, 3, 4});

        assertArrayEquals(new boolean[]{true, true, false, false}, withinConstraints(candidates));
        VideoTrackCandidate uhd = (VideoTrackCandidate) candidates.get(2);
        assertEquals(7, uhd.mixedTypeSupport);
        assertEquals(3, uhd.formatSupport);
    }

    @Test
    public void textCandidatesCarryTheOverride() {
        FormatGroup group = new FormatGroup(format(-1, -1, "text/vtt"), format(-1, -1, "text/vtt"),
                format(-1, -1, "text/vtt"), format(-1, -1, "text/vtt"), format(-1, -1, "application/ttml+xml"));
        CallbackDispatcher factory = new CallbackDispatcher(13, new SelectionParameters(1920, 1080, false), "en");

        ImmutableList candidates = (ImmutableList) factory.createTrackSelections(2, group, new int[]{4, 4, 4, 4, 3});

        assertEquals(5, candidates.size());
        TextTrackCandidate last = (TextTrackCandidate) candidates.get(4);
        assertEquals("en", last.selectionOverride);
        assertEquals(3, last.formatSupport);
        assertSame(group.formats[4], last.format);
    }
}
