/*
 * A single form laid over whatever screen was current when selectOption ran. That screen becomes
 * the parent, which keeps being updated and painted beneath a centred panel with one numeric
 * field. Typed keys go to the field. The left key returns to the parent and the right hands off to
 * CardTopupCommand. selectOption must run before update or paint, since both use parent and
 * selectedOption.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Card top-up form for the chosen option: the player types the card number.
 */
public final class CardTopupScreen extends BaseScreen implements Action {
    private static CardTopupScreen instance;
    MenuItem[] inputs;
    public SmsOption selectedOption;

    public static CardTopupScreen getInstance() {
        if (instance == null) {
            instance = new CardTopupScreen();
        }
        return instance;
    }

    public CardTopupScreen() {
        // Screens 160 wide or less get the full width. A 240-wide screen gets maxDialogWidth 200,
        // so panelX is 20.
        this.panelWidth = GameCanvas.screenWidth > 160 ? GameCanvas.maxDialogWidth : GameCanvas.screenWidth;
        this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
        // Room for three rows of lineHeight + 2, plus 40 for the title and margins.
        this.panelHeight = 3 * (lineHeight + 2) + 40;
        this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        this.inputs = new MenuItem[1];
        this.inputs[0] = new MenuItem();
        this.inputs[0].x = this.panelX + 80;
        // One line below the option name at panelY + 25; the "Mã số thẻ" label is drawn at this y
        // + 4.
        this.inputs[0].y = this.panelY + 25 + lineHeight + 4;
        this.inputs[0].width = this.panelWidth - 90;
        this.inputs[0].height = lineHeight + 2;
        // editText maps mode 1 to TextField.NUMERIC.
        this.inputs[0].setInputMode(1);
        this.inputs[0].focused = true;
        this.leftCommand = new Button("Đóng", this);
        this.rightCommand = new Button("Nạp", new CardTopupCommand(this));
        // Fire on the form does what fire on the field does.
        this.centerCommand = this.inputs[0].command;
    }

    /**
     * Opens the form for one top-up option over the current screen.
     */
    public final void selectOption(SmsOption option) {
        this.selectedOption = option;
        // Each opening starts with an empty card number.
        this.inputs[0].setText("");
        // Taken before onShow replaces GameCanvas.currentScreen with this form.
        this.parent = GameCanvas.currentScreen;
        onShow();
    }

    /**
     * The close key: back to the screen the form was opened from.
     */
    public final void perform() {
        onExit();
    }

    public final void update() {
        this.parent.update();
        this.inputs[0].update();
    }

    public final void handleKey(int key) {
        this.inputs[0].handleKey(key);
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // super.paint then resets the clip to the whole screen for the soft keys, so it must come
        // last.
        g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextBox2.drawRoundPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextRenderer.drawText(g, "Nạp Tiền", this.panelX + this.panelWidth / 2, this.panelY + 5, 0xff0000, 0, 1);
        TextRenderer.drawText(g, this.selectedOption.name, this.panelX + 10, this.panelY + 25, 0xffffff, 0, 4);
        TextRenderer.drawText(g, "Mã số thẻ", this.panelX + 10, this.inputs[0].y + 4, 0xffff00, 0, 4);
        this.inputs[0].paint(g);
        super.paint(g);
    }
}
