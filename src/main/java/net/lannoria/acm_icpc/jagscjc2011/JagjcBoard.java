/*
 * Holds the grid and both player positions, where cell value 0 or 1 means painted by the first or
 * second player and 2 to 5 means an unpainted colour in FieldColor order. The constructor fills
 * the board point-symmetrically from a seeded SHA1PRNG and starts the players in opposite corners.
 * move applies one turn of both players' actions, and painting flood-fills the 4-connected region
 * of the current cell's colour.
 */
package net.lannoria.acm_icpc.jagscjc2011;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

class JagjcBoard {
	int W;
	int H;
	int x1,y1;
	int x2,y2;
	int[][] board;

	JagjcBoard(int W,int H,long seed) throws NoSuchAlgorithmException {
		SecureRandom rr = SecureRandom.getInstance("SHA1PRNG");
		rr.setSeed(seed);

		this.W = W;
		this.H = H;
		x1 = 0;
		y1 = 0;
		x2 = W-1;
		y2 = H-1;
		board = new int[H][W];

		// Runs i over the top half plus the middle row, so for H=8 it covers rows 0 to 3. Each
		// cell's 180-degree mirror gets the same colour, which keeps the board fair for both
		// starting corners.
		for (int i=0; i<=(H-1-i); ++i) for (int j=0; j<W; ++j) {
			int ch = 2+rr.nextInt(4);
			board[i][j] = ch;
			board[H-1-i][W-1-j] = ch;
		}
	}

	int getX1() {
		return x1;
	}
	int getY1() {
		return y1;
	}
	int getX2() {
		return x2;
	}
	int getY2() {
		return y2;
	}
	
	FieldColor get(int id, int x, int y) {
		if (!(x>=0 && x<W && y>=0 && y<H)) return null;
		if (id==0) {
			FieldColor[] a = {FieldColor.SELF,FieldColor.ENEMY,FieldColor.RED,FieldColor.YELLOW,FieldColor.GREEN,FieldColor.BLUE};
			return a[board[y][x]];
		}
		FieldColor[] a = {FieldColor.ENEMY,FieldColor.SELF,FieldColor.RED,FieldColor.YELLOW,FieldColor.GREEN,FieldColor.BLUE};
		return a[board[y][x]];
	}
	
	synchronized int[][] getBoard1() {
		int[][] r = new int[H][W];
		for (int i=0; i<H; ++i) for (int j=0; j<W; ++j) r[i][j] = board[i][j];
		return r;
	}
	
	/**
	 * Same copy as getBoard1 but with 0 and 1 swapped by XOR, giving the board from the second
	 * player's side.
	 */
	int[][] getBoard2() {
		int[][] r = new int[H][W];
		for (int i=0; i<H; ++i) for (int j=0; j<W; ++j) {
			r[i][j] = board[i][j];
			if (r[i][j] <= 1) r[i][j] ^= 1;
		}
		return r;
	}
	
	synchronized int[] getScore() {
		int[] r = new int[2];
		r[0] = r[1] = 0;
		for (int i=0; i<H; ++i) for (int j=0; j<W; ++j) if (board[i][j]<2) ++r[board[i][j]];
		return r;
	}

	/**
	 * A step that would leave the board is ignored, and the player stays in place.
	 */
	void move1(int dx,int dy) {
		int xx = x1+dx;
		int yy = y1+dy;
		if (xx>=0 && xx<W && yy>=0 && yy<H) {
			x1 = xx;
			y1 = yy;
		}
	}
	void move2(int dx,int dy) {
		int xx = x2+dx;
		int yy = y2+dy;
		if (xx>=0 && xx<W && yy>=0 && yy<H) {
			x2 = xx;
			y2 = yy;
		}
	}

	/**
	 * Recursive 4-way flood fill. Callers only use from values of 2 or more and to values of 0 or
	 * 1, so filled cells never match from again.
	 */
	void paint(int[][] a,int x, int y, int from, int to) {
		if ((x>=0 && x<W && y>=0 && y<H) && a[y][x] == from) {
			a[y][x] = to;
			paint(a,x+1,y,from,to);
			paint(a,x-1,y,from,to);
			paint(a,x,y+1,from,to);
			paint(a,x,y-1,from,to);
		}
	}

	synchronized void move(PlayerAction cmd1, PlayerAction cmd2) {
		// Two simultaneous paints are tried on a copy first. If player 1's fill reaches player 2's
		// cell, for example when both stand in the same red region, the copy is discarded and
		// neither paints.
		if (cmd1 == PlayerAction.PAINT && cmd2 == PlayerAction.PAINT) {
			if (board[y1][x1]>=2 && board[y2][x2]>=2) {
				int[][] a = getBoard1();
				paint(a,x1,y1,board[y1][x1],0);
				// 先手の着色が相手の位置まで及んだ場合は、どちらも着色しない
				if (a[y2][x2]>=2) {
					paint(a,x2,y2,board[y2][x2],1);
					board = a;
				}
				return;
			}
		}
		
		// Otherwise the actions are applied one after the other, player 1 first. A paint on an
		// already painted cell does nothing.
		if (cmd1 != null) {
			switch(cmd1) {
			case PAINT:
				if (board[y1][x1]>=2) paint(board,x1,y1,board[y1][x1],0);
				break;
			case RIGHT:
				move1(1,0);
				break;
			case DOWN:
				move1(0,1);
				break;
			case LEFT:
				move1(-1,0);
				break;
			case UP:
				move1(0,-1);
				break;
			}
		}
		
		if (cmd2 != null) {
			switch(cmd2) {
			case PAINT:
				if (board[y2][x2]>=2) paint(board,x2,y2,board[y2][x2],1);
				break;
			case RIGHT:
				move2(1,0);
				break;
			case DOWN:
				move2(0,1);
				break;
			case LEFT:
				move2(-1,0);
				break;
			case UP:
				move2(0,-1);
				break;
			}
		}
	}
}
