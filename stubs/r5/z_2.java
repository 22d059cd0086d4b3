// Stand-in name: r5.z_2.r is Room's CursorUtil.getColumnIndexOrThrow under its obfuscated name.
package r5;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

public final class z_2 {
    public static int r(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
