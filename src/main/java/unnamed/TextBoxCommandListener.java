/*
 * Handles commands from a native text box. An OK command passes the box's text to the game canvas,
 * and every command then returns the display to the canvas in full-screen mode.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import main.GameCanvas;
import main.MainMidlet;

public final class TextBoxCommandListener implements CommandListener {
    private final TextBox textBox;
    private final GameCanvas owner;

    public TextBoxCommandListener(GameCanvas owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable disp) {
        // Commands are matched by label, so any command labeled exactly OK submits the text and
        // all others just dismiss the box.
        if (command.getLabel().equals("OK")) {
            this.owner.onTextEntered(this.textBox.getString());
        }
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
        GameCanvas.instance.setFullScreenMode(true);
    }
}
