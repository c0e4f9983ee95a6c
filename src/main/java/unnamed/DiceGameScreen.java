/*
 * Singleton screen for a four-seat dice betting table with three dice, six bet symbols in a 3x2
 * grid and a shaking cup. PacketHandler drives a round through startRound, applyBets, beginRoll
 * and applyResult, and these set the flags that update, handleInput and paint read. update shakes
 * the cup for 51 ticks, then slides the lid down 2 px per tick to 60 px and arms a 10-step
 * countdown that leaves the table. Non-host players move a cursor over the grid and pick an amount
 * bounded by betLimit, while the host gets the roll and open buttons.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.MainMidlet;

public final class DiceGameScreen extends GameTable {
	private static DiceGameScreen instance;
	private byte[] diceValues; // 3 dice values
	/**
	 * Screen positions of each die, stacked at the cup center by resetRound and scattered inside
	 * the cup by applyResult.
	 */
	private short[] diceX, diceY;
	/**
	 * betValue is the amount being adjusted while isPlacing, and betTotal is subtracted from
	 * betLimit to bound it.
	 */
	byte betTotal, betValue;
	/**
	 * betLimit caps the stake units (at most 3). selRow 0-1 and selCol 0-2 index the bet grid, so
	 * the symbol is selRow * 3 + selCol; myIndex is our seat index.
	 */
	int betLimit = 3, selRow, selCol, myIndex;
	/**
	 * shakeX/shakeY jitter the cup by -3..3 px while rolling, lidOffset runs 0..60, flipFrame
	 * toggles between 2 and 0 for the arrows, and boxX/boxY anchor the whole board.
	 */
	private int shakeX, shakeY, flipFrame = 2, lidOffset, shakeTicks, boxX, boxY, bonusCount;
	private boolean isRolling;
	boolean isPlacing = false;
	/**
	 * isResultPending drives the lid slide, showResult outlines the winning symbols, and
	 * betsLocked hides the cursor once our bets arrive back. countdownActive makes a zero
	 * countdown leave the table, and firstRound lets only the first result play the reveal.
	 */
	private boolean isResultPending = false, showResult = false, betsLocked = false, showCountdown = true,
			countdownActive = false, firstRound = false;
	private String[] playerMessages;
	private Button rollButton, placeButton, continueButton, openButton;
	Button doneButton;
	/**
	 * The row is the seat index and the column the symbol 0-5; 0 means no bet in that cell.
	 */
	byte[][] bets; // player count x symbol count
	private int flashTick = 0;
	private boolean showPlayerMessages = false;
	/**
	 * Lazily builds the one screen; the seat layout is computed from the screen size at that
	 * moment.
	 */
	public static DiceGameScreen getInstance() {
		if (instance == null) {
			instance = new DiceGameScreen(4);
		}
		return instance;
	}

	/**
	 * Nulls the old instance's arrays, table image and seats as well as the singleton, so the next
	 * getInstance builds everything anew.
	 */
	public static void reset() {
		if (instance != null) {
			instance.diceValues = null;
			instance.diceX = null;
			instance.diceY = null;
			instance.bets = null;
			instance.tableImage = null;
			instance.seats = null;
			instance.seatViews = null;
			instance.playerMessages = null;
		}
		instance = null;
	}

	/**
	 * Places seats 0 and 1 on an upper row and seats 2 and 3 near the bottom, with 0 and 3 on the
	 * left (anchor 0) and 1 and 2 on the right (anchor 1).
	 */
	private DiceGameScreen(int seatCount) {
		super(4);
		seatViews[0] = new ScreenPosition(10, GameCanvas.screenHeight - 200);
		seatViews[0].anchor = 0;
		seatViews[1] = new ScreenPosition(GameCanvas.screenWidth - 70, seatViews[0].y);
		seatViews[1].anchor = 1;
		seatViews[2] = new ScreenPosition(seatViews[1].x, GameCanvas.screenHeight - GameCanvas.softKeyHeight - 10);
		seatViews[2].anchor = 1;
		seatViews[3] = new ScreenPosition(seatViews[0].x, seatViews[2].y);
		seatViews[3].anchor = 0;
		diceValues = new byte[3];
		diceX = new short[3];
		diceY = new short[3];
		bets = new byte[4][6];
		playerMessages = new String[4];
		rollButton = new Button("Lắc", new RollAction(this));
		placeButton = new Button("Đặt", new PlaceAction(this));
		doneButton = new Button("Xong", new SendAction(this));
		continueButton = new Button("Tiếp tục", new RefreshAction(this));
		openButton = new Button("Mở", new OpenAction(this));
	}

	/**
	 * Returns all per-round state to its start. The 160 px board is centered horizontally at 105
	 * px above the center, bets are cleared and every die sits at the cup center, boxX + 80, boxY
	 * + 160.
	 */
	private void resetRound() {
		boxX = GameCanvas.centerX - 80;
		boxY = GameCanvas.centerY - 105;
		shakeX = 0;
		shakeY = 0;
		betTotal = 0;
		betValue = 0;
		lidOffset = 0;
		showPlayerMessages = false;
		isPlacing = false;
		isResultPending = false;
		showResult = false;
		betsLocked = false;
		showCountdown = true;
		countdownActive = false;
		firstRound = true;
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 4; j++) {
				bets[j][i] = 0;
			}
		}
		for (int i = 0; i < diceX.length; i++) {
			diceX[i] = (short) (boxX + 80);
			diceY[i] = (short) (boxY + 160);
		}
	}

	public final void initTable(byte roomId, byte tableId, Vector players, int ownerId, int bet, String roomName,
			String tableName) {
		// The base class loads players first, so our seat index can then be looked up among them.
		super.initTable(roomId, tableId, players, ownerId, bet, roomName, tableName);
		GameCanvas.currentScreen = this;
		myIndex = indexOfSeatById(MainMidlet.m_myPlayerInfo.id);
		resetRound();
	}

	/**
	 * The countdown starts at seconds and is drawn as a number; update() lowers it by one every 20
	 * ticks.
	 */
	public final void startRound(short seconds) {
		GameCanvas.closePopups();
		// betLimit is how many stakes our MCOIN balance covers, capped at 3. For example, 250
		// coins at a 100 bet gives 2, and 1000 gives 10, which is capped to 3.
		if (currentBet > 0) {
			betLimit = MainMidlet.m_myPlayerInfo.getCurrency(GameItem.CURRENCY_MCOIN) / currentBet;
			if (betLimit > 3) {
				betLimit = 3;
			}
		} else {
			betLimit = 3;
		}
		setStarted();
		resetRound();
		// Set after resetRound, which does not touch the countdown.
		countdown = seconds;
		// Only the host gets the roll button; other players get a right command only when the
		// shake ends.
		rightCommand = null;
		if (hostId == MainMidlet.m_myPlayerInfo.id) {
			rightCommand = rollButton;
		}
	}

	/**
	 * Clears the left command, lets the base class reset after the game, closes popups and hides
	 * the per-player result text.
	 */
	public final void leave() {
		leftCommand = null;
		resetAfterGame();
		GameCanvas.closePopups();
		isResultPending = false;
		showPlayerMessages = false;
	}

	public final void paint(Graphics graphics) {
		// Undoes any translation and clip left by earlier drawing so board coordinates are
		// absolute.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// The table image is bottom-aligned just above the soft-key bar.
		graphics.drawImage(tableImage, 0, GameCanvas.screenHeight - tableImage.getHeight() - GameCanvas.softKeyHeight, 0);
		if (started) {
			TextBox2.fillFramedRect(graphics, boxX, boxY, 160, 204, 2, 16575940, 15879244);
			// The top row of cells holds symbols 0-2 and the bottom row symbols 3-5, with 40 px
			// cells on a 50 px pitch.
			for (int i = 0; i < 3; i++) {
				TextBox2.drawSquareSlot(graphics, boxX + 10 + i * 50, boxY + 20, 40, 40, 16359989, 16449214);
			}
			for (int i = 0; i < 3; i++) {
				TextBox2.drawSquareSlot(graphics, boxX + 10 + i * 50, boxY + 70, 40, 40, 6201585, 14675197);
			}
			// flashTick runs 1, 2, 3 and then resets, so the outline uses the second color one
			// paint in three.
			if (showResult) {
				flashTick++;
				graphics.setColor(255);
				if (flashTick > 2) {
					flashTick = 0;
					graphics.setColor(65280);
				}
				for (int i = 0; i < 6; i++) {
					// A cell is outlined when any die equals its index, so dice values are read as
					// symbol indices 0-5.
					if (i == diceValues[0] || i == diceValues[1] || i == diceValues[2]) {
						int fx = boxX + 10 + 50 * (i % 3);
						int fy = boxY + 20 + 50 * (i / 3);
						graphics.drawRect(fx, fy, 40, 40);
						graphics.drawRect(fx + 1, fy + 1, 38, 38);
					}
				}
			}
			int fx = boxX + 10 + 50 * selCol;
			int fy = boxY + 20 + 50 * selRow;
			if (countdown != MainMidlet.m_myPlayerInfo.id && !betsLocked) {
				TextBox2.drawSquareSlot(graphics, fx, fy, 40, 40, 16711680, 16777215);
			}
			Image starImg = GameImages.getInstance().starImage;
			graphics.drawRegion(starImg, 91, 23, 22, 26, 0, boxX + 18, boxY + 27, 20);
			graphics.drawRegion(starImg, 65, 0, 23, 23, 0, boxX + 68, boxY + 30, 20);
			graphics.drawRegion(starImg, 115, 0, 26, 24, 0, boxX + 117, boxY + 30, 20);
			graphics.drawRegion(starImg, 113, 24, 27, 16, 0, boxX + 17, boxY + 82, 20);
			graphics.drawRegion(starImg, 87, 0, 27, 23, 0, boxX + 66, boxY + 80, 20);
			graphics.drawRegion(starImg, 67, 23, 24, 26, 0, boxX + 117, boxY + 77, 20);
			// Each seat's marker takes a quadrant of the cell: odd seats shift 25 px right and
			// seats 2 and 3 shift 25 px down. For example, seat 3 on symbol 4 lands at boxX + 85,
			// boxY + 95, and its amount is drawn beside the marker.
			for (int seat = 0; seat < 4; seat++) {
				for (int symbol = 0; symbol < 6; symbol++) {
					if (bets[seat][symbol] != 0) {
						int cx = boxX + 10 + 50 * (symbol % 3);
						int cy = boxY + 20 + 50 * (symbol / 3);
						TextBox2.drawRadio(graphics, seat % 3, cx + (seat % 2 == 0 ? 0 : 25),
								cy + (seat / 2 == 0 ? 0 : 25));
						if (seat == 2) {
							cx += 7;
						}
						TextRenderer.drawText(graphics, bets[seat][symbol] + "", cx + (seat % 2 == 0 ? 0 : 30),
								cy + (seat / 2 == 0 ? 0 : 25), 16776960, 0, 4);
					}
				}
			}
			// While placing, the arrows alternate frames each paint as flipFrame goes 2, 0, 2, and
			// our marker and the pending amount sit in the cursor cell.
			if (isPlacing) {
				fx = boxX + 10 + 50 * selCol;
				fy = boxY + 20 + 50 * selRow;
				TextBox2.drawSideArrows(graphics, fx + 10, fy, 30, flipFrame);
				flipFrame = 2 - flipFrame;
				TextBox2.drawRadio(graphics, myIndex % 3, fx + 10, fy + 10);
				TextRenderer.drawText(graphics, betValue + "", fx + 30, fy + 10, 65280, 0, 4);
			}
			// The cup box sits under the grid; the dice are drawn between the cup and its lid, so
			// the lid hides them until lidOffset grows.
			TextBox2.fillFramedRect(graphics, boxX + 40, boxY + 120, 80, 80, 2, 16575940, 15879244);
			TextBox2.drawAvatarFrame(graphics, boxX + 47 + shakeX, boxY + 127 + shakeY, 65, 65, 100, 100);
			for (int i = 0; i < 3; i++) {
				TextBox2.drawIcon(graphics, diceX[i], diceY[i], diceValues[i]);
			}
			// Lid of the cup, drawn over the dice; lidOffset slides it down by up to 60 px to
			// show the result.
			TextBox2.drawAvatarFrame(graphics, boxX + 47 + shakeX, boxY + 127 + shakeY + lidOffset, 65, 65, 100, 100);
			// Each occupied seat gets a compact card; the host's seat shows tick frame 0 and every
			// other seat a marker chosen by seat % 3.
			for (int i = 0; i < seats.length; i++) {
				if (seats[i] != null && seats[i].id != -1) {
					seats[i].drawCompactCard(graphics, i % 2 == 0 ? 2 : GameCanvas.screenWidth - 77, i / 2 == 0 ? 2 : boxY + 150, 75);
					if (seats[i].id == hostId) {
						GameImages.getInstance().tickButton.drawFrame(0, i % 2 == 0 ? 42 : GameCanvas.screenWidth - 67,
								i / 2 == 0 ? 45 : GameCanvas.screenHeight - GameCanvas.softKeyHeight - 43, 0, graphics);
					} else {
						TextBox2.drawRadio(graphics, i % 3, i % 2 == 0 ? 42 : GameCanvas.screenWidth - 77, i / 2 == 0 ? 45 : boxY + 190 + 5);
					}
					if (showPlayerMessages) {
						TextRenderer.drawText(graphics, playerMessages[i], i % 2 == 0 ? 2 : GameCanvas.screenWidth, i / 2 == 0 ? 42 : boxY + 190, 16776960, 0, i % 2 == 0 ? 4 : 8);
					}
				}
			}
			if (showCountdown) {
				// Shows the countdown number while showCountdown is set, which update clears when
				// the shake ends.
				TextBox2.drawLabel(graphics, GameCanvas.centerX - 10, 10, countdown + "");
			}
		} else {
			// Before the round starts, the board and symbols are still drawn, and seats flagged
			// isActive also get tick frame 1.
			TextBox2.fillFramedRect(graphics, boxX, boxY, 160, 204, 2, 16575940, 15879244);
			for (int i = 0; i < 3; i++) {
				TextBox2.drawSquareSlot(graphics, boxX + 10 + i * 50, boxY + 20, 40, 40, 16359989, 16449214);
			}
			for (int i = 0; i < 3; i++) {
				TextBox2.drawSquareSlot(graphics, boxX + 10 + i * 50, boxY + 70, 40, 40, 6201585, 14675197);
			}
			Image starImg = GameImages.getInstance().starImage;
			graphics.drawRegion(starImg, 91, 23, 22, 26, 0, boxX + 18, boxY + 27, 20);
			graphics.drawRegion(starImg, 65, 0, 23, 23, 0, boxX + 68, boxY + 30, 20);
			graphics.drawRegion(starImg, 115, 0, 26, 24, 0, boxX + 117, boxY + 30, 20);
			graphics.drawRegion(starImg, 113, 24, 27, 16, 0, boxX + 17, boxY + 82, 20);
			graphics.drawRegion(starImg, 87, 0, 27, 23, 0, boxX + 66, boxY + 80, 20);
			graphics.drawRegion(starImg, 67, 23, 24, 26, 0, boxX + 117, boxY + 77, 20);
			for (int i = 0; i < seats.length; i++) {
				if (seats[i] != null && seats[i].id != -1) {
					if (seats[i].id == hostId) {
						GameImages.getInstance().tickButton.drawFrame(0, i % 2 == 0 ? 42 : GameCanvas.screenWidth - 67, i / 2 == 0 ? 45 : boxY + 120, 0, graphics);
					} else {
						TextBox2.drawRadio(graphics, i % 3, i % 2 == 0 ? 42 : GameCanvas.screenWidth - 77, i / 2 == 0 ? 45 : boxY + 190 + 5);
					}
					if (showPlayerMessages) {
						TextRenderer.drawText(graphics, playerMessages[i], i % 2 == 0 ? 2 : GameCanvas.screenWidth, i / 2 == 0 ? 42 : boxY + 190, 16776960, 0, i % 2 == 0 ? 4 : 8);
					}
					if (seats[i].isActive) {
						GameImages.getInstance().tickButton.drawFrame(1, i % 2 == 0 ? 52 : GameCanvas.screenWidth - 77 - 10, i / 2 == 0 ? 55 : boxY + 190 + 5 - 10, 0, graphics);
					}
					seats[i].drawCompactCard(graphics, i % 2 == 0 ? 2 : GameCanvas.screenWidth - 77, i / 2 == 0 ? 2 : GameCanvas.screenHeight - GameCanvas.softKeyHeight - 43, 75);
				}
			}
		}
		// The chat bar stays for 51 paints after chatTimer starts at 0 and then clears, so its
		// timing follows paint calls rather than update.
		if (chatLine != null && chatLine.length() != 0) {
			TextBox2.fillFramedRect(graphics, 0, 0, GameCanvas.screenWidth, 20, 1, 16777215, 0);
			TextRenderer.drawText(graphics, chatLine, 5, 10, 0, 6);
			chatTimer++;
			if (chatTimer > 50) {
				chatLine = null;
				chatTimer = 0;
			}
		}
		if (bonusCount > 0) {
			TextRenderer.drawText(graphics, bonusCount + " ", GameCanvas.screenWidth - 20, 25, 16776960, 0, 10);
			graphics.drawRegion(GameImages.getInstance().starImage, 115, 47, 17, 13, 0, GameCanvas.screenWidth - 20, 20, 20);
		}
		if (currentBet > 0) {
			TextBox2.drawLabel(graphics, GameCanvas.centerX - 10, GameCanvas.softKeyHeight + 15, currentBet + "");
		}
		// Base drawing comes last, so it lies over the table.
		super.paint(graphics);
	}

	public final void update() {
		if (started) {
			timerTicks++;
			// Counts the countdown down by one every 20 ticks; when it reaches 0 during the
			// post-result countdown, the table is left automatically.
			if (timerTicks % 20 == 0 && countdown > 0) {
				countdown--;
			}
			if (countdown <= 0 && countdownActive) {
				showCountdown = false;
				countdownActive = false;
				leave();
			}
			// Each rolling tick jitters the cup. After 51 ticks the shake stops, the countdown
			// label hides, and players other than the host get the place button.
			if (isRolling) {
				shakeX = RandomUtil.range(-3, 3);
				shakeY = RandomUtil.range(-3, 3);
				shakeTicks++;
				if (shakeTicks > 50) {
					isRolling = false;
					shakeTicks = 0;
					rightCommand = null;
					showCountdown = false;
					if (hostId != MainMidlet.m_myPlayerInfo.id) {
						rightCommand = placeButton;
					}
				}
			} else {
				shakeX = 0;
				shakeY = 0;
				// A pending result slides the lid 2 px per tick, so 60 px takes 30 ticks. Then the
				// continue button appears, and a 10-step countdown starts that leaves the table
				// when it reaches zero.
				if (isResultPending) {
					if (lidOffset < 60) {
						lidOffset += 2;
					} else {
						rightCommand = continueButton;
						isResultPending = false;
						countdownActive = true;
						showCountdown = true;
						countdown = 10;
					}
				}
			}
		}
		super.update();
	}

	public final void handleInput() {
		if (started) {
			// Pointer input applies only to non-host players whose bets are not locked. While
			// placing, a tap on the upper half of the cursor cell (or up to 20 px above it)
			// becomes key 8, and a tap on the lower half becomes key 2, so the key code below
			// serves both.
			if (hostId != MainMidlet.m_myPlayerInfo.id && !betsLocked && GameCanvas.pointerPressed) {
				int fy = boxY + 20 + 50 * selRow;
				if (isPlacing) {
					int fx = boxX + 10 + 50 * selCol;
					if (GameCanvas.isPointerIn(fx, fy - 20, 40, 40)) {
						GameCanvas.keyPressed[8] = true;
					} else if (GameCanvas.isPointerIn(fx, fy + 20, 40, 40)) {
						GameCanvas.keyPressed[2] = true;
					}
				} else {
					// Otherwise a tap moves the cursor to the tapped cell. The break leaves only
					// the row loop, but cells never overlap, so at most one matches.
					for (int i = 0; i < 3; i++) {
						int fx = boxX + 10 + i * 50;
						for (int j = 0; j < 2; j++) {
							fy = boxY + 20 + j * 50;
							if (GameCanvas.isPointerIn(fx, fy, 40, 40)) {
								selRow = j;
								selCol = i;
								break;
							}
						}
					}
				}
			}
			// Each key flag is cleared after use, so one press acts once; keys 4 and 6 only move
			// the column and are ignored while placing.
			if (GameCanvas.keyPressed[8]) {
				if (isPlacing) {
					betValue++;
					// The bet value runs from 0 to betLimit - betTotal and wraps around at both
					// ends.
					if (betValue > betLimit - betTotal) {
						betValue = 0;
					}
				} else {
					selRow++;
					if (selRow >= 2) {
						selRow = 0;
					}
				}
				GameCanvas.keyPressed[8] = false;
			} else if (GameCanvas.keyPressed[2]) {
				if (isPlacing) {
					// For example, with betLimit 3 and betTotal 1, pressing down from 0 gives 2,
					// then 1, then 0.
					betValue--;
					if (betValue < 0) {
						betValue = (byte) (betLimit - betTotal);
					}
				} else {
					selRow--;
					if (selRow < 0) {
						selRow = 1;
					}
				}
				GameCanvas.keyPressed[2] = false;
			} else if (GameCanvas.keyPressed[4]) {
				if (!isPlacing) {
					selCol--;
					if (selCol < 0) {
						selCol = 2;
					}
				}
				GameCanvas.keyPressed[4] = false;
			} else if (GameCanvas.keyPressed[6]) {
				if (!isPlacing) {
					selCol++;
					if (selCol >= 3) {
						selCol = 0;
					}
				}
				GameCanvas.keyPressed[6] = false;
			}
		}
		super.handleInput();
	}

	/**
	 * Scatters the dice at random inside the cup, stores their values and starts the lid reveal.
	 */
	public final void applyResult(boolean finished, byte d1, byte d2, byte d3, String message) {
		diceX[0] = (short) RandomUtil.range(boxX + 60, boxX + 75);
		diceY[0] = (short) RandomUtil.range(boxY + 140, boxY + 155);
		diceX[1] = (short) RandomUtil.range(boxX + 85, boxX + 100);
		diceY[1] = (short) RandomUtil.range(boxY + 140, boxY + 155);
		diceX[2] = (short) RandomUtil.range(boxX + 60, boxX + 100);
		diceY[2] = (short) RandomUtil.range(boxY + 165, boxY + 175);
		diceValues[0] = d1;
		diceValues[1] = d2;
		diceValues[2] = d3;
		isResultPending = true;
		showResult = true;
		// With a stake and a message, each line that starts with a seat's label becomes that
		// seat's text with the label cut off. For example, the line "P1 +200" for label "P1" shows
		// " +200".
		if (currentBet > 0 && message.length() > 0) {
			for (int i = 0; i < 4; i++) {
				playerMessages[i] = "";
			}
			showPlayerMessages = false;
			String[] lines = TextRenderer.split(message, "\n");
			for (int i = 0; i < lines.length; i++) {
				for (int j = 0; j < seats.length; j++) {
					GameItem seat = seats[j];
					if (seat != null && seat.id != -1 && lines[i].startsWith(seat.label)) {
						playerMessages[j] = lines[i].substring(seats[j].label.length());
					}
				}
			}
			showPlayerMessages = true;
		}
		// Every seat except the host's loses isActive.
		for (int i = 0; i < seats.length; i++) {
			if (seats[i] != null && seats[i].id != hostId) {
				seats[i].isActive = false;
			}
		}
		// After the first animated result, or when finished, the reveal is skipped: the continue
		// button shows at once with no outline and no shake.
		if (!firstRound || finished) {
			rightCommand = continueButton;
			leftCommand = null;
			isResultPending = false;
			showResult = false;
			isRolling = false;
			firstRound = false;
		}
	}

	/**
	 * Starts the cup shake that update runs for 51 ticks, with the right command cleared
	 * meanwhile.
	 */
	public final void beginRoll() {
		rightCommand = null;
		isRolling = true;
		shakeTicks = 0;
	}

	/**
	 * Shows a "left the table" bubble at the leaving seat before the base class removes it. Seats
	 * with odd indexes right-align the bubble using the text width plus 10 px.
	 */
	public final void removePlayer(int id) {
		GameItem removed = getSeatById(id);
		int index = indexOfSeatById(id);
		if (removed != null && index != -1) {
			TextBubble bubble = new TextBubble();
			String msg = removed.label + " đã rời sàn";
			bubble.start(msg, index % 2 == 0 ? seatViews[index].x
					: GameCanvas.screenWidth - (TextRenderer.font.stringWidth(msg) + 10), seatViews[index].y + 50, 16776960, 0);
		}
		super.removePlayer(id);
	}

	/**
	 * A report of our own bets locks our input and clears both soft keys. Once all players are
	 * done, the host gets the open button, and each slot other than -1 sets that seat's amount for
	 * its symbol.
	 */
	public final void applyBets(int playerId, byte[] slots, byte[] amounts, boolean allDone) {
		if (playerId == MainMidlet.m_myPlayerInfo.id) {
			betsLocked = true;
			rightCommand = null;
			leftCommand = null;
		}
		if (allDone && hostId == MainMidlet.m_myPlayerInfo.id) {
			rightCommand = openButton;
		}
		int index = indexOfSeatById(playerId);
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != -1) {
				bets[index][slots[i]] = amounts[i];
			}
		}
	}

	/**
	 * Only the host keeps a right command, the open button.
	 */
	public final void refreshButtons() {
		rightCommand = null;
		if (hostId == MainMidlet.m_myPlayerInfo.id) {
			rightCommand = openButton;
		}
	}
}
