// The support library's file provider under its shrunk name: hands on to androidx's.
package b.c.f;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class b_2 extends androidx.core.content.FileProvider {

    public static Uri a(Context context, String authority, File file) {
        return getUriForFile(context, authority, file);
    }
}
