/*
 * Holds the mutable server root used for requests and chart links, a network check, and enums that
 * name the games and list their number choices. GameType builds its choices on demand: getDigits
 * for the digit games, and getPana for pannas filtered by the last digit of their sum. The other
 * enums are plain tags, apart from SpecialGameType's display name.
 */
package star.triple.seven.version.two.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    /**
     * Server root, ending with '/'. It comes from the "app.domain" setting (a system property of the
     * host), which points at the server stand-in on this machine.
     */
    public static String domain = System.getProperty("app.domain", "http://localhost:8080/");

    /**
     * Returns false when the connectivity service or its active network is missing, so callers
     * never get a null.
     */
    public static boolean isConnectedToInternet(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public enum GameType {
        SINGLE_DIGIT("Single Digit"),
        JODI_DIGIT("Jodi Digit"),
        SINGLE_PANA("Single Pana"),
        DOUBLE_PANA("Double Pana"),
        TRIPLE_PANA("Triple Pana"),
        HALF_SANGAM("Half Sangam"),
        FULL_SANGAM("Full Sangam");

        private final String gameName;

        GameType(String gameName) {
            this.gameName = gameName;
        }

        public String getGameName() {
            return gameName;
        }

        /** Single digits 0-9 for every game but jodi, which has 00-99. */
        public String[] getDigits() {
            // For jodi, i=7 gives "07"; other games give "7". The index equals the digit, so
            // digits[n] is n.
            int count = this == JODI_DIGIT ? 100 : 10;
            String[] digits = new String[count];
            for (int i = 0; i < count; i++) {
                digits[i] = count == 100 ? String.format("%02d", i) : String.valueOf(i);
            }
            return digits;
        }

        /**
         * The pannas of this game whose digit sum ends in the given digit. Digits run in ascending
         * order with 0 counted as 10 (e.g. 120, 100). Single pana: three different digits; double
         * pana: exactly two alike; triple pana: all alike. The sangams take every panna.
         */
        public String[] getPana(int digit) {
            List<String> panas = new ArrayList<>();
            // Running 1..10 and printing 10 as 0 puts 0 last. For digit 3, single pana includes
            // a=1, b=2, c=10: the sum is 13 and it prints "120". Keeping a<=b<=c lists each panna
            // once.
            for (int a = 1; a <= 10; a++) {
                for (int b = a; b <= 10; b++) {
                    for (int c = b; c <= 10; c++) {
                        // Since a<=b<=c, a==c only when all three match, so alike 2 means triple,
                        // 1 double and 0 all different. For example 1,10,10 is a double with sum
                        // 21, giving "100" for digit 1.
                        int alike = (a == b ? 1 : 0) + (b == c ? 1 : 0);
                        boolean wanted;
                        switch (this) {
                            case SINGLE_PANA: wanted = alike == 0; break;
                            case DOUBLE_PANA: wanted = alike == 1; break;
                            case TRIPLE_PANA: wanted = alike == 2; break;
                            case HALF_SANGAM:
                            case FULL_SANGAM: wanted = true; break;
                            // Single digit and jodi get an empty array here.
                            default: wanted = false;
                        }
                        // A digit outside 0..9 never matches and returns an empty array. Triple
                        // pana gives exactly one panna per digit, e.g. "111" for 3.
                        if (wanted && (a + b + c) % 10 == digit) {
                            panas.add("" + (a % 10) + (b % 10) + (c % 10));
                        }
                    }
                }
            }
            return panas.toArray(new String[0]);
        }
    }

    public enum SpecialGameType {
        NONE(""),
        STARTLINE("Starline"),
        DELHI("Jackpot");

        private final String gameName;

        SpecialGameType(String gameName) {
            this.gameName = gameName;
        }

        public String getGameName() {
            return gameName;
        }
    }

    public enum HistoryType {
        NONE, BID, WIN, WALLET, STARLINE_WIN, STARLINE_BID, DELHI_WIN, DELHI_BID
    }

    public enum PaymentMethod {
        GPay, PhonePe, Paytm
    }
}
