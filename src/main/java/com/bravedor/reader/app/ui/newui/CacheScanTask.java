/*
 * Scans the DiskCache directory once. Each file's size is summed through sizeOf and its
 * last-modified time is recorded in fileTimes, then totalSize and fileCount are set.
 */
package com.bravedor.reader.app.ui.newui;

import java.io.File;

class CacheScanTask implements Runnable {

    final DiskCache cache;

    CacheScanTask(DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        int size = 0;
        int count = 0;
        File[] cachedFiles = cache.cacheDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable, and then both totals
        // keep their old values.
        if (cachedFiles != null) {

            for (File cachedFile : cachedFiles) {
                size += cache.sizeOf(cachedFile);
                count += 1;

                // 获取文件最后修改时间
                cache.fileTimes.put(cachedFile, cachedFile.lastModified());
            }

            cache.totalSize.set(size);
            cache.fileCount.set(count);
        }
    }
}
