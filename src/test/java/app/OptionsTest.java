/*
 * Unit tests for the bit masks of the option classes, their merge rule, the writer's encoding
 * choice and SegmentList's text form. Each test builds real objects and checks both the rejected
 * and the accepted cases.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.flags.ModeOptions;
import app.flags.StructOptions;
import app.flags.WriterOptions;
import app.segment.Segment;
import app.segment.SegmentList;

/**
 * The option-bit rules of app.flags and the path text of app.segment, through their own code.
 */
public class OptionsTest {

    @Test
    public void checkOptionRejectsBitsOutsideTheMask() throws OptionsException {
        // ModeOptions allows only 0x1E00.
        OptionsException e = assertThrows(OptionsException.class, () -> new ModeOptions(0x201));
        // Code 103 marks an invalid option.
        assertEquals(103, e.code);
        // 0x201 & ~0x1E00 leaves 0x1, and the message must name that bit.
        assertTrue(e.getMessage(), e.getMessage().contains("0x1 "));
        assertEquals(0x600, new ModeOptions(0x600).bits);
    }

    @Test
    public void structValidateRejectsStructWithArrayOrValue() throws OptionsException {
        // Each combination sets two bits that cannot be used together, so building either one
        // throws.
        assertThrows(OptionsException.class, () -> new StructOptions(256 | 512));
        assertThrows(OptionsException.class, () -> new StructOptions(2 | 512));
        // The sign bit is accepted together with 256 and 64 and kept unchanged.
        assertEquals(256 | 64 | Integer.MIN_VALUE, new StructOptions(256 | 64 | Integer.MIN_VALUE).bits);
    }

    @Test
    public void mergeChecksTheUnionBeforeKeepingIt() throws OptionsException {
        StructOptions options = new StructOptions(256);
        assertThrows(OptionsException.class, () -> options.merge(new StructOptions(512)));
        // After a rejected merge the bits are still 256, so nothing was applied.
        assertEquals(256, options.bits);
        // A null argument leaves the bits as they are.
        options.merge(null);
        options.merge(new StructOptions(64));
        assertEquals(256 | 64, options.bits);
    }

    @Test
    public void writerEncodingComesFromTheLowTwoBits() {
        WriterOptions options = new WriterOptions();
        assertEquals("UTF-8", options.getEncoding());
        // The bits go 0 → 2 → 3 → 1, reading UTF-8, UTF-16BE, UTF-16LE, then UTF-8 again; the
        // clone copies the 3 state.
        options.setBits(2, true);
        assertEquals("UTF-16BE", options.getEncoding());
        options.setBits(1, true);
        assertEquals("UTF-16LE", options.getEncoding());
        assertEquals("UTF-16LE", ((WriterOptions) options.clone()).getEncoding());
        options.setBits(2, false);
        assertEquals("UTF-8", options.getEncoding());
    }

    @Test
    public void segmentListSkipsTheFirstAndSlashesBeforeNames() {
        SegmentList list = new SegmentList();
        list.segments.add(new Segment("root", 1));
        list.segments.add(new Segment("a", 1));
        list.segments.add(new Segment("[1]", 3));
        list.segments.add(new Segment("b", 2));
        list.segments.add(new Segment("c", 5));
        // "root" is dropped, and only "b" gets a slash before it; "a", "[1]" and "c" are joined
        // directly.
        assertEquals("a[1]/bc", list.toString());
    }
}
