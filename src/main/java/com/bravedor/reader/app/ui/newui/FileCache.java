/*
 * Stores string values as files in a per-directory disk cache and delegates file lookup, size
 * bookkeeping and removal to DiskCache. Instances are shared through a static map keyed by the
 * directory's absolute path plus the process id, so one directory yields one object per process.
 * Reads pass the stored text through TokenExpiryUtil: the value comes back with its prefix
 * stripped, or the entry is deleted when it is reported expired.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileCache {

    /**
     * The key is the cache directory's absolute path followed by "_" and the pid.
     */
    private static Map<String, FileCache> mInstanceMap = new HashMap<String,
        FileCache >();

    private DiskCache cacheStore;

    /**
     * Creates the directory when it is missing and throws a RuntimeException if that fails.
     */
    private FileCache( final File cacheDir, final long maxSize, final int maxCount ) {
        if ( !cacheDir.exists() ) {
            if ( !cacheDir.mkdirs() ) {
                throw new RuntimeException( "can't make dirs in " + cacheDir.getAbsolutePath
                    () );
            }
        }
        cacheStore = new DiskCache( this, cacheDir, maxSize, maxCount );
    }

    public static FileCache getInstance( final Context ctx ) {
        return getInstance( ctx, "ACache" );
    }

    public static FileCache getInstance( final Context ctx, final String cacheName ) {
        File file = new File( ctx.getCacheDir(), cacheName );
        // The default cache lives under the app's cache directory with a maxSize of 50,000,000 and
        // a maxCount of Integer.MAX_VALUE. A later call for the same directory with other limits
        // returns the existing instance unchanged.
        return getInstance( file, 50 * 1000 * 1000, Integer.MAX_VALUE );
    }

    public static FileCache getInstance( final File cacheDir, final long maxSize, final int maxCount
    ) {
        FileCache instance = mInstanceMap.get( cacheDir.getAbsoluteFile() + pidSuffix() );
        if ( instance == null ) {
            instance = new FileCache( cacheDir, maxSize, maxCount );
            mInstanceMap.put( cacheDir.getAbsolutePath() + pidSuffix(), instance );
        }
        return instance;
    }

    private static String pidSuffix() {
        return "_" + android.os.Process.myPid();
    }

    /**
     * 获取缓存
     *
     * @param key 键
     * @return 缓存
     */
    public String getAsString( String key ) {
        // A missing file returns null without touching the cache.
        File file = cacheStore.fileFor( key );
        if ( file.exists() ) {

            BufferedReader br = null;
            String text = null;
            boolean expired = false;
            try {
                FileReader fileReader = new FileReader( file );
                br = new BufferedReader( fileReader );
                String line = "";
                String total = "";
                while ( ( line = br.readLine() ) != null ) {
                    // readLine drops line terminators, so multi-line values come back joined into
                    // one line.
                    total += line;
                }
                if ( !TokenExpiryUtil.isExpiredText( total ) ) {
                    text = TokenExpiryUtil.stripPrefix( total );
                } else {
                    expired = true;
                }
            } catch ( IOException e ) {
                // On a read error, text stays null and the file is kept, so the caller sees the
                // same result as for a missing entry.
                e.printStackTrace();
            } finally {
                try {
                    if ( br != null ) {
                        br.close();
                    }
                } catch ( IOException e ) {
                    e.printStackTrace();
                }
            }
            // expired entries are dropped once the reader is closed
            if ( expired ) {
                remove( key );
            }
            return text;
        }
        return null;
    }

    /**
     * 清空缓存
     */
    public void clear() {
        cacheStore.clear();
    }

    /**
     * 设置缓存
     *
     * @param key        键
     * @param value      值
     */
    public void put( String key, String value ) {
        // touchFile gives the file for the key, and FileWriter truncates it, so the new value
        // replaces any old one.
        File file = cacheStore.touchFile( key );
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter( new FileWriter( file ), 1024 );
            writer.write( value );
        } catch ( IOException e ) {
            e.printStackTrace();
        } finally {
            if ( writer != null ) {
                try {
                    writer.flush();
                    writer.close();
                } catch ( IOException e ) {
                    e.printStackTrace();
                }
            }
            // reserve runs in finally, so it is called even when the write threw.
            cacheStore.reserve( file );
        }
    }

    /**
     * 删除键对应的缓存
     *
     * @param key 键
     * @return 是否删除成功
     */
    public boolean remove( String key ) {
        return cacheStore.removeEntry( key );
    }
}
