/*
 * Maps Stop objects to and from database rows for DBFlow. Writes use either bindToStatement, which
 * fills seven positional parameters without id, or bindToContentValues, which also puts id. Reads
 * use newInstance, then loadFromCursor, which copies each column present in the cursor into the
 * matching field. The rating field lives in a column named rate, and the last date passes through
 * the registered Date type converter as a Long. exists and getPrimaryModelWhere both identify a
 * Stop by its id, and updateAutoIncrement stores a generated id into the Stop.
 */
package app.stops;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public final class StopTableMapper extends ModelAdapter {
    @Override
    public void updateAutoIncrement(Model entity, long id) { ((Stop) entity).id = (int) id; }
    @Override
    public String getTableName() { return "Model"; }
    @Override
    public Class<Stop> getModelClass() { return Stop.class; }
    public StopTableMapper() {}

    @Override
    public Model newInstance() {
        return new Stop();
    }

    /**
     * Binds positions 1 to 7 as number, name, type, category, rate, last, region; id is not bound
     * here, unlike in bindToContentValues.
     */
    @Override
    public void bindToStatement(SQLiteStatement statement, Model entity) {
        Stop stop = (Stop)entity;
        if (stop.number != null) {
            statement.bindString(1, stop.number);
        }else {
            statement.bindNull(1);
        }
        if (stop.name != null) {
            statement.bindString(2, stop.name);
        }else {
            statement.bindNull(2);
        }
        statement.bindLong(3, stop.type);
        statement.bindLong(4, stop.category);
        statement.bindLong(5, stop.rating);
        // The converter result is cast to Long, so a non-null result must be a Long; a null result
        // binds NULL instead.
        Object lastValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(stop.last);
        if (lastValue != null) {
            statement.bindLong(6, (Long) lastValue);
        }else {
            statement.bindNull(6);
        }
        if (stop.region != null) {
            statement.bindString(7, stop.region);
        }else {
            statement.bindNull(7);
        }
    }

    @Override
    public void loadFromCursor(Cursor cursor, Model entity) {
        Stop stop = (Stop)entity;
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            stop.id = cursor.getInt(index_id);
        }
        int index_number = cursor.getColumnIndex("number");
        if (index_number != -1) {
            if (cursor.isNull(index_number)) {
                stop.number = null;
            }else {
                stop.number = cursor.getString(index_number);
            }
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1) {
            stop.name = cursor.getString(index_name);
        }
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1) {
            stop.type = cursor.getInt(index_type);
        }
        int index_category = cursor.getColumnIndex("category");
        if (index_category != -1) {
            stop.category = cursor.getInt(index_category);
        }
        int index_rate = cursor.getColumnIndex("rate");
        // The stored column is named rate, but the field is rating.
        if (index_rate != -1) {
            stop.rating = cursor.getInt(index_rate);
        }
        int index_last = cursor.getColumnIndex("last");
        if (index_last != -1) {
            if (cursor.isNull(index_last)) {
                stop.last = null;
            }else {
                // The stored long is turned back into a Date by the same converter that produces
                // it when binding.
                stop.last = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_last));
            }
        }
        int index_region = cursor.getColumnIndex("region");
        if (index_region != -1) {
            if (cursor.isNull(index_region)) {
                stop.region = null;
            }else {
                stop.region = cursor.getString(index_region);
            }
        }
    }

    @Override
    public boolean exists(Model entity) {
        // A Stop counts as existing only when its id is positive: a new Stop() has id 0 and is
        // treated as absent, while id 5 is treated as present.
        return ((Stop) entity).id > 0;
    }

    @Override
    public ConditionQueryBuilder getPrimaryModelWhere(Model entity) {
        Stop stop = (Stop)entity;
        SQLCondition[] conditions = new SQLCondition[1];
        Condition idCondition = Condition.column("id");
        idCondition.is(stop.id);
        conditions[0] = idCondition;
        return new ConditionQueryBuilder(Stop.class, conditions);
    }

    @Override
    public void bindToContentValues(ContentValues values, Model entity) {
        Stop stop = (Stop)entity;
        values.put("id", stop.id);
        if (stop.number != null) {
            values.put("number", stop.number);
        }else {
            values.putNull("number");
        }
        if (stop.name != null) {
            values.put("name", stop.name);
        }else {
            values.putNull("name");
        }
        values.put("type", stop.type);
        values.put("category", stop.category);
        values.put("rate", stop.rating);
        Object lastValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(stop.last);
        if (lastValue != null) {
            values.put("last", (Long) lastValue);
        }else {
            values.putNull("last");
        }
        if (stop.region != null) {
            values.put("region", stop.region);
        }else {
            values.putNull("region");
        }
    }
}
