/*
 * Holds one NewsDao and one CatesDataDao per session. Each is built from a clone of the master's
 * configuration, so the identity scope set here belongs to this session only. Both DAOs are also
 * registered by entity class, so the base session's generic methods can find the right DAO for an
 * object.
 */
package greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig newsDaoConfig;
    private final DaoConfig catesDataDaoConfig;

    private final NewsDao newsDao;
    private final CatesDataDao catesDataDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a class that DaoMaster did not register, and clone would then
        // throw, so every DAO used here must be registered in DaoMaster's constructor.
        newsDaoConfig = daoConfigMap.get(NewsDao.class).clone();
        newsDaoConfig.initIdentityScope(type);

        catesDataDaoConfig = daoConfigMap.get(CatesDataDao.class).clone();
        catesDataDaoConfig.initIdentityScope(type);

        newsDao = new NewsDao(newsDaoConfig, this);
        catesDataDao = new CatesDataDao(catesDataDaoConfig, this);

        registerDao(News.class, newsDao);
        registerDao(CatesData.class, catesDataDao);
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }

    public CatesDataDao getCatesDataDao() {
        return catesDataDao;
    }

}
