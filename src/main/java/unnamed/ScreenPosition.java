/*
 * Holds a screen point with an anchor code; setPosition places it at one of four spots relative to
 * the canvas size and the soft-key bar.
 */
package unnamed;

import main.GameCanvas;

public class ScreenPosition {
    public int x = 0;
    public int y = 0;
    public int z;
    public int w;
    public int anchor;

    public ScreenPosition() {
    }

    public ScreenPosition(int x, int y, int anchor) {
        this.x = x;
        this.y = y;
        this.anchor = anchor;
    }

    public ScreenPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
    /**
     * Mode 0 takes priority over subMode; otherwise subMode 2 forces the top-right spot, the same
     * as mode 2. E.g. on a 240x320 screen with 20-pixel soft keys, mode 0 gives (220, 240).
     */
    public final void setPosition(int mode, int subMode) {
        if (mode == 0) {
            this.x = GameCanvas.screenWidth - 20;
            this.y = GameCanvas.screenHeight - GameCanvas.softKeyHeight - 60;
            this.anchor = 0;
        } else if (subMode == 2) {
            this.x = GameCanvas.screenWidth - 20;
            this.y = 20;
            this.anchor = 2;
        } else if (mode == 1) {
            this.x = 10;
            this.y = GameCanvas.screenHeight - 50;
            this.anchor = 1;
        } else if (mode == 2) {
            this.x = GameCanvas.screenWidth - 20;
            this.y = 20;
            this.anchor = 2;
        } else {
            this.x = GameCanvas.screenWidth - 60;
            this.y = GameCanvas.screenHeight - 50;
            this.anchor = 3;
        }
    }

}
