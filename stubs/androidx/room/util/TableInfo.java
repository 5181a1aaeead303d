// Replacement of Room's TableInfo (androidx.room.util.TableInfo).
package androidx.room.util;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;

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

public class TableInfo {
    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = Collections.unmodifiableMap(columns);
        this.foreignKeys = Collections.unmodifiableSet(foreignKeys);
        this.indices = indices == null ? null : Collections.unmodifiableSet(indices);
    }

    /** The table as the database describes it. */
    public static TableInfo read(SupportSQLiteDatabase db, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        Cursor cursor = db.query("PRAGMA table_info(`" + tableName + "`)", new Object[0]);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                columns.put(name, new Column(name, cursor.getString(cursor.getColumnIndex("type")),
                        cursor.getInt(cursor.getColumnIndex("notnull")) != 0, cursor.getInt(cursor.getColumnIndex("pk")),
                        cursor.getString(cursor.getColumnIndex("dflt_value")), 2));
            }
        } finally {
            cursor.close();
        }
        Map<Integer, ForeignKey> keys = new TreeMap<>();
        cursor = db.query("PRAGMA foreign_key_list(`" + tableName + "`)", new Object[0]);
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                ForeignKey key = keys.get(id);
                if (key == null) {
                    key = new ForeignKey(cursor.getString(cursor.getColumnIndex("table")), cursor.getString(cursor.getColumnIndex("on_delete")),
                            cursor.getString(cursor.getColumnIndex("on_update")), new ArrayList<>(), new ArrayList<>());
                    keys.put(id, key);
                }
                key.columnNames.add(cursor.getString(cursor.getColumnIndex("from")));
                key.referenceColumnNames.add(cursor.getString(cursor.getColumnIndex("to")));
            }
        } finally {
            cursor.close();
        }
        Set<Index> indices = new HashSet<>();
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
            indices.add(new Index(index[0], "1".equals(index[1]), new ArrayList<>(indexColumns.values())));
        }
        return new TableInfo(tableName, columns, new HashSet<>(keys.values()), indices);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TableInfo)) return false;
        TableInfo other = (TableInfo) o;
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

    public static class Column {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        private final String affinity;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            // A null type gets NUMERIC affinity here, while Room gives it BLOB.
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
            if (!(o instanceof Column)) return false;
            Column other = (Column) o;
            // createdFrom is not kept and defaultValue takes no part here; Room compares default
            // values when one column comes from an entity and the other from the database.
            return primaryKeyPosition == other.primaryKeyPosition && name.equals(other.name) && notNull == other.notNull && affinity.equals(other.affinity);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    public static class ForeignKey {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ForeignKey)) return false;
            ForeignKey other = (ForeignKey) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete) && onUpdate.equals(other.onUpdate) && columnNames.equals(other.columnNames) && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + '}';
        }
    }

    public static class Index {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public Index(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Index)) return false;
            Index other = (Index) o;
            // Names are compared exactly here; Room counts any two names that both start with
            // index_ as equal and hashes them alike.
            return unique == other.unique && columns.equals(other.columns) && name.equals(other.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
        }
    }
}
