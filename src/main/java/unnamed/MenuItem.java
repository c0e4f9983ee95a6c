package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A one-line text field. The focused field takes typed characters from the keys; its command opens
 * the phone's own text box for the same text.
 */
public final class MenuItem {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    /** Soft key shown while the field has focus. */
    public Button command;
    /** Caret position, which is the end of the text. */
    public int caretIndex;
    private StringBuffer text = new StringBuffer();
    /** 0 any text, 1 digits only, 2 hidden password. */
    private int inputMode;
    /** Caret blink period in ticks. */
    private int blinkPeriod = 10;
    private int tick;

    public MenuItem() {
        this.command = new Button("Nhập", new EditTextAction(this));
    }

    public final String getText() {
        return this.text.toString();
    }

    public final void setText(String value) {
        this.text.setLength(0);
        if (value != null) {
            this.text.append(value);
        }
        // The caret goes to the end; null leaves the field empty.
        this.caretIndex = this.text.length();
    }

    public final void deleteLastChar() {
        if (this.text.length() > 0) {
            this.text.setLength(this.text.length() - 1);
        }
        this.caretIndex = this.text.length();
    }

    public final void setInputMode(int mode) {
        this.inputMode = mode;
    }

    public final int getInputMode() {
        return this.inputMode;
    }

    public final void setBlinkPeriod(int ticks) {
        // Values below 1 become 1, so the blink division in paint never divides by zero.
        this.blinkPeriod = ticks > 0 ? ticks : 1;
    }

    public final void update() {
        this.tick++;
    }

    /** Backspace or clear deletes; a printable character is added at the end. */
    public final void handleKey(int keyCode) {
        if (!this.focused) {
            return;
        }
        // Codes 8, -8 and 127 delete the last character.
        if (keyCode == 8 || keyCode == -8 || keyCode == 127) {
            deleteLastChar();
        } else if (keyCode >= 32 && (this.inputMode != 1 || (keyCode >= '0' && keyCode <= '9'))) {
            this.text.append((char) keyCode);
            this.caretIndex = this.text.length();
        }
    }

    public final void paint(Graphics g) {
        // One wider and higher than the field so drawRect's far edge at x + width is kept.
        g.setClip(this.x, this.y, this.width + 1, this.height + 1);
        g.setColor(this.focused ? 0xffffff : 0xe0e0e0);
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(this.focused ? 0xff8000 : 0x808080);
        g.drawRect(this.x, this.y, this.width, this.height);
        String shown = getText();
        // The password shows one star per character.
        if (this.inputMode == 2) {
            StringBuffer stars = new StringBuffer();
            for (int i = 0; i < shown.length(); i++) {
                stars.append('*');
            }
            shown = stars.toString();
        }
        int textWidth = TextRenderer.font.stringWidth(shown);
        // Long text keeps its end in view.
        int textX = this.x + 3;
        // Example: width 100 and text 120 wide give textX = x + 100 - 5 - 120 = x - 25.
        if (textWidth > this.width - 8) {
            textX = this.x + this.width - 5 - textWidth;
        }
        // The inner clip keeps the text inside the border.
        g.setClip(this.x + 1, this.y + 1, this.width - 1, this.height - 1);
        TextRenderer.drawText(g, shown, textX, this.y + this.height / 2, 0, 6);
        // With period 10 the caret shows for ticks 0 to 9 and hides for 10 to 19.
        if (this.focused && this.tick / this.blinkPeriod % 2 == 0) {
            g.setColor(0);
            // The caret sits just past the text's end, where caretIndex always is.
            g.drawLine(textX + textWidth + 1, this.y + 3, textX + textWidth + 1, this.y + this.height - 3);
        }
    }
}
