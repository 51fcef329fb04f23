/*
 * Runs a two-player colouring game between two Player classes named on the command line, each
 * seeing one shared JagjcBoard through its own Field view. main fills the static settings before
 * the constructor runs, which matters because the board field initializer reads W, H and seed.
 * Each turn, both players are asked for a move on their own single-thread executors, and the two
 * moves are applied together with b.move. A player whose move fails, runs late or returns null has
 * its executor discarded and sends null on every later turn. When vis is set, Vis redraws after
 * each turn.
 */
package net.lannoria.acm_icpc.jagscjc2011;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JFrame;
import javax.swing.JPanel;

class Jagjc {
	static int W;
	static int H;
	static int T;
	static long seed;
	static int timeout;
	
	JagjcBoard b = new JagjcBoard(W,H,seed);

	static boolean vis;
	static int del;
	static int SZ;
	static int SZZ;

	JFrame jf;
	Vis v;


	class Task implements Callable<PlayerAction> {
		Player inst;
		Task(Player p) {
			inst = p;
		}
		/**
		 * The move is timed here as well as in submit, so a result that arrives after timeout ms
		 * is dropped even if get is still waiting.
		 */
		public PlayerAction call() throws Exception {
			long t = System.currentTimeMillis();
			PlayerAction r = inst.move();
			if (System.currentTimeMillis()-t > timeout) return null;
			return r;
		}
	}
	/**
	 * Gives the task up to timeout*2 ms. For example, with timeout 100, a move taking 150 ms is
	 * turned into null by Task, and one taking 250 ms ends in TimeoutException. An exception
	 * thrown by the player arrives as ExecutionException and is also mapped to null.
	 */
	private PlayerAction submit(ExecutorService executor, Player inst) {
		if (executor == null) {
			return null;
		}

		Future<PlayerAction> future = executor.submit(new Task(inst));

		try {
			return future.get(timeout*2, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
		} catch (TimeoutException e) {
		}
		return null;
	}

	/**
	 * Player id 0 owns position x1,y1 and cell value 0, and id 1 owns x2,y2 and value 1, so each
	 * player sees itself as SELF and the other as the enemy.
	 */
	class Field implements PlayField {
		int id;
		Field(int id) {
			this.id = id;
		}
		public FieldColor get(int x,int y) {
			return b.get(id, x, y);
		}
		public int getX() {
			if (id==0) return b.getX1();
			return b.getX2();
		}
		public int getY() {
			if (id==0) return b.getY1();
			return b.getY2();
		}
		public int getEnemyX() {
			if (id==0) return b.getX2();
			return b.getX1();
		}
		public int getEnemyY() {
			if (id==0) return b.getY2();
			return b.getY1();
		}
	}

	public Jagjc(String cn1, String cn2) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchAlgorithmException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
		Class<?> c1 = Class.forName(cn1);
		Class<?> c2 = Class.forName(cn2);

		// Each player class needs a public constructor taking a PlayField, and each receives the
		// Field for its own seat.
		Player inst1 = (Player)c1.getConstructor(PlayField.class).newInstance(new Field(0));
		Player inst2 = (Player)c2.getConstructor(PlayField.class).newInstance(new Field(1));

		// The frame must exist before Vis is built, because the Vis constructor registers itself
		// on jf.
		jf = new JFrame();
		v = new Vis();
		jf.getContentPane().add(v);
		// The extra 150 by 140 pixels leave room for the 50-pixel board offset and the score text
		// above and below the board.
		jf.setSize(W*SZ+150,H*SZ+140);
		jf.setVisible(true);

		draw();

		ExecutorService executor1 = Executors.newSingleThreadExecutor();
		ExecutorService executor2 = Executors.newSingleThreadExecutor();

		for (int t=0; t<T; ++t) {
			// 手を決定
			PlayerAction cmd1 = submit(executor1, inst1);
			PlayerAction cmd2 = submit(executor2, inst2);
			// タイムアウト
			if (cmd1 == null && executor1 != null) executor1.shutdownNow();
			if (cmd2 == null && executor2 != null) executor2.shutdownNow();
			if (cmd1 == null) executor1 = null;
			if (cmd2 == null) executor2 = null;
			// 手を実行
			b.move(cmd1, cmd2);
			// 描画
			draw();
		}
		if (executor1 != null) executor1.shutdown();
		if (executor2 != null) executor2.shutdown();
	}

	/**
	 * repaint only schedules painting, so the sleep lets the frame catch up and paces the game.
	 * With vis off there is no delay at all.
	 */
	void draw() {
		if (!vis) return;
		v.repaint();
		try {
			Thread.sleep(del);
		} catch (Exception e){}
	}

	public static void main(String[] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchAlgorithmException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
		vis = true;
		del = 100;
		SZ = 40;
		SZZ = 3;
		W = 8;
		H = 8;
		T = 100;
		seed = 1;
		timeout = 100;
		ArrayList<String> classname = new ArrayList<String>();

		try {
			// Each option takes the following argument as its value. A missing value or a
			// non-numeric one throws, which leads to the usage text. Only the first two leftover
			// arguments are used as class names.
			for (int i=0; i<args.length; ++i) {
				if (args[i].equals("-seed")) {
					++i; seed = Long.parseLong(args[i]);
				} else if (args[i].equals("-timeout")) {
					++i; timeout = Integer.parseInt(args[i]);
				} else if (args[i].equals("-width")) {
					++i; W = Integer.parseInt(args[i]);
				} else if (args[i].equals("-height")) {
					++i; H = Integer.parseInt(args[i]);
				} else if (args[i].equals("-turn")) {
					++i; T = Integer.parseInt(args[i]);
				} else if (args[i].equals("-del")) {
					++i; del = Integer.parseInt(args[i]);
				} else if (args[i].equals("-size")) {
					++i; SZ = Integer.parseInt(args[i]);
				} else if (args[i].equals("-border")) {
					++i; SZZ = Integer.parseInt(args[i]);
				} else if (args[i].equals("-novis")) {
					vis = false;
				} else {
					classname.add(args[i]);
				}
			}
			if (classname.size() < 2) throw new Exception();
		} catch (Exception e) {
			System.out.println("Usage: java -jar jagscjc2011.jar [OPTION] CLASS1 CLASS2");
			System.out.println("  -seed SEED");
			System.out.println("  -timeout TIMEOUT");
			System.out.println("  -width WIDTH");
			System.out.println("  -height HEIGHT");
			System.out.println("  -turn TURN");
			System.out.println("  -del DELAY");
			System.out.println("  -size SIZE");
			System.out.println("  -border BORDER");
			System.out.println("  -novis");
			return;
		}

		new Jagjc(classname.get(0), classname.get(1));
	}

	public class Vis extends JPanel implements WindowListener {
		/**
		 * Draws into an offscreen image and copies it in one step. getBoard1 and getScore are
		 * synchronized on the board, so the drawing reads a snapshot that is not taken in the
		 * middle of a move.
		 */
		public void paint(Graphics g) {
			BufferedImage bi = new BufferedImage(W*SZ+150,H*SZ+140,BufferedImage.TYPE_INT_RGB);
			Graphics2D g2 = bi.createGraphics();
			
			g2.setColor(new Color(0x999999));
			g2.fillRect(0,0,W*SZ+150,H*SZ+140);
			
			// Indexed by cell value: 0 and 1 are the two players' cells, and 2 to 5 are the four
			// unpainted colours.
			Color[] colors = {new Color(0x333333),new Color(0xcccccc),
					new Color(0xff0000),new Color(0xffff00),new Color(0x00ff00),new Color(0x0000ff)};
			
			int[][] board = b.getBoard1();
			for (int i=0; i<H; ++i) {
				for (int j=0; j<W; ++j) {
					g2.setColor(colors[board[i][j]]);
					g2.fillRect(j*SZ+50,i*SZ+50,SZ,SZ);
				}
			}

			g2.setColor(new Color(0xffffff));
			// Player 1 is drawn as a black disc inside a white ring that is SZZ pixels wide, and
			// player 2 the other way round.
			g2.fillOval(b.getX1()*SZ+50,b.getY1()*SZ+50,SZ,SZ);
			g2.setColor(new Color(0x000000));
			g2.fillOval(b.getX1()*SZ+50+SZZ,b.getY1()*SZ+50+SZZ,SZ-SZZ*2,SZ-SZZ*2);
			
			g2.setColor(new Color(0x000000));
			g2.fillOval(b.getX2()*SZ+50,b.getY2()*SZ+50,SZ,SZ);
			g2.setColor(new Color(0xffffff));
			g2.fillOval(b.getX2()*SZ+50+SZZ,b.getY2()*SZ+50+SZZ,SZ-SZZ*2,SZ-SZZ*2);
			
			int[] score = b.getScore();
			g2.setFont(new Font("Arial",Font.BOLD,32));
			FontMetrics fm = g2.getFontMetrics();

			g2.setColor(new Color(0x000000));
			char[] ch0 = (""+score[0]).toCharArray();
			g2.drawChars(ch0,0,ch0.length,50,32+15);
			
			g2.setColor(new Color(0xffffff));
			char[] ch1 = (""+score[1]).toCharArray();
			// Player 2's score is aligned right at the board's right edge, below the board.
			g2.drawChars(ch1,0,ch1.length,50+SZ*W-fm.charsWidth(ch1,0,ch1.length),fm.getHeight()*2+H*SZ);
			
			g.drawImage(bi, 0,0,W*SZ+150,H*SZ+140, null);
		}
		public Vis() {
			jf.addWindowListener(this);
		}
		@Override
		public void windowActivated(WindowEvent e) {
		}

		@Override
		public void windowClosed(WindowEvent e) {
		}

		@Override
		public void windowClosing(WindowEvent e) {
			// Exits the JVM, since closing the window alone would leave the game loop and the
			// executor threads running.
			System.exit(0);
		}

		@Override
		public void windowDeactivated(WindowEvent e) {
		}

		@Override
		public void windowDeiconified(WindowEvent e) {
		}

		@Override
		public void windowIconified(WindowEvent e) {
		}

		@Override
		public void windowOpened(WindowEvent e) {
		}
	}

}
