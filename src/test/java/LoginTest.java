import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import main.GameCanvas;
import main.MainMidlet;
import org.junit.Test;
import unnamed.BaseWidget;
import unnamed.GameData;
import unnamed.LoginScreen;
import unnamed.MainMenuScreen;

public class LoginTest extends ClientHarness {
    @Test
    public void wrongPasswordIsRefusedAndRightOneReachesTheLobby() throws Exception {
        server.addAccount("lan", "secret", "0");
        logIn("lan", "wrong");
        waitFor("the refusal", new Condition() {
            public boolean holds() {
                // the wait message has no OK button; the refusal has
                return GameCanvas.activeDialog != null && GameCanvas.messageBox.centerButton != null;
            }
        });
        assertTrue(screen() instanceof LoginScreen);
        // The refusal is closed before logging in again.
        GameCanvas.closeDialog();

        logIn("lan", "secret");
        waitFor("the lobby, the wait message gone", new Condition() {
            public boolean holds() {
                return screen() instanceof MainMenuScreen && GameCanvas.activeDialog == null;
            }
        });
        assertEquals("lan", MainMidlet.m_myPlayerInfo.label);
        assertEquals(server.account("lan").id, MainMidlet.m_myPlayerInfo.id);
        // The table version of kind 3 is kept from this login, to compare after the newer one is
        // asked for.
        int version = storedTableVersion(3);

        // The connection drops: the notice, then back to the login screen. A drop within half a
        // second of connecting counts as a failed connect, so the connection is kept a moment.
        pause(600);
        // Stopping the server drops the connection.
        server.stop();
        waitForDialog(); // the notice
        fire();
        waitFor("the login screen", new Condition() {
            public boolean holds() {
                return screen() instanceof LoginScreen;
            }
        });

        // A newer table asked for whose answer never comes leaves the old version stored, so the
        // next login asks for it again.
        BaseWidget newer = new BaseWidget();
        newer.itemType = 3;
        newer.label = "";
        // One above the stored version makes the header look newer, so syncRecords asks for that
        // table.
        newer.anchorY = version + 1;
        Vector headers = new Vector();
        headers.addElement(newer);
        // The server is stopped, so the request gets no answer.
        GameData.getInstance().syncRecords(headers);
        assertEquals(version, storedTableVersion(3));
    }

    /** The version of the item table of that kind that the client keeps, as GameData reads it. */
    static int storedTableVersion(int kind) throws Exception {
        // readRecordHeader is private and static, hence the reflection and the null target.
        Method read = GameData.class.getDeclaredMethod("readRecordHeader", byte.class);
        read.setAccessible(true);
        return ((BaseWidget) read.invoke(null, (byte) kind)).anchorY;
    }
}
