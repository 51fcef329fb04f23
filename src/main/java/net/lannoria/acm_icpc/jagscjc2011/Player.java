package net.lannoria.acm_icpc.jagscjc2011;

// AIのインターフェース
// プレイヤーはこのインターフェースを実装し、PlayFieldを引数にとるコンストラクタを持つ必要がある
public interface Player {
	// 各ターン呼ばれ、返されたアクションを実際にフィールドに作用させる
	public PlayerAction move();
}
