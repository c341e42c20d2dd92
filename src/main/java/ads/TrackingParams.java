/*
 * Formats a flat argument list as a tracking_params:{...} string, reading it in groups of two
 * (key, then value quoted with ') or, when singleQuotes is set, three (key, value, then the quote
 * string to use). Each group becomes key:'value', groups with an empty key are dropped, and the
 * rest are joined with ", ".
 */
package ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import util.Strings;

/**
 * Helper class to build "tracking_params" strings
 */
public final class TrackingParams {

    static String buildTrackingParams(boolean singleQuotes, String... params) {
        int groupSize = 2;
        if (singleQuotes) {
            groupSize = 3;
        }

        int paramsSize = params.length;
        // If the last group is incomplete, every argument is discarded and the result is
        // tracking_params:{}.
        if (paramsSize % groupSize != 0) {
            return String.format("tracking_params:{%s}", "");
        } else {
            int paramsPairs = paramsSize / groupSize;

            List<String> jsonParams = new ArrayList<>(paramsPairs);

            for (int i = 0; i < paramsSize; i += groupSize) {
                String key = params[i];
                String value = params[i + 1];
                if (!singleQuotes && Strings.isEmpty(value)) {
                    value = "";
                }
                String quoteChar = "'";
                if (singleQuotes) {
                    quoteChar = params[i + 2];
                }
                if (Strings.isNotEmpty(key)) {
                    // The third format argument wraps the value on both sides, so the triple
                    // ("id", "7", "\"") yields id:"7".
                    jsonParams.add(String.format(
                            "%1$s:%3$s%2$s%3$s",
                            key, value, quoteChar));
                }
            }

            return String.format("tracking_params:{%s}",
                    TextUtils.join(", ", jsonParams));
        }
    }
}
