package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * Handles the native text entry box; only the "OK" command passes the text on, any other command
 * just discards it.
 */
final class TextBoxCommandListener implements CommandListener {
    private final TextBox textBox;
    private final GameApp owner;

    TextBoxCommandListener(GameApp owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable disp) {
        if (command.getLabel().equals("OK")) {
            this.owner.onTextEntered(this.textBox.getString());
        }
        // Both paths return to the game canvas and restore full screen, since showing the text box
        // left it.
        Display.getDisplay(GameApp.midlet).setCurrent(GameApp.canvas);
        GameApp.canvas.setFullScreenMode(true);
    }
}
