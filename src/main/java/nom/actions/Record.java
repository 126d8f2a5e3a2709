/*
 * Immutable pair of a title and a duration in milliseconds; its text form is the title alone,
 * which RecordListView shows in each row.
 */
package nom.actions;

public class Record {
    private final String title;
    private final long duration;

    // duration in milliseconds
    public Record(String title, long duration) {
        this.title = title;
        this.duration = duration;
    }

    public long getDuration() {
        return this.duration;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
