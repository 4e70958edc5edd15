package attrs;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads attributes of the tag a parser is on. A named value counts only when the tag declares it
 * in the android namespace; otherwise the default is returned.
 */
public final class AttrUtils {
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private AttrUtils() {
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        return theme == null ? resources.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    public static boolean hasAttribute(XmlPullParser parser, String name) {
        return parser.getAttributeValue(ANDROID_NAMESPACE, name) != null;
    }

    public static float getNamedFloat(TypedArray array, XmlPullParser parser, String name, int index, float defaultValue) {
        return hasAttribute(parser, name) ? array.getFloat(index, defaultValue) : defaultValue;
    }

    public static int getNamedInt(TypedArray array, XmlPullParser parser, String name, int index, int defaultValue) {
        return hasAttribute(parser, name) ? array.getInt(index, defaultValue) : defaultValue;
    }
}
