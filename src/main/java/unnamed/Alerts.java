package unnamed;

import main.GameCanvas;

/**
 * Notices sent by the server, shown as a message with a title line.
 */
public final class Alerts {
    /**
     * An empty title gives the text alone, with no blank first line; title must not be null.
     */
    public final void show(String title, String text) {
        GameCanvas.showMessage(title.length() > 0 ? title + "\n" + text : text);
    }

    public final void showDetail(String title, String text, String detail) {
        // An empty detail adds nothing.
        show(title, detail.length() > 0 ? text + "\n" + detail : text);
    }
}
