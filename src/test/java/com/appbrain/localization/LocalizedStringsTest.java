/*
 * Checks LocalizedStrings.getLocalized(id, language): translated entries, the legacy Java codes iw
 * and in, English for unknown, region-tagged, upper-case or null codes, and an exception for an id
 * past the table.
 */
package com.appbrain.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class LocalizedStringsTest {

    @Test
    public void translatesAndFallsBackEntryByEntry() {
        assertEquals("Meer gratis apps", LocalizedStrings.getLocalized(2, "nl"));
        assertEquals("Download", LocalizedStrings.getLocalized(3, "nl"));
        assertEquals("Merci d'avoir utilisé notre application!", LocalizedStrings.getLocalized(10, "fr"));
    }

    @Test
    public void remapsLegacyHebrewAndIndonesianCodes() {
        // iw is the legacy code Java uses for Hebrew, so it must give the same text as he, and
        // that text must differ from English.
        assertEquals(LocalizedStrings.getLocalized(0, "he"), LocalizedStrings.getLocalized(0, "iw"));
        assertNotEquals("Not now", LocalizedStrings.getLocalized(0, "iw"));
        // in is the legacy Java code for Indonesian, checked against its translated text.
        assertEquals("Tidak sekarang", LocalizedStrings.getLocalized(0, "in"));
    }

    @Test
    public void unknownRegionTaggedOrMissingCodesGetEnglish() {
        assertEquals("Yes!", LocalizedStrings.getLocalized(1, "xx"));
        // Only bare lower-case codes match: pt_BR and DE fall back to English the same way as an
        // unknown code.
        assertEquals("Yes!", LocalizedStrings.getLocalized(1, "pt_BR"));
        assertEquals("Yes!", LocalizedStrings.getLocalized(1, "DE"));
        assertEquals("Yes!", LocalizedStrings.getLocalized(1, null));
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void anIdOutOfRangeFails() {
        // Ids 0 to 10 are valid; 11 runs past the table array.
        LocalizedStrings.getLocalized(11, "de");
    }
}
