/*
 * Renders main's menu, help, about, high score, game over and play screens, and runs the bowling
 * game itself. In state 3 the play drawing calls step once per frame. Step swings the aim arrow
 * until the ball is thrown, then moves the ball and knocks down pins within reach. Falling pins
 * topple their neighbours, and after a wait the roll is scored and the hanger runs down and back
 * up to clear or reset the lane. Rolls sit in main.scores slots 0 to 20 and running totals in 21
 * to 30, and both are filled by scoreRoll and totals. The touch handlers only change main.state or
 * the ball.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.CommanFunctions;
import obsatra.ConfigValue;
import obsatra.Constants;

/**
 * Draws the screens of main and plays the game. Places are fractions of main's canvas size.
 */
final class game {

	/**
	 * The canvas whose fields hold the shared state (ball, pins, hanger, scores, current screen),
	 * which its key handling and the tests also read.
	 */
	private final main m;
	/** a_2: frames the roll's result stays shown; b_2: balls thrown; c: the arrow frame. */
	int a_2, b_2, c;

	/**
	 * Used both to draw the about text and, through getTextRows, to wrap it, so the wrapped rows
	 * match what is drawn.
	 */
	private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/** Where the stars of the selected menu item are, and their frame. */
	private float starX = -100, starY = -100;
	/**
	 * Counts up every menu frame; each star image stays for two frames.
	 */
	private int starFrame;
	/**
	 * The selection the stars were last placed for; a change moves them to the new item.
	 */
	private int starSelection;

	/** Pins and ball are hit-tested with the lane's depth stretched by this much. */
	private static final float DEPTH = 3.5f;
	/** The frame (0 to 9, 10 when the game is over) and the roll within it. */
	private int frame, roll;
	/** The next roll is the first on a full rack: the hanger sets up all ten pins. */
	private boolean freshRack;
	/** The ball has left the lane, has stopped, its roll is scored. */
	private boolean gutter, rolled, scored;
	/**
	 * Either 1 or -1; c moves by it each frame and it flips at either end of the arrow images.
	 */
	private int arrowStep;
	/** strike, spare or gutter, shown while a_2 counts down. */
	private Image result;

	game(main m) {
		this.m = m;
	}

	/** A new game. */
	final void a() {
		m.resetPositions();
		// freshRack starts true, so an all-down first roll is scored as a strike.
		frame = roll = 0;
		freshRack = true;
		gutter = rolled = scored = false;
		a_2 = b_2 = c = 0;
		// Starting at 1 makes the arrow first swing upward from image 0.
		arrowStep = 1;
	}

	/** Play (state 3) or the paused lane (state 10). */
	final void a(Graphics g) {
		// Only state 3 advances the game, so the paused state 10 draws the same scene frozen.
		if (m.state == 3)
			step();
		float w = m.canvasWidth, h = m.canvasHeight;
		g.drawImage(m.floors[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < m.gulis.length; i++) {
			Guli p = m.gulis[i];
			if (p.removed)
				continue;
			g.drawImage(m.pinShadow, (int) (p.x * w), (int) (p.y * h), Graphics.VCENTER | Graphics.HCENTER);
			// A standing pin uses the upright image; a falling one uses image frame-1 of its
			// direction row, so frame 5 gives index 4.
			g.drawImage(p.frame == 0 ? m.pin : m.pinImages[p.row][Math.min(p.frame, 5) - 1], (int) (p.x * w),
					(int) (p.y * h), Graphics.BOTTOM | Graphics.HCENTER);
		}
		// Phase 0 hides the hanger. Its two images meet at y: hangers[1] hangs from 4 pixels below
		// it and hangers[0] sits on it.
		if (m.dropAnimation.e != 0) {
			int y = (int) (m.dropAnimation.b * h);
			g.drawImage(m.hangers[1], (int) (m.dropAnimation.a * w), y + 4, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(m.hangers[0], (int) (m.dropAnimation.a * w), y, Graphics.BOTTOM | Graphics.HCENTER);
		}
		if (!rolled) {
			// Picks the ball image by distance rolled from the start at y 0.9 and clamps the
			// index. With 8 images at y 0.55: 0.35 / 0.7 * 8 = 4.
			int frameOfBall = (int) Math.max(0, Math.min(m.vcImages.length - 1, (0.9f - m.ball.b) / 0.7f * m.vcImages.length));
			g.drawImage(m.vcImages[frameOfBall], (int) (m.ball.a * w), (int) (m.ball.b * h), Graphics.VCENTER | Graphics.HCENTER);
		}
		// The arrow shows only while aiming. Its x moves right by a third of its width and left by
		// 0.55 for each arrow image index.
		if (!m.ball.e)
			g.drawImage(m.arrows[c], (int) (m.ball.a * w + m.arrows[c].getWidth() / 3 - c * 0.55f),
					(int) (m.ball.b * h - m.arrows[c].getHeight() / 2), Graphics.VCENTER | Graphics.HCENTER);
		drawBoard(g);
		if (a_2 > 0) {
			g.drawImage(result, (int) w / 2, (int) h / 2, Graphics.VCENTER | Graphics.HCENTER);
			// The countdown runs only in play, so a pause keeps the result on screen.
			if (m.state == 3)
				a_2--;
		}
		if (m.state == 10) {
			g.drawImage(m.pause, (int) w / 2, (int) h / 2 - 30, Graphics.VCENTER | Graphics.HCENTER);
			drawContinue(g);
		}
	}

	/** One frame of play: the arrow swings, the ball rolls, pins fall, the roll is scored and the hanger clears. */
	private void step() {
		Ball ball = m.ball;
		if (!ball.e) {
			c += arrowStep;
			// Bounces c between 0 and the last index. With 5 images it runs 1, 2, 3, 4, 3, 2, 1,
			// 0, 1 and so on.
			if (c <= 0 || c >= m.arrows.length - 1)
				arrowStep = -arrowStep;
		} else if (!rolled) {
			// Four quarter moves test pin contact at more points along the path than one whole
			// move would.
			for (int k = 0; k < 4; k++) {
				// y moves even in the gutter, so a gutter ball still reaches the end at 0.22.
				ball.b += ball.c / 4;
				if (gutter)
					continue;
				// Scales by height/width so a speed in height fractions moves as many pixels
				// across as up. On 240x400, d = 0.01 moves x by about 0.0167.
				ball.a -= ball.d / 4 * m.canvasHeight / m.canvasWidth;
				if (ball.a < 0.15f || ball.a > 0.85f) {
					gutter = true;
					// The ball is snapped just outside the lane. gutter then skips all sideways
					// movement and pin tests for the rest of the roll.
					ball.a = ball.a < 0.5f ? 0.12f : 0.88f;
					continue;
				}
				for (int i = 0; i < m.gulis.length; i++) {
					Guli p = m.gulis[i];
					// Only upright pins still on the lane can be hit; a sound plays once for each
					// pin hit.
					if (p.frame == 0 && !p.removed && knock(p, ball.a, ball.b, 10))
						m.SoundPlay(0);
				}
			}
			if (ball.b < 0.22f) {
				// Zeroing main's counter starts the wait before scoring.
				rolled = true;
				m.counter = 0;
			}
		}
		for (int i = 0; i < m.gulis.length; i++) {
			Guli p = m.gulis[i];
			if (p.frame == 0 || p.frame >= 5)
				continue;
			// Fallen pins advance one image per frame and stop at 5.
			p.frame++;
			if (p.frame == 3) {
				// Turns the fall row back into the centre of its angle sector, the inverse of
				// knock's row formula. Row 8 gives 8.5 * PI / 8 - PI = PI / 16.
				double fall = (p.row + 0.5) * Math.PI / 8 - Math.PI;
				for (int j = 0; j < m.gulis.length; j++) {
					Guli q = m.gulis[j];
					if (q.frame != 0 || q.removed)
						continue;
					// Compares the direction to each upright pin, with depth stretched as in
					// knock, against the fall direction, wrapping the difference to at most PI. A
					// pin within 0.9 radians is knocked if it is within 24 pixels.
					double turn = Math.abs(a((q.y - p.y) * m.canvasHeight * DEPTH, (q.x - p.x) * m.canvasWidth) - fall);
					if (Math.min(turn, 2 * Math.PI - turn) < 0.9)
						knock(q, p.x, p.y, 24);
				}
			}
		}
		// Twenty frames after the ball stops, falling pins have settled. scored makes this run
		// once per roll, and the hanger then starts down from y 0.
		if (rolled && !scored && ++m.counter >= 20) {
			scored = true;
			scoreRoll();
			m.dropAnimation.e = 1;
			m.dropAnimation.b = 0;
		}
		Animation hanger = m.dropAnimation;
		// The move sits inside the test, so && makes it happen only in the matching phase. The
		// hanger goes down by d per frame until y reaches 0.33.
		if (hanger.e == 1 && (hanger.b += hanger.d) >= 0.33f) {
			hanger.e = 2;
			for (int i = 0; i < m.gulis.length; i++) {
				Guli p = m.gulis[i];
				// scoreRoll has already set freshRack for the next roll: a new rack stands all ten
				// pins up (even removed ones), otherwise fallen pins leave the lane.
				if (freshRack)
					p.a(p.x, p.y, 0, 0);
				else if (p.frame > 0)
					p.removed = true;
			}
		} else if (hanger.e == 2 && (hanger.b -= hanger.d) <= 0) {
			// Phase 0 with y 3 puts the hanger off screen. The ball returns to the centre start at
			// zero speed, not rolling.
			hanger.a(hanger.a, 3, hanger.c, hanger.d, 0);
			ball.a(0.5, 0.9f, 0, 0);
			rolled = gutter = scored = false;
			// After the tenth frame is scored, control passes to main with state 100 and
			// skipAction 1.
			if (frame == 10) {
				m.skipAction = 1;
				m.state = 100;
			}
		}
	}

	/** Knocks down pin p when (x, y) is within reach of it; it falls away from (x, y). */
	private boolean knock(Guli p, float x, float y, float reach) {
		// Distances are in pixels, with depth multiplied by DEPTH: a pin 3 pixels further down the
		// lane counts as 10.5. Squares are compared, so no square root is needed.
		double dx = (p.x - x) * m.canvasWidth, dy = (p.y - y) * m.canvasHeight * DEPTH;
		if (dx * dx + dy * dy > reach * reach)
			return false;
		// Shifts the angle from (x, y) to the pin into 0 to 2PI and cuts it into 16 sectors; % 16
		// folds the top edge back to 0. A pin straight to the right (dy 0) gets row 8.
		p.row = (int) ((a(dy, dx) + Math.PI) / (Math.PI / 8)) % 16;
		p.frame = 1;
		return true;
	}

	/** Records the pins that the roll knocked down and moves to the next roll. */
	private void scoreRoll() {
		int down = 0, standing = 0;
		for (int i = 0; i < m.gulis.length; i++) {
			Guli p = m.gulis[i];
			if (!p.removed) {
				// Pins cleared after an earlier roll are skipped, so down counts only this roll's
				// fallen pins out of those it faced.
				standing++;
				if (p.frame > 0)
					down++;
			}
		}
		int[] scores = m.scores;
		scores[slot(frame, roll)] = down;
		boolean allDown = down == standing;
		// Frames 0 to 8 end on all pins down or after two rolls. The tenth ends after three rolls,
		// or after two that total under 10: 3 then 4 ends it at roll 1.
		boolean frameOver = frame < 9 ? allDown || roll == 1
				: roll == 2 || roll == 1 && scores[18] + scores[19] < 10;
		// A gutter image takes precedence. Otherwise all pins down is a strike on a full rack and
		// a spare on a partial one; 40 frames of display, or none.
		result = gutter ? m.gutter : !allDown ? null : freshRack ? m.strike : m.spare;
		a_2 = result == null ? 0 : 40;
		// In the tenth frame a strike or spare gives the next roll a full rack without ending the
		// frame.
		freshRack = allDown || frameOver;
		if (frameOver) {
			frame++;
			roll = 0;
		} else
			roll++;
		// Totals are rebuilt from all rolls after every roll.
		totals(scores);
	}

	/** Where roll r of frame f stands in scores. */
	private static int slot(int f, int r) {
		// Frame 4 roll 1 is slot 9; the tenth frame's three rolls are slots 18 to 20.
		return f < 9 ? 2 * f + r : 18 + r;
	}

	/**
	 * Sets the running total of each frame, scores[21] to scores[30], from the rolls in scores[0]
	 * to scores[20]: -1 until the frame's bonus rolls are known.
	 */
	static void totals(int[] scores) {
		int[] rolls = new int[21], first = new int[10];
		int n = 0;
		for (int f = 0; f < 10; f++) {
			// Unrolled slots hold negatives and are skipped, so rolls is the plain roll sequence.
			// first[f] is where frame f starts in it; after a strike in frame 0, frame 1 starts at
			// index 1.
			first[f] = n;
			for (int r = 0; r < (f < 9 ? 2 : 3); r++)
				if (scores[slot(f, r)] >= 0)
					rolls[n++] = scores[slot(f, r)];
		}
		int sum = 0;
		boolean known = true;
		for (int f = 0; f < 10; f++) {
			int i = first[f];
			// A strike or spare counts three rolls, else two. The i < n and i + 1 < n checks keep
			// the test within rolls already made.
			int counted = i < n && (rolls[i] == 10 || i + 1 < n && rolls[i] + rolls[i + 1] == 10) ? 3 : 2;
			// Once one frame lacks rolls, this and all later totals stay -1. A strike then a 3
			// gives n = 2, so frame 0 needs 3 rolls and both frames show -1.
			known = known && i + counted <= n;
			if (known)
				sum += rolls[i] + rolls[i + 1] + (counted == 3 ? rolls[i + 2] : 0);
			scores[21 + f] = known ? sum : -1;
		}
	}

	/** The score board: each frame's rolls (strike, spare and miss marks) and running total. */
	private void drawBoard(Graphics g) {
		int[] s = m.scores;
		g.drawImage(m.pinBoardColor, 0, 0, Graphics.TOP | Graphics.LEFT);
		int cell = (int) m.canvasWidth / 10;
		for (int f = 0; f < 10; f++) {
			int x = f * cell;
			for (int r = 0; r < (f < 9 ? 2 : 3); r++) {
				int v = s[slot(f, r)];
				if (v < 0)
					continue;
				int before = r == 0 ? -1 : s[slot(f, r - 1)];
				// A roll that completes ten with the previous one, after a non-strike, is passed
				// as 11, the spare mark. In the tenth frame the third roll counts only after a
				// first-roll strike: 10, 4, 6 marks the 6.
				if (before >= 0 && before < 10 && before + v == 10 && (r == 1 || s[slot(f, 0)] == 10))
					v = 11;
				// Frames 0 to 8 put two marks 12 pixels apart in the cell; the tenth squeezes
				// three marks 8 pixels apart.
				m.drawNumber(g, v, f < 9 ? x + 6 + 12 * r : x + 4 + 8 * r, 8, true);
			}
			if (s[21 + f] >= 0)
				drawCentred(g, s[21 + f], x + cell / 2, 22);
		}
	}

	/** Draws number with its digits centred on x. */
	private void drawCentred(Graphics g, int number, int x, int y) {
		// Assumes every digit is as wide as digits[0]. For 150 with 10-pixel digits, drawing
		// starts 10 pixels left of x.
		m.drawNumber(g, number, x - m.digits[0].getWidth() * ((number + "").length() - 1) / 2, y, false);
	}

	/** The angle of the vector (x, y), from -PI to PI (CLDC has no Math.atan2). */
	static double a(double y, double x) {
		if (x == 0)
			return y > 0 ? Math.PI / 2 : y < 0 ? -Math.PI / 2 : 0;
		// atan only gets ratios from 0 to 1; steeper vectors use PI/2 minus the reciprocal's
		// angle. Then x < 0 mirrors and y < 0 negates: (y -1, x -1) gives -3PI/4. (0, 0) gives 0.
		double t = Math.abs(y / x) > 1 ? Math.PI / 2 - atan(Math.abs(x / y)) : atan(Math.abs(y / x));
		t = x < 0 ? Math.PI - t : t;
		return y < 0 ? -t : t;
	}

	/** atan of 0 to 1, by its series after halving the angle twice. */
	private static double atan(double v) {
		for (int i = 0; i < 2; i++)
			v = v / (1 + Math.sqrt(1 + v * v));
		double sum = 0, power = v;
		for (int k = 0; k < 12; k++, power *= -v * v)
			sum += power / (2 * k + 1);
		return 4 * sum;
	}

	/**
	 * True when (px, py) lies on the button whose top left corner is (x, y) and whose half width
	 * and half height are hw and hh, or within pad of it.
	 */
	static boolean a(float x, float y, float hw, float hh, int px, int py, float pad) {
		// Bounds are inclusive. With x 100, hw 20 and pad 5, px from 95 to 145 hits.
		return px >= x - pad && px <= x + 2 * hw + pad && py >= y - pad && py <= y + 2 * hh + pad;
	}

	/** Moves the stars of the menu to (x, y). */
	final void starReset(float x, float y) {
		starX = x;
		starY = y;
		starFrame = 0;
	}

	final void DrawMenu(Graphics g) {
		g.drawImage(m.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		Image[] items = { m.newGame, m.aboutUs, m.helpButton, m.scoreButton,
				m.soundIcons[m.soundOn ? 0 : 1], m.exitButton };
		// On the Asha 501 the last item, Exit, is neither drawn nor selectable by stars.
		int count = Bowling.ASHA_501 ? items.length - 1 : items.length;
		int step = m.newGame.getHeight() + 10;
		for (int i = 0; i < count; i++) {
			int x = (int) m.canvasWidth - items[i].getWidth() - 10;
			// Rows are spaced by newGame's height plus 10, whatever the other items' heights.
			int y = (int) m.canvasHeight / 3 - 15 + i * step;
			if (m.selection == i + 1) {
				if (starSelection != m.selection)
					starReset(x / m.canvasWidth, y / m.canvasHeight);
				g.drawImage(m.selectionBar, x + items[i].getWidth() / 2, y + items[i].getHeight() / 2,
						Graphics.HCENTER | Graphics.VCENTER);
			}
			g.drawImage(items[i], x, y, Graphics.TOP | Graphics.LEFT);
		}
		// Remembered after the loop, so the stars only move again when the selection changes.
		starSelection = m.selection;
		// Selections outside the drawn items, such as -1 or 7, show no stars.
		if (m.selection >= 1 && m.selection <= count) {
			g.drawImage(m.stars[starFrame / 2 % m.stars.length], (int) (starX * m.canvasWidth) - 4,
					(int) (starY * m.canvasHeight) + m.newGame.getHeight() / 2, Graphics.RIGHT | Graphics.VCENTER);
			starFrame++;
		}
	}

	final void DrawHelp(Graphics g) {
		g.drawImage(m.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(m.helpText, (int) m.canvasWidth / 2, 10, Graphics.TOP | Graphics.HCENTER);
		drawBackArrow(g);
	}

	final void DrawAbt(Graphics g) {
		g.drawImage(m.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(Constants.appFontColorCode);
		g.setFont(font);
		// The empty fourth line leaves a gap before the disclaimer, which is wrapped to the canvas
		// width less 10.
		int y = drawLines(g, new String[] { ConfigValue.AppNAme, ConfigValue.AppVer, ConfigValue.VenderName, "" }, 20);
		drawLines(g, CommanFunctions.getTextRows(Constants.disclaimer, font, (int) m.canvasWidth - 10), y);
		drawBackArrow(g);
	}

	/** Draws lines centred one under the other from y down; returns the y of the next line. */
	private int drawLines(Graphics g, String[] lines, int y) {
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], (int) m.canvasWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
			y += font.getHeight() + 2;
		}
		return y;
	}

	final void DrawHighScore(Graphics g) {
		g.drawImage(m.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		int x = (int) m.canvasWidth / 2;
		int y = (int) m.canvasHeight / 3;
		g.drawImage(m.highScoreImage, x, y, Graphics.BOTTOM | Graphics.HCENTER);
		drawCentred(g, m.bestScore, x, y + 20);
		drawBackArrow(g);
	}

	final void DrawGameOver(Graphics g) {
		g.drawImage(m.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		int x = (int) m.canvasWidth / 2;
		g.drawImage(m.gameOver, x, 60, Graphics.TOP | Graphics.HCENTER);
		g.drawImage(m.yourScore, x, 140, Graphics.TOP | Graphics.HCENTER);
		// The tenth frame's running total is the game's score.
		drawCentred(g, m.scores[30], x, 180);
		drawContinue(g);
	}

	/** Touch in play: a drag moves the ball across the lane, a release throws it along the arrow. */
	final void a(int phase, int x, int y) {
		// Touch is ignored once the ball rolls.
		if (m.ball.e)
			return;
		if (phase == 1) {
			// Clamped just inside step's gutter limits of 0.15 and 0.85, so a dragged ball never
			// starts in the gutter.
			m.ball.a = Math.max(0.155f, Math.min(0.845f, x / m.canvasWidth));
			a_2 = 0;
		}
		if (phase == 2)
			m.keyPressed(m.getKeyCode(Canvas.FIRE));
	}

	/** Touch on game over: continue returns to the menu. */
	final void b(int phase, int x, int y) {
		if (phase == 2 && onContinue(x, y))
			m.state = 2;
	}

	/** Touch while paused: continue resumes play. */
	final void c(int phase, int x, int y) {
		if (phase == 2 && onContinue(x, y))
			m.state = 3;
	}

	/** Touch on the high score screen. */
	final void d(int phase, int x, int y) {
		// The high score screen shares help's back-arrow touch.
		e(phase, x, y);
	}

	/** Touch on help or about: a release on the back arrow returns to the menu. */
	final void e(int phase, int x, int y) {
		if (phase == 2 && a(backArrowX(), backArrowY(), m.backArrow.getWidth() / 2, m.backArrow.getHeight() / 2, x, y, 5.0f))
			m.state = 2;
	}

	private boolean onContinue(int x, int y) {
		Image button = m.continueImages[0];
		// The hit box is built from the same centred x and y 240 that drawContinue uses, so the
		// two must change together.
		return a((m.canvasWidth - button.getWidth()) / 2, 240, button.getWidth() / 2, button.getHeight() / 2, x, y, 5.0f);
	}

	private void drawContinue(Graphics g) {
		g.drawImage(m.continueImages[0], (int) m.canvasWidth / 2, 240, Graphics.TOP | Graphics.HCENTER);
	}

	private int backArrowX() {
		return (int) m.canvasWidth - m.backArrow.getWidth() - 5;
	}

	private int backArrowY() {
		return (int) m.canvasHeight - m.backArrow.getHeight() - 5;
	}

	private void drawBackArrow(Graphics g) {
		g.drawImage(m.backArrow, backArrowX(), backArrowY(), Graphics.TOP | Graphics.LEFT);
	}
}
