package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Popup over the storage for giving one item to a friend; the caller sets itemName, itemId and
 * itemCount.
 */
public final class GiftFriendScreen extends BaseScreen {
    private static GiftFriendScreen instance;
    public MenuItem[] items;
    private String[] labels = {"Bạn bè", "Số lượng"};
    public String itemName;
    public int itemId = -1;
    public int itemCount = -1;
    public int itemType = -1;
    private int selectedRow = 0;
    private Button closeButton;
    private Button giftButton;

    public static GiftFriendScreen getInstance() {
        if (instance == null) {
            instance = new GiftFriendScreen();
        }
        return instance;
    }

    public GiftFriendScreen() {
        this.panelWidth = GameCanvas.screenWidth > 160 ? GameCanvas.maxDialogWidth : GameCanvas.screenWidth;
        this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
        this.panelHeight = 4 * (lineHeight + 2) + 30;
        this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        this.items = new MenuItem[2];
        for (int i = 0; i < 2; i++) {
            this.items[i] = new MenuItem();
            this.items[i].x = this.panelX + 70;
            this.items[i].y = this.panelY + 25 + i * (lineHeight + 4);
            this.items[i].width = this.panelWidth - 80;
            this.items[i].height = lineHeight + 2;
        }
        this.items[1].setInputMode(1);
        this.giftButton = new Button("Tặng", new ItemGiftCommand(this));
        this.closeButton = new Button("Đóng", new ItemGiftCancelCommand(this));
    }

    public final void onShow() {
        focusRow(this.selectedRow);
        this.leftCommand = this.closeButton;
        this.rightCommand = this.giftButton;
        super.onShow();
    }

    private void focusRow(int row) {
        this.selectedRow = row;
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].focused = i == row;
        }
        this.centerCommand = this.items[row].command;
    }

    public final void update() {
        this.parent.update();
        this.items[this.selectedRow].update();
    }

    public final void handleInput() {
        if (GameCanvas.pointerPressed) {
            for (int i = 0; i < this.items.length; i++) {
                if (GameCanvas.isPointerIn(this.items[i].x, this.items[i].y, this.items[i].width, this.items[i].height)) {
                    focusRow(i);
                }
            }
        }
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.clearKeys();
            focusRow(1 - this.selectedRow);
        }
        super.handleInput();
    }

    public final void handleKey(int key) {
        this.items[this.selectedRow].handleKey(key);
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextBox2.drawRoundPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextRenderer.drawText(g, "Tặng bạn bè", this.panelX + this.panelWidth / 2, this.panelY + 5, 0xff0000, 0, 1);
        for (int i = 0; i < this.items.length; i++) {
            TextRenderer.drawText(g, this.labels[i], this.panelX + 10, this.items[i].y + 4, 0xffff00, 0, 4);
        }
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].paint(g);
        }
        g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        int y = this.panelY + 30 + 2 * (lineHeight + 4);
        TextRenderer.drawText(g, "Vật phẩm : " + this.itemName, this.panelX + 10, y, 0xffff00, 0, 4);
        super.paint(g);
    }
}
