// Stand-in for Flutter's method call.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class MethodCall extends HashMap<String, Object> {
    public final String method;

    public MethodCall(String method, Map<String, Object> arguments) {
        // Unlike Flutter, null arguments throw here.
        super(arguments);
        this.method = method;
    }

    public <T> T argument(String key) {
        return (T) get(key);
    }
}
