/*
 * Checks the betting tables that GameType exposes: the ten single digits, the jodis from "00" to
 * "99", and the pannas listed under each digit for the single, double and triple panna games.
 * Every panna of the three games is read digit by digit, with '0' counted as ten, and must sum to
 * its digit modulo ten, be in ascending order, and have as many equal neighbours as its game's
 * index. No panna may appear twice across the games.
 */
package star.triple.seven.version.two.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import star.triple.seven.version.two.utils.Constants.GameType;

/** The game rules GameType carries: digits, jodis and the pannas under each digit. */
public class GameTypeTest {

    @Test
    public void pannasFollowTheRules() {
        assertEquals(10, GameType.SINGLE_DIGIT.getDigits().length);
        assertEquals("00", GameType.JODI_DIGIT.getDigits()[0]);
        assertEquals("99", GameType.JODI_DIGIT.getDigits()[99]);

        int[] expected = {120, 90, 10};
        GameType[] pannaGames = {GameType.SINGLE_PANA, GameType.DOUBLE_PANA, GameType.TRIPLE_PANA};
        Set<String> all = new HashSet<>();
        for (int g = 0; g < 3; g++) {
            int count = 0;
            for (int digit = 0; digit < 10; digit++) {
                for (String panna : pannaGames[g].getPana(digit)) {
                    int[] d = new int[3];
                    for (int i = 0; i < 3; i++) {
                        // A '0' counts as ten, so zero sorts after nine and adds ten to the sum:
                        // "150" reads as 1, 5, 10, which is ascending, and sums to 16, so its
                        // digit is 6, as the check at the end expects.
                        d[i] = panna.charAt(i) == '0' ? 10 : panna.charAt(i) - '0';
                    }
                    assertEquals(panna, digit, (d[0] + d[1] + d[2]) % 10);
                    assertTrue(panna, d[0] <= d[1] && d[1] <= d[2]);
                    // Counts the equal adjacent pairs: none for a single panna, one for a double,
                    // two for a triple, which is the game's index g.
                    int alike = (d[0] == d[1] ? 1 : 0) + (d[1] == d[2] ? 1 : 0);
                    assertEquals(panna, g, alike);
                    // add returns false for a panna already seen in any game, so a repeat fails
                    // here.
                    assertTrue(all.add(panna));
                    count++;
                }
            }
            // The three games hold 120, 90 and 10 pannas, or 220 in all.
            assertEquals(expected[g], count);
        }
        assertArrayEquals(new String[]{"000"}, GameType.TRIPLE_PANA.getPana(0));
        assertTrue(Arrays.asList(GameType.SINGLE_PANA.getPana(6)).contains("150"));
        assertTrue(Arrays.asList(GameType.DOUBLE_PANA.getPana(1)).contains("100"));
        assertEquals(22, GameType.FULL_SANGAM.getPana(0).length);
    }
}
