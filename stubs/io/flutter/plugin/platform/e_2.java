// Stand-in for the Flutter embedding's system-UI visibility listener of the platform plugin.
package io.flutter.plugin.platform;

public class e_2 {
    public final f_2 b;

    public e_2(f_2 b) {
        this.b = b;
    }
}
