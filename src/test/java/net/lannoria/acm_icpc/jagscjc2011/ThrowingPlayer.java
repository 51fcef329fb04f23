package net.lannoria.acm_icpc.jagscjc2011;

// Test player: its first move throws, then it paints.
public class ThrowingPlayer implements Player {
	boolean first = true;

	public ThrowingPlayer(PlayField field) {
	}

	public PlayerAction move() {
		if (first) {
			first = false;
			// This reaches Jagjc as a failed Future, which puts the player out.
			throw new IllegalStateException("first move");
		}
		return PlayerAction.PAINT;
	}
}
