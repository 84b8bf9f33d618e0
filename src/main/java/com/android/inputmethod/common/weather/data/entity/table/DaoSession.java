/*
 * Builds the DAOs for one session over the two weather tables from the configs that DaoMaster
 * registered. Each config is cloned, given the requested identity scope, wrapped in its DAO and
 * registered against its entity class, so the session's generic entity calls find the right DAO.
 * The getters return the same two DAO instances for the whole life of the session.
 */
package com.android.inputmethod.common.weather.data.entity.table;

import com.android.inputmethod.common.weather.data.entity.table.weather.WeatherEntity;
import com.android.inputmethod.common.weather.data.entity.table.weather.WeatherEntityDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of one session over the weather database, in the form greenDAO's generator gives it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig locationEntityDaoConfig;
    private final DaoConfig weatherEntityDaoConfig;

    private final LocationEntityDao locationEntityDao;
    private final WeatherEntityDao weatherEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session,
        // instead of on the config that every session of the DaoMaster starts from.
        locationEntityDaoConfig = daoConfigMap.get(LocationEntityDao.class).clone();
        locationEntityDaoConfig.initIdentityScope(type);

        weatherEntityDaoConfig = daoConfigMap.get(WeatherEntityDao.class).clone();
        weatherEntityDaoConfig.initIdentityScope(type);

        locationEntityDao = new LocationEntityDao(locationEntityDaoConfig, this);
        weatherEntityDao = new WeatherEntityDao(weatherEntityDaoConfig, this);

        registerDao(LocationEntity.class, locationEntityDao);
        registerDao(WeatherEntity.class, weatherEntityDao);
    }

    public LocationEntityDao getLocationEntityDao() {
        return locationEntityDao;
    }

    public WeatherEntityDao getWeatherEntityDao() {
        return weatherEntityDao;
    }
}
