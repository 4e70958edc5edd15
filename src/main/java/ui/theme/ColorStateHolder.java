/*
 * Combines several unrelated roles in one class: kind picks the role, and the fields value, index
 * and data hold different things for each. It inflates a selector or gradient color from XML and
 * tracks a stateful tint, and it validates gradient color-stop arrays. It finds stream frames by a
 * 16-bit sync value. It numbers, writes and re-sends RTSP requests over a connection. It forwards
 * activity lifecycle events to tagged callbacks while recording the stage, and it keeps an ordered
 * SparseArray with a moving lookup cursor. It also parses and prints HTTP or ICY status lines and
 * scheme, host and port addresses. Each method casts the fields to the types its role stores, so
 * it only works on a holder filled for that role.
 */
package ui.theme;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import attrs.AttrUtils;

import callbacks.RemovalListener;

import collection.ArrayBackedMap;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.common.zzh;

import core.CoreSupport;

import extractor.PeekableInput;
import extractor.StreamInfo;
import extractor.TimestampSearcher;

import flac.FrameHeaders;

import gradient.ColorStops;

import http.Protocol;

import immutable.ArrayFrozenList;
import immutable.FrozenList;
import immutable.FrozenListBuilder;
import immutable.FrozenListMultimap;
import immutable.IndexedIterator;
import immutable.ReadOnlyIterator;

import iterables.IterableHelper;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import listener.Listener;

import media.MalformedDataException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import provider.Provider;

import rtsp.HeaderList;
import rtsp.HeaderListBuilder;
import rtsp.OutgoingRequest;
import rtsp.RtspConnection;
import rtsp.RtspMessages;
import rtsp.SessionTiming;
import rtsp.StreamingException;
import rtsp.ValueHolder;

import search.SearchOutcome;

import source.SharedMetadata;

import styles.Styleable;

import tasks.CallbackRunnable;

import util.ByteArrayReader;
import util.Texts;
import util.ValueConsumer;

public final class ColorStateHolder implements TimestampSearcher {

   // Selects which of the holder's roles is active.
   public int kind;
   /**
    * What value, index and data mean depends on kind. For a complex color, value is the gradient
    * Shader or null, data is the ColorStateList and index is its current color. For RTSP, data is
    * the connection, value is the last written request and index is the next CSeq. For lifecycle
    * dispatch, value is the callback map and index is the stage. For the sparse array, value is
    * the SparseArray and index is a lookup cursor. For a status line, value is the protocol, index
    * is the code and data is the message.
    */
   public Object value;
   public int index;
   public Object data;

   /**
    * Only kinds 11 and 16 are set up here; any other kind leaves value and data null and index 0.
    * For kind 16, index -1 is what toString reads as no explicit port.
    */
   public ColorStateHolder(int kind) {
      this.kind = kind;
      if (kind != 11) {
         if (kind != 16) {
            return;
         }
         this.index = -1;
         return;
      }
      // Lifecycle callbacks keyed by tag.
      this.value = Collections.synchronizedMap(new ArrayBackedMap());
      // Index 0 is the stage before dispatchCreate. The dispatch methods then set it to 1
      // (create), 2 (start), 3 (resume), 4 (stop) and 5 (destroy), and addLifecycleCallback treats
      // anything above 0 as already created.
      this.index = 0;
   }

   public ColorStateHolder(int status, SessionTiming timing, ArrayFrozenList trackTimings) {
      this.kind = 4;
      this.index = status;
      this.value = timing;
      this.data = FrozenList.copyOf(trackTimings);
   }

   /**
    * Kind 9 drives frame seeking. Index is the marker that findSyncPosition matches, value is the
    * stream metadata, and data is a ValueHolder whose longValue findSyncPosition returns after a
    * header check passes.
    */
   public ColorStateHolder(int frameStartMarker, StreamInfo metadata) {
      this.kind = 9;
      this.value = metadata;
      this.index = frameStartMarker;
      this.data = new ValueHolder(2);
   }

   /**
    * Kind 7 keeps an ordered SparseArray. Index -1 marks that nothing has been appended yet, and
    * data receives the values that appendValue replaces.
    */
   public ColorStateHolder(RemovalListener listener) {
      this.kind = 7;
      this.value = new SparseArray();
      this.data = listener;
      this.index = -1;
   }

   /**
    * Kind 2 builds and writes RTSP requests; index starts at 0 and is used as the CSeq of the next
    * request.
    */
   public ColorStateHolder(RtspConnection connection) {
      this.kind = 2;
      this.data = connection;
   }

   public ColorStateHolder(RtspConnection connection, int unused) {
      this(connection);
   }

   public ColorStateHolder(Object value, int index, Object data, int kind) {
      this.kind = kind;
      this.value = value;
      this.index = index;
      this.data = data;
   }

   public ColorStateHolder(Object value, Object data, int index, int kind) {
      this.kind = kind;
      this.value = value;
      this.data = data;
      this.index = index;
   }

   public ColorStateHolder(Provider provider, Listener listener) {
      this.kind = 12;
      this.data = provider;
      this.index = 0;
      this.value = listener;
   }

   public ColorStateHolder(StreamInfo metadata, int frameStartMarker) {
      this(frameStartMarker, metadata);
   }

   public ColorStateHolder(int[] colors, float[] startPoints) {
      this(colors, startPoints, 1000);
   }

   /**
    * Kind 14 stores copies of both arrays, so later changes to the caller's arrays do not reach
    * this holder. Start points must rise strictly: {0.0, 0.5, 1.0} passes, while {0.0, 0.5, 0.5}
    * throws at i = 2.
    */
   public ColorStateHolder(int[] colors, float[] startPoints, int index) {
      this.kind = 14;
      if(colors.length != startPoints.length) {
         throw new IllegalArgumentException("colors and startPoints should be same length");
      } else if(colors.length == 0) {
         throw new IllegalArgumentException("No colors have been defined");
      } else {
         for(int i = 1; i < startPoints.length; ++i) {
            if(startPoints[i] <= startPoints[i - 1]) {
               throw new IllegalArgumentException("startPoints should be in increasing order");
            }
         }

         this.index = index;
         this.value = new int[colors.length];
         this.data = new float[startPoints.length];
         System.arraycopy(colors, 0, (int[]) this.value, 0, colors.length);
         System.arraycopy(startPoints, 0, (float[]) this.data, 0, startPoints.length);
      }
   }

   /**
    * A selector root yields a holder with no shader, the ColorStateList in data and its default
    * color in index. A gradient root yields the built Shader in value with data null. Any other
    * root tag throws XmlPullParserException.
    */
   public static ColorStateHolder createFromXml(Resources resources, int id, Resources.Theme theme) throws IOException, XmlPullParserException {
      XmlResourceParser parser = resources.getXml(id);
      AttributeSet attrs = Xml.asAttributeSet(parser);

      // Skips to the first START_TAG. It stops at END_DOCUMENT so that an empty document throws
      // instead of looping.
      int type;
      do {
         type = parser.next();
      } while(type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);

      if(type != XmlPullParser.START_TAG) {
         throw new XmlPullParserException("No start tag found");
      }
      String name = parser.getName();
      name.getClass();
      if(!name.equals("gradient")) {
         if(!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
         }
         ColorStateList list = ColorStateLists.inflate(resources, parser, attrs, theme);
         return new ColorStateHolder(null, list, list.getDefaultColor(), 0);
      }

      String tagName = parser.getName();
      if(!tagName.equals("gradient")) {
         throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + tagName);
      }

      TypedArray array = AttrUtils.obtainAttributes(resources, theme, attrs, Styleable.GRADIENT_COLOR);
      float startX = AttrUtils.getNamedFloat(array, parser, "startX", 8, 0.0F);
      float startY = AttrUtils.getNamedFloat(array, parser, "startY", 9, 0.0F);
      float endX = AttrUtils.getNamedFloat(array, parser, "endX", 10, 0.0F);
      float endY = AttrUtils.getNamedFloat(array, parser, "endY", 11, 0.0F);
      float centerX = AttrUtils.getNamedFloat(array, parser, "centerX", 3, 0.0F);
      float centerY = AttrUtils.getNamedFloat(array, parser, "centerY", 4, 0.0F);
      // Any type other than radial or sweep gives a linear gradient.
      int gradientType = AttrUtils.getNamedInt(array, parser, "type", 2, GradientDrawable.LINEAR_GRADIENT);
      // A color counts only when the tag names it and is 0 otherwise. Whether centerColor is
      // present also decides between three fixed stops and two when no item tags exist.
      int startColor;
      if(!AttrUtils.hasAttribute(parser, "startColor")) {
         startColor = 0;
      } else {
         startColor = array.getColor(0, 0);
      }

      boolean hasCenterColor = AttrUtils.hasAttribute(parser, "centerColor");
      int centerColor = !AttrUtils.hasAttribute(parser, "centerColor") ? 0 : array.getColor(7, 0);
      int endColor;
      if(!AttrUtils.hasAttribute(parser, "endColor")) {
         endColor = 0;
      } else {
         endColor = array.getColor(1, 0);
      }

      int tileMode = AttrUtils.getNamedInt(array, parser, "tileMode", 6, 0);
      float gradientRadius = AttrUtils.getNamedFloat(array, parser, "gradientRadius", 5, 0.0F);
      array.recycle();
      // The gradient's children sit one level below it. The loop ends at end of document or at an
      // end tag shallower than that level, which is the gradient's own closing tag. Only item
      // start tags at that level or shallower are read, so deeper nested items are skipped.
      int innerDepth = parser.getDepth() + 1;
      ArrayList offsets = new ArrayList<>(20);
      ArrayList colors = new ArrayList<>(20);

      while(true) {
         int next = parser.next();
         if(next == XmlPullParser.END_DOCUMENT) {
            break;
         }

         int depth = parser.getDepth();
         if(depth < innerDepth && next == XmlPullParser.END_TAG) {
            break;
         }

         if(next == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
            TypedArray itemArray = AttrUtils.obtainAttributes(resources, theme, attrs, Styleable.GRADIENT_COLOR_ITEM);
            boolean hasColor = itemArray.hasValue(0);
            boolean hasOffset = itemArray.hasValue(1);
            if(!hasColor || !hasOffset) {
               throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
            }

            int color = itemArray.getColor(0, 0);
            float offset = itemArray.getFloat(1, 0.0F);
            itemArray.recycle();
            colors.add(Integer.valueOf(color));
            offsets.add(Float.valueOf(offset));
         }
      }

      // Item tags take priority: once at least one item was read, startColor, centerColor and
      // endColor are ignored.
      ColorStops stops;
      if(colors.size() > 0) {
         stops = new ColorStops(colors, offsets);
      } else {
         stops = null;
      }

      if(stops == null) {
         stops = hasCenterColor ? new ColorStops(startColor, centerColor, endColor) : new ColorStops(startColor, endColor);
      }

      // tileMode 1 maps to REPEAT, 2 to MIRROR, and anything else, including the default 0, to
      // CLAMP. Sweep gradients take no tile mode.
      Shader shader;
      if(gradientType != GradientDrawable.RADIAL_GRADIENT) {
         if(gradientType != GradientDrawable.SWEEP_GRADIENT) {
            shader = new LinearGradient(startX, startY, endX, endY, stops.colors, stops.offsets,
                  tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
         } else {
            shader = new SweepGradient(centerX, centerY, stops.colors, stops.offsets);
         }
      } else {
         if(gradientRadius <= 0.0F) {
            throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
         }
         shader = new RadialGradient(centerX, centerY, gradientRadius, stops.colors, stops.offsets,
               tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
      }

      return new ColorStateHolder(shader, null, 0, 0);
   }

   /**
    * Brackets the target sample between two frames. The left frame is the sync frame found from
    * the current peek position; the right frame is the next one found after skipping at least six
    * bytes or the minimum frame size. A target in [leftSample, rightSample) returns the left
    * frame's position as found. A target at or after rightSample carries the right frame's sample
    * and position; otherwise the outcome carries leftSample and the position where the search
    * began. With frames at samples 4096 and 8192, target 5000 is found at the left frame.
    */
   @Override
   public final SearchOutcome seek(PeekableInput input, long target) throws IOException {
      long searchPosition = input.getPosition();
      long leftSample = this.findSyncPosition(input);
      long leftPosition = input.getPeekPosition();
      input.advancePeekPosition(Math.max(6, ((StreamInfo) this.value).minFrameSize));
      long rightSample = this.findSyncPosition(input);
      long rightPosition = input.getPeekPosition();
      if(leftSample <= target && rightSample > target) {
         return SearchOutcome.found(leftPosition);
      }
      if(rightSample <= target) {
         return new SearchOutcome(-2, rightSample, rightPosition);
      }
      return new SearchOutcome(-1, leftSample, searchPosition);
   }

   /**
    * Scans byte by byte for two bytes that, read big-endian, equal index and whose header passes
    * FrameHeaders.checkFrameHeader. On success the peek position stays at the frame start and the
    * holder's longValue is returned. Once the scan comes within six bytes of the end, the peek
    * position moves to the end of input and totalSamples is returned instead.
    */
   public final long findSyncPosition(PeekableInput input) throws IOException {
      while(input.getPeekPosition() < input.getLength() - 6L) {
         StreamInfo metadata = (StreamInfo) this.value;
         int frameStartMarker = this.index;
         ValueHolder holder = (ValueHolder) this.data;
         long framePosition = input.getPeekPosition();
         byte[] marker = new byte[2];
         boolean found = false;
         input.peekFully(marker, 0, 2);
         // Bytes 0x12 and 0x34 combine to 0x1234; masking with 0xff keeps negative bytes from
         // sign-extending into the result.
         if(((marker[0] & 0xff) << 8 | marker[1] & 0xff) == frameStartMarker) {
            ByteArrayReader header = new ByteArrayReader(16);
            System.arraycopy(marker, 0, header.bytes, 0, 2);
            byte[] bytes = header.bytes;
            int peeked = 0;
            int count;
            // peek may return fewer bytes than asked, so this repeats until 14 bytes are read or
            // input ends; the limit then covers only the bytes actually held.
            for(; peeked < 14; peeked += count) {
               count = input.peek(bytes, 2 + peeked, 14 - peeked);
               if(count == -1) {
                  break;
               }
            }

            header.setLimit(2 + peeked);
            // Rewinds the peek position to the candidate frame start, undoing the marker and
            // header peeks, so a match leaves the caller at the frame start.
            input.resetPeekPosition();
            input.advancePeekPosition((int)(framePosition - input.getPosition()));
            found = FrameHeaders.checkFrameHeader(header, metadata, frameStartMarker, holder);
         } else {
            // Undoes the two-byte marker peek so that the advance of one below moves to the next
            // byte rather than past the marker.
            input.resetPeekPosition();
            input.advancePeekPosition((int)(framePosition - input.getPosition()));
         }

         if(found) {
            break;
         }

         input.advancePeekPosition(1);
      }

      if(input.getPeekPosition() >= input.getLength() - 6L) {
         input.advancePeekPosition((int)(input.getLength() - input.getPeekPosition()));
         return ((StreamInfo) this.value).totalSamples;
      }
      return ((ValueHolder) this.data).longValue;
   }

   /**
    * The CSeq is the current index, post-incremented so that each request gets the next number.
    * The builder also receives the connection's user agent and the given session id. With auth
    * info present, an Authorization header is added. If that throws MalformedDataException, the
    * error goes to dispatchError and the request is still built, without the header. Caller
    * headers follow and the body is empty.
    */
   public final OutgoingRequest createRequest(int method, String sessionId, Map headers, Uri uri) {
      String userAgent = ((RtspConnection) this.data).userAgent;
      int sequence = this.index++;
      HeaderListBuilder builder = new HeaderListBuilder(sequence, userAgent, sessionId);
      RtspConnection connection = (RtspConnection) this.data;
      if(connection.authInfo != null) {
         CoreSupport.checkStateNotNull(connection.authUserInfo);

         try {
            builder.add("Authorization", connection.authInfo.authorizationHeaderFor(connection.authUserInfo, uri, method));
         } catch (MalformedDataException e) {
            RtspConnection.dispatchError((RtspConnection) this.data, new StreamingException(e));
         }
      }

      for(Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
         builder.add((String) entry.getKey(), (String) entry.getValue());
      }

      HeaderList headerList = new HeaderList(builder);
      return new OutgoingRequest(uri, method, headerList, "");
   }

   @Override
   public final void reset() {
   }

   /**
    * Rebuilds the last request that writeRequest stored in value, so one must have been written
    * first. It keeps the same method and URI but takes the connection's current session id and a
    * fresh CSeq. Only the last value of each old header is kept, and CSeq, User-Agent, Session and
    * Authorization are dropped because createRequest adds its own.
    */
   public final void sendRequest() {
      CoreSupport.checkStateNotNull((OutgoingRequest) this.value);
      FrozenListMultimap headers = ((OutgoingRequest) this.value).headers.entries;
      HashMap lastHeaders = new HashMap<>();
      ReadOnlyIterator keys = headers.map.keySet().readOnlyIterator();

      while(true) {
         IndexedIterator iterator = (IndexedIterator) keys;
         if(!iterator.hasNext()) {
            break;
         }

         String name = (String) iterator.next();
         if(!name.equals("CSeq") && !name.equals("User-Agent") && !name.equals("Session") && !name.equals("Authorization")) {
            lastHeaders.put(name, (String) IterableHelper.getLast(headers.get(name)));
         }
      }

      OutgoingRequest last = (OutgoingRequest) this.value;
      this.writeRequest(this.createRequest(last.method, ((RtspConnection) this.data).sessionId, lastHeaders, last.uri));
   }

   /**
    * Registers the request in pendingRequests under its CSeq, which must not already be pending.
    * It then serializes a request line ending in RTSP/1.0, one "Name: value" line per header
    * value, a blank line and the body. Finally it logs and sends the result and keeps the request
    * for sendRequest. A request with CSeq 3 includes the line "CSeq: 3".
    */
   public final void writeRequest(OutgoingRequest request) {
      String sequence = request.headers.get("CSeq");
      sequence.getClass();
      int cSeq = Integer.parseInt(sequence);
      CoreSupport.checkState(((RtspConnection) this.data).pendingRequests.get(cSeq) == null);
      ((RtspConnection) this.data).pendingRequests.append(cSeq, request);
      HeaderList headerList = request.headers;
      CoreSupport.checkArgument(headerList.get("CSeq") != null);
      FrozenListBuilder lines = new FrozenListBuilder();
      lines.add(Texts.formatInvariant("%s %s %s", RtspMessages.methodName(request.method), request.uri, "RTSP/1.0"));
      FrozenListMultimap entries = headerList.entries;
      Iterator iterator = entries.map.keySet().readOnlyIterator();

      while(iterator.hasNext()) {
         String name = (String) iterator.next();
         FrozenList values = entries.get(name);

         for(int i = 0; i < values.size(); ++i) {
            lines.add(Texts.formatInvariant("%s: %s", name, values.get(i)));
         }
      }

      lines.add("");
      lines.add(request.body);
      ArrayFrozenList message = lines.build();
      RtspConnection.logMessage((RtspConnection) this.data, message);
      ((RtspConnection) this.data).messageChannel.send(message);
      this.value = request;
   }

   /**
    * A repeated tag throws and leaves the existing callback in place. Once dispatchCreate has run
    * (index above 0), a CallbackRunnable carrying this holder, the callback and its tag is posted
    * to the main looper.
    */
   public final void addLifecycleCallback(String tag, LifecycleCallback callback) {
      if(!((Map) this.value).containsKey(tag)) {
         ((Map) this.value).put(tag, callback);
         if(this.index > 0) {
            (new zzh(Looper.getMainLooper())).post(new CallbackRunnable(this, callback, tag, 6));
         }
      } else {
         StringBuilder message = new StringBuilder("LifecycleCallback with tag ");
         message.append(tag);
         message.append(" already added to this fragment.");
         throw new IllegalArgumentException(message.toString());
      }
   }

   /**
    * Keys must arrive in non-decreasing order; a key below the last fails checkArgument. The first
    * call also requires an empty array and moves index from -1 to 0. An equal key hands the old
    * last value to the listener in data before SparseArray.append replaces it. For keys 1, 3 and
    * then 3 again, the first value for 3 goes to the listener.
    */
   public final void appendValue(int key, SharedMetadata item) {
      boolean ordered = false;
      if(this.index == -1) {
         CoreSupport.checkState(((SparseArray) this.value).size() == 0);
         this.index = 0;
      }

      if(((SparseArray) this.value).size() > 0) {
         SparseArray values = (SparseArray) this.value;
         int lastKey = values.keyAt(values.size() - 1);
         if(key >= lastKey) {
            ordered = true;
         }

         CoreSupport.checkArgument(ordered);
         if(lastKey == key) {
            ((ValueConsumer) this.data).accept(values.valueAt(values.size() - 1));
         }
      }

      ((SparseArray) this.value).append(key, item);
   }

   public final void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
      for(LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.value).values()) {
         callback.dump(prefix, descriptor, writer, args);
      }
   }

   public final void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
      for(LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.value).values()) {
         callback.onActivityResult(requestCode, resultCode, intent);
      }
   }

   /**
    * Records stage 1 and the bundle. Each callback then gets the sub-bundle that
    * dispatchSaveInstanceState stored under its tag, or null when no bundle is given.
    */
   public final void dispatchCreate(Bundle bundle) {
      this.index = 1;
      this.data = bundle;

      for(Map.Entry entry : (Set<Map.Entry>) ((Map) this.value).entrySet()) {
         ((LifecycleCallback) entry.getValue()).onCreate(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
      }
   }

   public final void dispatchDestroy() {
      this.index = 5;

      for(LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.value).values()) {
         callback.onDestroy();
      }
   }

   public final void dispatchResume() {
      this.index = 3;

      for(LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.value).values()) {
         callback.onResume();
      }
   }

   /**
    * Each callback writes into a fresh Bundle stored under its tag, which is where dispatchCreate
    * looks it up; a null bundle saves nothing.
    */
   public final void dispatchSaveInstanceState(Bundle bundle) {
      if(bundle != null) {
         for(Map.Entry entry : (Set<Map.Entry>) ((Map) this.value).entrySet()) {
            Bundle state = new Bundle();
            ((LifecycleCallback) entry.getValue()).onSaveInstanceState(state);
            bundle.putBundle((String) entry.getKey(), state);
         }
      }
   }

   public final void dispatchStart() {
      this.index = 2;

      for(LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.value).values()) {
         callback.onStart();
      }
   }

   public final void dispatchStop() {
      this.index = 4;

      for(LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.value).values()) {
         callback.onStop();
      }
   }

   public final Object getLastValue() {
      SparseArray values = (SparseArray) this.value;
      return values.valueAt(values.size() - 1);
   }

   /**
    * Returns the value for the greatest key not above the given key, or the first entry when the
    * key is below all of them. Index serves as a cursor, so nearby lookups take few steps. With
    * keys 0, 10 and 20 and the cursor at 0, key 15 steps forward once, to 10; a later key 5 steps
    * back to 0. The array must not be empty.
    */
   public final Object getValueAt(int key) {
      if(this.index == -1) {
         this.index = 0;
      }

      while(true) {
         int current = this.index;
         if(current <= 0 || key >= ((SparseArray) this.value).keyAt(current)) {
            break;
         }

         --this.index;
      }

      while(this.index < ((SparseArray) this.value).size() - 1 && key >= ((SparseArray) this.value).keyAt(this.index + 1)) {
         ++this.index;
      }

      return ((SparseArray) this.value).valueAt(this.index);
   }

   public final boolean hasStatefulTint() {
      return ((Shader) this.value) == null && ((ColorStateList) this.data) != null && ((ColorStateList) this.data).isStateful();
   }

   /**
    * Resolves the color for the state set, falling back to the list's default, and stores it in
    * index. Returns true only when the stored color changed, so repeating the same state returns
    * false; gradient holders always return false.
    */
   public final boolean updateTintColor(int[] state) {
      if(hasStatefulTint()) {
         ColorStateList list = (ColorStateList) this.data;
         int color = list.getColorForState(state, list.getDefaultColor());
         if(color != this.index) {
            this.index = color;
            return true;
         }
      }

      return false;
   }

   /**
    * Accepts "HTTP/1.x CODE[ MESSAGE]" with x equal to 0 or 1, or "ICY CODE[ MESSAGE]", which
    * keeps HTTP_1_0. The code is three characters parsed as an integer, and any message must
    * follow a space. For "HTTP/1.1 200 OK", the code spans 9 to 12 and the message is "OK";
    * "HTTP/1.1 200" gives an empty message.
    */
   public static ColorStateHolder parseStatusLine(String line) throws ProtocolException {
      boolean isHttp = line.startsWith("HTTP/1.");
      Protocol protocol = Protocol.HTTP_1_0;
      int codeStart;
      if(isHttp) {
         int length = line.length();
         codeStart = 9;
         if(length < 9 || line.charAt(8) != ' ') {
            throw new ProtocolException("Unexpected status line: ".concat(line));
         }
         int version = line.charAt(7) - 48;
         if(version != 0) {
            if(version != 1) {
               throw new ProtocolException("Unexpected status line: ".concat(line));
            }
            protocol = Protocol.HTTP_1_1;
         }
      } else {
         if(!line.startsWith("ICY ")) {
            throw new ProtocolException("Unexpected status line: ".concat(line));
         }
         codeStart = 4;
      }

      int length = line.length();
      int codeEnd = codeStart + 3;
      if(length < codeEnd) {
         throw new ProtocolException("Unexpected status line: ".concat(line));
      }

      int code;
      try {
         code = Integer.parseInt(line.substring(codeStart, codeEnd));
      } catch (NumberFormatException e) {
         throw new ProtocolException("Unexpected status line: ".concat(line));
      }

      String message;
      if(line.length() > codeEnd) {
         if(line.charAt(codeEnd) != ' ') {
            throw new ProtocolException("Unexpected status line: ".concat(line));
         }
         message = line.substring(codeStart + 4);
      } else {
         message = "";
      }

      return new ColorStateHolder(protocol, code, message, 15);
   }

   @Override
   public final String toString() {
      int port;
      switch(this.kind) {
      case 15:
         StringBuilder status = new StringBuilder();
         status.append((Protocol) this.value == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
         status.append(' ');
         status.append(this.index);
         if((String) this.data != null) {
            status.append(' ');
            status.append((String) this.data);
         }

         return status.toString();
      // A host containing ':' (char 58) is bracketed. The port is printed only when it differs
      // from the scheme's default. "http" with index -1 or 80 prints no port, while 8080 prints
      // ":8080". An unknown scheme with index -1 has -1 on both sides and prints none.
      case 16:
         StringBuilder address = new StringBuilder();
         address.append((String) this.value);
         address.append("://");
         if(((String) this.data).indexOf(58) != -1) {
            address.append('[');
            address.append((String) this.data);
            address.append(']');
         } else {
            address.append((String) this.data);
         }

         int explicitPort = this.index;
         if(explicitPort != -1) {
            port = explicitPort;
         } else if(((String) this.value).equals("http")) {
            port = 80;
         } else if(((String) this.value).equals("https")) {
            port = 443;
         } else {
            port = -1;
         }

         int defaultPort;
         if(((String) this.value).equals("http")) {
            defaultPort = 80;
         } else if(((String) this.value).equals("https")) {
            defaultPort = 443;
         } else {
            defaultPort = -1;
         }

         if(port != defaultPort) {
            address.append(':');
            address.append(port);
         }

         return address.toString();
      default:
         return super.toString();
      }
   }
}
