// Stand-in for the lifecycle library's obfuscated lifecycle owner.
package androidx.lifecycle;

public interface t_2 {
}
