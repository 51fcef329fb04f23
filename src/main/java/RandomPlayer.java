/*
 * Picks each move uniformly at random among painting and the four directions, without reading the
 * stored play field.
 */
import net.lannoria.acm_icpc.jagscjc2011.PlayField;
import net.lannoria.acm_icpc.jagscjc2011.Player;
import net.lannoria.acm_icpc.jagscjc2011.PlayerAction;

public class RandomPlayer implements Player {
	
	PlayField field;
	
	public RandomPlayer(PlayField field){
		this.field = field;
	}

	@Override
	public PlayerAction move() {
		PlayerAction[] actions = new PlayerAction[] {
				PlayerAction.PAINT
				,PlayerAction.RIGHT
				,PlayerAction.DOWN
				,PlayerAction.LEFT
				,PlayerAction.UP
		};
		// Math.random() lies in [0,1), so the truncated product is an index from 0 to 4; for
		// example 0.73 times 5 gives 3.65, which selects LEFT.
		return actions[(int) (Math.random() * actions.length)];
	}

}
