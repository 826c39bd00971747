/*
 * Static helpers for schema upgrades and for turning nullable boxed values into primitives:
 * addColumn issues an ALTER TABLE, and isColumnExist inspects the table's stored CREATE statement
 * so a caller can check before adding.
 */
package com.bravedor.reader.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravedor.reader.util.Logger;

import java.util.regex.Pattern;

public final class DBUtil
{

    public DBUtil()
    {
    }

    public static void addColumn(SQLiteDatabase db, String table, String column, String type)
    {
        // Builds, for example, "ALTER TABLE BOOK_CASE ADD COLUMN HAS_UPDATE INTEGER"; the names
        // and type go in as given, unquoted.
        db.execSQL((new StringBuilder("ALTER TABLE ")).append(table).append(" ADD COLUMN ").append(column).append(" ").append(type).toString());
    }

    public static boolean getBoolean(Boolean value)
    {
        // null maps to false, just as getInt and getLong map it to 0.
        return value != null ? value.booleanValue() : false;
    }

    public static int getInt(Integer value)
    {
        return value != null ? value.intValue() : 0;
    }

    public static long getLong(Long value)
    {
        return value != null ? value.longValue() : 0L;
    }

    // Checks whether the CREATE statement of the table contains the column name as a whole word
    public static boolean isColumnExist(SQLiteDatabase db, String table, String column)
    {
        Cursor cursor = null;
        String query = "select sql from sqlite_master where type='table' and name=?";
        try
        {
            cursor = db.rawQuery(query, new String[] { table });
            // A missing table returns no row and is reported as false.
            if (cursor == null || !cursor.moveToFirst())
                return false;
            String sql = cursor.getString(cursor.getColumnIndex("sql"));
            Logger.info("sql" + sql);
            // A match counts only where no letter, digit or underscore joins it to a longer name.
            return Pattern.compile("\\b" + Pattern.quote(column) + "\\b").matcher(sql).find();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // Any failure is also reported as false.
            return false;
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
    }
}
