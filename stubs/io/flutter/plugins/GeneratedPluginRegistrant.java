// Stand-in for Flutter's generated plugin registrant: no plugins are known here.
package io.flutter.plugins;

public class GeneratedPluginRegistrant {

    public static void registerWith(io.flutter.app.FlutterActivity registry) {
    }
}
