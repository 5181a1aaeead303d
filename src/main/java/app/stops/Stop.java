/*
 * Stop is a DBFlow model row with query helpers built from DBFlow's Select, Delete, From and
 * Condition pieces. Apart from findByNumber, every helper restricts rows to type 0. getNames and
 * findNumbersByPrefix run list queries and copy one field of each loaded Stop into a list of
 * strings. findByNumber loads at most one Stop through the table's registered model adapter,
 * countStops returns a COUNT over type-0 rows, and deleteByNumber removes rows that match this
 * instance's own number.
 */
package app.stops;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.RetrievalAdapter;
import com.raizlabs.android.dbflow.structure.cache.BaseCacheableModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Stop extends BaseModel {
    public String region;
    public String number;
    public String name;
    public int type;
    public int category;
    public int rating;
    public Date last;
    public int id;

    public Stop() {
    }
    public Stop(String name, String number, int category, int rating, int type, String region) {
        this.name = name;
        this.number = number;
        this.category = category;
        this.rating = rating;
        this.type = type;
        this.region = region;
    }


    /**
     * Selects only the name column, so each loaded Stop carries just its name; the list is empty
     * when no type-0 row exists.
     */
    public List<String> getNames() {
        ArrayList<String> result = new ArrayList<String>();
        Select select = new Select("name");
        select.selectQualifier = 0;
        From from = new From(select, Stop.class);
        SQLCondition[] conditions = new SQLCondition[1];
        Condition typeCondition = Condition.column("type");
        typeCondition.is(0);
        conditions[0] = typeCondition;
        List<Stop> stops = (List<Stop>) from.where(conditions).queryList();
        for(Stop stop : stops) {
            result.add(stop.name);
        }
        return result;
    }

    /**
     * Returns the first row whose number equals the argument, or null when none matches. The
     * condition writes the value into the SQL text, so the raw query runs on the writable database
     * with an empty bind-argument array.
     */
    public Stop findByNumber(String number) {
        Select select = new Select();
        From from = new From(select, Stop.class);
        SQLCondition[] conditions = new SQLCondition[1];
        Condition numberCondition = Condition.column("number");
        numberCondition.operation = "=";
        numberCondition.value = number;
        numberCondition.isValueSet = true;
        conditions[0] = numberCondition;
        Where where = from.where(conditions);
        where.checkSelect("query");
        // limit to a single row
        where.limit = String.valueOf(Integer.valueOf(1));
        Class table = where.table;
        String query = where.getQuery();
        String[] args = new String[0];
        Cursor cursor = FlowManager.getDatabaseForTable(table).getWritableDatabase().rawQuery(query, args);
        // For a cacheable model class, a row already held in the cache under its id column is
        // returned as is, and the cursor is read into a new instance only on a cache miss; other
        // classes get a fresh instance loaded from the first row.
        boolean cached = BaseCacheableModel.class.isAssignableFrom(table);
        Model result = null;
        if (cached) {
            if (cursor.moveToFirst()) {
                RetrievalAdapter adapter = FlowManager.getModelAdapter(table);
                if (adapter != null) {
                    Long rowId = cursor.getLong(cursor.getColumnIndex("id"));
                    result = (BaseCacheableModel) BaseCacheableModel.getCache(table).get(rowId);
                    if (result == null) {
                        result = (BaseCacheableModel) adapter.newInstance();
                        adapter.loadFromCursor(cursor, result);
                    }
                }
            }
        } else if (cursor.moveToFirst()) {
            RetrievalAdapter adapter = FlowManager.getModelAdapter(table);
            if (adapter != null) {
                result = adapter.newInstance();
                adapter.loadFromCursor(cursor, result);
            }
        }
        // Reached whether or not a row matched, so the cursor is closed before the possibly null
        // result is returned.
        cursor.close();
        return (Stop) result;
    }

    /**
     * Builds the column text COUNT(*) by hand: the builder starts with COUNT, then appends an
     * opening parenthesis, the joined column list (only * here) and a closing parenthesis.
     */
    public long countStops() {
        Select select = new Select();
        String[] columns = {"*"};
        QueryBuilder count = new QueryBuilder<>("COUNT");
        count.query.append("(");
        QueryBuilder countCall = count.append(QueryBuilder.join("`, `", columns));
        countCall.query.append(")");
        String countQuery = countCall.getQuery();
        ColumnAlias property = new ColumnAlias(countQuery);
        // Left unquoted so the COUNT expression is emitted as SQL rather than as a quoted column
        // name.
        property.shouldQuote = false;
        select.methodColumn = property;
        select.selectQualifier = 2;
        From from = new From(select, Stop.class);
        SQLCondition[] conditions = new SQLCondition[1];
        Condition typeCondition = Condition.column("type");
        typeCondition.is(0);
        conditions[0] = typeCondition;
        Where where = from.where(conditions);
        // The base of this query is a Select, so the count comes from DatabaseUtils.longForQuery,
        // which reads the long in the first column of the first row; for example, three type-0
        // stops give 3.
        return ((From) where.whereBase).queryBuilderBase instanceof Delete
                ? where.manager.getWritableDatabase().compileStatement(where.getQuery()).executeUpdateDelete()
                : DatabaseUtils.longForQuery(where.manager.getWritableDatabase(), where.getQuery(), null);
    }

    /**
     * Takes no argument and matches on this Stop's own number field, so that field must be set
     * before the call; only rows that also have type 0 are removed.
     */
    public void deleteByNumber() {
        Delete delete = new Delete();
        From from = new From(delete, Stop.class);
        SQLCondition[] conditions = new SQLCondition[1];
        Condition numberCondition = Condition.column("number");
        numberCondition.is(number);
        conditions[0] = numberCondition;
        Where where = from.where(conditions);
        Condition typeCondition = Condition.column("type");
        typeCondition.is(0);
        where.and(typeCondition);
        String query = where.getQuery();
        // The base here is a Delete, so the statement runs through execSQL, which returns nothing,
        // and no count of removed rows is reported.
        if (((From) where.whereBase).queryBuilderBase instanceof Select) {
            where.manager.getWritableDatabase().rawQuery(query, null);
        } else {
            where.manager.getWritableDatabase().execSQL(query);
        }
    }

    /**
     * Finds the numbers of type-0 stops that lie strictly between the prefix followed by seven
     * zeros and the prefix followed by seven nines. For prefix "12" the bounds are "120000000" and
     * "129999999", and both exact bound values are excluded.
     */
    public List<String> findNumbersByPrefix(String prefix) {
        ArrayList<String> result = new ArrayList<>();
        Select select = new Select();
        From from = new From(select, Stop.class);
        SQLCondition[] conditions = new SQLCondition[1];
        Condition lowerBound = Condition.column("number");
        lowerBound.operation = ">";
        lowerBound.value = prefix + "0000000";
        lowerBound.isValueSet = true;
        conditions[0] = lowerBound;
        Where where = from.where(conditions);
        Condition upperBound = Condition.column("number");
        upperBound.operation = "<";
        upperBound.value = prefix + "9999999";
        upperBound.isValueSet = true;
        where.and(upperBound);
        Condition typeCondition = Condition.column("type");
        typeCondition.is(0);
        where.and(typeCondition);
        // Full rows are loaded, but only each Stop's number is kept.
        List<Stop> stops = (List<Stop>) where.queryList();
        for(Stop stop : stops) {
            result.add(stop.number);
        }
        return result;
    }
}
