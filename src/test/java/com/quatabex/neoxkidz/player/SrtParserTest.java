/*
 * Parses a subtitle file by URL and checks each cue's start and end in milliseconds and its text,
 * where every source line ends in a <br /> marker. A URL with no file must give an object with no
 * cues and index 0.
 */
package com.quatabex.neoxkidz.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatabex.neoxkidz.AppTestSupport;
import com.quatabex.neoxkidz.player.model.srt.SrtLine;
import com.quatabex.neoxkidz.player.model.srt.SrtObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SrtParserTest {

    @Test
    public void readsTimedLinesAndGivesNoneForAMissingFile() {
        AppTestSupport.startStandIns();

        List<SrtLine> subs = SrtParser.parse("http://static.cdn.example/subs/ep1.srt").getSubs();
        assertEquals(2, subs.size());
        assertEquals(1000, subs.get(0).getStartTime());
        assertEquals(4500, subs.get(0).getEndTime());
        assertEquals("Hola, amigos.<br />", subs.get(0).getLineString());
        assertEquals(5000, subs.get(1).getStartTime());
        // 62250 ms is 00:01:02,250 in SRT time form, so the minutes are counted into the
        // millisecond total.
        assertEquals(62250, subs.get(1).getEndTime());
        assertEquals("¿Jugamos juntos?<br />¡Vamos!<br />", subs.get(1).getLineString());

        SrtObject missing = SrtParser.parse("http://static.cdn.example/subs/missing.srt");
        // A missing file yields an empty object rather than null or an exception.
        assertTrue(missing.getSubs().isEmpty());
        assertEquals(0, missing.getCurrentIndexSubs());
    }
}
