package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconButton extends Button {
    IconButton(FarmScreen farmScreen, String paramString, Action paramAction) {
        super(paramString, paramAction);
    }

    public final void draw(Graphics paramGraphics, int paramInt1, int paramInt2) {
        // Draws chip 3 offset by -10 on both axes from the given point. The label text is not
        // drawn.
        GameImages.getInstance().drawChipButton(paramGraphics, 3, paramInt1 - 10, paramInt2 - 10, 0);
    }
}
