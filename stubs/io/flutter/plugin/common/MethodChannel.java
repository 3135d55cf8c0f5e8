// Stand-in for Flutter's method channel.
package io.flutter.plugin.common;

import io.flutter.app.FlutterActivity;

public class MethodChannel {

    private final FlutterActivity messenger;
    private final String name;

    public MethodChannel(FlutterActivity messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.handlers.put(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * Flutter's Result also declares error, which this stub leaves out.
     */
    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
