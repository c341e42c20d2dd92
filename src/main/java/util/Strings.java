/*
 * Null-tolerant string checks in which null always counts as empty. hasText also treats
 * whitespace-only text as empty: " " passes isNotEmpty but fails hasText.
 */
package util;

public final class Strings {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** True when the text holds more than white space. */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** The trimmed text, or null for null. */
    public static String normalize(String text) {
        return text == null ? null : text.trim();
    }
}
