package net.lannoria.acm_icpc.jagscjc2011;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import static net.lannoria.acm_icpc.jagscjc2011.PlayerAction.*;

public class JagjcBoardTest {

	// A board laid out by hand; the players stand in their corners.
	static JagjcBoard board(int[][] a) throws Exception {
		// The seed board only sets size and the corner start positions; its cells are then
		// replaced.
		JagjcBoard b = new JagjcBoard(a[0].length, a.length, 1);
		b.board = a;
		return b;
	}

	// x1, y1, x2, y2.
	static int[] positions(JagjcBoard b) {
		return new int[] {b.x1, b.y1, b.x2, b.y2};
	}

	@Test
	public void seededBoardIsRepeatableSymmetricAndUnclaimed() throws Exception {
		JagjcBoard b = new JagjcBoard(7, 5, 42);
		assertArrayEquals(new JagjcBoard(7, 5, 42).board, b.board);
		// A different seed must give a different board.
		assertFalse(Arrays.deepEquals(new JagjcBoard(7, 5, 43).board, b.board));
		for (int y=0; y<5; ++y) for (int x=0; x<7; ++x) {
			assertTrue(b.board[y][x] >= 2 && b.board[y][x] <= 5);
			assertEquals(b.board[y][x], b.board[4-y][6-x]);
		}
		assertArrayEquals(new int[] {0, 0, 6, 4}, positions(b));
	}

	@Test
	public void movesGoOneCellAndStopAtTheEdge() throws Exception {
		// On a 3x2 board the players start at (0,0) and (2,1).
		JagjcBoard b = new JagjcBoard(3, 2, 1);
		b.move(RIGHT, LEFT);
		assertArrayEquals(new int[] {1, 0, 1, 1}, positions(b));
		// Each run takes one step more than the board has room for.
		for (int i=0; i<2; ++i) b.move(RIGHT, LEFT);
		for (int i=0; i<2; ++i) b.move(DOWN, UP);
		assertArrayEquals(new int[] {2, 1, 0, 0}, positions(b));
		for (int i=0; i<3; ++i) b.move(LEFT, RIGHT);
		for (int i=0; i<2; ++i) b.move(UP, DOWN);
		assertArrayEquals(new int[] {0, 0, 2, 1}, positions(b));
	}

	@Test
	public void paintFloodsTheRegionSideBySideAndNeverAnOwnedCell() throws Exception {
		JagjcBoard b = board(new int[][] {
				{2, 2, 3},
				{3, 2, 3},
				{2, 3, 2}});
		b.move(PAINT, null);
		// The 2s at (0,2) and (2,2) touch the region only diagonally.
		int[][] painted = {
				{0, 0, 3},
				{3, 0, 3},
				{2, 3, 2}};
		assertArrayEquals(painted, b.board);
		// The second player now stands on a cell the first owns, so the double paint falls through
		// and neither player changes anything.
		b.x2 = 1;
		b.y2 = 1;
		b.move(PAINT, PAINT);
		assertArrayEquals(painted, b.board);
	}

	@Test
	public void bothPaintingPaintBothRegionsOnlyWhenApart() throws Exception {
		JagjcBoard b = board(new int[][] {
				{2, 2, 3},
				{3, 3, 2},
				{5, 2, 2}});
		b.move(PAINT, PAINT);
		assertArrayEquals(new int[][] {
				{0, 0, 3},
				{3, 3, 1},
				{5, 1, 1}}, b.board);
		// Two cells for the first player, three for the second.
		assertArrayEquals(new int[] {2, 3}, b.getScore());

		// The first's fill reaches the second's cell: neither paints.
		b = board(new int[][] {
				{2, 2, 3},
				{3, 2, 2},
				{5, 4, 2}});
		b.move(PAINT, PAINT);
		assertArrayEquals(new int[][] {
				{2, 2, 3},
				{3, 2, 2},
				{5, 4, 2}}, b.board);

		// The second stands on its own cell: the first paints alone.
		b = board(new int[][] {
				{2, 2, 3},
				{3, 3, 1}});
		b.move(PAINT, PAINT);
		assertArrayEquals(new int[][] {
				{0, 0, 3},
				{3, 3, 1}}, b.board);
	}
}
