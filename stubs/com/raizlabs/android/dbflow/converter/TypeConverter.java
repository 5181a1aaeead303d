// Replacement of DBFlow 2 TypeConverter (com.raizlabs.android.dbflow.converter.TypeConverter) and its Date converter.
package com.raizlabs.android.dbflow.converter;

import java.util.Date;

public abstract class TypeConverter {
    public abstract Object getDBValue(Object model);

    public abstract Object getModelValue(Object data);

    /** Stores a Date as its milliseconds. */
    public static class DateConverter extends TypeConverter {
        @Override
        public Object getDBValue(Object model) {
            return model == null ? null : ((Date) model).getTime();
        }

        @Override
        public Object getModelValue(Object data) {
            return data == null ? null : new Date((Long) data);
        }
    }
}
