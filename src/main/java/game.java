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

	private final main m;
	/** a_2: frames the roll's result stays shown; b_2: balls thrown; c: the arrow frame. */
	int a_2, b_2, c;

	private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/** Where the stars of the selected menu item are, and their frame. */
	private float starX = -100, starY = -100;
	private int starFrame;
	private int starSelection;

	game(main m) {
		this.m = m;
	}

	/** A new game. */
	final void a() {
	}

	/** Play (state 3) or the paused lane (state 10). */
	final void a(Graphics g) {
	}

	/** The angle of the vector (x, y), from -PI to PI. */
	static double a(double y, double x) {
		return 0;
	}

	/**
	 * True when (px, py) lies on the button whose top left corner is (x, y) and whose half width
	 * and half height are hw and hh, or within pad of it.
	 */
	static boolean a(float x, float y, float hw, float hh, int px, int py, float pad) {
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
		int count = Bowling.ASHA_501 ? items.length - 1 : items.length;
		int step = m.newGame.getHeight() + 10;
		for (int i = 0; i < count; i++) {
			int x = (int) m.canvasWidth - items[i].getWidth() - 10;
			int y = (int) m.canvasHeight / 3 - 15 + i * step;
			if (m.selection == i + 1) {
				if (starSelection != m.selection)
					starReset(x / m.canvasWidth, y / m.canvasHeight);
				g.drawImage(m.selectionBar, x + items[i].getWidth() / 2, y + items[i].getHeight() / 2,
						Graphics.HCENTER | Graphics.VCENTER);
			}
			g.drawImage(items[i], x, y, Graphics.TOP | Graphics.LEFT);
		}
		starSelection = m.selection;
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
		int y = 20;
		String[] lines = { ConfigValue.AppNAme, ConfigValue.AppVer, ConfigValue.VenderName, "" };
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], (int) m.canvasWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
			y += font.getHeight() + 2;
		}
		lines = CommanFunctions.getTextRows(Constants.disclaimer, font, (int) m.canvasWidth - 10);
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], (int) m.canvasWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
			y += font.getHeight() + 2;
		}
		drawBackArrow(g);
	}

	final void DrawHighScore(Graphics g) {
		g.drawImage(m.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		int x = (int) m.canvasWidth / 2;
		int y = (int) m.canvasHeight / 3;
		g.drawImage(m.highScoreImage, x, y, Graphics.BOTTOM | Graphics.HCENTER);
		m.drawNumber(g, m.bestScore, x - m.digits[0].getWidth() * ((m.bestScore + "").length() - 1) / 2,
				y + 20, false);
		drawBackArrow(g);
	}

	final void DrawGameOver(Graphics g) {
	}

	/** Touch in play. */
	final void a(int phase, int x, int y) {
	}

	/** Touch on game over. */
	final void b(int phase, int x, int y) {
	}

	/** Touch while paused. */
	final void c(int phase, int x, int y) {
	}

	/** Touch on the high score screen. */
	final void d(int phase, int x, int y) {
		e(phase, x, y);
	}

	/** Touch on help or about: a release on the back arrow returns to the menu. */
	final void e(int phase, int x, int y) {
		if (phase == 2 && a(backArrowX(), backArrowY(), m.backArrow.getWidth() / 2, m.backArrow.getHeight() / 2, x, y, 5.0f))
			m.state = 2;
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
