/*
 * Turns a millisecond count into a clock-style string, taking hours, minutes and seconds by
 * division and remainder.
 */
package britetia.vidmax.vplayer.adapter;

import java.util.Locale;

public class Video_Utilities {

    /**
     * Formats a duration as "m:ss" below an hour and "h:mm:ss" from an hour up.
     */
    public String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / 3600000;
        // E.g. 3725000 gives 1 hour, 125000 % … → 2 minutes and 5 seconds, so "1:02:05"; 65000
        // gives "1:05".
        long minutes = milliseconds % 3600000 / 60000;
        long seconds = milliseconds % 60000 / 1000;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
