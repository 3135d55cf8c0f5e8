/*
 * Lets the Flutter side share text or images from the app cache, either to one fixed app package
 * or to any matching app, and ask for a media rescan. Calls arrive on the "sm.share" method
 * channel registered in onCreate, and a dispatcher picks one private share method by the call's
 * method name. Image paths are resolved inside the cache directory and turned into content URIs
 * through the package's FileProvider authority. Each share method reports whether the activity
 * launch succeeded, and that flag goes back to Flutter as the call result.
 */
package in.calmelio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.FileProvider;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends io.flutter.app.FlutterActivity {

    /**
     * The Flutter side must open its channel with this exact name, or its calls never reach the
     * handler in onCreate.
     */
    private static final String CHANNEL = "sm.share";

    private boolean shareImagesToWhatsapp(ArrayList<String> imagePath) {
        ArrayList<Uri> imageUris = new ArrayList<>();

        for (String path : imagePath) {
            // Each name is joined to the cache directory, so "a.png" becomes <cache>/a.png; the
            // file must fall under the provider's configured paths to get a URI.
            File imageFile = new File(this.getApplicationContext().getCacheDir(), path);
            // Authority is the package name plus ".provider", here
            // "in.calmelio.provider".
            imageUris.add(FileProvider.getUriForFile(this,
                    this.getApplicationContext().getPackageName() +  ".provider",
                    imageFile));
        }

        Intent whatsAppIntent = new Intent();
        // Limiting the intent to this package means that if the app is missing, startActivity
        // throws and the method returns false.
        whatsAppIntent.setPackage("com.whatsapp");
        whatsAppIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        whatsAppIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        whatsAppIntent.setType("image/*");

        Intent shareIntent = Intent.createChooser(whatsAppIntent, null);

        try {
            this.startActivity(whatsAppIntent);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Builds the same content URIs as shareImagesToWhatsapp but sets no package, so any app
     * accepting image streams can handle it.
     */
    private boolean shareImagesWithChooser(ArrayList<String> imagePath) {
        ArrayList<Uri> imageUris = new ArrayList<>();

        for(String path: imagePath) {
            File imageFile = new File(this.getApplicationContext().getCacheDir(), path);
            imageUris.add(FileProvider.getUriForFile(this,
                    this.getApplicationContext().getPackageName() + ".provider",
                    imageFile));
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType("image/*");

        Intent chooser = Intent.createChooser(shareIntent, null);

        try {
            this.startActivity(shareIntent);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Text goes in EXTRA_TEXT as text/plain, aimed only at the fixed package, with failure
     * reported as false.
     */
    private boolean shareTextToWhatsapp(String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setPackage("com.whatsapp");

        try {
            this.startActivity(shareIntent);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    private boolean shareTextWithChooser(String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(intent, null);

        try {
            this.startActivity(intent);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        io.flutter.plugins.GeneratedPluginRegistrant.registerWith(this);

        // Handles share requests sent from the Flutter side over the method channel
        new MethodChannel(this.getFlutterView(), CHANNEL)
                .setMethodCallHandler((call, result) -> {
                    // The status stays false only when the chosen share method reports a failed
                    // launch.
                    boolean status = false;
                    if (call.method.equals("shareText")) {
                        status = shareTextWithChooser(call.argument("text"));
                    } else if(call.method.equals("shareImages")) {
                        status = shareImagesWithChooser(call.argument("images"));
                    } else if(call.method.equals("shareImageInWhatsapp")) {
                        status = shareImagesToWhatsapp(call.argument("images"));
                    } else if(call.method.equals("shareMessageInWhatsapp")) {
                        status = shareTextToWhatsapp(call.argument("text"));
                    } else if(call.method.equals("updateGallery")){
                        // Asks the media scanner to rescan the external storage root, so files
                        // written there show up in galleries.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                        status = true;
                    } else {
                        // An unknown method name is answered as not implemented, and the return
                        // keeps success from being sent as a second reply.
                        result.notImplemented();
                        return;
                    }
                    result.success(status);
                });
    }
}
