/*
 * Singleton list screen drawn over the main menu. Its items are UiElements laid out in 40-pixel
 * rows inside a titled panel, with a scroll bar from ProgressBar and scrolling from
 * GameCanvas.scrollState. setItems must run before paint or getSelectedItem, because both read
 * items and items starts as null. Selecting the row that is already highlighted runs the center
 * command, so a second tap acts as a confirm.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class ListMenuScreen extends BaseScreen {
	private static ListMenuScreen instance;
	/**
	 * Screen painted underneath the panel; showWithTitle sets it to the main menu.
	 */
	private BaseScreen subScreen;
	private Vector items;
	/**
	 * Loop position for paint, kept as a field.
	 */
	private int index;
	public static byte gameType;
	public byte roomId;

	public static ListMenuScreen getInstance() {
		if (instance == null) {
			instance = new ListMenuScreen();
		}

		return instance;
	}

	public ListMenuScreen() {
		this.items = null;
		this.leftCommand = new Button("Menu", new GameMenuCommand(this));
		this.centerCommand = new Button("Chọn", new BoardJoinCommand(this));
		this.rightCommand = new Button("Thoát", new ResetAndCollectAction(this));
	}

	/**
	 * A different index only moves the highlight. The same index runs the center action: tapping
	 * row 3 twice first selects it, then runs the action.
	 */
	public final void select(int selection) {
		if (selection != this.selectedIndex) {
			super.select(selection);
		} else {
			this.centerCommand.action.perform();
		}
	}

	public final void setItems(Vector newItems) {
		// The previous items are handed to clearItems before they are replaced.
		RandomUtil.clearItems(this.items);
		this.items = newItems;
		// The track is screenHeight - 74 and the content is 40 per item. With 10 items on a
		// 320-high screen, the track is 246 and the content 400, so the thumb is 246*100/400 = 61
		// percent of the track.
		ProgressBar.getInstance().setProgress(GameCanvas.screenHeight - 74,
				this.items.size() * 40, ScrollState.scrollY);
		// The item count and count * 40 are passed here to match the 40-pixel pitch used in paint;
		// changing the pitch means changing both places.
		GameCanvas.scrollState.setup(20, this.titleHeight + 25,
				GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40,
				this.items.size() * 40, GameCanvas.screenWidth - 40,
				GameCanvas.screenHeight - this.titleHeight * 3 - 20,
				this.items.size());
	}

	/**
	 * Resets the highlight to the first row and sets the main menu as the backdrop before the
	 * panel text is set.
	 */
	public final void showWithTitle(String title) {
		this.selectedIndex = 0;
		this.subScreen = MainMenuScreen.getInstance();
		// On screens wider than 160 pixels the panel is 40 pixels smaller in each dimension;
		// narrower screens use the full size.
		if (GameCanvas.screenWidth > 160) {
			TextBox2.getInstance().setContent(title, "",
					GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
		} else {
			TextBox2.getInstance().setContent(title, "", GameCanvas.screenWidth,
					GameCanvas.screenHeight, 1);
		}

		// BaseScreen's onShow runs last, after the backdrop and panel are ready.
		super.onShow();
	}

	/**
	 * Hands the current items to RandomUtil.clearItems; the items field itself is left as it is.
	 */
	public final void release() {
		RandomUtil.clearItems(this.items);
	}
 
	/**
	 * Passes the current and previous scroll offsets, so ProgressBar recomputes the thumb and
	 * records whether scrolling moved.
	 */
	public final void update() {
		ProgressBar.getInstance().updateProgress(ScrollState.scrollY,
				ScrollState.previousScrollY);
	}

	/**
	 * The backdrop screen is painted first, then the panel, then the visible rows, and finally
	 * BaseScreen's own paint on top.
	 */
	public final void paint(Graphics g) {
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		this.subScreen.paint(g);
		TextBox2.getInstance().drawTitledPanel(g);
		ScreenPosition range;
		int y;
		// There are two layouts. Above 160 pixels, rows start at x 25 and 25 pixels below the
		// title, with the bar at width - 30. Otherwise rows start at x 5 right under the title,
		// with the bar at width - 5.
		if (GameCanvas.screenWidth > 160) {
			g.translate(0, this.titleHeight + 25);
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			ProgressBar.getInstance().paintProgress(g,
					GameCanvas.screenWidth - 30, 0);
			// Only rows in the visible range are drawn; range.x is the first index and range.y is
			// one past the last, as the loop bounds use them.
			range = GameCanvas.getVisibleRange(ScrollState.scrollY, 40,
					this.items.size(), 1, GameCanvas.screenHeight - 40);
			// Rows are placed in content coordinates: a first visible row of 4 starts at y 160.
			// The translate by -scrollY below moves them into view.
			y = 0 + 40 * range.x;
			// The clip keeps rows out of the bar column and the bottom area; on screens narrower
			// than 150 pixels it is 10 pixels taller.
			g.setClip(0, 0, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 50
					- this.titleHeight
					+ (GameCanvas.screenWidth < 150 ? 10 : 0));
			g.translate(0, -ScrollState.scrollY);

			// The highlight bar is drawn under the selected row before the item itself, so the
			// item's content stays on top.
			for (this.index = range.x; this.index < range.y; ++this.index) {
				if (this.index == this.selectedIndex) {
					TextBox2.drawTitleBar(g, 25, y, GameCanvas.screenWidth - 50,
							36);
				}

				((UiElement) this.items.elementAt(this.index))
						.drawIn(g, 25, y, GameCanvas.screenWidth - 50, 36);
				y += 40;
			}
		} else {
			g.translate(0, this.titleHeight);
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			ProgressBar.getInstance().paintProgress(g, GameCanvas.screenWidth - 5,
					0);
			range = GameCanvas.getVisibleRange(ScrollState.scrollY, 40,
					this.items.size(), 1, GameCanvas.screenHeight - 40);
			y = 0 + 40 * range.x;
			g.setClip(0, 0, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20
					- this.titleHeight
					+ (GameCanvas.screenWidth < 150 ? 10 : 0));
			g.translate(0, -ScrollState.scrollY);

			for (this.index = range.x; this.index < range.y; ++this.index) {
				if (this.index == this.selectedIndex) {
					TextBox2.drawTitleBar(g, 5, y, GameCanvas.screenWidth, 36);
				}

				((UiElement) this.items.elementAt(this.index)).drawIn(g,
						5, y, GameCanvas.screenWidth, 36);
				y += 40;
			}
		}

		super.paint(g);
	}

	/**
	 * Returns null for any out-of-range selection, including -1, instead of throwing.
	 */
	public final UiElement getSelectedItem() {
		return this.selectedIndex >= 0 && this.selectedIndex < this.items.size() ? (UiElement) this.items
				.elementAt(this.selectedIndex) : null;
	}
}
