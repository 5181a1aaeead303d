/*
 * Checks AppHelpers' pure helpers with fixed inputs. These cover the "count:value|count:value"
 * priority lists, value normalizing, joining, most-common picks and date conversion. They also
 * cover protobuf-style wire readers that take varints, fixed-width numbers, packed lists and UTF-8
 * strings from hand-made byte arrays into a Registers holder or an IntArrayList. The varint32,
 * packed and string readers return the offset just past what they read, and the tests compare it
 * with the array length.
 */
package com.jalvofen.apps.briradex.util;

import static org.junit.Assert.*;

import app.config.AppConstants;
import app.util.AppHelpers;
import com.google.protobuf.ArrayDecoders.Registers;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {
    @Test
    public void priorityEntriesAddBumpAndPick() {
        assertEquals("1:Bank", AppHelpers.addPriorityEntry("Bank", ""));
        // "bank" matches the stored "Bank" with case ignored, so that entry's count goes from 1 to
        // 2 and keeps its spelling and place.
        assertEquals("1:Shop|2:Bank", AppHelpers.addPriorityEntry("bank", "1:Shop|1:Bank"));
        // With a tie at 1, the expected pick is the value passed in.
        assertEquals("Bank", AppHelpers.pickHighestPriority("Bank", "1:Shop|1:Bank"));
        // otherLabel is passed over even with the higher count, 2, so Shop, with 1, is expected.
        assertEquals("Shop", AppHelpers.pickHighestPriority(AppConstants.otherLabel, "2:" + AppConstants.otherLabel + "|1:Shop"));
        assertEquals("x", AppHelpers.pickHighestPriority("x", ""));
        // B and C tie at 3, and the first of them, B, is expected.
        assertEquals("B", AppHelpers.extractMaxPriorityValue("2:A|3:B|3:C"));
        assertEquals("", AppHelpers.extractMaxPriorityValue("no priority"));
    }

    @Test
    public void valuesAreNormalizedJoinedAndCounted() {
        assertEquals("", AppHelpers.normalizeValueExcept("", "1"));
        assertEquals("", AppHelpers.normalizeValueExcept(AppConstants.unnamedLabel, "1"));
        // "7 900" with its space removed equals the excepted "7900", so it gives "".
        assertEquals("", AppHelpers.normalizeValueExcept("7 900", "7900"));
        assertEquals("Shop", AppHelpers.normalizeValueExcept("Shop", "7900"));
        assertEquals("", AppHelpers.normalizeValue("   "));
        // Both separator characters, ':' and '|', are dropped.
        assertEquals("ABC", AppHelpers.normalizeValueStripped("A:B|C", "1"));
        assertEquals("a|b", AppHelpers.joinPipeSeparated("b", "a"));
        assertEquals("b", AppHelpers.joinPipeSeparated("b", ""));
        // 5 appears twice out of three, so it wins over the passed 7.
        assertEquals(5, AppHelpers.mostCommonInt(7, "5|7|5"));
        // 1 and 2 each appear once, and 0 is expected rather than the passed 3.
        assertEquals(0, AppHelpers.mostCommonInt(3, "1|2"));
        assertEquals(1, AppHelpers.mostCommonInt(-2, "1|-3|1"));
        assertNull(AppHelpers.toDate(null));
        assertEquals(Long.valueOf(42), AppHelpers.toLongValue(AppHelpers.toDate(42L)));
        assertEquals(new Date(42), AppHelpers.toDate(42L));
    }

    /**
     * Casts each int to byte, so test bytes can be written as unsigned values like 0xAC.
     */
    static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) result[i] = (byte) values[i];
        return result;
    }

    @Test
    public void wireDecodersReadMadeBytes() throws Exception {
        Registers registers = new Registers();
        // 0xAC keeps its low 7 bits, 44, and 0x02 adds 2 << 7 = 256, giving 300; the next offset
        // is 2.
        assertEquals(2, AppHelpers.readVarint32(bytes(0xAC, 0x02), 0, registers));
        assertEquals(300, registers.int1);
        // Five 0x80 continuation bytes add nothing, and the final 0x01 lands at bit 7 × 5 = 35.
        AppHelpers.readVarint64(bytes(0x80, 0x80, 0x80, 0x80, 0x80, 0x01), 0, registers);
        assertEquals(1L << 35, registers.long1);
        // Little-endian: 1 + 2 × 256 = 513.
        assertEquals(513, AppHelpers.readFixed32(bytes(1, 2, 0, 0), 0));
        // 0xFE followed by seven 0xFF bytes is -2 in two's complement.
        assertEquals(-2L, AppHelpers.readFixed64(bytes(0xFE, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF), 0));

        IntArrayList ints = new IntArrayList();
        // The length prefix is 3, and zigzag decoding turns 1, 4, 3 into -1, 2, -2; 1 + 3 bytes
        // gives offset 4.
        assertEquals(4, AppHelpers.readPackedSInt32(bytes(3, 0x01, 0x04, 0x03), 0, ints, registers));
        assertEquals(Arrays.asList(-1, 2, -2), ints);
        IntArrayList fixed = new IntArrayList();
        // The length is 8, so two little-endian 4-byte values, 1 and all-ones (-1), follow; the
        // result is offset 9.
        assertEquals(9, AppHelpers.readPackedFixed32(bytes(8, 1, 0, 0, 0, 0xFF, 0xFF, 0xFF, 0xFF), 0, fixed, registers));
        assertEquals(Arrays.asList(1, -1), fixed);
        // A length of 3 is not a whole number of 4-byte values, so the read throws.
        assertThrows(InvalidProtocolBufferException.class, () -> AppHelpers.readPackedFixed32(bytes(3, 1, 0, 0, 0), 0, new IntArrayList(), registers));

        // The length is 3: 'a' plus the two-byte sequence C3 A9 for é, giving offset 4.
        assertEquals(4, AppHelpers.readStringRequireUtf8(bytes(3, 'a', 0xC3, 0xA9), 0, registers));
        assertEquals("a\u00e9", registers.object1);
        // C0 80 is an overlong two-byte form, which strict UTF-8 rejects.
        assertThrows(InvalidProtocolBufferException.class, () -> AppHelpers.readStringRequireUtf8(bytes(2, 0xC0, 0x80), 0, registers));
        char[] pair = new char[2];
        // A four-byte sequence is written as a surrogate pair into two chars starting at index 0.
        AppHelpers.handleFourBytes((byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x80, pair, 0);
        assertEquals("\uD83D\uDE00", new String(pair));
        // ED A0 80 would encode a surrogate code point, which strict UTF-8 rejects.
        assertThrows(InvalidProtocolBufferException.class, () -> AppHelpers.handleThreeBytes((byte) 0xED, (byte) 0xA0, (byte) 0x80, pair, 0));
    }
}
