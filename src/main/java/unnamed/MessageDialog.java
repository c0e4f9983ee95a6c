package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageDialog extends ActionPanel {

    private String[] lines;
    public MenuItem menu;
    private Action okAction;
    private Action closeAction;

    public MessageDialog() {
        menu = new MenuItem();
        menu.focused = true;
        focus = menu.focusIndex;
    }

    /**
     * Each call resets the menu text and color and rewraps the message to the screen width minus
     * 40. It also recreates both buttons, so Close and OK always reflect the latest call.
     */
    public final void show(String message, Action a, int color) {
        menu.setText("");
        menu.setInputMode(color);
        // Text must be wrapped before paint, because paint reads lines.
        lines = TextRenderer.font.wrap(message, GameCanvas.screenWidth - 40);
        okAction = a;
        closeAction = new CloseDialogAction(this);
        leftButton = new Button("Đóng", closeAction);
        rightButton = new Button("OK", okAction);
        menu.x = GameCanvas.centerX - 40;
        menu.y = GameCanvas.screenHeight - 48;
        menu.width = 80;
        menu.height = BaseScreen.lineHeight + 2;
    }

    /** Closes the dialog if it is open. */
    public final void hide() {
        if (GameCanvas.activeDialog == this) {
            GameCanvas.closeDialog();
        }
    }

    public final void paint(Graphics g) {
        TextBox2.drawRoundPanel(g, GameCanvas.centerX - 55, GameCanvas.screenHeight - 87, 120, 69);
        // Moves the text block up by half its line count so that several lines sit centred in the
        // panel.
        int startY = GameCanvas.screenHeight - 35 - 50;
        startY -= (lines.length >> 1) * TextRenderer.font.getHeight();
        for (int i = 0; i < lines.length; i++) {
            TextRenderer.drawText(g, lines[i], GameCanvas.centerX, startY + 15, 0xffff00, 3);
            startY += TextRenderer.font.getHeight();
        }

        // The menu's y position is reset on every paint so it follows the current screen height.
        menu.y = GameCanvas.screenHeight - 48;
        menu.paint(g);
        super.paint(g);
    }

    /**
     * The menu receives each key first, then the panel's buttons receive it.
     */
    public final void handleKey(int k) {
        menu.handleKey(k);
        super.handleKey(k);
    }

    public final void update() {
        menu.update();
        super.update();
    }
}
