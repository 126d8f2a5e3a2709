/*
 * Supplies a Swing panel that callers embed in their own layout.
 */
package unnamed;

import javax.swing.JPanel;

public interface PanelSource {
    JPanel getPanel();
}
