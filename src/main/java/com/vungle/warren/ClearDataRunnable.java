/*
 * Resets SDK state through services from the ServiceLocator, with the work chosen by mode. Both
 * modes first stop downloads and clear the AdManager. Mode 0 then rebuilds the database, empties
 * the vungle cache folder, clears play and CCPA state on the Vungle singleton, and calls configure
 * again with the stored init callback. Other modes look up the repository and pass it to
 * ActionRunnable code 10 on the background executor.
 */
package com.vungle.warren;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.vungle.warren.downloader.DefaultDownloader;
import com.vungle.warren.downloader.Downloader;
import com.vungle.warren.utility.ExecutorProvider;
import com.vungle.warren.utility.FileUtils;
import com.vungle.warren.utility.SdkExecutors;

import java.io.File;
import java.io.IOException;

import database.DatabaseSchema;
import persistence.AdRepository;
import persistence.CacheManager;
import persistence.DatabaseHelper;
import persistence.FilePersistor;

/**
 * Mode 0 wipes downloads, the database and the cached files and then configures the SDK again;
 * any other mode stops downloads and loads and hands the repository to a background task.
 */
public final class ClearDataRunnable implements Runnable {

    public final ServiceLocator serviceLocator;

    /**
     * Chosen by the caller; only 0 selects the full wipe, and every other value takes the lighter
     * path.
     */
    public final int mode;

    public ClearDataRunnable(ServiceLocator serviceLocator, int mode) {
        this.mode = mode;
        this.serviceLocator = serviceLocator;
    }

    @Override
    public final void run() {
        switch (this.mode){
            case 0:
                {
                    ((DefaultDownloader) this.serviceLocator.getService(Downloader.class)).clearAll();
                    ((AdManager) this.serviceLocator.getService(AdManager.class)).clear();
                    AdRepository repository = (AdRepository) this.serviceLocator.getService(AdRepository.class);
                    DatabaseHelper vungleStore = repository.dbHelper;
                    // Holding the helper's lock keeps other code that synchronizes on it out
                    // between the table drop, the close and onCreate. The database is fetched
                    // again after close so that onCreate builds the tables on an open handle.
                    synchronized (vungleStore) {
                        SQLiteDatabase database = vungleStore.getDatabase();
                        DatabaseSchema.dropTables(database);
                        vungleStore.close();
                        vungleStore.onCreate(vungleStore.getDatabase());
                    }
                    CacheManager cache = ((FilePersistor) repository.persistor).cacheManager;
                    // Without a cache manager or a cache directory, the file step is skipped
                    // entirely.
                    if (!(cache == null || cache.getCacheDirectory() == null)) {
                        File cacheDir = new File(cache.getCacheDirectory().getPath() + File.separator + "vungle");
                        if (cacheDir.exists()) {
                            try {
                                FileUtils.delete(cacheDir);
                            } catch (IOException e) {
                                Log.e("l", "Failed to delete cached files. Reason: " + e.getLocalizedMessage());
                            }
                        }
                        // Checked again after the delete: if deletion failed and the folder
                        // remains, nothing is created; otherwise an empty folder is made for later
                        // use.
                        if (!cacheDir.exists()) {
                            cacheDir.mkdir();
                        }
                    }
                    Vungle vungle = Vungle._instance;
                    vungle.playOperations.clear();
                    vungle.ccpaStatus.set(null);
                    // Configuration runs only after the stores and play state above are emptied,
                    // so it starts from a blank state and reports through the callback held by
                    // InitCallbackHolder.
                    vungle.configure((InitCallback) ((InitCallbackHolder) this.serviceLocator.getService(InitCallbackHolder.class)).callback.get(), true);
                    break;
                }
            default:
                {
                    DefaultDownloader downloader = (DefaultDownloader) this.serviceLocator.getService(Downloader.class);
                    downloader.clearAll();
                    ((AdManager) this.serviceLocator.getService(AdManager.class)).clear();
                    AdRepository repository = (AdRepository) this.serviceLocator.getService(AdRepository.class);
                    this.serviceLocator.getService(ExecutorProvider.class);
                    SdkExecutors.backgroundExecutor.execute(new ActionRunnable(10, this, repository));
                    break;
                }
        }

    }
}
