/*
 * Checks an id number and a name: format by regex, birth date by strict parsing, last character by
 * a weighted checksum.
 */
package o149.v257;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks the identity that a player enters for the real-name authentication.
 */
public class x262 {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    /**
     * True for an 18-character mainland id number with a real, past birth date and a matching check
     * character, and a name that is not empty. A birth date that is no date throws ParseException.
     */
    public static boolean IDCardValidate(String id, String name) throws ParseException {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient, so a month 13 or a day 32 throws ParseException instead of rolling over.
        format.setLenient(false);
        if (format.parse(id.substring(6, 14)).after(new Date())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: for 11010519491231002X the weighted sum of the first 17 digits is 167, and 167
        // % 11 = 2. CHECKS.charAt(2) is X, so the id passes. The name is checked only after a
        // matching check character.
        return id.charAt(17) == CHECKS.charAt(sum % 11) && !name.isEmpty();
    }
}
