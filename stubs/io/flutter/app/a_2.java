// Stand-in for Flutter's activity, which is also the messenger that the Dart side talks through.
package io.flutter.app;

import e.a.c.a.k;

import java.util.HashMap;
import java.util.Map;

public class a_2 extends android.app.Activity {

    public final Map<String, k.c> handlers = new HashMap<>();

    public a_2 a() {
        return this;
    }

    /** The Dart side's entry: sends a call on channel; the reply goes to result. */
    public void send(String channel, String method, Map<String, Object> arguments, k.d result) {
        handlers.get(channel).a(new k.i(method, arguments), result);
    }
}
