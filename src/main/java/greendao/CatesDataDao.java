/*
 * Maps CatesData objects to the CATES_DATA table for greenDAO. The base AbstractDao calls
 * bindValues to fill insert and update statements, readEntity and readKey to build objects from
 * cursor rows, and getKey and updateKeyAfterInsert to track the primary key. The entity's Integer
 * id becomes the framework's Long key when read out and is narrowed back to int after an insert.
 * DaoMaster calls createTable and dropTable for the whole schema.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CATES_DATA.
 * 主键是栏目Id（整数），在DAO中按Long处理。
*/
public class CatesDataDao extends AbstractDao<CatesData, Long> {

    public static final String TABLENAME = "CATES_DATA";

    /**
     * Properties of entity CatesData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal here must match the column order in createTable and the cursor offsets in
         * readEntity and bindValues.
         */
        public final static Property Id = new Property(0, Integer.class, "Id", true, "ID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Status = new Property(2, Integer.class, "Status", false, "STATUS");
    };

    public CatesDataDao(DaoConfig config) {
        super(config);
    }

    public CatesDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is SQLite's rowid; an insert with
        // a null id gets a rowid from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'CATES_DATA' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: Id
                "'NAME' TEXT," + // 1: Name
                "'STATUS' INTEGER);"); // 2: Status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CATES_DATA'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CatesData entity) {
        // The statement is reused across rows, so old values are cleared first; a null field is
        // then left unbound, which SQLite stores as NULL.
        stmt.clearBindings();

        Integer Id = entity.getId();
        if (Id != null) {
            // Bind positions are 1-based while cursor offsets are 0-based, so Id binds at 1 and is
            // read at offset + 0.
            stmt.bindLong(1, Id);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        Integer Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(3, Status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same reader works
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CatesData readEntity(Cursor cursor, int offset) {
        CatesData entity = new CatesData( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // Status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CatesData entity, int offset) {
        // Refills an existing object in place rather than creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }

    @Override
    protected Long updateKeyAfterInsert(CatesData entity, long rowId) {
        // The entity gets rowId narrowed to int, while the full long is returned as the key; e.g.
        // rowid 7 sets Id 7.
        entity.setId((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(CatesData entity) {
        // A null entity or a null id yields a null key; otherwise the int is widened to Long.
        if(entity != null && entity.getId() != null) {
            return entity.getId().longValue();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets the framework update existing rows from this entity.
        return true;
    }

}
