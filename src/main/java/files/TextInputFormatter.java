/*
 * Rewrites an editable in place: non-hex characters are removed, digits are uppercased, cut to
 * four and paired with spaces.
 */
package files;

import android.text.Editable;

/**
 * Keeps a hex field in the form the DMP value is shown in ("%02X %02X"): uppercase hex digits in
 * pairs separated by a space, two bytes at most. Anything else typed is dropped. The text is
 * replaced only when it changes, so the watcher that calls this stops after one round.
 */
public class TextInputFormatter {
    private static final int MAX_DIGITS = 4;

    public void afterTextChanged(Editable editable) {
        // Example: "ab12c" becomes "AB12C" here, then "AB12" after the cut below.
        String digits = editable.toString().replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
        if (digits.length() > MAX_DIGITS) {
            digits = digits.substring(0, MAX_DIGITS);
        }
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before index 2 only, so "AB12" is written as "AB 12" and "ABC" as "AB
            // C".
            if (i > 0 && i % 2 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // A matching text leaves the editable untouched, so the second call made by the replace
        // ends without writing again.
        if (!formatted.toString().contentEquals(editable)) {
            editable.replace(0, editable.length(), formatted);
        }
    }
}
