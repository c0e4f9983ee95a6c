/*
 * Shows a two-field form in a panel over the parent screen, for subclasses that paint it with
 * their own title through paintForm. The constructor lays out both MenuItem fields. focusRow
 * decides which field gets keys and updates, and makes that field's command the centre soft key.
 * update and paintForm run the parent first, so the screen beneath keeps going and stays visible.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A popup form of two labelled fields over the current screen; up and down move between them.
 */
public abstract class FormScreen extends BaseScreen {
    public MenuItem[] items;
    private String[] labels;
    private int selectedRow = 0;

    /** The fields start fieldX pixels into the panel. */
    FormScreen(String[] labels, int panelHeight, int fieldX) {
        this.labels = labels;
        // Screens wider than 160 pixels use the dialog width; narrower ones use the full width.
        this.panelWidth = GameCanvas.screenWidth > 160 ? GameCanvas.maxDialogWidth : GameCanvas.screenWidth;
        this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
        this.panelHeight = panelHeight;
        this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        // There are always exactly two fields, so labels must hold at least two entries.
        this.items = new MenuItem[2];
        for (int i = 0; i < 2; i++) {
            this.items[i] = new MenuItem();
            this.items[i].x = this.panelX + fieldX;
            // Rows start 25 pixels down and are spaced lineHeight + 4 apart: with lineHeight 12,
            // they sit at 25 and 41.
            this.items[i].y = this.panelY + 25 + i * (lineHeight + 4);
            this.items[i].width = this.panelWidth - fieldX - 10;
            this.items[i].height = lineHeight + 2;
        }
    }

    public void onShow() {
        // Showing again restores the row focused last time, so the centre command matches it.
        focusRow(this.selectedRow);
        super.onShow();
    }

    private void focusRow(int row) {
        this.selectedRow = row;
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].focused = i == row;
        }
        // Changing focus also changes what the centre soft key does.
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
                    // A tap inside a field's box focuses that field.
                    focusRow(i);
                }
            }
        }
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.clearKeys();
            // With only two rows, 1 - row flips between 0 and 1, so up and down both move to the
            // other field.
            focusRow(1 - this.selectedRow);
        }
        super.handleInput();
    }

    public final void handleKey(int key) {
        // Typed keys go only to the focused field.
        this.items[this.selectedRow].handleKey(key);
    }

    /** Paints the screen beneath, the panel with its title, and the labelled fields. */
    final void paintForm(Graphics g, String title) {
        this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The clip keeps the panel, labels and fields from drawing outside the panel.
        g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextBox2.drawRoundPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextRenderer.drawText(g, title, this.panelX + this.panelWidth / 2, this.panelY + 5, 0xff0000, 0, 1);
        for (int i = 0; i < this.items.length; i++) {
            // Labels sit 4 pixels below the top of their field's box.
            TextRenderer.drawText(g, this.labels[i], this.panelX + 10, this.items[i].y + 4, 0xffff00, 0, 4);
        }
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].paint(g);
        }
    }
}
