/*
 * Formats second counts as zero-padded clock text; hours are not wrapped, so 360000 seconds give
 * "100:00:00".
 */
package Extend.Util;

/** Time helpers: seconds as clock text. */
public class TimeUnit {
    /** 3725 -> "01:02:05". */
    public static String SecondToHHMMSS(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** 125 -> "02:05". */
    public static String SecondToMMSS(long seconds) {
        // Minutes are not capped: 3725 gives "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
