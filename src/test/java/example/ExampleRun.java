/*
 * Prints a few lookups from both key-code tables, plus their sizes; it asserts nothing, so it
 * fails only if construction or a lookup throws.
 */
package example;

import input.keymap.KeyCodeMap;

import org.junit.Test;

/** The README's example: a caller translating scan codes through both key-code tables. */
public class ExampleRun {
    @Test
    public void translateScanCodes() {
        KeyCodeMap scanCodes = new KeyCodeMap();
        KeyCodeMap logicalKeys = new KeyCodeMap(0);
        // Includes 0x100 and 0x120, which map to the same usage.
        for (long code : new long[] {0x1d0L, 0x20L, 0x100L, 0x120L}) {
            System.out.printf("scan code 0x%x -> usage 0x%x%n", code, scanCodes.get(code));
        }
        System.out.printf("key code 0x60 -> logical key 0x%x%n", logicalKeys.get(0x60L));
        System.out.printf("tables hold %d and %d entries%n", scanCodes.size(), logicalKeys.size());
    }
}
