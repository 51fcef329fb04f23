package net.lannoria.acm_icpc.jagscjc2011;

// Test player: paints every turn.
public class PaintPlayer implements Player {
	/**
	 * The field is ignored; Jagjc only needs a constructor taking a PlayField.
	 */
	public PaintPlayer(PlayField field) {
	}

	public PlayerAction move() {
		return PlayerAction.PAINT;
	}
}
