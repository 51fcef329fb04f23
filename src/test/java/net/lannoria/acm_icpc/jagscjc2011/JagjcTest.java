/*
 * Plays whole matches through Jagjc's static options and constructor, then checks the outcome
 * against a JagjcBoard replayed by hand with the same seed and the moves the test players are
 * known to make. PathPlayer.last exposes the PlayField a player was given, so a test can read that
 * player's view after the match. The options are static fields shared by all tests, so each test
 * sets them before building a match, and any windows left open are disposed after every test.
 */
package net.lannoria.acm_icpc.jagscjc2011;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.EnumSet;

import org.junit.After;
import org.junit.Test;

public class JagjcTest {

	// Sets the options as main does, with vis off.
	static void options(int w, int h, int t, int timeout) {
		Jagjc.vis = false;
		Jagjc.del = 100;
		Jagjc.SZ = 40;
		Jagjc.SZZ = 3;
		Jagjc.W = w;
		Jagjc.H = h;
		Jagjc.T = t;
		// Seed 1 matches the seed of the hand-replayed JagjcBoard instances, so both boards start
		// with the same values.
		Jagjc.seed = 1;
		Jagjc.timeout = timeout;
	}

	// Nine turns on a 6x5 board: PathPlayer first, PaintPlayer second.
	static Jagjc match() throws Exception {
		options(6, 5, 9, 100);
		return new Jagjc(PathPlayer.class.getName(), PaintPlayer.class.getName());
	}

	@After
	public void closeWindows() {
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	@Test
	public void matchPlaysTheMovesOfBothPlayers() throws Exception {
		Jagjc j = match();
		JagjcBoard e = new JagjcBoard(6, 5, 1);
		// PaintPlayer paints every turn. Nine turns run the seven-step path once, then PAINT and
		// RIGHT again, which leaves the first player at (1,0) while the second never leaves (5,4).
		for (int t=0; t<9; ++t) e.move(PathPlayer.PATH[t % PathPlayer.PATH.length], PlayerAction.PAINT);
		assertArrayEquals(e.board, j.b.board);
		assertArrayEquals(new int[] {1, 0, 5, 4}, JagjcBoardTest.positions(j.b));
	}

	@Test
	public void randomPlayerPlaysAWholeMatchWithItsFiveActions() throws Exception {
		options(8, 8, 100, 100);
		// The class is loaded by its plain name, from the default package.
		Jagjc j = new Jagjc("RandomPlayer", "RandomPlayer");
		int[] score = j.b.getScore();
		assertTrue(score[0] > 0 && score[1] > 0);

		// j.new Field(0) is the first side's view; a thousand draws leave a missing action very
		// unlikely.
		Player p = (Player)Class.forName("RandomPlayer").getConstructor(PlayField.class).newInstance(j.new Field(0));
		EnumSet<PlayerAction> seen = EnumSet.noneOf(PlayerAction.class);
		for (int i=0; i<1000; ++i) seen.add(p.move());
		assertEquals(EnumSet.allOf(PlayerAction.class), seen);
	}

	@Test
	public void mainPrintsTheUsageAndPlaysNothingWithoutTwoClassesOrAValue() throws Exception {
		// Cleared so that a null afterwards shows neither call built a PathPlayer.
		PathPlayer.last = null;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			Jagjc.main(new String[] {"-novis", PathPlayer.class.getName()});
			// "-turn" is given without its value.
			Jagjc.main(new String[] {PathPlayer.class.getName(), PathPlayer.class.getName(), "-turn"});
		} finally {
			System.setOut(out);
		}
		String text = buf.toString();
		int half = text.length() / 2;
		assertTrue(text.startsWith("Usage: java -jar jagscjc2011.jar [OPTION] CLASS1 CLASS2"));
		// Both bad calls print the same usage text, so the output's two halves are equal.
		assertEquals(text.substring(0, half), text.substring(half));
		assertNull(PathPlayer.last);
	}

	@Test
	public void mainPlaysWithTheOptionsGiven() throws Exception {
		Jagjc.main(new String[] {"-novis", "-width", "5", "-height", "3", "-turn", "9",
				PaintPlayer.class.getName(), PathPlayer.class.getName()});
		PathPlayer p = PathPlayer.last;
		assertEquals(9, p.turns);
		// The second starts at (4,2); its RIGHT and DOWN run into the edges, LEFT, UP and RIGHT don't.
		assertArrayEquals(new int[] {4, 1, 0, 0}, new int[] {p.field.getX(), p.field.getY(), p.field.getEnemyX(), p.field.getEnemyY()});
		// Cells just past width 5 or height 3 read as null, which confirms the options took
		// effect.
		assertNotNull(p.field.get(4, 2));
		assertNull(p.field.get(5, 2));
		assertNull(p.field.get(4, 3));
	}

	@Test
	public void aSlowOrThrowingPlayerIsOutWhileTheOtherPlaysOn() throws Exception {
		// 300 ms against a limit of 200: the move returns late; against 100: the wait of twice the
		// limit runs out first.
		Object[][] cases = {{SlowPlayer.class, 200}, {SlowPlayer.class, 100}, {ThrowingPlayer.class, 100}};
		for (Object[] c : cases) {
			// The first side's move is dropped, so the replay passes null for it and that player
			// stays at (0,0); seven turns make one pass of the path.
			options(6, 5, 7, (Integer)c[1]);
			Jagjc j = new Jagjc(((Class<?>)c[0]).getName(), PathPlayer.class.getName());
			JagjcBoard e = new JagjcBoard(6, 5, 1);
			for (int t=0; t<7; ++t) e.move(null, PathPlayer.PATH[t]);
			assertArrayEquals(e.board, j.b.board);
			assertArrayEquals(new int[] {0, 0, e.x2, e.y2}, JagjcBoardTest.positions(j.b));
		}
	}

	@Test
	public void eachSideSeesItsOwnCellsAsSelf() throws Exception {
		Jagjc j = match();
		PlayField first = PathPlayer.last.field, second = j.new Field(1);
		FieldColor[] colors = FieldColor.values();
		int[] seen = new int[2];
		for (int y=0; y<5; ++y) for (int x=0; x<6; ++x) {
			int v = j.b.board[y][x];
			// Values 0 and 1 are the claimed cells. The first side sees them unchanged, and the
			// second sees them swapped, e.g. 0 reads as colors[1].
			if (v < 2) ++seen[v];
			assertEquals(colors[v], first.get(x, y));
			assertEquals(colors[v < 2 ? 1-v : v], second.get(x, y));
		}
		assertTrue(seen[0] > 0 && seen[1] > 0);
		assertArrayEquals(new int[] {1, 0, 5, 4}, new int[] {first.getX(), first.getY(), first.getEnemyX(), first.getEnemyY()});
		assertArrayEquals(new int[] {5, 4, 1, 0}, new int[] {second.getX(), second.getY(), second.getEnemyX(), second.getEnemyY()});
		assertNull(first.get(-1, 0));
		assertNull(first.get(6, 0));
		assertNull(first.get(0, -1));
		assertNull(first.get(0, 5));
	}

	@Test
	public void windowShowsEachCellInTheColourOfItsValue() throws Exception {
		Jagjc j = match();
		BufferedImage img = new BufferedImage(6*40+150, 5*40+140, BufferedImage.TYPE_INT_RGB);
		j.v.paint(img.getGraphics());
		int[] rgb = {0x333333, 0xcccccc, 0xff0000, 0xffff00, 0x00ff00, 0x0000ff};
		// Near a cell's top-left corner, outside the players' marks.
		for (int y=0; y<5; ++y) for (int x=0; x<6; ++x) {
			// With SZ set to 40, cell (x,y) is sampled at (x*40+52, y*40+52), e.g. (92,52) for
			// cell (1,0).
			assertEquals(rgb[j.b.board[y][x]], img.getRGB(x*40+52, y*40+52) & 0xffffff);
		}
	}
}
