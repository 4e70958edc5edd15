package base;

/** A loaded font: the bytes the font provider delivered. */
public class LoadResult {
    public final byte[] fontData;

    public LoadResult(byte[] fontData) {
        this.fontData = fontData;
    }
}
