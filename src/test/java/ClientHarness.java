import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import main.GameCanvas;
import main.MainMidlet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import unnamed.BaseScreen;
import unnamed.FarmScreen;
import unnamed.GameItem;
import unnamed.ItemSlot;
import unnamed.LoginScreen;
import unnamed.MainMenuScreen;

/**
 * Starts the stand-in server and the MIDlet inside MicroEmulator (headless, one per test class) and
 * drives it as a user does: keys go through the emulator's display.
 */
public abstract class ClientHarness {
    protected static GameServer server;

    @BeforeClass
    public static void startClient() throws Exception {
        // Port 0 asks the system for a free port. The socket is closed so the server can bind that
        // port.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        server = GameServer.start(port);
        // Set before the MIDlet starts, so anything it reads at start-up sees this port.
        System.setProperty("server.port", String.valueOf(port));
        // the bigger screen the README gives: 240x320
        Headless.main(new String[] {"--usesystemclassloader", "--device", "org/microemu/device/resizable/device.xml",
                "--resizableDevice", "240", "320", "main.MainMidlet"});
        // Reaching the login screen is the sign that start-up worked.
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
        // Polls every 50 ms and fails after 10 seconds with a message naming what was awaited.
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
            // Rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** Presses and releases a key, then waits until a frame of the canvas has read it. */
    protected static void press(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
        // The pause comes first because the flags are also all clear before the key registers, and
        // the wait would pass at once.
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
        // Game actions are mapped through the canvas, so the device's own key codes are used.
        press(GameCanvas.instance.getKeyCode(Canvas.FIRE));
    }

    protected static void down() {
        press(GameCanvas.instance.getKeyCode(Canvas.DOWN));
    }

    protected static void up() {
        press(GameCanvas.instance.getKeyCode(Canvas.UP));
    }

    protected static void right() {
        press(GameCanvas.instance.getKeyCode(Canvas.RIGHT));
    }

    protected static void left() {
        press(GameCanvas.instance.getKeyCode(Canvas.LEFT));
    }

    protected static void tap(int x, int y) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        // Unlike press, a tap waits only a fixed 150 ms.
        pause(150);
    }

    protected static void leftSoftKey() {
        // A raw key code, not mapped through getKeyCode.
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
        // The fields are filled in directly rather than typed; fire sends them.
        login.accountField.setText(name);
        login.passwordField.setText(password);
        fire();
    }

    /** Registers an account with the stand-in and logs in with it, waiting for the player's name. */
    protected static void logInAsNewPlayer(final String name) {
        // The password must be the one logIn is given on the next line.
        server.addAccount(name, "secret", "0");
        logIn(name, "secret");
        waitFor("the player's data", new Condition() {
            public boolean holds() {
                GameItem me = MainMidlet.m_myPlayerInfo; // null while the login answer replaces it
                return me != null && name.equals(me.label);
            }
        });
    }

    /** Types the text key by key, as into the focused field. */
    protected static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            // Each character is sent as its own code. For digits, '*' and '#' these equal MIDP's
            // KEY_NUM, KEY_STAR and KEY_POUND codes.
            press(text.charAt(i));
        }
    }

    /** Waits until a screen of that type shows with no message or menu open on it. */
    protected static void waitForScreen(final Class type) {
        waitFor(type.getSimpleName(), new Condition() {
            public boolean holds() {
                return type.isInstance(screen()) && GameCanvas.activeDialog == null && !GameCanvas.popupMenu.visible;
            }
        });
    }

    protected static void waitForDialog() {
        waitFor("a message", new Condition() {
            public boolean holds() {
                return GameCanvas.activeDialog != null;
            }
        });
    }

    /** The lobby's entry at the given row, chosen with the fire key. */
    protected static void lobbyEntry(int row) {
        // Closes anything open and selects the first entry, so rows count from the top whatever
        // was chosen before.
        GameCanvas.closePopups();
        MainMenuScreen.getInstance().selectedIndex = 0;
        MainMenuScreen.getInstance().onShow();
        for (int i = 0; i < row; i++) {
            down();
        }
        fire();
    }

    /** The farm's Menu soft key and the entry at the given row. */
    protected static void farmMenu(int row) {
        waitForScreen(FarmScreen.class);
        leftSoftKey();
        for (int i = 0; i < row; i++) {
            down();
        }
        fire();
    }

    /** The text of the message box on top, its wrapped lines joined again; "" when none is open. */
    protected static String dialogText() {
        // Only the shared message box counts; any other dialog gives "".
        if (GameCanvas.activeDialog != GameCanvas.messageBox) {
            return "";
        }
        String[] lines = (String[]) field(GameCanvas.messageBox, "lines");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            // Lines are joined with one space each, so a break inside a word comes back as a
            // space.
            text.append(i > 0 ? " " : "").append(lines[i]);
        }
        return text.toString();
    }

    /** How many of the item with that id a storage list of the client holds. */
    protected static int clientCount(Vector list, int id) {
        // The first slot with the id wins. An item that is absent counts as zero.
        for (int i = 0; i < list.size(); i++) {
            ItemSlot slot = (ItemSlot) list.elementAt(i);
            if (slot.id == id) {
                return slot.quantity;
            }
        }
        return 0;
    }

    /** A field the program keeps to its package or class. */
    protected static Object field(Object owner, String name) {
        // Walks up the superclasses, because getDeclaredField sees only a class's own fields.
        for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // the superclass may hold it
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
