// Stand-in for the Flutter embedding's platform plugin.
package io.flutter.plugin.platform;

import channels.SystemChannel;

public class f_2 {
    public final SystemChannel b;

    public f_2(SystemChannel b) {
        this.b = b;
    }
}
