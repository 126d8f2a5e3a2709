/*
 * Entry point: runs the licence check, turns the command-line arguments into an album of records,
 * and shows it in a Swing window.
 */
package unnamed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import nom.actions.Record;
import nom.actions.Settings;

public class Main {

    // Arguments: NAME DATE DESCRIPTION TITLE=SECONDS...
    public static void main(String[] args) {
        Settings settings = new Settings();
        LicenseChecker2.verifyLicense(settings);
        // A non-empty errorMessage after verifyLicense counts as failure: it is shown and the
        // process exits with status 1 before any argument is read.
        if (!LicenseChecker2.errorMessage.isEmpty()) {
            JOptionPane.showMessageDialog(null, LicenseChecker2.errorMessage);
            System.exit(1);
        }
        List<Record> records = new ArrayList<>();
        // Records start at the fourth argument and each splits at its last '=', so a title may
        // itself contain '='; seconds become milliseconds, so Intro=90 gives title Intro and
        // 90000.
        for (int i = 3; i < args.length; i++) {
            int split = args[i].lastIndexOf('=');
            records.add(new Record(args[i].substring(0, split), Long.parseLong(args[i].substring(split + 1)) * 1000L));
        }
        MusicPlayer player = new MusicPlayer(new Album(args[0], LocalDate.parse(args[1]), args[2], records, null));
        // The window is built on the Swing event thread; closing it, or the callback handed to
        // RecordPanel, disposes the frame.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame(args[0]);
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.add(new RecordPanel(player, frame::dispose));
            frame.pack();
            frame.setVisible(true);
        });
    }
}
