package net.lannoria.acm_icpc.jagscjc2011;

// Test player: its first move takes 300 ms, then it paints at once.
public class SlowPlayer implements Player {
	boolean first = true;

	public SlowPlayer(PlayField field) {
	}

	public PlayerAction move() {
		if (first) {
			first = false;
			try {
				// 300 ms is over both limits the tests use, 100 and 200.
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
		}
		return PlayerAction.PAINT;
	}
}
