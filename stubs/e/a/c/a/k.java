// Stand-in for Flutter's method channel, with its call (i), handler (c) and result (d).
package e.a.c.a;

import java.util.HashMap;
import java.util.Map;

public class k {

    private final io.flutter.app.a_2 messenger;
    private final String name;

    public k(io.flutter.app.a_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void a(c handler) {
        messenger.handlers.put(name, handler);
    }

    public static class i extends HashMap<String, Object> {
        public final String a;

        public i(String method, Map<String, Object> arguments) {
            super(arguments);
            a = method;
        }

        @SuppressWarnings("unchecked")
        public <T> T a(String key) {
            return (T) get(key);
        }
    }

    public interface c {
        void a(i call, d result);
    }

    /** a() tells that the method is not implemented. */
    public interface d {
        void a(Object reply);

        void a();
    }
}
