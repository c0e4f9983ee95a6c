package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Random numbers, small saved settings and string splitting.
 */
public final class RandomUtil {
    private static final Random random = new Random();

    /** A number from min to max, both included. */
    public static int range(int min, int max) {
        // An empty range returns min instead of failing.
        if (max < min) {
            return min;
        }
        // abs folds negative remainders: for the range 0 to 2, both 5 and -5 give 2.
        return min + Math.abs(random.nextInt() % (max - min + 1));
    }

    /** A number from 0 to max, both included. */
    public static int randomRange(int max) {
        return range(0, max);
    }

    public static String[] split(String text, String separator) {
        return TextRenderer.split(text, separator);
    }

    /** Empties a list that is being replaced. */
    public static void clearItems(Vector items) {
        if (items != null) {
            items.removeAllElements();
        }
    }

    public static void saveInt(String name, int value) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            byte[] data = String.valueOf(value).getBytes();
            // Each setting lives in record 1 of its own store. The first save adds it; later saves
            // overwrite it.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                // A failure is dropped, and the setting is simply left unsaved.
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /** A value saved by saveInt, or 0. */
    public static int loadSetting(String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            int value = 0;
            if (store.getNumRecords() > 0) {
                // The value is read back as the decimal text that saveInt wrote.
                value = Integer.parseInt(new String(store.getRecord(1)));
            }
            store.closeRecordStore();
            return value;
        } catch (Exception e) {
            return 0;
        }
    }
}
