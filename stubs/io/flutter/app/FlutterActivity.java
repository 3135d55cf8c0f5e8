// Stand-in for Flutter's activity, which is also the messenger that the Dart side talks through.
package io.flutter.app;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterActivity extends android.app.Activity {

    public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public FlutterActivity getFlutterView() {
        return this;
    }

    /** The Dart side's entry; the reply goes to result. */
    public void send(String channel, String method, Map<String, Object> arguments,
            MethodChannel.Result result) {
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), result);
    }
}
