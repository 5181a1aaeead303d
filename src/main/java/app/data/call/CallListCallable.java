/*
 * Reads every row of a given query into a list of CallEntity objects using the DAO's database.
 * call() opens a cursor, resolves column indexes by name, builds each entity from number, type and
 * date, fills the remaining fields, and closes the cursor in finally. The query object belongs to
 * this callable and goes back to its pool only in finalize, so call() can run more than once until
 * then. Because Callable is used raw, call() returns Object and callers must cast the result to a
 * list.
 */
package app.data.call;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public class CallListCallable implements Callable {
    /**
     * Only the DAO's db field is read here.
     */
    public final CallDaoImpl dao;
    /**
     * Must select every column named in call(); it is released in finalize, not after each call().
     */
    public final RoomSQLiteQuery statement;

    public CallListCallable(
        CallDaoImpl dao,
        RoomSQLiteQuery statement
        ) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        // The cursor is opened before try, so if the query itself throws there is no cursor to
        // close; once it is open, finally closes it.
        Cursor cursor = DBUtil.query(dao.db, statement, false, null);
        ArrayList result;
        try {
            // getColumnIndexOrThrow throws when the named column is absent from the result, so the
            // query must return all thirteen columns.
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int blackMaskIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBlackMask");
            int whiteMaskIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isWhiteMask");
            int contactTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_title");
            int localIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocal");
            int phoneTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_title");
            int phoneTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_type");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            // The same columns are looked up again; the later reads below overwrite the earlier values.
            int numberIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int titleIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int localIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "isLocal");
            int numberIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int titleIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int categoryIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int ratingIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int regionIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            int typeIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int numberIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int phoneTypeIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "phone_type");
            int phoneTitleIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "phone_title");
            int contactTitleIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "contact_title");
            int titleIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int dateIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            // getCount() only sets the starting capacity; a query with no rows returns an empty
            // list.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL date is passed on as null instead of letting getLong read it as 0.
                Date date = AppHelpers.toDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                String number = cursor.getString(numberIndex);
                int type = cursor.getInt(typeIndex);
                cursor.getString(numberIndex2);
                cursor.getString(numberIndex3);
                cursor.getInt(typeIndex2);
                cursor.getString(numberIndex4);
                AppHelpers.toDate(cursor.isNull(dateIndex2) ? null : Long.valueOf(cursor.getLong(dateIndex2)));
                // The constructor receives number, type and date taken from the first set of
                // indexes.
                CallEntity item = new CallEntity(number, type, date);
                item.title = cursor.getString(titleIndex);
                // Flags are stored as integers; any non-zero value becomes true and 0 becomes
                // false.
                item.blackMask = cursor.getInt(blackMaskIndex) != 0;
                item.whiteMask = cursor.getInt(whiteMaskIndex) != 0;
                item.contactTitle = cursor.getString(contactTitleIndex);
                item.local = cursor.getInt(localIndex) != 0;
                item.phoneTitle = cursor.getString(phoneTitleIndex);
                item.phoneType = cursor.getInt(phoneTypeIndex);
                item.category = cursor.getInt(categoryIndex);
                item.rating = cursor.getInt(ratingIndex);
                item.region = cursor.getString(regionIndex);
                item.title = cursor.getString(titleIndex2);
                item.local = cursor.getInt(localIndex2) != 0;
                item.title = cursor.getString(titleIndex3);
                item.category = cursor.getInt(categoryIndex2);
                item.rating = cursor.getInt(ratingIndex2);
                item.region = cursor.getString(regionIndex2);
                item.phoneType = cursor.getInt(phoneTypeIndex2);
                item.phoneTitle = cursor.getString(phoneTitleIndex2);
                item.contactTitle = cursor.getString(contactTitleIndex2);
                item.title = cursor.getString(titleIndex4);
                result.add(item);
            }
        } finally {
            // Runs whether the loop finishes or throws; result is returned only after a normal
            // finish.
            cursor.close();
        }
        return result;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

}
