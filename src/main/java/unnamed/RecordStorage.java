/*
 * Reads, writes and deletes a single byte array kept as record 1 of a record store named after the
 * key. read and write each open and close the store themselves.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one byte array per name, each in its own record store.
 */
final class RecordStorage {

    /**
     * Returns null when nothing is stored under the name or it cannot be read.
     */
    static byte[] read(String name) {
        RecordStore store = null;
        try {
            // Passing false means a read never creates a store for an unknown name; the exception
            // for a missing store becomes null.
            store = RecordStore.openRecordStore(name, false);
            return store.getNumRecords() > 0 ? store.getRecord(1) : null;
        } catch (Exception e) {
            return null;
        } finally {
            // Runs whether the read returned or threw; close skips the null left by a failed open.
            close(store);
        }
    }

    static void write(String name, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            // The first write adds the record; later writes overwrite record 1.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell whether the write happened.
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    /**
     * Unlike read and write, failures here reach the caller, for example when no store has that
     * name.
     */
    static void delete(String name) throws RecordStoreException {
        RecordStore.deleteRecordStore(name);
    }

    private static void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
