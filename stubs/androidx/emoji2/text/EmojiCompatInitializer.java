// Stand-in for the emoji library's start-up initializer; only its identity is used.
package androidx.emoji2.text;

public class EmojiCompatInitializer {
}
