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
                return GameCanvas.activeDialog != null;
            }
        });
        assertTrue(screen() instanceof LoginScreen);
        GameCanvas.closeDialog();

        logIn("lan", "secret");
        waitFor("the lobby", new Condition() {
            public boolean holds() {
                return screen() instanceof MainMenuScreen;
            }
        });
        assertEquals("lan", MainMidlet.m_myPlayerInfo.label);
        assertEquals(server.account("lan").id, MainMidlet.m_myPlayerInfo.id);
    }
}
