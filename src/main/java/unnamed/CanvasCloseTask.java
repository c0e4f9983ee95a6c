package unnamed;

/**
 * Action that closes the given GameApp when run.
 */
final class CanvasCloseTask implements Action {
    private final GameApp canvas;

    CanvasCloseTask(GameApp canvas) {
        this.canvas = canvas;
    }

    @Override
    public final void run() {
        this.canvas.close();
    }
}
