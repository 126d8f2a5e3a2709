/*
 * Immutable album data: name, date, description, its records and a last-played record, which Main
 * passes as null. The record list is stored by reference, not copied, so removals made through
 * getRecords, such as those from a RecordListView, change what totalDuration sums.
 */
package unnamed;

import java.time.LocalDate;
import java.util.List;

import nom.actions.Record;

public class Album {
    private final String name;
    private final LocalDate date;
    private final String description;
    private final List<Record> records;
    private final Record lastPlayedRecord;

    public Album(String name, LocalDate date, String description, List<Record> records, Record lastPlayedRecord) {
        this.name = name;
        this.date = date;
        this.description = description;
        this.records = records;
        this.lastPlayedRecord = lastPlayedRecord;
    }

    public String getName() {
        return this.name;
    }

    public LocalDate getDate() {
        return this.date;
    }

    public String getDescription() {
        return this.description;
    }

    public List<Record> getRecords() {
        return this.records;
    }

    public Record getLastPlayedRecord() {
        return this.lastPlayedRecord;
    }

    // in milliseconds
    public long totalDuration() {
        // Adds every record's duration; an empty list gives 0, and AlbumTest's 60000 + 90000 +
        // 30000 gives 180000.
        long total = 0L;
        for (Record record : this.records) {
            total += record.getDuration();
        }
        return total;
    }
}
