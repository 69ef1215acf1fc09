package sz.xinagdao.xiangdao.app;

import android.app.Application;
import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;

/**
 * The application: keeps itself reachable for code without a context and owns the one local
 * database. The SDKs are set up by MainActivity.
 */
public class App extends Application {
    private static App instance;
    private static DataBase db;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until onCreate runs, so getInstances and getContext return null before then.
        instance = this;
        db = null;
    }

    public static App getInstances() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls open only one database. The application context
     * keeps no screen alive.
     */
    public static synchronized DataBase dbInstance(Context context) {
        if (db == null) {
            db = LiteOrm.newSingleInstance(context.getApplicationContext(), "xiangdao.db");
        }
        return db;
    }
}
