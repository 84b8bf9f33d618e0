/*
 * Maps LocationEntity to the LOCATION_ENTITY table for greenDAO. createTable issues the DDL,
 * bindValues writes an entity into an insert or update statement, readEntity and readKey rebuild
 * it from a cursor row, and the key methods let the framework track the primary key. Properties,
 * the DDL, the bind indexes and the cursor offsets must agree: the column with ordinal n is bound
 * at index n + 1 and read at offset + n.
 */
package com.android.inputmethod.common.weather.data.entity.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCATION_ENTITY", in the form greenDAO's generator gives its DAOs.
 */
public class LocationEntityDao extends AbstractDao<LocationEntity, Long> {

    public static final String TABLENAME = "LOCATION_ENTITY";

    /**
     * Properties of entity LocationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give each column's position in a row. Only Id is the primary key, stored in the
         * _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityId = new Property(1, String.class, "cityId", false, "CITY_ID");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property Cnty = new Property(3, String.class, "cnty", false, "CNTY");
        public final static Property Prov = new Property(4, String.class, "prov", false, "PROV");
        public final static Property Lat = new Property(5, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(6, String.class, "lon", false, "LON");
        public final static Property Local = new Property(7, boolean.class, "local", false, "LOCAL");
    }

    public LocationEntityDao(DaoConfig config) {
        super(config);
    }

    public LocationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, as DaoMaster.OpenHelper.onCreate passes it, an existing table
        // makes the statement fail. With true, an existing table is left as it is.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CITY_ID\" TEXT," + // 1: cityId
                "\"CITY\" TEXT," + // 2: city
                "\"CNTY\" TEXT," + // 3: cnty
                "\"PROV\" TEXT," + // 4: prov
                "\"LAT\" TEXT," + // 5: lat
                "\"LON\" TEXT," + // 6: lon
                "\"LOCAL\" INTEGER NOT NULL );"); // 7: local
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationEntity entity) {
        // The statement is reused, so clearing it first makes a null id or null string, which is
        // skipped below, bind as NULL rather than as the previous entity's value. With a null id,
        // SQLite assigns the key on insert.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The six text columns take bind indexes 2 to 7, so value i goes to index i + 2. For
        // example, lat is at i = 4 and binds to index 6.
        String[] values = {entity.getCityId(), entity.getCity(), entity.getCnty(), entity.getProv(), entity.getLat(), entity.getLon()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
        // LOCAL is NOT NULL, so the boolean is always bound, as 1 or 0, at index 8.
        stmt.bindLong(8, entity.getLocal() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = {entity.getCityId(), entity.getCity(), entity.getCnty(), entity.getProv(), entity.getLat(), entity.getLon()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
        stmt.bindLong(8, entity.getLocal() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocationEntity readEntity(Cursor cursor, int offset) {
        LocationEntity entity = new LocationEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCnty(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProv(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // There is no isNull check because LOCAL is NOT NULL; any non-zero value reads as true.
        entity.setLocal(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(LocationEntity entity, long rowId) {
        // Copies the new row id into the entity so that later updates and deletes find the row by
        // its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocationEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LocationEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
