/*
 * Builds fixed lookup tables that map one number to another, stored in this HashMap with Long keys
 * and Long values. Each constructor writes entries through plain put calls and through deeply
 * nested KeyMapBuilder.withModifier chains. Every call in a chain is handed the map under
 * construction, the innermost call runs first, and the Long returned by the outermost call becomes
 * the key of one more put. The no-argument constructor and the int constructor write different
 * entries, so an instance's contents depend on which one built it. Statement order matters in
 * both, because each withModifier call sees only what earlier statements and earlier calls left in
 * the map. Once constructed, the table is read through the inherited HashMap methods.
 */
package input.keymap;

import java.util.HashMap;

import input.KeyMapBuilder;

// Fixed key code lookup table; the int constructor fills a second, separate table.
public final class KeyCodeMap extends HashMap {
    /**
     * Starts from the empty map created by the implicit HashMap super constructor and adds every
     * entry in statement order. The class extends raw HashMap, so get returns Object and callers
     * must cast. Keys are boxed Long, so get(0x1d0L) finds 0x00000012L, while get(0x1d0) boxes to
     * Integer, which never equals a Long, and returns null. If any withModifier call throws,
     * construction ends with that exception and no instance is returned.
     */
    public KeyCodeMap() {
        // 0x00000012L is stored as a value here and reused further down as a key mapped to
        // 0x00070008L. Keys and values share one number range, so looking up the value returned
        // from this entry fetches that other entry, not this one.
        put(0x000001d0L, 0x00000012L);
        // Same overlap as the entry above: the value 0x00000014L is also a key further down,
        // mapped to 0x00070017L.
        put(0x000000cdL, 0x00000014L);
        // Java evaluates arguments before the call, so withModifier(0x00010082L, this,
        // 0x0000008eL, 0x0000008fL) runs first and its Long result becomes the third argument of
        // the 0x00010083L call. That call's result is the key stored with 0x0005ff01L. If a chain
        // ever returned a key already present, put would replace the earlier value, so the later
        // statement would win.
        put(KeyMapBuilder.withModifier(0x00010083L, this, KeyMapBuilder.withModifier(0x00010082L, this, 0x0000008eL, 0x0000008fL), 0x00000100L), 0x0005ff01L);
        // The value 0x0005ff01L is shared with the entry written by the chain above. HashMap
        // allows any number of keys per value, so mapping a value back to a key is not unique.
        put(0x00000120L, 0x0005ff01L);
        // From here down to 0x0005ff0dL, each value gets two keys that differ by 0x20. For
        // example, 0x00000101L (257) and 0x00000121L (289) both map to 0x0005ff02L, and each next
        // pair moves both keys and the value up by one.
        put(0x00000101L, 0x0005ff02L);
        put(0x00000121L, 0x0005ff02L);
        put(0x00000102L, 0x0005ff03L);
        put(0x00000122L, 0x0005ff03L);
        put(0x00000103L, 0x0005ff04L);
        put(0x00000123L, 0x0005ff04L);
        put(0x00000104L, 0x0005ff05L);
        put(0x00000124L, 0x0005ff05L);
        put(0x00000105L, 0x0005ff06L);
        put(0x00000125L, 0x0005ff06L);
        put(0x00000106L, 0x0005ff07L);
        put(0x00000126L, 0x0005ff07L);
        put(0x00000107L, 0x0005ff08L);
        put(0x00000127L, 0x0005ff08L);
        put(0x00000108L, 0x0005ff09L);
        put(0x00000128L, 0x0005ff09L);
        put(0x00000109L, 0x0005ff0aL);
        put(0x00000129L, 0x0005ff0aL);
        put(0x0000010aL, 0x0005ff0bL);
        put(0x0000012aL, 0x0005ff0bL);
        put(0x0000010bL, 0x0005ff0cL);
        put(0x0000012bL, 0x0005ff0cL);
        // Last direct pair: 0x0000010cL and 0x0000012cL map to 0x0005ff0dL. The chain below takes
        // the next numbers, 0x0000010dL and 0x0000012dL, as its innermost call's third and fourth
        // arguments.
        put(0x0000010cL, 0x0005ff0dL);
        put(0x0000012cL, 0x0005ff0dL);
        // Evaluation begins at withModifier(0x0005ff0eL, this, 0x0000010dL, 0x0000012dL) at the
        // bottom and works outward. Each call's result is the third argument of the call around
        // it, and the result of the outermost 0x00070006L call is the key stored with 0x00070007L.
        // First arguments never fall from the inside out. 0x0005ff0eL, 0x0005ff0fL and 0x0005ff10L
        // each occur in two adjacent calls, whose fourth arguments 0x0000012dL, 0x0000010eL,
        // 0x0000012eL, 0x0000010fL, 0x0000012fL and 0x00000130L continue from the paired keys
        // above.
        put(KeyMapBuilder.withModifier(0x00070006L, this,
                KeyMapBuilder.withModifier(0x00070005L, this,
                KeyMapBuilder.withModifier(0x00070004L, this,
                KeyMapBuilder.withModifier(0x0005ff1fL, this,
                KeyMapBuilder.withModifier(0x0005ff1eL, this,
                KeyMapBuilder.withModifier(0x0005ff1dL, this,
                KeyMapBuilder.withModifier(0x0005ff1cL, this,
                KeyMapBuilder.withModifier(0x0005ff1bL, this,
                KeyMapBuilder.withModifier(0x0005ff1aL, this,
                KeyMapBuilder.withModifier(0x0005ff19L, this,
                KeyMapBuilder.withModifier(0x0005ff18L, this,
                KeyMapBuilder.withModifier(0x0005ff17L, this,
                KeyMapBuilder.withModifier(0x0005ff16L, this,
                KeyMapBuilder.withModifier(0x0005ff15L, this,
                KeyMapBuilder.withModifier(0x0005ff14L, this,
                KeyMapBuilder.withModifier(0x0005ff13L, this,
                KeyMapBuilder.withModifier(0x0005ff12L, this,
                KeyMapBuilder.withModifier(0x0005ff11L, this,
                KeyMapBuilder.withModifier(0x0005ff10L, this,
                KeyMapBuilder.withModifier(0x0005ff10L, this,
                KeyMapBuilder.withModifier(0x0005ff0fL, this,
                KeyMapBuilder.withModifier(0x0005ff0fL, this, KeyMapBuilder.withModifier(0x0005ff0eL, this, KeyMapBuilder.withModifier(0x0005ff0eL, this, 0x0000010dL, 0x0000012dL), 0x0000010eL), 0x0000012eL), 0x0000010fL),
                0x0000012fL), 0x00000130L), 0x00000131L), 0x00000132L), 0x00000136L), 0x00000138L), 0x0000013cL), 0x00000137L), 0x00000139L), 0x0000013aL), 0x0000013bL), 0x0000013dL), 0x0000013eL), 0x00000133L), 0x00000134L),
                0x00000135L), 0x0000001eL), 0x00000030L), 0x0000002eL), 0x00000020L), 0x00070007L);
        // Across the chain above, this put, the chain below and the 0x00000014L put, each of
        // 0x00070004L through 0x00070017L appears exactly once, either as a withModifier first
        // argument or as a put value. 0x00070008L here sits between the 0x00070007L above and the
        // 0x00070009L of the next chain's innermost call.
        put(0x00000012L, 0x00070008L);
        // Works like the previous chain: withModifier(0x00070009L, this, 0x00000021L, 0x00000022L)
        // at the bottom runs first. First arguments rise by one per level up to 0x00070015L, and
        // the outermost result is the key stored with 0x00070016L.
        put(KeyMapBuilder.withModifier(0x00070015L, this,
                KeyMapBuilder.withModifier(0x00070014L, this,
                KeyMapBuilder.withModifier(0x00070013L, this,
                KeyMapBuilder.withModifier(0x00070012L, this,
                KeyMapBuilder.withModifier(0x00070011L, this,
                KeyMapBuilder.withModifier(0x00070010L, this,
                KeyMapBuilder.withModifier(0x0007000fL, this,
                KeyMapBuilder.withModifier(0x0007000eL, this,
                KeyMapBuilder.withModifier(0x0007000dL, this,
                KeyMapBuilder.withModifier(0x0007000cL, this,
                KeyMapBuilder.withModifier(0x0007000bL, this, KeyMapBuilder.withModifier(0x0007000aL, this, KeyMapBuilder.withModifier(0x00070009L, this, 0x00000021L, 0x00000022L), 0x00000023L), 0x00000017L), 0x00000024L), 0x00000025L),
                0x00000026L), 0x00000032L), 0x00000031L), 0x00000018L), 0x00000019L), 0x00000010L), 0x00000013L), 0x0000001fL), 0x00070016L);
        // 0x00000014L, the value of the second put, is a key here. The chain that follows is the
        // longest in this class. Its first arguments run from 0x00070018L at the innermost call to
        // 0x000700e7L at the outermost, with some, such as 0x00070031L and 0x00070065L, occurring
        // in two adjacent calls. Its result is kept in partial instead of going to put.
        put(0x00000014L, 0x00070017L);
        // Result of the first chain feeds the innermost call of the next one.
        Long partial = KeyMapBuilder.withModifier(0x000700e7L, this,
                KeyMapBuilder.withModifier(0x000700e6L, this,
                KeyMapBuilder.withModifier(0x000700e5L, this,
                KeyMapBuilder.withModifier(0x000700e4L, this,
                KeyMapBuilder.withModifier(0x000700e3L, this,
                KeyMapBuilder.withModifier(0x000700e2L, this,
                KeyMapBuilder.withModifier(0x000700e1L, this,
                KeyMapBuilder.withModifier(0x000700e0L, this,
                KeyMapBuilder.withModifier(0x000700b7L, this,
                KeyMapBuilder.withModifier(0x000700b6L, this,
                KeyMapBuilder.withModifier(0x000700a3L, this,
                KeyMapBuilder.withModifier(0x00070093L, this,
                KeyMapBuilder.withModifier(0x00070092L, this,
                KeyMapBuilder.withModifier(0x0007008bL, this,
                KeyMapBuilder.withModifier(0x0007008aL, this,
                KeyMapBuilder.withModifier(0x00070089L, this,
                KeyMapBuilder.withModifier(0x00070087L, this,
                KeyMapBuilder.withModifier(0x00070085L, this,
                KeyMapBuilder.withModifier(0x00070085L, this,
                KeyMapBuilder.withModifier(0x00070081L, this,
                KeyMapBuilder.withModifier(0x00070080L, this,
                KeyMapBuilder.withModifier(0x0007007fL, this,
                KeyMapBuilder.withModifier(0x0007007eL, this,
                KeyMapBuilder.withModifier(0x0007007dL, this,
                KeyMapBuilder.withModifier(0x0007007cL, this,
                KeyMapBuilder.withModifier(0x0007007bL, this,
                KeyMapBuilder.withModifier(0x0007007aL, this,
                KeyMapBuilder.withModifier(0x00070079L, this,
                KeyMapBuilder.withModifier(0x00070077L, this,
                KeyMapBuilder.withModifier(0x00070075L, this,
                KeyMapBuilder.withModifier(0x00070074L, this,
                KeyMapBuilder.withModifier(0x00070073L, this,
                KeyMapBuilder.withModifier(0x00070072L, this,
                KeyMapBuilder.withModifier(0x00070071L, this,
                KeyMapBuilder.withModifier(0x00070070L, this,
                KeyMapBuilder.withModifier(0x0007006fL, this,
                KeyMapBuilder.withModifier(0x0007006eL, this,
                KeyMapBuilder.withModifier(0x0007006dL, this,
                KeyMapBuilder.withModifier(0x0007006cL, this,
                KeyMapBuilder.withModifier(0x0007006bL, this,
                KeyMapBuilder.withModifier(0x0007006aL, this,
                KeyMapBuilder.withModifier(0x00070069L, this,
                KeyMapBuilder.withModifier(0x00070068L, this,
                KeyMapBuilder.withModifier(0x00070067L, this,
                KeyMapBuilder.withModifier(0x00070066L, this,
                KeyMapBuilder.withModifier(0x00070066L, this,
                KeyMapBuilder.withModifier(0x00070065L, this,
                KeyMapBuilder.withModifier(0x00070065L, this,
                KeyMapBuilder.withModifier(0x00070063L, this,
                KeyMapBuilder.withModifier(0x00070062L, this,
                KeyMapBuilder.withModifier(0x00070061L, this,
                KeyMapBuilder.withModifier(0x00070060L, this,
                KeyMapBuilder.withModifier(0x0007005fL, this,
                KeyMapBuilder.withModifier(0x0007005eL, this,
                KeyMapBuilder.withModifier(0x0007005dL, this,
                KeyMapBuilder.withModifier(0x0007005cL, this,
                KeyMapBuilder.withModifier(0x0007005bL, this,
                KeyMapBuilder.withModifier(0x0007005aL, this,
                KeyMapBuilder.withModifier(0x00070059L, this,
                KeyMapBuilder.withModifier(0x00070058L, this,
                KeyMapBuilder.withModifier(0x00070057L, this,
                KeyMapBuilder.withModifier(0x00070056L, this,
                KeyMapBuilder.withModifier(0x00070055L, this,
                KeyMapBuilder.withModifier(0x00070054L, this,
                KeyMapBuilder.withModifier(0x00070053L, this,
                KeyMapBuilder.withModifier(0x00070052L, this,
                KeyMapBuilder.withModifier(0x00070051L, this,
                KeyMapBuilder.withModifier(0x00070050L, this,
                KeyMapBuilder.withModifier(0x0007004fL, this,
                KeyMapBuilder.withModifier(0x0007004eL, this,
                KeyMapBuilder.withModifier(0x0007004eL, this,
                KeyMapBuilder.withModifier(0x0007004dL, this,
                KeyMapBuilder.withModifier(0x0007004cL, this,
                KeyMapBuilder.withModifier(0x0007004bL, this,
                KeyMapBuilder.withModifier(0x0007004bL, this,
                KeyMapBuilder.withModifier(0x0007004aL, this,
                KeyMapBuilder.withModifier(0x00070049L, this,
                KeyMapBuilder.withModifier(0x00070048L, this,
                KeyMapBuilder.withModifier(0x00070048L, this,
                KeyMapBuilder.withModifier(0x00070047L, this,
                KeyMapBuilder.withModifier(0x00070046L, this,
                KeyMapBuilder.withModifier(0x00070045L, this,
                KeyMapBuilder.withModifier(0x00070044L, this,
                KeyMapBuilder.withModifier(0x00070043L, this,
                KeyMapBuilder.withModifier(0x00070042L, this,
                KeyMapBuilder.withModifier(0x00070041L, this,
                KeyMapBuilder.withModifier(0x00070040L, this,
                KeyMapBuilder.withModifier(0x0007003fL, this,
                KeyMapBuilder.withModifier(0x0007003eL, this,
                KeyMapBuilder.withModifier(0x0007003dL, this,
                KeyMapBuilder.withModifier(0x0007003cL, this,
                KeyMapBuilder.withModifier(0x0007003bL, this,
                KeyMapBuilder.withModifier(0x0007003aL, this,
                KeyMapBuilder.withModifier(0x00070039L, this,
                KeyMapBuilder.withModifier(0x00070038L, this,
                KeyMapBuilder.withModifier(0x00070037L, this,
                KeyMapBuilder.withModifier(0x00070036L, this,
                KeyMapBuilder.withModifier(0x00070035L, this,
                KeyMapBuilder.withModifier(0x00070034L, this,
                KeyMapBuilder.withModifier(0x00070033L, this,
                KeyMapBuilder.withModifier(0x00070031L, this,
                KeyMapBuilder.withModifier(0x00070031L, this,
                KeyMapBuilder.withModifier(0x00070030L, this,
                KeyMapBuilder.withModifier(0x0007002fL, this,
                KeyMapBuilder.withModifier(0x0007002eL, this,
                KeyMapBuilder.withModifier(0x0007002dL, this,
                KeyMapBuilder.withModifier(0x0007002cL, this,
                KeyMapBuilder.withModifier(0x0007002bL, this,
                KeyMapBuilder.withModifier(0x0007002aL, this,
                KeyMapBuilder.withModifier(0x00070029L, this,
                KeyMapBuilder.withModifier(0x00070028L, this,
                KeyMapBuilder.withModifier(0x00070027L, this,
                KeyMapBuilder.withModifier(0x00070026L, this,
                KeyMapBuilder.withModifier(0x00070025L, this,
                KeyMapBuilder.withModifier(0x00070024L, this,
                KeyMapBuilder.withModifier(0x00070023L, this,
                KeyMapBuilder.withModifier(0x00070022L, this,
                KeyMapBuilder.withModifier(0x00070021L, this,
                KeyMapBuilder.withModifier(0x00070020L, this,
                KeyMapBuilder.withModifier(0x0007001fL, this,
                KeyMapBuilder.withModifier(0x0007001eL, this,
                KeyMapBuilder.withModifier(0x0007001dL, this,
                KeyMapBuilder.withModifier(0x0007001cL, this,
                KeyMapBuilder.withModifier(0x0007001bL, this,
                KeyMapBuilder.withModifier(0x0007001aL, this, KeyMapBuilder.withModifier(0x00070019L, this, KeyMapBuilder.withModifier(0x00070018L, this, 0x00000016L, 0x0000002fL), 0x00000011L), 0x0000002dL), 0x00000015L), 0x0000002cL), 0x00000002L),
                0x00000003L), 0x00000004L), 0x00000005L), 0x00000006L), 0x00000007L), 0x00000008L), 0x00000009L), 0x0000000aL), 0x0000000bL), 0x0000001cL), 0x00000001L), 0x0000000eL), 0x0000000fL), 0x00000039L), 0x0000000cL), 0x0000000dL), 0x0000001aL), 0x0000001bL), 0x0000002bL),
                0x00000056L), 0x00000027L), 0x00000028L), 0x00000029L), 0x00000033L), 0x00000034L), 0x00000035L), 0x0000003aL), 0x0000003bL), 0x0000003cL), 0x0000003dL), 0x0000003eL), 0x0000003fL), 0x00000040L), 0x00000041L), 0x00000042L), 0x00000043L),
                0x00000044L), 0x00000057L), 0x00000058L), 0x00000063L), 0x00000046L), 0x00000077L), 0x0000019bL), 0x0000006eL), 0x00000066L), 0x00000068L), 0x000000b1L), 0x0000006fL), 0x0000006bL), 0x0000006dL), 0x000000b2L),
                0x0000006aL), 0x00000069L), 0x0000006cL), 0x00000067L), 0x00000045L), 0x00000062L), 0x00000037L), 0x0000004aL), 0x0000004eL), 0x00000060L), 0x0000004fL), 0x00000050L), 0x00000051L), 0x0000004bL), 0x0000004cL), 0x0000004dL), 0x00000047L),
                0x00000048L), 0x00000049L), 0x00000052L), 0x00000053L), 0x0000007fL), 0x0000008bL), 0x00000074L), 0x00000098L), 0x00000075L), 0x000000b7L), 0x000000b8L), 0x000000b9L), 0x000000baL), 0x000000bbL), 0x000000bcL),
                0x000000bdL), 0x000000beL), 0x000000bfL), 0x000000c0L), 0x000000c1L), 0x000000c2L), 0x00000086L), 0x0000008aL), 0x00000161L), 0x00000081L), 0x00000083L), 0x00000089L), 0x00000085L), 0x00000087L), 0x00000088L),
                0x00000071L), 0x00000073L), 0x00000072L), 0x0000005fL), 0x00000079L), 0x00000059L), 0x0000007cL), 0x0000005cL), 0x0000005eL), 0x0000005aL), 0x0000005bL), 0x00000082L), 0x000000b3L), 0x000000b4L), 0x0000001dL), 0x0000002aL),
                0x00000038L), 0x0000007dL), 0x00000061L), 0x00000036L), 0x00000064L), 0x0000007eL), 0x00000166L);
        // partial, the result of the previous chain, is passed only as the third argument of this
        // chain's innermost call, withModifier(0x000c0060L, this, partial, 0x00000172L). It never
        // reaches put directly, and moving this statement above the one declaring partial would
        // not compile. First arguments rise from 0x000c0060L to 0x000c022aL, with 0x000c00b0L,
        // 0x000c00b7L, 0x000c00b8L, 0x000c018aL and 0x000c0203L each in two adjacent calls. The
        // outermost result is stored with 0x000c0279L.
        put(KeyMapBuilder.withModifier(0x000c022aL, this,
                KeyMapBuilder.withModifier(0x000c0225L, this,
                KeyMapBuilder.withModifier(0x000c0221L, this,
                KeyMapBuilder.withModifier(0x000c0208L, this,
                KeyMapBuilder.withModifier(0x000c0203L, this,
                KeyMapBuilder.withModifier(0x000c0203L, this,
                KeyMapBuilder.withModifier(0x000c01cbL, this,
                KeyMapBuilder.withModifier(0x000c018eL, this,
                KeyMapBuilder.withModifier(0x000c018dL, this,
                KeyMapBuilder.withModifier(0x000c018aL, this,
                KeyMapBuilder.withModifier(0x000c018aL, this,
                KeyMapBuilder.withModifier(0x000c00e5L, this,
                KeyMapBuilder.withModifier(0x000c00cdL, this,
                KeyMapBuilder.withModifier(0x000c00b8L, this,
                KeyMapBuilder.withModifier(0x000c00b8L, this,
                KeyMapBuilder.withModifier(0x000c00b7L, this,
                KeyMapBuilder.withModifier(0x000c00b7L, this,
                KeyMapBuilder.withModifier(0x000c00b6L, this,
                KeyMapBuilder.withModifier(0x000c00b5L, this,
                KeyMapBuilder.withModifier(0x000c00b4L, this,
                KeyMapBuilder.withModifier(0x000c00b3L, this,
                KeyMapBuilder.withModifier(0x000c00b2L, this,
                KeyMapBuilder.withModifier(0x000c00b1L, this,
                KeyMapBuilder.withModifier(0x000c00b0L, this,
                KeyMapBuilder.withModifier(0x000c00b0L, this,
                KeyMapBuilder.withModifier(0x000c009dL, this,
                KeyMapBuilder.withModifier(0x000c009cL, this,
                KeyMapBuilder.withModifier(0x000c0094L, this,
                KeyMapBuilder.withModifier(0x000c0083L, this,
                KeyMapBuilder.withModifier(0x000c0070L, this,
                KeyMapBuilder.withModifier(0x000c006fL, this, KeyMapBuilder.withModifier(0x000c0061L, this, KeyMapBuilder.withModifier(0x000c0060L, this, partial, 0x00000172L), 0x000000e1L), 0x000000e0L), 0x00000195L), 0x000000aeL),
                0x00000192L), 0x00000193L), 0x000000c8L), 0x000000cfL), 0x000000c9L), 0x000000a7L), 0x000000d0L), 0x000000a8L), 0x000000a3L), 0x000000a5L), 0x00000080L), 0x000000a6L), 0x000000a1L), 0x000000a2L), 0x000000a4L),
                0x000000d1L), 0x0000009bL), 0x000000d7L), 0x000001adL), 0x0000018dL), 0x00000247L), 0x000000a0L), 0x000000ceL), 0x000000d2L), 0x000000d9L), 0x0000009fL), 0x0000009cL), 0x000000b6L), 0x000c0279L);
    }

    /**
     * Builds an independent table: it does not call the no-argument constructor, so the map starts
     * empty and holds only the entries below. The same key can therefore map differently. For
     * example, 0x00000012L yields 0x00000023L here but 0x00070008L in an instance built without
     * arguments.
     */
    public KeyCodeMap(int i) {
        put(0x0000003eL, 0x00000020L);
        put(0x0000004bL, 0x00000022L);
        put(0x00000012L, 0x00000023L);
        // 0x0000002aL is a value here and also a key further down, mapped to 0x0000006eL.
        // Following a value back into the map fetches that other entry.
        put(0x00000011L, 0x0000002aL);
        put(0x00000051L, 0x0000002bL);
        put(0x00000037L, 0x0000002cL);
        put(0x00000045L, 0x0000002dL);
        put(0x00000038L, 0x0000002eL);
        put(0x0000004cL, 0x0000002fL);
        // Keys 0x00000007L through 0x00000010L map to 0x00000030L through 0x00000039L, each value
        // being its key plus 0x29. For example, 0x0000000aL (10) + 41 = 0x00000033L (51).
        put(0x00000007L, 0x00000030L);
        put(0x00000008L, 0x00000031L);
        put(0x00000009L, 0x00000032L);
        put(0x0000000aL, 0x00000033L);
        put(0x0000000bL, 0x00000034L);
        put(0x0000000cL, 0x00000035L);
        put(0x0000000dL, 0x00000036L);
        put(0x0000000eL, 0x00000037L);
        put(0x0000000fL, 0x00000038L);
        put(0x00000010L, 0x00000039L);
        // From here through the 0x00000044L key, the values follow no common offset from their
        // keys, unlike the run above and the run that starts next.
        put(0x0000004aL, 0x0000003bL);
        put(0x00000046L, 0x0000003dL);
        put(0x0000004dL, 0x00000040L);
        put(0x00000047L, 0x0000005bL);
        put(0x00000049L, 0x0000005cL);
        put(0x00000048L, 0x0000005dL);
        put(0x00000044L, 0x00000060L);
        // Keys 0x0000001dL through 0x00000023L map to 0x00000061L through 0x00000067L, each value
        // being its key plus 0x44. For example, 0x0000001dL (29) + 68 = 0x00000061L (97).
        put(0x0000001dL, 0x00000061L);
        put(0x0000001eL, 0x00000062L);
        put(0x0000001fL, 0x00000063L);
        put(0x00000020L, 0x00000064L);
        put(0x00000021L, 0x00000065L);
        put(0x00000022L, 0x00000066L);
        put(0x00000023L, 0x00000067L);
        // The first arguments 0x00000068L to 0x0000006cL and the stored value 0x0000006dL fill the
        // values between 0x00000067L above and 0x0000006eL below. The innermost third argument
        // 0x00000024L and the fourth arguments 0x00000025L to 0x00000029L fill the keys between
        // 0x00000023L and 0x0000002aL. 0x24 + 0x44 = 0x68 keeps the offset of the runs around it.
        put(KeyMapBuilder.withModifier(0x0000006cL, this,
                KeyMapBuilder.withModifier(0x0000006bL, this, KeyMapBuilder.withModifier(0x0000006aL, this, KeyMapBuilder.withModifier(0x00000069L, this, KeyMapBuilder.withModifier(0x00000068L, this, 0x00000024L, 0x00000025L), 0x00000026L), 0x00000027L), 0x00000028L),
                0x00000029L), 0x0000006dL);
        // Resumes the plus-0x44 run: keys 0x0000002aL to 0x00000036L map to 0x0000006eL to
        // 0x0000007aL. The last is 0x36 (54) + 68 = 0x7a (122).
        put(0x0000002aL, 0x0000006eL);
        put(0x0000002bL, 0x0000006fL);
        put(0x0000002cL, 0x00000070L);
        put(0x0000002dL, 0x00000071L);
        put(0x0000002eL, 0x00000072L);
        put(0x0000002fL, 0x00000073L);
        put(0x00000030L, 0x00000074L);
        put(0x00000031L, 0x00000075L);
        put(0x00000032L, 0x00000076L);
        put(0x00000033L, 0x00000077L);
        put(0x00000034L, 0x00000078L);
        put(0x00000035L, 0x00000079L);
        put(0x00000036L, 0x0000007aL);
        // 0x100000008L is 4294967304, above Integer.MAX_VALUE (2147483647), so the L suffix is
        // required. Every put value from here to the end exceeds the int range, and a caller
        // narrowing a result to int would lose its high bits.
        put(0x00000043L, 0x100000008L);
        put(0x0000003dL, 0x100000009L);
        // The innermost call, withModifier(0x10000000dL, this, 0x00000042L, 0x0000006fL), runs
        // first. First arguments rise to 0x100000305L, and the outermost result is stored with
        // 0x100000306L. With the two puts after it, 0x100000301L through 0x100000308L each appear
        // once as a first argument or a put value.
        put(KeyMapBuilder.withModifier(0x100000305L, this,
                KeyMapBuilder.withModifier(0x100000304L, this,
                KeyMapBuilder.withModifier(0x100000303L, this,
                KeyMapBuilder.withModifier(0x100000302L, this,
                KeyMapBuilder.withModifier(0x100000301L, this,
                KeyMapBuilder.withModifier(0x10000010fL, this,
                KeyMapBuilder.withModifier(0x10000010cL, this,
                KeyMapBuilder.withModifier(0x10000010aL, this,
                KeyMapBuilder.withModifier(0x100000106L, this,
                KeyMapBuilder.withModifier(0x100000104L, this,
                KeyMapBuilder.withModifier(0x10000007fL, this, KeyMapBuilder.withModifier(0x10000001bL, this, KeyMapBuilder.withModifier(0x10000000dL, this, 0x00000042L, 0x0000006fL), 0x00000070L), 0x00000073L),
                0x00000077L), 0x0000008fL), 0x00000074L), 0x0000003fL), 0x00000014L), 0x00000015L), 0x00000016L), 0x00000013L), 0x0000007bL), 0x0000007aL), 0x100000306L);
        put(0x0000005dL, 0x100000307L);
        put(0x0000005cL, 0x100000308L);
        // Starts from withModifier(0x100000401L, this, 0x0000001cL, 0x00000116L). The first
        // arguments rise without repeats to 0x100000b03L, and the outermost result is stored with
        // 0x100000b05L.
        put(KeyMapBuilder.withModifier(0x100000b03L, this,
                KeyMapBuilder.withModifier(0x100000b02L, this,
                KeyMapBuilder.withModifier(0x100000a11L, this,
                KeyMapBuilder.withModifier(0x100000a10L, this,
                KeyMapBuilder.withModifier(0x100000a0fL, this,
                KeyMapBuilder.withModifier(0x100000a09L, this,
                KeyMapBuilder.withModifier(0x100000a08L, this,
                KeyMapBuilder.withModifier(0x100000a07L, this,
                KeyMapBuilder.withModifier(0x100000a05L, this,
                KeyMapBuilder.withModifier(0x100000a01L, this,
                KeyMapBuilder.withModifier(0x10000080cL, this,
                KeyMapBuilder.withModifier(0x10000080bL, this,
                KeyMapBuilder.withModifier(0x10000080aL, this,
                KeyMapBuilder.withModifier(0x100000809L, this,
                KeyMapBuilder.withModifier(0x100000808L, this,
                KeyMapBuilder.withModifier(0x100000807L, this,
                KeyMapBuilder.withModifier(0x100000806L, this,
                KeyMapBuilder.withModifier(0x100000805L, this,
                KeyMapBuilder.withModifier(0x100000804L, this,
                KeyMapBuilder.withModifier(0x100000803L, this,
                KeyMapBuilder.withModifier(0x100000802L, this,
                KeyMapBuilder.withModifier(0x100000801L, this,
                KeyMapBuilder.withModifier(0x10000071dL, this,
                KeyMapBuilder.withModifier(0x100000719L, this,
                KeyMapBuilder.withModifier(0x100000717L, this,
                KeyMapBuilder.withModifier(0x100000714L, this,
                KeyMapBuilder.withModifier(0x10000070dL, this,
                KeyMapBuilder.withModifier(0x10000070bL, this,
                KeyMapBuilder.withModifier(0x100000709L, this,
                KeyMapBuilder.withModifier(0x100000705L, this,
                KeyMapBuilder.withModifier(0x10000060bL, this,
                KeyMapBuilder.withModifier(0x100000608L, this,
                KeyMapBuilder.withModifier(0x100000606L, this,
                KeyMapBuilder.withModifier(0x100000604L, this,
                KeyMapBuilder.withModifier(0x100000603L, this,
                KeyMapBuilder.withModifier(0x100000602L, this,
                KeyMapBuilder.withModifier(0x100000601L, this,
                KeyMapBuilder.withModifier(0x10000050eL, this,
                KeyMapBuilder.withModifier(0x10000050dL, this,
                KeyMapBuilder.withModifier(0x10000050cL, this,
                KeyMapBuilder.withModifier(0x100000509L, this,
                KeyMapBuilder.withModifier(0x100000508L, this,
                KeyMapBuilder.withModifier(0x100000505L, this,
                KeyMapBuilder.withModifier(0x100000408L, this,
                KeyMapBuilder.withModifier(0x100000407L, this,
                KeyMapBuilder.withModifier(0x100000404L, this, KeyMapBuilder.withModifier(0x100000402L, this, KeyMapBuilder.withModifier(0x100000401L, this, 0x0000001cL, 0x00000116L), 0x00000115L), 0x0000007cL),
                0x00000117L), 0x00000052L), 0x00000103L), 0x00000079L), 0x00000017L), 0x000000a8L), 0x000000a9L), 0x000000dcL), 0x000000ddL), 0x0000001bL), 0x00000081L), 0x0000001aL), 0x00000078L), 0x000000e0L), 0x000000d6L),
                0x000000ccL), 0x0000005fL), 0x000000d5L), 0x000000d4L), 0x000000d7L), 0x000000daL), 0x000000d3L), 0x00000083L), 0x00000084L), 0x00000085L), 0x00000086L), 0x00000087L), 0x00000088L), 0x00000089L), 0x0000008aL),
                0x0000008bL), 0x0000008cL), 0x0000008dL), 0x0000008eL), 0x00000080L), 0x00000055L), 0x00000056L), 0x00000057L), 0x00000058L), 0x00000019L), 0x00000018L), 0x000000a4L), 0x000000d0L), 0x00000041L), 0x000000d1L),
                0x100000b05L);
        // 0x100000b09L falls between the 0x100000b05L stored by the chain above and the
        // 0x100000b0cL taken by the next chain's innermost call.
        put(0x00000040L, 0x100000b09L);
        // Starts from withModifier(0x100000b0cL, this, 0x000000cfL, 0x000000dbL). First arguments
        // rise without repeats to 0x100000d59L, and the outermost result is stored with
        // 0x100000d5aL, one above it.
        put(KeyMapBuilder.withModifier(0x100000d59L, this,
                KeyMapBuilder.withModifier(0x100000d58L, this,
                KeyMapBuilder.withModifier(0x100000d57L, this,
                KeyMapBuilder.withModifier(0x100000d56L, this,
                KeyMapBuilder.withModifier(0x100000d55L, this,
                KeyMapBuilder.withModifier(0x100000d54L, this,
                KeyMapBuilder.withModifier(0x100000d53L, this,
                KeyMapBuilder.withModifier(0x100000d52L, this,
                KeyMapBuilder.withModifier(0x100000d51L, this,
                KeyMapBuilder.withModifier(0x100000d50L, this,
                KeyMapBuilder.withModifier(0x100000d4fL, this,
                KeyMapBuilder.withModifier(0x100000d4eL, this,
                KeyMapBuilder.withModifier(0x100000d4bL, this,
                KeyMapBuilder.withModifier(0x100000d4aL, this,
                KeyMapBuilder.withModifier(0x100000d49L, this,
                KeyMapBuilder.withModifier(0x100000d48L, this,
                KeyMapBuilder.withModifier(0x100000d46L, this,
                KeyMapBuilder.withModifier(0x100000d45L, this,
                KeyMapBuilder.withModifier(0x100000d43L, this,
                KeyMapBuilder.withModifier(0x100000d31L, this,
                KeyMapBuilder.withModifier(0x100000d30L, this,
                KeyMapBuilder.withModifier(0x100000d2fL, this,
                KeyMapBuilder.withModifier(0x100000d2eL, this,
                KeyMapBuilder.withModifier(0x100000d2dL, this,
                KeyMapBuilder.withModifier(0x100000d2cL, this,
                KeyMapBuilder.withModifier(0x100000d25L, this,
                KeyMapBuilder.withModifier(0x100000d22L, this,
                KeyMapBuilder.withModifier(0x100000d12L, this,
                KeyMapBuilder.withModifier(0x100000d0fL, this,
                KeyMapBuilder.withModifier(0x100000d0eL, this,
                KeyMapBuilder.withModifier(0x100000d0dL, this,
                KeyMapBuilder.withModifier(0x100000d0cL, this,
                KeyMapBuilder.withModifier(0x100000d0bL, this,
                KeyMapBuilder.withModifier(0x100000d0aL, this,
                KeyMapBuilder.withModifier(0x100000d09L, this,
                KeyMapBuilder.withModifier(0x100000d08L, this,
                KeyMapBuilder.withModifier(0x100000c06L, this,
                KeyMapBuilder.withModifier(0x100000c03L, this,
                KeyMapBuilder.withModifier(0x100000c02L, this, KeyMapBuilder.withModifier(0x100000b0eL, this, KeyMapBuilder.withModifier(0x100000b0cL, this, 0x000000cfL, 0x000000dbL), 0x000000aeL), 0x0000007dL),
                0x00000054L), 0x000000b6L), 0x000000b5L), 0x000000a7L), 0x000000a6L), 0x000000b7L), 0x000000b8L), 0x000000b9L), 0x000000baL), 0x000000afL), 0x000000acL), 0x000000a5L), 0x0000005aL), 0x000000e5L), 0x0000007fL),
                0x0000007eL), 0x00000082L), 0x00000059L), 0x000000b0L), 0x000000b4L), 0x000000b3L), 0x000000e9L), 0x000000aaL), 0x000000b2L), 0x000000b1L), 0x000000ffL), 0x000000adL), 0x000000deL), 0x00000111L), 0x00000110L),
                0x00000113L), 0x00000112L), 0x000000e2L), 0x00000106L), 0x00000105L), 0x00000107L), 0x00000104L), 0x000000e1L), 0x100000d5aL);
        // 0x0000005bL maps to 0x100000e09L, the only value in this table with 0x100000e00L as its
        // high part.
        put(0x0000005bL, 0x100000e09L);
        // The first arguments cross from 0x100001001L at the innermost call,
        // withModifier(0x100001001L, this, 0x000000bbL, 0x00000005L), to 0x200000100L at the
        // outermost. The outermost result is stored with 0x200000101L, which is 8589934849 and
        // needs 34 bits.
        put(KeyMapBuilder.withModifier(0x200000100L, this,
                KeyMapBuilder.withModifier(0x200000022L, this,
                KeyMapBuilder.withModifier(0x200000021L, this,
                KeyMapBuilder.withModifier(0x200000002L, this,
                KeyMapBuilder.withModifier(0x10000111bL, this,
                KeyMapBuilder.withModifier(0x10000111aL, this,
                KeyMapBuilder.withModifier(0x100001119L, this,
                KeyMapBuilder.withModifier(0x100001118L, this,
                KeyMapBuilder.withModifier(0x100001117L, this,
                KeyMapBuilder.withModifier(0x100001116L, this,
                KeyMapBuilder.withModifier(0x100001115L, this,
                KeyMapBuilder.withModifier(0x100001114L, this,
                KeyMapBuilder.withModifier(0x100001113L, this,
                KeyMapBuilder.withModifier(0x100001112L, this,
                KeyMapBuilder.withModifier(0x100001110L, this,
                KeyMapBuilder.withModifier(0x10000110fL, this,
                KeyMapBuilder.withModifier(0x10000110eL, this,
                KeyMapBuilder.withModifier(0x10000110dL, this,
                KeyMapBuilder.withModifier(0x10000110cL, this,
                KeyMapBuilder.withModifier(0x10000110bL, this,
                KeyMapBuilder.withModifier(0x10000110aL, this,
                KeyMapBuilder.withModifier(0x100001109L, this,
                KeyMapBuilder.withModifier(0x100001108L, this,
                KeyMapBuilder.withModifier(0x100001107L, this,
                KeyMapBuilder.withModifier(0x100001106L, this,
                KeyMapBuilder.withModifier(0x100001105L, this,
                KeyMapBuilder.withModifier(0x100001104L, this,
                KeyMapBuilder.withModifier(0x100001103L, this,
                KeyMapBuilder.withModifier(0x100001102L, this,
                KeyMapBuilder.withModifier(0x100001101L, this,
                KeyMapBuilder.withModifier(0x10000100aL, this,
                KeyMapBuilder.withModifier(0x100001009L, this,
                KeyMapBuilder.withModifier(0x100001007L, this,
                KeyMapBuilder.withModifier(0x100001006L, this,
                KeyMapBuilder.withModifier(0x100001005L, this,
                KeyMapBuilder.withModifier(0x100001004L, this,
                KeyMapBuilder.withModifier(0x100001003L, this, KeyMapBuilder.withModifier(0x100001002L, this, KeyMapBuilder.withModifier(0x100001001L, this, 0x000000bbL, 0x00000005L), 0x00000050L), 0x00000006L), 0x00000004L),
                0x00000003L), 0x0000004fL), 0x00000053L), 0x000000cdL), 0x000000ceL), 0x000000f2L), 0x000000fcL), 0x000000feL), 0x000000fdL), 0x00000100L), 0x000000e6L), 0x000000f9L), 0x000000faL), 0x000000f7L), 0x000000f8L),
                0x000000f3L), 0x000000f4L), 0x000000f5L), 0x000000f6L), 0x000000fbL), 0x000000f1L), 0x000000eaL), 0x000000e8L), 0x000000edL), 0x000000eeL), 0x000000efL), 0x000000f0L), 0x000000ebL), 0x000000ecL), 0x00000102L),
                0x000000dfL), 0x000000d9L), 0x000000d8L), 0x00000071L), 0x00000072L), 0x200000101L);
        // Values 0x200000102L to 0x200000104L follow the 0x200000101L of the chain above. The next
        // chain's three innermost calls take 0x200000105L to 0x200000107L, so 0x200000100L through
        // 0x200000107L each appear once.
        put(0x0000003bL, 0x200000102L);
        put(0x0000003cL, 0x200000103L);
        put(0x00000039L, 0x200000104L);
        // Starts from withModifier(0x200000105L, this, 0x0000003aL, 0x00000075L). First arguments
        // rise without repeats to 0x20000030fL, and the outermost result is stored with
        // 0x200000310L.
        put(KeyMapBuilder.withModifier(0x20000030fL, this,
                KeyMapBuilder.withModifier(0x20000030eL, this,
                KeyMapBuilder.withModifier(0x20000030dL, this,
                KeyMapBuilder.withModifier(0x20000030cL, this,
                KeyMapBuilder.withModifier(0x20000030bL, this,
                KeyMapBuilder.withModifier(0x20000030aL, this,
                KeyMapBuilder.withModifier(0x200000309L, this,
                KeyMapBuilder.withModifier(0x200000308L, this,
                KeyMapBuilder.withModifier(0x200000307L, this,
                KeyMapBuilder.withModifier(0x200000306L, this,
                KeyMapBuilder.withModifier(0x200000305L, this,
                KeyMapBuilder.withModifier(0x200000304L, this,
                KeyMapBuilder.withModifier(0x200000303L, this,
                KeyMapBuilder.withModifier(0x200000302L, this,
                KeyMapBuilder.withModifier(0x200000301L, this,
                KeyMapBuilder.withModifier(0x20000023dL, this,
                KeyMapBuilder.withModifier(0x200000239L, this,
                KeyMapBuilder.withModifier(0x200000238L, this,
                KeyMapBuilder.withModifier(0x200000237L, this,
                KeyMapBuilder.withModifier(0x200000236L, this,
                KeyMapBuilder.withModifier(0x200000235L, this,
                KeyMapBuilder.withModifier(0x200000234L, this,
                KeyMapBuilder.withModifier(0x200000233L, this,
                KeyMapBuilder.withModifier(0x200000232L, this,
                KeyMapBuilder.withModifier(0x200000231L, this,
                KeyMapBuilder.withModifier(0x200000230L, this,
                KeyMapBuilder.withModifier(0x20000022fL, this,
                KeyMapBuilder.withModifier(0x20000022eL, this,
                KeyMapBuilder.withModifier(0x20000022dL, this,
                KeyMapBuilder.withModifier(0x20000022cL, this,
                KeyMapBuilder.withModifier(0x20000022bL, this,
                KeyMapBuilder.withModifier(0x20000022aL, this,
                KeyMapBuilder.withModifier(0x200000229L, this,
                KeyMapBuilder.withModifier(0x200000228L, this,
                KeyMapBuilder.withModifier(0x20000020dL, this,
                KeyMapBuilder.withModifier(0x200000107L, this, KeyMapBuilder.withModifier(0x200000106L, this, KeyMapBuilder.withModifier(0x200000105L, this, 0x0000003aL, 0x00000075L), 0x00000076L), 0x000000a0L),
                0x000000a2L), 0x000000a3L), 0x0000009bL), 0x0000009dL), 0x0000009fL), 0x0000009cL), 0x0000009eL), 0x0000009aL), 0x00000090L), 0x00000091L), 0x00000092L), 0x00000093L), 0x00000094L), 0x00000095L), 0x00000096L),
                0x00000097L), 0x00000098L), 0x00000099L), 0x000000a1L), 0x000000bcL), 0x000000bdL), 0x000000beL), 0x000000bfL), 0x000000c0L), 0x000000c1L), 0x000000c2L), 0x000000c3L), 0x000000c4L), 0x000000c5L), 0x000000c6L),
                0x000000c7L), 0x000000c8L), 0x000000c9L), 0x000000caL), 0x000000cbL), 0x200000310L);
        // Together with the chain above, the puts here and below, and the next chain, each of
        // 0x200000301L through 0x20000031fL appears once as a first argument or a put value.
        put(0x00000060L, 0x200000311L);
        put(0x00000061L, 0x200000312L);
        // Starts from withModifier(0x200000313L, this, 0x00000062L, 0x00000066L). Its third
        // argument 0x00000062L sits between the keys 0x00000061L above and 0x00000063L below, and
        // the result of the outermost 0x20000031bL call is stored with 0x20000031cL.
        put(KeyMapBuilder.withModifier(0x20000031bL, this,
                KeyMapBuilder.withModifier(0x20000031aL, this,
                KeyMapBuilder.withModifier(0x200000319L, this,
                KeyMapBuilder.withModifier(0x200000318L, this,
                KeyMapBuilder.withModifier(0x200000317L, this,
                KeyMapBuilder.withModifier(0x200000316L, this,
                KeyMapBuilder.withModifier(0x200000315L, this, KeyMapBuilder.withModifier(0x200000314L, this, KeyMapBuilder.withModifier(0x200000313L, this, 0x00000062L, 0x00000066L), 0x00000068L), 0x0000006eL),
                0x00000067L), 0x00000069L), 0x0000006dL), 0x0000006cL), 0x0000006aL), 0x0000006bL), 0x20000031cL);
        // The last three keys, 0x00000063L to 0x00000065L, take 0x20000031dL to 0x20000031fL, with
        // key and value both rising by one per entry.
        put(0x00000063L, 0x20000031dL);
        put(0x00000064L, 0x20000031eL);
        put(0x00000065L, 0x20000031fL);
    }
}
