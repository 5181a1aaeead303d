// Replacement of DBFlow 2 TypeConverter (com.raizlabs.android.dbflow.converter.TypeConverter) and its Date converter.
package com.raizlabs.android.dbflow.converter;

import java.util.Date;

public abstract class TypeConverter {
    /** getDBValue */
    public abstract Object a(Object model);

    /** getModelValue */
    public abstract Object b(Object data);

    /** Stores a Date as its milliseconds. */
    public static class DateConverter extends TypeConverter {
        @Override
        public Object a(Object model) {
            return model == null ? null : ((Date) model).getTime();
        }

        @Override
        public Object b(Object data) {
            return data == null ? null : new Date((Long) data);
        }
    }
}
