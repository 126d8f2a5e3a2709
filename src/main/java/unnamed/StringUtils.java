package unnamed;

public class StringUtils {
    // The part of the public key after LicenseChecker2.appName: withheld, like the hidden strings
    public static String fullName = "";

    public static boolean anyEmpty(String... values) {
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
