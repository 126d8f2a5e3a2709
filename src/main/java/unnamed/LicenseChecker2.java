/*
 * Verifies a license made of two codes held in Settings: code2 must be a valid signature over the
 * bytes of code1 under a public key assembled when the class loads, and on success a leading part
 * of the Base64-decoded code1 is parsed as a number and passed to LicenseChecker.checkExpiry. A
 * static initializer fills an int table and then a string table, and every array index, size and
 * most texts, including the key and algorithm names, are read from them. Results are reported
 * through the static fields status and errorMessage, not a return value. When errorMessage ends up
 * non-empty and retryCount allows it, stored fallback codes replace the settings' codes and
 * verification runs again recursively.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import nom.actions.Settings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseChecker2 {
    /**
     * Index and count table filled by initInts; every array index and size in this class is read
     * from it.
     */
    private static int[] ints;
    /**
     * Counts fallback retries; it starts from a table value and verifyLicense stops retrying once
     * it passes another table value.
     */
    public static int retryCount;

    /**
     * Reset at the start of each verifyLicense run; a non-empty value after the checks is what
     * triggers a retry.
     */
    public static String errorMessage;
    public static String status;
    /**
     * Text table filled by initStrings; an entry is null when its decoder caught an exception.
     */
    private static String[] strings;
    /**
     * Base64 text of the X.509 public key, built from appName followed by StringUtils.fullName.
     */
    public static String publicKey;
    public static String appName;
    public static final Logger log;

    static {
        // initInts must run first, because initStrings and all three decoders size and index
        // arrays with ints values.
        LicenseChecker2.initInts();
        LicenseChecker2.initStrings();
        log = LoggerFactory.getLogger(LicenseChecker2.class);
        // appName must be assigned before publicKey, which concatenates it.
        LicenseChecker2.appName = LicenseChecker2.strings[LicenseChecker2.ints[4]];
        LicenseChecker2.publicKey = String.valueOf(new StringBuilder().append(LicenseChecker2.appName)
                .append(StringUtils.fullName));
        LicenseChecker2.retryCount = LicenseChecker2.ints[1];
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder decodedText = new StringBuilder();
        // Key position wraps by modulo, so a key shorter than the text repeats: text "abc" with
        // key "xy" yields a^x, b^y, c^x. An empty key makes the modulo divide by zero for any
        // non-empty text.
        char[] keyChars = key.toCharArray();
        int keyIndex = LicenseChecker2.ints[1];
        char[] encodedChars = decodedString.toCharArray();
        int encodedLength = encodedChars.length;
        int index = LicenseChecker2.ints[1];
        while (LicenseChecker2.isLess(index, encodedLength)) {
            char ch = encodedChars[index];
            decodedText.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (-(0x3C ^ 0x39) >= 0) {
                return null;
            }
        }
        return String.valueOf(decodedText);
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    /**
     * Checks the codes in settings and records the outcome in status and errorMessage; along the
     * way it may prompt for codes, exit the JVM, or call itself again.
     */
    public static void verifyLicense(Settings settings) {
        // Both codes are gathered so StringUtils.anyEmpty can test them together; if either is
        // empty the user is asked via LicenseChecker.promptCodes.
        String[] arrstring = new String[LicenseChecker2.ints[0]];
        arrstring[LicenseChecker2.ints[1]] = settings.getCode1();
        arrstring[LicenseChecker2.ints[2]] = settings.getCode2();
        if (LicenseChecker2.isNonZero(StringUtils.anyEmpty(arrstring) ? 1 : 0)) {
            LicenseChecker.promptCodes(settings);
        }
        // The codes are read again because promptCodes may have set them; if either is still empty
        // the process ends through System.exit.
        String[] arrstring2 = new String[LicenseChecker2.ints[0]];
        arrstring2[LicenseChecker2.ints[1]] = settings.getCode1();
        arrstring2[LicenseChecker2.ints[2]] = settings.getCode2();
        if (LicenseChecker2.isNonZero(StringUtils.anyEmpty(arrstring2) ? 1 : 0)) {
            System.exit(LicenseChecker2.ints[1]);
        }
        // Both results are reset on every run so a recursive retry does not inherit the previous
        // outcome.
        LicenseChecker2.status = LicenseChecker2.strings[LicenseChecker2.ints[1]];
        LicenseChecker2.errorMessage = LicenseChecker2.strings[LicenseChecker2.ints[2]];
        try {
            // The key is rebuilt from the publicKey text on each call; key and signature algorithm
            // names come from the string table.
            KeyFactory keyFactory = KeyFactory.getInstance(LicenseChecker2.strings[LicenseChecker2.ints[0]]);
            X509EncodedKeySpec x509Spec = new X509EncodedKeySpec(
                    com.sun.org.apache.xml.internal.security.utils.Base64.decode(LicenseChecker2.publicKey));
            PublicKey publicKey = keyFactory.generatePublic(x509Spec);
            Signature sig = Signature.getInstance(LicenseChecker2.strings[LicenseChecker2.ints[3]]);
            sig.initVerify(publicKey);
            // The signed data is code1's bytes in the platform default charset, while code2 holds
            // the Base64 signature; changing either encoding makes existing codes fail
            // verification.
            sig.update(settings.getCode1().getBytes());
            if (LicenseChecker2.isNonZero(sig.verify(
                    com.sun.org.apache.xml.internal.security.utils.Base64.decode(settings.getCode2())) ? 1 : 0)) {
                // A fixed-length leading substring of decoded code1 is read as a long; text that
                // is too short or not numeric throws and is handled by the catch below.
                long expiryDate = Long
                        .parseLong(new String(com.sun.org.apache.xml.internal.security.utils.Base64.decode(settings.getCode1()))
                                .substring(LicenseChecker2.ints[1], LicenseChecker2.ints[4]));
                // A true result from checkExpiry stores a message in errorMessage, which leads to
                // the retry; false stores a status text instead.
                if (LicenseChecker2.isNonZero(LicenseChecker.checkExpiry(expiryDate, settings) ? 1 : 0)) {
                    LicenseChecker2.errorMessage = LicenseChecker2.strings[LicenseChecker2.ints[5]];
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) < 0) {
                        return;
                    }
                } else {
                    LicenseChecker2.status = LicenseChecker2.strings[LicenseChecker2.ints[6]];
                }
                "".length();
                if (3 < ((0xBD ^ 0x96) << " ".length() & ~((0x4D ^ 0x66) << " ".length()))) {
                    return;
                }
            } else {
                // A signature mismatch stores a different message, again leading to the retry
                // check.
                LicenseChecker2.errorMessage = LicenseChecker2.strings[LicenseChecker2.ints[7]];
            }
        } catch (Exception e) {
            e.printStackTrace();
            LicenseChecker2.errorMessage = LicenseChecker2.strings[LicenseChecker2.ints[8]];
            Log.logMessage(e.getMessage());
            "".length();
            if (-" ".length() > " ".length() << (" ".length() << " ".length())) {
                return;
            }
        }
        // Retry with the fallback codes while a message is set and retries remain
        if (LicenseChecker2.isZero(LicenseChecker2.errorMessage.isEmpty() ? 1 : 0)
                && LicenseChecker2.isLessOrEqual(retryCount, LicenseChecker2.ints[2])) {
            // The counter is raised before recursing so the isLessOrEqual bound ends the
            // recursion; the fallback codes stay in settings afterwards through setCode1 and
            // setCode2.
            LicenseChecker2.retryCount += LicenseChecker2.ints[2];
            settings.setCode1(LicenseChecker2.strings[LicenseChecker2.ints[9]]);
            settings.setCode2(LicenseChecker2.strings[LicenseChecker2.ints[10]]);
            LicenseChecker2.verifyLicense(settings);
        }
    }

    /**
     * Values are fixed once at class load; ints[0] is used not only as an index but as the Cipher
     * operation mode in both decrypt methods.
     */
    private static void initInts() {
        ints = new int[12];
        ints[0] = " ".length() << " ".length();
        LicenseChecker2.ints[1] = ((0x90 ^ 0xB7) << (" ".length() << " ".length()) ^ 129 + 68 - 141 + 75)
                << " ".length() & (((0x30 ^ 0x3B) << " ".length() & ~((0x4C ^ 0x47) << " ".length())
                ^ 0x20 ^ 0x3F) << " ".length() ^ -" ".length());
        LicenseChecker2.ints[2] = " ".length();
        LicenseChecker2.ints[3] = "   ".length();
        LicenseChecker2.ints[4] = (0x5C ^ 0x7F ^ (0x2B ^ 0x38) << " ".length()) << " ".length();
        LicenseChecker2.ints[5] = " ".length() << (" ".length() << " ".length());
        LicenseChecker2.ints[6] = 0x73 ^ 0x76;
        LicenseChecker2.ints[7] = "   ".length() << " ".length();
        LicenseChecker2.ints[8] = 0x88 ^ 0xB7 ^ (0x34 ^ 0x33) << "   ".length();
        LicenseChecker2.ints[9] = " ".length() << "   ".length();
        LicenseChecker2.ints[10] = 174 + 113 - 154 + 74 ^ (0xFE ^ 0x9D) << " ".length();
        LicenseChecker2.ints[11] = 0x99 ^ 0x92;
    }

    /**
     * Hashes secretKey, keeps only a table-given number of digest bytes as the DES key, then
     * Base64-decodes and decrypts the input to UTF-8 text; any exception prints its trace and
     * yields null.
     */
    private static String decryptDes(String encrypted, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] digest = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            byte[] key = Arrays.copyOf(digest, LicenseChecker2.ints[9]);
            SecretKeySpec secretKeyObj = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(LicenseChecker2.ints[0], secretKeyObj);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The array length comes from ints[11]; the entry at ints[4] is read by the static block as
     * appName, so it must be filled before that block continues.
     */
    private static void initStrings() {
        strings = new String[LicenseChecker2.ints[11]];
        LicenseChecker2.strings[LicenseChecker2.ints[1]] = LicenseChecker2
                .decryptAes("", "");
        LicenseChecker2.strings[LicenseChecker2.ints[2]] = LicenseChecker2
                .decryptAes("", "");
        LicenseChecker2.strings[LicenseChecker2.ints[0]] = LicenseChecker2
                .decryptAes("", "");
        LicenseChecker2.strings[LicenseChecker2.ints[3]] = LicenseChecker2
                .decodeXor("", "");
        LicenseChecker2.strings[LicenseChecker2.ints[5]] = LicenseChecker2
                .decodeXor("", "");
        LicenseChecker2.strings[LicenseChecker2.ints[6]] = LicenseChecker2
                .decryptDes("", "");
        LicenseChecker2.strings[LicenseChecker2.ints[7]] = LicenseChecker2
                .decryptDes("", "");
        LicenseChecker2.strings[LicenseChecker2.ints[8]] = LicenseChecker2
                .decryptDes("", "");
        LicenseChecker2.strings[LicenseChecker2.ints[9]] = LicenseChecker2
                .decodeXor("", "");
        LicenseChecker2.strings[LicenseChecker2.ints[10]] = LicenseChecker2
                .decodeXor("", "");
        LicenseChecker2.strings[LicenseChecker2.ints[4]] = LicenseChecker2
                .decryptAes("",
                        "");
    }

    /**
     * Works like decryptDes but uses the whole digest as the key instead of truncating it;
     * failures likewise print a trace and return null.
     */
    private static String decryptAes(String encrypted, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeyObj = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(LicenseChecker2.ints[0], secretKeyObj);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
