package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.MainMidlet;

/**
 * The lobby shown after login. It lists the places to go; the left soft key opens the full lobby
 * menu and the right one asks to leave. The centre soft key is the focused entry.
 */
public final class MainMenuScreen extends BaseScreen {
    private static MainMenuScreen instance;
    /**
     * The order added is the row order, and selectedIndex indexes it.
     */
    private Vector entries = new Vector();
    private Button menuButton;
    private Button exitButton;

    public static MainMenuScreen getInstance() {
        if (instance == null) {
            instance = new MainMenuScreen();
        }
        return instance;
    }

    public MainMenuScreen() {
        this.entries.addElement(new Button("Thượng Uyển", new ReconnectZeroAction(this)));
        this.entries.addElement(new Button("Tao Đàn", new CloseAction(FarmScreen.getInstance())));
        this.entries.addElement(new Button("Giải Trí", new MainMenuAction(this)));
        this.entries.addElement(new Button("Đổi mật khẩu", new OpenChangePasswordAction(this)));
        this.entries.addElement(new Button("Góp ý", new OpenSuggestionAction(this)));
        this.entries.addElement(new SpinIconButton(this, "Vòng quay", new RankCommand(this)));
        this.menuButton = new Button("Menu", new LobbyMenuCommand(this));
        this.exitButton = new Button("Thoát", new ConfirmExitCommand(this));
    }

    public final void onShow() {
        // the login's wait message ends when the lobby shows
        GameCanvas.refresh();
        // the gardens the lobby opens are the player's own: no friend's farm is on visit
        FarmScreen.getInstance().partner = null;
        this.activate();
        GameCanvas.scrollState.stop();
        super.onShow();
    }

    /**
     * Puts the lobby's soft keys back.
     */
    public final void activate() {
        this.leftCommand = this.menuButton;
        this.rightCommand = this.exitButton;
        // selectedIndex must be within entries; it is not checked here.
        this.centerCommand = (Button) this.entries.elementAt(this.selectedIndex);
    }

    /** The money line counts towards what the wheel paid out. */
    public final void update() {
        MainMidlet.m_myPlayerInfo.tickGains();
    }

    /**
     * Runs the focused entry.
     */
    public final void proceed() {
        ((Button) this.entries.elementAt(this.selectedIndex)).action.perform();
    }

    private int rowY(int i) {
        // Rows are 30 apart, centred on centerY: with six entries and centerY 120, the first is at
        // 30 and the last at 180. Rows 26 high leave 4 between.
        return GameCanvas.centerY - this.entries.size() * 15 + i * 30;
    }

    public final void handleInput() {
        int count = this.entries.size();
        if (GameCanvas.pointerPressed) {
            for (int i = 0; i < count; ++i) {
                if (GameCanvas.isPointerIn(20, this.rowY(i), GameCanvas.screenWidth - 40, 26)) {
                    GameCanvas.pointerPressed = false;
                    // A second tap on the focused entry opens it.
                    if (i == this.selectedIndex) {
                        // proceed runs before selectedIndex changes, with the same entry.
                        this.proceed();
                    }
                    // A first tap only moves focus.
                    this.selectedIndex = i;
                }
            }
        }
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            // Adding count - 1 steps back by one without going below zero; both ways wrap.
            this.selectedIndex = (this.selectedIndex + (GameCanvas.keyPressed[2] ? count - 1 : 1)) % count;
            // Keys are cleared once used for moving.
            GameCanvas.clearKeys();
        }
        // The centre key follows focus every frame.
        this.centerCommand = (Button) this.entries.elementAt(this.selectedIndex);
        super.handleInput();
    }

    public final void paint(Graphics g) {
        // The translation is reset so drawing is in screen coordinates, whatever was drawn before.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        TextBox2.drawPanel(g, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        TextRenderer.drawText(g, GameImages.gameName, GameCanvas.centerX, 6, 0xFFFF00, 0, 17);
        GameItem me = MainMidlet.m_myPlayerInfo;
        // the name and the money on lines of their own, so that both fit the screen's width
        TextRenderer.drawText(g, me.label + ":", GameCanvas.centerX, 10 + BaseScreen.lineHeight, 0xFFFFFF, 0, 17);
        TextRenderer.drawText(g, me.getCurrency(0) + " Gold, " + me.getCurrency(GameItem.CURRENCY_XU) + " Xu, "
                + me.getCurrency(GameItem.CURRENCY_MCOIN) + " Mcoin",
                GameCanvas.centerX, 10 + 2 * BaseScreen.lineHeight, 0xFFFFFF, 0, 17);
        for (int i = 0; i < this.entries.size(); ++i) {
            TextBox2.drawButton(g, i == this.selectedIndex, 20, this.rowY(i), GameCanvas.screenWidth - 40, 26, 30,
                    ((Button) this.entries.elementAt(i)).text);
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }
        super.paint(g);
    }
}
