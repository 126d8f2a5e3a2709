/*
 * Swing panel showing the current album of a MusicPlayer: total running time, name and date,
 * description, the last played record if any, an editable record list and a button that notifies a
 * ClickListener. refresh rebuilds every component from the album and is also called from the
 * list's removal callback, so the display follows changes to the album's records. Labels and the
 * duration format come from a string table built at class load, which needs initInts to run before
 * initStrings.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nom.actions.Record;

public class RecordPanel extends JPanel {
    private static String[] strings;
    /**
     * Read when the button is clicked, not when it is created, so replacing it later changes who
     * receives clicks.
     */
    public ClickListener clickListener;
    /**
     * refresh asks it for the album each time, so the panel reflects the album at the moment of
     * each rebuild.
     */
    public MusicPlayer player;
    private static int[] ints;

    static {
        RecordPanel.initInts();
        RecordPanel.initStrings();
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder decodedText = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Key and text positions start from the same table value, and the key wraps by modulo as
        // in the other decoders.
        int keyIndex = RecordPanel.ints[1];
        char[] encodedChars = decodedString.toCharArray();
        int encodedLength = encodedChars.length;
        int index = RecordPanel.ints[1];
        while (RecordPanel.isLess(index, encodedLength)) {
            char ch = encodedChars[index];
            decodedText.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(decodedText);
    }

    private static String decryptAes(String encrypted, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeyObj = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            // ints[2] serves here as the Cipher operation mode.
            cipher.init(RecordPanel.ints[2], secretKeyObj);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Content is built at once through refresh, so player must already be non-null and have an
     * album.
     */
    public RecordPanel(MusicPlayer player, ClickListener clickListener) {
        this.player = player;
        this.clickListener = clickListener;
        this.refresh();
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds; hours are not wrapped, so 3725
     * gives 1 hour, 2 minutes (62 % 60) and 5 seconds. Table indexes decide the slot of each
     * value, and the format string consumes them in array order.
     */
    public static String formatDuration(long duration) {
        long seconds = duration % 60L;
        long minutes = duration / 60L % 60L;
        long hours = duration / 3600L;
        String format = RecordPanel.strings[RecordPanel.ints[4]];
        Object[] formatArgs = new Object[RecordPanel.ints[3]];
        formatArgs[RecordPanel.ints[1]] = hours;
        formatArgs[RecordPanel.ints[0]] = minutes;
        formatArgs[RecordPanel.ints[2]] = seconds;
        return String.format(format, formatArgs);
    }

    /**
     * ints[0] doubles as the BoxLayout axis and ints[2] as the Cipher mode.
     */
    private static void initInts() {
        ints = new int[7];
        ints[0] = " ".length();
        ints[1] = (199 + 178 - 211 + 45 ^ (0xB5 ^ 0x90) << (" ".length() << " ".length()))
                & (0x2E ^ 0x27 ^ (0x7D ^ 0x5A) << " ".length() ^ -" ".length());
        ints[2] = " ".length() << " ".length();
        ints[3] = "   ".length();
        ints[4] = " ".length() << (" ".length() << " ".length());
        ints[5] = 0x12 ^ 0x17;
        ints[6] = " ".length() << "   ".length();
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    public void refresh() {
        this.setLayout(new BoxLayout(this, RecordPanel.ints[0]));
        // Clearing first keeps repeated refreshes from stacking duplicate components.
        this.removeAll();
        this.add(new JLabel(
                RecordPanel.strings[RecordPanel.ints[1]] + formatDuration(this.player.getAlbum().totalDuration() / 1000L)));
        this.add(new JLabel(this.player.getAlbum().getName() + RecordPanel.strings[RecordPanel.ints[0]]
                + this.player.getAlbum().getDate().format(DateTimeFormatter.ISO_DATE)));
        this.add(new JLabel(this.player.getAlbum().getDescription()));
        RecordListView<Record> recordList = new RecordListView<Record>(this.player.getAlbum().getRecords(),
                musicRecord -> {
                    this.player.getAlbum().getRecords().remove(musicRecord);
                    this.refresh();
                    this.revalidate();
                    this.repaint();
                });
        Record lastRecord = this.player.getAlbum().getLastPlayedRecord();
        // The last-played label appears only when a record exists and sits above the list.
        if (RecordPanel.isNotNull(lastRecord)) {
            this.add(new JLabel(RecordPanel.strings[RecordPanel.ints[2]] + lastRecord.toString()));
        }
        this.add(recordList.getPanel());
        JButton button = new JButton(RecordPanel.strings[RecordPanel.ints[3]]);
        button.addActionListener(actionEvent -> this.clickListener.handleClick());
        this.add(button);
        // Centering runs last so it covers every component added above.
        SwingLayoutUtil.centerComponents(this);
    }

    private static void initStrings() {
        // The array length comes from ints[5]; each entry is null if its decoder caught an
        // exception.
        strings = new String[RecordPanel.ints[5]];
        RecordPanel.strings[RecordPanel.ints[1]] = RecordPanel.decryptAes("", "");
        RecordPanel.strings[RecordPanel.ints[0]] = RecordPanel.decodeXor("", "");
        RecordPanel.strings[RecordPanel.ints[2]] = RecordPanel.decryptDes("", "");
        RecordPanel.strings[RecordPanel.ints[3]] = RecordPanel.decryptDes("", "");
        RecordPanel.strings[RecordPanel.ints[4]] = RecordPanel.decryptDes("", "");
    }

    /**
     * Same DES scheme as in LicenseChecker2: hashed key truncated to ints[6] bytes, null on any
     * failure.
     */
    private static String decryptDes(String encrypted, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] digest = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            byte[] key = Arrays.copyOf(digest, RecordPanel.ints[6]);
            SecretKeySpec secretKeyObj = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(RecordPanel.ints[2], secretKeyObj);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
