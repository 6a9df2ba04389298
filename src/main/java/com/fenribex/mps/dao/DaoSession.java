/*
 * Holds the UrlEntityDao for one session. The constructor clones the master's shared config so
 * that each session keeps its own identity cache. It then sets the requested scope type, builds
 * the DAO and registers it under UrlEntity for class-based lookups.
 */
package com.fenribex.mps.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig urlEntityDaoConfig;

    public final UrlEntityDao urlEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                    daoConfigMap) {
        super(db);

        // Cloning keeps this session's cache separate from other sessions built from the same
        // master.
        urlEntityDaoConfig = daoConfigMap.get(UrlEntityDao.class).clone();
        urlEntityDaoConfig.initIdentityScope(type);

        urlEntityDao = new UrlEntityDao(urlEntityDaoConfig, this);

        registerDao(UrlEntity.class, urlEntityDao);
    }
    
    public void clear() {
        // This empties only the cache, so later reads go back to the database; stored rows are
        // untouched.
        urlEntityDaoConfig.clearIdentityScope();
    }

    public UrlEntityDao getUrlEntityDao() {
        return urlEntityDao;
    }

}
