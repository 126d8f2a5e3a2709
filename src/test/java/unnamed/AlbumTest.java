/*
 * Tests Album's duration sum and the Remove button of a RecordListView built over the album's own
 * record list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import nom.actions.Record;

class AlbumTest {
    /**
     * Durations of 60, 90 and 30 seconds, so the expected total is 180000 ms.
     */
    private final Record first = new Record("First", 60000L);
    private final Record second = new Record("Second", 90000L);
    private final Record third = new Record("Third", 30000L);
    /**
     * A mutable ArrayList copy lets the test's removal callback shorten the list.
     */
    private final Album album = new Album("Album", LocalDate.of(2024, 5, 1), "Description",
            new ArrayList<>(List.of(this.first, this.second, this.third)), null);

    @Test
    void totalDurationSumsTheRecords() {
        assertEquals(180000L, this.album.totalDuration());
    }

    @Test
    void removeButtonHandsOnItsRecordAndItsRowGoes() {
        List<Record> removed = new ArrayList<>();
        RecordListView<Record> view = new RecordListView<>(this.album.getRecords(), record -> {
            removed.add(record);
            this.album.getRecords().remove(record);
        });
        // Row 1 holds the second record and a row's child 1 is its button, after the label; after
        // the click the view rebuilds from the shortened list, leaving two rows.
        JPanel panel = view.getPanel();
        ((JButton) ((JPanel) panel.getComponent(1)).getComponent(1)).doClick();
        assertEquals(List.of(this.second), removed);
        assertEquals(2, panel.getComponentCount());
    }
}
