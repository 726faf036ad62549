/*
 * greenDAO session that registers one DAO, for RecentUsedAppMode, built from its own copy of the
 * config passed in.
 */
package com.welnefen.wdappteach.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 获取 DaoSession 可以调用 dao
 * @属性 daoSession
 * @使用 daoSession.get表名Dao()
 */
public class DaoSession extends AbstractDaoSession {

    private final RecentUsedAppModeDao recentUsedAppModeDao;
    private final DaoConfig recentUsedAppModeDaoConfig;
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so this session gets its own identity scope. If the map has no
        // RecentUsedAppModeDao entry, get returns null and the clone call throws.
        recentUsedAppModeDaoConfig = daoConfigMap.get(RecentUsedAppModeDao.class).clone();
        recentUsedAppModeDaoConfig.initIdentityScope(type);
        recentUsedAppModeDao = new RecentUsedAppModeDao(recentUsedAppModeDaoConfig, this);
        registerDao(RecentUsedAppMode.class, recentUsedAppModeDao);

    }

    /**
     * Empties only the in-memory identity scope of cached entities; rows in the database are left
     * as they are.
     */
    public void clear() {
        recentUsedAppModeDaoConfig.clearIdentityScope();
    }

    public RecentUsedAppModeDao getRecentUsedAppModeDao() {
        return recentUsedAppModeDao;
    }
}
