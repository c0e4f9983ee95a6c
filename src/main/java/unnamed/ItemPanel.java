/*
 * Sell dialog drawn over the warehouse: paint draws WarehouseScreen first, then a panel with a
 * title, a label from tabNames beside the list field, and the item name. The list is the only
 * input widget; it slides into place in update, takes keys while focused, and its command becomes
 * the center soft key. onExit clears this panel's soft keys, stops scrolling and calls
 * WarehouseScreen.onShow.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Popup shown over the warehouse screen for selling one item; the caller sets itemName, itemKind,
 * itemId and quantity.
 */
public final class ItemPanel extends BaseScreen
{
    private static ItemPanel instance;
    MenuItem list;
    private String[] tabNames = {"S\u1ed1 l\u01b0\u1ee3ng", "V\u1eadt ph\u1ea9m"};
    public String itemName;
    public int itemKind = -1;
    public int itemId = -1;
    public int quantity = -1;
    private int listWidth;
    private int listX;
    private Button closeButton;
    private Button sellButton;

    public static ItemPanel getInstance() {
        if (instance == null) {
            instance = new ItemPanel();
        }
        return instance;
    }

    @Override // unnamed.BaseScreen
    public final void onShow() {
        this.centerCommand = this.list.command;
        this.list.focused = true;
        this.leftCommand = this.closeButton;
        this.rightCommand = this.sellButton;
        super.onShow();
    }

    /**
     * Wide screens get a centered panel of maxDialogWidth; screens 160 pixels wide or less use the
     * full width from y 10 with 20 more pixels of height. The list sits 70 pixels in from the
     * panel edge and is 80 pixels narrower.
     */
    public ItemPanel() {
        if (GameCanvas.screenWidth > 160) {
            this.panelWidth = GameCanvas.maxDialogWidth;
            this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
            this.panelHeight = 4 * (lineHeight + 2) + 10 + 10;
            this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        } else {
            this.panelWidth = GameCanvas.screenWidth;
            this.panelX = 0;
            this.panelHeight = 4 * (lineHeight + 2) + 10 + 30;
            this.panelY = 10;
        }
        this.listWidth = this.panelWidth - 80;
        this.listX = this.panelX + 70;
        int listY = this.panelY + 15 + ((lineHeight + 2) / 2);
        this.list = new MenuItem();
        this.list.y = listY;
        this.list.width = this.listWidth;
        this.list.height = lineHeight + 2;
        this.list.setInputMode(1);
        this.list.focused = true;
        this.sellButton = new Button("B\u00e1n v\u1eadt ph\u1ea9m", new SellConfirmAction(this));
        this.closeButton = new Button("\u0110\u00f3ng", new ResetFormAction(this));
    }

    @Override // unnamed.BaseScreen
    public final void onExit() {
        this.rightCommand = null;
        this.centerCommand = null;
        this.leftCommand = null;
        GameCanvas.scrollState.stop();
        WarehouseScreen.getInstance().onShow();
    }

    @Override // unnamed.BaseScreen
    public final void update() {
        // Slides list.x halfway toward listX each tick, rounding up: from 0 to 70 it goes 35, 53,
        // 62, 66, 68, 69, 70.
        if (this.list.x != this.listX) {
            this.list.x += ((this.listX - this.list.x) + 1) >> 1;
        }
        this.list.update();
    }

    /**
     * A tap inside the list focuses it and makes its command the center key, and a tap elsewhere
     * unfocuses it; with no tap the list is focused again.
     */
    @Override // unnamed.BaseScreen
    public final void handleInput() {
        if (GameCanvas.pointerDown) {
            if (GameCanvas.isPointerIn(this.list.x, this.list.y, this.list.width, this.list.height)) {
                this.list.focused = true;
                this.centerCommand = this.list.command;
            } else {
                this.list.focused = false;
            }
        } else {
            this.list.focused = true;
        }
        super.handleInput();
    }

    @Override // unnamed.BaseScreen
    public final void handleKey(int key) {
        if (this.list.focused) {
            this.list.handleKey(key);
        }
        super.handleKey(key);
    }

    @Override // unnamed.BaseScreen
    public final void paint(Graphics graphics) {
        WarehouseScreen.getInstance().paint(graphics);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextBox2.drawRoundPanel(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextRenderer.drawText(graphics, "B\u00e1n v\u1eadt ph\u1ea9m", this.panelX + (this.panelWidth / 2), this.panelY + 5, TextBox2.outlineColors[0], TextBox2.outlineColors[1], 1);
        TextRenderer.drawText(graphics, this.tabNames[0], this.panelX + 10, ((this.panelY + 25) + ((lineHeight + 2) / 2)) - 4, 16776960, 0, 4);
        // Item row sits one line below the label row, lineHeight + 4 plus 3 pixels lower.
        int itemY = this.panelY + 25 + ((lineHeight + 2) / 2) + (1 * (lineHeight + 4)) + 3;
        TextRenderer.drawText(graphics, "V\u1eadt ph\u1ea9m : ", this.panelX + 10, itemY, 16776960, 0, 4);
        TextRenderer.drawText(graphics, this.itemName, this.list.x, itemY, 16776960, 0, 4);
        this.list.paint(graphics);
        super.paint(graphics);
    }
}
