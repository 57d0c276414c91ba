/*
 * Robolectric checks of the history screen against a real Room database. Rows show stored readings
 * in degrees or percent and follow inserts, and single and bulk deletes remove records with a
 * toast. Records are inserted on a worker thread before the screen is launched. until() then polls
 * the laid-out RecyclerView while idling the main looper, because the list follows database
 * changes asynchronously. The database singleton is closed and cleared after every test, so the
 * next test opens it afresh.
 */
package bubble.level.bubblelevel.activity;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.dao.BubbleLevelDatabase;
import data.HistoryItem;
import util.ExceptionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryRecordActivityTest {
    /**
     * Every insert() saves x 1.5 and y -45, so each row shows this text after the record's name.
     */
    private static final String ROW = " X: 1.5° Y: -45.0°";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        if (BubbleLevelDatabase.INSTANCE != null) {
            // Waits for an open still running on a background thread (the list's first query):
            // Room's close() deadlocks with it.
            BubbleLevelDatabase.INSTANCE.getOpenHelper().getWritableDatabase();
            BubbleLevelDatabase.INSTANCE.close();
        }
        // Cleared even when it was already null, so the next getDatabase call builds a new
        // instance.
        BubbleLevelDatabase.INSTANCE = null;
    }

    /** Job 1: each saved record is one row with name and X / Y in degrees; new records appear. */
    @Test
    public void listShowsRecordsAndFollowsDatabase() throws Exception {
        insert("A", "B");
        HistoryRecordActivity activity = launch();
        until(() -> rows(activity).size() == 2);
        assertEquals(Arrays.asList("A" + ROW, "B" + ROW), rows(activity));
        // Inserted after launch: the list picks up the new record without the screen being
        // reloaded.
        insert("C");
        until(() -> rows(activity).size() == 3);
        assertEquals("C" + ROW, rows(activity).get(2));
    }

    /** Job 1: with show_percentage on, the values show as percent of 90 degrees. */
    @Test
    public void listShowsPercentWhenSet() throws Exception {
        // commit writes synchronously, so the setting is in place when the screen reads it at
        // launch.
        ExceptionUtils.getPreferences(app).sharedPreferences.edit().putBoolean("show_percentage", true).commit();
        insert("A");
        HistoryRecordActivity activity = launch();
        until(() -> rows(activity).size() == 1);
        // 45 of 90 degrees is 50.0%, and 1.5 of 90 is 1.67%, shown to one decimal as 1.7.
        assertEquals("A X: -1.7% Y: 50.0%", rows(activity).get(0));
    }

    /** Job 2: a row's delete control removes that record from database and list, with a toast. */
    @Test
    public void deleteRemovesRecord() throws Exception {
        insert("A", "B");
        HistoryRecordActivity activity = launch();
        until(() -> rows(activity).size() == 2);
        // The first laid-out row is record A.
        deleteButton(activity).performClick();
        // Deletion finishes asynchronously, so the test waits for both the toast and the shorter
        // list.
        until(() -> ShadowToast.shownToastCount() == 1 && rows(activity).size() == 1);
        assertEquals("A deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("B"), stored());
        assertEquals(Collections.singletonList("B" + ROW), rows(activity));
    }

    /** Job 3: delete all asks first; Cancel keeps everything, OK clears table and list. */
    @Test
    public void deleteAllAsksThenClears() throws Exception {
        insert("A", "B");
        HistoryRecordActivity activity = launch();
        until(() -> rows(activity).size() == 2);
        // Cancel must leave the table, the list and the toast count untouched.
        confirmDeleteAll(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, stored().size());
        assertEquals(2, rows(activity).size());
        assertEquals(0, ShadowToast.shownToastCount());
        confirmDeleteAll(activity, DialogInterface.BUTTON_POSITIVE);
        until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("All readings deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), stored());
        assertEquals(Collections.emptyList(), rows(activity));
    }

    /** Job 4: the back button closes the screen. */
    @Test
    public void backClosesScreen() {
        HistoryRecordActivity activity = launch();
        activity.findViewById(R.id.history_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Rule: deleting a record that is already gone leaves the other rows alone. */
    @Test
    public void deletingGoneRecordKeepsOthers() throws Exception {
        insert("A", "B");
        HistoryRecordActivity activity = launch();
        until(() -> rows(activity).size() == 2);
        View delete = deleteButton(activity);
        // Both clicks land on the same row before the list updates. The second targets a record
        // that is already deleted and must not remove B, although it still produces a toast.
        delete.performClick();
        delete.performClick();
        until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(Collections.singletonList("B"), stored());
        assertEquals(Collections.singletonList("B" + ROW), rows(activity));
    }

    /** Rule: the schema check rejects a bubble_level_data of another layout and accepts the app's own. */
    @Test
    public void schemaCheckRejectsOtherLayout() throws Exception {
        // A file whose yValue column is TEXT instead of REAL is put in place before Room first
        // opens the database.
        writeDatabaseFile("TEXT");
        // Opening the writable database runs Room's check, which fails with a message naming the
        // table.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> BubbleLevelDatabase.getDatabase(app).getOpenHelper().getWritableDatabase());
        assertTrue(e.getMessage(), e.getMessage().contains("bubble_level_data"));
        // The failed instance is dropped and the file deleted, so the REAL layout is written to a
        // fresh file and opened by a new instance.
        BubbleLevelDatabase.INSTANCE = null;
        app.deleteDatabase("bubble_level_database");
        writeDatabaseFile("REAL");
        insert("A");
        assertEquals(Collections.singletonList("A"), stored());
    }

    private void writeDatabaseFile(String yType) {
        // SQLite does not create missing folders. Taking the parent of any path in the databases
        // folder and making it ensures the folder exists.
        app.getDatabasePath("x").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("bubble_level_database"), null);
        // With REAL this layout is accepted, so yValue's type is the only difference the check
        // sees.
        db.execSQL("CREATE TABLE `bubble_level_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` TEXT NOT NULL, `xValue` REAL NOT NULL, `yValue` "
                + yType + " NOT NULL)");
        // Adds Room's bookkeeping table and its identity row beside the data table.
        db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT INTO room_master_table VALUES(42, '889860e5c6d34bf689ab9cfcd489838d')");
        db.close();
    }

    private void insert(String... names) throws InterruptedException {
        // Inserts run on a separate thread that is joined before returning, so the records are
        // stored by the time insert() returns.
        Thread thread = new Thread(() -> {
            for (String name : names) {
                // The name goes in as the record's second field, which ends up in the timestamp
                // column that stored() reads back.
                BubbleLevelDatabase.getDatabase(app).getBubbleLevelDao().insert(new HistoryItem(0L, name, 1.5f, -45f));
            }
        });
        thread.start();
        thread.join();
    }

    private List<String> stored() {
        List<String> names = new ArrayList<>();
        // Reads the table directly, bypassing the DAO and the list, so assertions see exactly what
        // is stored.
        try (Cursor c = BubbleLevelDatabase.getDatabase(app).getOpenHelper().getReadableDatabase()
                .query("SELECT timestamp FROM bubble_level_data")) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    private static HistoryRecordActivity launch() {
        return Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
    }

    private static void confirmDeleteAll(HistoryRecordActivity activity, int button) {
        activity.findViewById(R.id.history_delete_all).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static RecyclerView list(HistoryRecordActivity activity) {
        RecyclerView list = activity.findViewById(R.id.history_recycler_view);
        // Without an item animator, removed rows leave the RecyclerView at once instead of
        // lingering as children during an animation.
        list.setItemAnimator(null);
        // Forcing measure and layout at 1000 × 2000 px makes the RecyclerView create a child for
        // each row that fits. For these few records, getChildCount therefore matches the data.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static View deleteButton(HistoryRecordActivity activity) {
        // The first child row, which here is the earliest inserted record.
        return list(activity).getChildAt(0).findViewById(R.id.history_item_delete);
    }

    private static List<String> rows(HistoryRecordActivity activity) {
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Joins name, X and Y with spaces, giving strings such as "A X: 1.5° Y: -45.0°".
            rows.add(text(row, R.id.history_item_name) + " " + text(row, R.id.history_item_x) + " "
                    + text(row, R.id.history_item_y));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Fails after 5000 ms if the condition is still false. Until then, each round idles the
        // main looper and sleeps 5 ms, so background work can finish meanwhile.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
