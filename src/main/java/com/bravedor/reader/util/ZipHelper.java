/*
 * Extracts a zipped book into two directories using zip4j. Entries ending in ".xml" and the
 * "mimetype" entry are skipped, and ".txt" is stripped from the rest. An entry named "vol" in any
 * letter case is renamed to the volume id and extracted into volDir. Every other entry goes into
 * textDir under its stripped name, but only if its resolved path stays inside textDir.
 */
package com.bravedor.reader.util;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ZipHelper {

    public static void unzipBook(File zip, String textDir, String volDir, long volumeId) throws ZipException {
        long start = System.currentTimeMillis();
        ZipFile zipFile = new ZipFile(zip);
        List<FileHeader> entries = zipFile.getFileHeaders();
        for (int i = 0, n = entries.size(); i < n; i++) {
            FileHeader entry = entries.get(i);
            String name = entry.getFileName();
            if (name.endsWith(".xml") || name.equals("mimetype")) {
                continue;
            }
            Logger.trace("unzip: " + name);
            // Removes every ".txt" occurrence, so "12.txt" becomes "12" and "vol.txt" becomes
            // "vol".
            name = name.replace(".txt", "");
            if (name.equalsIgnoreCase("vol")) {
                entry.setFileName("" + volumeId);
                zipFile.extractFile(entry, volDir);
            } else {
                if (!isInsideDir(textDir, name)) {
                    Logger.warn("skip zip entry: " + name);
                    continue;
                }
                entry.setFileName(name);
                zipFile.extractFile(entry, textDir);
            }
        }
        Logger.warn("zip extra :" + (System.currentTimeMillis() - start));
    }

    private static boolean isInsideDir(String dir, String name) {
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            // Adding the separator rejects a sibling such as "text2" for "text", and a name that
            // resolves to the directory itself. An IOException also rejects the entry.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
