/*
 * Stores a gradient's colours and their offsets as parallel arrays, built either from two lists or
 * from two or three colours spread evenly.
 */
package gradient;

import java.util.List;

/**
 * The colours of a gradient and the offsets (0 to 1) where each one sits.
 */
public final class ColorStops {
    public final int[] colors;
    public final float[] offsets;

    /**
     * Both loops run to the colour count, so offsets needs at least as many entries as colors;
     * three colours with two offsets throws IndexOutOfBoundsException.
     */
    public ColorStops(List<Integer> colors, List<Float> offsets) {
        this.colors = new int[colors.size()];
        this.offsets = new float[offsets.size()];
        for (int i = 0; i < this.colors.length; i++) {
            this.colors[i] = colors.get(i);
            this.offsets[i] = offsets.get(i);
        }
    }

    public ColorStops(int startColor, int centerColor, int endColor) {
        colors = new int[] {startColor, centerColor, endColor};
        offsets = new float[] {0f, 0.5f, 1f};
    }

    public ColorStops(int startColor, int endColor) {
        colors = new int[] {startColor, endColor};
        offsets = new float[] {0f, 1f};
    }
}
