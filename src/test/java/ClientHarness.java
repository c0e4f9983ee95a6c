import java.net.ServerSocket;

import javax.microedition.lcdui.Canvas;

import main.GameCanvas;
import main.MainMidlet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import unnamed.BaseScreen;
import unnamed.GameItem;
import unnamed.LoginScreen;

/**
 * Starts the stand-in server and the MIDlet inside MicroEmulator (headless, one per test class) and
 * drives it as a user does: keys go through the emulator's display.
 */
public abstract class ClientHarness {
    protected static GameServer server;

    @BeforeClass
    public static void startClient() throws Exception {
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        server = GameServer.start(port);
        System.setProperty("server.port", String.valueOf(port));
        Headless.main(new String[] {"--usesystemclassloader", "main.MainMidlet"});
        waitFor("the login screen", new Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen instanceof LoginScreen;
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected interface Condition {
        boolean holds();
    }

    protected static void waitFor(String what, Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pause(50);
        }
    }

    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Presses and releases a key, then waits until a frame of the canvas has read it. */
    protected static void press(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
        pause(150);
        waitFor("the canvas to read the key", new Condition() {
            public boolean holds() {
                for (int i = 0; i < GameCanvas.keyPressed.length; i++) {
                    if (GameCanvas.keyPressed[i]) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    protected static void fire() {
        press(GameCanvas.instance.getKeyCode(Canvas.FIRE));
    }

    protected static void down() {
        press(GameCanvas.instance.getKeyCode(Canvas.DOWN));
    }

    protected static void leftSoftKey() {
        press(-6);
    }

    protected static void rightSoftKey() {
        press(-7);
    }

    protected static BaseScreen screen() {
        return GameCanvas.currentScreen;
    }

    /** Types the account and password into the login screen and sends them. */
    protected static void logIn(String name, String password) {
        LoginScreen login = LoginScreen.getInstance();
        login.accountField.setText(name);
        login.passwordField.setText(password);
        fire();
    }

    /** Registers an account with the stand-in and logs in with it, waiting for the player's name. */
    protected static void logInAsNewPlayer(final String name) {
        server.addAccount(name, "secret", "0");
        logIn(name, "secret");
        waitFor("the player's data", new Condition() {
            public boolean holds() {
                GameItem me = MainMidlet.m_myPlayerInfo; // null while the login answer replaces it
                return me != null && name.equals(me.label);
            }
        });
    }
}
