/*
 * Gives each direct child that is a JComponent horizontal centre alignment; other AWT components
 * and nested children are left as they are.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SwingLayoutUtil {

    // Centres every child across the panel's vertical BoxLayout
    public static void centerComponents(JPanel panel) {
        for (Component component : panel.getComponents()) {
            if (component instanceof JComponent jComponent) {
                jComponent.setAlignmentX(Component.CENTER_ALIGNMENT);
            }
        }
    }
}
