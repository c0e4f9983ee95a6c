package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageDialog extends ActionPanel {

    private String[] lines;
    public MenuItem field;
    private Action okAction;
    private Action closeAction;

    public MessageDialog() {
        field = new MenuItem();
        field.focused = true;
        focus = field.caretIndex;
    }

    /**
     * Each call resets the field text and input mode and rewraps the message to the screen width minus
     * 40. It also recreates both buttons, so Close and OK always reflect the latest call.
     */
    public final void show(String message, Action action, int inputMode) {
        field.setText("");
        field.setInputMode(inputMode);
        // Text must be wrapped before paint, because paint reads lines.
        lines = TextRenderer.font.wrap(message, GameCanvas.screenWidth - 40);
        okAction = action;
        closeAction = new CloseDialogAction(this);
        leftButton = new Button("Đóng", closeAction);
        rightButton = new Button("OK", okAction);
        field.x = GameCanvas.centerX - 40;
        field.y = GameCanvas.screenHeight - 48;
        field.width = 80;
        field.height = BaseScreen.lineHeight + 2;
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

        // The field's y position is reset on every paint so it follows the current screen height.
        field.y = GameCanvas.screenHeight - 48;
        field.paint(g);
        super.paint(g);
    }

    /**
     * The field receives each key first, then the panel's buttons receive it.
     */
    public final void handleKey(int k) {
        field.handleKey(k);
        super.handleKey(k);
    }

    public final void update() {
        field.update();
        super.update();
    }
}
