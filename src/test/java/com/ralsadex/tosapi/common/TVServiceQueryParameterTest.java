/*
 * Checks how a SQL-like where clause is parsed into a TVServiceQueryParameter, a set of per-field
 * flags, value arrays, counts and compare actions. The parse helper passes null selection
 * arguments when none are given and always passes null as the third argument. Unparseable clauses
 * make the whole result null rather than a partial one.
 */
package com.ralsadex.tosapi.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TVServiceQueryParameterTest {
    private static TVServiceQueryParameter parse(String where, String... args) {
        // With no arguments, a "?" in the clause has nothing to fill it; the null case below
        // relies on this.
        return TVServiceQueryParameter.parseQueryParameter(where, args.length == 0 ? null : args, null);
    }

    @Test
    public void onePlaceholderTakesEveryArgument() {
        // A single "?" on service_type takes all four arguments, while the literal delivery_type=2
        // stays one value.
        TVServiceQueryParameter p = parse("delivery_type=2 and service_type=? and skipped=false", "0", "1", "2", "3");
        assertTrue(p.deliveryTypeField);
        assertEquals(1, p.deliveryTypeValueCount);
        assertEquals(2, p.deliveryTypeValues[0]);
        assertEquals(4, p.serviceTypeValueCount);
        assertArrayEquals(new int[] {0, 1, 2, 3}, p.serviceTypeValues);
        // The field flag records that skipped was named, and skipped holds its value, here false.
        assertTrue(p.skippedField);
        assertFalse(p.skipped);
        assertFalse(p.favoriteField);
    }

    @Test
    public void literalsFlagsAndNegatives() {
        // Values after != go to separate negative arrays, "1,2" gives two of them, uppercase AND
        // is accepted and cam=1 reads as true.
        TVServiceQueryParameter p = parse("delivery_type=1 and favorite=true and number=5 and service_type!=0 and lcn!=1,2 AND cam=1");
        assertTrue(p.favoriteField && p.favorite);
        assertEquals(5, p.numberValues[0]);
        assertEquals(0, p.serviceTypeValueCount);
        assertEquals(1, p.serviceTypeNegtiveValueCount);
        assertArrayEquals(new int[] {1, 2}, p.lcnNegtiveValues);
        assertTrue(p.camField && p.isCam);
    }

    @Test
    public void frequencyRangesBecomeCompareActions() {
        // Frequency comparisons are stored as sections with action codes in clause order: >= is 2,
        // < is 3, > is 1 and <= is 4, while the plain value count stays 0.
        TVServiceQueryParameter p = parse("frequency>=474000 and frequency<482000 and frequency>1 and frequency<=9");
        assertTrue(p.frequencyField);
        assertEquals(0, p.frequencyValueCount);
        assertEquals(4, p.frequencySectionCount);
        assertArrayEquals(new int[] {474000, 482000, 1, 9}, p.frequencySections);
        assertArrayEquals(new int[] {2, 3, 1, 4}, p.frequencyCompareActions);
    }

    @Test
    public void unparseableSelectionsGiveNull() {
        // Null results come from an unknown field, an unfillable "?", a non-boolean flag value, a
        // range on number and an empty clause.
        assertNull(parse("colour=1"));
        assertNull(parse("service_type=?"));
        assertNull(parse("favorite=maybe"));
        assertNull(parse("number>5"));
        assertNull(parse(""));
    }
}
