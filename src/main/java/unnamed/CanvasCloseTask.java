package unnamed;

import main.GameCanvas;

/**
 * Action that leaves the text box for the canvas without taking its text.
 */
final class CanvasCloseTask implements Action {
    private final GameCanvas canvas;

    CanvasCloseTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public final void perform() {
        this.canvas.close();
    }
}
