// Stand-in for the fragment library's obfuscated animation effect: b.a is the operation it belongs to.
package androidx.fragment.app;

public class f_2 {
    public final Info b;

    public f_2(q1_2 operation) {
        b = new Info(operation);
    }

    public static class Info {
        public final q1_2 a;

        Info(q1_2 a) {
            this.a = a;
        }
    }
}
