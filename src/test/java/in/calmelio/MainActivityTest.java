/*
 * Robolectric tests that drive MainActivity's sm.share method channel through the stub messenger
 * and turn each call's outcome into text: the reply, the started intent with the type and size of
 * each stream it attaches, and any broadcasts. launch must run before send, because both use the
 * static activity. answersEachCall checks that text against expected strings, and the nested Start
 * runs one call chosen by system properties and prints it.
 */
package in.calmelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity activity;

    /** Launches the app; with noApp, startActivity throws as when no app takes the intent. */
    static void launch(boolean noApp) {
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity.getApplication()).checkActivities(noApp);
    }

    /** Calls method as the Dart side does; tells the reply, then what Android got. */
    static String send(String method, Map<String, Object> arguments) throws Exception {
        // The reply is recorded only if the handler answers before send returns, since the stub
        // calls it directly.
        StringBuilder out = new StringBuilder("reply: ");
        // The channel name must match the one MainActivity registers, or the stub's handler lookup
        // gives null and the call throws.
        activity.getFlutterView().send("sm.share", method, arguments, new MethodChannel.Result() {
            public void success(Object reply) {
                out.append(reply);
            }

            public void notImplemented() {
                out.append("not implemented");
            }
        });
        // This takes the oldest started intent off the queue, so an intent from an earlier call is
        // not reported again.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent != null) {
            out.append("\nstarted: " + intent.toUri(0));
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            // An intent without EXTRA_STREAM gives null here, so the loop then runs zero times.
            for (Uri uri : uris == null ? new ArrayList<Uri>() : uris) {
                // Reading through the content resolver shows that the activity's provider really
                // serves each URI.
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    out.append("\n" + uri + " " + activity.getContentResolver().getType(uri) + " "
                            + in.readAllBytes().length + " bytes");
                }
            }
        }
        // The broadcast list is not cleared here, so answersEachCall sends updateGallery last.
        for (Intent broadcast : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            out.append("\nbroadcast: " + broadcast.toUri(0));
        }
        return out.toString();
    }

    @Test
    public void answersEachCall() throws Exception {
        launch(true);
        // The two bytes written here come back as "2 bytes" in served.
        Files.write(new File(activity.getCacheDir(), "a.jpg").toPath(), new byte[2]);
        Map<String, Object> args = Map.of("text", "hi", "images", new ArrayList<>(List.of("a.jpg")));
        for (String method : List.of("shareText", "shareMessageInWhatsapp", "shareImages",
                "shareImageInWhatsapp")) {
            assertEquals("reply: false", send(method, args));
        }
        // From here on, startActivity succeeds and the intent is recorded.
        shadowOf(activity.getApplication()).checkActivities(false);
        String text = "reply: true\nstarted: #Intent;action=android.intent.action.SEND;type=text/plain;";
        assertEquals(text + "S.android.intent.extra.TEXT=hi;end", send("shareText", args));
        assertEquals(text + "package=com.whatsapp;S.android.intent.extra.TEXT=hi;end",
                send("shareMessageInWhatsapp", args));
        String images = "reply: true\nstarted: #Intent;action=android.intent.action.SEND_MULTIPLE;"
                + "type=image/*;launchFlags=0x1;";
        // The cache file a.jpg is expected under the provider's cache path, typed from its .jpg
        // extension.
        String served = "end\ncontent://in.calmelio.provider/cache/a.jpg image/jpeg 2 bytes";
        assertEquals(images + served, send("shareImages", args));
        assertEquals(images + "package=com.whatsapp;" + served, send("shareImageInWhatsapp", args));
        // A method the activity does not handle must end in notImplemented.
        assertEquals("reply: not implemented", send("shareVideo", args));
        assertEquals("reply: true\nbroadcast: file://" + Environment.getExternalStorageDirectory()
                + "#Intent;action=android.intent.action.MEDIA_SCANNER_SCAN_FILE;end",
                send("updateGallery", args));
    }

    /** The start, which surefire's default names leave out: see the README. */
    @RunWith(RobolectricTestRunner.class)
    public static class Start {

        @Test
        public void run() throws Exception {
            // The system properties noApp, images (comma-separated paths), text and method choose
            // the call.
            launch(Boolean.getBoolean("noApp"));
            ArrayList<String> images = new ArrayList<>();
            for (String path : System.getProperty("images", "").split(",")) {
                // Splitting the default empty string gives one empty path, which is skipped, so
                // images stays empty.
                if (path.isEmpty()) continue;
                File file = new File(path);
                // Files.copy throws if a file of that name is already in the cache directory.
                Files.copy(file.toPath(), new File(activity.getCacheDir(), file.getName()).toPath());
                images.add(file.getName());
            }
            String text = System.getProperty("text", "");
            System.out.println(send(System.getProperty("method"), Map.of("text", text, "images", images)));
        }
    }
}
