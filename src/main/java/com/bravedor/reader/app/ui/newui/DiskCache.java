/*
 * Keeps a directory of cache files within a maximum total size and a maximum file count, evicting
 * the file with the oldest access time first. Files are named by the hash code of their key.
 * fileTimes maps each tracked file to its last access time and drives eviction, while totalSize
 * and fileCount are running counters. The constructor starts a CacheScanTask with this cache on a
 * new thread. reserve measures the file's length, so it expects the file to be already written.
 */
package com.bravedor.reader.app.ui.newui;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 缓存文件。
 */
public class DiskCache {
	final FileCache owner;

	final Map<File, Long> fileTimes; // 记录最后访问时间
	protected File cacheDir;
	private final long maxSize; // 缓存文件最大容量
	private final int maxCount; // 缓存文件最大数量
	final AtomicLong totalSize;
	final AtomicInteger fileCount;

	DiskCache(FileCache owner, File cacheDir, long maxSize, int maxCount) {
		this.owner = owner;
		fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
		this.cacheDir = cacheDir;
		this.maxSize = maxSize;
		this.maxCount = maxCount;
		totalSize = new AtomicLong();
		fileCount = new AtomicInteger();
		startInit();
	}

	/**
	 * Marks a key's file as just used, both on disk and in fileTimes, so evictOldest treats it as
	 * the newest. It neither checks that the file exists nor changes the counters.
	 */
	File touchFile(String key) {
		File file = fileFor(key);
		long now = System.currentTimeMillis();
		file.setLastModified(now);
		fileTimes.put(file, now);
		return file;
	}

	/**
	 * 在新线程中运行 CacheScanTask。
	 */
	private void startInit() {
		new Thread(new CacheScanTask(this)).start();
	}

	/**
	 * 按数量上限和容量上限淘汰最旧的文件，再记录新文件。
	 */
	void reserve(File outputFile) {
		// Example: with maxCount 3 and fileCount 3, one eviction brings the count to 2, and the
		// increment after the loop makes it 3 again.
		int curCount = fileCount.get();
		// Evict files until one more file fits the count limit
		while (curCount + 1 > maxCount) {
			long freedSize = evictOldest();
			totalSize.addAndGet(-freedSize);
			curCount = fileCount.addAndGet(-1);
		}
		fileCount.addAndGet(1);
		// Measured after the count step, so the file must already have its final size.
		long newFileSize = sizeOf(outputFile);
		long curCacheSize = totalSize.get();
		// Replace file until free space available
		while (curCacheSize + newFileSize > maxSize) {
			// Each pass removes the oldest file. Example: maxSize 100, cache 90 and new file 30.
			// Evicting a 25-byte file leaves 65 + 30 = 95, and the loop stops.
			long freedSize = evictOldest();
			curCacheSize = totalSize.addAndGet(-freedSize);
		}
		// update total size
		totalSize.addAndGet(newFileSize);
		// set new file's last modified time as now
		long now = System.currentTimeMillis();
		outputFile.setLastModified(now);
		fileTimes.put(outputFile, now);
	}

	long sizeOf(File outputFile) {
		return outputFile.length();
	}

	File fileFor(String key) {
		// Different keys with equal hashCode values map to the same file name.
		File file = new File(cacheDir, String.valueOf(key.hashCode()));
		return file;
	}

	/**
	 * Resets the access map and the counters, then deletes every file in the directory. listFiles
	 * returns null if the directory is missing or unreadable, and that case is skipped.
	 */
	final void clear() {
		fileTimes.clear();
		totalSize.set(0);
		fileCount.set(0);
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	/**
	 * Finds the entry with the smallest timestamp, deletes that file and returns its size, or
	 * returns 0 when nothing is tracked. The size is read before deleting, because length reports
	 * 0 once the file is gone. The entry is removed only if the delete succeeds.
	 */
	private long evictOldest() {
		long freedSize = 0;
		if (!fileTimes.isEmpty()) {
			Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
			File toEvict = null;
			Long oldestTime = null;
			// Iterating a view of a synchronizedMap is not itself synchronized, so the map's own
			// lock is held for the whole scan.
			synchronized (fileTimes) {
				for (Map.Entry<File, Long> entry : entries) {
					if (toEvict == null) {
						toEvict = entry.getKey();
						oldestTime = entry.getValue();
					} else {
						Long time = entry.getValue();
						if (time < oldestTime) {
							toEvict = entry.getKey();
							oldestTime = time;
						}
					}
				}
			}
			freedSize = sizeOf(toEvict);
			if (toEvict.delete()) {
				fileTimes.remove(toEvict);
			}
		}
		return freedSize;
	}

	/**
	 * The counters drop only when the file was both deleted and tracked in fileTimes, so removing
	 * an untracked file leaves totalSize and fileCount as they are. Returns whether the delete
	 * itself succeeded.
	 */
	final boolean removeEntry(String key) {
		File file = fileFor(key);
		long size = sizeOf(file);
		boolean deleted = file.delete();
		if (deleted && fileTimes.remove(file) != null) {
			totalSize.addAndGet(-size);
			fileCount.addAndGet(-1);
		}
		return deleted;
	}

}
