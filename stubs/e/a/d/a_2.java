// Stand-in for Flutter's generated plugin registrant: no plugins are known here.
package e.a.d;

public class a_2 {

    public static void b(io.flutter.app.a_2 registry) {
    }
}
