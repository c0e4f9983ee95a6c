package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Action;
import unnamed.GameItem;
import unnamed.LoginScreen;
import unnamed.ServerMessageHandler;
import unnamed.SocketClient;

/**
 * The MIDlet: reads the server setting, creates the canvas and shows the login screen.
 */
public final class MainMidlet extends MIDlet {
    public static MainMidlet instance;
    /** The logged-in player. */
    public static GameItem m_myPlayerInfo = new GameItem();
    public static String version = "1.0.0";
    public static String IP = "127.0.0.1";
    public static int PORT = 7777;
    public static String refcode = "";
    public static boolean isHaveRefcode;

    protected void startApp() {
        // startApp runs again after a pause; the second time it only shows the canvas again.
        if (instance != null) {
            GameCanvas.restore();
            return;
        }
        instance = this;
        IP = setting("server-host", "server.host", IP);
        // A port that is not a number after trimming makes parseInt throw, and startApp fails.
        PORT = Integer.parseInt(setting("server-port", "server.port", String.valueOf(PORT)).trim());
        version = setting("MIDlet-Version", "app.version", version);
        refcode = setting("refcode", "app.refcode", refcode);
        // The listener is in place before any screen can connect.
        SocketClient.getInstance().setListener(ServerMessageHandler.getInstance());
        // The canvas comes before the login screen because it sets the screen sizes.
        GameCanvas canvas = new GameCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        GameCanvas.startScreen = LoginScreen.getInstance();
        GameCanvas.startScreen.onShow();
        // The thread starts last, so its first tick already finds the login screen current.
        new Thread(canvas).start();
    }

    /** The MIDlet's property, else the system property, else the default. */
    private String setting(String appProperty, String systemProperty, String def) {
        String value = getAppProperty(appProperty);
        if (value == null || value.length() == 0) {
            value = System.getProperty(systemProperty);
        }
        return value == null || value.length() == 0 ? def : value;
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Sending an SMS is billing; there is no messaging API here, so the message is not sent and
     * onFailed runs.
     */
    public static void sendSMS(String text, String number, Action onSent, Action onFailed) {
        if (onFailed != null) {
            onFailed.perform();
        }
    }
}
