/*
 * Runs the client side of a two-player five-in-a-row match on an 18 by 18 int board, where 0 is
 * empty, 1 is drawn as O and 2 as X. Game events arrive through start, setTurn, playAt and
 * onGameEnd, which reset the turn countdown, move the flashing seat and swap the right soft key.
 * handleInput moves a linear cursor by keys or taps, and tryPlace sends the chosen cell without
 * writing it, so only playAt fills cells. update drives the countdown and a blink phase; paint
 * draws the table, then the board, then chat.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.MainMidlet;

public final class BoardScreen extends GameTable
{
    private static BoardScreen instance;
    private int timeLeft;
    private Button waitButton;
    private Button playButton;
    private int boardCols;
    private int boardRows;
    private int cellSize;
    /**
     * Indexed [row][col] with 0 empty, 1 for O and 2 for X; playAt only fills empty cells and
     * clearBoard zeroes them all.
     */
    private int[][] board;
    private int currentSeat;
    private int[] xColors;
    private int[] oColors;
    /**
     * Blink phase, 0 or 1, flipped by update every 10 ticks; it picks one of the two entries in
     * xColors or oColors for highlighted marks.
     */
    private int colorIndex;
    /**
     * lastCol and lastRow hold the cell of the latest playAt; drawBoard blinks it and, once
     * gameOver is set, searches for the winning line through it.
     */
    private int lastCol;
    private int lastRow;
    private int viewRows;
    private int viewCols;
    private int winnerId;
    private int tickCount;
    private short turnTime;
    private int cellPx;
    /**
     * Linear cell index row * 18 + col, from 0 to 323, so cell (2, 4) is 40; sideways key moves
     * therefore run across row ends.
     */
    private int cursor;
    private boolean gameOver;
    private int shakeX;
    private int shakeY;

    public static BoardScreen getInstance() {
        if (instance == null) {
            instance = new BoardScreen(2);
        }
        return instance;
    }

    /**
     * Clears the old instance's image and seat arrays before dropping it, so the next getInstance
     * builds a new screen and re-runs initLayout.
     */
    public static void reset() {
        if (instance != null) {
            instance.tableImage = null;
            instance.seats = null;
            instance.seatViews = null;
        }
        instance = null;
    }

    /**
     * Applies a confirmed move: the mover's seat stops flashing, the other of the two seats (1 -
     * seatIndex) flashes, and the play button appears only when someone other than the local
     * player moved. indexOfSeatById must return 0 or 1, and the other seat must be non-null.
     */
    public final void playAt(int row, int col, int value, int playerId) {
        this.rightCommand = this.waitButton;
        for (int i = 0; i < this.seats.length; i++) {
            GameItem item = this.seats[i];
            if (item != null) {
                item.isFlashing = false;
            }
        }
        int seatIndex = indexOfSeatById(playerId);
        this.seats[1 - seatIndex].isFlashing = true;
        if (playerId != MainMidlet.m_myPlayerInfo.id) {
            this.rightCommand = this.playButton;
        }
        GameCanvas.clearKeys();
        // An occupied cell keeps its value, so a repeated move leaves the board unchanged while
        // the timer and last-move marker still update.
        if (this.board[row][col] == 0) {
            this.board[row][col] = value;
        }
        this.timeLeft = this.turnTime;
        this.timerTicks = 0;
        this.lastCol = col;
        this.lastRow = row;
        // Puts the cursor on the played cell: row 3, col 5 gives 3 * 18 + 5 = 59.
        this.cursor = (row * this.boardRows) + col;
        GameCanvas.scrollState.setSelection(this.cursor);
    }

    /**
     * Fixes the board at 18 by 18 with 16-pixel cells, creates the two soft-key buttons, then lays
     * out seats and scrolling; super always receives 2.
     */
    private BoardScreen(int tableType) {
        super(2);
        this.boardCols = 18;
        this.boardRows = 18;
        this.cellSize = 16;
        this.board = new int[this.boardCols][this.boardRows];
        this.currentSeat = 0;
        this.xColors = new int[]{16711680, 16773120};
        this.oColors = new int[]{65280, 393839};
        this.lastCol = 0;
        this.lastRow = 0;
        this.viewRows = 13;
        this.viewCols = 13;
        this.cellPx = 16;
        this.waitButton = new Button("Xin ch\u1edd", new CancelAction(this));
        this.playButton = new Button("\u0110\u00e1nh", new DismissAction(this));
        initLayout();
    }

    /**
     * Layout is redone after the base table is set up, and this becomes the canvas's current
     * screen.
     */
    @Override // unnamed.GameTable
    public final void initTable(byte roomId, byte tableId, Vector players, int ownerId, int bet, String roomName, String tableName) {
        super.initTable(roomId, tableId, players, ownerId, bet, roomName, tableName);
        GameCanvas.currentScreen = this;
        initLayout();
    }

    /**
     * Starts a round: firstPlayerId moves first and gets the flashing seat; roundTime is both the
     * current and per-turn countdown.
     */
    public final void start(int firstPlayerId, short roundTime) {
        GameCanvas.clearKeys();
        setStarted();
        this.panelX = GameCanvas.screenWidth - 80;
        this.panelY = GameCanvas.screenHeight - 102;
        this.timeLeft = roundTime;
        this.turnTime = roundTime;
        this.rightCommand = null;
        // Every filled seat is disabled for the round; onGameEnd re-enables them.
        for (int i = 0; i < this.seats.length; i++) {
            if (this.seats[i] != null) {
                this.seats[i].isDisabled = true;
                this.seats[this.currentSeat].isFlashing = false;
            }
        }
        if (firstPlayerId != MainMidlet.m_myPlayerInfo.id) {
            this.rightCommand = this.waitButton;
        } else {
            this.rightCommand = this.playButton;
        }
        for (int i = 0; i < this.seats.length; i++) {
            GameItem item = this.seats[i];
            if (item != null) {
                item.isFlashing = false;
            }
        }
        this.currentSeat = indexOfSeatById(firstPlayerId);
        this.seats[this.currentSeat].isFlashing = true;
        // Starts the cursor at the middle of the visible area: 10 view rows and 13 view columns
        // give 5 * 18 + 6 = 96, row 5, col 6.
        this.cursor = (this.viewRows / 2) * this.boardCols;
        this.cursor += this.viewCols / 2;
        this.gameOver = false;
        clearBoard();
    }

    /**
     * Seat 0 goes at the left edge and seat 1 40 pixels from the right, both at y 17. Visible grid
     * size uses cellSize 16: a 240 by 320 screen gives 240 / 16 - 2 = 13 columns and (320 - 80) /
     * 16 - 2 = 13 rows. Screens under 160 pixels tall set cellPx, which the scroll state and tap
     * hit tests use, to 10, while drawing keeps cellSize.
     */
    private void initLayout() {
        this.seatViews[0] = new ScreenPosition(0, 17, 4);
        this.seatViews[1] = new ScreenPosition(GameCanvas.screenWidth - 40, 17, 8);
        if (GameCanvas.screenHeight < 160) {
            this.cellPx = 10;
        }
        this.viewCols = (GameCanvas.screenWidth / this.cellSize) - 2;
        this.viewRows = ((GameCanvas.screenHeight - 40) - 40) / this.cellSize;
        this.viewRows -= 2;
        this.cursor = 0;
        // Content size is the whole board, each cell with its 1-pixel gap as drawn; the viewport
        // adds 15 pixels of slack to the visible cells.
        GameCanvas.scrollState.setup(4, 70, this.cellPx + 1, this.cellPx + 1, this.boardCols * (this.cellPx + 1), this.boardRows * (this.cellPx + 1), (this.viewCols * this.cellPx) + 15, (this.viewRows * this.cellPx) + 15, 1);
    }

    public final void clearBoard() {
        for (int row = 0; row < this.boardRows; row++) {
            for (int col = 0; col < this.boardCols; col++) {
                this.board[row][col] = 0;
            }
        }
    }

    /**
     * Draws back to front: table image above the soft-key bar, title banner narrowed by 40 pixels
     * on screens wider than 160, panel, seat labels of seats whose id is not -1, the countdown
     * once started, the bet, the base table layer, the board, then chat. The translate reset
     * removes any offset left by earlier drawing, such as drawBoard's scroll translation.
     */
    @Override // unnamed.BaseScreen
    public final void paint(Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.drawImage(this.tableImage, 0, GameCanvas.screenHeight - this.tableImage.getHeight() - GameCanvas.softKeyHeight, 0);
        if (GameCanvas.screenWidth > 160) {
            drawTitleBanner(graphics, this.tableTitle, GameCanvas.screenWidth - 40, GameCanvas.screenHeight);
        } else {
            drawTitleBanner(graphics, this.tableTitle, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }
        TextBox2.drawRoundPanel(graphics, 0, 16, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int length = this.seats.length;
        for (int i = 0; i < length; i++) {
            GameItem player = this.seats[i];
            if (player != null && player.id != -1) {
                player.drawLabel(graphics, this.seatViews[i].x, this.seatViews[i].y, this.seatViews[i].anchor);
            }
        }
        if (this.started) {
            TextBox2.drawLabel(graphics, GameCanvas.screenWidth - 10, 23, new StringBuffer().append("").append(this.timeLeft).toString());
        }
        TextBox2.drawLabel(graphics, GameCanvas.screenWidth - 10, GameCanvas.softKeyHeight + 20, new StringBuffer().append("").append(this.currentBet).toString());
        super.paint(graphics);
        drawBoard(graphics);
        paintChat(graphics);
    }

    /**
     * Clips to the board viewport at 4, 70, the origin given to the scroll setup, then translates
     * by the scroll offsets so cells are drawn in board coordinates.
     */
    private void drawBoard(Graphics graphics) {
        graphics.setClip(4, 70, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 90);
        graphics.setColor(12404751);
        graphics.fillRect(4, 70, GameCanvas.screenWidth - 17, GameCanvas.screenHeight - 98);
        graphics.translate(-ScrollState.scrollX, -ScrollState.scrollY);
        for (int row = 0; row < this.boardRows; row++) {
            for (int col = 0; col < this.boardCols; col++) {
                if (this.cursor == (row * this.boardRows) + col) {
                    graphics.setColor(13421772);
                } else {
                    graphics.setColor(16777215);
                }
                // Cell (row, col) starts at x 1 + col * 17, y 71 + row * 17, so row 3, col 2
                // starts at (35, 122); the cursor cell gets the other fill color.
                graphics.fillRect(1 + (col * (this.cellSize + 1)), 71 + (row * (this.cellSize + 1)), this.cellSize, this.cellSize);
                if (this.board[row][col] == 2) {
                    TextRenderer.drawText(graphics, "X", 1 + (col * (this.cellSize + 1)) + 5, 71 + (row * (this.cellSize + 1)) + 7, 16711680, 6);
                } else if (this.board[row][col] == 1) {
                    TextRenderer.drawText(graphics, "O", 1 + (col * (this.cellSize + 1)) + 5, 71 + (row * (this.cellSize + 1)) + 7, 460551, 6);
                }
            }
        }
        // The latest move is drawn again over its plain mark in the blink color chosen by
        // colorIndex.
        if (this.board[this.lastRow][this.lastCol] == 2) {
            TextRenderer.drawText(graphics, "X", 1 + (this.lastCol * (this.cellSize + 1)) + 5, 71 + (this.lastRow * (this.cellSize + 1)) + 7, this.xColors[this.colorIndex], 6);
        } else if (this.board[this.lastRow][this.lastCol] == 1) {
            TextRenderer.drawText(graphics, "O", 1 + (this.lastCol * (this.cellSize + 1)) + 5, 71 + (this.lastRow * (this.cellSize + 1)) + 7, this.oColors[this.colorIndex], 6);
        }
        // After the game ends, the column, the row and both diagonals are tried in that order;
        // only the first with five or more matching marks through the last move is redrawn
        // blinking.
        if (this.gameOver) {
            int row = this.lastRow;
            int col = this.lastCol;
            if (this.board[row][col] != 0) {
                if (countInLine(this.board[row][col], row, col, 1, 0) >= 5) {
                    paintLine(graphics, this.board[row][col], row, col, 1, 0);
                } else if (countInLine(this.board[row][col], row, col, 0, 1) >= 5) {
                    paintLine(graphics, this.board[row][col], row, col, 0, 1);
                } else if (countInLine(this.board[row][col], row, col, 1, -1) >= 5) {
                    paintLine(graphics, this.board[row][col], row, col, 1, -1);
                } else if (countInLine(this.board[row][col], row, col, 1, 1) >= 5) {
                    paintLine(graphics, this.board[row][col], row, col, 1, 1);
                }
            }
        }
    }

    /**
     * Redraws one mark in its blink color after a bounds check; empty cells draw nothing.
     */
    private void paintMark(Graphics graphics, int boardRow, int boardCol) {
        if (boardRow >= 0 && boardRow < this.boardRows && boardCol >= 0 && boardCol < this.boardRows) {
            if (this.board[boardRow][boardCol] == 2) {
                TextRenderer.drawText(graphics, "X", 1 + (boardCol * (this.cellSize + 1)) + 5, 71 + (boardRow * (this.cellSize + 1)) + 7, this.xColors[this.colorIndex], 6);
            } else if (this.board[boardRow][boardCol] == 1) {
                TextRenderer.drawText(graphics, "O", 1 + (boardCol * (this.cellSize + 1)) + 5, 71 + (boardRow * (this.cellSize + 1)) + 7, this.oColors[this.colorIndex], 6);
            }
        }
    }

    /**
     * A tap is handled first: it moves the cursor to the tapped cell, and tapping the cursor cell
     * again places a mark, so placing by touch takes two taps. A tap on a cell returns after the
     * base handling and skips the keys. Otherwise at most one of keys 4, 6, 2, 8 and 5 acts per
     * call, in that order, and each clears its flag.
     */
    @Override // unnamed.BaseScreen
    public final void handleInput() {
        if (GameCanvas.pointerDown) {
            // Scans all 324 cells and stops at the first whose rectangle holds the pointer.
            for (int i = 0; i < this.boardRows * this.boardCols; i++) {
                int col = i % this.boardRows;
                int row = i / this.boardCols;
                // Touch geometry steps cellPx plus the 1-pixel gap, as drawing does, but starts at
                // y 70 rather than 71.
                int px = (1 + ((this.cellPx + 1) * col)) - ScrollState.scrollX;
                int py = (70 + ((this.cellPx + 1) * row)) - ScrollState.scrollY;
                if (GameCanvas.screenWidth > 240) {
                    if (GameCanvas.isPointerIn(px, py, this.cellPx, this.cellPx)) {
                        if (this.cursor == i) {
                            GameCanvas.keyPressed[5] = true;
                            tryPlace();
                        } else {
                            this.cursor = i;
                        }
                        GameCanvas.scrollState.setSelection(this.cursor);
                        super.handleInput();
                        return;
                    }
                } else if (GameCanvas.isPointerIn(px, py, this.cellPx, this.cellPx)) {
                    if (this.cursor == i) {
                        tryPlace();
                        GameCanvas.keyPressed[5] = true;
                    } else {
                        this.cursor = i;
                    }
                    GameCanvas.scrollState.setSelection(this.cursor);
                    super.handleInput();
                    return;
                }
            }
        }
        if (GameCanvas.keyPressed[4]) {
            GameCanvas.keyPressed[4] = false;
            // Moving left from the first cell wraps to the last one, as up and down wrap.
            this.cursor = (this.cursor + (this.boardRows * this.boardCols) - 1) % (this.boardRows * this.boardCols);
            // Screens taller than 160 select the cursor itself; shorter ones select an index two
            // cells earlier.
            if (GameCanvas.screenHeight > 160) {
                GameCanvas.scrollState.setSelection(this.cursor);
            } else {
                GameCanvas.scrollState.setSelection(this.cursor - 2);
            }
        } else if (GameCanvas.keyPressed[6]) {
            GameCanvas.keyPressed[6] = false;
            // Right wraps from 323 to 0 and otherwise runs on into the next row.
            this.cursor = (this.cursor + 1) % (this.boardRows * this.boardCols);
            if (GameCanvas.screenHeight > 160) {
                GameCanvas.scrollState.setSelection(this.cursor);
            } else {
                GameCanvas.scrollState.setSelection(this.cursor - 2);
            }
        } else if (GameCanvas.keyPressed[2]) {
            GameCanvas.keyPressed[2] = false;
            // Up moves one row from any row below the first; from row 0 it wraps to the last row
            // in the same column, so cursor 5 becomes 5 + 17 * 18 = 311.
            if ((this.cursor / this.boardCols) + 1 > 1) {
                this.cursor -= this.boardCols;
            } else if (this.cursor / this.boardCols == 0) {
                this.cursor += (this.boardRows - 1) * this.boardCols;
            }
            if (GameCanvas.screenHeight > 160) {
                GameCanvas.scrollState.setSelection(this.cursor);
            } else {
                GameCanvas.scrollState.setSelection(this.cursor - 2);
            }
        } else if (GameCanvas.keyPressed[8]) {
            GameCanvas.keyPressed[8] = false;
            // Down from the last row wraps to row 0 in the same column: 311 becomes 311 % 18 = 5.
            if ((this.cursor / this.boardCols) + 1 < this.boardRows) {
                this.cursor += this.boardCols;
            } else {
                this.cursor %= this.boardCols;
            }
            if (GameCanvas.screenHeight > 160) {
                GameCanvas.scrollState.setSelection(this.cursor);
            } else {
                GameCanvas.scrollState.setSelection(this.cursor + 7);
            }
        } else if (GameCanvas.keyPressed[5] && !ChatMenu.getInstance().chatActive && this.started) {
            GameCanvas.keyPressed[5] = false;
            tryPlace();
        }
        super.handleInput();
    }

    /**
     * Turns the cursor into row and column, refuses an occupied cell with a message, and otherwise
     * sends the move with the room and table ids. The cell stays empty here until playAt applies
     * the move; before the round starts nothing happens.
     */
    void tryPlace() {
        if (this.started) {
            int row = this.cursor / this.boardRows;
            int col = this.cursor % this.boardCols;
            if (this.board[row][col] != 0) {
                GameCanvas.showMessage("Vui lòng chọn ô trống");
                return;
            }
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendCaroMove(this.roomId, this.tableId, row, col);
            GameCanvas.closeDialog();
            GameCanvas.closeDialog();
        }
    }

    /**
     * With showResult, the soft key is removed, gameOver turns on the winning-line highlight, a
     * result message with ExitRoomAction is shown, non-host seats are made inactive and all seats
     * are re-enabled. In every case the winner's seat becomes currentSeat, and the wait button is
     * shown if the local player won, otherwise the play button.
     */
    public final void onGameEnd(int winnerId, boolean showResult) {
        String message;
        this.showNames = true;
        this.winnerId = winnerId;
        this.tickCount = 0;
        if (showResult) {
            this.rightCommand = null;
            this.gameOver = true;
            if (this.winnerId == MainMidlet.m_myPlayerInfo.id) {
                if (this.currentBet > 0) {
                    // Winner gets nine tenths of the bet by integer division: 1000 shows 900 and 5
                    // shows 4, while a loser is shown the full bet.
                    int gain = (this.currentBet * 9) / 10;
                    message = new StringBuffer().append("Chúc mừng bạn đã chiến thắng!\nBạn được: ").append(gain).toString();
                } else {
                    message = "Chúc mừng bạn đã chiến thắng!";
                }
            } else if (this.currentBet > 0) {
                message = new StringBuffer().append("Rất tiếc bạn đã bị thua, bạn cần cố gắng hơn!\nBạn bị trừ: ").append(this.currentBet).toString();
            } else {
                message = "Rất tiếc bạn đã bị thua, bạn cần cố gắng hơn!";
            }
            GameCanvas.showMessage(message, new ExitRoomAction(this));
            for (int i = 0; i < this.seats.length; i++) {
                if (this.seats[i] != null && this.seats[i].id != this.hostId) {
                    this.seats[i].isActive = false;
                }
            }
            for (int i = 0; i < this.seats.length; i++) {
                if (this.seats[i] != null) {
                    this.seats[i].isDisabled = false;
                }
            }
        }
        this.currentSeat = indexOfSeatById(winnerId);
        if (this.seats[this.currentSeat].id == MainMidlet.m_myPlayerInfo.id) {
            this.rightCommand = this.waitButton;
        } else {
            this.rightCommand = this.playButton;
        }
    }

    /**
     * Seat messages reach the base table only after onGameEnd has set showNames.
     */
    @Override // unnamed.GameTable
    public final void showSeatMessage(int playerId, int amount, String message) {
        if (this.showNames) {
            super.showSeatMessage(playerId, amount, message);
        }
    }

    /**
     * Runs per tick; tickCount returns to 0 past 999999, so the 10-tick blink test keeps working
     * without int overflow.
     */
    @Override // unnamed.BaseScreen
    public final void update() {
        this.tickCount++;
        if (this.tickCount % 10 == 0) {
            this.colorIndex = 1 - this.colorIndex;
        }
        if (this.tickCount > 999999) {
            this.tickCount = 0;
        }
        // While a round runs and has not ended, timeLeft drops by one every 20 ticks and stops at
        // 0; playAt and setTurn restart the tick count.
        if (this.started & (!this.gameOver)) {
            this.timerTicks++;
            if (this.timerTicks % 20 == 0 && this.timeLeft > 0) {
                this.timeLeft--;
            }
        }
        super.update();
        // Shake offsets halve toward zero each tick: 8 goes 4, 2, 1, then 1 + (-1 >> 1) = 0. A
        // negative value would stay at -1 because -1 + (1 >> 1) is -1, so -1 is forced to 0: -8
        // goes -4, -2, -1, 0.
        if (this.shakeX != 0) {
            this.shakeX += (-this.shakeX) >> 1;
        }
        if (this.shakeX == -1) {
            this.shakeX = 0;
        }
        if (this.shakeY != 0) {
            this.shakeY += (-this.shakeY) >> 1;
        }
        if (this.shakeY == -1) {
            this.shakeY = 0;
        }
    }

    /**
     * Starts a turn for playerId: restarts the countdown, makes that seat the only flashing one,
     * and gives the local player the play button only on their own turn.
     */
    public final void setTurn(int playerId) {
        this.timerTicks = 0;
        this.timeLeft = this.turnTime;
        this.turnPlayerId = playerId;
        this.currentSeat = indexOfSeatById(this.turnPlayerId);
        for (int i = 0; i < this.seats.length; i++) {
            GameItem item = this.seats[i];
            if (item != null) {
                item.isFlashing = false;
            }
        }
        this.rightCommand = this.waitButton;
        for (int i = 0; i < this.seats.length; i++) {
            GameItem item = this.seats[i];
            if (item != null) {
                item.isFlashing = false;
            }
        }
        this.seats[this.currentSeat].isFlashing = true;
        this.rightCommand = this.waitButton;
        if (playerId == MainMidlet.m_myPlayerInfo.id) {
            this.rightCommand = this.playButton;
        }
    }

    /**
     * Redraws the run of matching marks on both sides of the start cell, stopping at the board
     * edge or the first other value; the start cell comes from drawBoard's last-move step.
     */
    private void paintLine(Graphics graphics, int piece, int startRow, int startCol, int deltaRow, int deltaCol) {
        int x = startCol + deltaCol;
        int y = startRow + deltaRow;
        while (y >= 0 && y < this.boardRows && x >= 0 && x < this.boardCols && this.board[y][x] == piece) {
            paintMark(graphics, y, x);
            y += deltaRow;
            x += deltaCol;
        }
        int x2 = startCol - deltaCol;
        int y2 = startRow - deltaRow;
        while (y2 >= 0 && y2 < this.boardRows && x2 >= 0 && x2 < this.boardCols && this.board[y2][x2] == piece) {
            paintMark(graphics, y2, x2);
            y2 -= deltaRow;
            x2 -= deltaCol;
        }
    }

    /**
     * Counts the start cell as 1 plus matching cells each way: marks in columns 3 to 7 of one row,
     * starting at column 5 along (0, 1), give 1 + 2 + 2 = 5.
     */
    private int countInLine(int piece, int startRow, int startCol, int deltaRow, int deltaCol) {
        int total = 1;
        int x = startCol + deltaCol;
        int y = startRow + deltaRow;
        while (y >= 0 && y < this.boardRows && x >= 0 && x < this.boardCols && this.board[y][x] == piece) {
            total++;
            y += deltaRow;
            x += deltaCol;
        }
        int x2 = startCol - deltaCol;
        int y2 = startRow - deltaRow;
        while (y2 >= 0 && y2 < this.boardRows && x2 >= 0 && x2 < this.boardCols && this.board[y2][x2] == piece) {
            total++;
            y2 -= deltaRow;
            x2 -= deltaCol;
        }
        return total;
    }
}
