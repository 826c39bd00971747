package com.bravedor.reader.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ZipHelper {

    /**
     * Skips .xml and "mimetype" entries and removes every ".txt" from names. An entry named "vol"
     * in any case is renamed to volumeId and written to volDir. All others go to textDir.
     */
    public static void unzipBook(File zip, String textDir, String volDir, long volumeId) throws b.b.a.c.a_2 {
        long start = System.currentTimeMillis();
        b.b.a.a.b_2 zipFile = new b.b.a.a.b_2(zip);
        List<b.b.a.e.f> entries = zipFile.a();
        for (int i = 0, n = entries.size(); i < n; i++) {
            b.b.a.e.f entry = entries.get(i);
            String name = entry.j();
            if (name.endsWith(".xml") || name.equals("mimetype")) {
                continue;
            }
            Logger.trace("unzip: " + name);
            name = name.replace(".txt", "");
            if (name.equalsIgnoreCase("vol")) {
                entry.a("" + volumeId);
                zipFile.a(entry, volDir);
            } else {
                // Rejects names that resolve outside textDir, such as "../x". The directory itself
                // also fails because the prefix requires a trailing separator.
                if (!isInsideDir(textDir, name)) {
                    Logger.warn("skip zip entry: " + name);
                    continue;
                }
                entry.a(name);
                zipFile.a(entry, textDir);
            }
        }
        Logger.warn("zip extra :" + (System.currentTimeMillis() - start));
    }

    private static boolean isInsideDir(String dir, String name) {
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
