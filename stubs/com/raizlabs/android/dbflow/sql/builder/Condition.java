// Replacement of DBFlow 2 Condition (com.raizlabs.android.dbflow.sql.builder.Condition).
package com.raizlabs.android.dbflow.sql.builder;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * Offers only equality, where DBFlow's Condition also has isNot, like, greaterThan and others.
 */
public class Condition implements SQLCondition {
    /** The operation, e.g. "=" or " IS NOT NULL ". */
    public String operation;
    /** The value. */
    public Object value;
    /** Whether the value is part of the condition. */
    public boolean isValueSet;
    private final String column;
    private String separator;

    private Condition(String column) {
        this.column = column;
    }

    public static Condition column(String column) {
        return new Condition(column);
    }

    public Condition is(Object value) {
        operation = "=";
        this.value = value;
        isValueSet = true;
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query) {
        query.append('`').append(column).append('`').append(operation == null ? "" : operation);
        if (isValueSet) query.append(valueToString(value));
    }

    /** Numbers as they are, other values through their type converter, text quoted. */
    static String valueToString(Object value) {
        if (value != null && !(value instanceof Number)) {
            TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
            if (converter != null) value = converter.getDBValue(value);
        }
        if (value == null) return "NULL";
        if (value instanceof Number) return String.valueOf(value);
        if (value instanceof Boolean) return (Boolean) value ? "1" : "0";
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    @Override
    public String separator() {
        return separator;
    }

    @Override
    public void separator(String separator) {
        this.separator = separator;
    }
}
