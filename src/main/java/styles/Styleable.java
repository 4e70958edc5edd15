package styles;

/**
 * Framework attribute ids read from colour resources, in ascending order as obtainAttributes
 * requires. The positions are the indexes the readers use.
 */
public final class Styleable {
    public static final int[] GRADIENT_COLOR = {
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX,
            android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor,
            android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    public static final int[] GRADIENT_COLOR_ITEM = {android.R.attr.color, android.R.attr.offset};

    private Styleable() {
    }
}
