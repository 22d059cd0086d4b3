// Stand-in name: CursorColumns.indexOrThrow is Room's CursorUtil.getColumnIndexOrThrow under another name.
package app.common.support;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

public final class CursorColumns {
    public static int indexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
