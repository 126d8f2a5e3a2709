package unnamed;

import javax.swing.JOptionPane;

import nom.actions.Settings;

public class LicenseChecker {

    // Asks for both codes; a cancelled dialog leaves its code empty
    public static void promptCodes(Settings settings) {
        settings.setCode1(JOptionPane.showInputDialog("Licence code 1"));
        settings.setCode2(JOptionPane.showInputDialog("Licence code 2"));
    }

    // expiryDate in seconds since the epoch
    public static boolean checkExpiry(long expiryDate, Settings settings) {
        return expiryDate < System.currentTimeMillis() / 1000L;
    }
}
