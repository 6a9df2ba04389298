/*
 * Holds one DAO per entity type, each built on its own clone of the DaoConfig that DaoMaster
 * registered, with an identity scope of the requested type. The constructor must clone and scope
 * every config before creating the DAOs that use them. It then registers each DAO under its entity
 * class so the base session can route generic calls by entity type. clear empties all six identity
 * caches, and the getters hand out the DAO instances.
 */
package com.fenribex.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    public final DaoConfig fileDownloadDaoConfig;
    public final DaoConfig torrentDownloadDaoConfig;
    public final DaoConfig torrentFileDaoConfig;
    public final DaoConfig webHistoryDaoConfig;
    public final FileDownloadEntityDao fileDownloadEntityDao;
    public final TorrentDownloadEntityDao torrentDownloadEntityDao;
    public final TorrentFileEntityDao torrentFileEntityDao;
    public final WebHistoryEntityDao webHistoryEntityDao;
    /**
     * Returned by getBrowsingHistoryEntityDao, as favoriteSiteDao is by getFavoriteSiteEntityDao.
     */
    public final BrowsingHistoryEntityDao browsingHistoryDao;
    public final FavoriteSiteEntityDao favoriteSiteDao;
    public final DaoConfig browsingHistoryDaoConfig;
    public final DaoConfig favoriteSiteDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session an identity cache separate from other sessions built from the
        // same map. If DaoMaster did not register the class, get returns null and this line
        // throws.
        fileDownloadDaoConfig = daoConfigMap.get(FileDownloadEntityDao.class).clone();
        // With IdentityScopeType.Session this sets up a cache keyed by entity id; with None, no
        // cache is kept.
        fileDownloadDaoConfig.initIdentityScope(type);

        torrentDownloadDaoConfig = daoConfigMap.get(TorrentDownloadEntityDao.class).clone();
        torrentDownloadDaoConfig.initIdentityScope(type);

        torrentFileDaoConfig = daoConfigMap.get(TorrentFileEntityDao.class).clone();
        torrentFileDaoConfig.initIdentityScope(type);

        webHistoryDaoConfig = daoConfigMap.get(WebHistoryEntityDao.class).clone();
        webHistoryDaoConfig.initIdentityScope(type);

        browsingHistoryDaoConfig = daoConfigMap.get(BrowsingHistoryEntityDao.class).clone();
        browsingHistoryDaoConfig.initIdentityScope(type);

        favoriteSiteDaoConfig = daoConfigMap.get(FavoriteSiteEntityDao.class).clone();
        favoriteSiteDaoConfig.initIdentityScope(type);

        // Each DAO is given this session along with its scoped config.
        fileDownloadEntityDao = new FileDownloadEntityDao(fileDownloadDaoConfig, this);
        torrentDownloadEntityDao = new TorrentDownloadEntityDao(torrentDownloadDaoConfig, this);
        torrentFileEntityDao = new TorrentFileEntityDao(torrentFileDaoConfig, this);
        webHistoryEntityDao = new WebHistoryEntityDao(webHistoryDaoConfig, this);
        browsingHistoryDao = new BrowsingHistoryEntityDao(browsingHistoryDaoConfig, this);
        favoriteSiteDao = new FavoriteSiteEntityDao(favoriteSiteDaoConfig, this);

        registerDao(FileDownloadEntity.class, fileDownloadEntityDao);
        registerDao(TorrentDownloadEntity.class, torrentDownloadEntityDao);
        registerDao(TorrentFileEntity.class, torrentFileEntityDao);
        registerDao(WebHistoryEntity.class, webHistoryEntityDao);
        registerDao(BrowsingHistoryEntity.class, browsingHistoryDao);
        registerDao(FavoriteSiteEntity.class, favoriteSiteDao);
    }

    /**
     * Drops only the cached entity instances and leaves database rows untouched, so later loads
     * build fresh objects from the tables.
     */
    public void clear() {
        fileDownloadDaoConfig.clearIdentityScope();
        torrentDownloadDaoConfig.clearIdentityScope();
        torrentFileDaoConfig.clearIdentityScope();
        webHistoryDaoConfig.clearIdentityScope();
        browsingHistoryDaoConfig.clearIdentityScope();
        favoriteSiteDaoConfig.clearIdentityScope();
    }

    public BrowsingHistoryEntityDao getBrowsingHistoryEntityDao() {
        return browsingHistoryDao;
    }

    public FavoriteSiteEntityDao getFavoriteSiteEntityDao() {
        return favoriteSiteDao;
    }

    public FileDownloadEntityDao getFileDownloadEntityDao() {
        return fileDownloadEntityDao;
    }

    public TorrentDownloadEntityDao getTorrentDownloadEntityDao() {
        return torrentDownloadEntityDao;
    }

    public TorrentFileEntityDao getTorrentFileEntityDao() {
        return torrentFileEntityDao;
    }

    public WebHistoryEntityDao getWebHistoryEntityDao() {
        return webHistoryEntityDao;
    }

}
