/*
 * Turns a load error code into a short text. Codes 0 to 3 have fixed texts, and any other code
 * becomes "Error " plus the number, so 7 gives "Error 7".
 */
package app.nativeads;

/** The text of an AdMob load error code. */
final class AdErrors {

    static String getErrorString(int code) {
        switch (code) {
            case 0:
                return "Internal error";
            case 1:
                return "Invalid request";
            case 2:
                return "Network error";
            case 3:
                return "No fill";
            default:
                return "Error " + code;
        }
    }
}
