package unnamed;

/** A TextBubble as the game tables start it. */
final class FloatingText extends TextBubble {
    final void show(String text, int x, int y, int color, int outline) {
        start(text, x, y, color, outline);
    }
}
