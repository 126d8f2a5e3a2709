/*
 * Swing view that shows one row per list item in a vertical box, each with its text and a Remove
 * button. A click passes that item to onRemove and then rebuilds every row from the same list, so
 * the row goes only if onRemove takes the item out of that list.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RecordListView<T> implements PanelSource {
    private final List<T> items;
    private final Consumer<T> onRemove;
    private final JPanel panel = new JPanel();

    public RecordListView(List<T> items, Consumer<T> onRemove) {
        this.items = items;
        this.onRemove = onRemove;
        this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.Y_AXIS));
        // Rows are built here once, so getPanel returns a filled panel from the start.
        this.refresh();
    }

    // One row per item: its text and a button that hands it to onRemove
    private void refresh() {
        // Clearing first keeps a rebuild from stacking new rows under the old ones.
        this.panel.removeAll();
        for (T item : this.items) {
            JPanel row = new JPanel();
            row.add(new JLabel(item.toString()));
            JButton button = new JButton("Remove");
            button.addActionListener(actionEvent -> {
                this.onRemove.accept(item);
                this.refresh();
            });
            row.add(button);
            this.panel.add(row);
        }
        // Children changed at runtime need revalidate for layout and repaint for the screen.
        this.panel.revalidate();
        this.panel.repaint();
    }

    @Override
    public JPanel getPanel() {
        return this.panel;
    }
}
