package app.stops;

import com.raizlabs.android.dbflow.config.BaseDatabaseDefinition;

/**
 * The DBFlow database of the number dictionary: one table, Model, read and written through
 * StopTableMapper. The INSERT binds the columns in the order StopTableMapper.bindToStatement binds them.
 */
public final class StopDatabase extends BaseDatabaseDefinition {

    public StopDatabase() {
        super("Stops", 1);
        addModelAdapter(new StopTableMapper(),
                "CREATE TABLE IF NOT EXISTS `Model`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `number` TEXT, `name` TEXT, `type` INTEGER, `category` INTEGER, `rate` INTEGER, `last` INTEGER, `region` TEXT)",
                "INSERT OR FAIL INTO `Model` (`NUMBER`, `NAME`, `TYPE`, `CATEGORY`, `RATE`, `LAST`, `REGION`) VALUES (?, ?, ?, ?, ?, ?, ?)");
    }
}
