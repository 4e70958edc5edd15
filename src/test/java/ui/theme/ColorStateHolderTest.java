/*
 * Exercises ColorStateHolder, whose constructors and static factories each build a different kind
 * of object: color and gradient resources, gradient stops, a FLAC frame seeker, an RTSP request
 * writer, a play response, an ordered value list, a lifecycle callback holder, an HTTP status line
 * and an address. Results are read through the shared value, index and data fields, whose meaning
 * depends on which constructor ran. Recorder logs lifecycle calls into a list, and BytesInput
 * serves a byte array at most five bytes per peek.
 */
package ui.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import callbacks.RemovalListener;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import extractor.PeekableInput;
import extractor.StreamInfo;

import http.Protocol;

import immutable.FrozenListBuilder;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

import rtsp.AuthInfo;
import rtsp.OutgoingRequest;
import rtsp.RtspConnection;
import rtsp.SessionTiming;
import rtsp.StreamingException;
import rtsp.UserCredentials;

import search.SearchOutcome;

import source.SharedMetadata;

import ui.theme.test.R;

@RunWith(RobolectricTestRunner.class)
public class ColorStateHolderTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    // T2
    @Test
    public void gradientResourcesGiveShadersFromAttributesAndItems() throws Exception {
        ColorStateHolder linear = ColorStateHolder.createFromXml(resources, R.color.gradient_linear, null);
        assertNull(linear.data);
        Shader shader = (LinearGradient) linear.value;
        // Shader internals are read by reflection; stop positions and tile mode come from the XML
        // attributes and items.
        assertArrayEquals(new float[] {0.1f, 0.6f, 0.9f}, getField(shader, "mPositions"), 0f);
        assertEquals(Shader.TileMode.MIRROR, getField(shader, "mTileMode"));
        assertEquals(0xff00ff00, Color.toArgb(((long[]) getField(shader, "mColorLongs"))[1]));
        // A theme may be passed or left null, and both are accepted.
        shader = (RadialGradient) ColorStateHolder.createFromXml(resources, R.color.gradient_radial, resources.newTheme()).value;
        assertArrayEquals(new float[] {0f, 0.5f, 1f}, getField(shader, "mPositions"), 0f);
        assertEquals(5f, (float) getField(shader, "mRadius"), 0f);
        shader = (SweepGradient) ColorStateHolder.createFromXml(resources, R.color.gradient_sweep, null).value;
        assertArrayEquals(new float[] {0f, 1f}, getField(shader, "mPositions"), 0f);
        assertEquals(2f, (float) getField(shader, "mCx"), 0f);
    }

    @Test
    public void badColorResourcesAreRefused() {
        // A radial gradient without a radius, a stop without an offset, and a layout that is not a
        // color resource at all must each be refused with XmlPullParserException.
        for (int id : new int[] {R.color.gradient_radial_no_radius, R.color.gradient_item_without_offset, android.R.layout.simple_list_item_1}) {
            assertThrows(XmlPullParserException.class, () -> ColorStateHolder.createFromXml(resources, id, null));
        }
    }

    // T3
    @Test
    public void selectorGivesStateColorsAndCachesThePickedOne() throws Exception {
        ColorStateHolder tint = ColorStateHolder.createFromXml(resources, R.color.selector_pressed, null);
        // A selector yields no shader, and index holds the color used before any state is applied.
        assertNull(tint.value);
        assertEquals(0x40ff0000, tint.index);
        assertTrue(tint.hasStatefulTint());
        // The pressed state changes the color, so the call reports true; repeating it leaves the
        // cached color unchanged and reports false.
        assertTrue(tint.updateTintColor(new int[] {android.R.attr.state_pressed}));
        assertEquals(0xff0000ff, tint.index);
        assertFalse(tint.updateTintColor(new int[] {android.R.attr.state_pressed}));
    }

    // T4
    @Test
    public void gradientStopsAreCopiedAndChecked() {
        float[] offsets = {0f, 0.5f};
        ColorStateHolder stops = new ColorStateHolder(new int[] {1, 2}, offsets);
        // Changing the caller's array afterwards must not reach data, so the constructor keeps its
        // own copy.
        offsets[1] = 0.7f;
        assertArrayEquals(new float[] {0f, 0.5f}, (float[]) stops.data, 0f);
        assertEquals(1000, stops.index);
        // Refused here: fewer colors than offsets, no stops at all, and a repeated offset.
        assertThrows(IllegalArgumentException.class, () -> new ColorStateHolder(new int[] {1}, new float[] {0f, 1f}));
        assertThrows(IllegalArgumentException.class, () -> new ColorStateHolder(new int[0], new float[0]));
        assertThrows(IllegalArgumentException.class, () -> new ColorStateHolder(new int[] {1, 2, 3}, new float[] {0f, 0.5f, 0.5f}));
    }

    // T5: frames 0 to 3 of 4096 samples (44.1 kHz, stereo, 16 bit) every 100 bytes, a bad CRC at 50.
    @Test
    public void flacSeekFindsFramesByTheirHeaders() throws Exception {
        // Zero bytes fill the gaps between headers, so the only sync patterns present are the ones
        // written below.
        byte[] stream = new byte[400];
        int[] crcs = {0xc2, 0xc5, 0xcc, 0xcb};
        for (int frame = 0; frame < 4; frame++) {
            writeHeader(stream, frame * 100, frame, crcs[frame]);
        }
        // Writes a header at 50 that claims frame 0 but carries a CRC that does not match, so the
        // seeker must pass over it.
        writeHeader(stream, 50, 0, 0x00);
        ColorStateHolder seeker = new ColorStateHolder(0xFFF8, new StreamInfo(4096, 16, 44100, 2, 16, 16384));
        // Target sample 100 lies in frame 0, which covers samples 0 to 4095, so the search hits:
        // type 0 at byte 0.
        SearchOutcome found = seeker.seek(new BytesInput(stream, 0), 100);
        assertEquals(0, found.type);
        assertEquals(0, found.position);
        // Target 5000 lies past frame 0, so the result is type -2 with the next real frame, sample
        // 4096 at byte 100; the false header at 50 is skipped.
        SearchOutcome after = seeker.seek(new BytesInput(stream, 0), 5000);
        assertEquals(Arrays.asList(-2, 4096L, 100L), Arrays.asList(after.type, after.sampleNumber, after.position));
        // Starting at byte 200 finds frame 2, whose first sample 8192 is already past target 100,
        // so the result is type -1 with that frame.
        SearchOutcome before = seeker.seek(new BytesInput(stream, 200), 100);
        assertEquals(Arrays.asList(-1, 8192L, 200L), Arrays.asList(before.type, before.sampleNumber, before.position));
        // Starting just after frame 3 leaves no header before the end, so the search returns the
        // StreamInfo's final value, 16384, and leaves the peek position at the end of the data.
        BytesInput tail = new BytesInput(stream, 301);
        assertEquals(16384, seeker.findSyncPosition(tail));
        assertEquals(400, tail.getPeekPosition());
        // A 15-byte header: variable block size, sample 2^26, 16-bit block size and sample rate.
        byte[] wide = Arrays.copyOf(new byte[] {-1, -7, 0x7D, 0x18, -4, -124, -128, -128, -128, -128, 0x0F, -1, 0x2B, 0x11, -112}, 40);
        BytesInput wideInput = new BytesInput(wide, 0);
        // The sync position is the sample number carried in this header, and afterwards the peek
        // position is back at the input's start, 0.
        assertEquals(1L << 26, new ColorStateHolder(0xFFF9, new StreamInfo(4096, 16, 11025, 2, 16, 1L << 27)).findSyncPosition(wideInput));
        assertEquals(0, wideInput.getPeekPosition());
    }

    private static void writeHeader(byte[] stream, int position, int frameNumber, int crc) {
        // Six bytes: the sync word and two fixed bytes shared by every frame in this test, then
        // the frame number in one byte and the given CRC.
        byte[] header = {(byte) 0xFF, (byte) 0xF8, (byte) 0xC9, 0x18, (byte) frameNumber, (byte) crc};
        System.arraycopy(header, 0, stream, position, header.length);
    }

    // T6
    @Test
    public void rtspRequestsAreNumberedSentAndResent() {
        ByteArrayOutputStream server = new ByteArrayOutputStream();
        List<Object> errors = new ArrayList<>();
        // Errors reported by the connection are collected in this list.
        RtspConnection connection = new RtspConnection("Test", server, errors::add);
        connection.sessionId = "s1";
        connection.authInfo = new AuthInfo("Basic", null, null);
        connection.authUserInfo = new UserCredentials("user", "pass");
        ColorStateHolder client = new ColorStateHolder(connection);
        Uri uri = Uri.parse("rtsp://example.com/stream");
        // The first write goes out with CSeq 0; sendRequest then sends the same DESCRIBE again
        // with the next number, 1.
        client.writeRequest(client.createRequest(2, "s1", Collections.singletonMap("Accept", "application/sdp"), uri));
        client.sendRequest();
        // Headers go out in a fixed order: CSeq, User-Agent from the connection, Session,
        // Authorization for the Basic scheme, then the caller's headers, with a blank line ending
        // the message.
        String message = "DESCRIBE rtsp://example.com/stream RTSP/1.0\r\nCSeq: %d\r\nUser-Agent: Test\r\nSession: s1\r\n"
                + "Authorization: Basic dXNlcjpwYXNz\r\nAccept: application/sdp\r\n\r\n";
        assertEquals(String.format(message, 0) + String.format(message, 1), server.toString());
        // Writing again a request that is already pending is refused.
        assertThrows(IllegalStateException.class, () -> client.writeRequest((OutgoingRequest) connection.pendingRequests.get(1)));
        connection.authInfo = new AuthInfo("Negotiate", null, null);
        // Under a Negotiate scheme, no Authorization header is added.
        assertNull(client.createRequest(4, null, Collections.emptyMap(), uri).headers.get("Authorization"));
        // By this point at least one error has reached the listener, and the first is a
        // StreamingException.
        assertTrue(errors.get(0) instanceof StreamingException);
    }

    // T7
    @Test
    public void playResponseKeepsAFrozenCopyOfTrackTimings() {
        SessionTiming timing = new SessionTiming();
        ColorStateHolder response = new ColorStateHolder(200, timing, new FrozenListBuilder().add("track1").build());
        // The status code goes to index, the timing to value, and the track list to data.
        assertEquals(Arrays.asList(200, timing, Arrays.asList("track1")), Arrays.asList(response.index, response.value, response.data));
        // The stored list is frozen, so adding to it throws.
        assertThrows(UnsupportedOperationException.class, () -> ((List) response.data).add("track2"));
    }

    // T8
    @Test
    public void orderedValuesReplaceEqualKeysAndLookUpTheFloor() {
        List<Object> displaced = new ArrayList<>();
        ColorStateHolder values = new ColorStateHolder((RemovalListener) displaced::add);
        SharedMetadata[] items = {new SharedMetadata(), new SharedMetadata(), new SharedMetadata(), new SharedMetadata()};
        values.appendValue(0, items[0]);
        values.appendValue(10, items[1]);
        values.appendValue(20, items[2]);
        // A second value at key 20 replaces the first, and the replaced value is handed to the
        // listener.
        values.appendValue(20, items[3]);
        assertEquals(Arrays.asList(items[2]), displaced);
        assertSame(items[3], values.getLastValue());
        // A lookup returns the entry at the greatest key not above the one asked for; a key below
        // the first, such as -5, still gets the first value.
        assertSame(items[1], values.getValueAt(15));
        assertSame(items[0], values.getValueAt(-5));
        // Keys must not go down: appending 5 after 20 throws.
        assertThrows(IllegalArgumentException.class, () -> values.appendValue(5, items[0]));
    }

    // T9
    @Test
    public void lifecycleReachesEveryCallbackAndBringsLateOnesUpToDate() {
        List<String> events = new ArrayList<>();
        ColorStateHolder holder = new ColorStateHolder(11);
        // Tags are unique per holder, so a second "a" is refused.
        holder.addLifecycleCallback("a", new Recorder("a", events));
        assertThrows(IllegalArgumentException.class, () -> holder.addLifecycleCallback("a", new Recorder("a", events)));
        Bundle saved = new Bundle();
        // The save puts a's tag into the bundle, and the create below hands it back, which yields
        // the event "a create a".
        holder.dispatchSaveInstanceState(saved);
        holder.dispatchCreate(saved);
        holder.dispatchStart();
        holder.dispatchResume();
        holder.dispatchActivityResult(5, 1, null);
        holder.dump("", null, new PrintWriter(new StringWriter()), new String[0]);
        // b joins after resume: once the main looper runs, b is taken through create with no saved
        // tag, then start and resume.
        holder.addLifecycleCallback("b", new Recorder("b", events));
        shadowOf(Looper.getMainLooper()).idle();
        holder.dispatchStop();
        holder.dispatchDestroy();
        // Saving logs no event of its own, and the late callback sees neither the earlier result
        // nor the dump.
        assertEquals(Arrays.asList("a create a", "a start", "a resume", "a result 5", "a dump", "b create null", "b start",
                "b resume", "a stop", "b stop", "a destroy", "b destroy"), events);
    }

    // T10
    @Test
    public void statusLinesAreParsedAndPrinted() throws Exception {
        assertEquals("HTTP/1.1 404 Not Found", ColorStateHolder.parseStatusLine("HTTP/1.1 404 Not Found").toString());
        // An ICY line is taken as HTTP/1.0 with an empty message.
        ColorStateHolder icy = ColorStateHolder.parseStatusLine("ICY 200");
        assertEquals(Arrays.asList(Protocol.HTTP_1_0, 200, ""), Arrays.asList(icy.value, icy.index, icy.data));
        // Refused: an unknown minor version, a non-digit code, text stuck to the code, no code at
        // all, and another protocol.
        for (String line : new String[] {"HTTP/1.2 200 OK", "HTTP/1.0 2x0", "HTTP/1.0 200x", "HTTP/1.1", "RTSP/1.0 200"}) {
            assertThrows(ProtocolException.class, () -> ColorStateHolder.parseStatusLine(line));
        }
    }

    // T11
    @Test
    public void addressesLeaveOutDefaultPorts() {
        // Port -1 gives no port part, and an IPv6 host is put in brackets.
        assertEquals("https://[::1]", new ColorStateHolder("https", -1, "::1", 16).toString());
        assertEquals("http://example.com:8080", new ColorStateHolder("http", 8080, "example.com", 16).toString());
    }

    /**
     * Logs each lifecycle call as its tag plus the event name into one shared list, so that list
     * shows the order across callbacks.
     */
    private static final class Recorder extends LifecycleCallback {
        private final String tag;
        private final List<String> events;

        Recorder(String tag, List<String> events) {
            this.tag = tag;
            this.events = events;
        }

        @Override
        public void onCreate(Bundle savedState) {
            // Reads back the tag stored by onSaveInstanceState, so the log shows whose state was
            // restored, or null.
            events.add(tag + " create " + (savedState == null ? null : savedState.getString("tag")));
        }

        @Override
        public void onSaveInstanceState(Bundle outState) { outState.putString("tag", tag); }

        @Override
        public void onStart() { events.add(tag + " start"); }

        @Override
        public void onResume() { events.add(tag + " resume"); }

        @Override
        public void onStop() { events.add(tag + " stop"); }

        @Override
        public void onDestroy() { events.add(tag + " destroy"); }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            events.add(tag + " result " + requestCode);
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
            events.add(tag + " dump");
        }
    }

    /** A stream in memory; peek hands out at most 5 bytes a call. */
    private static final class BytesInput implements PeekableInput {
        private final byte[] data;
        private final int position;
        private int peekPosition;

        BytesInput(byte[] data, int position) {
            this.data = data;
            this.position = position;
            this.peekPosition = position;
        }

        @Override
        public long getPosition() { return position; }

        @Override
        public long getPeekPosition() { return peekPosition; }

        @Override
        public long getLength() { return data.length; }

        @Override
        public void advancePeekPosition(int length) { peekPosition += length; }

        @Override
        public void resetPeekPosition() { peekPosition = position; }

        @Override
        public void peekFully(byte[] target, int offset, int length) throws EOFException {
            // Makes a single peek call, so any request for more than five bytes, or past the end,
            // throws.
            if (peek(target, offset, length) != length) {
                throw new EOFException();
            }
        }

        @Override
        public int peek(byte[] target, int offset, int length) {
            if (peekPosition >= data.length) {
                return -1;
            }
            // At most five bytes per call, so reading a longer header takes repeated peeks.
            int count = Math.min(Math.min(length, 5), data.length - peekPosition);
            System.arraycopy(data, peekPosition, target, offset, count);
            peekPosition += count;
            return count;
        }
    }
}
