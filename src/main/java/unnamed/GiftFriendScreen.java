/*
 * A singleton popup form with a friend field and a quantity field, used to give the item named in
 * itemName. onShow puts Đóng on the left soft key and Tặng on the right. paint draws the form,
 * then an item line between the title and the fields.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Popup over the storage for giving one item to a friend; the caller sets itemName, itemKind and
 * itemId.
 */
public final class GiftFriendScreen extends FormScreen {
    private static GiftFriendScreen instance;
    public String itemName;
    public int itemKind = -1;
    public int itemId = -1;
    public int quantity = -1;
    private Button closeButton;
    private Button giftButton;

    public static GiftFriendScreen getInstance() {
        if (instance == null) {
            instance = new GiftFriendScreen();
        }
        return instance;
    }

    public GiftFriendScreen() {
        super(new String[] {"Bạn bè", "Số lượng"}, 4 * (lineHeight + 2) + 30, 70);
        // Mode 1 limits the quantity field to digits.
        this.items[1].setInputMode(1);
        this.giftButton = new Button("Tặng", new ItemGiftCommand(this));
        this.closeButton = new Button("Đóng", new ItemGiftCancelCommand(this));
    }

    public final void onShow() {
        this.leftCommand = this.closeButton;
        this.rightCommand = this.giftButton;
        super.onShow();
    }

    public final void paint(Graphics g) {
        paintForm(g, "Tặng bạn bè");
        g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        // The item line sits below the 30-pixel title band and two rows of lineHeight + 4.
        int y = this.panelY + 30 + 2 * (lineHeight + 4);
        TextRenderer.drawText(g, "Vật phẩm : " + this.itemName, this.panelX + 10, y, 0xffff00, 0, 4);
        super.paint(g);
    }
}
