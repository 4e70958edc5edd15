/*
 * Turns a selector colour resource into a ColorStateList by walking the parser over the selector's
 * direct children. For each item tag it reads the colour and alpha through obtainAttributes, turns
 * the item's other attributes into state ids, and folds the alpha into the colour's top byte. The
 * states and colours build up in two parallel lists, which become arrays once the selector's end
 * tag or the end of the document is reached.
 */
package ui.theme;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import attrs.AttrUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a selector colour resource into a ColorStateList.
 */
final class ColorStateLists {
    /**
     * Read below by index: 0 is color and 1 is alpha.
     */
    private static final int[] ITEM_ATTRS = {android.R.attr.color, android.R.attr.alpha};

    private ColorStateLists() {
    }

    /**
     * The parser must be on the selector tag. Each direct item child gives its android:state_*
     * flags (a false flag as a negative id) and its color, with android:alpha applied.
     */
    static ColorStateList inflate(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Items count only when exactly one level below the selector.
        int innerDepth = parser.getDepth() + 1;
        ArrayList<int[]> states = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int type;
        // Stops at the end of the document or at an end tag shallower than the items, which is the
        // selector's own end tag.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() >= innerDepth)) {
            // Only item start tags at item depth are read; text, end tags and nested elements are
            // skipped.
            if (type != XmlPullParser.START_TAG || parser.getDepth() > innerDepth || !parser.getName().equals("item")) {
                continue;
            }
            TypedArray array = AttrUtils.obtainAttributes(resources, theme, attrs, ITEM_ATTRS);
            // A missing color gives 0 and a missing alpha gives 1, which leaves the colour's own
            // alpha as it is.
            int color = array.getColor(0, 0);
            float alpha = array.getFloat(1, 1f);
            array.recycle();
            // Sized for every attribute; color and alpha are skipped, so count can end up smaller,
            // and the copy below trims the array to it.
            int[] state = new int[attrs.getAttributeCount()];
            int count = 0;
            for (int i = 0; i < state.length; i++) {
                int id = attrs.getAttributeNameResource(i);
                if (id != android.R.attr.color && id != android.R.attr.alpha) {
                    // Every attribute other than color and alpha becomes a state: a true value
                    // keeps its id and a false one is negated, so state_pressed="false" gives
                    // -state_pressed.
                    state[count++] = attrs.getAttributeBooleanValue(i, false) ? id : -id;
                }
            }
            // Example: colour 0x80FF0000 with alpha 0.5 gives round(128 * 0.5) = 64, so the stored
            // colour is 0x40FF0000.
            int scaledAlpha = Math.round((color >>> 24) * alpha);
            colors.add((color & 0xFFFFFF) | (scaledAlpha << 24));
            states.add(Arrays.copyOf(state, count));
        }
        // Unboxed by hand because ColorStateList takes an int array that matches the states array
        // entry by entry; an empty selector gives two empty arrays.
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = colors.get(i);
        }
        return new ColorStateList(states.toArray(new int[0][]), colorArray);
    }
}
