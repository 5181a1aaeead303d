package app.data.call;

import android.database.Cursor;

import b.a.a.a.a;

import c.v.t.b_2;

import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Reads every row from the statement it is given into CallEntity objects. The query is chosen by
 * the caller.
 */
public class CallListCallable implements Callable {
    public final CallDaoImpl dao;
    public final c.v.m statement;

    public CallListCallable(
        CallDaoImpl dao,
        c.v.m statement
        ) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        Cursor cursor = b_2.b(dao.db, statement, false, null);
        ArrayList result;
        try {
            // Indexes are looked up by column name once, before the loop.
            int dateIndex = a.B(cursor, "date");
            int numberIndex = a.B(cursor, "number");
            int titleIndex = a.B(cursor, "title");
            int typeIndex = a.B(cursor, "type");
            int blackMaskIndex = a.B(cursor, "isBlackMask");
            int whiteMaskIndex = a.B(cursor, "isWhiteMask");
            int contactTitleIndex = a.B(cursor, "contact_title");
            int localIndex = a.B(cursor, "isLocal");
            int phoneTitleIndex = a.B(cursor, "phone_title");
            int phoneTypeIndex = a.B(cursor, "phone_type");
            int categoryIndex = a.B(cursor, "category");
            int ratingIndex = a.B(cursor, "rating");
            int regionIndex = a.B(cursor, "region");
            // The same columns are looked up again; the later reads below overwrite the earlier values.
            int numberIndex2 = a.B(cursor, "number");
            int titleIndex2 = a.B(cursor, "title");
            int localIndex2 = a.B(cursor, "isLocal");
            int numberIndex3 = a.B(cursor, "number");
            int titleIndex3 = a.B(cursor, "title");
            int categoryIndex2 = a.B(cursor, "category");
            int ratingIndex2 = a.B(cursor, "rating");
            int regionIndex2 = a.B(cursor, "region");
            int typeIndex2 = a.B(cursor, "type");
            int numberIndex4 = a.B(cursor, "number");
            int phoneTypeIndex2 = a.B(cursor, "phone_type");
            int phoneTitleIndex2 = a.B(cursor, "phone_title");
            int contactTitleIndex2 = a.B(cursor, "contact_title");
            int titleIndex4 = a.B(cursor, "title");
            int dateIndex2 = a.B(cursor, "date");
            // An empty cursor yields an empty list, never null.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL date column is passed on as null rather than read as 0.
                Date date = AppHelpers.toDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                String number = cursor.getString(numberIndex);
                int type = cursor.getInt(typeIndex);
                cursor.getString(numberIndex2);
                cursor.getString(numberIndex3);
                cursor.getInt(typeIndex2);
                cursor.getString(numberIndex4);
                AppHelpers.toDate(cursor.isNull(dateIndex2) ? null : Long.valueOf(cursor.getLong(dateIndex2)));
                // Number, type and date come from the first set of indexes. Every other field is
                // assigned after construction.
                CallEntity item = new CallEntity(number, type, date);
                item.title = cursor.getString(titleIndex);
                // Any non-zero stored value reads as true.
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
            // Closes the cursor on every path, including when a read throws.
            cursor.close();
        }
        // Reached only when the loop finishes. An exception from a read propagates after the
        // cursor is closed.
        return result;
    }

    @Override
    public void finalize() {
        this.statement.X();
    }

}
