/*
 * Holds the images and frame sheets used by the drawing code. getInstance builds them once, and
 * each draw method picks one frame from one sheet. gameName comes from the MIDlet-Name application
 * property, with a fixed default. getReadCpId reads cp-id through the same property lookup.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainMidlet;

/**
 * The game's images and icon sheets. The art is not shipped, so each image is a blank placeholder
 * of the size the drawing code expects, made when the images are first needed.
 */
public class GameImages {
    private static GameImages instance;
    /**
     * Set when the class loads; if the MIDlet instance does not exist yet at that point, the
     * default is used.
     */
    public static String gameName = appProperty("MIDlet-Name", "Nông trại");
    public static String introText = "Trồng cây, chăm sóc vườn, nuôi thú và kết bạn cùng mọi người.";
    public static String rankTitle = "Sự kiện";
    public static AnimatedImage avatarIcon;
    public Image arrowImage;
    public Image cursorImage;
    public Image emptyImage;
    public Image frameBorder;
    public Image glowImage;
    public Image heartImage;
    public Image iconImage;
    public Image logoImage;
    public Image rankImage;
    public Image shadowImage;
    public Image sparkImage;
    public Image starImage;
    public Image titleImage;
    public Image bannerImage;
    public Image bgImage;
    public Image[] rowImages;
    public AnimatedImage chipButton;
    public AnimatedImage tickButton;
    public AnimatedImage statusIcons;
    private AnimatedImage chipIcons;
    private AnimatedImage frameIcons;
    private AnimatedImage closeIcons;
    private AnimatedImage helpIcons;
    private AnimatedImage selectIcons;
    private AnimatedImage avatarIcons;
    private AnimatedImage itemIcons;
    private AnimatedImage plotIcons;
    private AnimatedImage markIcons;
    private AnimatedImage badgeIcons;

    /**
     * Synchronized so that two threads can't each create an instance; the images are loaded
     * straight after construction, before the instance is returned.
     */
    public static synchronized GameImages getInstance() {
        if (instance == null) {
            instance = new GameImages();
            instance.loadImages();
        }
        return instance;
    }

    private static String appProperty(String name, String def) {
        // A missing MIDlet instance or an absent property both give the default.
        String value = MainMidlet.instance == null ? null : MainMidlet.instance.getAppProperty(name);
        return value == null ? def : value;
    }

    /** The provider id sent after connecting, from the MIDlet property cp-id; 0 without it. */
    public static byte getReadCpId() {
        try {
            // The value is trimmed, parsed and cast to a byte: "12" gives 12, while 200 wraps to
            // -56, and text that is not a number gives 0 through the catch.
            return (byte) Integer.parseInt(appProperty("cp-id", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static AnimatedImage sheet(int width, int height, int frames) {
        // Frames are placed side by side in one row: sheet(20, 20, 16) makes a 320 by 20 image cut
        // into 20 by 20 frames.
        return new AnimatedImage(Image.createImage(width * frames, height), width, height);
    }

    public final synchronized void loadImages() {
        // starImage is set only by an earlier load, so repeated calls return without making the
        // images again.
        if (this.starImage != null) {
            return;
        }
        this.arrowImage = Image.createImage(9, 9);
        this.cursorImage = Image.createImage(8, 8);
        this.emptyImage = Image.createImage(13, 13 * 8);
        this.frameBorder = Image.createImage(21, 21 * 13);
        this.glowImage = Image.createImage(104, 67);
        this.heartImage = Image.createImage(16, 16);
        this.iconImage = Image.createImage(8, 15);
        this.logoImage = Image.createImage(120, 40);
        this.rankImage = Image.createImage(22, 20);
        this.shadowImage = Image.createImage(20, 8);
        this.sparkImage = Image.createImage(12, 12);
        this.starImage = Image.createImage(141, 60);
        this.titleImage = Image.createImage(64, 8);
        this.bannerImage = Image.createImage(200, 30);
        this.bgImage = Image.createImage(200, 40);
        // The four row images are kept in one array and picked by index.
        this.rowImages = new Image[] {Image.createImage(200, 30), Image.createImage(20, 30), Image.createImage(200, 20), Image.createImage(200, 30)};
        this.chipButton = sheet(30, 30, 4);
        this.tickButton = sheet(12, 12, 2);
        this.statusIcons = sheet(20, 20, 16);
        this.chipIcons = sheet(20, 20, 16);
        this.frameIcons = sheet(20, 20, 16);
        this.closeIcons = sheet(20, 20, 16);
        this.helpIcons = sheet(20, 20, 8);
        this.selectIcons = sheet(20, 20, 16);
        this.avatarIcons = sheet(30, 30, 16);
        this.itemIcons = sheet(32, 30, 16);
        this.plotIcons = sheet(30, 30, 16);
        this.markIcons = sheet(16, 16, 4);
        this.badgeIcons = sheet(12, 12, 8);
        // avatarIcon is static, yet it is set here per load, so it stays null until some instance
        // has loaded.
        avatarIcon = sheet(20, 20, 4);
    }

    /**
     * Each draw method hands index, position and anchor to one sheet's drawFrame; the index picks
     * a frame, 0 to 15 for this 16-frame sheet.
     */
    public final void drawChipButton(Graphics g, int index, int x, int y, int anchor) {
        this.chipIcons.drawFrame(index, x, y, anchor, g);
    }

    public final void drawFrameIcon(Graphics g, int index, int x, int y, int anchor) {
        this.frameIcons.drawFrame(index, x, y, anchor, g);
    }

    public final void drawCloseButton(Graphics g, int index, int x, int y, int anchor) {
        this.closeIcons.drawFrame(index, x, y, anchor, g);
    }

    /**
     * The help sheet has only 8 frames, so valid indexes are 0 to 7.
     */
    public final void drawHelpButton(Graphics g, int index, int x, int y, int anchor) {
        this.helpIcons.drawFrame(index, x, y, anchor, g);
    }

    public final void drawSelectButton(Graphics g, int index, int x, int y, int anchor) {
        this.selectIcons.drawFrame(index, x, y, anchor, g);
    }

    /** Player avatars. */
    public final void drawAvatarIcon(Graphics g, int index, int x, int y, int anchor) {
        this.avatarIcons.drawFrame(index, x, y, anchor, g);
    }

    /**
     * Item icons are 32 by 30 pixels, wider than the 30 by 30 avatar and plot frames.
     */
    public final void drawItemIcon(Graphics g, int index, int x, int y, int anchor) {
        this.itemIcons.drawFrame(index, x, y, anchor, g);
    }

    public final void drawPlotIcon(Graphics g, int index, int x, int y, int anchor) {
        this.plotIcons.drawFrame(index, x, y, anchor, g);
    }

    public final void drawStatusIcon(Graphics g, int index, int x, int y, int anchor) {
        this.statusIcons.drawFrame(index, x, y, anchor, g);
    }

    /**
     * The mark sheet holds 4 frames of 16 by 16 pixels.
     */
    public final void drawMarkIcon(Graphics g, int index, int x, int y, int anchor) {
        this.markIcons.drawFrame(index, x, y, anchor, g);
    }

    /**
     * The badge sheet holds 8 frames of 12 by 12 pixels.
     */
    public final void drawBadgeIcon(Graphics g, int index, int x, int y, int anchor) {
        this.badgeIcons.drawFrame(index, x, y, anchor, g);
    }
}
