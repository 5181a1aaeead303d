package app.stops;

import android.database.Cursor;
import android.database.DatabaseUtils;

import c.v.j_2;

import d.f.a.a.e.d.g_2;
import d.f.a.a.f.h_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Stop extends d.f.a.a.f.b_2 {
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
     * Adds the name of every returned row, null names included.
     */
    public List<String> getNames() {
        ArrayList<String> result = new ArrayList<String>();
        d.f.a.a.e.d.f_2 select = new d.f.a.a.e.d.f_2("name");
        select.a = 0;
        d.f.a.a.e.d.d_2 from = new d.f.a.a.e.d.d_2(select, Stop.class);
        d.f.a.a.e.c.c_2[] conditions = new d.f.a.a.e.c.c_2[1];
        d.f.a.a.e.c.a typeCondition = d.f.a.a.e.c.a.e("type");
        // 0 is passed for type here, as in countStops, deleteByNumber and findNumbersByPrefix.
        typeCondition.f(0);
        conditions[0] = typeCondition;
        List<Stop> stops = (List<Stop>) from.b(conditions).d();
        for(Stop stop : stops) {
            result.add(stop.name);
        }
        return result;
    }

    /**
     * Returns null when no row comes back or no adapter is found for the table.
     */
    public Stop findByNumber(String number) {
        d.f.a.a.e.d.f_2 select = new d.f.a.a.e.d.f_2();
        d.f.a.a.e.d.d_2 from = new d.f.a.a.e.d.d_2(select, Stop.class);
        d.f.a.a.e.c.c_2[] conditions = new d.f.a.a.e.c.c_2[1];
        d.f.a.a.e.c.a numberCondition = d.f.a.a.e.c.a.e("number");
        numberCondition.a = "=";
        numberCondition.b = number;
        numberCondition.f = true;
        conditions[0] = numberCondition;
        g_2 where = from.b(conditions);
        where.c("query");
        // limit to a single row
        where.f = String.valueOf(Integer.valueOf(1));
        Class table = where.a_5;
        String query = where.a();
        // No bind arguments are passed; number reaches the query only through the condition.
        String[] args = new String[0];
        Cursor cursor = j_2.o(table).a().rawQuery(query, args);
        boolean cached = d.f.a.a.f.l.a.class.isAssignableFrom(table);
        h_2 result = null;
        if (cached) {
            if (cursor.moveToFirst()) {
                d.f.a.a.f.e_2 adapter = j_2.r(table);
                if (adapter != null) {
                    Long rowId = cursor.getLong(cursor.getColumnIndex("id"));
                    result = (d.f.a.a.f.l.a) d.f.a.a.f.l.a.d(table).a(rowId);
                    if (result == null) {
                        result = (d.f.a.a.f.l.a) adapter.b();
                        adapter.d(cursor, result);
                    }
                }
            }
        } else if (cursor.moveToFirst()) {
            d.f.a.a.f.e_2 adapter = j_2.q(table);
            if (adapter != null) {
                result = adapter.b();
                adapter.d(cursor, result);
            }
        }
        // Closed whether or not a row was found.
        cursor.close();
        return (Stop) result;
    }

    public long countStops() {
        d.f.a.a.e.d.f_2 select = new d.f.a.a.e.d.f_2();
        String[] columns = {"*"};
        // The expression is assembled as "COUNT", "(", the column list, then ")".
        d.f.a.a.e.b_2 count = new d.f.a.a.e.b_2<>("COUNT");
        count.a.append("(");
        d.f.a.a.e.b_2 countCall = count.c(d.f.a.a.e.b_2.f("`, `", columns));
        countCall.a.append(")");
        String countQuery = countCall.a();
        d.f.a.a.e.d.b_2 property = new d.f.a.a.e.d.b_2(countQuery);
        property.b = false;
        select.c = property;
        select.a = 2;
        d.f.a.a.e.d.d_2 from = new d.f.a.a.e.d.d_2(select, Stop.class);
        d.f.a.a.e.c.c_2[] conditions = new d.f.a.a.e.c.c_2[1];
        d.f.a.a.e.c.a typeCondition = d.f.a.a.e.c.a.e("type");
        typeCondition.f(0);
        conditions[0] = typeCondition;
        g_2 where = from.b(conditions);
        return ((d.f.a.a.e.d.d_2) where.b).b instanceof d.f.a.a.e.d.c_2
                ? where.c_4.a().compileStatement(where.a()).executeUpdateDelete()
                : DatabaseUtils.longForQuery(where.c_4.a(), where.a(), null);
    }

    /**
     * Takes no argument: it uses this object's number field, so set that first.
     */
    public void deleteByNumber() {
        d.f.a.a.e.d.c_2 delete = new d.f.a.a.e.d.c_2();
        d.f.a.a.e.d.d_2 from = new d.f.a.a.e.d.d_2(delete, Stop.class);
        d.f.a.a.e.c.c_2[] conditions = new d.f.a.a.e.c.c_2[1];
        d.f.a.a.e.c.a numberCondition = d.f.a.a.e.c.a.e("number");
        numberCondition.f(number);
        conditions[0] = numberCondition;
        g_2 where = from.b(conditions);
        d.f.a.a.e.c.a typeCondition = d.f.a.a.e.c.a.e("type");
        typeCondition.f(0);
        where.b(typeCondition);
        String query = where.a();
        if (((d.f.a.a.e.d.d_2) where.b).b instanceof d.f.a.a.e.d.f_2) {
            where.c_4.a().rawQuery(query, null);
        } else {
            where.c_4.a().execSQL(query);
        }
    }

    /**
     * Bounds are the prefix padded with seven digits: prefix "12" gives "120000000" and
     * "129999999"; a null prefix becomes "null0000000".
     */
    public List<String> findNumbersByPrefix(String prefix) {
        ArrayList<String> result = new ArrayList<>();
        d.f.a.a.e.d.f_2 select = new d.f.a.a.e.d.f_2();
        d.f.a.a.e.d.d_2 from = new d.f.a.a.e.d.d_2(select, Stop.class);
        d.f.a.a.e.c.c_2[] conditions = new d.f.a.a.e.c.c_2[1];
        d.f.a.a.e.c.a lowerBound = d.f.a.a.e.c.a.e("number");
        lowerBound.a = ">";
        lowerBound.b = prefix + "0000000";
        lowerBound.f = true;
        conditions[0] = lowerBound;
        g_2 where = from.b(conditions);
        d.f.a.a.e.c.a upperBound = d.f.a.a.e.c.a.e("number");
        upperBound.a = "<";
        upperBound.b = prefix + "9999999";
        upperBound.f = true;
        where.b(upperBound);
        d.f.a.a.e.c.a typeCondition = d.f.a.a.e.c.a.e("type");
        typeCondition.f(0);
        where.b(typeCondition);
        List<Stop> stops = (List<Stop>) where.d();
        for(Stop stop : stops) {
            // Only number is taken from each matching Stop.
            result.add(stop.number);
        }
        return result;
    }
}
