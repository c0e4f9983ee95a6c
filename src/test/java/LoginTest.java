import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import main.GameCanvas;
import main.MainMidlet;
import org.junit.Test;
import unnamed.LoginScreen;
import unnamed.MainMenuScreen;

public class LoginTest extends ClientHarness {
    @Test
    public void wrongPasswordIsRefusedAndRightOneReachesTheLobby() {
        server.addAccount("lan", "secret", "0");
        logIn("lan", "wrong");
        waitFor("the refusal", new Condition() {
            public boolean holds() {
                // the wait message has no OK button; the refusal has
                return GameCanvas.activeDialog != null && GameCanvas.messageBox.button2 != null;
            }
        });
        assertTrue(screen() instanceof LoginScreen);
        GameCanvas.closeDialog();

        logIn("lan", "secret");
        waitFor("the lobby, the wait message gone", new Condition() {
            public boolean holds() {
                return screen() instanceof MainMenuScreen && GameCanvas.activeDialog == null;
            }
        });
        assertEquals("lan", MainMidlet.m_myPlayerInfo.label);
        assertEquals(server.account("lan").id, MainMidlet.m_myPlayerInfo.id);

        // The connection drops: the notice, then back to the login screen. A drop within half a
        // second of connecting counts as a failed connect, so the connection is kept a moment.
        pause(600);
        server.stop();
        waitForDialog(); // the notice
        fire();
        waitFor("the login screen", new Condition() {
            public boolean holds() {
                return screen() instanceof LoginScreen;
            }
        });
    }
}
