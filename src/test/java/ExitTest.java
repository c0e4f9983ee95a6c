/*
 * Opens the login screen's right soft-key menu, moves down six rows and fires, checks the exit
 * question, confirms it, then waits until the current MIDlet is no longer a MainMidlet.
 */
import static org.junit.Assert.assertEquals;

import main.MainMidlet;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Leaving the program from the login screen's menu ends the MIDlet. */
public class ExitTest extends ClientHarness {
    @Test
    public void exitFromTheLoginMenuEndsTheMidlet() {
        rightSoftKey();
        for (int i = 0; i < 6; i++) {
            down();
        }
        fire();
        waitForDialog();
        assertEquals("Bạn có muốn thoát không?", dialogText());
        fire();
        waitFor("the MIDlet to end", new Condition() {
            public boolean holds() {
                return !(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet);
            }
        });
    }
}
