// Replacement of Room's TableInfo (androidx.room.util.TableInfo).
package c.v.t;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class c_2 {
    public final String name;
    public final Map<String, a> columns;
    public final Set<b_2> foreignKeys;
    public final Set<d_2> indices;

    public c_2(String name, Map<String, a> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = Collections.unmodifiableMap(columns);
        this.foreignKeys = Collections.unmodifiableSet(foreignKeys);
        this.indices = indices == null ? null : Collections.unmodifiableSet(indices);
    }

    /** read: the table as the database describes it. */
    public static c_2 a(c.x.a.b_2 db, String tableName) {
        Map<String, a> columns = new HashMap<>();
        Cursor cursor = db.query("PRAGMA table_info(`" + tableName + "`)", new Object[0]);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                columns.put(name, new a(name, cursor.getString(cursor.getColumnIndex("type")),
                        cursor.getInt(cursor.getColumnIndex("notnull")) != 0, cursor.getInt(cursor.getColumnIndex("pk")),
                        cursor.getString(cursor.getColumnIndex("dflt_value")), 2));
            }
        } finally {
            cursor.close();
        }
        Map<Integer, b_2> keys = new TreeMap<>();
        cursor = db.query("PRAGMA foreign_key_list(`" + tableName + "`)", new Object[0]);
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                b_2 key = keys.get(id);
                if (key == null) {
                    key = new b_2(cursor.getString(cursor.getColumnIndex("table")), cursor.getString(cursor.getColumnIndex("on_delete")),
                            cursor.getString(cursor.getColumnIndex("on_update")), new ArrayList<>(), new ArrayList<>());
                    keys.put(id, key);
                }
                key.d.add(cursor.getString(cursor.getColumnIndex("from")));
                key.e.add(cursor.getString(cursor.getColumnIndex("to")));
            }
        } finally {
            cursor.close();
        }
        Set<d_2> indices = new HashSet<>();
        List<String[]> created = new ArrayList<>();
        cursor = db.query("PRAGMA index_list(`" + tableName + "`)", new Object[0]);
        try {
            while (cursor.moveToNext()) {
                if (!"c".equals(cursor.getString(cursor.getColumnIndex("origin")))) continue;
                created.add(new String[]{cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("unique"))});
            }
        } finally {
            cursor.close();
        }
        for (String[] index : created) {
            TreeMap<Integer, String> indexColumns = new TreeMap<>();
            cursor = db.query("PRAGMA index_info(`" + index[0] + "`)", new Object[0]);
            try {
                while (cursor.moveToNext()) {
                    indexColumns.put(cursor.getInt(cursor.getColumnIndex("seqno")), cursor.getString(cursor.getColumnIndex("name")));
                }
            } finally {
                cursor.close();
            }
            indices.add(new d_2(index[0], "1".equals(index[1]), new ArrayList<>(indexColumns.values())));
        }
        return new c_2(tableName, columns, new HashSet<>(keys.values()), indices);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof c_2)) return false;
        c_2 other = (c_2) o;
        if (!name.equals(other.name) || !columns.equals(other.columns) || !foreignKeys.equals(other.foreignKeys)) return false;
        return indices == null || other.indices == null || indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + '}';
    }

    /** Column */
    public static class a {
        public final String a;
        public final String b;
        public final boolean c;
        public final int d;
        public final String e;
        private final String affinity;

        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.a = name;
            this.b = type;
            this.c = notNull;
            this.d = primaryKeyPosition;
            this.e = defaultValue;
            String upper = type == null ? "" : type.toUpperCase(Locale.US);
            if (upper.contains("INT")) affinity = "INTEGER";
            else if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) affinity = "TEXT";
            else if (upper.contains("BLOB")) affinity = "BLOB";
            else if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) affinity = "REAL";
            else affinity = "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof a)) return false;
            a other = (a) o;
            return d == other.d && a.equals(other.a) && c == other.c && affinity.equals(other.affinity);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, affinity, c, d);
        }

        @Override
        public String toString() {
            return "Column{name='" + a + "', type='" + b + "', affinity='" + affinity + "', notNull=" + c + ", primaryKeyPosition=" + d + ", defaultValue='" + e + "'}";
        }
    }

    /** ForeignKey */
    public static class b_2 {
        public final String a;
        public final String b;
        public final String c;
        public final List<String> d;
        public final List<String> e;

        public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.a = referenceTable;
            this.b = onDelete;
            this.c = onUpdate;
            this.d = columnNames;
            this.e = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof b_2)) return false;
            b_2 other = (b_2) o;
            return a.equals(other.a) && b.equals(other.b) && c.equals(other.c) && d.equals(other.d) && e.equals(other.e);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b, c, d, e);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + a + "', onDelete='" + b + "', onUpdate='" + c + "', columnNames=" + d + ", referenceColumnNames=" + e + '}';
        }
    }

    /** Index */
    public static class d_2 {
        public final String a;
        public final boolean b;
        public final List<String> c;

        public d_2(String name, boolean unique, List<String> columns) {
            this.a = name;
            this.b = unique;
            this.c = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof d_2)) return false;
            d_2 other = (d_2) o;
            return b == other.b && c.equals(other.c) && a.equals(other.a);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b, c);
        }

        @Override
        public String toString() {
            return "Index{name='" + a + "', unique=" + b + ", columns=" + c + '}';
        }
    }
}
