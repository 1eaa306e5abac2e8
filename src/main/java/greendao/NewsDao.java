/*
 * Maps News objects to the NEWS table for greenDAO. The base AbstractDao drives it, calling
 * bindValues to fill statements, readEntity and readKey to build objects from cursor columns, and
 * getKey and updateKeyAfterInsert to track the Long key. Unlike the category table, the key is a
 * Long throughout and the column is AUTOINCREMENT.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table NEWS.
*/
public class NewsDao extends AbstractDao<News, Long> {

    public static final String TABLENAME = "NEWS";

    /**
     * Properties of entity News.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        public final static Property NewsId = new Property(1, Integer.class, "NewsId", false, "NEWS_ID");
    };

    public NewsDao(DaoConfig config) {
        super(config);
    }

    public NewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, an insert with a null Id gets an id larger than any used before in
        // the table, so ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "'NEWS' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "'NEWS_ID' INTEGER);"); // 1: NewsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEWS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, News entity) {
        // Clears bindings left from the previous row; null fields then stay unbound and are stored
        // as NULL.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        Integer NewsId = entity.getNewsId();
        if (NewsId != null) {
            stmt.bindLong(2, NewsId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public News readEntity(Cursor cursor, int offset) {
        News entity = new News( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // NewsId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, News entity, int offset) {
        // Refills an existing object in place, column by column in the same order as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewsId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }

    @Override
    protected Long updateKeyAfterInsert(News entity, long rowId) {
        // Writes the assigned rowid back into the object, so it now carries the key of its stored
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(News entity) {
        if(entity != null) {
            // A News with no id yet returns a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
