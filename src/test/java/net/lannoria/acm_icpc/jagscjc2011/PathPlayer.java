package net.lannoria.acm_icpc.jagscjc2011;

// Test player: walks a fixed path again and again, painting on the way. The last one made is kept
// so that a test can read its turns and its view of the board.
public class PathPlayer implements Player {
	static final PlayerAction[] PATH = {PlayerAction.PAINT, PlayerAction.RIGHT, PlayerAction.PAINT,
			PlayerAction.DOWN, PlayerAction.PAINT, PlayerAction.LEFT, PlayerAction.UP};
	/**
	 * Static, so a test can reach the instance Jagjc built by reflection; reset it to null to
	 * detect that none was built.
	 */
	static PathPlayer last;

	PlayField field;
	int turns;

	public PathPlayer(PlayField field) {
		this.field = field;
		last = this;
	}

	public PlayerAction move() {
		// The path repeats every seven turns, e.g. turn 7 is PAINT again.
		return PATH[turns++ % PATH.length];
	}
}
