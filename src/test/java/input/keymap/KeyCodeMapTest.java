/*
 * Pins the size of each key-code table and a sample of its pairs, with the no-argument constructor
 * giving the first table and the int constructor the second.
 */
package input.keymap;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyCodeMapTest {
    @Test
    public void firstTableHoldsTheCommentedPairings() {
        KeyCodeMap map = new KeyCodeMap();
        assertEquals(232, map.size());
        // 0x1d0 maps to 0x12, and 0x12 is itself a key, so a value can also appear as a key.
        assertEquals(0x12L, map.get(0x1d0L));
        assertEquals(0x70008L, map.get(0x12L));
        assertEquals(0x5ff01L, map.get(0x100L));
        // Different keys may share one value, as 0x100 and 0x120 do.
        assertEquals(0x5ff01L, map.get(0x120L));
        assertEquals(0x5ff02L, map.get(0x101L));
        assertEquals(0x5ff02L, map.get(0x121L));
        assertEquals(0x70007L, map.get(0x20L));
        assertEquals(0x14L, map.get(0xcdL));
        assertEquals(0x70017L, map.get(0x14L));
        assertEquals(0x10082L, map.get(0x8eL));
    }

    @Test
    public void secondTableHoldsTheCommentedPairings() {
        KeyCodeMap map = new KeyCodeMap(0);
        assertEquals(260, map.size());
        assertEquals(0x200000311L, map.get(0x60L));
        assertEquals(0x20000031dL, map.get(0x63L));
        assertEquals(0x20000031fL, map.get(0x65L));
        assertEquals(0x200000102L, map.get(0x3bL));
        assertEquals(0x6dL, map.get(0x29L));
    }
}
